/*
 * Handles a finished geographic-name lookup for the full weather-details screen. On a null result
 * it shows an error dialog and stops. Otherwise it builds a location query from stored geo values
 * and the user's temperature unit, then starts a location search whose outcome goes to the sibling
 * cancelled, pre-execute and post-execute listeners. The activity is marked RESULT_OK as soon as
 * the search is launched, not when it completes.
 */
package upper.duper.widget.lib;

import android.app.Activity;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.BeanGeoNamesInfo;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.libweather.R$string;

public class WeatherDetailsFull$TaskGetGeoNamesPostExecuteListener implements AsyncTaskPostExecuteListener<BeanGeoNamesInfo>
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskGetGeoNamesPostExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    public void onTaskPostExecute(final BeanGeoNamesInfo beanGeoNamesInfo) {
        if (beanGeoNamesInfo == null) {
            Utility.showDialogError(this.activity, this.activity.getResources().getString(R$string.msg_fail_auto_location));
            return;
        }
        // The callback argument is only null-checked. Identifier, timezone and place parts all
        // come from UtilityWeather reads on the activity, not from the bean.
        final String geoWOEID = UtilityWeather.getGeoWOEID(this.activity);
        final String geoTimezone = UtilityWeather.getGeoTimezone(this.activity);
        // Joins suburb, town and country with ", ". For example, North, Springfield and US give
        // "North, Springfield, US". Java string concatenation writes a null part as "null".
        String location = UtilityWeather.getGeoLocalitySuburb(this.activity) + ", " + UtilityWeather.getGeoLocalityTown(this.activity) + ", " + UtilityWeather.getGeoCountry(this.activity);
        String unit;
        // Stored unit 0 maps to "c" and 1 maps to "f". Any other value falls back to "c".
        if (Utility.getUserTempUnit(this.activity) == 0) {
            unit = "c";
        }
        else if (Utility.getUserTempUnit(this.activity) == 1) {
            unit = "f";
        }
        else {
            unit = "c";
        }
        // The execute arguments are passed in this order: activity, location text, unit,
        // identifier, timezone.
        new TaskSearchLocation(this.activity, false, new WeatherDetailsFull$TaskSearchLocationCancelledListener(this.activity), new WeatherDetailsFull$TaskSearchLocationPreExecuteListener(this.activity), new WeatherDetailsFull$TaskSearchLocationPostExecuteListener(this.activity)).execute(this.activity, location, unit, geoWOEID, geoTimezone);
        this.activity.setResult(Activity.RESULT_OK);
    }
}
