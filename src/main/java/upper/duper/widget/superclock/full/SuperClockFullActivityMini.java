/*
 * Widget provider for the mini clock. Enabling the widget or any update request starts the update
 * service by action within this package, and disabling the last instance stops it. It also holds
 * the last battery values as static fields, which the service's receiver writes and each redraw
 * reads. setDrawable is used by the service to pick a coloured battery image for levels above 25.
 */
package upper.duper.widget.superclock.full;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import upper.duper.widget.superclock.full.lib.Utility;

/**
 * App widget provider for the mini SuperClock. The drawing itself is
 * done by its update service.
 */
public class SuperClockFullActivityMini extends AppWidgetProvider {

    // Debugging
    private static final String TAG = "S.C.F.A.M.";

    // Last known battery info
    static int _tempBattLevel = 0;
    /**
     * True only while the last battery broadcast reported charging; it shows or hides the charging
     * icon.
     */
    static boolean _tempBattFlashing = false;
    /**
     * Null until the first battery broadcast arrives, so an earlier redraw sets a null status
     * text.
     */
    static String _tempBattStatus;
    
    @Override
    public void onDisabled(final Context context) {
        super.onDisabled(context);
        // onDisabled runs when the last instance is removed. Stopping the service unregisters its
        // receiver in onDestroy, which ends the minute-tick redraws.
        context.stopService(new Intent(context, SuperClockFullActivityMini$UpdateService.class));
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        // The service is started by action, within this app's package, rather than by class.
        // Every start rebuilds and pushes the whole widget.
        context.startService(new Intent(SuperClockFullActivityMini$UpdateService.ACTION_UPDATE)
                .setPackage(context.getPackageName()));
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Also reached from the weather-search listener, which calls onUpdate on a new provider
        // object after fresh data arrives. The ids passed in are not used here, since the service
        // redraws all instances.
        context.startService(new Intent(SuperClockFullActivityMini$UpdateService.ACTION_UPDATE)
                .setPackage(context.getPackageName()));
    }
    
    /**
     * Sets the battery image to the drawable named "batt_<level>_<colour>". For example, level
     * "45" with colour 3 gives "batt_45_indigo". A colour outside 0 to 8 leaves the image
     * unchanged. getIdentifier returns 0 when no drawable has that name.
     */
    public static void setDrawable(final Context context, RemoteViews updateViews, String level) {
    	// The colour index maps to a suffix: 0 pink, 1 red, 2 yellow, 3 indigo, 4 green, 5 orange,
    	// 6 blue, 7 white, 8 teal.
    	switch (Utility.getClockColor(context)) {
        case 0:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_pink", 
                    "drawable", context.getPackageName()));
        	break;

        case 1:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_red", 
                    "drawable", context.getPackageName()));
        	break;

        case 2:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_yellow", 
                    "drawable", context.getPackageName()));
        	break;

        case 3:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_indigo", 
                    "drawable", context.getPackageName()));
        	break;

        case 4:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_green", 
                    "drawable", context.getPackageName()));
        	break;

        case 5:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_orange", 
                    "drawable", context.getPackageName()));
        	break;

        case 6:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_blue", 
                    "drawable", context.getPackageName()));
        	break;

        case 7:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_white", 
                    "drawable", context.getPackageName()));
        	break;
        	
        case 8:
            updateViews.setInt(R.id.ivBatt,
                "setImageResource",
                    context.getResources().getIdentifier("batt_" + level + "_teal", 
                    "drawable", context.getPackageName()));
        	break;
        }
    }
}
