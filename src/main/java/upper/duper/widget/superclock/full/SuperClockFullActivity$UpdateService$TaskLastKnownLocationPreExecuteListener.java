/*
 * Pre-execute callback for the TaskLastKnownLocation task started by execAutoRefresh. It keeps the
 * owning service reference, and its callback does nothing before the location lookup begins.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivity$UpdateService$TaskLastKnownLocationPreExecuteListener implements AsyncTaskPreExecuteListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskLastKnownLocationPreExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPreExecute() {
    }
}
