/*
 * Second step of the follow-location chain. When TaskGetGeoNames finishes with a non-null
 * BeanGeoNamesInfo, this listener reads the geo values stored through UtilityWeather and starts
 * TaskSearchLocation with them. The search gets the three TaskSearchLocation listeners, all bound
 * to the same service, and its post-execute listener redraws the widgets. A null result ends the
 * chain, so no weather search follows.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.BeanGeoNamesInfo;
import upper.duper.widget.lib.weather.UtilityWeather;

public class SuperClockFullActivity$UpdateService$TaskGetGeoNamesPostExecuteListener implements AsyncTaskPostExecuteListener<BeanGeoNamesInfo> {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskGetGeoNamesPostExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPostExecute(BeanGeoNamesInfo result) {
        if (result != null) {
            String woeid = UtilityWeather.getGeoWOEID(updateService.getApplicationContext());
            String timezone = UtilityWeather.getGeoTimezone(updateService.getApplicationContext());
            // The place string is built as "suburb, town, country" from the stored geo values, not
            // from fields of result. The result only decides whether the search runs at all.
            String nameYahoo = UtilityWeather.getGeoLocalitySuburb(updateService.getApplicationContext()) + ", " + UtilityWeather.getGeoLocalityTown(updateService.getApplicationContext()) + ", " + UtilityWeather.getGeoCountry(updateService.getApplicationContext());
            int userTempUnit = Utility.getUserTempUnit(updateService.getApplicationContext());
            // Maps the user setting to the unit code that the search takes: 1 gives "f", and 0 or
            // any other value gives "c".
            String tempUnit = userTempUnit == 1 ? "f" : "c";
            // Mirrors the followLocation == 0 branch of execAutoRefresh, but uses the geo-derived
            // name, id and time zone instead of the stored city values.
            new TaskSearchLocation(updateService.getApplicationContext(), true,
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationCancelledListener(updateService),
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationPreExecuteListener(updateService),
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationPostExecuteListener(updateService))
                    .execute(updateService.getApplicationContext(), nameYahoo, tempUnit, woeid, timezone);
        }
    }
}
