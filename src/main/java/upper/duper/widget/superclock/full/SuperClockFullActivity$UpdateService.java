/*
 * Background service that draws every placed full-clock widget. Each start, start command or
 * configuration change runs reinit to rebuild the time formats, then update. update builds one
 * RemoteViews from the stored preferences (clock face, header indicator, three circle slots, time,
 * calendar, battery, weather and click shortcuts) and pushes it to each widget id. A receiver for
 * time tick, time zone, time change and battery broadcasts is registered in onCreate and removed
 * in onDestroy. When the stored weather is older than the chosen interval, update starts the
 * asynchronous location and weather task chain, whose listeners redraw the widgets once new data
 * arrives.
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
 * The instance fields hold formatting state that reinit fills and update reads without null
 * checks, so update must not run before reinit.
 */
public final class SuperClockFullActivity$UpdateService extends Service {
    /**
     * Action the provider puts in its start intents; it is package-private so
     * SuperClockFullActivity can build them.
     */
    static final String ACTION_UPDATE = "upper.duper.widget.superclock.full.action.UPDATE";
    /**
     * Log tag; it is also passed to UtilityWeather.getTimezoneTime.
     */
    private static final String TAG = "S.C.F.A.";
    /**
     * Two-digit hour patterns for DateFormat.format: "hh" is the 12-hour hour and "kk" the 24-hour
     * hour; reinit picks one of them.
     */
    private static final String FORMAT_12_HOURS = "hh";
    private static final String FORMAT_24_HOURS = "kk";
    /**
     * Two-digit minute pattern, used for both the main clock and the time-zoned small clock.
     */
    private static final String FORMAT_MINUTE = "mm";
    /**
     * A single static filter, filled once in the static block; every instance registers its
     * receiver with it.
     */
    private static final IntentFilter sIntentFilter = new IntentFilter();
    /**
     * Upper-cased AM and PM markers for the default locale at reinit time.
     */
    private String mAM;
    /**
     * Patterns for the calendar header labels calDay and calDate, read from string resources in
     * reinit.
     */
    private String mCalDateHeaderFormat;
    private String mCalDayHeaderFormat;
    /**
     * Reused by update, which resets it to the current time on each call so every value formatted
     * in one draw comes from the same instant.
     */
    private Calendar mCalendar;
    /**
     * Patterns for the calendar circle's day name (dateDay) and day number (dateNumber).
     */
    private String mDateDayFormat;
    private String mDateNoFormat;
    /**
     * Either FORMAT_12_HOURS or FORMAT_24_HOURS, chosen by reinit from the system 24-hour setting.
     * The main clock and the time-zoned small clock both use it.
     */
    private String mHourFormat;
    private String mMinuteFormat;
    private String mPM;
    /**
     * Marker shown in the midday view. It is empty in 24-hour mode, and in 12-hour mode it is
     * decided when reinit runs, not on each update.
     */
    private String mUnit;
    /**
     * Built with a reference to this service. It is registered in onCreate and unregistered in
     * onDestroy, so those two calls must stay paired.
     */
    private final BroadcastReceiver mTimeChangedReceiver = new SuperClockFullActivityUpdateServiceTimeReceiver(this);

    static {
        // The time tick arrives once a minute, and the time-zone and time-set actions cover manual
        // clock changes.
        sIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        sIntentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        sIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // Battery changes go to the same receiver as the time broadcasts, because this action is
        // added to the same filter.
        sIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * Starts a weather refresh based on the follow-location setting. With 0 it searches again
     * using the stored city, region, country, getWOEID value and time zone id. With 1 it asks for
     * the last known device location and lets the listener chain resolve names and search from
     * there. Any other value starts nothing. Results arrive asynchronously, and update does not
     * wait for them.
     */
    private void execAutoRefresh(Context context) {
        // Both the context parameter and this are used below; the only callers in this class pass
        // this, so they are the same object.
        int userTempUnit = Utility.getUserTempUnit(this);
        // User setting 1 selects "f"; 0 or any other value selects "c".
        String tempUnit = userTempUnit == 1 ? "f" : "c";
        String woeid = UtilityWeather.getWOEID(this);
        String timezone = UtilityWeather.getTimezoneID(this);
        // The name is joined as "city, region, country" from the stored values exactly as they
        // are, including any "-" or empty parts.
        String nameYahoo = UtilityWeather.getCity(this) + ", " + UtilityWeather.getRegion(this) + ", " + UtilityWeather.getCountry(this);
        int followLocation = Utility.getFollowLocation(this);
        if (followLocation == 0) {
            TaskSearchLocation asyncTaskSearchLocation = new TaskSearchLocation(context, true,
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationCancelledListener(this),
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationPreExecuteListener(this),
                    new SuperClockFullActivity$UpdateService$TaskSearchLocationPostExecuteListener(this));
            asyncTaskSearchLocation.execute(context, nameYahoo, tempUnit, woeid, timezone);
        } else if (followLocation == 1) {
            TaskLastKnownLocation asyncTask = new TaskLastKnownLocation(context, true,
                    new SuperClockFullActivity$UpdateService$TaskLastKnownLocationCancelledListener(this),
                    new SuperClockFullActivity$UpdateService$TaskLastKnownLocationPreExecuteListener(this),
                    new SuperClockFullActivity$UpdateService$TaskLastKnownLocationPostExecuteListener(this));
            // Only an exception thrown by execute itself lands in this catch; results of the
            // lookup come back through the TaskLastKnownLocation listeners.
            try {
                asyncTask.execute(context);
            } catch (Exception e) {
                // Fall back to the stored location and stop following the device location
                asyncTask.cancel(true);
                new TaskSearchLocation(context, true,
                        new SuperClockFullActivity$UpdateService$TaskSearchLocationCancelledListener(this),
                        new SuperClockFullActivity$UpdateService$TaskSearchLocationPreExecuteListener(this),
                        new SuperClockFullActivity$UpdateService$TaskSearchLocationPostExecuteListener(this))
                        .execute(context, nameYahoo, tempUnit, woeid, timezone);
                // Because 0 is persisted after the fallback search is started, later refreshes
                // take the followLocation == 0 branch.
                Utility.setFollowLocation(0, this);
            }
        }
    }

    /**
     * Resolves "superclock_dial_<style>_<colour>", e.g. style 2 with "grass" gives
     * superclock_dial_classic_grass. An unknown style returns -1, and getIdentifier returns 0 for
     * a name it cannot find.
     */
    public static int getClockDial(Context context, String colourName) {
        int resID = -1;
        // Dial style index from the full-clock lib Utility: 0 to 3 give the none, standard,
        // classic and military name parts.
        switch (upper.duper.widget.superclock.full.lib.Utility.getClockDial(context)) {
            case 0:
                resID = context.getResources().getIdentifier("superclock_dial_none_" + colourName, "drawable", context.getPackageName());
                break;
            case 1:
                resID = context.getResources().getIdentifier("superclock_dial_standard_" + colourName, "drawable", context.getPackageName());
                break;
            case 2:
                resID = context.getResources().getIdentifier("superclock_dial_classic_" + colourName, "drawable", context.getPackageName());
                break;
            case 3:
                resID = context.getResources().getIdentifier("superclock_dial_military_" + colourName, "drawable", context.getPackageName());
                break;
        }
        // setClockDial passes this straight to setImageResource, including the -1 or 0 values that
        // mean no drawable was found.
        return resID;
    }

    /**
     * Maps the clock colour index 0 to 8 to its colour word and sets the matching dial image on
     * ivClockDial. An index outside 0 to 8 leaves the word empty, which gives a name such as
     * superclock_dial_classic_ that getIdentifier resolves to 0 unless such a drawable exists.
     */
    public static void setClockDial(Context context, RemoteViews remoteViews) {
        String colourName = "";
        switch (upper.duper.widget.superclock.full.lib.Utility.getClockColor(context)) {
            case 0:
                colourName = "barbie";
                break;
            case 1:
                colourName = "blood";
                break;
            case 2:
                colourName = "cheese";
                break;
            case 3:
                colourName = "grape";
                break;
            case 4:
                colourName = "grass";
                break;
            case 5:
                colourName = "pumpkin";
                break;
            case 6:
                colourName = "sky";
                break;
            case 7:
                colourName = "snow";
                break;
            case 8:
                colourName = "teal";
                break;
        }
        remoteViews.setInt(R.id.ivClockDial, "setImageResource", getClockDial(context, colourName));
    }

    /**
     * Picks the clock background drawable: index 0 gives plain superclock, and 1 to 4 append
     * _carbon, _hexa, _steel or _trans, so 3 gives superclock_steel. An unknown index keeps the
     * empty suffix and falls back to plain superclock.
     */
    public static void setClockDrawable(Context context, RemoteViews remoteViews) {
        int clockBackground = upper.duper.widget.superclock.full.lib.Utility.getClockBackground(context);
        String suffix = "";
        if (clockBackground == 0) {
            suffix = "";
        } else if (clockBackground == 1) {
            suffix = "_carbon";
        } else if (clockBackground == 2) {
            suffix = "_hexa";
        } else if (clockBackground == 3) {
            suffix = "_steel";
        } else if (clockBackground == 4) {
            suffix = "_trans";
        }
        // The image is looked up by name at run time, so renaming a drawable breaks only this
        // lookup and not the build.
        remoteViews.setInt(R.id.ivClockBg, "setImageResource", context.getResources().getIdentifier("superclock" + suffix, "drawable", context.getPackageName()));
    }

    /**
     * Sets the colour-matched inner circle as the background of the given view; the time-zoned and
     * next-alarm slots use it when their small clock is hidden. Unlike setClockDial, an unknown
     * colour index returns early and leaves the view's background as it was.
     */
    public static void setInnerCircle(Context context, RemoteViews remoteViews, int viewId) {
        int resID;
        switch (upper.duper.widget.superclock.full.lib.Utility.getClockColor(context)) {
            case 0:
                resID = R.drawable.inner_circle_barbie;
                break;
            case 1:
                resID = R.drawable.inner_circle_blood;
                break;
            case 2:
                resID = R.drawable.inner_circle_cheese;
                break;
            case 3:
                resID = R.drawable.inner_circle_grape;
                break;
            case 4:
                resID = R.drawable.inner_circle_grass;
                break;
            case 5:
                resID = R.drawable.inner_circle_pumpkin;
                break;
            case 6:
                resID = R.drawable.inner_circle_sky;
                break;
            case 7:
                resID = R.drawable.inner_circle_snow;
                break;
            case 8:
                resID = R.drawable.inner_circle_teal;
                break;
            default:
                return;
        }
        remoteViews.setInt(viewId, "setBackgroundResource", resID);
    }

    /**
     * Rebuilds all locale- and setting-dependent formatting state. Each lifecycle path calls it
     * before update, so a changed locale or 24-hour setting takes effect on the next draw.
     */
    final void reinit() {
        // DateFormatSymbols() uses the default locale at call time, which is why a configuration
        // change must run reinit before redrawing.
        String[] amPmStrings = new DateFormatSymbols().getAmPmStrings();
        // The four patterns come from string resources, so they can differ by locale.
        this.mDateNoFormat = getString(R.string.date_no_format);
        this.mDateDayFormat = getString(R.string.date_day_format);
        this.mCalDayHeaderFormat = getString(R.string.super_calendar_1xabbr_frag);
        this.mCalDateHeaderFormat = getString(R.string.super_calendar_date_abbr_frag);
        // Creates a new Calendar in the default time zone, replacing the earlier one, which picks
        // up a time-zone change.
        this.mCalendar = Calendar.getInstance();
        this.mAM = amPmStrings[Calendar.AM].toUpperCase();
        this.mPM = amPmStrings[Calendar.PM].toUpperCase();
        // Cleared first so that 24-hour mode shows no marker.
        this.mUnit = "";
        // Reads the system 24-hour setting once per reinit; a change there is seen at the next
        // reinit.
        if (DateFormat.is24HourFormat(getApplicationContext())) {
            this.mHourFormat = FORMAT_24_HOURS;
        } else {
            this.mHourFormat = FORMAT_12_HOURS;
            // The marker comes from the time reinit runs. For example, reinit at 11:59 AM followed
            // by an update at 12:01 PM with no reinit between would still show AM.
            this.mUnit = this.mCalendar.get(Calendar.AM_PM) == Calendar.AM ? this.mAM : this.mPM;
        }
        this.mMinuteFormat = FORMAT_MINUTE;
    }

    /**
     * Builds the whole widget from scratch and pushes the same RemoteViews to every widget id of
     * this provider. level is the battery percentage, shown as text and used to pick the icon;
     * flashing toggles the flashing icon; and status is shown as text. reinit must have run first.
     * The method reads preferences and system settings throughout and may start an asynchronous
     * weather refresh partway through.
     */
    final void update(int level, boolean flashing, String status) {
        upper.duper.widget.superclock.full.lib.Utility.getScreenDetails(getApplicationContext());
        // Resets the shared calendar to now, so the six formatted values below all come from one
        // instant.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        final CharSequence dateNo = DateFormat.format(mDateNoFormat, mCalendar);
        final CharSequence dateDay = DateFormat.format(mDateDayFormat, mCalendar);
        // min and hr are two-digit strings such as "07" and "13"; they feed the time text views.
        final CharSequence min = DateFormat.format(mMinuteFormat, mCalendar);
        final CharSequence hr = DateFormat.format(mHourFormat, mCalendar);
        final CharSequence calDayHeader = DateFormat.format(mCalDayHeaderFormat, mCalendar);
        final CharSequence calDateHeader = DateFormat.format(mCalDateHeaderFormat, mCalendar);
        // Header indicator choice: 0 hides all six indicator groups, and 1 to 6 show only the
        // Airplane, GPS, 3g, WiFi, BT or All group. Any other value leaves their visibility as the
        // layout sets it.
        int showHide = upper.duper.widget.superclock.full.lib.Utility.getHeaderDisplay(this);

        // Each call uses a fresh RemoteViews, and updateAppWidget replaces the previous views, so
        // every view state the widget needs is set again below.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.super_clock_full);
        // Background and dial depend only on the clock background, dial style and colour
        // preferences.
        setClockDrawable(getApplicationContext(), remoteViews);
        setClockDial(getApplicationContext(), remoteViews);

        switch (showHide) {
            case 0:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 1:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 2:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 3:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 4:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 5:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.GONE);
                break;
            case 6:
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAirplane, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorGPS, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicator3g, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorWiFi, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorBT, View.GONE);
                remoteViews.setViewVisibility(R.id.llNetworkIndicatorAll, View.VISIBLE);
                break;
        }

        // Each slot setting is compared case-insensitively against seven names: none, calendar,
        // battery, weather, weather & temp, time zoned and next alarm. A value matching none of
        // them adds nothing and leaves the slot's separator as the layout sets it.
        String leftCircle = upper.duper.widget.superclock.full.lib.Utility.getLeftCircle(this);
        String rightCircle = upper.duper.widget.superclock.full.lib.Utility.getRightCircle(this);
        String bottomCircle = upper.duper.widget.superclock.full.lib.Utility.getBottomCircle(this);

        // These record which feature went into each slot and later decide the click targets. They
        // stay empty when a setting matched no known name.
        String leftCircleType = "";
        String rightCircleType = "";
        String bottomCircleType = "";

        // The container is emptied before anything is added, so a slot never holds more than one
        // switcher layout.
        remoteViews.removeAllViews(R.id.leftCircleContainer);
        // The none branch hides the separator next to the slot, while every feature branch shows
        // it.
        if ("none".equalsIgnoreCase(leftCircle)) {
            remoteViews.removeAllViews(R.id.leftCircleContainer);
            leftCircleType = "none";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.GONE);
        } else if ("calendar".equalsIgnoreCase(leftCircle)) {
            // Each feature has its own switcher layout, added as a nested RemoteViews inside the
            // slot's container.
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_calendar));
            leftCircleType = "calendar";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        } else if ("battery".equalsIgnoreCase(leftCircle)) {
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_battery));
            leftCircleType = "battery";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        } else if ("weather".equalsIgnoreCase(leftCircle)) {
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_weather));
            leftCircleType = "weather";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        } else if ("weather & temp".equalsIgnoreCase(leftCircle)) {
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_weather_temp));
            leftCircleType = "weather & temp";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        } else if ("time zoned".equalsIgnoreCase(leftCircle)) {
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_time_zoned));
            leftCircleType = "time zoned";
            // The small clock is drawn only when a time zone id is stored and is neither empty nor
            // "N/A"; otherwise a placeholder with the colour inner circle is shown instead.
            if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                    && !"N/A".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))) {
                remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.GONE);
                // getTimezoneTime gives a Calendar for the stored zone. Its hour and minute are
                // formatted with the same patterns as the main clock and then parsed back to ints
                // for the image.
                Calendar mTimezonedCalendar = UtilityWeather.getTimezoneTime(getApplicationContext(), TAG);
                final CharSequence tz_min = DateFormat.format(mMinuteFormat, mTimezonedCalendar);
                final CharSequence tz_hr = DateFormat.format(mHourFormat, mTimezonedCalendar);
                // The hour follows mHourFormat: at 5:30 PM in the stored zone, hour is 5 in
                // 12-hour mode and 17 in 24-hour mode, and minute is 30.
                remoteViews.setImageViewBitmap(R.id.ivTimezonedSmallClock,
                        upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                Integer.parseInt(tz_hr.toString()),
                                Integer.parseInt(tz_min.toString())));
            } else {
                remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.GONE);
                remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), remoteViews, R.id.viewTimezonedBackground);
            }
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        } else if ("next alarm".equalsIgnoreCase(leftCircle)) {
            remoteViews.addView(R.id.leftCircleContainer,
                    new RemoteViews(getPackageName(), R.layout.switcher_next_alarm));
            // The system next-alarm string is read on every draw; null is treated the same as an
            // empty string, meaning no alarm.
            String myAlarm = Settings.System.getString(getContentResolver(),
                    Settings.System.NEXT_ALARM_FORMATTED);
            if (myAlarm == null)
                myAlarm = "";
            myAlarm = myAlarm.toUpperCase();
            // With no alarm, the image is hidden and the colour placeholder is shown instead.
            if ("".equalsIgnoreCase(myAlarm)) {
                remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.GONE);
                remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.VISIBLE);
                setInnerCircle(getApplicationContext(), remoteViews, R.id.viewNextAlarmBackground);
            } else {
                remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.GONE);
                // Hour is the (up to) two characters before the colon, minutes the two after it
                int col = myAlarm.indexOf(":");
                // For "WED 7:05 AM", col is 5, substring(3, 5) is " 7", which becomes 7 once the
                // space is removed, and substring(6, 8) is "05", which gives 5.
                int aHour = Integer.parseInt(myAlarm.substring(col - 2, col).replace(" ", ""));
                int aMinute = Integer.parseInt(myAlarm.substring(col + 1, col + 3));
                remoteViews.setImageViewBitmap(R.id.ivNextAlarmSmallClock,
                        upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                aHour, aMinute));
            }
            leftCircleType = "next alarm";
            remoteViews.setViewVisibility(R.id.viewleftCircleSeparator, View.VISIBLE);
        }

        // The right slot uses the same per-feature logic as the left slot, but it tests none first
        // and handles it in the outer else.
        remoteViews.removeAllViews(R.id.rightCircleContainer);
        if (!"none".equalsIgnoreCase(rightCircle)) {
            if ("calendar".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_calendar));
                rightCircleType = "calendar";
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            } else if ("battery".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_battery));
                rightCircleType = "battery";
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            } else if ("weather".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_weather));
                rightCircleType = "weather";
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            } else if ("weather & temp".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_weather_temp));
                rightCircleType = "weather & temp";
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            } else if ("time zoned".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_time_zoned));
                rightCircleType = "time zoned";
                // Same time-zone check as the left slot. The same view ids are filled whichever
                // slot holds the time-zoned layout.
                if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                        && !"N/A".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))) {
                    remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.GONE);
                    Calendar mTimezonedCalendar = UtilityWeather.getTimezoneTime(getApplicationContext(), TAG);
                    final CharSequence tz_min = DateFormat.format(mMinuteFormat, mTimezonedCalendar);
                    final CharSequence tz_hr = DateFormat.format(mHourFormat, mTimezonedCalendar);
                    remoteViews.setImageViewBitmap(R.id.ivTimezonedSmallClock,
                            upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                    Integer.parseInt(tz_hr.toString()),
                                    Integer.parseInt(tz_min.toString())));
                } else {
                    remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.GONE);
                    remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.VISIBLE);
                    setInnerCircle(getApplicationContext(), remoteViews, R.id.viewTimezonedBackground);
                }
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            } else if ("next alarm".equalsIgnoreCase(rightCircle)) {
                remoteViews.addView(R.id.rightCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_next_alarm));
                String myAlarm = Settings.System.getString(getContentResolver(),
                        Settings.System.NEXT_ALARM_FORMATTED);
                if (myAlarm == null)
                    myAlarm = "";
                myAlarm = myAlarm.toUpperCase();
                if ("".equalsIgnoreCase(myAlarm)) {
                    remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.GONE);
                    remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.VISIBLE);
                    setInnerCircle(getApplicationContext(), remoteViews, R.id.viewNextAlarmBackground);
                } else {
                    remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.GONE);
                    // Same parsing as the left slot: "10:45" gives col 2, hour 10 and minute 45.
                    int col = myAlarm.indexOf(":");
                    int aHour = Integer.parseInt(myAlarm.substring(col - 2, col).replace(" ", ""));
                    int aMinute = Integer.parseInt(myAlarm.substring(col + 1, col + 3));
                    remoteViews.setImageViewBitmap(R.id.ivNextAlarmSmallClock,
                            upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                    aHour, aMinute));
                }
                rightCircleType = "next alarm";
                remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.VISIBLE);
            }
        } else {
            // The container was already emptied above, so this leaves the slot empty and hides its
            // separator.
            remoteViews.removeAllViews(R.id.rightCircleContainer);
            rightCircleType = "none";
            remoteViews.setViewVisibility(R.id.viewrightCircleSeparator, View.GONE);
        }

        // The bottom slot repeats the right slot's structure with the bottom container and
        // separator.
        remoteViews.removeAllViews(R.id.bottomCircleContainer);
        if (!"none".equalsIgnoreCase(bottomCircle)) {
            if ("calendar".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_calendar));
                bottomCircleType = "calendar";
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            } else if ("battery".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_battery));
                bottomCircleType = "battery";
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            } else if ("weather".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_weather));
                bottomCircleType = "weather";
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            } else if ("weather & temp".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_weather_temp));
                bottomCircleType = "weather & temp";
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            } else if ("time zoned".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_time_zoned));
                bottomCircleType = "time zoned";
                // The same stored time zone id decides between the small clock and the
                // placeholder, as in the other slots.
                if (!"".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))
                        && !"N/A".equalsIgnoreCase(UtilityWeather.getTimezoneID(this))) {
                    remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.GONE);
                    Calendar mTimezonedCalendar = UtilityWeather.getTimezoneTime(getApplicationContext(), TAG);
                    final CharSequence tz_min = DateFormat.format(mMinuteFormat, mTimezonedCalendar);
                    final CharSequence tz_hr = DateFormat.format(mHourFormat, mTimezonedCalendar);
                    remoteViews.setImageViewBitmap(R.id.ivTimezonedSmallClock,
                            upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                    Integer.parseInt(tz_hr.toString()),
                                    Integer.parseInt(tz_min.toString())));
                } else {
                    remoteViews.setViewVisibility(R.id.ivTimezonedSmallClock, View.GONE);
                    remoteViews.setViewVisibility(R.id.flTimezonedSmallDummy, View.VISIBLE);
                    setInnerCircle(getApplicationContext(), remoteViews, R.id.viewTimezonedBackground);
                }
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            } else if ("next alarm".equalsIgnoreCase(bottomCircle)) {
                remoteViews.addView(R.id.bottomCircleContainer,
                        new RemoteViews(getPackageName(), R.layout.switcher_next_alarm));
                String myAlarm = Settings.System.getString(getContentResolver(),
                        Settings.System.NEXT_ALARM_FORMATTED);
                if (myAlarm == null)
                    myAlarm = "";
                myAlarm = myAlarm.toUpperCase();
                if ("".equalsIgnoreCase(myAlarm)) {
                    remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.GONE);
                    remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.VISIBLE);
                    setInnerCircle(getApplicationContext(), remoteViews, R.id.viewNextAlarmBackground);
                } else {
                    remoteViews.setViewVisibility(R.id.ivNextAlarmSmallClock, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.flNextAlarmSmallDummy, View.GONE);
                    // For "MON 12:00 PM", col is 6, substring(4, 6) is "12" and substring(7, 9) is
                    // "00", so the image shows 12 and 0.
                    int col = myAlarm.indexOf(":");
                    int aHour = Integer.parseInt(myAlarm.substring(col - 2, col).replace(" ", ""));
                    int aMinute = Integer.parseInt(myAlarm.substring(col + 1, col + 3));
                    remoteViews.setImageViewBitmap(R.id.ivNextAlarmSmallClock,
                            upper.duper.widget.superclock.full.lib.Utility.generateAnalogClock(getApplicationContext(),
                                    aHour, aMinute));
                }
                bottomCircleType = "next alarm";
                remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.VISIBLE);
            }
        } else {
            // Empties the slot and hides its separator, recording "none" as the slot type.
            remoteViews.removeAllViews(R.id.bottomCircleContainer);
            bottomCircleType = "none";
            remoteViews.setViewVisibility(R.id.viewbottomCircleSeparator, View.GONE);
        }

        // Hour and minute go into two text views, and digitalTime gets a leading " : ", so 09 and
        // 41 read as "09 : 41".
        remoteViews.setTextViewText(R.id.fuzzyTime, hr);
        remoteViews.setTextViewText(R.id.digitalTime, " : " + min);
        // mUnit is empty in 24-hour mode, so the midday view then shows nothing.
        remoteViews.setTextViewText(R.id.midday, mUnit);

        // All three time texts use the BlackAlpha30 colour resource.
        remoteViews.setTextColor(R.id.fuzzyTime, getResources().getColor(R.color.BlackAlpha30));
        remoteViews.setTextColor(R.id.digitalTime, getResources().getColor(R.color.BlackAlpha30));
        remoteViews.setTextColor(R.id.midday, getResources().getColor(R.color.BlackAlpha30));

        // Location label: "city, region" unless the region is "-" or empty, in which case the city
        // alone; for example, region "-" with city Oslo gives "Oslo".
        remoteViews.setTextViewText(R.id.labelLocation,
                !UtilityWeather.getRegion(this).equalsIgnoreCase("-")
                        && !UtilityWeather.getRegion(this).equalsIgnoreCase("")
                        ? UtilityWeather.getCity(this) + ", " + UtilityWeather.getRegion(this)
                        : UtilityWeather.getCity(this));
        // Shows the stored time zone id unchanged, including "N/A" or an empty value.
        remoteViews.setTextViewText(R.id.labelTimezone, UtilityWeather.getTimezoneID(this));

        // The alarm is read again here for the label, regardless of which slots hold the
        // next-alarm layout.
        String myAlarm = Settings.System.getString(getContentResolver(),
                Settings.System.NEXT_ALARM_FORMATTED);
        if (myAlarm == null)
            myAlarm = "";
        myAlarm = myAlarm.toUpperCase();
        // An empty alarm shows "N/A"; otherwise the upper-cased system string is shown.
        remoteViews.setTextViewText(R.id.labelAlarm, "".equalsIgnoreCase(myAlarm) ? "N/A" : myAlarm);
        remoteViews.setTextColor(R.id.labelAlarm, getResources().getColor(R.color.BlackAlpha30));

        // Header labels are set on every draw, whatever the slots hold.
        remoteViews.setTextViewText(R.id.calDay, calDayHeader.toString());
        remoteViews.setTextViewText(R.id.calDate, calDateHeader.toString());

        if ("calendar".equalsIgnoreCase(leftCircle)
                || "calendar".equalsIgnoreCase(rightCircle)
                || "calendar".equalsIgnoreCase(bottomCircle)) {
            // The date number follows the clock colour; the day name is highlighted on weekends
            switch (upper.duper.widget.superclock.full.lib.Utility.getClockColor(this)) {
                case 0:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesPink));
                    // The weekend check compares the formatted day with "SAT" and "SUN", so it
                    // only matches when mDateDayFormat yields those abbreviations.
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 1:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 2:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesYellow));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 3:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesIndigo));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 4:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesGreen));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 5:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.my_orange));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 6:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.SuperCalendar_Create_DatesBlue));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 7:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.my_white));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
                case 8:
                    remoteViews.setTextColor(R.id.dateNumber, getResources().getColor(R.color.my_teal));
                    if ("SAT".equalsIgnoreCase(dateDay.toString())
                            || "SUN".equalsIgnoreCase(dateDay.toString()))
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesRed));
                    else
                        remoteViews.setTextColor(R.id.dateDay, getResources().getColor(R.color.SuperCalendar_Create_DatesBlack));
                    break;
            }
            // dateNo comes from mDateNoFormat at the same instant as the clock.
            remoteViews.setTextViewText(R.id.dateNumber, dateNo);
            // The day text is upper-cased for display; the weekend check above ignores case, so
            // the order of the two steps doesn't matter.
            remoteViews.setTextViewText(R.id.dateDay, dateDay.toString().toUpperCase());
        }

        // Battery texts are always set; for example, level 47 shows "47 %".
        remoteViews.setTextViewText(R.id.batteryPercentage, String.valueOf(level) + " %");
        remoteViews.setTextViewText(R.id.batteryStatus, status);
        if ("battery".equalsIgnoreCase(leftCircle)
                || "battery".equalsIgnoreCase(rightCircle)
                || "battery".equalsIgnoreCase(bottomCircle)) {
            // Icon label shows the bare level without a percent sign.
            remoteViews.setTextViewText(R.id.batteryStatusIcon, String.valueOf(level));
            // The icon uses the 5-point step at or above the level: 0 or less gives batt_0, 1 to 5
            // gives batt_5, and so on up to batt_25 as fixed drawables. From 26 on, setDrawable
            // adds the clock colour, so 47 gives "50" and batt_50_<colour>. Above 100, no icon is
            // set.
            if (level <= 0)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_0);
            else if (level <= 5)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_5);
            else if (level <= 10)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_10);
            else if (level <= 15)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_15);
            else if (level <= 20)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_20);
            else if (level <= 25)
                remoteViews.setImageViewResource(R.id.batteryPercentageIcon, R.drawable.batt_25);
            else if (level <= 30)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "30");
            else if (level <= 35)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "35");
            else if (level <= 40)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "40");
            else if (level <= 45)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "45");
            else if (level <= 50)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "50");
            else if (level <= 55)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "55");
            else if (level <= 60)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "60");
            else if (level <= 65)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "65");
            else if (level <= 70)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "70");
            else if (level <= 75)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "75");
            else if (level <= 80)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "80");
            else if (level <= 85)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "85");
            else if (level <= 90)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "90");
            else if (level <= 95)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "95");
            else if (level <= 100)
                SuperClockFullActivity.setDrawable(getApplicationContext(), remoteViews, "100");
            // The flashing icon is only updated when some slot holds the battery layout.
            remoteViews.setViewVisibility(R.id.batteryFlashingIcon, flashing ? View.VISIBLE : View.GONE);
        }

        // The stored weather code is used as the key into the theme image maps below.
        int WeatherID = Integer.parseInt(UtilityWeather.getCode(this));
        Log.d(TAG, "Weather Code is " + WeatherID);
        Log.d(TAG, "Weather Date is " + UtilityWeather.getDate(this));
        // Defaults that stay when the stored temperature can't be parsed or the user unit is
        // neither 0 nor 1.
        String temp = "-";
        String unitValue = "C";
        String weatherStatus;

        // A stored temperature of "-" means no weather has been stored yet. The labels are blanked
        // and no auto refresh is tried, so automatic refreshes only begin once some weather
        // exists.
        if (UtilityWeather.getTemp(this).equalsIgnoreCase("-")) {
            remoteViews.setTextViewText(R.id.weatherCanvas, "N/A");
            remoteViews.setTextViewText(R.id.weatherCanvasUnit, "");
            remoteViews.setTextViewText(R.id.city, "");
            weatherStatus = "";
        } else {
            // Minutes since the last stored weather update, compared with the refresh interval
            // below.
            int minutesDiff = upper.duper.widget.superclock.full.lib.Utility.getMinutesDiff(
                    UtilityWeather.getLastUpdateDate(this), UtilityWeather.getCurrentDate());

            int autoRefresh = Utility.getAutoRefreshDuration(this);
            Log.d(TAG, "Min Diff: " + minutesDiff);
            Log.d(TAG, "Auto Refresh: " + autoRefresh);
            // Interval choice 0 never refreshes. Choices 1 to 4 mean 60 to 240 minutes in hourly
            // steps, 5 means 360, 6 means 720 and 7 means 1440. For example, choice 2 with a
            // 125-minute gap starts a refresh, while exactly 120 does not. A refresh can start
            // again on any later update until the stored update date changes.
            switch (autoRefresh) {
                case 0:
                    break;
                case 1:
                    if (minutesDiff > 60)
                        execAutoRefresh(this);
                    break;
                case 2:
                    if (minutesDiff > 120)
                        execAutoRefresh(this);
                    break;
                case 3:
                    if (minutesDiff > 180)
                        execAutoRefresh(this);
                    break;
                case 4:
                    if (minutesDiff > 240)
                        execAutoRefresh(this);
                    break;
                case 5:
                    if (minutesDiff > 360)
                        execAutoRefresh(this);
                    break;
                case 6:
                    if (minutesDiff > 720)
                        execAutoRefresh(this);
                    break;
                case 7:
                    if (minutesDiff > 1440)
                        execAutoRefresh(this);
                    break;
            }

            // The temperature is converted only when the stored unit differs from the one the user
            // wants: user 0 wants C and user 1 wants F. For example, stored 68 with unit F and
            // user 0 shows convertF2C(68). A non-numeric stored value leaves temp as "-".
            if (Utility.getUserTempUnit(this) == 0) {
                try {
                    temp = String.valueOf(UtilityWeather.getTempUnit(this).equalsIgnoreCase("C")
                            ? Integer.parseInt(UtilityWeather.getTemp(this))
                            : UtilityWeather.convertF2C(Integer.parseInt(UtilityWeather.getTemp(this))));
                } catch (NumberFormatException ex) {

                }
                unitValue = "C";
            } else if (Utility.getUserTempUnit(this) == 1) {
                try {
                    temp = String.valueOf(UtilityWeather.getTempUnit(this).equalsIgnoreCase("F")
                            ? Integer.parseInt(UtilityWeather.getTemp(this))
                            : UtilityWeather.convertC2F(Integer.parseInt(UtilityWeather.getTemp(this))));
                } catch (NumberFormatException ex) {

                }
                unitValue = "F";
            }

            // Shown with a leading comma and a degree sign, for example ", 21°", with the unit in
            // its own view.
            remoteViews.setTextViewText(R.id.weatherCanvas, ", " + temp + "\u00B0");
            remoteViews.setTextViewText(R.id.weatherCanvasUnit, unitValue);
            // City label depends on follow-location. With 1 it shows the geo suburb, or the town
            // when the suburb is "-" or empty. Otherwise it shows "city, region", or just the
            // city, as for labelLocation.
            remoteViews.setTextViewText(R.id.city,
                    Utility.getFollowLocation(this) == 1
                            ? (!UtilityWeather.getGeoLocalitySuburb(this).equalsIgnoreCase("-")
                                    && !UtilityWeather.getGeoLocalitySuburb(this).equalsIgnoreCase(""))
                                    ? UtilityWeather.getGeoLocalitySuburb(this)
                                    : UtilityWeather.getGeoLocalityTown(this)
                            : (!UtilityWeather.getRegion(this).equalsIgnoreCase("-")
                                    && !UtilityWeather.getRegion(this).equalsIgnoreCase(""))
                                    ? UtilityWeather.getCity(this) + ", " + UtilityWeather.getRegion(this)
                                    : UtilityWeather.getCity(this));
            // Status text comes from the stored weather and is blank when none is stored.
            weatherStatus = UtilityWeather.getText(this);
        }
        remoteViews.setTextViewText(R.id.weatherCanvasStatus, weatherStatus);

        if ("weather".equalsIgnoreCase(leftCircle)
                || "weather".equalsIgnoreCase(rightCircle)
                || "weather".equalsIgnoreCase(bottomCircle)) {
            // Theme index 0 to 8 selects one of nine image maps, each keyed by weather code; an
            // unknown theme leaves the background unset.
            switch (Utility.getSelectedThemes(this)) {
                case 0:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg.get(WeatherID));
                    break;
                case 1:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_1.get(WeatherID));
                    break;
                case 2:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_2.get(WeatherID));
                    break;
                case 3:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_3.get(WeatherID));
                    break;
                case 4:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_4.get(WeatherID));
                    break;
                case 5:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_5.get(WeatherID));
                    break;
                case 6:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_6.get(WeatherID));
                    break;
                case 7:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_7.get(WeatherID));
                    break;
                case 8:
                    remoteViews.setInt(R.id.ivWeatherBackground, "setBackgroundResource",
                            Utility.mWeatherImg_8.get(WeatherID));
                    break;
            }
        }

        // Same theme lookup for the weather & temp layout, which also shows the temperature text.
        if ("weather & temp".equalsIgnoreCase(leftCircle)
                || "weather & temp".equalsIgnoreCase(rightCircle)
                || "weather & temp".equalsIgnoreCase(bottomCircle)) {
            switch (Utility.getSelectedThemes(this)) {
                case 0:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg.get(WeatherID));
                    break;
                case 1:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_1.get(WeatherID));
                    break;
                case 2:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_2.get(WeatherID));
                    break;
                case 3:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_3.get(WeatherID));
                    break;
                case 4:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_4.get(WeatherID));
                    break;
                case 5:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_5.get(WeatherID));
                    break;
                case 6:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_6.get(WeatherID));
                    break;
                case 7:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_7.get(WeatherID));
                    break;
                case 8:
                    remoteViews.setInt(R.id.swTemperatureBackground, "setBackgroundResource",
                            Utility.mWeatherImg_8.get(WeatherID));
                    break;
            }
            // Uses temp and unitValue from above: a stored "-" shows "N/A", while a non-numeric
            // value other than "-" shows "-°C" or "-°F".
            remoteViews.setTextViewText(R.id.swTemperatureText,
                    UtilityWeather.getTemp(this).equalsIgnoreCase("-") ? "N/A" : (temp) + "\u00B0" + unitValue);
        }

        // Click targets: the circle placeholder holding a feature, or the feature's own view otherwise
        int flNextAlarmDummy;
        int flCalendarDummy;
        int flBatteryDummy;
        int flWeatherDummy;
        int flWeatherTempDummy;
        int flTimeZonedDummy;

        // For each feature, the first slot holding it, checked in the order left, right, bottom,
        // becomes its click target. For example, next alarm in the right slot makes
        // llRightCircleDummy the target. Ids are looked up by name, so a name with no matching id
        // gives 0.
        if (leftCircleType.equalsIgnoreCase("next alarm"))
            flNextAlarmDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("next alarm"))
            flNextAlarmDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("next alarm"))
            flNextAlarmDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flNextAlarmDummy = getResources().getIdentifier("llNextAlarm", "id", getPackageName());

        // The calendar target follows the same order; if no slot holds the calendar, the
        // flCalendar view is used.
        if (leftCircleType.equalsIgnoreCase("calendar"))
            flCalendarDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("calendar"))
            flCalendarDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("calendar"))
            flCalendarDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flCalendarDummy = getResources().getIdentifier("flCalendar", "id", getPackageName());

        // The battery target falls back to flBattery when no slot holds the battery layout.
        if (leftCircleType.equalsIgnoreCase("battery"))
            flBatteryDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("battery"))
            flBatteryDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("battery"))
            flBatteryDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flBatteryDummy = getResources().getIdentifier("flBattery", "id", getPackageName());

        // The weather target falls back to llWeather, and the two lookups below fall back to
        // llWeatherTemp and llTimezoned.
        if (leftCircleType.equalsIgnoreCase("weather"))
            flWeatherDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("weather"))
            flWeatherDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("weather"))
            flWeatherDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flWeatherDummy = getResources().getIdentifier("llWeather", "id", getPackageName());

        if (leftCircleType.equalsIgnoreCase("weather & temp"))
            flWeatherTempDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("weather & temp"))
            flWeatherTempDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("weather & temp"))
            flWeatherTempDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flWeatherTempDummy = getResources().getIdentifier("llWeatherTemp", "id", getPackageName());

        if (leftCircleType.equalsIgnoreCase("time zoned"))
            flTimeZonedDummy = getResources().getIdentifier("llLeftCircleDummy", "id", getPackageName());
        else if (rightCircleType.equalsIgnoreCase("time zoned"))
            flTimeZonedDummy = getResources().getIdentifier("llRightCircleDummy", "id", getPackageName());
        else if (bottomCircleType.equalsIgnoreCase("time zoned"))
            flTimeZonedDummy = getResources().getIdentifier("llBottomCircleDummy", "id", getPackageName());
        else
            flTimeZonedDummy = getResources().getIdentifier("llTimezoned", "id", getPackageName());

        // Fetches all widget ids of this provider; with none placed, the loop does nothing and the
        // built views are dropped.
        ComponentName componentName = new ComponentName(this, SuperClockFullActivity.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (int appWidgetId : appWidgetIds) {
            // The default click opens SuperClockConfig for this widget. The request code is the
            // widget id, so each widget gets its own PendingIntent, and FLAG_CANCEL_CURRENT
            // replaces an older one with the same code.
            Intent intent = new Intent(this, SuperClockConfig.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, appWidgetId, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            // The movement view always opens the configuration screen.
            remoteViews.setOnClickPendingIntent(R.id.movement, pendingIntent);

            // Clock shortcut setting: 0 cancels the PendingIntent matching request code 1 and
            // sends the next-alarm target to the configuration screen. Other values launch the
            // chosen clock app, or the error intent when that package is not installed.
            int clock = upper.duper.widget.superclock.full.lib.Utility.getShortcutClock(this);
            Intent clockIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (clock == 0) {
                PendingIntent pIntentClock = PendingIntent.getActivity(this, 1, clockIntent, 0);
                // Cancelling removes the shared clock PendingIntent, so a clock shortcut set on an
                // earlier draw no longer fires.
                pIntentClock.cancel();
                remoteViews.setOnClickPendingIntent(flNextAlarmDummy, pendingIntent);
            } else {
                clockIntent.setComponent(new ComponentName(
                        upper.duper.widget.sc.lib.Utility.getClockPackage(this),
                        upper.duper.widget.sc.lib.Utility.getClockClassName(this)));

                // Request code 1 is fixed, so all widgets share one clock PendingIntent. With
                // flags 0, an existing match, compared by Intent.filterEquals, is reused.
                PendingIntent pIntentClock = PendingIntent.getActivity(this, 1,
                        upper.duper.widget.sc.lib.Utility.appInstalledOrNot(getApplicationContext(),
                                upper.duper.widget.sc.lib.Utility.getClockPackage(this))
                                ? clockIntent
                                : upper.duper.widget.sc.lib.Utility.getIntentMsgError(this),
                        0);
                remoteViews.setOnClickPendingIntent(flNextAlarmDummy, pIntentClock);
            }

            // The calendar shortcut mirrors the clock one, using request code 2 and the calendar
            // package and class.
            int calendar = upper.duper.widget.superclock.full.lib.Utility.getShortcutCalendar(this);
            Intent calendarIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (calendar == 0) {
                PendingIntent pIntentCalendar = PendingIntent.getActivity(this, 2, calendarIntent, 0);
                pIntentCalendar.cancel();
                remoteViews.setOnClickPendingIntent(flCalendarDummy, pendingIntent);
            } else {
                calendarIntent.setComponent(new ComponentName(
                        upper.duper.widget.sc.lib.Utility.getCalPackage(this),
                        upper.duper.widget.sc.lib.Utility.getCalClassName(this)));
                PendingIntent pIntentCalendar = PendingIntent.getActivity(this, 2,
                        upper.duper.widget.sc.lib.Utility.appInstalledOrNot(getApplicationContext(),
                                upper.duper.widget.sc.lib.Utility.getCalPackage(this))
                                ? calendarIntent
                                : upper.duper.widget.sc.lib.Utility.getIntentMsgError(this),
                        0);
                remoteViews.setOnClickPendingIntent(flCalendarDummy, pIntentCalendar);
            }

            // Battery shortcut: 0 cancels this widget's power-usage PendingIntent and uses the
            // configuration screen, and 1 opens the system power usage summary. Any other value
            // sets no battery click.
            int battery = upper.duper.widget.superclock.full.lib.Utility.getShortcutBatt(this);
            if (battery == 0) {
                Intent battIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                battIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // The request code is the widget id, like the configuration intent, but the
                // differing action keeps the two PendingIntents apart.
                PendingIntent pIntentBatt = PendingIntent.getActivity(this, appWidgetId,
                        battIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                pIntentBatt.cancel();
                remoteViews.setOnClickPendingIntent(flBatteryDummy, pendingIntent);
            } else if (battery == 1) {
                Intent battIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                battIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                PendingIntent pIntentBatt = PendingIntent.getActivity(this, appWidgetId,
                        battIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                remoteViews.setOnClickPendingIntent(flBatteryDummy, pIntentBatt);
            }

            // Weather shortcut: 0 sends the weather, weather & temp and time-zoned clicks to the
            // configuration screen, and 1 opens WeatherDetailsFull for this widget. In both cases
            // the three targets share one PendingIntent.
            int weather = upper.duper.widget.superclock.full.lib.Utility.getShortcutWeather(this);
            if (weather == 0) {
                Intent weatherIntent = new Intent(this, upper.duper.widget.lib.WeatherDetailsFull.class);
                weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                Utility.setUserTempUnit(Utility.getUserTempUnit(this), this);
                Utility.setFollowLocation(Utility.getFollowLocation(this), this);
                Utility.setSelectedThemes(Utility.getSelectedThemes(this), this);
                PendingIntent pIntentWeather = PendingIntent.getActivity(this, appWidgetId,
                        weatherIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                pIntentWeather.cancel();
                remoteViews.setOnClickPendingIntent(flWeatherDummy, pendingIntent);
                remoteViews.setOnClickPendingIntent(flWeatherTempDummy, pendingIntent);
                remoteViews.setOnClickPendingIntent(flTimeZonedDummy, pendingIntent);
            } else if (weather == 1) {
                Intent weatherIntent = new Intent(this, upper.duper.widget.lib.WeatherDetailsFull.class);
                weatherIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                Utility.setUserTempUnit(Utility.getUserTempUnit(this), this);
                Utility.setFollowLocation(Utility.getFollowLocation(this), this);
                Utility.setSelectedThemes(Utility.getSelectedThemes(this), this);
                PendingIntent pIntentWeather = PendingIntent.getActivity(this, appWidgetId,
                        weatherIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                remoteViews.setOnClickPendingIntent(flWeatherDummy, pIntentWeather);
                remoteViews.setOnClickPendingIntent(flWeatherTempDummy, pIntentWeather);
                remoteViews.setOnClickPendingIntent(flTimeZonedDummy, pIntentWeather);
            }
            // Each instance gets the views with its own click targets.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * Binding is not supported, so the service is driven only through start calls.
     */
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Rebuilds the formats so a locale change shows, then redraws with the last battery values
     * held by the provider.
     */
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reinit();
        update(SuperClockFullActivity._tempBattLevel, SuperClockFullActivity._tempBattFlashing, SuperClockFullActivity._tempBattStatus);
    }

    /**
     * Formats are built once here, before the first start command, and the receiver is registered
     * with the shared filter.
     */
    public final void onCreate() {
        super.onCreate();
        reinit();
        // Registering for the battery action also delivers the current sticky battery broadcast to
        // the receiver straight away.
        registerReceiver(this.mTimeChangedReceiver, sIntentFilter);
    }

    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.mTimeChangedReceiver);
    }

    /**
     * Each call rebuilds the formats and redraws with the provider's battery values.
     */
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        reinit();
        update(SuperClockFullActivity._tempBattLevel, SuperClockFullActivity._tempBattFlashing, SuperClockFullActivity._tempBattStatus);
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand calls onStart, so each start command runs reinit and update twice:
        // once through onStart and once below.
        super.onStartCommand(intent, flags, startId);
        reinit();
        update(SuperClockFullActivity._tempBattLevel, SuperClockFullActivity._tempBattFlashing, SuperClockFullActivity._tempBattStatus);
        // START_STICKY has the system recreate the service after it is killed, calling this again
        // possibly with a null intent, which is not read here.
        return START_STICKY;
    }
}
