/*
 * Cancel callback for the weather search task. It does nothing on cancel, so no redraw is
 * requested and the previously stored weather stays on screen.
 */
package upper.duper.widget.superclock.full;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;

public class SuperClockFullActivityMini$UpdateService$TaskSearchLocationCancelledListener
        implements AsyncTaskCancelledListener {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskSearchLocationCancelledListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskCancelled() {
    }
}
