/*
 * Fits the preListener slot of TaskLastKnownLocation, which calls it at the end of onPreExecute
 * after any dialog is shown; the stored activity is never read.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

/**
 * Does nothing; the task shows its own progress dialog when the lookup starts.
 */
public class WeatherDetailsFull$TaskLastKnownLocationPreExecuteListener implements AsyncTaskPreExecuteListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskLastKnownLocationPreExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskPreExecute() {
    }
}
