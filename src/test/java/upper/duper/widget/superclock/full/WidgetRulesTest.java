/*
 * Checks the drawing rules of the full and mini clock widgets by feeding them system broadcasts
 * and stored settings, then reading the rendered views. send broadcasts and then idles. battery
 * builds a battery-change intent on a 0 to 100 scale. nextAlarm writes the system next-alarm text
 * and sends a time tick. Icons are compared by their source resource id, and the drawn clocks
 * against bitmaps from Utility.generateAnalogClock. refreshed stores weather of a chosen age and
 * reports whether the services fetched it again. NATIVE graphics mode makes bitmap drawing and
 * sameAs work on real pixels.
 */
package upper.duper.widget.superclock.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import upper.duper.widget.AppHost;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.superclock.full.lib.Utility;

/**
 * The rules the widgets' drawing rests on, driven through the providers and their services. The
 * weekend colour of the calendar day is not tested: the services take the date from the real clock
 * (System.currentTimeMillis), which a test cannot set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRulesTest {

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void send(Intent intent) {
		app().sendBroadcast(intent);
		AppHost.idle();
	}

	private static void battery(int level, int status) {
		// The scale is fixed at 100, so level reads directly as a percentage.
		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
	}

	private static int drawable(String name) {
		// getIdentifier returns 0 for an unknown name, which then fails the comparison instead of
		// throwing.
		return app().getResources().getIdentifier(name, "drawable", app().getPackageName());
	}

	private static int icon(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static Bitmap bitmap(View root, int id) {
		// The cast fails unless the view holds a BitmapDrawable, as the drawn clocks do.
		return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
	}

	private static void nextAlarm(String text) {
		// Writes the formatted text the widgets read; the tick makes them read it again.
		Settings.System.putString(app().getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, text);
		send(new Intent(Intent.ACTION_TIME_TICK));
	}

	/** True when the hands of the drawn clock stand at the given time (and not a minute later). */
	private static boolean handsAt(Bitmap drawn, int hour, int minute) {
		// If minutes were not drawn, the two generated clocks could match each other; the second
		// check rules that out.
		return drawn.sameAs(Utility.generateAnalogClock(app(), hour, minute))
				&& !drawn.sameAs(Utility.generateAnalogClock(app(), hour, minute + 1));
	}

	private static String minutesAgo(int minutes) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	/** Stores weather of the given age, lets the services redraw; true when they refreshed it. */
	private static boolean refreshed(int duration, int ageMinutes) {
		upper.duper.widget.lib.Utility.setAutoRefresh(duration, app());
		// 99 is a marker temperature: any fetch overwrites it, so a changed value means a refresh
		// happened.
		UtilityWeather.setTemp("99", app());
		UtilityWeather.setLastUpdateDate(minutesAgo(ageMinutes), app());
		send(new Intent(Intent.ACTION_TIME_TICK));
		AppHost.runStartedServices();
		return !"99".equals(UtilityWeather.getTemp(app()));
	}

	private static void storeSpringfield() throws Exception {
		// Starts the local server and stores a complete location, so a refresh has something to
		// fetch.
		AppHost.startWeatherServer();
		UtilityWeather.setCity("Springfield", app());
		UtilityWeather.setRegion("Illinois", app());
		UtilityWeather.setCountry("United States", app());
		UtilityWeather.setWOEID("2001001", app());
		UtilityWeather.setTimezoneID("America/Chicago", app());
		UtilityWeather.setTempUnit("C", app());
	}

	/** The battery icon steps up to the next multiple of 5; above 25 it has the clock colour. */
	@Test
	public void bigWidgetBatteryIconFollowsLevelSteps() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		// 6 steps up to 10 and 26 to 30, while -1 shows the 0 icon. Up to 25 the plain icon shows,
		// and from 26 the coloured one, pink with the colour left at its default.
		int[] levels = {-1, 0, 5, 6, 25, 26, 45, 46, 100};
		String[] icons = {"batt_0", "batt_0", "batt_5", "batt_10", "batt_25", "batt_30_pink", "batt_45_pink",
				"batt_50_pink", "batt_100_pink"};
		for (int i = 0; i < levels.length; i++) {
			battery(levels[i], BatteryManager.BATTERY_STATUS_DISCHARGING);
			assertEquals(icons[i] + " for " + levels[i], drawable(icons[i]),
					icon(AppHost.widgetView(id, 800, 400), R.id.batteryPercentageIcon));
		}
	}

	/** The coloured icon follows the chosen clock colour; the charging mark shows only while charging. */
	@Test
	public void bigWidgetBatteryColourAndChargingMark() {
		// Clock colour 4 gives the green variants.
		Utility.setClockColor(4, app());
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
		View widget = AppHost.widgetView(id, 800, 400);
		assertEquals(drawable("batt_45_green"), icon(widget, R.id.batteryPercentageIcon));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.batteryFlashingIcon).getVisibility());
		// FULL counts as not charging, so the mark hides even at 100.
		battery(100, BatteryManager.BATTERY_STATUS_FULL);
		widget = AppHost.widgetView(id, 800, 400);
		assertEquals(drawable("batt_100_green"), icon(widget, R.id.batteryPercentageIcon));
		assertEquals(View.GONE, widget.findViewById(R.id.batteryFlashingIcon).getVisibility());
	}

	/** The mini widget's battery icon steps, colour and charging mark. */
	@Test
	public void miniWidgetBatteryIconAndChargingMark() {
		// Colour 3 gives indigo. At 25 the plain icon still shows, and at 26 the coloured one.
		Utility.setClockColor(3, app());
		int id = AppHost.placeWidget(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini);
		battery(25, BatteryManager.BATTERY_STATUS_CHARGING);
		View widget = AppHost.widgetView(id, 400, 400);
		assertEquals(drawable("batt_25"), icon(widget, R.id.ivBatt));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.ivBattCharging).getVisibility());
		battery(26, BatteryManager.BATTERY_STATUS_NOT_CHARGING);
		widget = AppHost.widgetView(id, 400, 400);
		assertEquals(drawable("batt_30_indigo"), icon(widget, R.id.ivBatt));
		assertEquals(View.GONE, widget.findViewById(R.id.ivBattCharging).getVisibility());
	}

	/** The next-alarm text sets the small clock's hands; with no alarm the circle is blank and the label "N/A". */
	@Test
	public void bigWidgetNextAlarmSetsTheHands() {
		Utility.setLeftCircle("Next Alarm", app());
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		View widget = AppHost.widgetView(id, 800, 400);
		// With no alarm text stored, the small clock is hidden and a dummy frame is shown in its
		// place.
		assertEquals(View.GONE, widget.findViewById(R.id.ivNextAlarmSmallClock).getVisibility());
		assertEquals(View.VISIBLE, widget.findViewById(R.id.flNextAlarmSmallDummy).getVisibility());
		assertEquals("N/A", ((TextView) widget.findViewById(R.id.labelAlarm)).getText().toString());

		nextAlarm("Wed 7:30 AM");
		widget = AppHost.widgetView(id, 800, 400);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.ivNextAlarmSmallClock).getVisibility());
		// The label is the stored text in upper case.
		assertEquals("WED 7:30 AM", ((TextView) widget.findViewById(R.id.labelAlarm)).getText().toString());
		assertTrue(handsAt(bitmap(widget, R.id.ivNextAlarmSmallClock), 7, 30));

		// A 24-hour time without AM or PM is read too: 23:05.
		nextAlarm("Sat 23:05");
		assertTrue(handsAt(bitmap(AppHost.widgetView(id, 800, 400), R.id.ivNextAlarmSmallClock), 23, 5));
	}

	/** The mini widget reads the next-alarm text the same way. */
	@Test
	public void miniWidgetNextAlarmSetsTheHands() {
		Utility.setLeftCircle("Next Alarm", app());
		int id = AppHost.placeWidget(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini);
		View widget = AppHost.widgetView(id, 400, 400);
		// The mini widget uses its dummy the same way: shown while no alarm is set, hidden once
		// one is.
		assertEquals(View.VISIBLE, widget.findViewById(R.id.llLeftAlarmDummy).getVisibility());
		assertEquals("N/A", ((TextView) widget.findViewById(R.id.tvNextAlarm)).getText().toString());

		nextAlarm("Thu 11:45 PM");
		widget = AppHost.widgetView(id, 400, 400);
		assertEquals(View.GONE, widget.findViewById(R.id.llLeftAlarmDummy).getVisibility());
		// The PM time is checked against the hands drawn for hour 11.
		assertTrue(handsAt(bitmap(widget, R.id.ivLeftAlarm), 11, 45));
	}

	/** Whole minutes between two "yyyy-MM-dd HH:mm:ss" times, plus one; unreadable text gives 0. */
	@Test
	public void minutesDiffCountsWholeMinutesPlusOne() {
		// Equal times give 1. 5 minutes 59 seconds truncates to 5, plus 1 gives 6. A full day
		// apart gives 1440 + 1 = 1441.
		assertEquals(1, Utility.getMinutesDiff("2024-03-01 10:00:00", "2024-03-01 10:00:00"));
		assertEquals(6, Utility.getMinutesDiff("2024-03-01 10:00:00", "2024-03-01 10:05:59"));
		assertEquals(1441, Utility.getMinutesDiff("2024-02-29 10:00:00", "2024-03-01 10:00:00"));
		// An unreadable time gives 0, below even the equal-times result of 1.
		assertEquals(0, Utility.getMinutesDiff("-", "2024-03-01 10:00:00"));
	}

	/** The big widget's longest limit (24 hours), and Never; WeatherJobsTest has the 1-hour one. */
	@Test
	public void bigWidgetRefreshesOnlyPastTheDurationLimit() throws Exception {
		storeSpringfield();
		AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		// Duration 7 is 24 hours: one minute under keeps the stored weather, and one minute over
		// refreshes it.
		assertFalse(refreshed(7, 24 * 60 - 1));
		assertTrue(refreshed(7, 24 * 60 + 1));
		// 3 is the temperature the local server gives for the stored place.
		assertEquals("3", UtilityWeather.getTemp(app()));
		// Duration 0 is Never: weather even 30 days old is kept.
		assertFalse(refreshed(0, 30 * 24 * 60));
	}

	/** The mini widget's service keeps its own limits (here 6 hours). */
	@Test
	public void miniWidgetRefreshesOnlyPastTheDurationLimit() throws Exception {
		storeSpringfield();
		AppHost.placeWidget(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini);
		// For the mini widget, duration 5 is 6 hours.
		assertFalse(refreshed(5, 6 * 60 - 1));
		assertTrue(refreshed(5, 6 * 60 + 1));
	}

	/** Each circle shows the chosen feature's views; "None" leaves it empty without its separator. */
	@Test
	public void bigWidgetCirclesShowTheChosenFeatures() {
		Utility.setLeftCircle("Weather & Temp", app());
		Utility.setRightCircle("None", app());
		Utility.setBottomCircle("Time Zoned", app());
		View widget = AppHost.widgetView(
				AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full), 800, 400);
		assertNotNull(widget.findViewById(R.id.leftCircleContainer).findViewById(R.id.swTemperatureText));
		// None empties the right container and hides its separator, while the left separator
		// beside a filled circle stays visible.
		assertEquals(0, ((ViewGroup) widget.findViewById(R.id.rightCircleContainer)).getChildCount());
		assertEquals(View.GONE, widget.findViewById(R.id.viewrightCircleSeparator).getVisibility());
		assertNotNull(widget.findViewById(R.id.bottomCircleContainer).findViewById(R.id.ivTimezonedSmallClock));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.viewleftCircleSeparator).getVisibility());
	}

	/** The mini widget's circles; "None" hides the whole circle. */
	@Test
	public void miniWidgetCirclesShowTheChosenFeatures() {
		Utility.setLeftCircle("None", app());
		Utility.setRightCircle("Calendar", app());
		Utility.setBottomCircle("Battery", app());
		View widget = AppHost.widgetView(AppHost.placeWidget(SuperClockFullActivityMini.class,
				R.layout.super_clock_full_activity_mini), 400, 400);
		assertEquals(View.GONE, widget.findViewById(R.id.llLeftCircleDummy).getVisibility());
		// In the mini widget, None hides the circle's dummy and leaves its wrapper with no
		// children.
		assertEquals(0, ((ViewGroup) widget.findViewById(R.id.flLeftCircleWrapper)).getChildCount());
		assertNotNull(widget.findViewById(R.id.flRightCircleWrapper).findViewById(R.id.tvCalDate));
		assertNotNull(widget.findViewById(R.id.flBottomCircleWrapper).findViewById(R.id.ivBatt));
	}
}
