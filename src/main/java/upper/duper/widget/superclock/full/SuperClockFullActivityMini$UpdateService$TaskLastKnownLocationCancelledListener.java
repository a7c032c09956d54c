/*
 * Cancel callback for the last-known-location task started by execAutoRefresh. It does nothing, so
 * a cancelled lookup starts no geo lookup and asks for no redraw.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationCancelledListener
        implements AsyncTaskCancelledListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationCancelledListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskCancelled() {
    }
}
