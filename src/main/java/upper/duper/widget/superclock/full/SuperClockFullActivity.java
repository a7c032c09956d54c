/*
 * Widget provider for the full clock. It starts the update service when the first widget is
 * enabled and on each update broadcast, and stops it when the last widget is removed. It also
 * holds the latest battery level, status and flashing flag in static fields, which the service
 * passes to update whenever it redraws. Its setDrawable helper picks the colour-matched battery
 * icon for the service's battery circle.
 */
package upper.duper.widget.superclock.full;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import upper.duper.widget.superclock.full.lib.Utility;

public class SuperClockFullActivity extends AppWidgetProvider {
	private static final String TAG = "S.C.F.A.";
	/**
	 * Package-private statics read by the update service on each start or configuration change.
	 * They stay at their defaults (null, 0 and false) until something in the package assigns them.
	 */
	static String _tempBattStatus;
	static int _tempBattLevel;
	static boolean _tempBattFlashing;

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Intent i = new Intent(context,
				SuperClockFullActivity$UpdateService.class);
		// Stopping the service also unregisters its receiver, through its onDestroy.
		context.stopService(i);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// The service is targeted by its action, and setPackage limits resolution of this implicit
		// intent to this app.
		Intent i = new Intent(SuperClockFullActivity$UpdateService.ACTION_UPDATE)
				.setPackage(context.getPackageName());
		context.startService(i);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Each update broadcast just restarts the service, which redraws every widget itself;
		// appWidgetIds is not used.
		Intent i = new Intent(SuperClockFullActivity$UpdateService.ACTION_UPDATE)
				.setPackage(context.getPackageName());
		context.startService(i);
	}

	/**
	 * Sets the battery icon to "batt_<level>_<colour>". For example, level "45" with
	 * colour 4 gives batt_45_green. An unknown colour index returns without touching the icon.
	 */
	public static void setDrawable(Context context, RemoteViews remoteViews,
			String level) {
		int resID = -1;
		switch (Utility.getClockColor(context)) {
		case 0:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_pink", "drawable",
					context.getPackageName());
			break;
		case 1:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_red", "drawable",
					context.getPackageName());
			break;
		case 2:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_yellow", "drawable",
					context.getPackageName());
			break;
		case 3:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_indigo", "drawable",
					context.getPackageName());
			break;
		case 4:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_green", "drawable",
					context.getPackageName());
			break;
		case 5:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_orange", "drawable",
					context.getPackageName());
			break;
		case 6:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_blue", "drawable",
					context.getPackageName());
			break;
		case 7:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_white", "drawable",
					context.getPackageName());
			break;
		case 8:
			resID = context.getResources().getIdentifier(
					"batt_" + level + "_teal", "drawable",
					context.getPackageName());
			break;
		default:
			return;
		}
		// getIdentifier yields 0 when no drawable has the built name, and that 0 is still passed
		// to setImageResource.
		remoteViews.setInt(R.id.batteryPercentageIcon, "setImageResource", resID);
	}
}
