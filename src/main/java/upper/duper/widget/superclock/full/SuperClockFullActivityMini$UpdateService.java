/*
 * Renders the mini widget. update builds one RemoteViews from preferences, the current time,
 * stored weather and the battery values kept in static fields of SuperClockFullActivityMini, then
 * pushes it with per-instance click targets to each placed widget. Starts, configuration changes
 * and the receiver's time and battery broadcasts each call reinit before update, so formats and
 * the AM/PM unit are fresh. When stored weather is older than the auto-refresh period, update
 * calls execAutoRefresh; its asynchronous tasks chain through listeners and, on success, call the
 * provider's onUpdate, which starts this service again.
 */
package upper.duper.widget.superclock.full;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.location.TaskLastKnownLocation;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.UtilityWeather;

/**
 * Service that redraws the mini SuperClock widget through RemoteViews
 * on time, time zone and battery changes.
 */
public final class SuperClockFullActivityMini$UpdateService extends
        Service {

    // Hour format for a 12-hour clock.
    private static final String FORMAT_12_HOURS = "hh";

    // Hour format for a 24-hour clock.
    private static final String FORMAT_24_HOURS = "kk";

    // Two-digit minute format.
    private static final String FORMAT_MINUTE = "mm";

    // Log tag
    private static final String TAG = "S.C.F.A.M.";

    // Receives the time, time zone and battery broadcasts.
    private final BroadcastReceiver mTimeChangedReceiver = new SuperClockFullActivityMiniUpdateServiceTimeReceiver(
            this);

    // The broadcasts that trigger a redraw of the widget.
    private static final IntentFilter sIntentFilter = new IntentFilter();

    // The calendar used to format the current time.
    private Calendar mCalendar;

    // A string that represents the format for two digits
    // of the minute value.
    private String mMinuteFormat;

    // A string that represents the format for two digits
    // of the hour value.
    private String mHourFormat;

    // Upper-cased "AM" and "PM" strings of the default locale.
    private String mAM, mPM;

    // The unit as returned in getAmPmStrings(), and modified to
    // show an empty string in the case of a 24-hour clock.
    private String mUnit;

    // Format of the date number shown in the calendar circle.
    private String mDateNoFormat;

    // Format of the weekday shown in the calendar circle.
    private String mDateDayFormat;

    /**
     * Format for the calendar day header. It is loaded from a string resource in reinit and
     * applied to mCalendar in update to fill tvCalDayHeader.
     */
    private String mCalDayHeaderFormat;

    /**
     * Loaded in reinit like mCalDayHeaderFormat, but used to fill tvCalDateHeader.
     */
    private String mCalDateHeaderFormat;

    /**
     * Action that the provider sets, together with this app's package, on the intents that start
     * this service.
     */
    static final String ACTION_UPDATE = "upper.duper.widget.superclock.full.action.UPDATE.mini";

    /**
     * Starts an asynchronous weather refresh chosen by the follow-location preference. Setting 0
     * searches by the saved city, region and country. Setting 1 asks for the last known location,
     * whose listener chain goes on to a geo lookup and then the same kind of search. Any other
     * value starts nothing. Preferences are read from this service, while the tasks run with the
     * given context; update passes the service itself.
     */
    private void execAutoRefresh(final Context context) {
        final int tempUnit = Utility.getUserTempUnit(this);
        String unit;
        // Preference 1 selects Fahrenheit ("f"); 0 and every unknown value fall back to Celsius
        // ("c").
        switch (tempUnit) {
        case 1:
            unit = "f";
            break;
        case 0:
        default:
            unit = "c";
            break;
        }
        // The saved id and time zone are passed to the search unchanged, alongside the city text.
        final String woeid = UtilityWeather.getWOEID(this);
        final String timezone = UtilityWeather.getTimezoneID(this);
        // The search text is "city, region, country"; saved values X, Y and Z give "X, Y, Z".
        final String cityName = UtilityWeather.getCity(this) + ", "
                + UtilityWeather.getRegion(this) + ", "
                + UtilityWeather.getCountry(this);
        final int followLoc = Utility.getFollowLocation(this);
        switch (followLoc) {
        case 0: {
            final TaskSearchLocation task = new TaskSearchLocation(context,
                    true,
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationCancelledListener(
                            this),
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPreExecuteListener(
                            this),
                    new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPostExecuteListener(
                            this));
            task.execute(context, cityName, unit, woeid, timezone);
        }
            break;
        case 1: {
            final TaskLastKnownLocation task = new TaskLastKnownLocation(
                    context, true,
                    new SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationCancelledListener(
                            this),
                    new SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPreExecuteListener(
                            this),
                    new SuperClockFullActivityMini$UpdateService$TaskLastKnownLocationPostExecuteListener(
                            this));
            // If starting the location task throws, the task is cancelled and the saved-location
            // search runs instead with the same values. Follow-location is then stored as 0, so
            // later refreshes skip the location task.
            try {
                task.execute(context);
            } catch (final Exception e) {
                // Fall back to the saved location and stop following.
                task.cancel(true);
                final TaskSearchLocation searchTask = new TaskSearchLocation(context,
                        true,
                        new SuperClockFullActivityMini$UpdateService$TaskSearchLocationCancelledListener(
                                this),
                        new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPreExecuteListener(
                                this),
                        new SuperClockFullActivityMini$UpdateService$TaskSearchLocationPostExecuteListener(
                                this));
                searchTask.execute(context, cityName, unit, woeid,
                        timezone);
                Utility.setFollowLocation(0, this);
            }
        }
            break;
        }
    }

    /**
     * Resolves the dial image by name. The dial-style preference 0 to 3 picks none, standard,
     * classic or military, and the colour name goes before "_mini"; style 2 with "sky" looks up
     * superclock_dial_classic_sky_mini. A style outside 0 to 3 returns -1, and a name with no
     * matching drawable makes getIdentifier return 0.
     */
    public static int getClockDial(final Context context, final String colourName) {
        int drawableToUse = 0;
        switch (upper.duper.widget.superclock.full.lib.Utility
                .getClockDial(context)) {
        case 0:
            drawableToUse = context
                    .getResources()
                    .getIdentifier(
                            "superclock_dial_none_" + colourName + "_mini",
                            "drawable", context.getPackageName());
            break;
        case 1:
            drawableToUse = context
                    .getResources()
                    .getIdentifier(
                            "superclock_dial_standard_" + colourName
                                    + "_mini", "drawable",
                            context.getPackageName());
            break;
        case 2:
            drawableToUse = context.getResources().getIdentifier(
                    "superclock_dial_classic_" + colourName + "_mini",
                    "drawable", context.getPackageName());
            break;
        case 3:
            drawableToUse = context.getResources().getIdentifier(
                    "superclock_dial_military_" + colourName + "_mini",
                    "drawable", context.getPackageName());
            break;
        default:
            return -1;
        }
        return drawableToUse;
    }

    /* package */void reinit() {
        // Rebuilds all formats, the calendar and the AM/PM unit. mUnit is fixed here from the hour
        // at this moment and update does not recompute it, which is why each redraw path in this
        // service and its receiver calls reinit first.
        final DateFormatSymbols formatSymbols = new DateFormatSymbols();
        // The AM/PM names come from the default locale, so a locale change takes effect only after
        // reinit runs again.
        final String[] ampm = formatSymbols.getAmPmStrings();
        mDateNoFormat = getString(R.string.wd_date_actual);
        mDateDayFormat = getString(R.string.wd_date_day);
        mCalDayHeaderFormat = getString(R.string.super_calendar_1xabbr_frag);
        mCalDateHeaderFormat = getString(R.string.super_calendar_date_abbr_frag);

        // Creates a new calendar in the current default time zone. An instance kept from before a
        // zone change would still carry the old zone, so reinit replaces it.
        mCalendar = Calendar.getInstance();

        // Calendar.AM and Calendar.PM are 0 and 1, so they index the two-element array directly.
        mAM = ampm[Calendar.AM].toUpperCase();
        mPM = ampm[Calendar.PM].toUpperCase();

        // 24-hour mode uses "kk" and no unit. 12-hour mode uses "hh" and takes the unit from the
        // current half of the day, so 14:05 gives mPM and 09:30 gives mAM.
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            mHourFormat = FORMAT_24_HOURS;
            mUnit = "";
        } else {
            mHourFormat = FORMAT_12_HOURS;
            mUnit = (mCalendar.get(Calendar.AM_PM) != Calendar.PM) ? mAM : mPM;
        }
        mMinuteFormat = FORMAT_MINUTE;
    }

    /**
     * Picks the dial colour name from the clock-colour preference (0 barbie, 1 blood, 2 cheese, 3
     * grape, 4 grass, 5 pumpkin, 6 sky, 7 snow, 8 teal), then sets the dial image through
     * getClockDial. Any other value keeps the empty name.
     */
    public static void setClockDial(final Context context, RemoteViews updateViews) {
        String colourName = "";
        switch (upper.duper.widget.superclock.full.lib.Utility
                .getClockColor(context)) {
        case 3:
            colourName = "grape";
            break;
        case 4:
            colourName = "grass";
            break;
        case 1:
            colourName = "blood";
            break;
        case 5:
            colourName = "pumpkin";
            break;
        case 2:
            colourName = "cheese";
            break;
        case 6:
            colourName = "sky";
            break;
        case 0:
            colourName = "barbie";
            break;
        case 7:
            colourName = "snow";
            break;
        case 8:
            colourName = "teal";
            break;
        }
        updateViews.setInt(R.id.ivDial, "setImageResource",
                getClockDial(context, colourName));
    }

    /**
     * Sets the mini background from the background preference. 0 uses superclock_mini, and 1 to 4
     * append _carbon, _hexa, _steel or _trans, so 2 gives superclock_mini_hexa. Values outside 0
     * to 4 get no suffix, the same as 0.
     */
    public static void setClockDrawable(final Context context,
            final RemoteViews updateViews) {
        String suffix = "";
        final int background = upper.duper.widget.superclock.full.lib.Utility
                .getClockBackground(context);
        if (background == 0)
            suffix = "";
        else if (background == 1)
            suffix = "_carbon";
        else if (background == 2)
            suffix = "_hexa";
        else if (background == 3)
            suffix = "_steel";
        else if (background == 4)
            suffix = "_trans";
        updateViews.setInt(R.id.ivMiniBackground, "setImageResource", context
                .getResources().getIdentifier(
                        "superclock_mini" + suffix, "drawable",
                        context.getPackageName()));
    }

    /**
     * Sets the background of the given view to the inner circle matching the clock colour, using
     * the same index-to-colour mapping as setClockDial. An unknown colour sets nothing and leaves
     * the layout's own background.
     */
    public static void setInnerCircle(final Context context,
            final RemoteViews updateViews, final int innerCircleToUse) {
        switch (upper.duper.widget.superclock.full.lib.Utility
                .getClockColor(context)) {
        case 3:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_grape);
            break;
        case 4:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_grass);
            break;
        case 1:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_blood);
            break;
        case 5:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_pumpkin);
            break;
        case 2:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_cheese);
            break;
        case 6:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_sky);
            break;
        case 0:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_barbie);
            break;
        case 7:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_snow);
            break;
        case 8:
            updateViews.setInt(innerCircleToUse, "setBackgroundResource",
                    R.drawable.inner_circle_teal);
            break;
        }
    }

    /**
     * Builds one RemoteViews for the whole widget and sends it to each placed instance. The steps,
     * in order: format time and dates from mCalendar; set the background and dial; choose the
     * header; fill the left, right and bottom circles; write the clock, city, zone and alarm
     * texts; colour the calendar; draw the battery from the arguments; show the weather, which may
     * start a refresh; attach click targets per instance. reinit must have run first, because the
     * formats and mCalendar are set only there.
     */
    void update(final int tempBattLevel, final boolean tempBattFlashing, final String tempBattStatus) {
        upper.duper.widget.superclock.full.lib.Utility
                .getScreenDetails(getApplicationContext());
        // Moves the calendar to now on each call. The hour and minute texts below come from this,
        // while mUnit keeps the value computed by reinit.
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        // date_day is used again further down to detect weekends for the calendar header colour.
        final CharSequence date_no = DateFormat.format(mDateNoFormat,
                mCalendar);
        final CharSequence date_day = DateFormat.format(mDateDayFormat,
                mCalendar);
        final CharSequence minute = DateFormat.format(mMinuteFormat, mCalendar);
        final CharSequence hour = DateFormat.format(mHourFormat, mCalendar);
        final CharSequence calDayHeader = DateFormat.format(mCalDayHeaderFormat,
                mCalendar);
        final CharSequence calDateHeader = DateFormat.format(
                mCalDateHeaderFormat, mCalendar);

        // Which header line is shown, if any.
        final int headerDisplay = upper.duper.widget.superclock.full.lib.Utility
                .getHeaderDisplay(this);

        // Update the widget frontend.
        RemoteViews updateViews = new RemoteViews(getPackageName(),
                R.layout.super_clock_full_activity_mini);

        // The background and dial come first. Both look up drawables by name from preferences, so
        // an unmatched name resolves to 0.
        setClockDrawable(getApplicationContext(), updateViews);
        setClockDial(getApplicationContext(), updateViews);

        // Values 1 to 6 show exactly one of the six header views: weekday, date, next alarm,
        // locality, tvTereHeader or country. 0 hides all six, and any other value leaves the
        // layout's default visibility.
        switch (headerDisplay) {
        case 0:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 1:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.VISIBLE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 2:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.VISIBLE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 3:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.VISIBLE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 4:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews
                    .setViewVisibility(R.id.tvGeoLocalityHeader, View.VISIBLE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 5:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.VISIBLE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.GONE);
            break;
        case 6:
            updateViews.setViewVisibility(R.id.tvWeekdayHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvDateHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvNextAlarmHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvGeoLocalityHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvTereHeader, View.GONE);
            updateViews.setViewVisibility(R.id.tvCountryHeader, View.VISIBLE);
            break;
        }

        // Circle choices are strings compared without regard to case. A choice matching none of
        // the known types leaves that wrapper empty, its placeholder visible and its type string
        // "".
        final String leftCircle = upper.duper.widget.superclock.full.lib.Utility
                .getLeftCircle(this);
        final String rightCircle = upper.duper.widget.superclock.full.lib.Utility
                .getRightCircle(this);
        final String bottomCircle = upper.duper.widget.superclock.full.lib.Utility
                .getBottomCircle(this);
        // These record what each circle shows. They later decide which view receives each
        // shortcut, and stay "" for an unknown choice.
        String leftCircleType = "";
        String rightCircleType = "";
        String bottomCircleType = "";

        // Clears the wrapper and shows its placeholder before the branches below. addView appends,
        // so without the clear the chosen layout would sit next to any children already in the
        // wrapper.
        updateViews.removeAllViews(R.id.flLeftCircleWrapper);
        updateViews.setViewVisibility(R.id.llLeftCircleDummy, View.VISIBLE);

        // With "none" the placeholder is hidden as well, so that slot shows nothing.
        if ("none".equalsIgnoreCase(leftCircle)) {
            updateViews.removeAllViews(R.id.flLeftCircleWrapper);
            updateViews.setViewVisibility(R.id.llLeftCircleDummy, View.GONE);
            leftCircleType = "none";
        } else if ("calendar".equalsIgnoreCase(leftCircle)) {
            // Each type adds its own pretemp layout. The views inside it (calendar, battery and
            // weather texts and images) are filled by id further down.
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_calendar_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "calendar";
        } else if ("battery".equalsIgnoreCase(leftCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_battery_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "battery";
        } else if ("weather".equalsIgnoreCase(leftCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weather_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "weather";
        } else if ("weather & temp".equalsIgnoreCase(leftCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weatherandtemp_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "weather & temp";
        } else if ("time zoned".equalsIgnoreCase(leftCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_timezoned_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "time zoned";
            // The zone clock is drawn only when a zone id is stored and is neither "" nor "N/A".
            // Otherwise the face is hidden, its placeholder is shown and the inner circle is
            // coloured.
            if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                    && !"N/A".equalsIgnoreCase(UtilityWeather
                            .getTimezoneID(this))) {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.GONE);
                // Hour and minute are formatted with the clock's own formats and parsed back. In
                // 12-hour mode, 14:07 in that zone gives "02" and "07", drawn as 2 and 7.
                final Calendar tzCalendar = UtilityWeather.getTimezoneTime(
                        getApplicationContext(), TAG);
                final CharSequence tzMinute = DateFormat.format(mMinuteFormat,
                        tzCalendar);
                final CharSequence tzHour = DateFormat.format(mHourFormat,
                        tzCalendar);

                updateViews.setImageViewBitmap(
                        R.id.ivLeftClockFace,
                        upper.duper.widget.superclock.full.lib.Utility
                                .generateAnalogClock(
                                        getApplicationContext(),
                                        Integer.parseInt(tzHour.toString()),
                                        Integer.parseInt(tzMinute.toString())));
            } else {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftClockFaceInnerCircle);
            }
        } else if ("next alarm".equalsIgnoreCase(leftCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_nextalarm_pretemp);
            updateViews.addView(R.id.flLeftCircleWrapper, preTempViews);
            leftCircleType = "next alarm";

            // The system's formatted next alarm may be null when no alarm is set. Null is mapped
            // to ""; any other value is upper-cased before parsing.
            String nextAlarm = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            if (nextAlarm == null) {
                nextAlarm = "";
            } else {
                nextAlarm = nextAlarm.toUpperCase();
            }

            // With no alarm, the alarm face is hidden and its placeholder is shown with the
            // coloured inner circle.
            if ("".equalsIgnoreCase(nextAlarm)) {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftAlarmInnerCircle);
            } else {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.GONE);
                // Hour is the two characters before the colon, minute the two after it.
                final int indexOfColon = nextAlarm.indexOf(":");
                // For "MON 7:30 AM" the colon is at index 5, so beforeColon is " 7", then "7", and
                // afterColon is "30"; the face shows 7:30. The text needs two characters before
                // the colon and two digits after it. Otherwise substring or parseInt throws and
                // update stops there.
                final String beforeColon = nextAlarm.substring(indexOfColon - 2,
                        indexOfColon).replace(" ", "");
                final String afterColon = nextAlarm.substring(indexOfColon + 1,
                        indexOfColon + 3);
                final int nextAlarmHour = Integer.parseInt(beforeColon);
                final int nextAlarmMinute = Integer.parseInt(afterColon);
                updateViews
                        .setImageViewBitmap(
                                R.id.ivLeftAlarm,
                                upper.duper.widget.superclock.full.lib.Utility
                                        .generateAnalogClock(
                                                getApplicationContext(),
                                                nextAlarmHour, nextAlarmMinute));
            }
        }

        // The right circle goes through the same steps as the left. Its zoned and alarm branches
        // write the same view ids as the left ones, because each pretemp layout is the same file
        // whichever wrapper holds it.
        updateViews.removeAllViews(R.id.flRightCircleWrapper);
        updateViews.setViewVisibility(R.id.llRightCircleDummy, View.VISIBLE);

        if ("none".equalsIgnoreCase(rightCircle)) {
            updateViews.removeAllViews(R.id.flRightCircleWrapper);
            updateViews.setViewVisibility(R.id.llRightCircleDummy, View.GONE);
            rightCircleType = "none";
        } else if ("calendar".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_calendar_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "calendar";
        } else if ("battery".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_battery_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "battery";
        } else if ("weather".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weather_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "weather";
        } else if ("weather & temp".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weatherandtemp_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "weather & temp";
        } else if ("time zoned".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_timezoned_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "time zoned";
            if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                    && !"N/A".equalsIgnoreCase(UtilityWeather
                            .getTimezoneID(this))) {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.GONE);
                final Calendar tzCalendar = UtilityWeather.getTimezoneTime(
                        getApplicationContext(), TAG);
                final CharSequence tzMinute = DateFormat.format(mMinuteFormat,
                        tzCalendar);
                final CharSequence tzHour = DateFormat.format(mHourFormat,
                        tzCalendar);

                updateViews.setImageViewBitmap(
                        R.id.ivLeftClockFace,
                        upper.duper.widget.superclock.full.lib.Utility
                                .generateAnalogClock(
                                        getApplicationContext(),
                                        Integer.parseInt(tzHour.toString()),
                                        Integer.parseInt(tzMinute.toString())));
            } else {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftClockFaceInnerCircle);
            }
        } else if ("next alarm".equalsIgnoreCase(rightCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_nextalarm_pretemp);
            updateViews.addView(R.id.flRightCircleWrapper, preTempViews);
            rightCircleType = "next alarm";

            String nextAlarm = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            if (nextAlarm == null) {
                nextAlarm = "";
            } else {
                nextAlarm = nextAlarm.toUpperCase();
            }

            if ("".equalsIgnoreCase(nextAlarm)) {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftAlarmInnerCircle);
            } else {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.GONE);
                final int indexOfColon = nextAlarm.indexOf(":");
                final String beforeColon = nextAlarm.substring(indexOfColon - 2,
                        indexOfColon).replace(" ", "");
                final String afterColon = nextAlarm.substring(indexOfColon + 1,
                        indexOfColon + 3);
                final int nextAlarmHour = Integer.parseInt(beforeColon);
                final int nextAlarmMinute = Integer.parseInt(afterColon);
                updateViews
                        .setImageViewBitmap(
                                R.id.ivLeftAlarm,
                                upper.duper.widget.superclock.full.lib.Utility
                                        .generateAnalogClock(
                                                getApplicationContext(),
                                                nextAlarmHour, nextAlarmMinute));
            }
        }

        // The bottom circle uses the same steps and view ids as the right circle, applied to the
        // bottom wrapper and placeholder.
        updateViews.removeAllViews(R.id.flBottomCircleWrapper);
        updateViews.setViewVisibility(R.id.llBottomCircleDummy, View.VISIBLE);

        if ("none".equalsIgnoreCase(bottomCircle)) {
            updateViews.removeAllViews(R.id.flBottomCircleWrapper);
            updateViews.setViewVisibility(R.id.llBottomCircleDummy, View.GONE);
            bottomCircleType = "none";
        } else if ("calendar".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_calendar_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "calendar";
        } else if ("battery".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_battery_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "battery";
        } else if ("weather".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weather_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "weather";
        } else if ("weather & temp".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_weatherandtemp_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "weather & temp";
        } else if ("time zoned".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_timezoned_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "time zoned";
            if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                    && !"N/A".equalsIgnoreCase(UtilityWeather
                            .getTimezoneID(this))) {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.GONE);
                final Calendar tzCalendar = UtilityWeather.getTimezoneTime(
                        getApplicationContext(), TAG);
                final CharSequence tzMinute = DateFormat.format(mMinuteFormat,
                        tzCalendar);
                final CharSequence tzHour = DateFormat.format(mHourFormat,
                        tzCalendar);

                updateViews.setImageViewBitmap(
                        R.id.ivLeftClockFace,
                        upper.duper.widget.superclock.full.lib.Utility
                                .generateAnalogClock(
                                        getApplicationContext(),
                                        Integer.parseInt(tzHour.toString()),
                                        Integer.parseInt(tzMinute.toString())));
            } else {
                updateViews.setViewVisibility(R.id.ivLeftClockFace, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftClockFaceDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftClockFaceInnerCircle);
            }
        } else if ("next alarm".equalsIgnoreCase(bottomCircle)) {
            final RemoteViews preTempViews = new RemoteViews(getPackageName(),
                    R.layout.super_clock_full_activity_mini_circle_nextalarm_pretemp);
            updateViews.addView(R.id.flBottomCircleWrapper, preTempViews);
            bottomCircleType = "next alarm";

            String nextAlarm = Settings.System.getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
            if (nextAlarm == null) {
                nextAlarm = "";
            } else {
                nextAlarm = nextAlarm.toUpperCase();
            }

            if ("".equalsIgnoreCase(nextAlarm)) {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.GONE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), updateViews,
                        R.id.ivLeftAlarmInnerCircle);
            } else {
                updateViews.setViewVisibility(R.id.ivLeftAlarm, View.VISIBLE);
                updateViews.setViewVisibility(R.id.llLeftAlarmDummy, View.GONE);
                final int indexOfColon = nextAlarm.indexOf(":");
                final String beforeColon = nextAlarm.substring(indexOfColon - 2,
                        indexOfColon).replace(" ", "");
                final String afterColon = nextAlarm.substring(indexOfColon + 1,
                        indexOfColon + 3);
                final int nextAlarmHour = Integer.parseInt(beforeColon);
                final int nextAlarmMinute = Integer.parseInt(afterColon);
                updateViews
                        .setImageViewBitmap(
                                R.id.ivLeftAlarm,
                                upper.duper.widget.superclock.full.lib.Utility
                                        .generateAnalogClock(
                                                getApplicationContext(),
                                                nextAlarmHour, nextAlarmMinute));
            }
        }

        // The minute text carries its own separator, so 9:05 shows hour "09" and minute " : 05".
        updateViews.setTextViewText(R.id.tvHour, hour);
        updateViews.setTextViewText(R.id.tvMinute, " : " + minute);
        updateViews.setTextViewText(R.id.tvUnit, mUnit);

        // All three clock texts are set to the white text colour on each redraw.
        updateViews.setTextColor(R.id.tvHour,
                getResources().getColor(R.color.SuperClockWhiteTextColor));
        updateViews.setTextColor(R.id.tvMinute,
                getResources().getColor(R.color.SuperClockWhiteTextColor));
        updateViews.setTextColor(R.id.tvUnit,
                getResources().getColor(R.color.SuperClockWhiteTextColor));

        // The city text is "city, region" unless the region is "-" or ""; in that case only the
        // city shows.
        updateViews
                .setTextViewText(
                        R.id.tvCityName,
                        (!UtilityWeather.getRegion(this).equalsIgnoreCase("-") && !UtilityWeather
                                .getRegion(this).equalsIgnoreCase("")) ? UtilityWeather
                                .getCity(this)
                                + ", " + UtilityWeather.getRegion(this)
                                : UtilityWeather.getCity(this));
        updateViews.setTextViewText(R.id.tvTimezone,
                UtilityWeather.getTimezoneID(this));

        // Read again for the plain text view; when no alarm is set it shows "N/A".
        String nextAlarm = Settings.System
                .getString(getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED);
        if (nextAlarm == null) {
            nextAlarm = "";
        } else {
            nextAlarm = nextAlarm.toUpperCase();
        }

        updateViews.setTextViewText(R.id.tvNextAlarm,
                "".equalsIgnoreCase(nextAlarm) ? "N/A" : nextAlarm);
        updateViews.setTextColor(R.id.tvNextAlarm,
                getResources().getColor(R.color.SuperClockWhiteTextColor));

        // Calendar texts; the weekday is coloured differently on weekends.
        updateViews.setTextViewText(R.id.tvCalDayHeader, calDayHeader.toString());
        updateViews
                .setTextViewText(R.id.tvCalDateHeader, calDateHeader.toString());
        // Calendar colours are set only when some circle shows the calendar. The date number takes
        // the clock's colour. The weekday header is red when the formatted weekday equals "SAT" or
        // "SUN", ignoring case, and black otherwise, so a format that yields other weekday text
        // never turns red.
        if ("calendar".equalsIgnoreCase(leftCircle)
                || "calendar".equalsIgnoreCase(rightCircle)
                || "calendar".equalsIgnoreCase(bottomCircle)) {
            switch (upper.duper.widget.superclock.full.lib.Utility
                    .getClockColor(this)) {
            case 3:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesIndigo));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 4:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesGreen));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 1:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesRed));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 5:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesOrange));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 2:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesYellow));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 6:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesBlue));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 0:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesPink));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 7:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesWhite));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            case 8:
                updateViews.setTextColor(R.id.tvCalDate, getResources()
                        .getColor(R.color.SuperCalendar_Create_DatesTeal));
                if ("SAT".equalsIgnoreCase(date_day.toString())
                        || "SUN".equalsIgnoreCase(date_day.toString()))
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesRed));
                else
                    updateViews.setTextColor(R.id.tvCalHeader, getResources()
                            .getColor(R.color.SuperCalendar_Create_DatesBlack));
                break;
            }
            // These texts are written after the colours; the weekday header is upper-cased.
            updateViews.setTextViewText(R.id.tvCalDate, date_no);
            updateViews
                    .setTextViewText(R.id.tvCalHeader, date_day.toString().toUpperCase());
        }

        // Adjust each battery visual element according to the user's
        // preference.
        updateViews.setTextViewText(R.id.tvBattPercent,
                String.valueOf(tempBattLevel) + " %");
        // The percent and status texts are set whether or not a battery circle is shown. The
        // status is null until the first battery broadcast arrives.
        updateViews.setTextViewText(R.id.tvBattCondition, tempBattStatus);
        if ("battery".equalsIgnoreCase(leftCircle)
                || "battery".equalsIgnoreCase(rightCircle)
                || "battery".equalsIgnoreCase(bottomCircle)) {
            // Also set the battery value through levels as drawable.
            updateViews.setTextViewText(R.id.tvBattValue,
                    String.valueOf(tempBattLevel));
            // Levels round up to the next multiple of 5. For example, 42 becomes "45" and draws
            // batt_45 in the clock colour through setDrawable. Levels 0 to 25 use fixed images,
            // and -1 or 0 uses batt_0. A level above 100 sets no image, which keeps the layout's
            // own.
            if (tempBattLevel <= 0)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_0);
            else if (tempBattLevel <= 5)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_5);
            else if (tempBattLevel <= 10)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_10);
            else if (tempBattLevel <= 15)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_15);
            else if (tempBattLevel <= 20)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_20);
            else if (tempBattLevel <= 25)
                updateViews.setImageViewResource(R.id.ivBatt,
                        R.drawable.batt_25);
            else if (tempBattLevel <= 30)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "30");
            else if (tempBattLevel <= 35)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "35");
            else if (tempBattLevel <= 40)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "40");
            else if (tempBattLevel <= 45)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "45");
            else if (tempBattLevel <= 50)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "50");
            else if (tempBattLevel <= 55)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "55");
            else if (tempBattLevel <= 60)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "60");
            else if (tempBattLevel <= 65)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "65");
            else if (tempBattLevel <= 70)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "70");
            else if (tempBattLevel <= 75)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "75");
            else if (tempBattLevel <= 80)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "80");
            else if (tempBattLevel <= 85)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "85");
            else if (tempBattLevel <= 90)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "90");
            else if (tempBattLevel <= 95)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "95");
            else if (tempBattLevel <= 100)
                SuperClockFullActivityMini.setDrawable(getApplicationContext(), updateViews, "100");

            // The charging icon follows the flag, which the receiver sets only for the charging
            // status.
            updateViews.setViewVisibility(R.id.ivBattCharging,
                    tempBattFlashing ? View.VISIBLE : View.GONE);
        }

        // Adjust each weather visual element according to the user's
        // preference.
        final int code = Integer
                .parseInt(UtilityWeather.getCode(this));
        Log.d(TAG, "Weather Code is " + code);
        Log.d(TAG, "Weather Date is " + UtilityWeather.getDate(this));
        // These defaults apply when no temperature is stored or it fails to parse: degree "-",
        // unit "C" and empty condition text.
        String degreeValue = "-";
        String unitValue = "C";
        String textValue = "";
        String valueForTextView = "-";
        // A stored temperature of "-" means there is no weather data. The texts show "N/A" and
        // blanks, and no auto refresh is tried.
        if (UtilityWeather.getTemp(this).equalsIgnoreCase("-")) {
            updateViews.setTextViewText(R.id.tvTemp, "N/A");
            updateViews.setTextViewText(R.id.tvTempUnit, "");
            updateViews.setTextViewText(R.id.tvGeoLocality, "");
        } else {
            // Check the Auto Refresh status.
            final int minDiff = upper.duper.widget.superclock.full.lib.Utility
                    .getMinutesDiff(
                            UtilityWeather.getLastUpdateDate(this),
                            UtilityWeather.getCurrentDate());
            // Auto-refresh periods: settings 1 to 4 mean that many hours, 5 means 6 hours, 6 means
            // 12 and 7 means 24; other values never refresh here. For example, setting 3 with the
            // last update 190 minutes ago gives 190 > 180, so execAutoRefresh starts. The new data
            // reaches the widget on a later redraw.
            final int autoRefresh = Utility.getAutoRefreshDuration(this);
            Log.d(TAG, "Min Diff: " + minDiff);
            Log.d(TAG, "Auto Refresh: " + autoRefresh);
            switch (autoRefresh) {
            case 1:
                if (minDiff > 60)
                    execAutoRefresh(this);
                break;
            case 2:
                if (minDiff > 60 * 2)
                    execAutoRefresh(this);
                break;
            case 3:
                if (minDiff > 60 * 3)
                    execAutoRefresh(this);
                break;
            case 4:
                if (minDiff > 60 * 4)
                    execAutoRefresh(this);
                break;
            case 5:
                if (minDiff > 60 * 6)
                    execAutoRefresh(this);
                break;
            case 6:
                if (minDiff > 60 * 12)
                    execAutoRefresh(this);
                break;
            case 7:
                if (minDiff > 60 * 24)
                    execAutoRefresh(this);
                break;
            }

            // Converts only when the stored unit differs from the chosen one; a stored 70 in F
            // with Celsius chosen goes through convertF2C. A temperature that fails to parse keeps
            // degree "-". A unit preference other than 0 or 1 keeps "-" and "C".
            switch (Utility.getUserTempUnit(this)) {
            case 0:
                try {
                    if (!UtilityWeather.getTempUnit(this).equalsIgnoreCase("C"))
                        degreeValue = String.valueOf(UtilityWeather
                                .convertF2C(Integer.parseInt(UtilityWeather
                                        .getTemp(this))));
                    else
                        degreeValue = String.valueOf(Integer
                                .parseInt(UtilityWeather.getTemp(this)));
                } catch (final NumberFormatException e) {
                }
                unitValue = "C";
                break;

            case 1:
                try {
                    if (!UtilityWeather.getTempUnit(this).equalsIgnoreCase("F"))
                        degreeValue = String.valueOf(UtilityWeather
                                .convertC2F(Integer.parseInt(UtilityWeather
                                        .getTemp(this))));
                    else
                        degreeValue = String.valueOf(Integer
                                .parseInt(UtilityWeather.getTemp(this)));
                } catch (final NumberFormatException e) {
                }
                unitValue = "F";
                break;
            }
            // Shown as ", 21°" next to the locality, with the unit in its own view.
            updateViews.setTextViewText(R.id.tvTemp, ", " + degreeValue
                    + "\u00B0");
            updateViews.setTextViewText(R.id.tvTempUnit, unitValue);
            
            // Use text for later TextView
            textValue = UtilityWeather.getText(this);
            
            // With follow-location on, the locality is the geo suburb, or the town when the suburb
            // is "-" or "". Otherwise it is "city, region", built as for tvCityName.
            if (Utility.getFollowLocation(this) == 1) {
                valueForTextView = (!UtilityWeather.getGeoLocalitySuburb(this)
                        .equalsIgnoreCase("-") && !UtilityWeather
                        .getGeoLocalitySuburb(this).equalsIgnoreCase("")) ? UtilityWeather
                        .getGeoLocalitySuburb(this) : UtilityWeather
                        .getGeoLocalityTown(this);

                updateViews.setTextViewText(R.id.tvGeoLocality, valueForTextView);
            } else {
                valueForTextView = (!UtilityWeather.getRegion(this).equalsIgnoreCase("-") && !UtilityWeather
                        .getRegion(this).equalsIgnoreCase("")) ? UtilityWeather
                        .getCity(this)
                        + ", "
                        + UtilityWeather.getRegion(this)
                        : UtilityWeather.getCity(this);

                    updateViews.setTextViewText(R.id.tvGeoLocality, valueForTextView);
            }
        }
        
        // The condition text is written even when there is no data, as "".
        updateViews.setTextViewText(R.id.tvText, textValue);

        // The weather icon comes from the image map of the selected theme, 0 to 8, keyed by the
        // weather code. Any other theme value leaves the icon unset.
        if ("weather".equalsIgnoreCase(leftCircle)
                || "weather".equalsIgnoreCase(rightCircle)
                || "weather".equalsIgnoreCase(bottomCircle)) {
            switch (Utility
                    .getSelectedThemes(this)) {
            case 0:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg.get(code));
                break;

            case 1:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_1.get(code));
                break;

            case 2:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_2.get(code));
                break;

            case 3:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_3.get(code));
                break;

            case 4:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_4.get(code));
                break;
            
            case 5:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_5.get(code));
                break;
            
            case 6:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_6.get(code));
                break;
            
            case 7:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_7.get(code));
                break;
            
            case 8:
                updateViews.setInt(R.id.ivWeatherCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_8.get(code));
                break;
            }
        }

        // The weather-and-temp circle uses the same icon choice, set on its own image view.
        if ("weather & temp".equalsIgnoreCase(leftCircle)
                || "weather & temp".equalsIgnoreCase(rightCircle)
                || "weather & temp".equalsIgnoreCase(bottomCircle)) {
            switch (Utility
                    .getSelectedThemes(this)) {
            case 0:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg.get(code));
                break;

            case 1:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_1.get(code));
                break;

            case 2:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_2.get(code));
                break;

            case 3:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_3.get(code));
                break;

            case 4:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_4.get(code));
                break;
            
            case 5:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_5.get(code));
                break;
            
            case 6:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_6.get(code));
                break;
            
            case 7:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_7.get(code));
                break;
            
            case 8:
                updateViews.setInt(R.id.ivWeatherAndTempCode,
                        "setBackgroundResource",
                        Utility.mWeatherImg_8.get(code));
                break;
            }
            // Shows text like "21°C", or "N/A" when no temperature is stored. It reuses
            // degreeValue and unitValue computed above.
            updateViews.setTextViewText(
                    R.id.tvWeatherAndTempTemp,
                    (UtilityWeather.getTemp(this)
                            .equalsIgnoreCase("-")) ? "N/A" : degreeValue
                            + "\u00B0" + unitValue);
        }

        // Each shortcut goes to the circle that shows its content, or to
        // its own view when no circle shows it.
        final int nextAlarmID = (leftCircleType.equalsIgnoreCase("next alarm")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("next alarm")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType.equalsIgnoreCase("next alarm")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier("llNextAlarm",
                                        "id", getPackageName());

        // Each id checks left, right, then bottom, so if two circles show the calendar the left
        // one gets the shortcut. For example, left "none" and right "calendar" gives
        // llRightCircleDummy. With no calendar circle, it targets flCalendar.
        final int calendarID = (leftCircleType.equalsIgnoreCase("calendar")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("calendar")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType.equalsIgnoreCase("calendar")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier("flCalendar",
                                        "id", getPackageName());

        final int batteryID = (leftCircleType.equalsIgnoreCase("battery")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("battery")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType.equalsIgnoreCase("battery")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier("flBattery",
                                        "id", getPackageName());

        final int weatherID = (leftCircleType.equalsIgnoreCase("weather")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("weather")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType.equalsIgnoreCase("weather")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier("llWeather",
                                        "id", getPackageName());

        final int weatherAndTempID = (leftCircleType
                .equalsIgnoreCase("weather & temp")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("weather & temp")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType
                                .equalsIgnoreCase("weather & temp")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier(
                                        "llWeatherTemp", "id",
                                        getPackageName());

        final int timezonedID = (leftCircleType.equalsIgnoreCase("time zoned")) ? getResources()
                .getIdentifier("llLeftCircleDummy", "id", getPackageName())
                : (rightCircleType.equalsIgnoreCase("time zoned")) ? getResources()
                        .getIdentifier("llRightCircleDummy", "id",
                                getPackageName())
                        : (bottomCircleType.equalsIgnoreCase("time zoned")) ? getResources()
                                .getIdentifier("llBottomCircleDummy", "id",
                                        getPackageName())
                                : getResources().getIdentifier("llTimezoned",
                                        "id", getPackageName());

        // Each instance of the provider is updated with its own click targets.
        final ComponentName thisWidget = new ComponentName(this,
                SuperClockFullActivityMini.class);
        // All instances share one RemoteViews. The loop sets its click targets for each id and
        // pushes it, so each push carries that instance's intents.
        final AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(this);
        final int[] allIDs = appWidgetManager.getAppWidgetIds(thisWidget);
        for (final int widgetID : allIDs) {
            // The config screen is told which instance it edits. Using the widget id as the
            // request code with FLAG_CANCEL_CURRENT keeps a separate PendingIntent per instance
            // and replaces stale extras.
            final Intent configIntent = new Intent(this, SuperClockConfig.class);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
            final PendingIntent configPending = PendingIntent.getActivity(
                    this, widgetID, configIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            updateViews.setOnClickPendingIntent(R.id.llSuperClockFull,
                    configPending);

            // Clock app shortcut
            int clickAction = upper.duper.widget.superclock.full.lib.Utility
                    .getShortcutClock(this);
            Intent appIntent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER);
            // With the clock shortcut off (0), the launcher PendingIntent with request code 1 is
            // created and cancelled, and the alarm target opens the config screen. Otherwise it
            // launches the stored clock app, or the error intent when that package is not
            // installed.
            if (clickAction == 0) {
                final PendingIntent pIntent = PendingIntent.getActivity(this, 1, appIntent, 0);
                pIntent.cancel();
                updateViews.setOnClickPendingIntent(nextAlarmID,
                        configPending);
            } else {
                appIntent.setComponent(new ComponentName(
                        upper.duper.widget.sc.lib.Utility.getClockPackage(this),
                        upper.duper.widget.sc.lib.Utility
                                .getClockClassName(this)));
                if (!upper.duper.widget.sc.lib.Utility.appInstalledOrNot(getApplicationContext(),
                        upper.duper.widget.sc.lib.Utility.getClockPackage(this)))
                    appIntent = upper.duper.widget.sc.lib.Utility
                            .getIntentMsgError(this);
                updateViews.setOnClickPendingIntent(nextAlarmID,
                        PendingIntent.getActivity(this, 1, appIntent, 0));
            }

            clickAction = upper.duper.widget.superclock.full.lib.Utility
                    .getShortcutCalendar(this);
            final Intent calIntent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER);
            // The calendar shortcut follows the same pattern as the clock, with request code 2 and
            // the stored calendar app.
            if (clickAction == 0) {
                final PendingIntent pIntent = PendingIntent.getActivity(this, 2, calIntent, 0);
                pIntent.cancel();
                updateViews.setOnClickPendingIntent(calendarID,
                        configPending);
            } else {
                calIntent.setComponent(new ComponentName(
                        upper.duper.widget.sc.lib.Utility.getCalPackage(this),
                        upper.duper.widget.sc.lib.Utility.getCalClassName(this)));
                updateViews.setOnClickPendingIntent(calendarID,
                		upper.duper.widget.sc.lib.Utility.appInstalledOrNot(getApplicationContext(),
                				upper.duper.widget.sc.lib.Utility.getCalPackage(this))
                                ? PendingIntent.getActivity(this, 2, calIntent, 0) :
                                	PendingIntent.getActivity(this, 2, upper.duper.widget.sc.lib.Utility.getIntentMsgError(this), 0));
            }

            clickAction = upper.duper.widget.superclock.full.lib.Utility
                    .getShortcutBatt(this);
            Intent battIntent;
            PendingIntent battPIntent;
            // Battery shortcut: 0 cancels this instance's power-usage PendingIntent and opens
            // config; 1 opens the system power-usage summary. Any other value attaches no click to
            // batteryID in this pass.
            if (clickAction == 0) {
                battIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                battIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                battPIntent = PendingIntent.getActivity(this, widgetID, battIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                battPIntent.cancel();
                updateViews.setOnClickPendingIntent(batteryID,
                        configPending);
            } else if (clickAction == 1) {
                battIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                battIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                battPIntent = PendingIntent.getActivity(this, widgetID, battIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                updateViews.setOnClickPendingIntent(batteryID, battPIntent);
            }

            clickAction = upper.duper.widget.superclock.full.lib.Utility
                    .getShortcutWeather(this);
            // Weather shortcut: 0 sends the weather, weather-and-temp and zoned targets to config,
            // and 1 sends all three to the weather details screen. The set calls write each
            // preference back with its current value before the intent is built.
            if (clickAction == 0) {
                final Intent weatherIntent = new Intent(this, upper.duper.widget.lib.WeatherDetailsFull.class);
                weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                Utility.setUserTempUnit(Utility.getUserTempUnit(this), this);
                Utility.setFollowLocation(Utility.getFollowLocation(this), this);
                Utility.setSelectedThemes(Utility.getSelectedThemes(this), this);
                final PendingIntent weatherPIntent = PendingIntent.getActivity(this,
                        widgetID, weatherIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                weatherPIntent.cancel();
                updateViews.setOnClickPendingIntent(weatherID, configPending);
                updateViews.setOnClickPendingIntent(weatherAndTempID,
                        configPending);
                updateViews.setOnClickPendingIntent(timezonedID, configPending);
            } else if (clickAction == 1) {
                final Intent weatherIntent = new Intent(this, upper.duper.widget.lib.WeatherDetailsFull.class);
                weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                Utility.setUserTempUnit(Utility.getUserTempUnit(this), this);
                Utility.setFollowLocation(Utility.getFollowLocation(this), this);
                Utility.setSelectedThemes(Utility.getSelectedThemes(this), this);
                final PendingIntent weatherPIntent = PendingIntent.getActivity(this,
                        widgetID, weatherIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                updateViews.setOnClickPendingIntent(weatherID, weatherPIntent);
                updateViews.setOnClickPendingIntent(weatherAndTempID, weatherPIntent);
                updateViews.setOnClickPendingIntent(timezonedID, weatherPIntent);
            }
            // Pushes the full view set; updateAppWidget replaces what the host shows for this
            // instance.
            appWidgetManager.updateAppWidget(widgetID, updateViews);
        }
    }

    /**
     * The service is not bindable; it is only ever started.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Configuration changes such as a locale switch reload the string formats and AM/PM names,
     * then redraw with the last battery values.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reinit();
        update(SuperClockFullActivityMini._tempBattLevel, SuperClockFullActivityMini._tempBattFlashing, SuperClockFullActivityMini._tempBattStatus);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // reinit runs before the receiver is registered, so a broadcast that arrives at once finds
        // mCalendar and the formats already set.
        reinit();
        registerReceiver(this.mTimeChangedReceiver, sIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this, no broadcast triggers a redraw.
        unregisterReceiver(this.mTimeChangedReceiver);
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        // The default onStartCommand calls onStart, so a start delivered through onStartCommand
        // runs reinit and update here and then again below.
        super.onStart(intent, startId);
        reinit();
        update(SuperClockFullActivityMini._tempBattLevel, SuperClockFullActivityMini._tempBattFlashing, SuperClockFullActivityMini._tempBattStatus);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        reinit();
        update(SuperClockFullActivityMini._tempBattLevel, SuperClockFullActivityMini._tempBattFlashing, SuperClockFullActivityMini._tempBattStatus);
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    static {
        // TIME_TICK is sent each minute and reaches only receivers registered in code, as here.
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
        // right away and fills the static battery fields.
        sIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        sIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }
}
