/*
 * Fits the cancelListener slot of TaskLastKnownLocation, whose onCancelled calls it after closing
 * the progress dialog; the empty body leaves the stored activity unused.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

/**
 * Does nothing; a cancelled location lookup leaves the details screen as it is.
 */
public class WeatherDetailsFull$TaskLastKnownLocationCancelledListener implements AsyncTaskCancelledListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskLastKnownLocationCancelledListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskCancelled() {
    }
}
