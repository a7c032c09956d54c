/*
 * Drives the clock widget's settings screen, SuperClockConfig, as a user would. After each action
 * it checks what the picker dialogs show, what is saved through the Utility classes, and how a
 * placed widget redraws. The settings rows have no ids, so click walks the view tree by text. list
 * opens a row's dialog and reads its list, while row, texts and marked build each adapter row anew
 * to read its text or whether its check mark shows. AppHost places widgets, renders them at a
 * fixed size and runs the services they start. After a change the tests call runStartedServices
 * before reading a widget, so the redraw has happened. tapWidget clears earlier activity starts
 * first, so it returns only what the tapped area launched.
 */
package upper.duper.widget.superclock.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import upper.duper.widget.AppHost;
import upper.duper.widget.lib.WeatherDetailsFull;
import upper.duper.widget.lib.WeatherThemes;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.sc.lib.AppNotInstalled;
import upper.duper.widget.superclock.full.lib.Utility;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds and resumes a new activity on each call, so the screen reads whatever is saved at
	 * that moment. Tests reopen it to see stored values.
	 */
	private static SuperClockConfig open() {
		SuperClockConfig screen = Robolectric.buildActivity(SuperClockConfig.class).setup().get();
		AppHost.idle();
		return screen;
	}

	/** Clicks the view showing the text (the settings rows have no ids). */
	private static boolean click(View v, String text) {
		// Matches the whole displayed text exactly; a partial text or different letter case finds
		// nothing.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		// Searches depth-first in child order, so the first matching view is clicked and the
		// search stops there.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (click(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		// False when no view shows the text, which list turns into a failed assertion.
		return false;
	}

	/** Clicks the settings row and returns the list of the dialog it opens. */
	private static ListView list(Activity screen, String rowText) {
		// The row text is the assertion message, so a failure names the row that was not found.
		assertTrue(rowText, click(screen.getWindow().getDecorView(), rowText));
		AppHost.idle();
		// Reads the most recently shown dialog, so the click must have opened one; otherwise an
		// earlier dialog's list would be read.
		return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
	}

	private static View row(ListView list, int i) {
		// Asks the adapter for a new row view with no view to recycle, so the row reflects the
		// adapter's current data.
		return list.getAdapter().getView(i, null, list);
	}

	private static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) row(list, i).findViewById(R.id.time_text)).getText().toString());
		}
		return texts;
	}

	/** The rows carrying the mark of the saved choice. */
	private static List<Integer> marked(ListView list, int markId) {
		List<Integer> marked = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A row counts as marked only when the mark is VISIBLE; INVISIBLE and GONE both count
			// as unmarked.
			if (row(list, i).findViewById(markId).getVisibility() == View.VISIBLE) {
				marked.add(i);
			}
		}
		return marked;
	}

	private static void tap(ListView list, int i) {
		// The row index is passed as both position and id.
		list.performItemClick(row(list, i), i, i);
		AppHost.idle();
	}

	private static void tap(ListView list, String text) {
		// A text that is not in the list gives -1, which is passed on as the row index.
		tap(list, texts(list).indexOf(text));
	}

	private static View widget(int id) {
		// Renders at 800 by 400; the mini widget is rendered at 400 by 400 elsewhere in this
		// package.
		return AppHost.widgetView(id, 800, 400);
	}

	/** Taps an area of the widget and returns the screen it opened. */
	private Intent tapWidget(int id, int viewId) {
		// Clears earlier starts, so the result is the activity this click started, or null if it
		// started none.
		shadowOf(app).clearNextStartedActivities();
		widget(id).findViewById(viewId).performClick();
		AppHost.idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static int drawableRes(View v, int id) {
		// Compares the resource the drawable was created from, not its pixels.
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The settings screen opens on two pages, "clock" and "weather", with icon titles. */
	@Test
	public void opensOnClockAndWeatherPagesWithIconTitles() {
		SuperClockConfig screen = open();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.scPager);
		assertEquals(2, pager.getAdapter().getCount());
		String[] titles = { "clock", "weather" };
		for (int i = 0; i < 2; i++) {
			// Each title starts with one character carrying an ImageSpan, and the rest, trimmed,
			// is the page name.
			Spanned title = (Spanned) pager.getAdapter().getPageTitle(i);
			assertEquals(titles[i], title.toString().trim());
			assertEquals(1, title.getSpans(0, 1, ImageSpan.class).length);
		}
		// One view from each page is found, so both pages are in the screen's view tree once it
		// opens.
		assertNotNull(screen.findViewById(R.id.cbShortBatt));
		assertNotNull(screen.findViewById(R.id.tvConfigAutoRefresh));
	}

	/** Dial, background, colour and header pickers mark the saved index, save the tapped one, redraw. */
	@Test
	public void clockPickersSaveTheTappedChoiceAndTheWidgetRedraws() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		// The GPS indicator is checked before and after the pickers: hidden with the defaults,
		// shown after them.
		assertEquals(View.GONE, widget(id).findViewById(R.id.llNetworkIndicatorGPS).getVisibility());
		SuperClockConfig screen = open();
		String[] pickers = { "Clock dial", "Clock background", "Clock colour", "Header display" };
		// The row index tapped for each picker, in the same order. Every picker starts with row 0
		// marked.
		int[] taps = { 2, 3, 3, 2 };
		for (int i = 0; i < pickers.length; i++) {
			ListView list = list(screen, pickers[i]);
			assertEquals(pickers[i], Arrays.asList(0), marked(list, R.id.time_check));
			tap(list, taps[i]);
			// Reopening the dialog shows the tap was saved: only the tapped row is marked.
			assertEquals(pickers[i], Arrays.asList(taps[i]), marked(list(screen, pickers[i]), R.id.time_check));
		}
		assertEquals(2, Utility.getClockDial(app));
		assertEquals(3, Utility.getClockBackground(app));
		assertEquals(3, Utility.getClockColor(app));
		assertEquals(2, Utility.getHeaderDisplay(app));

		// The widget is read only after the started services have redrawn it.
		AppHost.runStartedServices();
		View w = widget(id);
		// Dial index 2 gives the classic grape dial, background index 3 the steel one, and colour
		// index 3 the indigo date colour.
		assertEquals(R.drawable.superclock_dial_classic_grape, drawableRes(w, R.id.ivClockDial));
		assertEquals(R.drawable.superclock_steel, drawableRes(w, R.id.ivClockBg));
		assertEquals(app.getResources().getColor(R.color.SuperCalendar_Create_DatesIndigo),
				((TextView) w.findViewById(R.id.dateNumber)).getCurrentTextColor());
		assertEquals(View.VISIBLE, w.findViewById(R.id.llNetworkIndicatorGPS).getVisibility());
	}

	/** Each circle picker saves the tapped feature and the widget shows it in that circle. */
	@Test
	public void circlePickersSaveTheTappedFeatureAndTheWidgetRedraws() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		SuperClockConfig screen = open();
		// Choices are tapped by label, because each circle's list changes with what the other
		// circles hold.
		tap(list(screen, "Left circle"), "Next Alarm");
		tap(list(screen, "Right circle"), "Time Zoned");
		tap(list(screen, "Bottom circle"), "None");
		assertEquals("Next Alarm", Utility.getLeftCircle(app));
		assertEquals("Time Zoned", Utility.getRightCircle(app));
		assertEquals("None", Utility.getBottomCircle(app));
		ListView left = list(screen, "Left circle");
		// The marked row is found by label for the same reason.
		assertEquals(Arrays.asList(texts(left).indexOf("Next Alarm")), marked(left, R.id.time_check));

		AppHost.runStartedServices();
		View w = widget(id);
		// Each chosen feature's layout is placed inside its circle's container. None leaves the
		// bottom container with no children.
		assertNotNull(w.findViewById(R.id.leftCircleContainer).findViewById(R.id.llNextAlarm));
		assertNotNull(w.findViewById(R.id.rightCircleContainer).findViewById(R.id.llTimezoned));
		assertEquals(0, ((ViewGroup) w.findViewById(R.id.bottomCircleContainer)).getChildCount());
	}

	/** A circle list is "None" then the features the two other circles don't use, fresh on each opening. */
	@Test
	public void circleListsLeaveOutTheOtherCirclesChoices() {
		SuperClockConfig screen = open();
		// saved by default: left Calendar, right Battery, bottom Weather
		assertEquals(Arrays.asList("None", "Calendar", "Weather & Temp", "Time Zoned", "Next Alarm"),
				texts(list(screen, "Left circle")));
		// Left and right now both hold Battery. The right list drops Battery because left uses it
		// and Weather because bottom does. The entries keep their fixed order with the excluded
		// ones removed.
		Utility.setLeftCircle("Battery", app);
		assertEquals(Arrays.asList("None", "Calendar", "Weather & Temp", "Time Zoned", "Next Alarm"),
				texts(list(screen, "Right circle")));
		// With left on None, Battery comes back to the right list. None is kept even though
		// another circle uses it.
		Utility.setLeftCircle("None", app);
		assertEquals(Arrays.asList("None", "Calendar", "Battery", "Weather & Temp", "Time Zoned", "Next Alarm"),
				texts(list(screen, "Right circle")));
		// The bottom list leaves out Battery, which right still holds, and keeps its own Weather.
		assertEquals(Arrays.asList("None", "Calendar", "Weather", "Weather & Temp", "Time Zoned", "Next Alarm"),
				texts(list(screen, "Bottom circle")));
	}

	/** With the boxes ticked the widget's battery / weather circles open power usage / weather details. */
	@Test
	public void shortcutBoxesSendTheWidgetAreasToPowerUsageAndWeatherDetails() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		// saved by default: right circle Battery, bottom circle Weather
		assertEquals(SuperClockConfig.class.getName(),
				tapWidget(id, R.id.llRightCircleDummy).getComponent().getClassName());
		SuperClockConfig screen = open();
		// Each click toggles one box and saves it at once; there is no separate save step.
		screen.findViewById(R.id.cbShortBatt).performClick();
		screen.findViewById(R.id.cbShortWeather).performClick();
		assertEquals(1, Utility.getShortcutBatt(app));
		assertEquals(1, Utility.getShortcutWeather(app));

		// The new click targets are read only after the started services have redrawn the widget.
		AppHost.runStartedServices();
		// The battery area now fires the system power-usage action instead of naming a screen of
		// this app.
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, tapWidget(id, R.id.llRightCircleDummy).getAction());
		assertEquals(WeatherDetailsFull.class.getName(),
				tapWidget(id, R.id.llBottomCircleDummy).getComponent().getClassName());
	}

	/** A box is stored as 1 / 0, shown so on reopening, and unticking gives the area back to settings. */
	@Test
	public void shortcutBoxIsStoredAsOneOrZero() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		open().findViewById(R.id.cbShortBatt).performClick();
		assertEquals(1, Utility.getShortcutBatt(app));
		// A second open() builds a new activity, so its ticked box comes from storage, not from
		// the first screen.
		CheckBox box = (CheckBox) open().findViewById(R.id.cbShortBatt);
		assertTrue(box.isChecked());
		// Unticking saves 0 at once, and after the redraw the battery area goes back to opening
		// settings.
		box.performClick();
		assertEquals(0, Utility.getShortcutBatt(app));
		AppHost.runStartedServices();
		assertEquals(SuperClockConfig.class.getName(),
				tapWidget(id, R.id.llRightCircleDummy).getComponent().getClassName());
	}

	/** The app pickers list the launchable apps; the tapped one opens from the widget, or the error screen once gone. */
	@Test
	public void appShortcutPickersOpenTheChosenAppFromTheWidget() {
		// Registers a launchable activity, so each app list has a second entry besides this app.
		ComponentName fake = new ComponentName("com.example.planner", "com.example.planner.Main");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(fake);
		// The MAIN/LAUNCHER filter is what makes the registered activity show up as launchable.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(fake, launcher);
		// left circle Calendar (default) is the calendar area, bottom circle Next Alarm the clock area
		Utility.setBottomCircle("Next Alarm", app);
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		SuperClockConfig screen = open();
		String[] pickers = { "Calendar app shortcut", "Clock app shortcut" };
		int[] areas = { R.id.llLeftCircleDummy, R.id.llBottomCircleDummy };
		for (String picker : pickers) {
			ListView list = list(screen, picker);
			// This app comes first and the registered activity second, which is why row 1 is
			// marked later.
			assertEquals(Arrays.asList(app.getString(R.string.app_name), fake.getClassName()), texts(list));
			tap(list, fake.getClassName());
		}
		// The package and the class are both saved for the calendar; for the clock only the class
		// name is checked.
		assertEquals(fake.getPackageName(), upper.duper.widget.sc.lib.Utility.getCalPackage(app));
		assertEquals(fake.getClassName(), upper.duper.widget.sc.lib.Utility.getCalClassName(app));
		assertEquals(fake.getClassName(), upper.duper.widget.sc.lib.Utility.getClockClassName(app));
		// Choosing an app also turns on the matching shortcut flag.
		assertEquals(1, Utility.getShortcutCalendar(app));
		assertEquals(1, Utility.getShortcutClock(app));
		assertEquals(Arrays.asList(1), marked(list(screen, pickers[0]), R.id.time_check));

		AppHost.runStartedServices();
		for (int area : areas) {
			assertEquals(fake, tapWidget(id, area).getComponent());
		}
		// After the package is removed, a time tick lets the widget rebuild its targets, which
		// then open AppNotInstalled.
		pm.removePackage(fake.getPackageName());
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		AppHost.idle();
		for (int area : areas) {
			assertEquals(AppNotInstalled.class.getName(), tapWidget(id, area).getComponent().getClassName());
		}
	}

	/** Rate, e-mail us and more apps hand the store / mail intents on. */
	@Test
	public void rateEmailAndMoreAppsHandTheRightIntents() {
		SuperClockConfig screen = open();
		click(screen.getWindow().getDecorView(), "Rate this app");
		// getNextStartedActivity takes the recorded start off the queue, so each later read
		// returns the next click's intent.
		Intent rate = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		// Rate this app also finishes the settings screen.
		assertTrue(screen.isFinishing());

		click(screen.getWindow().getDecorView(), "E-mail us");
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped inside the chooser's EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(app.getString(R.string.email_us), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		click(screen.getWindow().getDecorView(), "More apps");
		Intent more = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the prefix is checked, so the publisher name is not pinned.
		assertTrue(more.getDataString(), more.getDataString().startsWith("market://search?q=pub:"));
	}

	/** The temperature unit buttons save the unit and the widget shows the temperature in it. */
	@Test
	public void temperatureUnitIsSavedAndTheWidgetConverts() {
		// weather as a fetch stores it: 20 °C
		UtilityWeather.setTemp("20", app);
		// The stored value stays in the fetched unit, C; the user's unit only changes what the
		// widget shows.
		UtilityWeather.setTempUnit("C", app);
		UtilityWeather.setCode("32", app);
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		// With the default metric unit, the stored 20 is shown as it is.
		assertEquals(", 20\u00B0", ((TextView) widget(id).findViewById(R.id.weatherCanvas)).getText().toString());
		SuperClockConfig screen = open();
		// Imperial is saved as unit 1 and metric as 0.
		screen.findViewById(R.id.radioImperial).performClick();
		assertEquals(1, upper.duper.widget.lib.Utility.getUserTempUnit(app));
		AppHost.runStartedServices();
		View w = widget(id);
		// 20 °C is shown as 20 × 9/5 + 32 = 68, and the unit label switches to F.
		assertEquals(", 68\u00B0", ((TextView) w.findViewById(R.id.weatherCanvas)).getText().toString());
		assertEquals("F", ((TextView) w.findViewById(R.id.weatherCanvasUnit)).getText().toString());

		screen.findViewById(R.id.radioMetric).performClick();
		assertEquals(0, upper.duper.widget.lib.Utility.getUserTempUnit(app));
	}

	/** The auto-refresh dialog marks the saved duration; a tap saves it, updates the label, redraws. */
	@Test
	public void autoRefreshDialogSavesTheTappedDuration() {
		AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		SuperClockConfig screen = open();
		TextView label = (TextView) screen.findViewById(R.id.tvConfigAutoRefresh);
		// Never is the default, marked as row 0 in the dialog.
		assertEquals("Never", label.getText().toString());
		((View) label.getParent()).performClick();
		AppHost.idle();
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list);
		assertEquals(Arrays.asList(0), marked(list, R.id.time_check));
		// Row 5 is saved as 5 and labelled "6 Hours"; the open screen's label updates without
		// reopening it.
		tap(list, 5);
		assertEquals(5, upper.duper.widget.lib.Utility.getAutoRefreshDuration(app));
		assertEquals("6 Hours", label.getText().toString());
		// The started service is only peeked at, not taken off the queue, and stands for the
		// widget redraw.
		assertNotNull("widgets redraw", shadowOf(app).peekNextStartedService());
	}

	/** The themes screen lists 9 themes with 5 previews, marks the saved one; a tap saves it and closes. */
	@Test
	public void weatherThemesListSavesTheTappedTheme() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		SuperClockConfig screen = open();
		click(screen.getWindow().getDecorView(), "Weather themes");
		// Themes opens for a result. The same intent is then used to build the themes activity
		// directly.
		Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(WeatherThemes.class.getName(), intent.getComponent().getClassName());

		// Saved before the activity is built, so the list marks index 4.
		upper.duper.widget.lib.Utility.setSelectedThemes(4, app);
		WeatherThemes themes = Robolectric.buildActivity(WeatherThemes.class, intent).setup().get();
		ListView list = (ListView) themes.findViewById(R.id.lvThemes);
		assertEquals(9, list.getAdapter().getCount());
		int[] thumbs = { R.id.ivThumbThemes1, R.id.ivThumbThemes2, R.id.ivThumbThemes3, R.id.ivThumbThemes4,
				R.id.ivThumbThemes5 };
		for (int i = 0; i < 9; i++) {
			for (int thumb : thumbs) {
				assertNotNull("theme " + i, ((ImageView) row(list, i).findViewById(thumb)).getDrawable());
			}
		}
		assertEquals(Arrays.asList(4), marked(list, R.id.ivSelected));
		tap(list, 7);
		assertEquals(7, upper.duper.widget.lib.Utility.getSelectedThemes(app));
		// The tap returns RESULT_OK and closes the themes screen.
		assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
		assertTrue(themes.isFinishing());

		// as soon as the list returns, the widget's weather circle draws that theme's icon
		shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
		AppHost.runStartedServices();
		View icon = AppHost.widgetView(id, 800, 400).findViewById(R.id.ivWeatherBackground);
		assertEquals(R.drawable.w7_3200, shadowOf(icon.getBackground()).getCreatedFromResId());
	}
}
