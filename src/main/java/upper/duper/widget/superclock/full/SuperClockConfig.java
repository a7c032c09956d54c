/*
 * Runs the settings screen for the clock widgets as a two-page pager: one page for clock, shortcut
 * and circle settings, one for location, temperature unit and auto-refresh. Each public click
 * handler takes a View, saves a choice through the Utility helpers, and then redraws every placed
 * widget of both providers, through updateWidgets or the same code inline. Most handlers also set
 * RESULT_OK. The weather page hands its views to static fields through initUIWeather, so the
 * weather handlers need that page to have been built first. The three circle pickers share lists
 * that are refilled each time, and no two slots are offered the same circle.
 */
package upper.duper.widget.superclock.full;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import upper.duper.widget.lib.location.TaskLastKnownLocation;
import upper.duper.widget.lib.location.TaskSearchAllLocation;
import upper.duper.widget.lib.location.TaskSearchLocation;
import upper.duper.widget.lib.weather.UtilityWeather;
import upper.duper.widget.sc.lib.clock.ShortcutCalAdapter;
import upper.duper.widget.sc.lib.clock.ShortcutClockAdapter;
import upper.duper.widget.superclock.full.adapter.AutoRefreshAdapter;
import upper.duper.widget.superclock.full.adapter.BottomCircleAdapter;
import upper.duper.widget.superclock.full.adapter.ClockBgAdapter;
import upper.duper.widget.superclock.full.adapter.ClockColorAdapter;
import upper.duper.widget.superclock.full.adapter.ClockDialAdapter;
import upper.duper.widget.superclock.full.adapter.HeadDisplayAdapter;
import upper.duper.widget.superclock.full.adapter.LeftCircleAdapter;
import upper.duper.widget.superclock.full.adapter.RightCircleAdapter;
import upper.duper.widget.superclock.full.lib.Utility;

/**
 * Extends FragmentActivity so getSupportFragmentManager can feed the support-library pager adapter
 * built in instantiateObject.
 */
public class SuperClockConfig extends FragmentActivity {

	/**
	 * The weather page's views are held in static fields so that the static initUIWeather and
	 * setUIWeather can reach them. They stay null until the weather page has created its view, and
	 * each new weather view replaces them.
	 */
	private static RadioButton radioMetric;
	private static RadioButton radioImperial;
	private static TextView tvConfigCity;
	private static TextView tvConfigCountry;
	private static TextView tvConfigAutoRefresh;
	static EditText etConfigLocation;
	static TableLayout tlManualLocation;
	static CheckBox cbFollowLocation;
	/**
	 * Pager and its adapter, created in instantiateObject during onCreate.
	 */
	MainViewPagerAdapter adapter;
	ViewPager pager;
	/**
	 * Request code passed with the theme screen launch; onActivityResult compares against it to
	 * recognise that screen's return.
	 */
	private static final int CALL_THEMES = 1;
	/**
	 * Scratch lists for the left, right and bottom circle pickers. instantiateArrayCircle refills
	 * each with the same six names before a picker filters it, so removals from one opening never
	 * carry into the next.
	 */
	ArrayList alLeft = new ArrayList();
	ArrayList alRight = new ArrayList();
	ArrayList alBottom = new ArrayList();

	/**
	 * Shows a dialog listing calendar apps from the library helper. Picking one saves it as the
	 * calendar shortcut target and redraws the widgets.
	 */
	public void onClickShortcutCalendar(View v) {
		List alCal = upper.duper.widget.sc.lib.Utility.getCalendarList(v.getContext());

		ShortcutCalAdapter adapter = new ShortcutCalAdapter(v.getContext(),
				R.layout.configrow, alCal);

		final View layout = upper.duper.widget.sc.lib.Utility
				.getInflatedViewList(v.getContext(), R.layout.configlist);

		ListView lvCal = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvCal.setAdapter(adapter);
		lvCal.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The list holds ResolveInfo items, so the chosen entry's package and activity
				// names identify the app to launch. The value 1 then turns the calendar shortcut
				// on, and the widgets are redrawn to pick it up.
				ResolveInfo app = (ResolveInfo) parent.getItemAtPosition(position);
				upper.duper.widget.sc.lib.Utility.setCalApp(app.activityInfo.packageName,
						app.activityInfo.name, view.getContext());
				Utility.applyShortcutCalendar(1, view.getContext());
				updateWidgets(view.getContext());
				// Marks the configuration as accepted for whatever started this activity, then
				// closes the picker.
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Follows the same flow as the calendar picker, but over the clock app list and the clock
	 * shortcut setting.
	 */
	public void onClickShortcutClock(View v) {
		List alClock = upper.duper.widget.sc.lib.Utility.getClockList(v.getContext());

		ShortcutClockAdapter adapter = new ShortcutClockAdapter(v.getContext(),
				R.layout.configrow, alClock);

		final View layout = upper.duper.widget.sc.lib.Utility
				.getInflatedViewList(v.getContext(), R.layout.configlist);

		ListView lvClock = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvClock.setAdapter(adapter);
		lvClock.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ResolveInfo app = (ResolveInfo) parent.getItemAtPosition(position);
				upper.duper.widget.sc.lib.Utility.setClockApp(app.activityInfo.packageName,
						app.activityInfo.name, view.getContext());
				// Turns the clock shortcut on once a target app has been stored.
				Utility.applyShortcutClock(1, view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	public void onClickShortcutBatt(View v) {
		// findViewById also matches the view it is called on, so this finds the checkbox whether v
		// is the checkbox itself or a parent of it.
		CheckBox cb = (CheckBox) v.findViewById(R.id.cbShortBatt);
		int result;
		// The checked state is stored as 1 and the unchecked state as 0, the same values
		// buildUIWidget reads back.
		if (cb.isChecked()) {
			result = 1;
		} else {
			result = 0;
		}
		Utility.applyShortcutBatt(result, v.getContext());

		// widget update
		AppWidgetManager mAppWidgetManager = AppWidgetManager
				.getInstance(v.getContext().getApplicationContext());
		// Performs the same two-provider redraw as updateWidgets, written inline. A provider with
		// no placed widgets returns an empty id array and is skipped.
		int[] mAppWidgetIds = mAppWidgetManager
				.getAppWidgetIds(new ComponentName(v.getContext(),
						SuperClockFullActivity.class));
		if (mAppWidgetIds.length > 0) {
			new SuperClockFullActivity().onUpdate(v.getContext(),
					mAppWidgetManager, mAppWidgetIds);
		}

		int[] mAppWidgetIdsMini = mAppWidgetManager
				.getAppWidgetIds(new ComponentName(v.getContext(),
						SuperClockFullActivityMini.class));

		if (mAppWidgetIdsMini.length > 0) {
			new SuperClockFullActivityMini().onUpdate(v.getContext(),
					mAppWidgetManager, mAppWidgetIdsMini);
		}

	}

	public void onClickShortcutWeather(View v) {
		// Mirrors onClickShortcutBatt for the weather shortcut flag: checked stores 1, unchecked
		// stores 0, and then both widget sizes are redrawn.
		CheckBox cb = (CheckBox) v.findViewById(R.id.cbShortWeather);
		int result;
		if (cb.isChecked()) {
			result = 1;
		} else {
			result = 0;
		}
		Utility.applyShortcutWeather(result, v.getContext());

		// widget update
		AppWidgetManager mAppWidgetManager = AppWidgetManager
				.getInstance(v.getContext().getApplicationContext());
		int[] mAppWidgetIds = mAppWidgetManager
				.getAppWidgetIds(new ComponentName(v.getContext(),
						SuperClockFullActivity.class));
		if (mAppWidgetIds.length > 0) {
			new SuperClockFullActivity().onUpdate(v.getContext(),
					mAppWidgetManager, mAppWidgetIds);
		}

		int[] mAppWidgetIdsMini = mAppWidgetManager
				.getAppWidgetIds(new ComponentName(v.getContext(),
						SuperClockFullActivityMini.class));

		if (mAppWidgetIdsMini.length > 0) {
			new SuperClockFullActivityMini().onUpdate(v.getContext(),
					mAppWidgetManager, mAppWidgetIdsMini);
		}

	}

	/**
	 * Offers the entries of the clockdial array. The list position itself is stored, so reordering
	 * that array changes what already-saved values mean.
	 */
	public void onClickClockDial(View v) {
		ClockDialAdapter adapter = new ClockDialAdapter(v.getContext(),
				R.layout.configrow, getResources().getStringArray(
						R.array.clockdial));

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvClockDial = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvClockDial.setAdapter(adapter);
		lvClockDial.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Utility.setClockDial(position, view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Same picker pattern over the clockbg array; the chosen position is saved as the background
	 * index.
	 */
	public void onClickClockBackground(View v) {
		ClockBgAdapter adapter = new ClockBgAdapter(v.getContext(),
				R.layout.configrow, getResources().getStringArray(
						R.array.clockbg));

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvClockBg = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvClockBg.setAdapter(adapter);
		lvClockBg.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Utility.setClockBackground(position, view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Same picker pattern over the clockcolor array; the chosen position is saved as the colour
	 * index.
	 */
	public void onClickClockColor(View v) {
		ClockColorAdapter adapter = new ClockColorAdapter(v.getContext(),
				R.layout.configrow, getResources().getStringArray(
						R.array.clockcolor));

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvClockColor = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvClockColor.setAdapter(adapter);
		lvClockColor.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Utility.setClockColor(position, view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Same picker pattern over the headdisplay array; the position goes to applyHeaderDisplay.
	 */
	public void onClickDisplay(View v) {
		HeadDisplayAdapter adapter = new HeadDisplayAdapter(v.getContext(),
				R.layout.configrow, getResources().getStringArray(
						R.array.headdisplay));

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvDisplay = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvDisplay.setAdapter(adapter);
		lvDisplay.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Utility.applyHeaderDisplay(position, view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Opens the weather theme screen and waits for its result. The widgets are redrawn only when
	 * that screen returns RESULT_OK.
	 */
	public void onClickWeatherThemes(View v) {
		Intent callWeatherThemes = new Intent(
				SuperClockConfig.this,
				upper.duper.widget.lib.WeatherThemes.class);
		startActivityForResult(callWeatherThemes, CALL_THEMES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A different request code or a cancelled return leaves the widgets untouched.
		if (requestCode == CALL_THEMES && resultCode == RESULT_OK) {
			updateWidgets(this);
		}
	}

	/**
	 * Builds the right-circle choices from the circles that the left and bottom slots are not
	 * already showing, with "None" always first.
	 */
	public void onClickRightCircle(View v) {

		instantiateArrayCircle();

		String leftCircle = Utility.getLeftCircle(this);
		String bottomCircle = Utility.getBottomCircle(this);

		// offer only the circles not used elsewhere, with "None" first
		alRight.removeAll(Arrays.asList(leftCircle));
		alRight.removeAll(Arrays.asList(bottomCircle));

		alRight.removeAll(Arrays.asList("None"));

		// Copies the remaining names out, then clears the list and re-adds them. This puts "None"
		// at index 0 with the other names kept in their original order behind it.
		String[] bufferArray = new String[alRight.size()];
		for (int i = 0; i < alRight.size(); i++) {
			bufferArray[i] = (String) alRight.get(i);
		}

		alRight.clear();
		alRight.add(0, "None");

		for (int i = 0; i < bufferArray.length; i++) {
			alRight.add(i + 1, bufferArray[i]);
		}
		// The adapter takes a String array, so the rebuilt list is copied into one.
		String[] array = new String[alRight.size()];
		for (int i = 0; i < alRight.size(); i++) {
			array[i] = (String) alRight.get(i);
		}

		RightCircleAdapter adapter = new RightCircleAdapter(v.getContext(),
				R.layout.configrow, array);

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvRight = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvRight.setAdapter(adapter);
		lvRight.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The chosen name is stored rather than its position, because the list's contents
				// shift with whatever the other two slots hold.
				Utility.setRightCircle((String) parent.getItemAtPosition(position),
						view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});
	}

	/**
	 * Redraws every placed widget of both sizes after a setting was saved.
	 */
	static void updateWidgets(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context.getApplicationContext());
		// Each provider's onUpdate is called directly on a new instance with every id currently
		// placed for that provider class.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				context, SuperClockFullActivity.class));
		if (allWidgetIds.length > 0) {
			new SuperClockFullActivity().onUpdate(context, appWidgetManager,
					allWidgetIds);
		}

		int[] allWidgetIdsMini = appWidgetManager.getAppWidgetIds(new ComponentName(
				context, SuperClockFullActivityMini.class));
		if (allWidgetIdsMini.length > 0) {
			new SuperClockFullActivityMini().onUpdate(context,
					appWidgetManager, allWidgetIdsMini);
		}
	}

	/**
	 * Resets all three circle lists to the same six names in the same order. Each picker depends
	 * on this fresh state before it removes the names used by the other slots.
	 */
	final void instantiateArrayCircle() {
		alLeft.clear();
		alLeft.add(0, "Calendar");
		alLeft.add(1, "Battery");
		alLeft.add(2, "Weather");
		alLeft.add(3, "Weather & Temp");
		alLeft.add(4, "Time Zoned");
		alLeft.add(5, "Next Alarm");

		alRight.clear();
		alRight.add(0, "Calendar");
		alRight.add(1, "Battery");
		alRight.add(2, "Weather");
		alRight.add(3, "Weather & Temp");
		alRight.add(4, "Time Zoned");
		alRight.add(5, "Next Alarm");

		alBottom.clear();
		alBottom.add(0, "Calendar");
		alBottom.add(1, "Battery");
		alBottom.add(2, "Weather");
		alBottom.add(3, "Weather & Temp");
		alBottom.add(4, "Time Zoned");
		alBottom.add(5, "Next Alarm");
	}

	/**
	 * Left-slot counterpart of onClickRightCircle: it excludes the right and bottom choices and
	 * stores the chosen name with setLeftCircle.
	 */
	public void onClickLeftCircle(View v) {

		instantiateArrayCircle();

		String rightCircle = Utility.getRightCircle(this);
		String bottomCircle = Utility.getBottomCircle(this);

		// offer only the circles not used elsewhere, with "None" first
		alLeft.removeAll(Arrays.asList(rightCircle));
		alLeft.removeAll(Arrays.asList(bottomCircle));

		alLeft.removeAll(Arrays.asList("None"));

		String[] bufferArray = new String[alLeft.size()];
		for (int i = 0; i < alLeft.size(); i++) {
			bufferArray[i] = (String) alLeft.get(i);
		}

		alLeft.clear();
		alLeft.add(0, "None");

		for (int i = 0; i < bufferArray.length; i++) {
			alLeft.add(i + 1, bufferArray[i]);
		}

		String[] array = new String[alLeft.size()];
		for (int i = 0; i < alLeft.size(); i++) {
			array[i] = (String) alLeft.get(i);
		}

		LeftCircleAdapter adapter = new LeftCircleAdapter(v.getContext(),
				R.layout.configrow, array);

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvLeft = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvLeft.setAdapter(adapter);
		lvLeft.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Utility.setLeftCircle((String) parent.getItemAtPosition(position),
						view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});

	}

	/**
	 * Bottom-slot counterpart of onClickRightCircle: it excludes the left and right choices and
	 * stores the chosen name with setBottomCircle.
	 */
	public void onClickBottomCircle(View v) {

		instantiateArrayCircle();

		String leftCircle = Utility.getLeftCircle(this);
		String rightCircle = Utility.getRightCircle(this);

		// offer only the circles not used elsewhere, with "None" first
		alBottom.removeAll(Arrays.asList(leftCircle));
		alBottom.removeAll(Arrays.asList(rightCircle));

		alBottom.removeAll(Arrays.asList("None"));

		String[] bufferArray = new String[alBottom.size()];
		for (int i = 0; i < alBottom.size(); i++) {
			bufferArray[i] = (String) alBottom.get(i);
		}

		alBottom.clear();
		alBottom.add(0, "None");

		for (int i = 0; i < bufferArray.length; i++) {
			alBottom.add(i + 1, bufferArray[i]);
		}

		String[] array = new String[alBottom.size()];
		for (int i = 0; i < alBottom.size(); i++) {
			array[i] = (String) alBottom.get(i);
		}
		BottomCircleAdapter adapter = new BottomCircleAdapter(v.getContext(),
				R.layout.configrow, array);

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvBottom = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		AlertDialog dialog = builder.create();

		dialog.show();

		lvBottom.setAdapter(adapter);
		lvBottom.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Utility.setBottomCircle((String) parent.getItemAtPosition(position),
						view.getContext());
				updateWidgets(view.getContext());
				setResult(RESULT_OK);
				dialog.dismiss();
			}

		});

	}

	/**
	 * Opens this package's store listing and closes the settings screen.
	 */
	public void onClickRating(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intent);
		finish();
	}

	/**
	 * Opens a mail chooser addressed to the support mailbox, with the subject taken from
	 * resources, and closes the settings screen.
	 */
	public void onClickEmailUs(View v) {
		String email = "support@app-developer.example";
		Intent emailintent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", email, null));
		emailintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
				R.string.email_us));
		startActivity(Intent.createChooser(emailintent, "Email Us"));
		finish();
	}

	/**
	 * Opens a store search for the publisher's other apps and closes the settings screen.
	 */
	public void onClickMoreApps(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Sample+Studio"));
		startActivity(intent);
		finish();
	}

	/**
	 * Inflates the activity layout and attaches the two-page adapter to the pager.
	 */
	private void instantiateObject() {
		setContentView(R.layout.activity_config);

		adapter = new MainViewPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.scPager);
		pager.setAdapter(adapter);

		// Converts 5 dp to pixels for the gap between pages. For example, at a density of 2.0 this
		// gives 10 px; the cast drops any fraction.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		// Android only accepts requestWindowFeature before setContentView, which instantiateObject
		// calls, so this order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instantiateObject();
		// Fills the circle lists once at start-up; each circle picker refills them again before
		// use.
		instantiateArrayCircle();
	}

	/**
	 * Looks up the view objects of the weather section and fills them in.
	 * 
	 * @param view
	 *            the root view of the weather section
	 */
	static void initUIWeather(View view) {
		// Looks up every weather control in the given page view and replaces any references held
		// from an earlier page.
		tvConfigCity = (TextView) view.findViewById(R.id.tvConfigCity);
		tvConfigCountry = (TextView) view.findViewById(R.id.tvConfigCountry);
		etConfigLocation = (EditText) view.findViewById(R.id.etConfigLocation);
		tlManualLocation = (TableLayout) view
				.findViewById(R.id.tlManualLocation);
		cbFollowLocation = (CheckBox) view.findViewById(R.id.cbFollowLocation);
		radioMetric = (RadioButton) view.findViewById(R.id.radioMetric);
		radioImperial = (RadioButton) view.findViewById(R.id.radioImperial);
		tvConfigAutoRefresh = (TextView) view
				.findViewById(R.id.tvConfigAutoRefresh);

		// Fills in the controls only after all of them have been looked up, because setUIWeather
		// uses every one of them.
		setUIWeather(view.getContext());
	}

	static void setUIWeather(Context c) {
		// A follow-location flag of 1 shows the geocoded place names; any other value shows the
		// manually searched city, region and country.
		if (upper.duper.widget.lib.Utility.getFollowLocation(c) == 1) {
			// A suburb of "-" or an empty suburb shows the town alone. For example, suburb "-" and
			// town "T" give ": T", while suburb "S" gives ": S, T".
			if (UtilityWeather.getGeoLocalitySuburb(c).equalsIgnoreCase("-")
					|| UtilityWeather.getGeoLocalitySuburb(c)
							.equalsIgnoreCase("")) {
				tvConfigCity.setText(": "
						+ UtilityWeather.getGeoLocalityTown(c));
			} else {
				tvConfigCity.setText(": "
						+ UtilityWeather.getGeoLocalitySuburb(c) + ", "
						+ UtilityWeather.getGeoLocalityTown(c));
			}
			tvConfigCountry.setText(": " + UtilityWeather.getGeoCountry(c));
		} else {
			// Same rule for the manual location: a region of "-" or an empty region shows only the
			// city.
			if (UtilityWeather.getRegion(c).equalsIgnoreCase("-")
					|| UtilityWeather.getRegion(c).equalsIgnoreCase("")) {
				tvConfigCity.setText(": " + UtilityWeather.getCity(c));
			} else {
				tvConfigCity.setText(": " + UtilityWeather.getCity(c) + ", "
						+ UtilityWeather.getRegion(c));
			}
			tvConfigCountry.setText(": " + UtilityWeather.getCountry(c));
		}

		int tempUnit = upper.duper.widget.lib.Utility.getUserTempUnit(c);
		// A stored unit of 1 checks Imperial; any other value checks Metric.
		if (tempUnit == 1) {
			radioImperial.setChecked(true);
		} else {
			radioMetric.setChecked(true);
		}

		// The stored value is an index into the refresh choices, not a number of hours: index 5 is
		// 6 hours and index 7 is 24 hours. Values outside 0 to 7 leave the label as it was.
		switch (upper.duper.widget.lib.Utility.getAutoRefreshDuration(c)) {
		case 0:
			tvConfigAutoRefresh.setText("Never");
			break;
		case 1:
			tvConfigAutoRefresh.setText("1 Hour");
			break;
		case 2:
			tvConfigAutoRefresh.setText("2 Hours");
			break;
		case 3:
			tvConfigAutoRefresh.setText("3 Hours");
			break;
		case 4:
			tvConfigAutoRefresh.setText("4 Hours");
			break;
		case 5:
			tvConfigAutoRefresh.setText("6 Hours");
			break;
		case 6:
			tvConfigAutoRefresh.setText("12 Hours");
			break;
		case 7:
			tvConfigAutoRefresh.setText("24 Hours");
			break;
		}

		// Following the device location hides the manual search table; otherwise the table is
		// shown for typing a place.
		int followLocation = upper.duper.widget.lib.Utility.getFollowLocation(c);
		if (followLocation == 1) {
			cbFollowLocation.setChecked(true);
			tlManualLocation.setVisibility(View.GONE);
		} else {
			cbFollowLocation.setChecked(false);
			tlManualLocation.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Shows the auto-refresh choices and stores the picked position, which setUIWeather maps to
	 * the label text.
	 */
	public void onAutoRefresh(View v) {
		String[] items = getResources().getStringArray(R.array.autorefresh);
		AutoRefreshAdapter adapter = new AutoRefreshAdapter(v.getContext(),
				R.layout.configrow, items);

		LayoutInflater inflater = (LayoutInflater) v.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.configlist, null);

		ListView lvAutoRefresh = (ListView) layout.findViewById(R.id.list);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		final AlertDialog dialog = builder.create();

		dialog.show();

		lvAutoRefresh.setAdapter(adapter);
		lvAutoRefresh.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				upper.duper.widget.lib.Utility
						.setAutoRefresh(position, view.getContext());
				// Refreshes the weather page so the label shows the new interval before the dialog
				// closes.
				setUIWeather(view.getContext());
				dialog.dismiss();

				// Redraws both widget sizes so they use the new refresh setting.
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(view.getContext()
								.getApplicationContext());
				int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
						view.getContext(), SuperClockFullActivity.class));
				if (allWidgetIds.length > 0) {
					new SuperClockFullActivity().onUpdate(view.getContext(),
							appWidgetManager, allWidgetIds);
				}

				int[] allWidgetIdsMini = appWidgetManager.getAppWidgetIds(new ComponentName(
						view.getContext(), SuperClockFullActivityMini.class));

				if (allWidgetIdsMini.length > 0) {
					new SuperClockFullActivityMini().onUpdate(
							view.getContext(), appWidgetManager,
							allWidgetIdsMini);
				}
			}

		});
	}

	public void onClickBtnSearch(View v) {

		// Reads from the static field, so the weather page must already have created its view.
		String location = etConfigLocation.getText().toString();
		// Skips an empty query only; text made of spaces is still searched.
		if (!"".equalsIgnoreCase(location)) {
			// The task receives this activity and the typed text, plus three listener objects each
			// built with this activity.
			final TaskSearchAllLocation searchTask = new TaskSearchAllLocation(
					this, false, new SuperClockConfig$TaskSearchAllLocationCancelledListener(
							this), new SuperClockConfig$TaskSearchAllLocationPreExecuteListener(
							this),
					new SuperClockConfig$TaskSearchAllLocationPostExecuteListener(this));
			searchTask.execute(this, location);
		}

	}

	public void onClickFollowLocation(View view) {

		// Checking the box looks up the last known location; unchecking it switches back to manual
		// entry.
		if (cbFollowLocation.isChecked()) {

			final TaskLastKnownLocation searchLastKnownLocationTask = new TaskLastKnownLocation(
					this, false, new SuperClockConfig$TaskLastKnownLocationCancelledListener(
							this), new SuperClockConfig$TaskLastKnownLocationPreExecuteListener(
							this),
					new SuperClockConfig$TaskLastKnownLocationPostExecuteListener(this));
			// If starting the task throws, the code shows an error, cancels the task, and puts the
			// checkbox and manual table back into manual mode.
			try {
				searchLastKnownLocationTask.execute(this);
				tlManualLocation.setVisibility(View.GONE);
			} catch (Exception e) {
				upper.duper.widget.lib.Utility.showDialogError(this, getResources()
						.getString(R.string.configlocation));
				searchLastKnownLocationTask.cancel(true);
				tlManualLocation.setVisibility(View.VISIBLE);
				cbFollowLocation.setChecked(false);
			}

		} else {
			// Unchecking stores 0 at once and shows the manual search table again.
			upper.duper.widget.lib.Utility.setFollowLocation(0, view.getContext());
			tlManualLocation.setVisibility(View.VISIBLE);
		}

		// Both widget sizes are redrawn whichever branch ran.
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(view.getContext().getApplicationContext());
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				view.getContext(), SuperClockFullActivity.class));
		if (allWidgetIds.length > 0) {
			new SuperClockFullActivity().onUpdate(view.getContext(),
					appWidgetManager, allWidgetIds);
		}

		int[] allWidgetIdsMini = appWidgetManager.getAppWidgetIds(new ComponentName(
				view.getContext(), SuperClockFullActivityMini.class));

		if (allWidgetIdsMini.length > 0) {
			new SuperClockFullActivityMini().onUpdate(view.getContext(),
					appWidgetManager, allWidgetIdsMini);
		}
		setResult(RESULT_OK);
	}

	public void onRefreshNow(View v) {
		// A flag of 0 refreshes the stored manual location, 1 refreshes from the last known device
		// location, and any other value does nothing.
		int followGPS = upper.duper.widget.lib.Utility.getFollowLocation(SuperClockConfig.this);
		if (followGPS == 0) {
			int cTemp = upper.duper.widget.lib.Utility.getUserTempUnit(SuperClockConfig.this);
			String UTemp;
			// A unit of 1 sends "f" and any other value sends "c".
			if (cTemp == 1) {
				UTemp = "f";
			} else {
				UTemp = "c";
			}
			String WOEID = UtilityWeather.getWOEID(SuperClockConfig.this);
			String TIMEZONE = UtilityWeather.getTimezoneID(SuperClockConfig.this);
			// Joins the stored city, region and country with commas. For example, "A", "B" and "C"
			// become "A, B, C".
			String FULLADDR = UtilityWeather.getCity(SuperClockConfig.this)
					+ ", " + UtilityWeather.getRegion(SuperClockConfig.this)
					+ ", " + UtilityWeather.getCountry(SuperClockConfig.this);
			final TaskSearchLocation searchLocationTask = new TaskSearchLocation(
					SuperClockConfig.this,
					false,
					new SuperClockConfig$TaskSearchLocationCancelledListener(
							SuperClockConfig.this),
					new SuperClockConfig$TaskSearchLocationPreExecuteListener(
							SuperClockConfig.this),
					new SuperClockConfig$TaskSearchLocationPostExecuteListener(
							SuperClockConfig.this));
			// The arguments are this activity, the address, the unit letter, the stored WOEID and
			// the time zone id, in that order.
			searchLocationTask.execute(SuperClockConfig.this, FULLADDR, UTemp,
					WOEID, TIMEZONE);
		} else if (followGPS == 1) {
			final TaskLastKnownLocation searchLastKnownLocationTask = new TaskLastKnownLocation(
					this, false, new SuperClockConfig$TaskLastKnownLocationCancelledListener(
							SuperClockConfig.this),
					new SuperClockConfig$TaskLastKnownLocationPreExecuteListener(
							SuperClockConfig.this),
					new SuperClockConfig$TaskLastKnownLocationPostExecuteListener(
							SuperClockConfig.this));
			// A failure to start the task shows the location error and cancels the task.
			try {
				searchLastKnownLocationTask.execute(SuperClockConfig.this);
			} catch (Exception e) {
				upper.duper.widget.lib.Utility.showDialogError(SuperClockConfig.this,
						getResources().getString(R.string.configlocation));
				searchLastKnownLocationTask.cancel(true);
			}
		}
	}

	public void onClickTempUnit(View v) {
		// If neither radio button is checked, no unit is stored, but both widget sizes are still
		// redrawn.
		if (radioMetric.isChecked()) {
			upper.duper.widget.lib.Utility.setUserTempUnit(0, v.getContext());
		} else if (radioImperial.isChecked()) {
			upper.duper.widget.lib.Utility.setUserTempUnit(1, v.getContext());
		}
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(v.getContext().getApplicationContext());
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				v.getContext(), SuperClockFullActivity.class));
		if (allWidgetIds.length > 0) {
			new SuperClockFullActivity().onUpdate(v.getContext(),
					appWidgetManager, allWidgetIds);
		}

		int[] allWidgetIdsMini = appWidgetManager.getAppWidgetIds(new ComponentName(
				v.getContext(), SuperClockFullActivityMini.class));

		if (allWidgetIdsMini.length > 0) {
			new SuperClockFullActivityMini().onUpdate(v.getContext(),
					appWidgetManager, allWidgetIdsMini);
		}

		setResult(RESULT_OK);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/** The main parent view pager adapter for the 2 sections */
	private static class MainViewPagerAdapter extends FragmentStatePagerAdapter {

		/** The titles for the 2 sections */
		private final String[] mSectionTitles;

		/** The icons for the 2 sections */
		private final Drawable[] mSectionIcons;

		/**
		 * Constructor
		 * 
		 * @param rFragmentManager
		 *            The fragment manager responsible for adding, removing and
		 *            managing the view pagers
		 */
		public MainViewPagerAdapter(final Context rContext,
				final FragmentManager rFragmentManager) {
			// Reads the page titles from resources and loads one icon per page; both arrays are
			// indexed by page position.
			super(rFragmentManager);

			mSectionTitles = rContext.getResources().getStringArray(
					R.array.config_frag_titles);
			mSectionIcons = new Drawable[] {
					rContext.getResources().getDrawable(
							R.drawable.alarm_sc_tab_clock),
					rContext.getResources().getDrawable(R.drawable.sc_action_weather_holo_light)};
		}

		@Override
		public Fragment getItem(final int rPosition) {
			// The default label falls through to case 0, so any position other than 1 yields the
			// main page.
			switch (rPosition) {
			default:
			case 0:
				return new SuperClockConfigMain();

			case 1:
				return new SuperClockConfigWeather();
			}
		}

		/**
		 * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
		 */
		@Override
		public CharSequence getPageTitle(final int rPosition) {
			// Prefixes four spaces; the image span below covers only the first of them, and the
			// other three space the icon from the title.
			final SpannableString spannableString = new SpannableString("    "
					+ mSectionTitles[rPosition]);

			// Scales the icon to 24 dp high, with width following its aspect ratio, using integer
			// arithmetic. For example, a 32 by 48 icon gives 24*32/48 = 16 dp and a 48 by 48 icon
			// gives 24 dp. The icons need a positive intrinsic height.
			final int drawableSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 24 * mSectionIcons[rPosition]
							.getIntrinsicWidth()
							/ mSectionIcons[rPosition].getIntrinsicHeight(),
					Resources.getSystem().getDisplayMetrics());

			// Both bounds use the same size, so the icon is drawn as a square of that many pixels.
			mSectionIcons[rPosition].setBounds(0, 0, drawableSize,
					drawableSize);

			final ImageSpan imageSpan = new ImageSpan(
					mSectionIcons[rPosition], DynamicDrawableSpan.ALIGN_BASELINE);

			// The span covers only index 0, so the title text itself stays plain.
			spannableString.setSpan(imageSpan, 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spannableString;
		}

		@Override
		public int getCount() {
			// Must match the two cases in getItem and the two icons indexed in getPageTitle.
			return 2;
		}
	}

	/** The fragment used for the clock, display, background and color section */
	public static class SuperClockConfigMain extends Fragment {

		@Override
		public View onCreateView(final LayoutInflater rInflater,
				final ViewGroup rContainer, final Bundle rSavedInstanceState) {
			final ScrollView view = (ScrollView) rInflater.inflate(
					R.layout.fragment_config_main,
					rContainer,
					false);
			// Sets the shortcut checkboxes from stored values before the page is shown.
			buildUIWidget(view);
			return view;
		}
	}

	/** The fragment used for the location, temperature unit and auto-refresh */
	public static class SuperClockConfigWeather extends Fragment {

		@Override
		public View onCreateView(final LayoutInflater rInflater,
				final ViewGroup rContainer, final Bundle rSavedInstanceState) {
			final ScrollView view = (ScrollView) rInflater.inflate(
					R.layout.fragment_config_weather,
					rContainer,
					false);
			// Also stores this page's views in the activity's static fields, which the weather
			// handlers then use.
			initUIWeather(view);
			return view;
		}
	}

	/**
	 * Sets the two shortcut checkboxes from the stored flags. A stored value other than 0 or 1
	 * leaves a checkbox in its inflated state.
	 */
	static void buildUIWidget(View c) {
		CheckBox showBatt = (CheckBox) c.findViewById(R.id.cbShortBatt);
		int resultBatt = Utility.getShortcutBatt(c.getContext());

		if (resultBatt == 0) {
			showBatt.setChecked(false);
		} else if (resultBatt == 1) {
			showBatt.setChecked(true);
		}

		CheckBox showWeather = (CheckBox) c.findViewById(R.id.cbShortWeather);
		int resultWeather = Utility.getShortcutWeather(c.getContext());

		if (resultWeather == 0) {
			showWeather.setChecked(false);
		} else if (resultWeather == 1) {
			showWeather.setChecked(true);
		}

	}
}
