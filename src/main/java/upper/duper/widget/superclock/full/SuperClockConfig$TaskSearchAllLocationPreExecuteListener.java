/*
 * Pre-execute hook for the search-all-location task; it keeps the config activity, but
 * onTaskPreExecute is empty, so nothing happens before the search runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockConfig$TaskSearchAllLocationPreExecuteListener
    implements AsyncTaskPreExecuteListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchAllLocationPreExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPreExecute()
    {
    }
}
