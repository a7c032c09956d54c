/*
 * Static helpers that let tests drive the app under Robolectric. startWeatherServer launches the
 * stub as a child JVM and publishes its URL in the weather.server system property. placeWidget
 * asks the shadow AppWidgetManager for a widget and then drains service starts through
 * runStartedServices, which keeps one controller per service class and finally idles the main
 * looper. widgetView lays a widget's view out at a fixed size. All state lives in static fields
 * shared by every test in the JVM.
 */
package upper.duper.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test side of the host: what Android does for the app (placing widgets, starting the services their
 * providers ask for, running AsyncTasks) and the stand-in weather server from stubs/.
 */
public final class AppHost {
	/**
	 * Base URL of the stub, null until the first start and reused by every later call.
	 */
	private static String server;
	/**
	 * The application the cached controllers belong to; a new application makes runStartedServices
	 * drop them.
	 */
	private static Application running;
	/**
	 * Controllers keyed by service class name, so a service already created gets later starts
	 * without being created again.
	 */
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	private AppHost() {
	}

	/** Starts stubs/WeatherServer.java once per test JVM and points the app's requests at it. */
	public static synchronized void startWeatherServer() throws Exception {
		if (server == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			// The port used is not chosen here: it is read back from the server's first line of
			// output.
			Process p = new ProcessBuilder(java, "stubs/WeatherServer.java", "0", "stubs/places.txt")
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// The hook kills the child process when the test JVM exits, so it does not outlive the
			// run.
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			// readLine blocks until the server prints its first line; its stderr goes straight to
			// the test's stderr.
			String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
			if (line == null || !line.startsWith("WeatherServer listening on ")) {
				throw new IllegalStateException("stand-in server did not start: " + line);
			}
			server = "http://127.0.0.1:" + line.substring("WeatherServer listening on ".length()).trim();
		}
		// Set on every call, not only the first, so a URL changed by an earlier test is put back.
		System.setProperty("weather.server", server);
		// Background work runs when started and its result is posted to the main looper, as on a device.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Runs everything posted to the main thread, e.g. AsyncTask results. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Places one widget of the provider and runs the service it starts; returns the widget id. */
	public static int placeWidget(Class<? extends AppWidgetProvider> provider, int layout) {
		Application app = RuntimeEnvironment.getApplication();
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
		runStartedServices();
		return id;
	}

	/**
	 * Runs every service start the app has asked for since the last call: the service the intent
	 * resolves to is created once, then given each start command.
	 */
	@SuppressWarnings("unchecked")
	public static void runStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a new Application, so controllers cached for an older one
		// are discarded.
		if (running != app) {
			running = app;
			services.clear();
		}
		Intent intent;
		// Pops start requests until none is left; starts asked for while handling one are run in
		// the same loop.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			ServiceController<? extends Service> controller = services.get(info.serviceInfo.name);
			if (controller == null) {
				try {
					controller = Robolectric.buildService(
							(Class<? extends Service>) Class.forName(info.serviceInfo.name), intent).create();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(info.serviceInfo.name, controller);
			}
			// Every start is passed with flags 0 and start id 1, however many starts came before.
			controller.withIntent(intent).startCommand(0, 1);
		}
		// Lets results the services posted to the main thread run before the caller looks at the
		// widgets.
		idle();
	}

	/** The widget's current view, laid out at the given size. */
	public static View widgetView(int id, int width, int height) {
		View v = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id);
		// EXACTLY specs force the given size, e.g. 800 by 400 for the big widget, whatever the
		// layout asks for.
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, width, height);
		return v;
	}
}
