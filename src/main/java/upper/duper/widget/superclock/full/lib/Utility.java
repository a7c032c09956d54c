/*
 * Stores and reads the widget's settings in the private SharedPreferences file "USER_PREF", and
 * renders an analog clock face into a bitmap. Each set or apply method writes one key with commit,
 * and its matching getter reads the same key back with a fixed default, so a key string changed in
 * one must be changed in its pair. generateAnalogClock reads the clock color setting to pick its
 * background, then draws the hour and minute hands over it. getMinutesDiff parses two timestamps
 * into a minute count, and getScreenDetails only logs display metrics.
 */
package upper.duper.widget.superclock.full.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;

import upper.duper.widget.superclock.full.R;

public class Utility
{
    private final static String TAG = "Utility";

    //applying header display preference
    public static void applyHeaderDisplay(int number, Context context)
    {
        // commit writes before returning and its result is not checked; getHeaderDisplay reads
        // this key back with default 0.
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("widget_header_display", number);
        prefs.commit();
    }

    //applying battery shortcut preference
    public static void applyShortcutBatt(int number, Context context)
    {
        // The four shortcut setters each pair with a getShortcut getter reading the same key with
        // default 0.
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("widget_shortcut_batt", number);
        prefs.commit();
    }

    //applying calendar shortcut preference
    public static void applyShortcutCalendar(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("widget_shortcut_calendar", number);
        prefs.commit();
    }

    //applying clock shortcut preference
    public static void applyShortcutClock(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("widget_shortcut_clock", number);
        prefs.commit();
    }

    //applying weather shortcut preference
    public static void applyShortcutWeather(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        prefs.putInt("widget_shortcut_weather", number);
        prefs.commit();
    }

    /**
     * Returns a square bitmap about 150dp wide showing the given hour and minute over the
     * background chosen by getClockColor; clockhour may run 0 to 23 because the hour angle repeats
     * every 12 hours.
     */
    public static Bitmap generateAnalogClock(Context context, int clockhour, int clockminute)
    {

        Time mCalendar = new Time();
        // Time.set takes second, minute, hour, day, month and year in that order, so the seconds
        // field is fixed at zero and only the hour and minute reach the angles below.
        mCalendar.set(0, clockminute, clockhour, 1, 1, 2001);
        int iHours = mCalendar.hour;
        int iMinutes = mCalendar.minute;
        // For 3:30, rotation = (30 + 0/60)/60 = 0.5, a 180° minute hand, and rotation_hour = (3 +
        // 0.5)/12 ≈ 0.292, a 105° hour hand; for 15:30 it is 1.292, or 465°, which lands on the
        // same 105°.
        int iSeconds = mCalendar.second;

        // minute hand
        float rotation = (iMinutes + iSeconds / 60f) / 60f;

        // hour hand
        float rotation_hour = (iHours + rotation) / 12f;

        Resources mResources = context.getApplicationContext().getResources();
        DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();
        // 150dp converted to pixels, with 0.5 added so the int cast rounds to nearest: at density
        // 2.0 this is 300.5, giving 300.
        int iSizeWidth = (int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mDisplayMetrics)) + 0.5f);
        int iSizeHeight;

        int drawableId = 0;

        // Indices 0 to 8 each select one background drawable; the index is the same row position
        // ClockColorAdapter checks.
        switch (getClockColor(context))
        {
            case 0:
                drawableId = R.drawable.background_green;
                break;
            case 1:
                drawableId = R.drawable.background_purple;
                break;
            case 2:
                drawableId = R.drawable.background_blue;
                break;
            case 3:
                drawableId = R.drawable.background_orange;
                break;
            case 4:
                drawableId = R.drawable.background_red;
                break;
            case 5:
                drawableId = R.drawable.background_teal;
                break;
            case 6:
                drawableId = R.drawable.background_yellow;
                break;
            case 7:
                drawableId = R.drawable.background_bubblegum;
                break;
            case 8:
                drawableId = R.drawable.background_greenblack;
                break;
        }
        // an unknown clock color leaves no background drawable
        Drawable bg = drawableId != 0 ? mResources.getDrawable(drawableId) : null;

        // Height equals width, so the bitmap is square.
        iSizeHeight = Math.round(iSizeWidth);

        // The background's intrinsic size decides whether scaling is needed and sets its drawn
        // bounds.
        int iBgWidth = bg.getIntrinsicWidth();
        int iBgHeight = bg.getIntrinsicHeight();

        // Create the mutable bitmap
        Bitmap bmp_align = Bitmap.createBitmap(iSizeWidth, iSizeHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp_align);

        // Center of the bitmap; the background and both hands are centered on it and rotate around
        // it.
        int iX_clk = (iSizeWidth / 2);
        int iY_clk = iSizeHeight / 2;

        boolean isscaled = false;
        // shrink the background around the center when it does not fit into the bitmap
        if (iSizeWidth < iBgWidth || iSizeHeight < iBgHeight)
        {
            isscaled = true;
            // The tighter dimension sets one uniform scale: a 400x300 background in a 300x300
            // bitmap gives min(0.75, 1.0) = 0.75. Pivoting on the center keeps the face centered,
            // and the hands, drawn while this scale is active, shrink by the same factor.
            float scale = Math.min((float) iSizeWidth / iBgWidth, (float) iSizeHeight / iBgHeight);
            canvas.save();
            canvas.scale(scale, scale, iX_clk, (iY_clk));
        }

        // Bounds keep the intrinsic size around the center; when scaled, the canvas transform
        // shrinks the drawing, not these bounds.
        bg.setBounds(iX_clk - iBgWidth / 2, iY_clk - iBgHeight / 2, iX_clk + iBgWidth / 2, iY_clk + iBgHeight / 2);

        bg.draw(canvas);

        // Draw the hour hand
        float viewCenterX = iX_clk;
        float viewCenterY = iY_clk;
        // Each hand gets its own save and restore so the hour rotation is undone before the minute
        // hand is drawn; otherwise the minute angle would add onto the hour angle.
        canvas.save();
        // The angle in degrees is the fraction of a full turn, applied around the clock center.
        canvas.rotate(360 * rotation_hour, viewCenterX, viewCenterY);
        Drawable hour_hand = mResources.getDrawable(R.drawable.dial_hour_hand);
        Drawable minute_hand = mResources.getDrawable(R.drawable.dial_minute_hand);
        int iHandWidth = hour_hand.getIntrinsicWidth();
        int iHandHeight = hour_hand.getIntrinsicHeight();
        // Centering the hand's bounds on the clock center makes the drawable's midpoint the pivot;
        // the minute hand follows the same rule below.
        hour_hand.setBounds(iX_clk - (iHandWidth / 2), iY_clk - (iHandHeight / 2), iX_clk + (iHandWidth / 2), iY_clk + (iHandHeight / 2));
        hour_hand.draw(canvas);
        canvas.restore();

        // Draw the minute hand
        canvas.save();
        canvas.rotate(360 * rotation, viewCenterX, viewCenterY);
        iHandWidth = minute_hand.getIntrinsicWidth();
        iHandHeight = minute_hand.getIntrinsicHeight();
        minute_hand.setBounds(iX_clk - (iHandWidth / 2), iY_clk - (iHandHeight / 2), iX_clk + (iHandWidth / 2), iY_clk + (iHandHeight / 2));
        minute_hand.draw(canvas);
        canvas.restore();

        // Balances the outer save made only when scaling, so every save in this method has a
        // matching restore.
        if (isscaled)
            canvas.restore(); // undo the scaling

        return bmp_align;
    }

    //get bottom circle preference
    public static String getBottomCircle(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Stored as a label string, defaulting to "Weather"; BottomCircleAdapter compares it with
        // row labels ignoring case.
        return settings.getString("bottom_circle", "Weather");
    }

    //get clock background preference
    public static int getClockBackground(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Default 0; ClockBgAdapter treats it as a row position.
        return settings.getInt("widget_clock_background", 0);
    }

    //get clock color preference
    public static int getClockColor(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Default 0; used both as the row checked by ClockColorAdapter and as the background
        // selector in generateAnalogClock.
        return settings.getInt("widget_clock_color", 0);
    }

    //get clock dial preference
    public static int getClockDial(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Default 0; ClockDialAdapter treats it as a row position.
        return settings.getInt("widget_clock_dial", 0);
    }

    //get header display preference
    public static int getHeaderDisplay(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Reads the key applyHeaderDisplay writes; default 0.
        return settings.getInt("widget_header_display", 0);
    }

    //get left circle preference
    public static String getLeftCircle(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Default "Calendar"; LeftCircleAdapter matches it against row labels ignoring case.
        return settings.getString("left_circle", "Calendar");
    }

    /**
     * Returns the whole minutes from startTime to endTime plus one; both strings must be in
     * yyyy-MM-dd HH:mm:ss form.
     */
    public static int getMinutesDiff(String startTime, String endTime)
    {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = new Date();
        Date endDate = new Date();
        long difference;
        int minutes_count = 0;
        try
        {
            startDate = myFormatter.parse(startTime);
            endDate = myFormatter.parse(endTime);
            difference = endDate.getTime() - startDate.getTime();
            // The long division truncates toward zero, so Math.round receives a whole number: 90
            // seconds apart gives 90000 / 60000 = 1.
            minutes_count = Math.round(difference / 60000);
            // The count is inclusive: equal timestamps give 0 + 1 = 1, and 90 seconds apart gives
            // 2.
            minutes_count = minutes_count + 1;

        } catch (Exception e)
        {
            // If either string fails to parse, the subtraction never runs and the method returns
            // 0.
            e.printStackTrace();
        }
        return minutes_count;
    }

    //get right circle preference
    public static String getRightCircle(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Default "Battery"; RightCircleAdapter matches it against row labels ignoring case.
        return settings.getString("right_circle", "Battery");
    }

    //get screen details
    public static void getScreenDetails(Context context)
    {
        //1. get the screen density and size details
        float density = context.getResources().getDisplayMetrics().density;
        // Density, dpi and pixel sizes are read only to be logged; nothing is returned or stored.
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        float theight = context.getResources().getDisplayMetrics().heightPixels;
        float twidth = context.getResources().getDisplayMetrics().widthPixels;
        String screenSize = "Undetected";
        // The mask keeps only the size bits of screenLayout; any value other than the four listed
        // classes leaves "Undetected".
        int sizemask = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (sizemask)
        {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSize = "Small";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSize = "Normal";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSize = "Large";
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSize = "XLarge";
                break;
        }
        Log.d(TAG, "Screen size : " + screenSize + " density : " + density + " densityDpi : " + dpi + " width : " + twidth + " height : " + theight);
    }

    //get shortcut preference
    public static int getShortcutBatt(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Each getShortcut getter reads the key its apply method writes, returning 0 when nothing
        // is stored.
        return settings.getInt("widget_shortcut_batt", 0);
    }

    public static int getShortcutCalendar(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getInt("widget_shortcut_calendar", 0);
    }

    public static int getShortcutClock(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getInt("widget_shortcut_clock", 0);
    }

    public static int getShortcutWeather(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        return settings.getInt("widget_shortcut_weather", 0);
    }

    //setting bottom circle preference
    public static void setBottomCircle(String string, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // Stored as given; because BottomCircleAdapter compares ignoring case, the letter case
        // written here does not change which row is checked.
        prefs.putString("bottom_circle", string);
        prefs.commit();
    }

    //setting clock background preference
    public static void setClockBackground(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // Read back by getClockBackground and used by ClockBgAdapter as a row position.
        prefs.putInt("widget_clock_background", number);
        prefs.commit();
    }

    //setting clock color preference
    public static void setClockColor(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // generateAnalogClock maps only the values 0 to 8 to a background drawable.
        prefs.putInt("widget_clock_color", number);
        prefs.commit();
    }

    //setting clock dial preference
    public static void setClockDial(int number, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // Read back by getClockDial and used by ClockDialAdapter as a row position.
        prefs.putInt("widget_clock_dial", number);
        prefs.commit();
    }

    //setting left circle preference
    public static void setLeftCircle(String string, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // Read back by getLeftCircle; LeftCircleAdapter compares it with row labels ignoring case.
        prefs.putString("left_circle", string);
        prefs.commit();
    }

    //setting right circle preference
    public static void setRightCircle(String string, Context context)
    {
        SharedPreferences.Editor prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit();
        // Read back by getRightCircle; RightCircleAdapter compares it with row labels ignoring
        // case.
        prefs.putString("right_circle", string);
        prefs.commit();
    }
}
