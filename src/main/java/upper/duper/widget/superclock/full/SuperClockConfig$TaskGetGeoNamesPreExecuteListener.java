/*
 * Pre-execute hook for the place lookup by coordinates; it keeps the config activity, but
 * onTaskPreExecute does nothing before the task runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockConfig$TaskGetGeoNamesPreExecuteListener
    implements AsyncTaskPreExecuteListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskGetGeoNamesPreExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPreExecute()
    {
    }
}
