/*
 * Links the two lookups of the details screen. The last-known-location result arrives here on the
 * UI thread and, when present, starts the place lookup for that point.
 */
package upper.duper.widget.lib;

import android.app.Activity;
import android.location.Location;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskGetGeoNames;
import upper.duper.widget.libweather.R$string;

/**
 * Takes the last known position and, if there is one, starts a geo-names lookup for its
 * coordinates; with none, shows the auto-location error.
 */
public class WeatherDetailsFull$TaskLastKnownLocationPostExecuteListener implements AsyncTaskPostExecuteListener<Location>
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskLastKnownLocationPostExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    public void onTaskPostExecute(final Location location) {
        // For a null location no lookup starts and the auto-location error is shown.
        if (location != null) {
            // execute gets the activity, then latitude and longitude as boxed Doubles, in that
            // order. Fresh listeners bound to the same activity handle the end of the lookup.
            // execute returns at once, so the result code below is set before the lookup finishes.
            new TaskGetGeoNames(this.activity, false, new WeatherDetailsFull$TaskGetGeoNamesCancelledListener(this.activity), new WeatherDetailsFull$TaskGetGeoNamesPreExecuteListener(this.activity), new WeatherDetailsFull$TaskGetGeoNamesPostExecuteListener(this.activity)).execute(this.activity, location.getLatitude(), location.getLongitude());
        }
        else {
            Utility.showDialogError(this.activity, this.activity.getResources().getString(R$string.msg_fail_auto_location));
        }
        // RESULT_OK is set whether or not a location was found.
        this.activity.setResult(Activity.RESULT_OK);
    }
}
