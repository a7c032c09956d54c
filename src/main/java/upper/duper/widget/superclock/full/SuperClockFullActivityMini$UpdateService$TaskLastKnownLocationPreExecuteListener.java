/*
 * Pre-execute callback for the last-known-location task. It keeps the update service and does
 * nothing before the lookup starts.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPreExecuteListener
        implements AsyncTaskPreExecuteListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPreExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPreExecute() {
    }
}
