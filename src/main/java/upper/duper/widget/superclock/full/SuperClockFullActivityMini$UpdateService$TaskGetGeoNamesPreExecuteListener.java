/*
 * Pre-execute callback for the geo-names task. It keeps a reference to the update service but
 * takes no action before the task runs.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

public class SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPreExecuteListener
        implements AsyncTaskPreExecuteListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskGetGeoNamesPreExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPreExecute() {
    }
}
