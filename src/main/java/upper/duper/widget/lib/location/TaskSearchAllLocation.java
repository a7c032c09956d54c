package upper.duper.widget.lib.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;

import java.util.ArrayList;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;
import upper.duper.widget.lib.weather.WeatherDataHelper;

/**
 * Task for searching all locations matching a given location text.
 * ctx, cancelListener, preListener and postListener are required.
 * @param location	location text to search
 * @param ctx	not null, must have context. Or else unsuccessful.
 * @param bgProcess	if false, shows "Searching Available Location..." progress dialog. If true, runs without it.
 * @param cancelListener	onCancelled event for manually cancelling the system by close button or device back button
 * @param preListener	onPreExecute event for notifying task start
 * @param postListener	onPostExecute event for notifying task end.
 * @return	found locations in {@link java.util.ArrayList} or null if unsuccessful
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener
 * @see upper.duper.widget.lib.weather.WeatherDataHelper
 */

public class TaskSearchAllLocation extends AsyncTask {

	private Context ctx;
	private boolean bgProcess;
	
	private String _loc = "";
	private ProgressDialog dialog;
	private WeatherDataHelper wdh = new WeatherDataHelper();
	private boolean bRun = true;

	private AsyncTaskCancelledListener cancelListener;
	private AsyncTaskPreExecuteListener preListener;
	private AsyncTaskPostExecuteListener postListener;

	public TaskSearchAllLocation(Context ctx, boolean bgProcess, AsyncTaskCancelledListener cancelListener, AsyncTaskPreExecuteListener preListener, AsyncTaskPostExecuteListener postListener)
	{
		this.ctx = ctx;
		this.bgProcess = bgProcess;
		this.cancelListener = cancelListener;
		this.preListener = preListener;
		this.postListener = postListener;
	}
	
	/**
	 * Dismisses only a showing dialog and always clears the reference. An exception from a window
	 * that is already gone is ignored so the listener call still happens.
	 */
	private void dismissProgressDialog()
	{
		try
		{
			if(dialog!=null)
			{
				if (dialog.isShowing())
					dialog.dismiss();
			}
		}
		catch (IllegalArgumentException e) {
		}
		catch (Exception e) {
		}
		finally {
			dialog = null;
		}
		
	}

	/**
	 * A single attempt, with no retry loop: any exception yields null. params[0] is a Context and
	 * params[1] the search text.
	 */
	protected ArrayList doInBackground(Object[] params) {
		// bRun becomes false only in onCancelled.
		if (bRun)
		{
			if(isCancelled())
				return null;
			
			ctx = (Context)params[0];
			_loc = (String)params[1];
			
			try
			{
				return wdh.getAllLocations(_loc);
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		else{
			return null;
		}
	}
	
	protected void onCancelled() {
		super.onCancelled();
		if(!bgProcess)
			dismissProgressDialog();
		bRun = false;
		cancelListener.onTaskCancelled();
	}

	/**
	 * The framework calls this Object overload for the raw AsyncTask type. It casts and forwards
	 * to the typed method.
	 */
	protected void onPostExecute(Object result) {
		onPostExecute((ArrayList) result);
	}

	/**
	 * Nothing is stored here. The list, or null after an exception, goes straight to the listener.
	 */
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		
		if(!bgProcess)
			dismissProgressDialog();
		

		postListener.onTaskPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		
		if(!bgProcess)
		{
			dialog = new ProgressDialog(ctx);
			dialog.setMessage("Searching Available Location...");
			dialog.setIndeterminate(true);
			// Cancelling the dialog cancels the task with interruption, so onCancelled runs
			// instead of onPostExecute.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskSearchAllLocation.this.cancel(true);
				}
			});
			dialog.show();
		}
		preListener.onTaskPreExecute();
	}

}
