/*
 * Pre-execute callback for each TaskSearchLocation weather search. It holds the owning service,
 * and its callback does nothing before the search runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivity$UpdateService$TaskSearchLocationPreExecuteListener implements AsyncTaskPreExecuteListener {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskSearchLocationPreExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPreExecute() {
    }
}
