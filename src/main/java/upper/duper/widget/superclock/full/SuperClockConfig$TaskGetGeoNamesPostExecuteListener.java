/*
 * Reacts to the result of a place lookup made from coordinates, the second step of automatic
 * location. A null result switches location following off, shows the manual location table again,
 * unchecks the follow box and shows an error. Otherwise it switches following on and starts a
 * weather search with values from UtilityWeather getters, and that search's outcome goes to the
 * search-location post-execute listener. Both branches write static views of SuperClockConfig that
 * the other listeners also change.
 */
package upper.duper.widget.superclock.full;

import android.app.Activity;
import android.view.View;
import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.BeanGeoNamesInfo;
import upper.duper.widget.lib.weather.UtilityWeather;

public class SuperClockConfig$TaskGetGeoNamesPostExecuteListener implements AsyncTaskPostExecuteListener<BeanGeoNamesInfo>
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskGetGeoNamesPostExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPostExecute(BeanGeoNamesInfo geoNamesInfo)
    {
        if(geoNamesInfo == null)
        {
            // These four steps match the null-location branch of the last-known-location listener,
            // so the setting, the checkbox and the manual table agree whichever step fails.
            Utility.setFollowLocation(0, config);
            SuperClockConfig.tlManualLocation.setVisibility(View.VISIBLE);
            SuperClockConfig.cbFollowLocation.setChecked(false);
            Utility.showDialogError(config, config.getResources().getString(R.string.msg_fail_auto_location));
            return;
        } else
        {
            Utility.setFollowLocation(1, config);
            SuperClockConfig.tlManualLocation.setVisibility(View.GONE);
            SuperClockConfig.cbFollowLocation.setChecked(true);
            // Only the null test reads geoNamesInfo; every value passed on comes from
            // UtilityWeather getters given config.
            String geoWoeid = UtilityWeather.getGeoWOEID(config);
            String geoTimezone = UtilityWeather.getGeoTimezone(config);
            // Suburb, town and country are joined by commas: for example "Soho", "London" and "UK"
            // give "Soho, London, UK".
            String location = UtilityWeather.getGeoLocalitySuburb(config) + ", " + UtilityWeather.getGeoLocalityTown(config) + ", " + UtilityWeather.getGeoCountry(config);
            int userTempUnit = Utility.getUserTempUnit(config);
            // Unit 1 is Fahrenheit; anything else falls back to Celsius
            String tempUnit;
            if(userTempUnit == 0)
                tempUnit = "c";
            else
            if(userTempUnit == 1)
                tempUnit = "f";
            else
                tempUnit = "c";
            (new TaskSearchLocation(config, false, new SuperClockConfig$TaskSearchLocationCancelledListener(config), new SuperClockConfig$TaskSearchLocationPreExecuteListener(config), new SuperClockConfig$TaskSearchLocationPostExecuteListener(config))).execute(config, location, tempUnit, geoWoeid, geoTimezone);
        }
        // Reached only on the non-null path.
        config.setResult(Activity.RESULT_OK);
    }
}
