/*
 * Shows one screen of weather for a stored location: current conditions, a ten-day forecast, and
 * the clock and date in that location's timezone. All weather values come from UtilityWeather
 * getters and all user choices (theme, temperature unit, location mode) from Utility, read fresh
 * on each call. onCreate inflates the layout, initUI binds every view to a field, and setUI fills
 * them. Icons are looked up by numeric weather code in one of nine static code-to-drawable tables
 * picked by the theme number. The refresh handler starts a location task whose listener objects
 * are built with this activity.
 */
package upper.duper.widget.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ocpsoft.pretty.time.PrettyTime;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import upper.duper.widget.lib.location.TaskLastKnownLocation;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.libweather.R;

/**
 * An Activity, so the framework creates it and drives onCreate; the many view fields are per
 * instance and stay null until initUI runs, while the nine icon tables are static and shared by
 * every instance.
 */
public class WeatherDetailsFull extends Activity{
    /**
     * Pattern letters for android.text.format.DateFormat.format; determineAMPM copies this into
     * mHourFormat when the device is not set to 24-hour time, and the hour is then followed by an
     * AM or PM suffix.
     */
    private static final String FORMAT_12_HOURS 		= "hh";
    /**
     * Hour pattern used when DateFormat.is24HourFormat reports a 24-hour device setting; in that
     * case the time suffix becomes the fixed text "HR" instead of AM or PM.
     */
    private static final String FORMAT_24_HOURS 		= "kk";
    /**
     * Two-digit minute pattern; initTimezone copies it into mMinuteFormat, which setUI formats
     * separately from the hour and joins with a colon.
     */
    private static final String FORMAT_MINUTE           = "mm";

    /**
     * Icon table for theme 0, keyed by the integer weather code and holding drawable resource ids.
     * The map is raw, so get returns Object and setUI casts each result to Integer; the lint
     * suppression silences the suggestion to use SparseArray for integer keys.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImg = new HashMap();
    /**
     * Icon table for theme 1, same keys as the theme 0 table; setUI reads it when
     * Utility.getSelectedThemes returns 1.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImgTheme1 = new HashMap();
    /**
     * Icon table for theme 2, read by setUI when the selected theme number is 2.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImgTheme2 = new HashMap();
    /**
     * Icon table for theme 3, read by setUI when the selected theme number is 3.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImgTheme3 = new HashMap();
    /**
     * Icon table for theme 4, read by setUI when the selected theme number is 4.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImgTheme4 = new HashMap();
    /**
     * Icon table for theme 5, read by setUI when the selected theme number is 5; it is the last of
     * the package-private tables.
     */
    @SuppressLint("UseSparseArrays")
    static final Map mWeatherImgTheme5 = new HashMap();
    /**
     * Themes 6 to 8 are public; the tables for themes 0 to 5 are package-private, read by Utility.
     * All nine are filled only by the static block below.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map mWeatherImg_6 = new HashMap();
    /**
     * Icon table for theme 7; like the themes 6 and 8 tables it is public, so code outside this
     * package can resolve a weather code to an icon through it.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map mWeatherImg_7 = new HashMap();
    /**
     * Icon table for theme 8, the highest theme number the switches in setUI handle.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map mWeatherImg_8 = new HashMap();

    /**
     * Runs once when the class is initialized, before any instance exists, so every table is full
     * by the time setUI reads it. Each of the nine tables receives the same 49 keys: the run 0 to
     * 47 and the single code 3200. A new weather code must be added to all nine tables, since
     * setUI picks whichever table matches the theme.
     */
    static
    {
        // Theme 0 drawables are named w followed by the code, so code 12 maps to R.drawable.w12;
        // the other themes insert the theme number and an underscore, as in w1_12.
        mWeatherImg.put(0, R.drawable.w0);
        mWeatherImg.put(1, R.drawable.w1);
        mWeatherImg.put(2, R.drawable.w2);
        mWeatherImg.put(3, R.drawable.w3);
        mWeatherImg.put(4, R.drawable.w4);
        mWeatherImg.put(5, R.drawable.w5);
        mWeatherImg.put(6, R.drawable.w6);
        mWeatherImg.put(7, R.drawable.w7);
        mWeatherImg.put(8, R.drawable.w8);
        mWeatherImg.put(9, R.drawable.w9);
        mWeatherImg.put(10, R.drawable.w10);
        mWeatherImg.put(11, R.drawable.w11);
        mWeatherImg.put(12, R.drawable.w12);
        mWeatherImg.put(13, R.drawable.w13);
        mWeatherImg.put(14, R.drawable.w14);
        mWeatherImg.put(15, R.drawable.w15);
        mWeatherImg.put(16, R.drawable.w16);
        mWeatherImg.put(17, R.drawable.w17);
        mWeatherImg.put(18, R.drawable.w18);
        mWeatherImg.put(19, R.drawable.w19);
        mWeatherImg.put(20, R.drawable.w20);
        mWeatherImg.put(21, R.drawable.w21);
        mWeatherImg.put(22, R.drawable.w22);
        mWeatherImg.put(23, R.drawable.w23);
        mWeatherImg.put(24, R.drawable.w24);
        mWeatherImg.put(25, R.drawable.w25);
        mWeatherImg.put(26, R.drawable.w26);
        mWeatherImg.put(27, R.drawable.w27);
        mWeatherImg.put(28, R.drawable.w28);
        mWeatherImg.put(29, R.drawable.w29);
        mWeatherImg.put(30, R.drawable.w30);
        mWeatherImg.put(31, R.drawable.w31);
        mWeatherImg.put(32, R.drawable.w32);
        mWeatherImg.put(33, R.drawable.w33);
        mWeatherImg.put(34, R.drawable.w34);
        mWeatherImg.put(35, R.drawable.w35);
        mWeatherImg.put(36, R.drawable.w36);
        mWeatherImg.put(37, R.drawable.w37);
        mWeatherImg.put(38, R.drawable.w38);
        mWeatherImg.put(39, R.drawable.w39);
        mWeatherImg.put(40, R.drawable.w40);
        mWeatherImg.put(41, R.drawable.w41);
        mWeatherImg.put(42, R.drawable.w42);
        mWeatherImg.put(43, R.drawable.w43);
        mWeatherImg.put(44, R.drawable.w44);
        mWeatherImg.put(45, R.drawable.w45);
        mWeatherImg.put(46, R.drawable.w46);
        mWeatherImg.put(47, R.drawable.w47);
        // 3200 sits apart from the 0 to 47 run and is added separately; every table repeats this
        // entry so a stored code of 3200 resolves to an icon in any theme.
        mWeatherImg.put(3200, R.drawable.w3200);

        // Theme 1 entries: the drawable name is w1_ plus the code, so code 0 maps to w1_0 and code
        // 3200 to w1_3200. The prefix keeps these ids distinct from theme 0's w1, which is the
        // icon for code 1.
        mWeatherImgTheme1.put(0, R.drawable.w1_0);
        mWeatherImgTheme1.put(1, R.drawable.w1_1);
        mWeatherImgTheme1.put(2, R.drawable.w1_2);
        mWeatherImgTheme1.put(3, R.drawable.w1_3);
        mWeatherImgTheme1.put(4, R.drawable.w1_4);
        mWeatherImgTheme1.put(5, R.drawable.w1_5);
        mWeatherImgTheme1.put(6, R.drawable.w1_6);
        mWeatherImgTheme1.put(7, R.drawable.w1_7);
        mWeatherImgTheme1.put(8, R.drawable.w1_8);
        mWeatherImgTheme1.put(9, R.drawable.w1_9);
        mWeatherImgTheme1.put(10, R.drawable.w1_10);
        mWeatherImgTheme1.put(11, R.drawable.w1_11);
        mWeatherImgTheme1.put(12, R.drawable.w1_12);
        mWeatherImgTheme1.put(13, R.drawable.w1_13);
        mWeatherImgTheme1.put(14, R.drawable.w1_14);
        mWeatherImgTheme1.put(15, R.drawable.w1_15);
        mWeatherImgTheme1.put(16, R.drawable.w1_16);
        mWeatherImgTheme1.put(17, R.drawable.w1_17);
        mWeatherImgTheme1.put(18, R.drawable.w1_18);
        mWeatherImgTheme1.put(19, R.drawable.w1_19);
        mWeatherImgTheme1.put(20, R.drawable.w1_20);
        mWeatherImgTheme1.put(21, R.drawable.w1_21);
        mWeatherImgTheme1.put(22, R.drawable.w1_22);
        mWeatherImgTheme1.put(23, R.drawable.w1_23);
        mWeatherImgTheme1.put(24, R.drawable.w1_24);
        mWeatherImgTheme1.put(25, R.drawable.w1_25);
        mWeatherImgTheme1.put(26, R.drawable.w1_26);
        mWeatherImgTheme1.put(27, R.drawable.w1_27);
        mWeatherImgTheme1.put(28, R.drawable.w1_28);
        mWeatherImgTheme1.put(29, R.drawable.w1_29);
        mWeatherImgTheme1.put(30, R.drawable.w1_30);
        mWeatherImgTheme1.put(31, R.drawable.w1_31);
        mWeatherImgTheme1.put(32, R.drawable.w1_32);
        mWeatherImgTheme1.put(33, R.drawable.w1_33);
        mWeatherImgTheme1.put(34, R.drawable.w1_34);
        mWeatherImgTheme1.put(35, R.drawable.w1_35);
        mWeatherImgTheme1.put(36, R.drawable.w1_36);
        mWeatherImgTheme1.put(37, R.drawable.w1_37);
        mWeatherImgTheme1.put(38, R.drawable.w1_38);
        mWeatherImgTheme1.put(39, R.drawable.w1_39);
        mWeatherImgTheme1.put(40, R.drawable.w1_40);
        mWeatherImgTheme1.put(41, R.drawable.w1_41);
        mWeatherImgTheme1.put(42, R.drawable.w1_42);
        mWeatherImgTheme1.put(43, R.drawable.w1_43);
        mWeatherImgTheme1.put(44, R.drawable.w1_44);
        mWeatherImgTheme1.put(45, R.drawable.w1_45);
        mWeatherImgTheme1.put(46, R.drawable.w1_46);
        mWeatherImgTheme1.put(47, R.drawable.w1_47);
        // Closing 3200 entry for theme 1, matching the one in the theme 0 table.
        mWeatherImgTheme1.put(3200, R.drawable.w1_3200);

        // Theme 2 entries follow the w2_ plus code naming; the key set is identical to the
        // previous tables.
        mWeatherImgTheme2.put(0, R.drawable.w2_0);
        mWeatherImgTheme2.put(1, R.drawable.w2_1);
        mWeatherImgTheme2.put(2, R.drawable.w2_2);
        mWeatherImgTheme2.put(3, R.drawable.w2_3);
        mWeatherImgTheme2.put(4, R.drawable.w2_4);
        mWeatherImgTheme2.put(5, R.drawable.w2_5);
        mWeatherImgTheme2.put(6, R.drawable.w2_6);
        mWeatherImgTheme2.put(7, R.drawable.w2_7);
        mWeatherImgTheme2.put(8, R.drawable.w2_8);
        mWeatherImgTheme2.put(9, R.drawable.w2_9);
        mWeatherImgTheme2.put(10, R.drawable.w2_10);
        mWeatherImgTheme2.put(11, R.drawable.w2_11);
        mWeatherImgTheme2.put(12, R.drawable.w2_12);
        mWeatherImgTheme2.put(13, R.drawable.w2_13);
        mWeatherImgTheme2.put(14, R.drawable.w2_14);
        mWeatherImgTheme2.put(15, R.drawable.w2_15);
        mWeatherImgTheme2.put(16, R.drawable.w2_16);
        mWeatherImgTheme2.put(17, R.drawable.w2_17);
        mWeatherImgTheme2.put(18, R.drawable.w2_18);
        mWeatherImgTheme2.put(19, R.drawable.w2_19);
        mWeatherImgTheme2.put(20, R.drawable.w2_20);
        mWeatherImgTheme2.put(21, R.drawable.w2_21);
        mWeatherImgTheme2.put(22, R.drawable.w2_22);
        mWeatherImgTheme2.put(23, R.drawable.w2_23);
        mWeatherImgTheme2.put(24, R.drawable.w2_24);
        mWeatherImgTheme2.put(25, R.drawable.w2_25);
        mWeatherImgTheme2.put(26, R.drawable.w2_26);
        mWeatherImgTheme2.put(27, R.drawable.w2_27);
        mWeatherImgTheme2.put(28, R.drawable.w2_28);
        mWeatherImgTheme2.put(29, R.drawable.w2_29);
        mWeatherImgTheme2.put(30, R.drawable.w2_30);
        mWeatherImgTheme2.put(31, R.drawable.w2_31);
        mWeatherImgTheme2.put(32, R.drawable.w2_32);
        mWeatherImgTheme2.put(33, R.drawable.w2_33);
        mWeatherImgTheme2.put(34, R.drawable.w2_34);
        mWeatherImgTheme2.put(35, R.drawable.w2_35);
        mWeatherImgTheme2.put(36, R.drawable.w2_36);
        mWeatherImgTheme2.put(37, R.drawable.w2_37);
        mWeatherImgTheme2.put(38, R.drawable.w2_38);
        mWeatherImgTheme2.put(39, R.drawable.w2_39);
        mWeatherImgTheme2.put(40, R.drawable.w2_40);
        mWeatherImgTheme2.put(41, R.drawable.w2_41);
        mWeatherImgTheme2.put(42, R.drawable.w2_42);
        mWeatherImgTheme2.put(43, R.drawable.w2_43);
        mWeatherImgTheme2.put(44, R.drawable.w2_44);
        mWeatherImgTheme2.put(45, R.drawable.w2_45);
        mWeatherImgTheme2.put(46, R.drawable.w2_46);
        mWeatherImgTheme2.put(47, R.drawable.w2_47);
        // Theme 2's entry for code 3200, completing its 49 keys.
        mWeatherImgTheme2.put(3200, R.drawable.w2_3200);

        // Theme 3 entries, drawable names w3_ plus the code.
        mWeatherImgTheme3.put(0, R.drawable.w3_0);
        mWeatherImgTheme3.put(1, R.drawable.w3_1);
        mWeatherImgTheme3.put(2, R.drawable.w3_2);
        mWeatherImgTheme3.put(3, R.drawable.w3_3);
        mWeatherImgTheme3.put(4, R.drawable.w3_4);
        mWeatherImgTheme3.put(5, R.drawable.w3_5);
        mWeatherImgTheme3.put(6, R.drawable.w3_6);
        mWeatherImgTheme3.put(7, R.drawable.w3_7);
        mWeatherImgTheme3.put(8, R.drawable.w3_8);
        mWeatherImgTheme3.put(9, R.drawable.w3_9);
        mWeatherImgTheme3.put(10, R.drawable.w3_10);
        mWeatherImgTheme3.put(11, R.drawable.w3_11);
        mWeatherImgTheme3.put(12, R.drawable.w3_12);
        mWeatherImgTheme3.put(13, R.drawable.w3_13);
        mWeatherImgTheme3.put(14, R.drawable.w3_14);
        mWeatherImgTheme3.put(15, R.drawable.w3_15);
        mWeatherImgTheme3.put(16, R.drawable.w3_16);
        mWeatherImgTheme3.put(17, R.drawable.w3_17);
        mWeatherImgTheme3.put(18, R.drawable.w3_18);
        mWeatherImgTheme3.put(19, R.drawable.w3_19);
        mWeatherImgTheme3.put(20, R.drawable.w3_20);
        mWeatherImgTheme3.put(21, R.drawable.w3_21);
        mWeatherImgTheme3.put(22, R.drawable.w3_22);
        mWeatherImgTheme3.put(23, R.drawable.w3_23);
        mWeatherImgTheme3.put(24, R.drawable.w3_24);
        mWeatherImgTheme3.put(25, R.drawable.w3_25);
        mWeatherImgTheme3.put(26, R.drawable.w3_26);
        mWeatherImgTheme3.put(27, R.drawable.w3_27);
        mWeatherImgTheme3.put(28, R.drawable.w3_28);
        mWeatherImgTheme3.put(29, R.drawable.w3_29);
        mWeatherImgTheme3.put(30, R.drawable.w3_30);
        mWeatherImgTheme3.put(31, R.drawable.w3_31);
        mWeatherImgTheme3.put(32, R.drawable.w3_32);
        mWeatherImgTheme3.put(33, R.drawable.w3_33);
        mWeatherImgTheme3.put(34, R.drawable.w3_34);
        mWeatherImgTheme3.put(35, R.drawable.w3_35);
        mWeatherImgTheme3.put(36, R.drawable.w3_36);
        mWeatherImgTheme3.put(37, R.drawable.w3_37);
        mWeatherImgTheme3.put(38, R.drawable.w3_38);
        mWeatherImgTheme3.put(39, R.drawable.w3_39);
        mWeatherImgTheme3.put(40, R.drawable.w3_40);
        mWeatherImgTheme3.put(41, R.drawable.w3_41);
        mWeatherImgTheme3.put(42, R.drawable.w3_42);
        mWeatherImgTheme3.put(43, R.drawable.w3_43);
        mWeatherImgTheme3.put(44, R.drawable.w3_44);
        mWeatherImgTheme3.put(45, R.drawable.w3_45);
        mWeatherImgTheme3.put(46, R.drawable.w3_46);
        mWeatherImgTheme3.put(47, R.drawable.w3_47);
        // Theme 3's entry for code 3200.
        mWeatherImgTheme3.put(3200, R.drawable.w3_3200);

        // Theme 4 entries, drawable names w4_ plus the code.
        mWeatherImgTheme4.put(0, R.drawable.w4_0);
        mWeatherImgTheme4.put(1, R.drawable.w4_1);
        mWeatherImgTheme4.put(2, R.drawable.w4_2);
        mWeatherImgTheme4.put(3, R.drawable.w4_3);
        mWeatherImgTheme4.put(4, R.drawable.w4_4);
        mWeatherImgTheme4.put(5, R.drawable.w4_5);
        mWeatherImgTheme4.put(6, R.drawable.w4_6);
        mWeatherImgTheme4.put(7, R.drawable.w4_7);
        mWeatherImgTheme4.put(8, R.drawable.w4_8);
        mWeatherImgTheme4.put(9, R.drawable.w4_9);
        mWeatherImgTheme4.put(10, R.drawable.w4_10);
        mWeatherImgTheme4.put(11, R.drawable.w4_11);
        mWeatherImgTheme4.put(12, R.drawable.w4_12);
        mWeatherImgTheme4.put(13, R.drawable.w4_13);
        mWeatherImgTheme4.put(14, R.drawable.w4_14);
        mWeatherImgTheme4.put(15, R.drawable.w4_15);
        mWeatherImgTheme4.put(16, R.drawable.w4_16);
        mWeatherImgTheme4.put(17, R.drawable.w4_17);
        mWeatherImgTheme4.put(18, R.drawable.w4_18);
        mWeatherImgTheme4.put(19, R.drawable.w4_19);
        mWeatherImgTheme4.put(20, R.drawable.w4_20);
        mWeatherImgTheme4.put(21, R.drawable.w4_21);
        mWeatherImgTheme4.put(22, R.drawable.w4_22);
        mWeatherImgTheme4.put(23, R.drawable.w4_23);
        mWeatherImgTheme4.put(24, R.drawable.w4_24);
        mWeatherImgTheme4.put(25, R.drawable.w4_25);
        mWeatherImgTheme4.put(26, R.drawable.w4_26);
        mWeatherImgTheme4.put(27, R.drawable.w4_27);
        mWeatherImgTheme4.put(28, R.drawable.w4_28);
        mWeatherImgTheme4.put(29, R.drawable.w4_29);
        mWeatherImgTheme4.put(30, R.drawable.w4_30);
        mWeatherImgTheme4.put(31, R.drawable.w4_31);
        mWeatherImgTheme4.put(32, R.drawable.w4_32);
        mWeatherImgTheme4.put(33, R.drawable.w4_33);
        mWeatherImgTheme4.put(34, R.drawable.w4_34);
        mWeatherImgTheme4.put(35, R.drawable.w4_35);
        mWeatherImgTheme4.put(36, R.drawable.w4_36);
        mWeatherImgTheme4.put(37, R.drawable.w4_37);
        mWeatherImgTheme4.put(38, R.drawable.w4_38);
        mWeatherImgTheme4.put(39, R.drawable.w4_39);
        mWeatherImgTheme4.put(40, R.drawable.w4_40);
        mWeatherImgTheme4.put(41, R.drawable.w4_41);
        mWeatherImgTheme4.put(42, R.drawable.w4_42);
        mWeatherImgTheme4.put(43, R.drawable.w4_43);
        mWeatherImgTheme4.put(44, R.drawable.w4_44);
        mWeatherImgTheme4.put(45, R.drawable.w4_45);
        mWeatherImgTheme4.put(46, R.drawable.w4_46);
        mWeatherImgTheme4.put(47, R.drawable.w4_47);
        // Theme 4's entry for code 3200.
        mWeatherImgTheme4.put(3200, R.drawable.w4_3200);

        // Theme 5 entries, drawable names w5_ plus the code; these fill the last package-private
        // table.
        mWeatherImgTheme5.put(0, R.drawable.w5_0);
        mWeatherImgTheme5.put(1, R.drawable.w5_1);
        mWeatherImgTheme5.put(2, R.drawable.w5_2);
        mWeatherImgTheme5.put(3, R.drawable.w5_3);
        mWeatherImgTheme5.put(4, R.drawable.w5_4);
        mWeatherImgTheme5.put(5, R.drawable.w5_5);
        mWeatherImgTheme5.put(6, R.drawable.w5_6);
        mWeatherImgTheme5.put(7, R.drawable.w5_7);
        mWeatherImgTheme5.put(8, R.drawable.w5_8);
        mWeatherImgTheme5.put(9, R.drawable.w5_9);
        mWeatherImgTheme5.put(10, R.drawable.w5_10);
        mWeatherImgTheme5.put(11, R.drawable.w5_11);
        mWeatherImgTheme5.put(12, R.drawable.w5_12);
        mWeatherImgTheme5.put(13, R.drawable.w5_13);
        mWeatherImgTheme5.put(14, R.drawable.w5_14);
        mWeatherImgTheme5.put(15, R.drawable.w5_15);
        mWeatherImgTheme5.put(16, R.drawable.w5_16);
        mWeatherImgTheme5.put(17, R.drawable.w5_17);
        mWeatherImgTheme5.put(18, R.drawable.w5_18);
        mWeatherImgTheme5.put(19, R.drawable.w5_19);
        mWeatherImgTheme5.put(20, R.drawable.w5_20);
        mWeatherImgTheme5.put(21, R.drawable.w5_21);
        mWeatherImgTheme5.put(22, R.drawable.w5_22);
        mWeatherImgTheme5.put(23, R.drawable.w5_23);
        mWeatherImgTheme5.put(24, R.drawable.w5_24);
        mWeatherImgTheme5.put(25, R.drawable.w5_25);
        mWeatherImgTheme5.put(26, R.drawable.w5_26);
        mWeatherImgTheme5.put(27, R.drawable.w5_27);
        mWeatherImgTheme5.put(28, R.drawable.w5_28);
        mWeatherImgTheme5.put(29, R.drawable.w5_29);
        mWeatherImgTheme5.put(30, R.drawable.w5_30);
        mWeatherImgTheme5.put(31, R.drawable.w5_31);
        mWeatherImgTheme5.put(32, R.drawable.w5_32);
        mWeatherImgTheme5.put(33, R.drawable.w5_33);
        mWeatherImgTheme5.put(34, R.drawable.w5_34);
        mWeatherImgTheme5.put(35, R.drawable.w5_35);
        mWeatherImgTheme5.put(36, R.drawable.w5_36);
        mWeatherImgTheme5.put(37, R.drawable.w5_37);
        mWeatherImgTheme5.put(38, R.drawable.w5_38);
        mWeatherImgTheme5.put(39, R.drawable.w5_39);
        mWeatherImgTheme5.put(40, R.drawable.w5_40);
        mWeatherImgTheme5.put(41, R.drawable.w5_41);
        mWeatherImgTheme5.put(42, R.drawable.w5_42);
        mWeatherImgTheme5.put(43, R.drawable.w5_43);
        mWeatherImgTheme5.put(44, R.drawable.w5_44);
        mWeatherImgTheme5.put(45, R.drawable.w5_45);
        mWeatherImgTheme5.put(46, R.drawable.w5_46);
        mWeatherImgTheme5.put(47, R.drawable.w5_47);
        // Theme 5's entry for code 3200.
        mWeatherImgTheme5.put(3200, R.drawable.w5_3200);

        // Theme 6 entries fill the first public table, drawable names w6_ plus the code.
        mWeatherImg_6.put(0, R.drawable.w6_0);
        mWeatherImg_6.put(1, R.drawable.w6_1);
        mWeatherImg_6.put(2, R.drawable.w6_2);
        mWeatherImg_6.put(3, R.drawable.w6_3);
        mWeatherImg_6.put(4, R.drawable.w6_4);
        mWeatherImg_6.put(5, R.drawable.w6_5);
        mWeatherImg_6.put(6, R.drawable.w6_6);
        mWeatherImg_6.put(7, R.drawable.w6_7);
        mWeatherImg_6.put(8, R.drawable.w6_8);
        mWeatherImg_6.put(9, R.drawable.w6_9);
        mWeatherImg_6.put(10, R.drawable.w6_10);
        mWeatherImg_6.put(11, R.drawable.w6_11);
        mWeatherImg_6.put(12, R.drawable.w6_12);
        mWeatherImg_6.put(13, R.drawable.w6_13);
        mWeatherImg_6.put(14, R.drawable.w6_14);
        mWeatherImg_6.put(15, R.drawable.w6_15);
        mWeatherImg_6.put(16, R.drawable.w6_16);
        mWeatherImg_6.put(17, R.drawable.w6_17);
        mWeatherImg_6.put(18, R.drawable.w6_18);
        mWeatherImg_6.put(19, R.drawable.w6_19);
        mWeatherImg_6.put(20, R.drawable.w6_20);
        mWeatherImg_6.put(21, R.drawable.w6_21);
        mWeatherImg_6.put(22, R.drawable.w6_22);
        mWeatherImg_6.put(23, R.drawable.w6_23);
        mWeatherImg_6.put(24, R.drawable.w6_24);
        mWeatherImg_6.put(25, R.drawable.w6_25);
        mWeatherImg_6.put(26, R.drawable.w6_26);
        mWeatherImg_6.put(27, R.drawable.w6_27);
        mWeatherImg_6.put(28, R.drawable.w6_28);
        mWeatherImg_6.put(29, R.drawable.w6_29);
        mWeatherImg_6.put(30, R.drawable.w6_30);
        mWeatherImg_6.put(31, R.drawable.w6_31);
        mWeatherImg_6.put(32, R.drawable.w6_32);
        mWeatherImg_6.put(33, R.drawable.w6_33);
        mWeatherImg_6.put(34, R.drawable.w6_34);
        mWeatherImg_6.put(35, R.drawable.w6_35);
        mWeatherImg_6.put(36, R.drawable.w6_36);
        mWeatherImg_6.put(37, R.drawable.w6_37);
        mWeatherImg_6.put(38, R.drawable.w6_38);
        mWeatherImg_6.put(39, R.drawable.w6_39);
        mWeatherImg_6.put(40, R.drawable.w6_40);
        mWeatherImg_6.put(41, R.drawable.w6_41);
        mWeatherImg_6.put(42, R.drawable.w6_42);
        mWeatherImg_6.put(43, R.drawable.w6_43);
        mWeatherImg_6.put(44, R.drawable.w6_44);
        mWeatherImg_6.put(45, R.drawable.w6_45);
        mWeatherImg_6.put(46, R.drawable.w6_46);
        mWeatherImg_6.put(47, R.drawable.w6_47);
        // Theme 6's entry for code 3200.
        mWeatherImg_6.put(3200, R.drawable.w6_3200);

        // Theme 7 entries, drawable names w7_ plus the code.
        mWeatherImg_7.put(0, R.drawable.w7_0);
        mWeatherImg_7.put(1, R.drawable.w7_1);
        mWeatherImg_7.put(2, R.drawable.w7_2);
        mWeatherImg_7.put(3, R.drawable.w7_3);
        mWeatherImg_7.put(4, R.drawable.w7_4);
        mWeatherImg_7.put(5, R.drawable.w7_5);
        mWeatherImg_7.put(6, R.drawable.w7_6);
        mWeatherImg_7.put(7, R.drawable.w7_7);
        mWeatherImg_7.put(8, R.drawable.w7_8);
        mWeatherImg_7.put(9, R.drawable.w7_9);
        mWeatherImg_7.put(10, R.drawable.w7_10);
        mWeatherImg_7.put(11, R.drawable.w7_11);
        mWeatherImg_7.put(12, R.drawable.w7_12);
        mWeatherImg_7.put(13, R.drawable.w7_13);
        mWeatherImg_7.put(14, R.drawable.w7_14);
        mWeatherImg_7.put(15, R.drawable.w7_15);
        mWeatherImg_7.put(16, R.drawable.w7_16);
        mWeatherImg_7.put(17, R.drawable.w7_17);
        mWeatherImg_7.put(18, R.drawable.w7_18);
        mWeatherImg_7.put(19, R.drawable.w7_19);
        mWeatherImg_7.put(20, R.drawable.w7_20);
        mWeatherImg_7.put(21, R.drawable.w7_21);
        mWeatherImg_7.put(22, R.drawable.w7_22);
        mWeatherImg_7.put(23, R.drawable.w7_23);
        mWeatherImg_7.put(24, R.drawable.w7_24);
        mWeatherImg_7.put(25, R.drawable.w7_25);
        mWeatherImg_7.put(26, R.drawable.w7_26);
        mWeatherImg_7.put(27, R.drawable.w7_27);
        mWeatherImg_7.put(28, R.drawable.w7_28);
        mWeatherImg_7.put(29, R.drawable.w7_29);
        mWeatherImg_7.put(30, R.drawable.w7_30);
        mWeatherImg_7.put(31, R.drawable.w7_31);
        mWeatherImg_7.put(32, R.drawable.w7_32);
        mWeatherImg_7.put(33, R.drawable.w7_33);
        mWeatherImg_7.put(34, R.drawable.w7_34);
        mWeatherImg_7.put(35, R.drawable.w7_35);
        mWeatherImg_7.put(36, R.drawable.w7_36);
        mWeatherImg_7.put(37, R.drawable.w7_37);
        mWeatherImg_7.put(38, R.drawable.w7_38);
        mWeatherImg_7.put(39, R.drawable.w7_39);
        mWeatherImg_7.put(40, R.drawable.w7_40);
        mWeatherImg_7.put(41, R.drawable.w7_41);
        mWeatherImg_7.put(42, R.drawable.w7_42);
        mWeatherImg_7.put(43, R.drawable.w7_43);
        mWeatherImg_7.put(44, R.drawable.w7_44);
        mWeatherImg_7.put(45, R.drawable.w7_45);
        mWeatherImg_7.put(46, R.drawable.w7_46);
        mWeatherImg_7.put(47, R.drawable.w7_47);
        // Theme 7's entry for code 3200.
        mWeatherImg_7.put(3200, R.drawable.w7_3200);

        // Theme 8 entries, drawable names w8_ plus the code; this is the last table the static
        // block fills.
        mWeatherImg_8.put(0, R.drawable.w8_0);
        mWeatherImg_8.put(1, R.drawable.w8_1);
        mWeatherImg_8.put(2, R.drawable.w8_2);
        mWeatherImg_8.put(3, R.drawable.w8_3);
        mWeatherImg_8.put(4, R.drawable.w8_4);
        mWeatherImg_8.put(5, R.drawable.w8_5);
        mWeatherImg_8.put(6, R.drawable.w8_6);
        mWeatherImg_8.put(7, R.drawable.w8_7);
        mWeatherImg_8.put(8, R.drawable.w8_8);
        mWeatherImg_8.put(9, R.drawable.w8_9);
        mWeatherImg_8.put(10, R.drawable.w8_10);
        mWeatherImg_8.put(11, R.drawable.w8_11);
        mWeatherImg_8.put(12, R.drawable.w8_12);
        mWeatherImg_8.put(13, R.drawable.w8_13);
        mWeatherImg_8.put(14, R.drawable.w8_14);
        mWeatherImg_8.put(15, R.drawable.w8_15);
        mWeatherImg_8.put(16, R.drawable.w8_16);
        mWeatherImg_8.put(17, R.drawable.w8_17);
        mWeatherImg_8.put(18, R.drawable.w8_18);
        mWeatherImg_8.put(19, R.drawable.w8_19);
        mWeatherImg_8.put(20, R.drawable.w8_20);
        mWeatherImg_8.put(21, R.drawable.w8_21);
        mWeatherImg_8.put(22, R.drawable.w8_22);
        mWeatherImg_8.put(23, R.drawable.w8_23);
        mWeatherImg_8.put(24, R.drawable.w8_24);
        mWeatherImg_8.put(25, R.drawable.w8_25);
        mWeatherImg_8.put(26, R.drawable.w8_26);
        mWeatherImg_8.put(27, R.drawable.w8_27);
        mWeatherImg_8.put(28, R.drawable.w8_28);
        mWeatherImg_8.put(29, R.drawable.w8_29);
        mWeatherImg_8.put(30, R.drawable.w8_30);
        mWeatherImg_8.put(31, R.drawable.w8_31);
        mWeatherImg_8.put(32, R.drawable.w8_32);
        mWeatherImg_8.put(33, R.drawable.w8_33);
        mWeatherImg_8.put(34, R.drawable.w8_34);
        mWeatherImg_8.put(35, R.drawable.w8_35);
        mWeatherImg_8.put(36, R.drawable.w8_36);
        mWeatherImg_8.put(37, R.drawable.w8_37);
        mWeatherImg_8.put(38, R.drawable.w8_38);
        mWeatherImg_8.put(39, R.drawable.w8_39);
        mWeatherImg_8.put(40, R.drawable.w8_40);
        mWeatherImg_8.put(41, R.drawable.w8_41);
        mWeatherImg_8.put(42, R.drawable.w8_42);
        mWeatherImg_8.put(43, R.drawable.w8_43);
        mWeatherImg_8.put(44, R.drawable.w8_44);
        mWeatherImg_8.put(45, R.drawable.w8_45);
        mWeatherImg_8.put(46, R.drawable.w8_46);
        mWeatherImg_8.put(47, R.drawable.w8_47);
        // Theme 8's entry for code 3200, the final put of the static block.
        mWeatherImg_8.put(3200, R.drawable.w8_3200);
    }
    /**
     * Log tag for the code messages in setUI; it is also handed to UtilityWeather.getTimezoneTime
     * when the timezone calendar is built.
     */
    private static final String TAG = "WeatherDetails";
    /**
     * Suffix printed after the timezone clock: "HR" in 24-hour mode, otherwise the uppercased AM
     * or PM string. Written only by determineAMPM.
     */
    private String mUnit;
    /**
     * Date pattern read from the date_no_format string resource by initTimezone; setUI formats
     * calTimezoned with it for the part after the comma in tvTZDate.
     */
    private String mDateNoFormat;
    /**
     * Day pattern read from the date_day_format string resource; its formatted text is shown first
     * in tvTZDate and is also compared against "SAT" and "SUN" to pick the background.
     */
    private String mDateDayFormat;
    /**
     * Hour pattern, either FORMAT_12_HOURS or FORMAT_24_HOURS, chosen by determineAMPM from the
     * device's 24-hour setting.
     */
    private String mHourFormat;
    /**
     * Uppercased AM marker from the default locale's DateFormatSymbols; it must be set before
     * determineAMPM runs, because that method copies it into mUnit.
     */
    private String mAM;
    /**
     * Uppercased PM marker, set in initTimezone just before determineAMPM reads it.
     */
    private String mPM;
    /**
     * Minute pattern, set from FORMAT_MINUTE in initTimezone after the AM/PM decision.
     */
    private String mMinuteFormat;
    /**
     * Calendar holding the current time in the weather location's timezone. setUI assigns it
     * before calling initTimezone, and determineAMPM reads its AM_PM field, so that order must be
     * kept.
     */
    private Calendar calTimezoned;
    /**
     * Main condition icon; its drawable comes from the theme table selected in setUI.
     */
    private ImageView ivWeatherImage;
    private TextView tvWeatherTemp;
    private TextView tvWeatherInfo;
    private TextView tvWeatherCity;
    private TextView tvWeatherCountry;
    private TextView tvWindDirection;
    private TextView tvWindSpeed;
    private TextView tvHumidity;
    private TextView tvVisibility;
    private TextView tvPressure;
    private TextView tvSunrise;
    private TextView tvSunset;
    private TextView tvRefresh;
    /**
     * Root layout whose background setUI switches between bg_color and bg depending on whether the
     * location's local day reads as a weekend.
     */
    private LinearLayout llBase;
    /**
     * Placeholder layout made visible, and the details and forecast layouts hidden, when the
     * stored temperature is "-".
     */
    private LinearLayout llNothing;
    private LinearLayout llWeatherDetails;
    /**
     * Forecast container shown together with llWeatherDetails once real data is present.
     */
    private LinearLayout llForecast;
    /**
     * First forecast slot. Slots 2 to 10 repeat the same six views, an icon plus high, low, text,
     * day and date, under numbered names, each filled by its own block in setUI.
     */
    private ImageView ivForecastWeatherImage;
    private TextView tvForecastHigh;
    private TextView tvForecastLow;
    private TextView tvForecastText;
    private TextView tvForecastDay;
    private TextView tvForecastDate;
    private ImageView ivForecastWeatherImage2;
    private TextView tvForecastHigh2;
    private TextView tvForecastLow2;
    private TextView tvForecastText2;
    private TextView tvForecastDay2;
    private TextView tvForecastDate2;
    private ImageView ivForecastWeatherImage3;
    private TextView tvForecastHigh3;
    private TextView tvForecastLow3;
    private TextView tvForecastText3;
    private TextView tvForecastDay3;
    private TextView tvForecastDate3;
    private ImageView ivForecastWeatherImage4;
    private TextView tvForecastHigh4;
    private TextView tvForecastLow4;
    private TextView tvForecastText4;
    private TextView tvForecastDay4;
    private TextView tvForecastDate4;
    private ImageView ivForecastWeatherImage5;
    private TextView tvForecastHigh5;
    private TextView tvForecastLow5;
    private TextView tvForecastText5;
    private TextView tvForecastDay5;
    private TextView tvForecastDate5;
    private ImageView ivForecastWeatherImage6;
    private TextView tvForecastHigh6;
    private TextView tvForecastLow6;
    private TextView tvForecastText6;
    private TextView tvForecastDay6;
    private TextView tvForecastDate6;
    private ImageView ivForecastWeatherImage7;
    private TextView tvForecastHigh7;
    private TextView tvForecastLow7;
    private TextView tvForecastText7;
    private TextView tvForecastDay7;
    private TextView tvForecastDate7;
    private ImageView ivForecastWeatherImage8;
    private TextView tvForecastHigh8;
    private TextView tvForecastLow8;
    private TextView tvForecastText8;
    private TextView tvForecastDay8;
    private TextView tvForecastDate8;
    private ImageView ivForecastWeatherImage9;
    private TextView tvForecastHigh9;
    private TextView tvForecastLow9;
    private TextView tvForecastText9;
    private TextView tvForecastDay9;
    private TextView tvForecastDate9;
    private ImageView ivForecastWeatherImage10;
    private TextView tvForecastHigh10;
    private TextView tvForecastLow10;
    private TextView tvForecastText10;
    private TextView tvForecastDay10;
    private TextView tvForecastDate10;
    /**
     * Container for the extra forecast slots; onClick10D shows it and onClick5D sets it to GONE so
     * it also stops taking layout space.
     */
    private LinearLayout llExtendedForecast;
    /**
     * Five-day tab label; its colour marks which of the two views is active.
     */
    private TextView tv5d;
    /**
     * Ten-day tab label, coloured opposite to tv5d.
     */
    private TextView tv10d;
    /**
     * Shows the raw timezone id, or "-" when no usable id is stored.
     */
    private TextView tvTZID;
    /**
     * Shows the formatted day and date in the location's timezone.
     */
    private TextView tvTZDate;
    /**
     * Shows hour, minute and the mUnit suffix in the location's timezone.
     */
    private TextView tvTZTime;


    /**
     * Chooses the hour pattern and the suffix from the device's 24-hour setting and, in 12-hour
     * mode, from the AM_PM field of the given calendar. It reads mAM and mPM, so initTimezone must
     * assign them first. The parameter hides the field of the same name; callers pass the field.
     */
    private void determineAMPM(Calendar calTimezoned)
    {
        // 1 stands for morning and 2 for afternoon; the starting value 1 is always overwritten in
        // the 12-hour branch and unused in the 24-hour branch.
        int timeofDay = 1;
        String mUnitTemp;
        // The device setting is read through the application context, so the result follows the
        // system clock preference and not anything stored for the weather location.
        if(DateFormat.is24HourFormat(getApplicationContext()))
        {
            mHourFormat = FORMAT_24_HOURS;
            // In 24-hour mode no morning or afternoon marker is needed, so the fixed text "HR"
            // follows the time, e.g. 15:30 shows as "15:30 HR".
            mUnitTemp = "HR";
        }
        else
        {
            mHourFormat = FORMAT_12_HOURS;
            // Calendar.AM_PM is AM for hours 0 to 11 and PM for 12 to 23 in the calendar's own
            // timezone; at 15:30 local time it is PM, so timeofDay becomes 2.
            if (calTimezoned.get(Calendar.AM_PM) == Calendar.AM){
                timeofDay = 1;
            }else{
                timeofDay = 2;
            }

            // Continuing the 15:30 example, timeofDay 2 selects mPM, and setUI later shows "03:30
            // PM" with the "hh" pattern.
            mUnitTemp = timeofDay == 1 ? mAM : mPM;
        }
        // The result is written to the field only here, after both branches, so mUnit always
        // reflects the most recent call.
        mUnit = mUnitTemp;
    }

    /**
     * Prepares the date and time patterns and the AM/PM strings for the timezone clock. It relies
     * on calTimezoned being assigned before the call, which setUI does immediately before invoking
     * it.
     */
    private void initTimezone()
    {
        // The AM/PM strings come from the default locale's DateFormatSymbols; the array is indexed
        // by Calendar.AM and Calendar.PM, which are 0 and 1.
        String amPm[] = (new DateFormatSymbols()).getAmPmStrings();
        // Both date patterns are string resources, so the displayed date form can differ per
        // locale without code changes.
        mDateNoFormat = getString(R.string.date_no_format);
        mDateDayFormat = getString(R.string.date_day_format);
        // Uppercasing uses the default locale, so a locale marker such as "am" becomes "AM" before
        // it is shown.
        mAM = amPm[Calendar.AM].toUpperCase();
        mPM = amPm[Calendar.PM].toUpperCase();
        // Must come after the two assignments above, since determineAMPM copies mAM or mPM into
        // mUnit.
        determineAMPM(calTimezoned);
        // The minute pattern does not depend on the 24-hour setting, so it is set unconditionally.
        mMinuteFormat = FORMAT_MINUTE;
    }
    /**
     * Binds every view field to its id in the layout set by onCreate. It must run after
     * setContentView; before that, findViewById has no content to search, and every field would
     * stay null.
     */
    private void initUI() {
        ivWeatherImage = (ImageView) findViewById(R.id.ivWeatherImage);
        tvWeatherTemp = (TextView) findViewById(R.id.tvWeatherTemp);
        tvWeatherInfo = (TextView) findViewById(R.id.tvWeatherInfo);
        tvWeatherCity = (TextView) findViewById(R.id.tvWeatherCity);
        tvWeatherCountry = (TextView) findViewById(R.id.tvWeatherCountry);
        tvWindDirection = (TextView) findViewById(R.id.tvWindDirection);
        tvWindSpeed = (TextView) findViewById(R.id.tvWindSpeed);
        tvHumidity = (TextView) findViewById(R.id.tvHumidity);
        tvVisibility = (TextView) findViewById(R.id.tvVisibility);
        tvPressure = (TextView) findViewById(R.id.tvPressure);
        tvSunrise = (TextView) findViewById(R.id.tvSunrise);
        tvSunset = (TextView) findViewById(R.id.tvSunset);
        tvRefresh = (TextView) findViewById(R.id.tvRefresh);

        // The four layouts whose visibility or background setUI changes according to the data.
        llBase = (LinearLayout) findViewById(R.id.llBase);
        llNothing = (LinearLayout) findViewById(R.id.llNothing);
        llWeatherDetails = (LinearLayout) findViewById(R.id.llWeatherDetails);
        llForecast = (LinearLayout) findViewById(R.id.llForecast);

        // First forecast slot; the nine blocks that follow bind slots 2 to 10 with the same
        // pattern of ids ending in the slot number.
        ivForecastWeatherImage = (ImageView) findViewById(R.id.ivForecastWeatherImage);
        tvForecastHigh = (TextView) findViewById(R.id.tvForecastHigh);
        tvForecastLow = (TextView) findViewById(R.id.tvForecastLow);
        tvForecastText = (TextView) findViewById(R.id.tvForecastText);
        tvForecastDay = (TextView) findViewById(R.id.tvForecastDay);
        tvForecastDate = (TextView) findViewById(R.id.tvForecastDate);

        ivForecastWeatherImage2 = (ImageView) findViewById(R.id.ivForecastWeatherImage2);
        tvForecastHigh2 = (TextView) findViewById(R.id.tvForecastHigh2);
        tvForecastLow2 = (TextView) findViewById(R.id.tvForecastLow2);
        tvForecastText2 = (TextView) findViewById(R.id.tvForecastText2);
        tvForecastDay2 = (TextView) findViewById(R.id.tvForecastDay2);
        tvForecastDate2 = (TextView) findViewById(R.id.tvForecastDate2);

        ivForecastWeatherImage3 = (ImageView) findViewById(R.id.ivForecastWeatherImage3);
        tvForecastHigh3 = (TextView) findViewById(R.id.tvForecastHigh3);
        tvForecastLow3 = (TextView) findViewById(R.id.tvForecastLow3);
        tvForecastText3 = (TextView) findViewById(R.id.tvForecastText3);
        tvForecastDay3 = (TextView) findViewById(R.id.tvForecastDay3);
        tvForecastDate3 = (TextView) findViewById(R.id.tvForecastDate3);

        ivForecastWeatherImage4 = (ImageView) findViewById(R.id.ivForecastWeatherImage4);
        tvForecastHigh4 = (TextView) findViewById(R.id.tvForecastHigh4);
        tvForecastLow4 = (TextView) findViewById(R.id.tvForecastLow4);
        tvForecastText4 = (TextView) findViewById(R.id.tvForecastText4);
        tvForecastDay4 = (TextView) findViewById(R.id.tvForecastDay4);
        tvForecastDate4 = (TextView) findViewById(R.id.tvForecastDate4);

        ivForecastWeatherImage5 = (ImageView) findViewById(R.id.ivForecastWeatherImage5);
        tvForecastHigh5 = (TextView) findViewById(R.id.tvForecastHigh5);
        tvForecastLow5 = (TextView) findViewById(R.id.tvForecastLow5);
        tvForecastText5 = (TextView) findViewById(R.id.tvForecastText5);
        tvForecastDay5 = (TextView) findViewById(R.id.tvForecastDay5);
        tvForecastDate5 = (TextView) findViewById(R.id.tvForecastDate5);

        ivForecastWeatherImage6 = (ImageView) findViewById(R.id.ivForecastWeatherImage6);
        tvForecastHigh6 = (TextView) findViewById(R.id.tvForecastHigh6);
        tvForecastLow6 = (TextView) findViewById(R.id.tvForecastLow6);
        tvForecastText6 = (TextView) findViewById(R.id.tvForecastText6);
        tvForecastDay6 = (TextView) findViewById(R.id.tvForecastDay6);
        tvForecastDate6 = (TextView) findViewById(R.id.tvForecastDate6);

        ivForecastWeatherImage7 = (ImageView) findViewById(R.id.ivForecastWeatherImage7);
        tvForecastHigh7 = (TextView) findViewById(R.id.tvForecastHigh7);
        tvForecastLow7 = (TextView) findViewById(R.id.tvForecastLow7);
        tvForecastText7 = (TextView) findViewById(R.id.tvForecastText7);
        tvForecastDay7 = (TextView) findViewById(R.id.tvForecastDay7);
        tvForecastDate7 = (TextView) findViewById(R.id.tvForecastDate7);

        ivForecastWeatherImage8 = (ImageView) findViewById(R.id.ivForecastWeatherImage8);
        tvForecastHigh8 = (TextView) findViewById(R.id.tvForecastHigh8);
        tvForecastLow8 = (TextView) findViewById(R.id.tvForecastLow8);
        tvForecastText8 = (TextView) findViewById(R.id.tvForecastText8);
        tvForecastDay8 = (TextView) findViewById(R.id.tvForecastDay8);
        tvForecastDate8 = (TextView) findViewById(R.id.tvForecastDate8);

        ivForecastWeatherImage9 = (ImageView) findViewById(R.id.ivForecastWeatherImage9);
        tvForecastHigh9 = (TextView) findViewById(R.id.tvForecastHigh9);
        tvForecastLow9 = (TextView) findViewById(R.id.tvForecastLow9);
        tvForecastText9 = (TextView) findViewById(R.id.tvForecastText9);
        tvForecastDay9 = (TextView) findViewById(R.id.tvForecastDay9);
        tvForecastDate9 = (TextView) findViewById(R.id.tvForecastDate9);

        ivForecastWeatherImage10 = (ImageView) findViewById(R.id.ivForecastWeatherImage10);
        tvForecastHigh10 = (TextView) findViewById(R.id.tvForecastHigh10);
        tvForecastLow10 = (TextView) findViewById(R.id.tvForecastLow10);
        tvForecastText10 = (TextView) findViewById(R.id.tvForecastText10);
        tvForecastDay10 = (TextView) findViewById(R.id.tvForecastDay10);
        tvForecastDate10 = (TextView) findViewById(R.id.tvForecastDate10);

        // Bound here so the two tab handlers can show or hide the extra forecast slots.
        llExtendedForecast = (LinearLayout) findViewById(R.id.llExtendedForecast);

        // The two tab labels recoloured by onClick5D and onClick10D.
        tv5d = (TextView) findViewById(R.id.tv5d);
        tv10d = (TextView) findViewById(R.id.tv10d);

        // Timezone views filled at the end of setUI, either with formatted values or with "-".
        tvTZID = (TextView) findViewById(R.id.tvTZID);
        tvTZDate = (TextView) findViewById(R.id.tvTZDate);
        tvTZTime = (TextView) findViewById(R.id.tvTZTime);
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs. It
     * reveals the extended forecast and makes the ten-day label white and the five-day label gray.
     */
    public void onClick10D(View v) {
        llExtendedForecast.setVisibility(View.VISIBLE);
        // Colours come from resources, so the highlight shades are changed in the colour resources
        // rather than here.
        tv5d.setTextColor(getResources().getColor(R.color.my_gray));
        tv10d.setTextColor(getResources().getColor(R.color.my_white));
    }

    /**
     * Reverse of onClick10D: hides the extended forecast with GONE and makes the five-day label
     * white and the ten-day label gray.
     */
    public void onClick5D(View v) {
        llExtendedForecast.setVisibility(View.GONE);
        tv5d.setTextColor(getResources().getColor(R.color.my_white));
        tv10d.setTextColor(getResources().getColor(R.color.my_gray));
    }

    /**
     * Starts a new fetch for the current location mode. Mode 0 searches again for the stored place
     * by name; mode 1 uses the last known device location; any other mode value starts nothing.
     * Both tasks report back through listener objects built with this activity.
     */
    public void onClickRefresh(View v){
        // Local alias passed to the task constructor and to execute.
        final Context context = this;
        // 0: fixed location, searched again by city / region / country
        if (Utility.getFollowLocation(context) == 0) {
            // Unit letter passed to the search; it stays "c" for any temperature preference other
            // than 1.
            String unit = "c";
            if (Utility.getUserTempUnit(this) == 0) {
                unit = "c";
            } else if (Utility.getUserTempUnit(this) == 1) {
                // Preference 1 sends "f", matching setUI's use of 1 for Fahrenheit.
                unit = "f";
            }
            // The stored location id and timezone id are passed along with the query so the task
            // receives the current identifiers of the place.
            String woeid = UtilityWeather.getWOEID(this);
            String timezoneid = UtilityWeather.getTimezoneID(this);
            // For a city "Paris", region "Ile-de-France" and country "France", the query is
            // "Paris, Ile-de-France, France"; a stored "-" in any part is joined in as it stands.
            String query = UtilityWeather.getCity(this) + ", " + UtilityWeather.getRegion(this) + ", " + UtilityWeather.getCountry(this);
            // The three listener objects receive the task's cancel, pre-execute and post-execute
            // callbacks, each built with a reference to this activity.
            TaskSearchLocation taskSearchLocation = new TaskSearchLocation(this, false,
                    new WeatherDetailsFull$TaskSearchLocationCancelledListener(this),
                    new WeatherDetailsFull$TaskSearchLocationPreExecuteListener(this),
                    new WeatherDetailsFull$TaskSearchLocationPostExecuteListener(this));
            // Arguments go in the order context, query, unit, woeid, timezoneid; a task that reads
            // them by position depends on this order.
            taskSearchLocation.execute(context, query, unit, woeid, timezoneid);
        // 1: follow the last known location
        } else if (Utility.getFollowLocation(this) == 1) {
            // Mode 1 uses the last known device location, so no query or unit is assembled here.
            TaskLastKnownLocation t = new TaskLastKnownLocation(context, false,
                    new WeatherDetailsFull$TaskLastKnownLocationCancelledListener(this),
                    new WeatherDetailsFull$TaskLastKnownLocationPreExecuteListener(this),
                    new WeatherDetailsFull$TaskLastKnownLocationPostExecuteListener(this));
            // Any exception thrown while starting the task is caught; the user then sees the
            // automatic-location failure message and the task is cancelled.
            try {
                t.execute(context);
            } catch (Exception e) {
                // The dialog text is the msg_fail_auto_location string resource, shown against
                // this activity.
                Utility.showDialogError(WeatherDetailsFull.this, getResources().getString(R.string.msg_fail_auto_location));
                // Cancelling with true allows interruption of a task that is already running.
                t.cancel(true);
            }
        }
    }

    /**
     * Lifecycle entry point; the steps below must keep their order for the screen to be built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflates the weather_details layout that initUI searches for its ids.
        setContentView(R.layout.weather_details);
        // Binds views first, because setUI writes into every bound field.
        initUI();
        // Fills the screen once from stored data; nothing here re-runs setUI after a refresh task
        // finishes.
        setUI();
    }

    /**
     * Fills every view from stored weather data in four steps: main icon, then either the no-data
     * placeholder or converted current values and ten forecast slots, then the timezone clock.
     * Each value is read through UtilityWeather on demand rather than cached in fields.
     */
    public void setUI()
    {
        // update the weather details to textviews and imageview
        int weatherCode = Integer.parseInt(UtilityWeather.getCode(this));
        // This icon lookup runs before the "-" check below, so the stored code is parsed even when
        // there is no weather data; a non-numeric code throws NumberFormatException here, as
        // nothing in this method catches it.
        Log.d(TAG, "Weather Code is " + weatherCode);
        // The theme number picks one of nine tables; the switch has no default, so a theme outside
        // 0 to 8 leaves the icon the layout already shows.
        switch (Utility.getSelectedThemes(this)) {
            case 0: {
                // A code of 32 under theme 0 resolves to R.drawable.w32; the cast turns the raw
                // map's Object into the int resource id.
                ivWeatherImage.setImageResource((Integer) mWeatherImg.get(weatherCode));
                break;
            }
            case 1: {
                ivWeatherImage.setImageResource((Integer) mWeatherImgTheme1.get(weatherCode));
                break;
            }
            case 2: {
                ivWeatherImage.setImageResource((Integer) mWeatherImgTheme2.get(weatherCode));
                break;
            }
            case 3: {
                ivWeatherImage.setImageResource((Integer) mWeatherImgTheme3.get(weatherCode));
                break;
            }
            case 4: {
                ivWeatherImage.setImageResource((Integer) mWeatherImgTheme4.get(weatherCode));
                break;
            }
            case 5: {
                ivWeatherImage.setImageResource((Integer) mWeatherImgTheme5.get(weatherCode));
                break;
            }
            case 6: {
                ivWeatherImage.setImageResource((Integer) mWeatherImg_6.get(weatherCode));
                break;
            }
            case 7: {
                ivWeatherImage.setImageResource((Integer) mWeatherImg_7.get(weatherCode));
                break;
            }
            case 8: {
                ivWeatherImage.setImageResource((Integer) mWeatherImg_8.get(weatherCode));
                break;
            }
        }

        // A stored temperature of "-" is the marker for missing data; the comparison ignores case,
        // and every detail view gets a placeholder instead.
        if (UtilityWeather.getTemp(this).equalsIgnoreCase("-")){
            tvWeatherTemp.setText("N/A");
            tvWeatherInfo.setText("-");
            tvWeatherCity.setText("-");
            tvWeatherCountry.setText("-");
            tvWindDirection.setText("-");
            tvWindSpeed.setText("-");
            tvHumidity.setText("-");
            tvVisibility.setText("-");
            tvPressure.setText("-");
            tvSunrise.setText("-");
            tvSunset.setText("-");
            // With no data the refresh label is blanked, since there is no update time to
            // describe.
            tvRefresh.setText("");
            // The placeholder replaces both the details and the forecast layouts; the forecast
            // slots are left untouched in this branch.
            llNothing.setVisibility(View.VISIBLE);
            llWeatherDetails.setVisibility(View.GONE);
            llForecast.setVisibility(View.GONE);
        }else{
            // Defaults for the display strings. If the temperature preference is neither 0 nor 1,
            // neither branch below runs, and the screen shows "-° C", "- km/h", "- km" and "- mb".
            String temp = "-";
            String tempUnit = "C";
            String windSpeed = "-";
            String windSpeedUnit = "km/h";
            String visibility = "-";
            String visibilityUnit = "km";
            String pressure = "-";
            String pressureUnit = "mb";

            // Forecast highs start as "-" so a slot whose value fails to parse still shows a dash,
            // e.g. "-°C".
            String tempHigh = "-";
            String tempHigh2 = "-";
            String tempHigh3 = "-";
            String tempHigh4 = "-";
            String tempHigh5 = "-";
            String tempHigh6 = "-";
            String tempHigh7 = "-";
            String tempHigh8 = "-";
            String tempHigh9 = "-";
            String tempHigh10 = "-";

            // Forecast lows use the same "-" fallback as the highs.
            String tempLow = "-";
            String tempLow2 = "-";
            String tempLow3 = "-";
            String tempLow4 = "-";
            String tempLow5 = "-";
            String tempLow6 = "-";
            String tempLow7 = "-";
            String tempLow8 = "-";
            String tempLow9 = "-";
            String tempLow10 = "-";

            // first we should filter with temp unit (0: Celsius, 1: Fahrenheit)
            if (Utility.getUserTempUnit(this) == 0) {
                // Celsius branch. Temperatures are parsed as int, so a stored value such as "21.5"
                // throws, the empty catch leaves temp as "-", and the label reads "-° C".
                try{
                    int tempInt = Integer.parseInt(UtilityWeather.getTemp(this));
                    // The stored unit tells whether conversion is needed: "C" or "c" is shown as
                    // is, and any other unit string goes through convertF2C.
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        temp = String.valueOf(tempInt);
                    else
                        temp = String.valueOf(UtilityWeather.convertF2C(tempInt));
                }catch (NumberFormatException nfe){}
                // The label is set to "C" even when parsing failed, so the unit always matches the
                // chosen preference.
                tempUnit = "C";

                try{
                    // Wind speed is parsed as double, and String.valueOf adds a decimal part, so a
                    // stored "10" in km/h is shown as "10.0 km/h".
                    double windSpeedInt = Double.parseDouble(UtilityWeather.getWindSpeed(this));
                    // Only the exact unit text "km/h", ignoring case, skips conversion; any other
                    // stored speed unit is run through convertMph2Kph.
                    if (UtilityWeather.getSpeedUnit(this).equalsIgnoreCase("km/h"))
                        windSpeed = String.valueOf(windSpeedInt);
                    else
                        windSpeed = String.valueOf(UtilityWeather.convertMph2Kph(windSpeedInt));
                }catch (NumberFormatException nfe){}
                // Set regardless of parse success, so a failed parse shows "- km/h".
                windSpeedUnit = "km/h";

                try{
                    // Visibility is parsed as double, like wind speed, so a stored "16" with unit
                    // "km" displays as "16.0 km".
                    double visibilityInt = Double.parseDouble(UtilityWeather.getVisibility(this));
                    // Any stored distance unit other than "km" is converted with convertMph2Kph
                    // before display.
                    if (UtilityWeather.getDistUnit(this).equalsIgnoreCase("km"))
                        visibility = String.valueOf(visibilityInt);
                    else
                        visibility = String.valueOf(UtilityWeather.convertMph2Kph(visibilityInt));
                }catch (NumberFormatException nfe){}
                // Unit label fixed to kilometres in the Celsius branch.
                visibilityUnit = "km";

                try{
                    // Pressure is parsed as double; a stored "1015" in millibars displays as
                    // "1015.0 mb".
                    double pressInt = Double.parseDouble(UtilityWeather.getPressure(this));
                    // Any stored pressure unit other than "mb" is converted with
                    // convertInch2Milibar.
                    if (UtilityWeather.getPressUnit(this).equalsIgnoreCase("mb"))
                        pressure = String.valueOf(pressInt);
                    else
                        pressure = String.valueOf(UtilityWeather.convertInch2Milibar(pressInt));
                }catch (NumberFormatException nfe){}
                // Unit label fixed to millibars in the Celsius branch, whatever the stored unit.
                pressureUnit = "mb";

                try {
                    // First-day high; the stored current-conditions temperature unit decides
                    // conversion for every forecast day, so all ten slots are converted the same
                    // way.
                    int tempHigheInt = Integer.parseInt(UtilityWeather.getForecastHigh(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh = String.valueOf(tempHigheInt);
                    else
                        tempHigh = String.valueOf(UtilityWeather.convertF2C(tempHigheInt));
                } catch (NumberFormatException nfe) {}

                try {
                    // First-day low, parsed and converted exactly like the high; a failure leaves
                    // "-".
                    int tempLowInt = Integer.parseInt(UtilityWeather.getForecastLow(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow = String.valueOf(tempLowInt);
                    else
                        tempLow = String.valueOf(UtilityWeather.convertF2C(tempLowInt));
                } catch (NumberFormatException nfe) {}

                try{
                    // Slot 2 high: a stored "75" with unit "F" goes through convertF2C, while "24"
                    // with unit "C" is kept as "24".
                    int tempHigheInt2 = Integer.parseInt(UtilityWeather.getForecastHigh2(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh2 = String.valueOf(tempHigheInt2);
                    else
                        tempHigh2 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt2));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 2 low, handled like the high; the repeated blocks below differ only in
                    // the getter and the target variable.
                    int tempLowInt2 = Integer.parseInt(UtilityWeather.getForecastLow2(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow2 = String.valueOf(tempLowInt2);
                    else
                        tempLow2 = String.valueOf(UtilityWeather.convertF2C(tempLowInt2));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 3 high, Celsius conversion rule as above.
                    int tempHigheInt3 = Integer.parseInt(UtilityWeather.getForecastHigh3(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh3 = String.valueOf(tempHigheInt3);
                    else
                        tempHigh3 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt3));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 3 low.
                    int tempLowInt3 = Integer.parseInt(UtilityWeather.getForecastLow3(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow3 = String.valueOf(tempLowInt3);
                    else
                        tempLow3 = String.valueOf(UtilityWeather.convertF2C(tempLowInt3));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 4 high.
                    int tempHigheInt4 = Integer.parseInt(UtilityWeather.getForecastHigh4(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh4 = String.valueOf(tempHigheInt4);
                    else
                        tempHigh4 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt4));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 4 low.
                    int tempLowInt4 = Integer.parseInt(UtilityWeather.getForecastLow4(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow4 = String.valueOf(tempLowInt4);
                    else
                        tempLow4 = String.valueOf(UtilityWeather.convertF2C(tempLowInt4));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 5 high, the last slot outside the extended forecast section.
                    int tempHigheInt5 = Integer.parseInt(UtilityWeather.getForecastHigh5(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh5 = String.valueOf(tempHigheInt5);
                    else
                        tempHigh5 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt5));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 5 low.
                    int tempLowInt5 = Integer.parseInt(UtilityWeather.getForecastLow5(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow5 = String.valueOf(tempLowInt5);
                    else
                        tempLow5 = String.valueOf(UtilityWeather.convertF2C(tempLowInt5));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 6 high, the first value that appears in the extended forecast layout.
                    int tempHigheInt6 = Integer.parseInt(UtilityWeather.getForecastHigh6(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh6 = String.valueOf(tempHigheInt6);
                    else
                        tempHigh6 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt6));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 6 low.
                    int tempLowInt6 = Integer.parseInt(UtilityWeather.getForecastLow6(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow6 = String.valueOf(tempLowInt6);
                    else
                        tempLow6 = String.valueOf(UtilityWeather.convertF2C(tempLowInt6));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 7 high.
                    int tempHigheInt7 = Integer.parseInt(UtilityWeather.getForecastHigh7(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh7 = String.valueOf(tempHigheInt7);
                    else
                        tempHigh7 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt7));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 7 low.
                    int tempLowInt7 = Integer.parseInt(UtilityWeather.getForecastLow7(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow7 = String.valueOf(tempLowInt7);
                    else
                        tempLow7 = String.valueOf(UtilityWeather.convertF2C(tempLowInt7));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 8 high.
                    int tempHigheInt8 = Integer.parseInt(UtilityWeather.getForecastHigh8(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh8 = String.valueOf(tempHigheInt8);
                    else
                        tempHigh8 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt8));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 8 low.
                    int tempLowInt8 = Integer.parseInt(UtilityWeather.getForecastLow8(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow8 = String.valueOf(tempLowInt8);
                    else
                        tempLow8 = String.valueOf(UtilityWeather.convertF2C(tempLowInt8));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 9 high.
                    int tempHigheInt9 = Integer.parseInt(UtilityWeather.getForecastHigh9(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh9 = String.valueOf(tempHigheInt9);
                    else
                        tempHigh9 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt9));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 9 low.
                    int tempLowInt9 = Integer.parseInt(UtilityWeather.getForecastLow9(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow9 = String.valueOf(tempLowInt9);
                    else
                        tempLow9 = String.valueOf(UtilityWeather.convertF2C(tempLowInt9));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 10 high, the last forecast day shown.
                    int tempHigheInt10 = Integer.parseInt(UtilityWeather.getForecastHigh10(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempHigh10 = String.valueOf(tempHigheInt10);
                    else
                        tempHigh10 = String.valueOf(UtilityWeather.convertF2C(tempHigheInt10));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 10 low; after this block all twenty forecast strings are final for the
                    // Celsius preference.
                    int tempLowInt10 = Integer.parseInt(UtilityWeather.getForecastLow10(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        tempLow10 = String.valueOf(tempLowInt10);
                    else
                        tempLow10 = String.valueOf(UtilityWeather.convertF2C(tempLowInt10));
                }catch (NumberFormatException nfe){}
            } else if (Utility.getUserTempUnit(this) == 1) {
                // Fahrenheit branch, the mirror of the Celsius one: values already in "F" pass
                // through, and anything else goes through convertC2F. A parse failure again leaves
                // "-".
                try{
                    int tempInt = Integer.parseInt(UtilityWeather.getTemp(this));
                    // A stored "21" with unit "C" is shown as convertC2F(21); a stored "70" with
                    // unit "F" is shown as "70".
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        temp = String.valueOf(tempInt);
                    else
                        temp = String.valueOf(UtilityWeather.convertC2F(tempInt));
                }catch (NumberFormatException nfe){}
                // Label "F" is set even when the value stayed "-".
                tempUnit = "F";

                try{
                    // Wind speed as double; a stored "6" in mph shows as "6.0 mph".
                    double windSpeedInt = Double.parseDouble(UtilityWeather.getWindSpeed(this));
                    // Only "mph", ignoring case, passes through; other stored speed units go
                    // through convertKph2Mph.
                    if (UtilityWeather.getSpeedUnit(this).equalsIgnoreCase("mph"))
                        windSpeed = String.valueOf(windSpeedInt);
                    else
                        windSpeed = String.valueOf(UtilityWeather.convertKph2Mph(windSpeedInt));
                }catch (NumberFormatException nfe){}
                // Unit label fixed to miles per hour in this branch.
                windSpeedUnit = "mph";

                try{
                    // Visibility as double, e.g. "10" in "mi" shows as "10.0 mi".
                    double visibilityInt = Double.parseDouble(UtilityWeather.getVisibility(this));
                    // Any stored distance unit other than "mi" is converted with convertKph2Mph.
                    if (UtilityWeather.getDistUnit(this).equalsIgnoreCase("mi"))
                        visibility = String.valueOf(visibilityInt);
                    else
                        visibility = String.valueOf(UtilityWeather.convertKph2Mph(visibilityInt));
                }catch (NumberFormatException nfe){}
                // Unit label fixed to miles.
                visibilityUnit = "mi";

                try{
                    // Pressure as double, e.g. "29.9" in "in" shows as "29.9 in".
                    double pressInt = Double.parseDouble(UtilityWeather.getPressure(this));
                    // Any stored pressure unit other than "in" is converted with
                    // convertMilibar2Inch.
                    if (UtilityWeather.getPressUnit(this).equalsIgnoreCase("in"))
                        pressure = String.valueOf(pressInt);
                    else
                        pressure = String.valueOf(UtilityWeather.convertMilibar2Inch(pressInt));
                }catch (NumberFormatException nfe){}
                // Unit label fixed to inches in the Fahrenheit branch.
                pressureUnit = "in";

                try {
                    // First-day high for the Fahrenheit preference, converted only when the stored
                    // unit is not "F".
                    int tempHigheInt = Integer.parseInt(UtilityWeather.getForecastHigh(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh = String.valueOf(tempHigheInt);
                    else
                        tempHigh = String.valueOf(UtilityWeather.convertC2F(tempHigheInt));
                } catch (NumberFormatException nfe) {}

                try {
                    // First-day low, same rule.
                    int tempLowInt = Integer.parseInt(UtilityWeather.getForecastLow(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow = String.valueOf(tempLowInt);
                    else
                        tempLow = String.valueOf(UtilityWeather.convertC2F(tempLowInt));
                } catch (NumberFormatException nfe) {}

                try{
                    // Slot 2 high; the blocks through slot 10 repeat this pattern with their own
                    // getters.
                    int tempHigheInt2 = Integer.parseInt(UtilityWeather.getForecastHigh2(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh2 = String.valueOf(tempHigheInt2);
                    else
                        tempHigh2 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt2));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 2 low.
                    int tempLowInt2 = Integer.parseInt(UtilityWeather.getForecastLow2(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow2 = String.valueOf(tempLowInt2);
                    else
                        tempLow2 = String.valueOf(UtilityWeather.convertC2F(tempLowInt2));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 3 high.
                    int tempHigheInt3 = Integer.parseInt(UtilityWeather.getForecastHigh3(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh3 = String.valueOf(tempHigheInt3);
                    else
                        tempHigh3 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt3));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 3 low.
                    int tempLowInt3 = Integer.parseInt(UtilityWeather.getForecastLow3(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow3 = String.valueOf(tempLowInt3);
                    else
                        tempLow3 = String.valueOf(UtilityWeather.convertC2F(tempLowInt3));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 4 high.
                    int tempHigheInt4 = Integer.parseInt(UtilityWeather.getForecastHigh4(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh4 = String.valueOf(tempHigheInt4);
                    else
                        tempHigh4 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt4));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 4 low.
                    int tempLowInt4 = Integer.parseInt(UtilityWeather.getForecastLow4(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow4 = String.valueOf(tempLowInt4);
                    else
                        tempLow4 = String.valueOf(UtilityWeather.convertC2F(tempLowInt4));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 5 high.
                    int tempHigheInt5 = Integer.parseInt(UtilityWeather.getForecastHigh5(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh5 = String.valueOf(tempHigheInt5);
                    else
                        tempHigh5 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt5));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 5 low.
                    int tempLowInt5 = Integer.parseInt(UtilityWeather.getForecastLow5(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow5 = String.valueOf(tempLowInt5);
                    else
                        tempLow5 = String.valueOf(UtilityWeather.convertC2F(tempLowInt5));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 6 high.
                    int tempHigheInt6 = Integer.parseInt(UtilityWeather.getForecastHigh6(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh6 = String.valueOf(tempHigheInt6);
                    else
                        tempHigh6 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt6));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 6 low.
                    int tempLowInt6 = Integer.parseInt(UtilityWeather.getForecastLow6(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow6 = String.valueOf(tempLowInt6);
                    else
                        tempLow6 = String.valueOf(UtilityWeather.convertC2F(tempLowInt6));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 7 high.
                    int tempHigheInt7 = Integer.parseInt(UtilityWeather.getForecastHigh7(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh7 = String.valueOf(tempHigheInt7);
                    else
                        tempHigh7 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt7));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 7 low.
                    int tempLowInt7 = Integer.parseInt(UtilityWeather.getForecastLow7(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow7 = String.valueOf(tempLowInt7);
                    else
                        tempLow7 = String.valueOf(UtilityWeather.convertC2F(tempLowInt7));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 8 high.
                    int tempHigheInt8 = Integer.parseInt(UtilityWeather.getForecastHigh8(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh8 = String.valueOf(tempHigheInt8);
                    else
                        tempHigh8 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt8));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 8 low.
                    int tempLowInt8 = Integer.parseInt(UtilityWeather.getForecastLow8(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow8 = String.valueOf(tempLowInt8);
                    else
                        tempLow8 = String.valueOf(UtilityWeather.convertC2F(tempLowInt8));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 9 high.
                    int tempHigheInt9 = Integer.parseInt(UtilityWeather.getForecastHigh9(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh9 = String.valueOf(tempHigheInt9);
                    else
                        tempHigh9 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt9));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 9 low.
                    int tempLowInt9 = Integer.parseInt(UtilityWeather.getForecastLow9(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow9 = String.valueOf(tempLowInt9);
                    else
                        tempLow9 = String.valueOf(UtilityWeather.convertC2F(tempLowInt9));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 10 high.
                    int tempHigheInt10 = Integer.parseInt(UtilityWeather.getForecastHigh10(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempHigh10 = String.valueOf(tempHigheInt10);
                    else
                        tempHigh10 = String.valueOf(UtilityWeather.convertC2F(tempHigheInt10));
                }catch (NumberFormatException nfe){}

                try{
                    // Slot 10 low; after this block every forecast string is final for the
                    // Fahrenheit preference.
                    int tempLowInt10 = Integer.parseInt(UtilityWeather.getForecastLow10(this));
                    if (UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        tempLow10 = String.valueOf(tempLowInt10);
                    else
                        tempLow10 = String.valueOf(UtilityWeather.convertC2F(tempLowInt10));
                }catch (NumberFormatException nfe){}
            }

            // The current temperature has a space before the unit, as in "21° C", while the
            // forecast labels below omit it, as in "18°C".
            tvWeatherTemp.setText(temp + "° " + tempUnit);
            // Condition text is shown exactly as stored, without any conversion.
            tvWeatherInfo.setText(UtilityWeather.getText(this));

            // Location mode 1 labels the place by geocoded suburb and town; every other mode uses
            // the stored city and region.
            if (Utility.getFollowLocation(this) == 1) {
                // A suburb of "-" or empty falls back to the town alone; otherwise a suburb "Soho"
                // and town "London" show as "Soho, London".
                if (UtilityWeather.getGeoLocalitySuburb(this).equalsIgnoreCase("-") || UtilityWeather.getGeoLocalitySuburb(this).equalsIgnoreCase("")) {
                    tvWeatherCity.setText(UtilityWeather.getGeoLocalityTown(this));
                } else {
                    tvWeatherCity.setText(UtilityWeather.getGeoLocalitySuburb(this) + ", " + UtilityWeather.getGeoLocalityTown(this));
                }
            } else {
                // Same fallback for a fixed place: city "Lyon" with region "-" shows "Lyon", and
                // with region "Rhone" shows "Lyon, Rhone".
                if (UtilityWeather.getRegion(this).equalsIgnoreCase("-") || UtilityWeather.getRegion(this).equalsIgnoreCase("")) {
                    tvWeatherCity.setText(UtilityWeather.getCity(this));
                } else {
                    tvWeatherCity.setText(UtilityWeather.getCity(this) + ", " + UtilityWeather.getRegion(this));
                }
            }

            // Country is shown as stored, in either location mode.
            tvWeatherCountry.setText(UtilityWeather.getCountry(this));

            // Defaults to 0 degrees so degToCardinal still gets a number when the stored direction
            // is not numeric.
            double windDeg = 0d;
            try{
                // Parse failures are swallowed; windDeg then stays 0 while the raw text is still
                // displayed.
                windDeg = Double.parseDouble(UtilityWeather.getWindDirection(this));
            }catch (NumberFormatException nfe){}

            // The raw stored direction is shown first, with the cardinal name in brackets, e.g.
            // "225° (" + degToCardinal(225) + ")"; a stored "-" gives "-° (" + degToCardinal(0) +
            // ")".
            tvWindDirection.setText(UtilityWeather.getWindDirection(this) + "° ("+UtilityWeather.degToCardinal(windDeg)+")");
            // Uses the value and unit chosen in the unit branch above.
            tvWindSpeed.setText(windSpeed+ " " + windSpeedUnit);
            // Humidity is shown as stored, followed by " %".
            tvHumidity.setText(UtilityWeather.getHumidity(this) + " %");
            // Visibility value and unit from the unit branch, e.g. "10.0 km".
            tvVisibility.setText(visibility + " " + visibilityUnit);
            // Pressure value and unit from the unit branch, e.g. "1015.0 mb".
            tvPressure.setText(pressure + " " + pressureUnit);
            // Sunrise and sunset strings are shown as stored, with no timezone conversion.
            tvSunrise.setText(UtilityWeather.getSunrise(this));
            tvSunset.setText(UtilityWeather.getSunset(this));
            // PrettyTime formats a date relative to now, producing phrases such as "3 minutes
            // ago".
            PrettyTime prettyTime = new PrettyTime();
            // The stored update date is a string, turned into a Date by String2Date before
            // PrettyTime formats it.
            tvRefresh.setText("Last Refresh : " + prettyTime.format(UtilityWeather.String2Date(UtilityWeather.getLastUpdateDate(this))));
            // Reverses the no-data layout: hides the placeholder and shows details and forecast.
            llNothing.setVisibility(View.GONE);
            llWeatherDetails.setVisibility(View.VISIBLE);
            llForecast.setVisibility(View.VISIBLE);

            // update the first forecast
            int ForecastCode = Integer.parseInt(UtilityWeather.getForecastCode(this));
            // The first forecast code is parsed outside any try, so a non-numeric stored code ends
            // setUI with NumberFormatException before the slot is filled.
            Log.d(TAG, "Forecast Weather Code is " + ForecastCode);
            // The theme is read again for this slot; as with the main icon, a theme outside 0 to 8
            // leaves the slot's icon unchanged.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImg.get(ForecastCode));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImg_6.get(ForecastCode));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImg_7.get(ForecastCode));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage.setImageResource((Integer) mWeatherImg_8.get(ForecastCode));
                    break;
                }
            }
            // High and low are joined to the same unit letter as the current temperature, e.g.
            // "18°C".
            tvForecastHigh.setText(tempHigh + "°" + tempUnit);
            tvForecastLow.setText(tempLow + "°" + tempUnit);
            // Forecast text and day name are displayed as stored.
            tvForecastText.setText(UtilityWeather.getForecastText(this));
            tvForecastDay.setText(UtilityWeather.getForecastDay(this));
            // The stored date goes through Utility.getOnlyDate before display, so this slot shows
            // whatever form that helper returns.
            tvForecastDate.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate(this)));

            // update the second forecast
            int ForecastCode2 = Integer.parseInt(UtilityWeather.getForecastCode2(this));
            // Second slot; same steps as the first, with the numbered getters and views.
            Log.d(TAG, "Forecast Weather Code 2 is " + ForecastCode2);
            // Theme lookup for slot 2; the selected table must contain ForecastCode2.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImg.get(ForecastCode2));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode2));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode2));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode2));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode2));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode2));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImg_6.get(ForecastCode2));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImg_7.get(ForecastCode2));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage2.setImageResource((Integer) mWeatherImg_8.get(ForecastCode2));
                    break;
                }
            }
            // Slot 2 high and low, with the unit letter from the preference branch.
            tvForecastHigh2.setText(tempHigh2 + "°" + tempUnit);
            tvForecastLow2.setText(tempLow2 + "°" + tempUnit);
            tvForecastText2.setText(UtilityWeather.getForecastText2(this));
            tvForecastDay2.setText(UtilityWeather.getForecastDay2(this));
            // Slot 2 date, reduced through getOnlyDate.
            tvForecastDate2.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate2(this)));

            // update the third forecast
            int ForecastCode3 = Integer.parseInt(UtilityWeather.getForecastCode3(this));
            // Third slot, parsed and logged like the others.
            Log.d(TAG, "Forecast Weather Code 3 is " + ForecastCode3);
            // Theme lookup for slot 3.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImg.get(ForecastCode3));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode3));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode3));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode3));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode3));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode3));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImg_6.get(ForecastCode3));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImg_7.get(ForecastCode3));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage3.setImageResource((Integer) mWeatherImg_8.get(ForecastCode3));
                    break;
                }
            }
            // Slot 3 temperatures.
            tvForecastHigh3.setText(tempHigh3 + "°" + tempUnit);
            tvForecastLow3.setText(tempLow3 + "°" + tempUnit);
            tvForecastText3.setText(UtilityWeather.getForecastText3(this));
            tvForecastDay3.setText(UtilityWeather.getForecastDay3(this));
            // Slot 3 date.
            tvForecastDate3.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate3(this)));

            // update the fourth forecast
            int ForecastCode4 = Integer.parseInt(UtilityWeather.getForecastCode4(this));
            // Fourth slot.
            Log.d(TAG, "Forecast Weather Code 4 is " + ForecastCode4);
            // Theme lookup for slot 4.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImg.get(ForecastCode4));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode4));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode4));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode4));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode4));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode4));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImg_6.get(ForecastCode4));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImg_7.get(ForecastCode4));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage4.setImageResource((Integer) mWeatherImg_8.get(ForecastCode4));
                    break;
                }
            }
            // Slot 4 temperatures.
            tvForecastHigh4.setText(tempHigh4 + "°" + tempUnit);
            tvForecastLow4.setText(tempLow4 + "°" + tempUnit);
            tvForecastText4.setText(UtilityWeather.getForecastText4(this));
            tvForecastDay4.setText(UtilityWeather.getForecastDay4(this));
            // Slot 4 date.
            tvForecastDate4.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate4(this)));

            // update the fifth forecast
            int ForecastCode5 = Integer.parseInt(UtilityWeather.getForecastCode5(this));
            // Fifth slot, the last outside the extended forecast container.
            Log.d(TAG, "Forecast Weather Code 5 is " + ForecastCode5);
            // Theme lookup for slot 5.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImg.get(ForecastCode5));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode5));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode5));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode5));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode5));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode5));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImg_6.get(ForecastCode5));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImg_7.get(ForecastCode5));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage5.setImageResource((Integer) mWeatherImg_8.get(ForecastCode5));
                    break;
                }
            }
            // Slot 5 temperatures.
            tvForecastHigh5.setText(tempHigh5 + "°" + tempUnit);
            tvForecastLow5.setText(tempLow5 + "°" + tempUnit);
            tvForecastText5.setText(UtilityWeather.getForecastText5(this));
            tvForecastDay5.setText(UtilityWeather.getForecastDay5(this));
            // Slot 5 date.
            tvForecastDate5.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate5(this)));

            // update the sixth forecast
            int ForecastCode6 = Integer.parseInt(UtilityWeather.getForecastCode6(this));
            // Sixth slot; from here on the views are filled even while llExtendedForecast is
            // hidden, so switching tabs needs no refresh.
            Log.d(TAG, "Forecast Weather Code 6 is " + ForecastCode6);
            // Theme lookup for slot 6.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImg.get(ForecastCode6));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode6));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode6));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode6));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode6));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode6));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImg_6.get(ForecastCode6));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImg_7.get(ForecastCode6));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage6.setImageResource((Integer) mWeatherImg_8.get(ForecastCode6));
                    break;
                }
            }
            // Slot 6 temperatures.
            tvForecastHigh6.setText(tempHigh6 + "°" + tempUnit);
            tvForecastLow6.setText(tempLow6 + "°" + tempUnit);
            tvForecastText6.setText(UtilityWeather.getForecastText6(this));
            tvForecastDay6.setText(UtilityWeather.getForecastDay6(this));
            // Slot 6 date.
            tvForecastDate6.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate6(this)));

            // update the seventh forecast
            int ForecastCode7 = Integer.parseInt(UtilityWeather.getForecastCode7(this));
            // Seventh slot.
            Log.d(TAG, "Forecast Weather Code 7 is " + ForecastCode7);
            // Theme lookup for slot 7.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImg.get(ForecastCode7));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode7));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode7));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode7));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode7));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode7));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImg_6.get(ForecastCode7));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImg_7.get(ForecastCode7));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage7.setImageResource((Integer) mWeatherImg_8.get(ForecastCode7));
                    break;
                }
            }
            // Slot 7 temperatures.
            tvForecastHigh7.setText(tempHigh7 + "°" + tempUnit);
            tvForecastLow7.setText(tempLow7 + "°" + tempUnit);
            tvForecastText7.setText(UtilityWeather.getForecastText7(this));
            tvForecastDay7.setText(UtilityWeather.getForecastDay7(this));
            // Slot 7 date.
            tvForecastDate7.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate7(this)));

            // update the eighth forecast
            int ForecastCode8 = Integer.parseInt(UtilityWeather.getForecastCode8(this));
            // Eighth slot.
            Log.d(TAG, "Forecast Weather Code 8 is " + ForecastCode8);
            // Theme lookup for slot 8.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImg.get(ForecastCode8));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode8));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode8));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode8));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode8));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode8));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImg_6.get(ForecastCode8));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImg_7.get(ForecastCode8));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage8.setImageResource((Integer) mWeatherImg_8.get(ForecastCode8));
                    break;
                }
            }
            // Slot 8 temperatures.
            tvForecastHigh8.setText(tempHigh8 + "°" + tempUnit);
            tvForecastLow8.setText(tempLow8 + "°" + tempUnit);
            tvForecastText8.setText(UtilityWeather.getForecastText8(this));
            tvForecastDay8.setText(UtilityWeather.getForecastDay8(this));
            // Slot 8 date.
            tvForecastDate8.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate8(this)));

            // update the ninth forecast
            int ForecastCode9 = Integer.parseInt(UtilityWeather.getForecastCode9(this));
            // Ninth slot.
            Log.d(TAG, "Forecast Weather Code 9 is " + ForecastCode9);
            // Theme lookup for slot 9.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImg.get(ForecastCode9));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode9));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode9));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode9));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode9));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode9));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImg_6.get(ForecastCode9));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImg_7.get(ForecastCode9));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage9.setImageResource((Integer) mWeatherImg_8.get(ForecastCode9));
                    break;
                }
            }
            // Slot 9 temperatures.
            tvForecastHigh9.setText(tempHigh9 + "°" + tempUnit);
            tvForecastLow9.setText(tempLow9 + "°" + tempUnit);
            tvForecastText9.setText(UtilityWeather.getForecastText9(this));
            tvForecastDay9.setText(UtilityWeather.getForecastDay9(this));
            // Slot 9 date.
            tvForecastDate9.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate9(this)));

            // update the tenth forecast
            int ForecastCode10 = Integer.parseInt(UtilityWeather.getForecastCode10(this));
            // Tenth and last slot.
            Log.d(TAG, "Forecast Weather Code 10 is " + ForecastCode10);
            // Theme lookup for slot 10; this is the eleventh theme switch in setUI, counting the
            // main icon.
            switch (Utility.getSelectedThemes(this)) {
                case 0: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImg.get(ForecastCode10));
                    break;
                }
                case 1: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImgTheme1.get(ForecastCode10));
                    break;
                }
                case 2: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImgTheme2.get(ForecastCode10));
                    break;
                }
                case 3: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImgTheme3.get(ForecastCode10));
                    break;
                }
                case 4: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImgTheme4.get(ForecastCode10));
                    break;
                }
                case 5: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImgTheme5.get(ForecastCode10));
                    break;
                }
                case 6: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImg_6.get(ForecastCode10));
                    break;
                }
                case 7: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImg_7.get(ForecastCode10));
                    break;
                }
                case 8: {
                    ivForecastWeatherImage10.setImageResource((Integer) mWeatherImg_8.get(ForecastCode10));
                    break;
                }
            }
            // Slot 10 temperatures.
            tvForecastHigh10.setText(tempHigh10 + "°" + tempUnit);
            tvForecastLow10.setText(tempLow10 + "°" + tempUnit);
            tvForecastText10.setText(UtilityWeather.getForecastText10(this));
            tvForecastDay10.setText(UtilityWeather.getForecastDay10(this));
            // Slot 10 date; this ends the data branch, and the timezone section below runs in both
            // branches.
            tvForecastDate10.setText(Utility.getOnlyDate(UtilityWeather.getForecastDate10(this)));
        }

        // local time of the weather location's timezone
        if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this)) && !"N/A".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))) {
            // Runs only for a timezone id that is neither empty nor "N/A", compared ignoring case.
            // The calendar has to be assigned before initTimezone, because determineAMPM reads its
            // AM_PM field.
            calTimezoned = UtilityWeather.getTimezoneTime(getApplicationContext(), TAG);
            // Rebuilds the patterns and the AM/PM suffix on every setUI call, so a changed device
            // 24-hour setting shows on the next fill.
            initTimezone();
            // Shows the timezone id as stored.
            tvTZID.setText(UtilityWeather.getTimezoneID(this));
            // Day text from the date_day_format resource; this same text decides the weekend
            // background below.
            CharSequence mDate = DateFormat.format(mDateDayFormat, calTimezoned);
            // Date text from the date_no_format resource, shown after the day and a comma.
            CharSequence mDateNo = DateFormat.format(mDateNoFormat, calTimezoned);
            // Hour and minute are formatted separately and joined with a colon, so the suffix
            // logic stays in determineAMPM.
            CharSequence mTimeHour = DateFormat.format(mHourFormat, calTimezoned);
            CharSequence mTimeMinute = DateFormat.format(mMinuteFormat, calTimezoned);
            // Joins day and date as "day, date", e.g. "SAT, " followed by the date text.
            tvTZDate.setText(mDate + ", " + mDateNo);
            // At 15:30 local time this reads "03:30 PM" in 12-hour mode and "15:30 HR" in 24-hour
            // mode.
            tvTZTime.setText(mTimeHour + ":" + mTimeMinute + " " + mUnit);
            // The background changes only when the formatted day text equals "SAT" or "SUN",
            // ignoring case, so it depends on date_day_format producing such abbreviations.
            if ("SAT".equalsIgnoreCase(mDate.toString()) || "SUN".equalsIgnoreCase(mDate.toString())) {
                // Weekend background.
                llBase.setBackgroundResource(R.drawable.bg_color);
            } else {
                // Weekday background, also used whenever the day text matches neither
                // abbreviation.
                llBase.setBackgroundResource(R.drawable.bg);
            }
        } else {
            // With no usable timezone id, all three timezone views show "-" and the background is
            // left unchanged.
            tvTZID.setText("-");
            tvTZDate.setText("-");
            tvTZTime.setText("-");
        }
    }
}
