/*
 * Continues the follow-location refresh once the geo-names task finishes. It reads the stored geo
 * id, time zone and locality names through UtilityWeather, works out the temperature unit, and
 * starts a weather search with these values. The search gets three new listeners bound to the same
 * service, the same kinds that execAutoRefresh uses, so a successful search ends in a widget
 * redraw.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.BeanGeoNamesInfo;
import upper.duper.widget.lib.weather.UtilityWeather;

public class SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPostExecuteListener
        implements AsyncTaskPostExecuteListener<BeanGeoNamesInfo> {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPostExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPostExecute(final BeanGeoNamesInfo result) {
        // A null result starts no search, which ends the refresh.
        if (result != null) {
            final String woeid = UtilityWeather.getGeoWOEID(service
                    .getApplicationContext());
            final String timezone = UtilityWeather.getGeoTimezone(service
                    .getApplicationContext());
            // The values are read back through UtilityWeather, not from result. With suburb A,
            // town B and country C, the search text is "A, B, C".
            final String cityName = UtilityWeather.getGeoLocalitySuburb(service
                    .getApplicationContext())
                    + ", "
                    + UtilityWeather.getGeoLocalityTown(service
                            .getApplicationContext())
                    + ", "
                    + UtilityWeather.getGeoCountry(service
                            .getApplicationContext());
            final int tempUnit = Utility.getUserTempUnit(service
                    .getApplicationContext());
            String unit;
            // Preference 1 gives "f"; 0 and any other value give "c".
            switch (tempUnit) {
                case 1:
                    unit = "f";
                    break;
                case 0:
                default:
                    unit = "c";
                    break;
            }
            // The arguments follow the same order as in execAutoRefresh: context, city text, unit,
            // id, zone.
            new TaskSearchLocation(service
                    .getApplicationContext(),
                    true,
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationCancelledListener(
                            service),
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPreExecuteListener(
                            service),
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPostExecuteListener(
                            service)).execute(service
                    .getApplicationContext(), cityName, unit,
                    woeid, timezone);
        }
    }
}
