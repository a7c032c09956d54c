/*
 * Four int settings (auto refresh, follow location, theme, temperature unit) are read and written
 * through paired static getters and setters on one preferences file, so every screen sees the same
 * values once a setter's commit has returned. The stored theme index picks which of the nine
 * aliased icon tables applies. showDialogError builds a titleless dialog from a layout, and
 * getOnlyDate shortens a date string. No state lives in the class beyond the table references.
 */
package upper.duper.widget.lib;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Map;

import upper.duper.widget.libweather.R$id;
import upper.duper.widget.libweather.R$layout;

/**
 * Static helpers for the weather settings kept in the private "USER_PREF" preferences file, the
 * error dialog and the weather-code-to-icon tables. Each getter returns a fixed default while its
 * key is unset.
 */
public class Utility
{
    /**
     * The icon tables of WeatherDetailsFull, one per theme (0 to 8), keyed by the weather code as
     * Integer. They are filled by that class's static block, which runs on first use here.
     */
    public static final Map<Integer, Integer> mWeatherImg = WeatherDetailsFull.mWeatherImg;
    /**
     * Each field holds the reference that WeatherDetailsFull's field had when Utility was
     * initialized, so both names reach the same map; a later reassignment of that field would not
     * reach these. The suffix is the theme index, and index 0 has no suffix.
     */
    public static final Map<Integer, Integer> mWeatherImg_1 = WeatherDetailsFull.mWeatherImgTheme1;
    public static final Map<Integer, Integer> mWeatherImg_2 = WeatherDetailsFull.mWeatherImgTheme2;
    public static final Map<Integer, Integer> mWeatherImg_3 = WeatherDetailsFull.mWeatherImgTheme3;
    public static final Map<Integer, Integer> mWeatherImg_4 = WeatherDetailsFull.mWeatherImgTheme4;
    public static final Map<Integer, Integer> mWeatherImg_5 = WeatherDetailsFull.mWeatherImgTheme5;
    public static final Map<Integer, Integer> mWeatherImg_6 = WeatherDetailsFull.mWeatherImg_6;
    public static final Map<Integer, Integer> mWeatherImg_7 = WeatherDetailsFull.mWeatherImg_7;
    public static final Map<Integer, Integer> mWeatherImg_8 = WeatherDetailsFull.mWeatherImg_8;

    //get auto refresh preference (index in the duration list, 0 is never)
    public static int getAutoRefreshDuration(Context context)
    {
        // Every method here opens "USER_PREF" by name, so a typo in the file name or a key in one
        // method reads or writes a separate entry without any error.
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // getInt throws ClassCastException if the key holds a value that is not an int; 0 comes
        // back only while the key is absent.
        return settings.getInt("weather_auto_refresh", 0);
    }

    //get follow location preference (0 manual, 1 follow)
    public static int getFollowLocation(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // A fresh install gets 0 until setFollowLocation has stored a value.
        return settings.getInt("weather_follow_location", 0);
    }

    /**
     * Returns the day and month of a forecast date, e.g. "16 Dec" for "16 Dec 2026". Text with
     * fewer than two words is returned as it is.
     */
    public static String getOnlyDate(String date)
    {
        // split(" ") breaks on every single space, so "16  Dec 2026" with two spaces gives ["16",
        // "", "Dec", "2026"] and the method returns "16 "; a null date throws
        // NullPointerException.
        String[] parts = date.split(" ");
        // A one-word value such as "Today" comes back unchanged.
        if (parts.length < 2)
            return date;
        return parts[0] + " " + parts[1];
    }

    //get selected themes preference (0 to 8)
    public static int getSelectedThemes(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Values outside 0 to 8 are returned as stored; nothing here clamps them.
        return settings.getInt("weather_selected_themes", 0);
    }

    //get user temperature unit preference (0 Celsius, 1 Fahrenheit)
    public static int getUserTempUnit(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getInt("weather_user_temp_unit", 0);
    }

    //setting auto refresh preference
    public static void setAutoRefresh(int number, Context context)
    {
        // Every setter stores the int unchecked and calls commit, which writes on the calling
        // thread before returning; its boolean result is not read.
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("weather_auto_refresh", number);
        prefs.commit();
    }

    //setting follow location preference
    public static void setFollowLocation(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("weather_follow_location", number);
        prefs.commit();
    }

    //setting selected themes preference
    public static void setSelectedThemes(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // WeatherThemes passes the tapped list position here, so callers must keep the value
        // within the nine icon tables.
        prefs.putInt("weather_selected_themes", number);
        prefs.commit();
    }

    //setting user temperature unit preference
    public static void setUserTempUnit(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("weather_user_temp_unit", number);
        prefs.commit();
    }

    /**
     * Shows the message in the custom_dialog layout; its button closes the dialog. The context
     * must be able to show a window (an Activity).
     */
    public static void showDialogError(Context context, String message)
    {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; Android rejects feature requests
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R$layout.custom_dialog);
        ((TextView) dialog.findViewById(R$id.textDialog)).setText(message);
        // Both ids must exist in custom_dialog, or findViewById returns null and the following
        // call throws NullPointerException.
        dialog.findViewById(R$id.btnDialog).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // dialog is final so the anonymous listener can capture it.
                dialog.dismiss();
            }
        });
        // show returns at once; the caller does not wait for the dismiss.
        dialog.show();
    }
}
