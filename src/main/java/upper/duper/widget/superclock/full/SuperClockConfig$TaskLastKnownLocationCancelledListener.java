/*
 * Cancel hook for the last-known-location task; it holds the config activity, but onTaskCancelled
 * is empty, so a cancel changes no view or setting.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockConfig$TaskLastKnownLocationCancelledListener
    implements AsyncTaskCancelledListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskLastKnownLocationCancelledListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskCancelled()
    {
    }
}
