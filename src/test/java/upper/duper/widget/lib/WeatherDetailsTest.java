/*
 * Tests WeatherDetailsFull and WeatherRefreshDuration by writing settings and weather straight
 * through Utility and UtilityWeather, opening the screen and reading its labels and icons, with no
 * server involved. storeWeather fills every field the screen reads, including ten forecast days
 * set by reflection. Individual tests then change single units or values to steer the conversions.
 * Each expected string is the stored value run through the screen's unit conversion and
 * formatting.
 */
package upper.duper.widget.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.libweather.R$drawable;
import upper.duper.widget.libweather.R$id;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Stores a fetch finished three hours ago, in °C, for Tokyo: 25 °C now (code 32); forecast day i
	 * (1 to 10) has code 19 + i, high 10 + i, low i, day "Di", date "(15 + i) Dec 2026", text "Ti".
	 */
	private void storeWeather() throws Exception {
		UtilityWeather.setCity("Tokyo", app);
		UtilityWeather.setRegion("Kanto", app);
		UtilityWeather.setCountry("Japan", app);
		UtilityWeather.setText("Sunny", app);
		UtilityWeather.setCode("32", app);
		UtilityWeather.setTemp("25", app);
		UtilityWeather.setTempUnit("C", app);
		UtilityWeather.setSpeedUnit("km/h", app);
		UtilityWeather.setDistUnit("km", app);
		UtilityWeather.setPressUnit("mb", app);
		UtilityWeather.setWindDirection("290", app);
		UtilityWeather.setWindSpeed("16.1", app);
		UtilityWeather.setHumidity("40", app);
		UtilityWeather.setVisibility("16.1", app);
		UtilityWeather.setPressure("1019.7", app);
		UtilityWeather.setSunrise("6:44 am", app);
		UtilityWeather.setSunset("4:31 pm", app);
		UtilityWeather.setTimezoneID("Asia/Tokyo", app);
		// Three hours before now in the stored date pattern, which the screen reports as "3 hours
		// ago".
		UtilityWeather.setLastUpdateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - 3 * 3600 * 1000L)), app);
		for (int i = 1; i <= 10; i++) {
			// Day 1's setters have no suffix and the others take the day number, e.g. i = 2 calls
			// setForecastCode2.
			String n = i == 1 ? "" : String.valueOf(i);
			// For i = 10 this stores code 29, high 20, low 10, day "D10", date "25 Dec 2026" and
			// text "T10".
			String[][] values = {{"Code", "" + (19 + i)}, {"High", "" + (10 + i)}, {"Low", "" + i},
					{"Day", "D" + i}, {"Date", (15 + i) + " Dec 2026"}, {"Text", "T" + i}};
			for (String[] v : values) {
				// A missing setter makes getMethod throw, failing the test instead of silently
				// skipping a field.
				UtilityWeather.class.getMethod("setForecast" + v[0] + n, String.class, Context.class)
						.invoke(null, v[1], app);
			}
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int icon(Activity a, int id) {
		// The resource id the drawable was loaded from, so tests compare icons by resource rather
		// than by pixels.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static WeatherDetailsFull open() {
		return Robolectric.buildActivity(WeatherDetailsFull.class).setup().get();
	}

	/** The place's local "hour:minute" as the screen formats it. */
	private String tokyoTime() {
		Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
		// Uses "kk:mm" with the device's 24-hour setting and "hh:mm" otherwise.
		return DateFormat.format(DateFormat.is24HourFormat(app) ? "kk:mm" : "hh:mm", tokyo).toString();
	}

	/** With no stored weather the details screen shows the "no data" panel only. */
	@Test
	public void detailsWithoutWeatherShowNoDataPanel() {
		WeatherDetailsFull a = open();
		assertEquals(View.VISIBLE, a.findViewById(R$id.llNothing).getVisibility());
		assertEquals(View.GONE, a.findViewById(R$id.llWeatherDetails).getVisibility());
		assertEquals(View.GONE, a.findViewById(R$id.llForecast).getVisibility());
		assertEquals("-", text(a, R$id.tvTZID));
	}

	/** Stored weather in the user's unit (°F), ten forecast days with the theme's icons, local time. */
	@Test
	public void detailsShowStoredWeatherInChosenUnitAndTheme() throws Exception {
		storeWeather();
		// User unit 1 shows °F, and theme 3 selects the w3_ icon set.
		Utility.setUserTempUnit(1, app);
		Utility.setSelectedThemes(3, app);
		// The time is taken before and after opening, so a minute that ends while the screen opens
		// still matches one of them.
		String before = tokyoTime();
		WeatherDetailsFull a = open();
		String after = tokyoTime();

		assertEquals(View.GONE, a.findViewById(R$id.llNothing).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R$id.llWeatherDetails).getVisibility());
		// 25 °C converts to 25 × 9 / 5 + 32 = 77 °F.
		assertEquals("77° F", text(a, R$id.tvWeatherTemp));
		assertEquals("Tokyo, Kanto", text(a, R$id.tvWeatherCity));
		assertEquals("290° (WNW)", text(a, R$id.tvWindDirection));
		// 16.1 km/h divided by about 1.609 gives 10.0 mph; 16.1 km gives 10.0 mi the same way.
		assertEquals("10.0 mph", text(a, R$id.tvWindSpeed));
		assertEquals("40 %", text(a, R$id.tvHumidity));
		assertEquals("10.0 mi", text(a, R$id.tvVisibility));
		// 1019.7 mb times about 0.02953 gives 30.11 in.
		assertEquals("30.11 in", text(a, R$id.tvPressure));
		assertEquals("6:44 am / 4:31 pm", text(a, R$id.tvSunrise) + " / " + text(a, R$id.tvSunset));
		assertEquals("Last Refresh : 3 hours ago", text(a, R$id.tvRefresh));
		assertEquals(R$drawable.w3_32, icon(a, R$id.ivWeatherImage));

		// Day 1 high 11 °C is 51.8 °F, shown as 52; low 1 °C is 33.8, shown as 34; the date loses
		// its year.
		assertEquals("52°F 34°F D1 16 Dec T1", text(a, R$id.tvForecastHigh) + " " + text(a, R$id.tvForecastLow)
				+ " " + text(a, R$id.tvForecastDay) + " " + text(a, R$id.tvForecastDate) + " " + text(a, R$id.tvForecastText));
		assertEquals(R$drawable.w3_20, icon(a, R$id.ivForecastWeatherImage));
		// Day 10's 20 °C and 10 °C become 68 °F and 50 °F, and code 29 picks w3_29.
		assertEquals("68°F 50°F D10 25 Dec T10", text(a, R$id.tvForecastHigh10) + " " + text(a, R$id.tvForecastLow10)
				+ " " + text(a, R$id.tvForecastDay10) + " " + text(a, R$id.tvForecastDate10) + " " + text(a, R$id.tvForecastText10));
		assertEquals(R$drawable.w3_29, icon(a, R$id.ivForecastWeatherImage10));

		assertEquals("Asia/Tokyo", text(a, R$id.tvTZID));
		String time = text(a, R$id.tvTZTime);
		// The actual time is passed as the failure message.
		assertTrue(time, time.startsWith(before + " ") || time.startsWith(after + " "));
	}

	/** The 10-day label shows days 6 to 10, the 5-day label hides them again. */
	@Test
	public void fiveAndTenDayToggle() throws Exception {
		storeWeather();
		WeatherDetailsFull a = open();
		View extended = a.findViewById(R$id.llExtendedForecast);
		// The extended days start hidden.
		assertEquals(View.GONE, extended.getVisibility());
		a.findViewById(R$id.tv10d).performClick();
		assertEquals(View.VISIBLE, extended.getVisibility());
		a.findViewById(R$id.tv5d).performClick();
		assertEquals(View.GONE, extended.getVisibility());
	}

	/**
	 * Values are converted only when the stored unit differs from the user's
	 * (stored °F/mph/mi/in shown in °C/km/h/km/mb; stored °C/mb shown as is), with the conversion helpers.
	 */
	@Test
	public void detailsConvertOnlyWhenStoredUnitDiffers() throws Exception {
		storeWeather();
		UtilityWeather.setTemp("77", app);
		UtilityWeather.setTempUnit("F", app);
		UtilityWeather.setSpeedUnit("mph", app);
		UtilityWeather.setWindSpeed("10", app);
		UtilityWeather.setDistUnit("mi", app);
		UtilityWeather.setVisibility("10", app);
		UtilityWeather.setWindDirection("200", app);
		UtilityWeather.setPressUnit("in", app);
		UtilityWeather.setPressure("30.11", app);
		WeatherDetailsFull a = open();
		// The user unit is left at its default °C here, so 77 °F converts to 25 °C.
		assertEquals("25° C", text(a, R$id.tvWeatherTemp));
		// Day 10's stored high of 20 now counts as °F: (20 − 32) × 5 / 9 ≈ −6.7, shown as −7.
		assertEquals("-7°C", text(a, R$id.tvForecastHigh10));
		// 10 mph and 10 mi times about 1.609 give 16.09; 30.11 in times about 33.86 gives 1019.64
		// mb.
		assertEquals("16.09 km/h", text(a, R$id.tvWindSpeed));
		assertEquals("16.09 km", text(a, R$id.tvVisibility));
		assertEquals("200° (SSW)", text(a, R$id.tvWindDirection));
		assertEquals("1019.64 mb", text(a, R$id.tvPressure));

		UtilityWeather.setTempUnit("C", app);
		UtilityWeather.setPressUnit("mb", app);
		// setUI redraws in place; with the stored units now matching the user's, raw values show
		// unconverted.
		a.setUI();
		assertEquals("77° C", text(a, R$id.tvWeatherTemp));
		assertEquals("20°C", text(a, R$id.tvForecastHigh10));
		assertEquals("30.11 mb", text(a, R$id.tvPressure));

		// The helpers are checked against the standard atmosphere, 1013.25 mb being 29.92 in,
		// within 0.001.
		assertEquals(29.92, UtilityWeather.convertMilibar2Inch(1013.25), 0.001);
		assertEquals(1013.21, UtilityWeather.convertInch2Milibar(29.92), 0.001);
		// 350° maps to N rather than NNW.
		assertEquals("N", UtilityWeather.degToCardinal(350));
	}

	/** The duration list marks the saved one; a tap saves the tapped position and closes. */
	@Test
	public void refreshDurationListMarksAndSaves() {
		Utility.setAutoRefresh(3, app);
		WeatherRefreshDuration a = Robolectric.buildActivity(WeatherRefreshDuration.class).setup().get();
		ListView list = a.getListView();
		// Eight duration rows; only row 3, the saved one, shows the tick.
		assertEquals(8, list.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals("row " + i, i == 3 ? View.VISIBLE : View.GONE, row.findViewById(R$id.ivSelected).getVisibility());
		}
		// Tapping row 5 saves 5 as the duration and closes the screen.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		assertEquals(5, Utility.getAutoRefreshDuration(app));
		assertTrue(a.isFinishing());
	}
}
