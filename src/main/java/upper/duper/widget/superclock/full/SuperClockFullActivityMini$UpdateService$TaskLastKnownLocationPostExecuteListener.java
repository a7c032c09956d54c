/*
 * First step after the last-known-location task. A non-null Location starts the geo-names task
 * with its latitude and longitude. That task is wired to three geo-names listeners bound to the
 * same service, so its post-execute step goes on to the weather search. A null location ends the
 * chain with no redraw.
 */
package upper.duper.widget.superclock.full;

import android.location.Location;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.location.TaskGetGeoNames;

public class SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPostExecuteListener
        implements AsyncTaskPostExecuteListener<Location> {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPostExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPostExecute(final Location result) {
        if (result != null) {
            // The listeners are new objects for each task and hold only the service reference,
            // which they use for its application context.
            new TaskGetGeoNames(service
                    .getApplicationContext(),
                    true,
                    new SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesCancelledListener(
                            service),
                    new SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPreExecuteListener(
                            service),
                    new SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPostExecuteListener(
                            service)).execute(service
                    .getApplicationContext(), result.getLatitude(),
                    result.getLongitude());
        }
    }
}
