package upper.duper.widget.superclock.full;

import android.location.Location;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskGetGeoNames;

/**
 * Takes the last known position and, if there is one, starts a geo-name lookup for its
 * coordinates.
 */
public class SuperClockConfig$TaskLastKnownLocationPostExecuteListener
    implements AsyncTaskPostExecuteListener
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskLastKnownLocationPostExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPostExecute(Location location)
    {
        // For a null location no lookup starts and no error is shown.
        if(location != null)
        {
            (new TaskGetGeoNames(config, false, new SuperClockConfig$TaskGetGeoNamesCancelledListener(config), new SuperClockConfig$TaskGetGeoNamesPreExecuteListener(config), new SuperClockConfig$TaskGetGeoNamesPostExecuteListener(config))).execute(config, Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
        }
        // The result is set to RESULT_OK whether or not a location was found.
        config.setResult(-1);
    }

    public void onTaskPostExecute(Object result)
    {
        // Any result that is not a Location throws ClassCastException here.
        onTaskPostExecute((Location)result);
    }
}
