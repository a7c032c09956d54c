/*
 * Pre-execute callback for the weather search task. It keeps the update service and does no work
 * before the search runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivityMini$UpdateService$TaskSearchLocationPreExecuteListener
        implements AsyncTaskPreExecuteListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskSearchLocationPreExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPreExecute() {
    }
}
