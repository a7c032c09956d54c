/*
 * First step after execAutoRefresh asks for the device location. Given a non-null Location, this
 * listener starts TaskGetGeoNames with its latitude and longitude and passes the three
 * TaskGetGeoNames listeners, bound to the same service. A null location stops the chain, so no
 * name lookup or weather search follows.
 */
package upper.duper.widget.superclock.full;

import android.location.Location;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskGetGeoNames;

public class SuperClockFullActivity$UpdateService$TaskLastKnownLocationPostExecuteListener implements AsyncTaskPostExecuteListener<Location> {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskLastKnownLocationPostExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPostExecute(Location result) {
        if (result != null) {
            // The context goes both to the constructor and as the first execute argument, and the
            // coordinates follow as doubles from the Location.
            new TaskGetGeoNames(updateService.getApplicationContext(), true,
                    new SuperClockFullActivity$UpdateService$TaskGetGeoNamesCancelledListener(updateService),
                    new SuperClockFullActivity$UpdateService$TaskGetGeoNamesPreExecuteListener(updateService),
                    new SuperClockFullActivity$UpdateService$TaskGetGeoNamesPostExecuteListener(updateService))
                    .execute(updateService.getApplicationContext(), result.getLatitude(), result.getLongitude());
        }
    }
}
