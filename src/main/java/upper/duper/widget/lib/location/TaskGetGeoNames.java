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
import upper.duper.widget.lib.weather.BeanGeoNamesInfo;
import upper.duper.widget.lib.weather.GeoNamesDataHelper;
import upper.duper.widget.lib.weather.UtilityWeather;

/**
 * Task for getting geo names details by latitude and longitude reference.
 * Currently supports getting: locality, timezone by giving latitude and longitude reference.
 * ctx, cancelListener, preListener, postListener and the lat + lng reference are required.
 * @param latitude
 * @param longitude	latitude and longitude reference
 * @param ctx	not null, must have context. Or else unsuccessful.
 * @param bgProcess	if false, shows "Getting Location..." progress dialog. If true, runs without it.
 * @param cancelListener	onCancelled event for manually cancelling the system by close button or device back button
 * @param preListener	onPreExecute event for notifying task start
 * @param postListener	onPostExecute event for notifying task end.
 * @return	{@link upper.duper.widget.lib.weather.BeanGeoNamesInfo} or null if unsuccessful
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener
 * @see upper.duper.widget.lib.weather.GeoNamesDataHelper
 * @see upper.duper.widget.lib.weather.BeanGeoNamesInfo
 */

public class TaskGetGeoNames extends AsyncTask

{
	/**
	 * Replaced in doInBackground by the Context passed to execute(). onPreExecute still uses this
	 * constructor value for the dialog, because it runs first.
	 */
	private Context ctx;
	private boolean bgProcess;
	
	private double dLat = 0.0D;
	private double dLng = 0.0D;
	
	private String _lat = "";
	private String _lng = "";
	
	private ProgressDialog dialog;
	private GeoNamesDataHelper gdh = new GeoNamesDataHelper();
	private boolean bRun = true;
	private String TAG = "TaskGetGeoNames";

	private AsyncTaskCancelledListener cancelListener;
	private AsyncTaskPreExecuteListener preListener;
	private AsyncTaskPostExecuteListener postListener;

	public TaskGetGeoNames(Context ctx, boolean bgProcess, AsyncTaskCancelledListener cancelListener, AsyncTaskPreExecuteListener preListener, AsyncTaskPostExecuteListener postListener)
	{
		this.ctx = ctx;
		this.bgProcess = bgProcess;
		
		this.cancelListener = cancelListener;
		this.preListener = preListener;
		this.postListener = postListener;
	}
	
	/**
	 * Dismisses only a showing dialog and always clears the reference, so a second call from
	 * onCancelled or onPostExecute does nothing. Dismissing after the owning window is gone can
	 * throw. That exception is swallowed so the listener calls after it still run.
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

	protected BeanGeoNamesInfo doInBackground(Object[] params) {
		// Retries after an exception until it succeeds or the task is cancelled
		while (bRun)
		{
			if(isCancelled())
				return null;
			
			ctx = (Context)params[0];
			// params[1] and params[2] must be Double. A failed cast here happens outside the try,
			// so it ends the task instead of being retried.
			dLat = (Double)params[1];
			dLng = (Double)params[2];
			
			// Double.toString formatting is what the lookup receives. For example, 14.5 becomes
			// "14.5", but 0.0001 becomes "1.0E-4".
			_lat = String.valueOf(dLat);
			_lng = String.valueOf(dLng); 
			
			try
			{
				Log.d(TAG, "Lat: "+_lat);
				Log.d(TAG, "Lng: "+_lng);

					if(_lat!=null)
					{
						if(_lng!=null)
						{
							return gdh.getGeoNamesData(_lat, _lng);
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
		// Ends the retry loop. isCancelled is also checked at the top of each pass.
		bRun = false;
		// A cancelled task never reaches onPostExecute, so this is its only end notification. The
		// listener must not be null.
		cancelListener.onTaskCancelled();
	}

	/**
	 * With the raw AsyncTask type, the framework calls this Object overload. It casts and forwards
	 * to the typed method below, which overrides nothing on its own.
	 */
	protected void onPostExecute(Object result) {
		onPostExecute((BeanGeoNamesInfo) result);
	}

	protected void onPostExecute(BeanGeoNamesInfo result) {
		super.onPostExecute(result);
		
		if(!bgProcess)
			dismissProgressDialog();
		
		// A null result leaves earlier stored geo values untouched and is still passed to the
		// listener.
		if(result!=null)
		{
			UtilityWeather.setGeoWOEID(result.getGeoWOEID(), ctx);
			UtilityWeather.setGeoTimezone(result.getGeoTimezone(), ctx);
			UtilityWeather.setGeoName(result.getGeoName(), ctx);
			UtilityWeather.setGeoCountry(result.getGeoCountry(), ctx);
			UtilityWeather.setGeoLocalityTown(result.getGeoLocalTown(), ctx);
			UtilityWeather.setGeoLocalitySuburb(result.getGeoLocalSuburb(), ctx);
		}
		postListener.onTaskPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		
		if(!bgProcess)
		{
			dialog = new ProgressDialog(ctx);
			dialog.setMessage("Getting Location...");
			dialog.setIndeterminate(true);
			// Back button or touch outside cancels the dialog. That cancels the task with
			// interruption, which leads to onCancelled instead of onPostExecute.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskGetGeoNames.this.cancel(true);
				}
			});
			dialog.show();
		}
		preListener.onTaskPreExecute();
	}

}
