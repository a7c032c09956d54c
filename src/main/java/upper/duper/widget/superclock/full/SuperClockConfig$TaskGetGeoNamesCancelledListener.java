/*
 * Cancellation callback for the geo-name lookup started by SuperClockConfig. It keeps the config
 * screen it was built with in a final field set once by the constructor.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockConfig$TaskGetGeoNamesCancelledListener
    implements AsyncTaskCancelledListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskGetGeoNamesCancelledListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    /**
     * Does nothing; cancelling the geo-name lookup leaves the config screen unchanged.
     */
    public void onTaskCancelled()
    {
    }
}
