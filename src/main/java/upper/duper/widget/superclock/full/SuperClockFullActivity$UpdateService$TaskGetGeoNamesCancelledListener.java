/*
 * Cancellation callback for the TaskGetGeoNames step of the update service's location chain. It
 * keeps a reference to the service, but its callback takes no action.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivity$UpdateService$TaskGetGeoNamesCancelledListener implements AsyncTaskCancelledListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskGetGeoNamesCancelledListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskCancelled() {
    }
}
