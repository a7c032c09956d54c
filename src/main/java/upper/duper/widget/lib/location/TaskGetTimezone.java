package upper.duper.widget.lib.location;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.util.Log;

import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;
import upper.duper.widget.lib.weather.BeanTimezoneInfo;
import upper.duper.widget.lib.weather.TimezoneDataHelper;
import upper.duper.widget.lib.weather.UtilityWeather;

/**
 * Task for getting timezone details by latitude and longitude reference.
 * ctx, cancelListener, preListener, postListener and the lat + lng reference are required.
 * @param latitude
 * @param longitude	latitude and longitude reference in string
 * @param ctx	cannot be null, must have context. Or else unsuccessful.
 * @param bgProcess	if false, shows "Getting Timezone..." progress dialog. If true, runs without it.
 * @param cancelListener	onCancelled event for manually cancelling the system by close button or device back button
 * @param preListener	onPreExecute event for notifying task start
 * @param postListener	onPostExecute event for notifying task end.
 * @return	{@link upper.duper.widget.lib.weather.BeanTimezoneInfo} or null if unsuccessful
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener
 * @see upper.duper.widget.lib.weather.TimezoneDataHelper
 * @see upper.duper.widget.lib.weather.BeanTimezoneInfo
 */

public class TaskGetTimezone extends AsyncTask
{

	private Context ctx;
	private boolean bgProcess;
	
	private String _lat = "";
	private String _lng = "";
	
	private ProgressDialog dialog;
	private TimezoneDataHelper tdh = new TimezoneDataHelper();
	private boolean bRun = true;
	private String TAG = "TaskGetTimezone";

	private AsyncTaskCancelledListener cancelListener;
	private AsyncTaskPreExecuteListener preListener;
	private AsyncTaskPostExecuteListener postListener;

	public TaskGetTimezone(Context ctx, boolean bgProcess, AsyncTaskCancelledListener cancelListener, AsyncTaskPreExecuteListener preListener, AsyncTaskPostExecuteListener postListener)
	{
		this.ctx = ctx;
		this.bgProcess = bgProcess;
		
		this.cancelListener = cancelListener;
		this.preListener = preListener;
		this.postListener = postListener;
	}
	
	
	/**
	 * Dismisses only a showing dialog and always clears the reference, so repeated calls are
	 * harmless. An exception from a window that is already gone is ignored so the listener is
	 * still notified.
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

	protected BeanTimezoneInfo doInBackground(Object[] params) {
		// Retries after an exception until it succeeds or the task is cancelled
		while (bRun)
		{
			if(isCancelled())
				return null;
			
			// The execute() Context replaces the constructor one and is the one onPostExecute
			// stores the timezone with.
			ctx = (Context)params[0];
			// params[1] and params[2] must be Strings. If either is null, the task returns null at
			// once, with no lookup and no retry.
			_lat = (String)params[1];
			_lng = (String)params[2]; 
			
			try
			{
				Log.d(TAG, "Lat: "+_lat);
				Log.d(TAG, "Lng: "+_lng);

					if(_lat!=null)
					{
						if(_lng!=null)
						{
							return tdh.getTimezoneData(_lat, _lng);
						}
						else
							return null;
					}
					else
					{
						return null;
					}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	protected void onCancelled() {
		super.onCancelled();
		
		if(!bgProcess)
			dismissProgressDialog();
		// Stops the retry loop if a pass is still running. A cancelled task gets only this
		// callback, never onPostExecute.
		bRun = false;
		cancelListener.onTaskCancelled();
	}

	/**
	 * The raw AsyncTask type makes the framework call this Object overload. It casts to the typed
	 * method below.
	 */
	protected void onPostExecute(Object result) {
		onPostExecute((BeanTimezoneInfo) result);
	}

	protected void onPostExecute(BeanTimezoneInfo result) {
		super.onPostExecute(result);
		
		if(!bgProcess)
			dismissProgressDialog();
		
		// Only the timezone id is persisted. A null result keeps the previously stored id.
		if(result!=null)
		{
			UtilityWeather.setTimezoneID(result.getTimezoneId(),ctx);
		}

		postListener.onTaskPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		
		if(!bgProcess)
		{
			dialog = new ProgressDialog(ctx);
			dialog.setMessage("Getting Timezone...");
			dialog.setIndeterminate(true);
			// Cancelling the dialog cancels the task with interruption, which ends in onCancelled.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskGetTimezone.this.cancel(true);
				}
			});
			dialog.show();
		}
		preListener.onTaskPreExecute();
	}

}
