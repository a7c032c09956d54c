/*
 * A single screenshot run that leans on AppHost for the stub server, widget placement and
 * services, and on save for rendering. Order matters: the weather search has to finish before the
 * clock settings change and the tick, so the second pair of widget images shows both the stored
 * weather and the new circles. The widgets are redrawn only after runStartedServices has run any
 * starts asked for since placement.
 */
package upper.duper.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import upper.duper.widget.lib.WeatherDetailsFull;
import upper.duper.widget.lib.WeatherRefreshDuration;
import upper.duper.widget.lib.WeatherThemes;
import upper.duper.widget.libweather.R$id;
import upper.duper.widget.superclock.full.R;
import upper.duper.widget.superclock.full.SuperClockConfig;
import upper.duper.widget.superclock.full.SuperClockFullActivity;
import upper.duper.widget.superclock.full.SuperClockFullActivityMini;
import upper.duper.widget.superclock.full.lib.Utility;

/**
 * The start command (see README): runs the app in Robolectric, its host. It places both widgets,
 * lets the services their providers start draw them, opens each screen and a picker, looks up
 * London's weather, draws the widgets again on the Carbon background with the small clocks, and
 * writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Relative to the working directory the test runs in.
	 */
	private final File dir = new File("target/screens");

	@Test
	public void start() throws Exception {
		AppHost.startWeatherServer();
		// Creates target/screens when missing; the result is ignored, and a failure shows up later
		// when a file cannot be written.
		dir.mkdirs();
		int big = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		int mini = AppHost.placeWidget(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini);
		// The big widget is drawn wide at 800 by 400, the mini one square at 400 by 400.
		save("widget-big", AppHost.widgetView(big, 800, 400));
		save("widget-mini", AppHost.widgetView(mini, 400, 400));

		// setup drives the activity through create, start and resume, so its views exist before
		// idle runs posted work.
		SuperClockConfig config = Robolectric.buildActivity(SuperClockConfig.class).setup().get();
		AppHost.idle();
		save("settings-clock", config.getWindow().getDecorView());
		// The pager view only stands in for the clicked view; the handler opens the background
		// picker dialog.
		config.onClickClockBackground(config.findViewById(R.id.scPager));
		save("settings-picker", ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		((ViewPager) config.findViewById(R.id.scPager)).setCurrentItem(1, false);
		AppHost.idle();
		save("settings-weather", config.getWindow().getDecorView());

		((EditText) config.findViewById(R.id.etConfigLocation)).setText("London");
		config.findViewById(R.id.btnConfigLocationSearch).performClick();
		AppHost.idle();
		// The town list lives in the dialog the search opened.
		ListView towns = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R$id.lvGeneral);
		// The row view is built fresh from the adapter because the list was never laid out.
		towns.performItemClick(towns.getAdapter().getView(0, null, towns), 0, 0);
		AppHost.idle();
		Utility.setClockBackground(1, config);
		Utility.setLeftCircle("Time Zoned", config);
		Utility.setRightCircle("Next Alarm", config);
		Utility.setBottomCircle("Weather & Temp", config);
		// A fixed next-alarm text so the "Next Alarm" circle has something to show.
		Settings.System.putString(config.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Sun 7:30");
		// The tick lets receivers registered at runtime redraw with the new circles and
		// background.
		config.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		AppHost.runStartedServices();
		save("widget-big-carbon", AppHost.widgetView(big, 800, 400));
		save("widget-mini-carbon", AppHost.widgetView(mini, 400, 400));

		save("weather-details", open(WeatherDetailsFull.class));
		save("weather-themes", open(WeatherThemes.class));
		save("refresh-duration", open(WeatherRefreshDuration.class));
	}

	/**
	 * Builds the screen with a full lifecycle, runs its posted work, and returns the window's root
	 * for saving.
	 */
	private View open(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		AppHost.idle();
		return activity.getWindow().getDecorView();
	}

	private void save(String name, View view) throws Exception {
		// Views never laid out have width 0; they get a 480 by 800 layout so the bitmap is not
		// empty.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 480, 800);
		}
		// The bitmap takes the view's own size, e.g. 800 by 400 for the big widget view laid out
		// by AppHost.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
