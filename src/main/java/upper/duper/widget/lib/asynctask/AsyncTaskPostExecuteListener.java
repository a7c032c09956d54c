/*
 * Generic callback that receives a finished task's result; T is the result type, such as Location.
 */
package upper.duper.widget.lib.asynctask;

/**
 * Called by a task's onPostExecute with its result, or null when it was unsuccessful. The tasks
 * hold it raw; implementers either take Object or name the result type.
 */
public interface AsyncTaskPostExecuteListener<T>
{
	public void onTaskPostExecute(T result);
}
