/*
 * Pre-execute hook for the weather search by location; it holds the config activity, but
 * onTaskPreExecute is empty, so nothing happens before the search starts.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockConfig$TaskSearchLocationPreExecuteListener
    implements AsyncTaskPreExecuteListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchLocationPreExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPreExecute()
    {
    }
}
