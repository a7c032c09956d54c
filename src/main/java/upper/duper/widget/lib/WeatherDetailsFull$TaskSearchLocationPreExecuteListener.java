/*
 * Implements AsyncTaskPreExecuteListener with an empty body, so the task start has no effect here;
 * the activity passed in is stored but unused.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

/**
 * Does nothing; the task shows its own progress dialog when the search starts.
 */
public class WeatherDetailsFull$TaskSearchLocationPreExecuteListener implements AsyncTaskPreExecuteListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskSearchLocationPreExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskPreExecute() {
    }
}
