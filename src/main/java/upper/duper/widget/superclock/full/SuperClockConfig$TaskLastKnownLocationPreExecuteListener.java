/*
 * Pre-execute hook for the last-known-location task; it keeps the config activity, but
 * onTaskPreExecute is empty, so nothing happens before that task runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockConfig$TaskLastKnownLocationPreExecuteListener
    implements AsyncTaskPreExecuteListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskLastKnownLocationPreExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPreExecute()
    {
    }
}
