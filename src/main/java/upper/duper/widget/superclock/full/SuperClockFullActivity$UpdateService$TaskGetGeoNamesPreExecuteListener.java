/*
 * Pre-execute callback for the TaskGetGeoNames step of the update service's location chain. It
 * holds the owning service, and its callback does nothing before the task runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivity$UpdateService$TaskGetGeoNamesPreExecuteListener implements AsyncTaskPreExecuteListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskGetGeoNamesPreExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPreExecute() {
    }
}
