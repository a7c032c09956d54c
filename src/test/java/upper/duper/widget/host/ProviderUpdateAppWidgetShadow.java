package upper.duper.widget.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Host stand-in: AppWidgetManager.updateAppWidget(ComponentName, RemoteViews), which Robolectric
 * leaves empty. As on a device, it updates every placed widget of that provider.
 */
@Implements(AppWidgetManager.class)
public class ProviderUpdateAppWidgetShadow extends ShadowAppWidgetManager {

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		updateAppWidget(getAppWidgetIds(provider), views);
	}
}
