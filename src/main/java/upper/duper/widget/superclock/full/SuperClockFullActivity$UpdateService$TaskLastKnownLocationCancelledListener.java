/*
 * Cancellation callback for the TaskLastKnownLocation task that execAutoRefresh starts when it
 * follows the device location. It holds the service and does nothing on cancel.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivity$UpdateService$TaskLastKnownLocationCancelledListener implements AsyncTaskCancelledListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskLastKnownLocationCancelledListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskCancelled() {
    }
}
