/*
 * One-method callback that a task invokes as it starts running.
 */
package upper.duper.widget.lib.asynctask;

/**
 * Called by a task's onPreExecute, after its progress dialog (if any) is shown.
 */
public interface AsyncTaskPreExecuteListener
{
	public void onTaskPreExecute();
}
