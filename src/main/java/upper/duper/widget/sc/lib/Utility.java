/*
 * Stores the calendar and clock shortcut choices as package and activity-class pairs, and lists
 * the launchable apps they are chosen from. Each list entry carries the package and activity names
 * that setCalApp and setClockApp store, and ShortcutCalAdapter compares its rows against the saved
 * pair. appInstalledOrNot answers whether a saved package is still present, and getIntentMsgError
 * builds the intent that opens AppNotInstalled from outside any task.
 */
package upper.duper.widget.sc.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Static helpers for the calendar and clock app shortcuts: the apps to choose from, the chosen app
 * kept in the private "USER_PREF" preferences file (package and activity class name, "" while
 * unset), and the screen shown when the chosen app is gone.
 */
public class Utility
{
    //get the saved calendar app's package
    public static String getCalPackage(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getString("widget_shortcut_calendar_package", "");
    }

    //get the saved calendar app's activity class name
    public static String getCalClassName(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Package and class are separate keys read by separate calls; they only match as a pair
        // because the setters always write both.
        return settings.getString("widget_shortcut_calendar_class", "");
    }

    //get the saved clock app's package
    public static String getClockPackage(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getString("widget_shortcut_clock_package", "");
    }

    //get the saved clock app's activity class name
    public static String getClockClassName(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getString("widget_shortcut_clock_class", "");
    }

    //save the chosen calendar app (package and activity class name)
    public static void setCalApp(String packageName, String className, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putString("widget_shortcut_calendar_package", packageName);
        prefs.putString("widget_shortcut_calendar_class", className);
        // Both keys go into one editor and one commit, so the stored package and class change
        // together; the commit's result is not checked.
        prefs.commit();
    }

    //save the chosen clock app (package and activity class name)
    public static void setClockApp(String packageName, String className, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putString("widget_shortcut_clock_package", packageName);
        prefs.putString("widget_shortcut_clock_class", className);
        prefs.commit();
    }

    /**
     * The installed launchable apps (MAIN / LAUNCHER activities), sorted by label, to choose the
     * calendar app from.
     */
    public static List<ResolveInfo> getCalendarList(Context context)
    {
        // Runs a fresh package query on each call. It gives the same set as getClockList, all
        // launchable apps, not only calendar apps.
        return getLauncherList(context);
    }

    /**
     * The installed launchable apps, sorted by label, to choose the clock app from.
     */
    public static List<ResolveInfo> getClockList(Context context)
    {
        return getLauncherList(context);
    }

    private static List<ResolveInfo> getLauncherList(Context context)
    {
        PackageManager pm = context.getPackageManager();
        // Only activities declaring both ACTION_MAIN and CATEGORY_LAUNCHER match, so an app with
        // several launcher activities appears once per activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // Sorts in place by each entry's loaded label, so the order follows the names the user
        // sees rather than package names.
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(pm));
        return list;
    }

    //inflate a layout (the app list dialog) with no parent
    public static View getInflatedViewList(Context context, int layoutId)
    {
        // With a null parent, the root view's own layout_ attributes are not applied, since no
        // parent exists to build layout params from.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    //true when a package of that name is installed
    public static boolean appInstalledOrNot(Context context, String packageName)
    {
        try
        {
            // Only the package is looked up, not the saved activity class. GET_ACTIVITIES only
            // asks for more detail in the result, which is not used.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Opens this app's AppNotInstalled screen. It is started from a widget, outside any task,
     * hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent getIntentMsgError(Context context)
    {
        Intent intent = new Intent(context, AppNotInstalled.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
