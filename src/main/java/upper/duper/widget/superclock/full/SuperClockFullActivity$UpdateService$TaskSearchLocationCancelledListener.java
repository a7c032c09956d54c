/*
 * Cancellation callback for each TaskSearchLocation weather search, whether it is started directly
 * or through the location chain. It holds the service and does nothing on cancel.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivity$UpdateService$TaskSearchLocationCancelledListener implements AsyncTaskCancelledListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskSearchLocationCancelledListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskCancelled() {
    }
}
