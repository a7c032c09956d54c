/*
 * Cancel callback for the geo-names task that starts after a last known location is found. It
 * keeps the update service and does nothing on cancel, so the refresh chain simply ends.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesCancelledListener
        implements AsyncTaskCancelledListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesCancelledListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskCancelled() {
    }
}
