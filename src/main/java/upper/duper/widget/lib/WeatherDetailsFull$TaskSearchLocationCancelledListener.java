/*
 * Any task's onCancelled may call this AsyncTaskCancelledListener; its empty body ignores the call
 * and never reads the stored activity reference.
 */
package upper.duper.widget.lib;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

/**
 * Does nothing; a cancelled weather search leaves the details screen as it is.
 */
public class WeatherDetailsFull$TaskSearchLocationCancelledListener implements AsyncTaskCancelledListener
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskSearchLocationCancelledListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onTaskCancelled() {
    }
}
