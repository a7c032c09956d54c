/*
 * Runs the location search task against the local weather server that AppHost starts before each
 * test. It checks both the weather the task hands its listener and what it stores through
 * UtilityWeather. The search helper guards each run with a ten-second timer that cancels the task.
 * It then calls AppHost.idle before checking done, and the result and done fields carry the
 * listener's answer back. Within one test method, later searches see the weather stored by earlier
 * ones.
 */
package upper.duper.widget.lib.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import upper.duper.widget.AppHost;
import upper.duper.widget.lib.weather.BeanWeatherInfo;
import upper.duper.widget.lib.weather.UtilityWeather;

@RunWith(RobolectricTestRunner.class)
public class TaskSearchLocationTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Written by the listener and cast to BeanWeatherInfo by search, so a null answer from the
	 * task comes back as null.
	 */
	private Object result;
	/**
	 * Reset before each search. It stays false if the task was cancelled or its listener never
	 * ran, which fails the assertTrue.
	 */
	private boolean done;

	@Before
	public void startServer() throws Exception {
		AppHost.startWeatherServer();
	}

	/**
	 * Runs the task as the app does (context, text, unit, woeid, timezone) and returns what its listener
	 * got; a task still running after ten seconds is cancelled, so its listener is never called.
	 */
	private BeanWeatherInfo search(String text, String unit, String woeid, String tz) {
		done = false;
		// The two empty lambdas are no-op callbacks; only the last one receives the result.
		TaskSearchLocation task = new TaskSearchLocation(app, true, () -> { }, () -> { }, r -> {
			result = r;
			done = true;
		});
		// A daemon timer, so a watchdog still pending cannot keep the JVM alive.
		Timer watchdog = new Timer(true);
		watchdog.schedule(new TimerTask() {
			@Override
			public void run() {
				task.cancel(false);
			}
		}, 10000);
		task.execute(app, text, unit, woeid, tz);
		// Cancelled as soon as execute returns, so this watchdog cannot fire during a later
		// search.
		watchdog.cancel();
		// done is checked only after AppHost.idle, so a listener posted back to the main thread
		// has had its chance to run.
		AppHost.idle();
		assertTrue(done);
		return (BeanWeatherInfo) result;
	}

	/**
	 * "city, state, country" is looked up as "city,state" and the weather stored with
	 * its woeid and timezone; "city," is looked up with an empty state.
	 */
	@Test
	public void searchReadsCityAndState() {
		BeanWeatherInfo w = search("Springfield, Missouri, United States", "c", null, null);
		assertEquals("Springfield, Missouri", w.getCity() + ", " + w.getRegion());
		assertEquals("Missouri", UtilityWeather.getRegion(app));
		assertEquals("2001002", UtilityWeather.getWOEID(app));
		assertEquals("America/Chicago", UtilityWeather.getTimezoneID(app));

		assertEquals("Sydney", search("Sydney,", "c", null, null).getCity());
	}

	/**
	 * A given woeid without timezone keeps the woeid and looks up the timezone only;
	 * no match or no answer ends in null and leaves the stored weather as it was.
	 */
	@Test
	public void searchFallbacks() throws Exception {
		// With a woeid given, the city is the one the server holds for that woeid rather than the
		// searched text. The lowercase unit comes back as "F", and "N/A" as timezone counts as
		// absent.
		BeanWeatherInfo w = search("Tokyo", "f", "2001007", "N/A");
		assertEquals("Sydney F", w.getCity() + " " + w.getTempUnit());
		assertEquals("2001007", UtilityWeather.getWOEID(app));
		assertEquals("Asia/Tokyo", UtilityWeather.getTimezoneID(app));

		// With both "N/A", the text itself is searched; it matches nothing, so the listener gets
		// null.
		assertNull(search("Atlantis", "c", "N/A", "N/A"));
		// Points the weather.server property away from the local server, so the next search gets
		// no answer. The finally restarts the local server.
		System.setProperty("weather.server", "http://127.0.0.1:1");
		try {
			assertNull(search("London", "c", null, null));
		} finally {
			AppHost.startWeatherServer();
		}
		// The two failed searches left the weather stored by the first search untouched.
		assertEquals("Sydney", UtilityWeather.getCity(app));
		assertEquals("2001007", UtilityWeather.getWOEID(app));
	}
}
