/*
 * Final step of each weather refresh. When TaskSearchLocation returns a non-null BeanWeatherInfo,
 * this listener looks up every placed SuperClockFullActivity widget and runs the provider's
 * onUpdate for them, which starts the update service so it redraws. Nothing happens on a null
 * result or when no widget is placed.
 */
package upper.duper.widget.superclock.full;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.weather.BeanWeatherInfo;

public class SuperClockFullActivity$UpdateService$TaskSearchLocationPostExecuteListener implements AsyncTaskPostExecuteListener<BeanWeatherInfo> {
    final SuperClockFullActivity$UpdateService updateService;

    public SuperClockFullActivity$UpdateService$TaskSearchLocationPostExecuteListener(SuperClockFullActivity$UpdateService updateService) {
        this.updateService = updateService;
    }

    public void onTaskPostExecute(BeanWeatherInfo result) {
        if (result != null) {
            AppWidgetManager manager = AppWidgetManager.getInstance(updateService.getApplicationContext());
            int[] widgets = manager.getAppWidgetIds(new ComponentName(updateService.getApplicationContext(), SuperClockFullActivity.class));
            if (widgets.length > 0) {
                // A fresh provider instance is enough here, because onUpdate only uses the context
                // it is given to start the service by its action.
                new SuperClockFullActivity().onUpdate(updateService.getApplication(), manager, widgets);
            }
        }
    }
}
