/*
 * Last step of a weather refresh. With a non-null weather result, it finds the mini widget's
 * instance ids and calls the provider's onUpdate. That call starts the update service, which
 * redraws with the freshly stored data.
 */
package upper.duper.widget.superclock.full;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.weather.BeanWeatherInfo;

public class SuperClockFullActivityMini$UpdateService$TaskSearchLocationPostExecuteListener
        implements AsyncTaskPostExecuteListener<BeanWeatherInfo> {

    final SuperClockFullActivityMini$UpdateService service;

    public SuperClockFullActivityMini$UpdateService$TaskSearchLocationPostExecuteListener(final SuperClockFullActivityMini$UpdateService service) {
        this.service = service;
    }

    @Override
    public void onTaskPostExecute(final BeanWeatherInfo result) {
        if (result != null) {
            final AppWidgetManager widgetMgr = AppWidgetManager
                    .getInstance(service.getApplicationContext());
            final int[] widgetIds = widgetMgr
                    .getAppWidgetIds(new ComponentName(service
                            .getApplicationContext(),
                            SuperClockFullActivityMini.class));
            // When no instances are placed, nothing is redrawn.
            if (widgetIds.length > 0) {
                // A fresh provider object is enough here, because onUpdate uses only its
                // arguments; the Application is passed as the context.
                new SuperClockFullActivityMini()
                        .onUpdate(service.getApplication(), widgetMgr, widgetIds);
            }
        }
    }
}
