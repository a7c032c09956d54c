/*
 * One-method callback that a task invokes when it ends by cancellation.
 */
package upper.duper.widget.lib.asynctask;

/**
 * Called by a task's onCancelled, instead of the post-execute listener.
 */
public interface AsyncTaskCancelledListener
{
	public void onTaskCancelled();
}
