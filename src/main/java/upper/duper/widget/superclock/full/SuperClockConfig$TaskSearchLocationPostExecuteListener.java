/*
 * Handles the weather search result, the last step of both the automatic and the picked-location
 * paths. A null result shows an error and returns before anything else runs. Otherwise it checks
 * the sunrise and sunset that UtilityWeather returns, calls setUIWeather and
 * instantiateArrayCircle, and calls onUpdate for any placed widgets of the two widget classes. It
 * then reports success, with the sun notice when there is one.
 */
package upper.duper.widget.superclock.full;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.weather.BeanWeatherInfo;
import upper.duper.widget.lib.weather.UtilityWeather;

public class SuperClockConfig$TaskSearchLocationPostExecuteListener
    implements AsyncTaskPostExecuteListener<BeanWeatherInfo>
{
    final SuperClockConfig config;

    public SuperClockConfig$TaskSearchLocationPostExecuteListener(SuperClockConfig superClockConfig)
    {
        config = superClockConfig;
    }

    public void onTaskPostExecute(BeanWeatherInfo weatherInfo)
    {
        String sunNotice = "";
        if(weatherInfo == null)
        {
            Utility.showDialogError(config, config.getResources().getString(R.string.msg_fail_extract_data_weather_for_city));
            return;
        }
        // Either value counts as missing when it is empty, "N/A" or "-", or when it is only "am"
        // or "pm" once trimmed, in any case; for example, a sunrise of " AM" sets the notice. Only
        // the am and pm tests trim the value.
        if("".equalsIgnoreCase(UtilityWeather.getSunrise(config)) || "N/A".equalsIgnoreCase(UtilityWeather.getSunrise(config)) || "-".equalsIgnoreCase(UtilityWeather.getSunrise(config)) || "am".equalsIgnoreCase(UtilityWeather.getSunrise(config).trim()) || "".equalsIgnoreCase(UtilityWeather.getSunset(config)) || "N/A".equalsIgnoreCase(UtilityWeather.getSunset(config)) || "-".equalsIgnoreCase(UtilityWeather.getSunset(config)) || "pm".equalsIgnoreCase(UtilityWeather.getSunset(config).trim()))
            sunNotice = "Sunrise or Sunset time is not available.";
        SuperClockConfig.setUIWeather(config);
        config.instantiateArrayCircle();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(config.getApplicationContext());
        int widgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(config.getApplicationContext(), SuperClockFullActivity.class));
        // Each widget class is updated only when getAppWidgetIds finds instances, by calling
        // onUpdate on a new object with those ids.
        if(widgetIds.length > 0)
            (new SuperClockFullActivity()).onUpdate(config.getApplication(), appWidgetManager, widgetIds);
        int miniWidgetIds[] = appWidgetManager.getAppWidgetIds(new ComponentName(config.getApplicationContext(), SuperClockFullActivityMini.class));
        if(miniWidgetIds.length > 0)
            (new SuperClockFullActivityMini()).onUpdate(config.getApplicationContext(), appWidgetManager, miniWidgetIds);
        // Success is reported through the error dialog; with no notice the message ends in a bare
        // newline.
        Utility.showDialogError(config, config.getResources().getString(R.string.msg_success_extract_data_weather_for_city) + "\n" + sunNotice);
        config.setResult(Activity.RESULT_OK);
    }
}
