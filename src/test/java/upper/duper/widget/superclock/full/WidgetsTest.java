/*
 * Robolectric tests that place each clock widget through AppHost, render it at a given size and
 * check the text its update service drew. The big-widget test then runs three steps in order: the
 * first draw, a battery broadcast followed by an idle and a fresh render, and a DISABLED intent,
 * after which it expects the service to be stopped. The mini-widget test only checks that the dial
 * exists and that the hour is drawn.
 */
package upper.duper.widget.superclock.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import upper.duper.widget.AppHost;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * A ClassCastException if the view is not a TextView, or a NullPointerException if the id is
	 * not in the tree, fails the test at this point.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Placing the big widget starts its service, which draws it; a battery broadcast redraws;
	 * removing the last one stops the service.
	 */
	@Test
	public void bigWidgetIsDrawnByItsServiceAndFollowsTheBattery() {
		int id = AppHost.placeWidget(SuperClockFullActivity.class, R.layout.super_clock_full);
		View widget = AppHost.widgetView(id, 800, 400);
		Calendar now = Calendar.getInstance();
		// The test expects the drawn time, with " : " removed, to equal the zero-padded minute
		// alone; for example, minute 5 must give "05".
		assertEquals(String.format("%02d", now.get(Calendar.MINUTE)),
				text(widget, R.id.digitalTime).replace(" : ", ""));
		assertEquals("N/A", text(widget, R.id.weatherCanvas));

		// The level is 37 on a scale of 50, which is 74 percent, so the redraw must show "74 %"
		// and the charging status text.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
		RuntimeEnvironment.getApplication().sendBroadcast(battery);
		// The broadcast is only handled once the looper runs, so the widget is rendered again
		// after idle to read the redraw rather than the first drawing.
		AppHost.idle();
		widget = AppHost.widgetView(id, 800, 400);
		assertEquals("74 %", text(widget, R.id.batteryPercentage));
		assertEquals("Charging", text(widget, R.id.batteryStatus));

		// removing the last one: the host sends DISABLED and the provider stops the service
		new SuperClockFullActivity().onReceive(RuntimeEnvironment.getApplication(),
				new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		// The shadow application records stop requests, and the next one must name the update
		// service's class.
		assertEquals(SuperClockFullActivity$UpdateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStoppedService().getComponent().getClassName());
	}

	/** The mini widget is drawn through its own provider and service. */
	@Test
	public void miniWidgetIsDrawnByItsService() {
		int id = AppHost.placeWidget(SuperClockFullActivityMini.class, R.layout.super_clock_full_activity_mini);
		View widget = AppHost.widgetView(id, 400, 400);
		assertNotNull(widget.findViewById(R.id.ivDial));
		// Only the shape of the hour is checked, two digits such as "07", so the test passes at
		// any time of day.
		assertTrue(text(widget, R.id.tvHour).matches("\\d\\d"));
	}
}
