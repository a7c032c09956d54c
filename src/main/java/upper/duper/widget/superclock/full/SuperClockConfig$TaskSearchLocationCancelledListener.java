/*
 * Cancel hook for the single-location weather search; it keeps the config activity, but
 * onTaskCancelled is empty, so a cancelled search leaves everything as it was.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockConfig$TaskSearchLocationCancelledListener
    implements AsyncTaskCancelledListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchLocationCancelledListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskCancelled()
    {
    }
}
