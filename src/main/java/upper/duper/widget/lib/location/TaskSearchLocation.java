/*
 * Looks up weather for a place name on a background thread and saves every field of the answer
 * through UtilityWeather. When the caller supplies no WOEID or timezone id, it resolves them first
 * from the place text. onPreExecute may show a cancelable progress dialog. doInBackground reads
 * five params in a fixed order: Context, location text, temperature unit, WOEID and timezone id.
 * onPostExecute then dismisses the dialog, persists the result and tells postListener, while
 * onCancelled dismisses the dialog, ends the retry loop and tells cancelListener. The _woeid and
 * _tzid fields carry the ids resolved in the background over to onPostExecute, which saves them.
 */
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
import upper.duper.widget.lib.weather.BeanWeatherInfo;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.lib.weather.WeatherDataHelper;

/**
 * Task for getting weather details for a location.
 * Currently supports getting: woeid, timezone, forecast and local weather in the given unit.
 * ctx, cancelListener, preListener, postListener and the reference location are required.
 * @param location	can be any global area name, must have ctx or else unsuccessful.
 * @param ctx	not null, must have context. Or else unsuccessful.
 * @param bgProcess	if false, shows "Getting Weather Data..." progress dialog. If true, runs without it.
 * @param cancelListener	onCancelled event for manually cancelling the system by close button or device back button
 * @param preListener	onPreExecute event for notifying task start
 * @param postListener	onPostExecute event for notifying task end.
 * @return	{@link upper.duper.widget.lib.weather.BeanWeatherInfo} or null if unsuccessful
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener
 * @see	upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener
 * @see upper.duper.widget.lib.weather.WeatherDataHelper
 * @see upper.duper.widget.lib.weather.BeanWeatherInfo
 */

public class TaskSearchLocation extends AsyncTask
{

	/**
	 * Replaced by params[0] in doInBackground, so onPostExecute saves with the Context given to
	 * execute, while onPreExecute builds the dialog with the constructor's Context.
	 */
	private Context ctx;
	private boolean bgProcess;
	
	/**
	 * If the location text is null or empty, city and state keep their empty initial values and
	 * the first lookup is sent just ",".
	 */
	private String _loc = "";
	private String _loc_city = "";
	private String _loc_state = "";
	/**
	 * Always overwritten by params[2] before it is used.
	 */
	private String _tempUnit = "c";
	/**
	 * Caller input where null, empty or "N/A" (any case) means unknown and triggers a lookup;
	 * after a non-null result onPostExecute stores whatever these hold.
	 */
	private String _woeid = "";
	private String _tzid = "";
	private String _woeid_tzid = "";
	/**
	 * Scratch array shared by the location split and the lookup answer split.
	 */
	private String[] _parts;
	
	private ProgressDialog dialog;
	private WeatherDataHelper wdh = new WeatherDataHelper();
	/**
	 * Only onCancelled sets this false; until then an exception in doInBackground sends the loop
	 * round again.
	 */
	private boolean bRun = true;
	private String TAG = "TaskSearchLocation";

	private AsyncTaskCancelledListener cancelListener;
	private AsyncTaskPreExecuteListener preListener;
	private AsyncTaskPostExecuteListener postListener;

	/**
	 * Only stores its arguments; nothing runs until execute is called.
	 */
	public TaskSearchLocation(Context ctx, boolean bgProcess, AsyncTaskCancelledListener cancelListener, AsyncTaskPreExecuteListener preListener, AsyncTaskPostExecuteListener postListener)
	{
		this.ctx = ctx;
		this.bgProcess = bgProcess;
		
		this.cancelListener = cancelListener;
		this.preListener = preListener;
		this.postListener = postListener;
	}
	
	/**
	 * Exceptions from dismiss are swallowed and the dialog is nulled in every case, so a second
	 * call does nothing.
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

	protected BeanWeatherInfo doInBackground(Object[] params) {
		// Retries after an exception until it succeeds or the task is cancelled
		while (bRun)
		{
			// Checked at the top of each pass, so a cancel stops further retries between attempts.
			if(isCancelled())
				return null;
			
			// Params are read again on every pass, so a retry restarts with the caller's WOEID and
			// timezone id, while city and state keep values from the previous pass.
			ctx = (Context)params[0];
			_loc = (String)params[1];
			_tempUnit = (String)params[2];
			_woeid = (String)params[3];
			_tzid = (String)params[4];
			
			try
			{
				// Process string result
				if(_loc!=null)
				{
					if(!_loc.equals(""))
					{
						// Example: "Springfield, Illinois" becomes "Springfield,Illinois", giving
						// city "Springfield" and state "Illinois". For "A, B, C", only A and B are
						// kept; for "A," the state is empty.
						_loc = _loc.replaceAll(", ", ",");
						// Without a comma, city and state both take the whole text; for "Paris"
						// the lookups become "Paris,Paris", then "Paris", then "Paris" again.
						if(_loc.indexOf(",")!=-1)
						{
							// Limit -1 keeps trailing empty strings, so _parts[1] exists for input
							// like "A,".
							_parts = _loc.split(",", -1);
							_loc_city = _parts[0];
							_loc_state = _parts[1];
						}
						else
						{
							_loc_city = _loc;
							_loc_state = _loc;
						}
					}
				}
								
				// Process WOEID
				if(_woeid==null || _woeid.equals("") || _woeid.equalsIgnoreCase("N/A"))
				{
					// Lookup order is "city,state", then city alone, then state alone; if all
					// three return null the task returns null.
					Log.d(TAG, "Process woeid");
					_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_city+","+_loc_state);
					if(_woeid_tzid==null)
					{
						_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_city);
						if(_woeid_tzid==null)
						{
							_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_state);
						}
						if(_woeid_tzid==null)
						{
							return null;
						}
					}
					// The lookup answer is split as "woeid,tzid". Both ids come from the same
					// answer; an empty tzid is looked up below.
					_parts = _woeid_tzid.split(",", -1);
					// An answer without a comma makes _parts[1] throw, and the catch below then
					// sends the loop round again.
					_woeid = _parts[0];
					_tzid = _parts[1];
				}

				// Process TZID
				if(_tzid==null || _tzid.equals("") || _tzid.equalsIgnoreCase("N/A"))
				{
					// Runs when the caller gave a WOEID but no timezone id, or when the WOEID
					// lookup returned an empty timezone part. It uses the same lookup order but
					// keeps only the timezone part, leaving _woeid unchanged.
					Log.d(TAG, "Process timezone");
					_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_city+","+_loc_state);
					if(_woeid_tzid==null)
					{
						_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_city);
						if(_woeid_tzid==null)
						{
							_woeid_tzid = wdh.getWoeIdTzIdByLocation(_loc_state);
						}
						if(_woeid_tzid==null)
						{
							return null;
						}
					}
					_parts = _woeid_tzid.split(",", -1);
					_tzid = _parts[1];
				}

				Log.d(TAG, "Location: " + _loc);
				Log.d(TAG, "WOEID: " + _woeid);
				Log.d(TAG, "TZID: "+_tzid);
				Log.d(TAG, "Unit: " + _tempUnit);

				// The unit from params[2] is passed to the weather call unchanged.
				if(_woeid!=null)
					return wdh.getWeatherData(_woeid,_tempUnit);
				else
					return null;

			}
			catch (Exception e) {
				// No return here, so control goes back to the loop test and repeats the whole
				// attempt with no delay.
				e.printStackTrace();
			}
	    }
		// Reached only after onCancelled has set bRun to false.
		return null;
	}
	
	/**
	 * Called on the UI thread instead of onPostExecute once the task is cancelled; clearing bRun
	 * stops the retry loop.
	 */
	protected void onCancelled() {
		super.onCancelled();
		if(!bgProcess)
			dismissProgressDialog();
		bRun = false;
		cancelListener.onTaskCancelled();
	}

	/**
	 * The raw AsyncTask calls this Object overload, and the cast routes it to the typed overload
	 * below.
	 */
	protected void onPostExecute(Object result) {
		onPostExecute((BeanWeatherInfo) result);
	}

	protected void onPostExecute(BeanWeatherInfo result) {
		super.onPostExecute(result);
		
		if(!bgProcess)
			dismissProgressDialog();
		
		// A null result from failed lookups, a cancel or a caught error skips all saving, but
		// postListener is still told.
		if(result!=null)
		{
			
			UtilityWeather.setCity(result.getCity(), ctx);
			UtilityWeather.setRegion(result.getRegion(), ctx);
			UtilityWeather.setCountry(result.getCountry(), ctx);
			UtilityWeather.setText(result.getText(), ctx);
			UtilityWeather.setCode(result.getCode(), ctx);
			UtilityWeather.setDate(result.getDate(), ctx);
			UtilityWeather.setTemp(result.getTemp(), ctx);
			UtilityWeather.setWindTemp(result.getWindTemp(), ctx);
			UtilityWeather.setWindDirection(result.getWindDirection(), ctx);
			UtilityWeather.setWindSpeed(result.getWindSpeed(), ctx);
			UtilityWeather.setHumidity(result.getHumidity(), ctx);
			UtilityWeather.setVisibility(result.getVisibility(), ctx);
			UtilityWeather.setPressure(result.getPressure(), ctx);
			UtilityWeather.setSunrise(result.getSunrise(), ctx);
			UtilityWeather.setSunset(result.getSunset(), ctx);
			UtilityWeather.setTempUnit(result.getTempUnit(), ctx);
			UtilityWeather.setDistUnit(result.getDistUnit(), ctx);
			UtilityWeather.setPressUnit(result.getPressUnit(), ctx);
			UtilityWeather.setSpeedUnit(result.getSpeedUnit(), ctx);
			// The last update date is the device's current date, not a value from the result.
			UtilityWeather.setLastUpdateDate(UtilityWeather.getCurrentDate(), ctx);
			UtilityWeather.setForecastDay(result.getForecastDay(), ctx);
			UtilityWeather.setForecastDate(result.getForecastDate(), ctx);
			UtilityWeather.setForecastLow(result.getForecastLow(), ctx);
			UtilityWeather.setForecastHigh(result.getForecastHigh(), ctx);
			UtilityWeather.setForecastText(result.getForecastText(), ctx);
			UtilityWeather.setForecastCode(result.getForecastCode(), ctx);
			
			// Forecast days 2 to 10 repeat the same six fields: day, date, low, high, text and
			// code.
			UtilityWeather.setForecastDay2(result.getForecastDay2(), ctx);
			UtilityWeather.setForecastDate2(result.getForecastDate2(), ctx);
			UtilityWeather.setForecastLow2(result.getForecastLow2(), ctx);
			UtilityWeather.setForecastHigh2(result.getForecastHigh2(), ctx);
			UtilityWeather.setForecastText2(result.getForecastText2(), ctx);
			UtilityWeather.setForecastCode2(result.getForecastCode2(), ctx);
			
			UtilityWeather.setForecastDay3(result.getForecastDay3(), ctx);
			UtilityWeather.setForecastDate3(result.getForecastDate3(), ctx);
			UtilityWeather.setForecastLow3(result.getForecastLow3(), ctx);
			UtilityWeather.setForecastHigh3(result.getForecastHigh3(), ctx);
			UtilityWeather.setForecastText3(result.getForecastText3(), ctx);
			UtilityWeather.setForecastCode3(result.getForecastCode3(), ctx);
			
			UtilityWeather.setForecastDay4(result.getForecastDay4(), ctx);
			UtilityWeather.setForecastDate4(result.getForecastDate4(), ctx);
			UtilityWeather.setForecastLow4(result.getForecastLow4(), ctx);
			UtilityWeather.setForecastHigh4(result.getForecastHigh4(), ctx);
			UtilityWeather.setForecastText4(result.getForecastText4(), ctx);
			UtilityWeather.setForecastCode4(result.getForecastCode4(), ctx);
			
			UtilityWeather.setForecastDay5(result.getForecastDay5(), ctx);
			UtilityWeather.setForecastDate5(result.getForecastDate5(), ctx);
			UtilityWeather.setForecastLow5(result.getForecastLow5(), ctx);
			UtilityWeather.setForecastHigh5(result.getForecastHigh5(), ctx);
			UtilityWeather.setForecastText5(result.getForecastText5(), ctx);
			UtilityWeather.setForecastCode5(result.getForecastCode5(), ctx);

			UtilityWeather.setForecastDay6(result.getForecastDay6(), ctx);
			UtilityWeather.setForecastDate6(result.getForecastDate6(), ctx);
			UtilityWeather.setForecastLow6(result.getForecastLow6(), ctx);
			UtilityWeather.setForecastHigh6(result.getForecastHigh6(), ctx);
			UtilityWeather.setForecastText6(result.getForecastText6(), ctx);
			UtilityWeather.setForecastCode6(result.getForecastCode6(), ctx);

			UtilityWeather.setForecastDay7(result.getForecastDay7(), ctx);
			UtilityWeather.setForecastDate7(result.getForecastDate7(), ctx);
			UtilityWeather.setForecastLow7(result.getForecastLow7(), ctx);
			UtilityWeather.setForecastHigh7(result.getForecastHigh7(), ctx);
			UtilityWeather.setForecastText7(result.getForecastText7(), ctx);
			UtilityWeather.setForecastCode7(result.getForecastCode7(), ctx);

			UtilityWeather.setForecastDay8(result.getForecastDay8(), ctx);
			UtilityWeather.setForecastDate8(result.getForecastDate8(), ctx);
			UtilityWeather.setForecastLow8(result.getForecastLow8(), ctx);
			UtilityWeather.setForecastHigh8(result.getForecastHigh8(), ctx);
			UtilityWeather.setForecastText8(result.getForecastText8(), ctx);
			UtilityWeather.setForecastCode8(result.getForecastCode8(), ctx);

			UtilityWeather.setForecastDay9(result.getForecastDay9(), ctx);
			UtilityWeather.setForecastDate9(result.getForecastDate9(), ctx);
			UtilityWeather.setForecastLow9(result.getForecastLow9(), ctx);
			UtilityWeather.setForecastHigh9(result.getForecastHigh9(), ctx);
			UtilityWeather.setForecastText9(result.getForecastText9(), ctx);
			UtilityWeather.setForecastCode9(result.getForecastCode9(), ctx);

			UtilityWeather.setForecastDay10(result.getForecastDay10(), ctx);
			UtilityWeather.setForecastDate10(result.getForecastDate10(), ctx);
			UtilityWeather.setForecastLow10(result.getForecastLow10(), ctx);
			UtilityWeather.setForecastHigh10(result.getForecastHigh10(), ctx);
			UtilityWeather.setForecastText10(result.getForecastText10(), ctx);
			UtilityWeather.setForecastCode10(result.getForecastCode10(), ctx);
			
			UtilityWeather.setLat(result.getLat(), ctx);
			UtilityWeather.setLng(result.getLng(), ctx);

			// These ids come from the task's fields, meaning the caller's input or the background
			// lookup, not from the weather result.
			UtilityWeather.setTimezoneID(_tzid, ctx);
			UtilityWeather.setWOEID(_woeid, ctx);

		}
		// Called for both a saved result and null.
		postListener.onTaskPostExecute(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		
		if(!bgProcess)
		{
			// Uses the constructor's Context, because doInBackground has not yet replaced ctx.
			dialog = new ProgressDialog(ctx);
			dialog.setMessage("Getting Weather Data...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			// Cancelling the dialog with the back button calls cancel(true), which interrupts the
			// work and leads to onCancelled.
			dialog.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					TaskSearchLocation.this.cancel(true);
				}
			});
			dialog.show();
		}
		// Called whether or not a dialog was shown.
		preListener.onTaskPreExecute();
	}

}
