/*
 * End-to-end tests of the weather features against the stub server started in the @Before method.
 * Each test works the real screens through their views (typing, clicking, paging), then checks
 * what Utility and UtilityWeather stored, the labels and message dialogs, and for widgets the
 * views redrawn after AppHost.runStartedServices. The helpers find views, read text and wrap the
 * search-and-pick steps; storePlace chains them so a test can start from a stored town. Expected
 * towns, ids and temperatures are the stub's answers for those names.
 */
package upper.duper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import upper.duper.widget.lib.Utility;
import upper.duper.widget.lib.WeatherDetailsFull;
import upper.duper.widget.lib.asynctask.AsyncTaskCancelledListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPostExecuteListener;
import upper.duper.widget.lib.asynctask.AsyncTaskPreExecuteListener;
import upper.duper.widget.lib.location.TaskGetTimezone;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.libweather.R$id;
import upper.duper.widget.libweather.R$string;
import upper.duper.widget.superclock.full.R;
import upper.duper.widget.superclock.full.SuperClockConfig;
import upper.duper.widget.superclock.full.SuperClockFullActivity;
import upper.duper.widget.superclock.full.SuperClockFullActivityMini;

/**
 * The weather jobs end to end: the settings screen, the details screen and the widget services run
 * their own tasks and listeners against the stand-in server (stubs/WeatherServer.java).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {

	/**
	 * Set fresh before each test, since Robolectric gives each test a new application.
	 */
	private Application app;

	@Before
	public void startServer() throws Exception {
		// The server starts only once per JVM; later calls reset the URL property and the
		// AsyncTask executor.
		AppHost.startWeatherServer();
		app = RuntimeEnvironment.getApplication();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the app's message dialog (Utility.showDialogError) shown last. */
	private static String message() {
		// This is the latest dialog of any kind, so call it right after the step that shows the
		// message; assertTrue fails if it was already dismissed.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return ((TextView) d.findViewById(R$id.textDialog)).getText().toString();
	}

	private String string(int id) {
		return app.getResources().getString(id);
	}

	/**
	 * Uses the same pattern as the stored last-update date, in the default time zone; e.g. 61
	 * gives a time one hour and one minute back. The L keeps the multiplication in long
	 * arithmetic.
	 */
	private static String minutesAgo(int minutes) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	/** The button with this label under root (some buttons have no id). */
	private static View button(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		// Text matching here is by containment and ignores case, so "Refresh" also finds "Refresh
		// now"; the exact comparison below picks the one wanted.
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(label)) {
				return v;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** Opens the settings screen on its weather page. */
	private static SuperClockConfig openWeatherPage() {
		SuperClockConfig a = Robolectric.buildActivity(SuperClockConfig.class).setup().get();
		((ViewPager) a.findViewById(R.id.scPager)).setCurrentItem(1);
		AppHost.idle();
		assertNotNull(a.findViewById(R.id.etConfigLocation));
		return a;
	}

	/** Types the place and taps Search; returns the "Select Location" list, or null when none shows. */
	private static ListView search(SuperClockConfig a, String place) {
		((EditText) a.findViewById(R.id.etConfigLocation)).setText(place);
		a.findViewById(R.id.btnConfigLocationSearch).performClick();
		AppHost.idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// An empty field or a search with no match leaves no showing list. A list still open from
		// an earlier search would be taken for a new one, which is why tests dismiss each list
		// before searching again.
		if (d == null || !d.isShowing()) {
			return null;
		}
		// The title check tells the town list apart from the app's message dialog.
		assertEquals("Select Location", shadowOf(d).getTitle().toString());
		return (ListView) d.findViewById(R$id.lvGeneral);
	}

	private static List<Object> rows(ListView list) {
		List<Object> rows = new ArrayList<>();
		// The rows are compared with lists of Strings, so the adapter's items must be the display
		// strings themselves.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getItemAtPosition(i));
		}
		return rows;
	}

	private static void pick(ListView list, int position) {
		// The position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		AppHost.idle();
	}

	/** Searches for the place on the settings screen and picks the first town listed. */
	private static SuperClockConfig storePlace(String place) {
		SuperClockConfig a = openWeatherPage();
		// The place must list at least one town; otherwise search returns null and pick fails.
		pick(search(a, place), 0);
		return a;
	}

	/** Search lists the matching towns; a pick stores the town's weather, updates labels and widgets. */
	@Test
	public void searchListsTownsAndPickStoresTheWeather() {
		// The widget is placed first so the service starts that follow the pick have a widget to
		// redraw.
		int widget = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		SuperClockConfig a = openWeatherPage();
		assertNotNull(a.findViewById(R.id.tvConfigCity));

		ListView towns = search(a, "Springfield");
		assertEquals(Arrays.asList("Springfield, Illinois, United States",
				"Springfield, Missouri, United States"), rows(towns));
		// Row 1 is the Missouri town, so the stored id and temperature below are the stub's values
		// for that row.
		pick(towns, 1);

		// The city is stored without its region; only the label joins them and adds the ": "
		// prefix.
		assertEquals("Springfield", UtilityWeather.getCity(app));
		assertEquals("8", UtilityWeather.getTemp(app));
		assertEquals("2001002", UtilityWeather.getWOEID(app));
		assertEquals(": Springfield, Missouri", text(a, R.id.tvConfigCity));
		assertEquals(": United States", text(a, R.id.tvConfigCountry));
		assertEquals("", ((EditText) a.findViewById(R.id.etConfigLocation)).getText().toString());
		assertEquals(string(R$string.msg_success_extract_data_weather_for_city) + "\n", message());
		// Runs the starts the pick asked for, so the widget is redrawn with the new weather before
		// it is read.
		AppHost.runStartedServices();
		View drawn = AppHost.widgetView(widget, 800, 400);
		assertEquals(", 8\u00B0", text(drawn, R.id.weatherCanvas));
		assertEquals("Springfield, Missouri", text(drawn, R.id.city));
	}

	/** An empty field starts nothing; only towns are listed, names with quotes too; no match shows the error. */
	@Test
	public void searchStartsOnlyWithTextListsOnlyTownsAndReportsNoMatch() {
		SuperClockConfig a = openWeatherPage();
		assertNull(search(a, ""));
		// No dialog of any kind was shown, not even the error message.
		assertNull(ShadowDialog.getLatestDialog());

		assertEquals(Arrays.asList("Lancaster, England, United Kingdom",
				"Lancaster, Pennsylvania, United States"), rows(search(a, "Lancaster")));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// A name with an apostrophe still reaches the stub and comes back as one row.
		assertEquals(Arrays.asList("St. John's, Newfoundland and Labrador, Canada"), rows(search(a, "St. John's")));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		assertNull(search(a, "Nowhere"));
		assertEquals(string(R$string.msg_fail_extract_data_weather_for_city), message());
		// The temperature still reads "-", so the failed search stored no weather.
		assertEquals("-", UtilityWeather.getTemp(app));
	}

	/**
	 * Turns on the network provider and gives it a last known fix, stamped now, at the given
	 * coordinates.
	 */
	private static void deviceAt(Context c, double lat, double lng) {
		LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	/** Ticking follow location gets the device place and its weather; unticking goes manual. */
	@Test
	public void followLocationFetchesTheDevicePlaceAndUntickGoesManual() {
		SuperClockConfig a = openWeatherPage();
		// The stub answers these coordinates with Sydney, in The Rocks, Australia.
		deviceAt(a, -33.87, 151.21);
		CheckBox follow = (CheckBox) a.findViewById(R.id.cbFollowLocation);
		// performClick both toggles the box and fires its listener; idle then runs the lookups it
		// started.
		follow.performClick();
		AppHost.idle();

		assertEquals(1, Utility.getFollowLocation(app));
		assertEquals("Sydney", UtilityWeather.getGeoLocalityTown(app));
		assertEquals("2001007", UtilityWeather.getWOEID(app));
		assertEquals("27", UtilityWeather.getTemp(app));
		assertEquals(": The Rocks, Sydney", text(a, R.id.tvConfigCity));
		assertEquals(": Australia", text(a, R.id.tvConfigCountry));
		assertEquals(View.GONE, a.findViewById(R.id.tlManualLocation).getVisibility());
		assertEquals(string(R$string.msg_success_extract_data_weather_for_city) + "\n", message());

		// Unticking changes the stored flag and the manual table at once, with no background work.
		follow.performClick();
		assertEquals(0, Utility.getFollowLocation(app));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tlManualLocation).getVisibility());
	}

	/** With no device location, or no place names back, the error shows and manual entry comes back. */
	@Test
	public void followLocationWithoutAnAnswerFallsBackToManualEntry() {
		SuperClockConfig a = openWeatherPage();
		CheckBox box = (CheckBox) a.findViewById(R.id.cbFollowLocation);
		// No last known fix exists yet, so the lookup fails before any request.
		box.performClick(); // no device location
		AppHost.idle();
		assertEquals(string(R$string.msg_fail_auto_location), message());
		assertFalse(box.isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tlManualLocation).getVisibility());
		assertEquals(0, Utility.getFollowLocation(app));

		deviceAt(a, 51.5, -0.12);
		String server = System.getProperty("weather.server");
		// The device now has a fix, but requests are pointed away from the stub, so no place names
		// come back; finally restores the URL for later tests.
		System.setProperty("weather.server", "http://127.0.0.1:9");
		CheckBox follow = (CheckBox) a.findViewById(R.id.cbFollowLocation);
		try {
			follow.performClick();
			AppHost.idle();
		} finally {
			System.setProperty("weather.server", server);
		}
		assertEquals(string(R$string.msg_fail_auto_location), message());
		assertFalse(follow.isChecked());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tlManualLocation).getVisibility());
		assertEquals(0, Utility.getFollowLocation(app));
		// The failed lookup stored no weather.
		assertEquals("-", UtilityWeather.getTemp(app));
	}

	/** Refresh now fetches the stored place again, in the unit chosen since. */
	@Test
	public void refreshNowFetchesTheStoredPlaceAgain() {
		// The first Lancaster row is the one in England, fetched in the default unit C.
		SuperClockConfig a = storePlace("Lancaster");
		assertEquals("C", UtilityWeather.getTempUnit(app));
		// The forced 99 proves the value read below was fetched again rather than left as it was.
		Utility.setUserTempUnit(1, app);
		UtilityWeather.setTemp("99", app);

		// "Refresh now" has no id, so it is found by label from the root of the weather page.
		button(a.findViewById(R.id.tvConfigAutoRefresh).getRootView(), "Refresh now").performClick();
		AppHost.idle();
		assertEquals("F", UtilityWeather.getTempUnit(app));
		// 45 is the stub's Lancaster value in F, so the request used the unit chosen after the
		// first fetch.
		assertEquals("45", UtilityWeather.getTemp(app));
		assertEquals("Lancaster", UtilityWeather.getCity(app));
		assertEquals("2001003", UtilityWeather.getWOEID(app));
	}

	/** The details screen's Refresh fetches again and shows the result; following with no device location, the error. */
	@Test
	public void detailsRefreshFetchesAgainAndShowsTheNewValues() {
		storePlace("London");
		UtilityWeather.setTemp("99", app);
		WeatherDetailsFull details = Robolectric.buildActivity(WeatherDetailsFull.class).setup().get();
		// The screen first shows the forced 99, proving the value after the refresh comes from a
		// new fetch.
		assertTrue(text(details, R.id.tvWeatherTemp).startsWith("99"));

		button(details.getWindow().getDecorView(), "Refresh").performClick();
		AppHost.idle();
		assertEquals("6", UtilityWeather.getTemp(app));
		assertTrue(text(details, R.id.tvWeatherTemp).startsWith("6\u00B0"));
		assertEquals("London, England", text(details, R.id.tvWeatherCity));
		assertEquals(string(R$string.msg_success_extract_data_weather_for_city) + "\n", message());

		// Following with no device fix makes the refresh report the location error instead of
		// fetching.
		Utility.setFollowLocation(1, app); // following, with no device location
		button(details.getWindow().getDecorView(), "Refresh").performClick();
		AppHost.idle();
		assertEquals(string(R$string.msg_fail_auto_location), message());
	}

	/**
	 * Places the widget with stored London weather (marked by a wrong temperature): while the weather
	 * is younger than the chosen duration a redraw keeps it; once older, the next minute tick
	 * refreshes it for the stored place and the widget is redrawn with the new temperature.
	 */
	private void autoRefresh(Class<? extends AppWidgetProvider> provider, int layout, int tempView) {
		storePlace("London");
		// The test expects a 59-minute-old fetch to be kept and a 61-minute-old one replaced, so
		// setting 1 must stand for one hour.
		Utility.setAutoRefresh(1, app);
		UtilityWeather.setTemp("99", app);
		UtilityWeather.setLastUpdateDate(minutesAgo(59), app);
		int widget = AppHost.placeWidget(provider, layout);
		// The forced 99 survives placement, so no refresh ran while the weather was younger than
		// the duration.
		assertEquals(", 99\u00B0", text(AppHost.widgetView(widget, 800, 400), tempView));

		String old = minutesAgo(61);
		UtilityWeather.setLastUpdateDate(old, app);
		// The tick reaches the widget's runtime receiver; idle runs its work and
		// runStartedServices the starts it asked for.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		AppHost.idle();
		AppHost.runStartedServices();
		assertEquals("6", UtilityWeather.getTemp(app));
		// The update date moved on, so a real fetch stored a new time.
		assertNotEquals(old, UtilityWeather.getLastUpdateDate(app));
		assertEquals(", 6\u00B0", text(AppHost.widgetView(widget, 800, 400), tempView));
	}

	/** The big widget's service refreshes stale weather and the widget redraws. */
	@Test
	public void bigWidgetRefreshesStaleWeather() {
		autoRefresh(SuperClockFullActivity.class, R.layout.super_clock_full, R.id.weatherCanvas);
	}

	/** The mini widget's service refreshes stale weather and the widget redraws. */
	@Test
	public void miniWidgetRefreshesStaleWeather() {
		autoRefresh(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini, R.id.tvTemp);
	}

	/** TaskGetTimezone, run as its documented callers would, stores the place's timezone id. */
	@Test
	public void timezoneTaskStoresTheTimezoneId() {
		// A one-element array lets the anonymous listener hand the result out, since captured
		// locals must be effectively final.
		final Object[] delivered = new Object[1];
		new TaskGetTimezone(app, true, new AsyncTaskCancelledListener() {
			@Override
			public void onTaskCancelled() {
			}
		}, new AsyncTaskPreExecuteListener() {
			@Override
			public void onTaskPreExecute() {
			}
		}, new AsyncTaskPostExecuteListener<Object>() {
			@Override
			public void onTaskPostExecute(Object result) {
				delivered[0] = result;
			}
		}).execute(app, "35.68", "139.65");
		AppHost.idle();
		assertNotNull(delivered[0]);
		assertEquals("Asia/Tokyo", UtilityWeather.getTimezoneID(app));
	}
}
