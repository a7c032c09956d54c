/*
 * Reads the most recent cached position from the device's enabled location providers on a
 * background thread, and hands it, or null, to the post-execute listener on the UI thread.
 * Callbacks follow AsyncTask order: onPreExecute may show a cancellable progress dialog and calls
 * the pre listener, doInBackground scans the providers, then exactly one of onPostExecute or
 * onCancelled closes the dialog and calls its listener. No new fix is requested; only fixes the
 * providers already hold are compared.
 */
package upper.duper.widget.lib.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;

/**
 * Task for getting the device's last known location.
 * Of the enabled providers, the most recent fix wins; of two equally recent fixes, the more accurate.
 * ctx, cancelListener, preListener and postListener are required.
 * @param ctx	not null, must have context. Or else unsuccessful.
 * @param bgProcess	if false, shows "Getting Last Known Location..." progress dialog. If true, runs without it.
 * @param cancelListener	onCancelled event for manually cancelling the system by close button or device back button
 * @param preListener	onPreExecute event for notifying task start
 * @param postListener	onPostExecute event for notifying task end.
 * @return	{@link android.location.Location} or null if no provider knows a location
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener
 */

public class TaskLastKnownLocation extends AsyncTask
{

	/**
	 * The constructor's value serves the dialog in onPreExecute; doInBackground then replaces it
	 * with params[0], which is the one used for the lookup.
	 */
	private Context ctx;
	private boolean bgProcess;
	
	private ProgressDialog dialog;
	/**
	 * Cleared by onCancelled; while it is false, doInBackground returns null without touching the
	 * providers.
	 */
	private boolean bRun = true;

	private AsyncTaskCancelledListener cancelListener;
	private AsyncTaskPreExecuteListener preListener;
	private AsyncTaskPostExecuteListener postListener;

	public TaskLastKnownLocation(Context ctx, boolean bgProcess, AsyncTaskCancelledListener cancelListener, AsyncTaskPreExecuteListener preListener, AsyncTaskPostExecuteListener postListener)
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
	 * A single attempt: params[0] is a Context. Any exception (e.g. a missing location
	 * permission) yields null.
	 */
	protected Location doInBackground(Object[] params) {
		if (bRun)
		{
			// Checked once before the scan. A cancel that comes later does not stop the loop, but
			// AsyncTask then discards the result and calls onCancelled instead of onPostExecute.
			if(isCancelled())
				return null;
			
			ctx = (Context)params[0];
			
			try
			{
				LocationManager lm = (LocationManager)ctx.getSystemService(Context.LOCATION_SERVICE);
				Location best = null;
				for (String provider : lm.getProviders(true))
				{
					Location location = lm.getLastKnownLocation(provider);
					if (location == null)
						continue;
					// Example: a fix at time 1000 with accuracy 20 beats one at 1000 with accuracy
					// 50, but a fix at 1200 with accuracy 80 beats both, because time is compared
					// first.
					if (best == null
							|| location.getTime() > best.getTime()
							|| (location.getTime() == best.getTime() && location.getAccuracy() < best.getAccuracy()))
						best = location;
				}
				return best;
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
	
	/**
	 * Runs on the UI thread in place of onPostExecute, so each run reaches exactly one of the two
	 * listeners.
	 */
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
		onPostExecute((Location) result);
	}

	/**
	 * The location, or null, goes straight to the listener.
	 */
	protected void onPostExecute(Location result) {
		super.onPostExecute(result);
		
		if(!bgProcess)
			dismissProgressDialog();
		
		postListener.onTaskPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		
		if(!bgProcess)
		{
			// Built only when bgProcess is false, and from the constructor ctx, which must be able
			// to show a window.
			dialog = new ProgressDialog(ctx);
			dialog.setMessage("Getting Last Known Location...");
			dialog.setIndeterminate(true);
			// Cancelling the dialog cancels the task with interruption, so onCancelled runs
			// instead of onPostExecute.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskLastKnownLocation.this.cancel(true);
				}
			});
			dialog.show();
		}
		// Called in both modes, after the dialog is shown when there is one.
		preListener.onTaskPreExecute();
	}

}
