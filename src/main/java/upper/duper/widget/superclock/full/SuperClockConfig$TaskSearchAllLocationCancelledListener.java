/*
 * Cancel hook for the search-all-location task; it keeps the config activity, but onTaskCancelled
 * is empty, so cancelling shows nothing and changes no setting.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockConfig$TaskSearchAllLocationCancelledListener
    implements AsyncTaskCancelledListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchAllLocationCancelledListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskCancelled()
    {
    }
}
