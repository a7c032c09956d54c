/*
 * Fills the pre-execute slot of that same TaskGetGeoNames; like its siblings, it keeps the
 * activity reference for its lifetime without using it.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

/**
 * Does nothing; the task shows its own progress dialog when the lookup starts.
 */
public class WeatherDetailsFull$TaskGetGeoNamesPreExecuteListener implements AsyncTaskPreExecuteListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskGetGeoNamesPreExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskPreExecute() {
    }
}
