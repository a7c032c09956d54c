/*
 * Fills the cancel slot of the TaskGetGeoNames started by
 * TaskLastKnownLocationPostExecuteListener; the activity is stored, but the empty callback never
 * reads it.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

/**
 * Does nothing; a cancelled geo-names lookup leaves the details screen as it is.
 */
public class WeatherDetailsFull$TaskGetGeoNamesCancelledListener implements AsyncTaskCancelledListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskGetGeoNamesCancelledListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskCancelled() {
    }
}
