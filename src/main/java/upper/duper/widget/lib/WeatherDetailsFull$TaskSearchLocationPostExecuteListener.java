/*
 * Handles a finished weather search for the full details screen. A null result shows a failure
 * dialog and leaves the result code untouched. Otherwise it checks the stored sunrise and sunset
 * texts for placeholder values, rebuilds the screen through setUI, shows a success dialog with an
 * optional sunrise/sunset notice, and sets RESULT_OK.
 */
package upper.duper.widget.lib;

import android.app.Activity;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.weather.BeanWeatherInfo;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.libweather.R$string;

public class WeatherDetailsFull$TaskSearchLocationPostExecuteListener implements AsyncTaskPostExecuteListener<BeanWeatherInfo>
{
    final WeatherDetailsFull activity;
    
    public WeatherDetailsFull$TaskSearchLocationPostExecuteListener(final WeatherDetailsFull activity) {
        super();
        this.activity = activity;
    }
    
    public void onTaskPostExecute(final BeanWeatherInfo beanWeatherInfo) {
        if (beanWeatherInfo == null) {
            Utility.showDialogError(this.activity, this.activity.getResources().getString(R$string.msg_fail_extract_data_weather_for_city));
            return;
        }
        String sunNotice;
        // The notice is set when the sunrise is "", "N/A", "-" or bare "am", or the sunset is "",
        // "N/A", "-" or bare "pm", all case-insensitive. Only the am/pm checks trim first, so " am
        // " matches while " N/A " does not.
        if ("".equalsIgnoreCase(UtilityWeather.getSunrise(this.activity)) || "N/A".equalsIgnoreCase(UtilityWeather.getSunrise(this.activity)) || "-".equalsIgnoreCase(UtilityWeather.getSunrise(this.activity)) || "am".equalsIgnoreCase(UtilityWeather.getSunrise(this.activity).trim()) || "".equalsIgnoreCase(UtilityWeather.getSunset(this.activity)) || "N/A".equalsIgnoreCase(UtilityWeather.getSunset(this.activity)) || "-".equalsIgnoreCase(UtilityWeather.getSunset(this.activity)) || "pm".equalsIgnoreCase(UtilityWeather.getSunset(this.activity).trim())) {
            sunNotice = "Sunrise or Sunset time is not available.";
        }
        else {
            sunNotice = "";
        }
        // The screen is rebuilt before the dialog appears, so the dialog opens over the new data.
        this.activity.setUI();
        // When the notice is empty the message still ends with the newline.
        Utility.showDialogError(this.activity, this.activity.getResources().getString(R$string.msg_success_extract_data_weather_for_city) + "\n" + sunNotice);
        this.activity.setResult(Activity.RESULT_OK);
    }
}
