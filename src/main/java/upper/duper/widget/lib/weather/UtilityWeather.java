/*
 * Keeps the current weather, a ten-slot daily forecast, the place and its timezone as string
 * values in one private preferences file. Each value is read by a getter that falls back to a
 * fixed default and written by a setter that commits at once. All accessors open the file through
 * prefs and all setters go through put, so every value shares one store and a later write of a key
 * replaces the earlier one. The date helpers format and parse the single date form used for the
 * last update, and getTimezoneTime turns the stored timezone id into a calendar. The conversion
 * helpers take no context and touch no stored value.
 */
package upper.duper.widget.lib.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The stored weather and place values, kept in the private "WEATHER_PREF" preferences file, and
 * the unit conversions the screens use. Defaults while unset: temperature "-" (no weather stored),
 * weather and forecast codes "3200" (a key of the icon tables), timezone id and WOEIDs "N/A",
 * every other value "-".
 */
public class UtilityWeather
{
  //======================================================================
  // Constants
  private static final String PREF_NAME = "WEATHER_PREF";

  /**
   * The form of the last update date, the one superclock.full.lib.Utility.getMinutesDiff parses.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Sixteen compass names going clockwise from north, so index i names the 22.5-degree sector
   * centred on i * 22.5 degrees; degToCardinal relies on this order and on there being exactly 16
   * entries.
   */
  private static final String[] CARDINALS = {
      "N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
      "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

  //======================================================================
  // Preferences
  private static SharedPreferences prefs(Context context)
  {
    // Every accessor opens the file by the same name in MODE_PRIVATE, so all keys below live in
    // one file that only this app can read. Nothing is cached in a field, so a context is needed
    // on every call.
    return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
  }

  private static void put(String key, String value, Context context)
  {
    SharedPreferences.Editor editor = prefs(context).edit();
    editor.putString(key, value);
    // commit writes synchronously, and its success flag is dropped. Each setter is its own commit,
    // so a caller storing many fields writes the file once per field, and a reader in between can
    // see new and old values mixed.
    editor.commit();
  }

  //======================================================================
  // Stored values
  public static String getCity(Context context)
  {
    // An unset key gives "-" rather than null, so callers can use the result without a null check.
    return prefs(context).getString("city", "-");
  }

  public static void setCity(String value, Context context)
  {
    // Passing null to putString removes the key, so after setCity(null) the getter gives "-"
    // again; the same holds for every setter here.
    put("city", value, context);
  }

  public static String getRegion(Context context)
  {
    return prefs(context).getString("region", "-");
  }

  public static void setRegion(String value, Context context)
  {
    put("region", value, context);
  }

  public static String getCountry(Context context)
  {
    return prefs(context).getString("country", "-");
  }

  public static void setCountry(String value, Context context)
  {
    put("country", value, context);
  }

  public static String getText(Context context)
  {
    return prefs(context).getString("text", "-");
  }

  public static void setText(String value, Context context)
  {
    put("text", value, context);
  }

  public static String getCode(Context context)
  {
    // Condition codes default to "3200" rather than "-", unlike the text fields; every forecast
    // code getter uses the same default.
    return prefs(context).getString("code", "3200");
  }

  public static void setCode(String value, Context context)
  {
    put("code", value, context);
  }

  public static String getDate(Context context)
  {
    return prefs(context).getString("date", "-");
  }

  public static void setDate(String value, Context context)
  {
    put("date", value, context);
  }

  public static String getTemp(Context context)
  {
    // The value is text. A caller that feeds it to convertF2C or convertC2F must parse it first,
    // and the default "-" does not parse as a number.
    return prefs(context).getString("temp", "-");
  }

  public static void setTemp(String value, Context context)
  {
    put("temp", value, context);
  }

  public static void setWindTemp(String value, Context context)
  {
    put("wind_temp", value, context);
  }

  public static String getWindDirection(Context context)
  {
    return prefs(context).getString("wind_direction", "-");
  }

  public static void setWindDirection(String value, Context context)
  {
    put("wind_direction", value, context);
  }

  public static String getWindSpeed(Context context)
  {
    return prefs(context).getString("wind_speed", "-");
  }

  public static void setWindSpeed(String value, Context context)
  {
    put("wind_speed", value, context);
  }

  public static String getHumidity(Context context)
  {
    return prefs(context).getString("humidity", "-");
  }

  public static void setHumidity(String value, Context context)
  {
    put("humidity", value, context);
  }

  public static String getVisibility(Context context)
  {
    return prefs(context).getString("visibility", "-");
  }

  public static void setVisibility(String value, Context context)
  {
    put("visibility", value, context);
  }

  public static String getPressure(Context context)
  {
    return prefs(context).getString("pressure", "-");
  }

  public static void setPressure(String value, Context context)
  {
    put("pressure", value, context);
  }

  public static String getSunrise(Context context)
  {
    return prefs(context).getString("sunrise", "-");
  }

  public static void setSunrise(String value, Context context)
  {
    put("sunrise", value, context);
  }

  public static String getSunset(Context context)
  {
    return prefs(context).getString("sunset", "-");
  }

  public static void setSunset(String value, Context context)
  {
    put("sunset", value, context);
  }

  public static String getTempUnit(Context context)
  {
    return prefs(context).getString("temp_unit", "-");
  }

  public static void setTempUnit(String value, Context context)
  {
    // A unit is stored under its own key, apart from the values it describes, so a value and its
    // unit agree only when the caller sets both.
    put("temp_unit", value, context);
  }

  public static String getDistUnit(Context context)
  {
    return prefs(context).getString("dist_unit", "-");
  }

  public static void setDistUnit(String value, Context context)
  {
    put("dist_unit", value, context);
  }

  public static String getPressUnit(Context context)
  {
    return prefs(context).getString("press_unit", "-");
  }

  public static void setPressUnit(String value, Context context)
  {
    put("press_unit", value, context);
  }

  public static String getSpeedUnit(Context context)
  {
    return prefs(context).getString("speed_unit", "-");
  }

  public static void setSpeedUnit(String value, Context context)
  {
    put("speed_unit", value, context);
  }

  public static String getLastUpdateDate(Context context)
  {
    // String2Date can parse this only when it is in DATE_FORMAT, as getCurrentDate produces. The
    // default "-" does not parse, so String2Date gives null for a store that was never updated.
    return prefs(context).getString("last_update_date", "-");
  }

  public static void setLastUpdateDate(String value, Context context)
  {
    // Pass getCurrentDate() here so the stored text round-trips through String2Date; any other
    // form makes String2Date return null.
    put("last_update_date", value, context);
  }

  public static String getForecastDay(Context context)
  {
    // The forecast keeps ten day slots of six fields each (day, date, low, high, text, code). Slot
    // 1 uses the bare key names, and slots 2 to 10 add the suffixes _2 to _10; for example, slot
    // 3's high is "forecast_high_3".
    return prefs(context).getString("forecast_day", "-");
  }

  public static void setForecastDay(String value, Context context)
  {
    put("forecast_day", value, context);
  }

  public static String getForecastDate(Context context)
  {
    return prefs(context).getString("forecast_date", "-");
  }

  public static void setForecastDate(String value, Context context)
  {
    put("forecast_date", value, context);
  }

  public static String getForecastLow(Context context)
  {
    return prefs(context).getString("forecast_low", "-");
  }

  public static void setForecastLow(String value, Context context)
  {
    put("forecast_low", value, context);
  }

  public static String getForecastHigh(Context context)
  {
    return prefs(context).getString("forecast_high", "-");
  }

  public static void setForecastHigh(String value, Context context)
  {
    put("forecast_high", value, context);
  }

  public static String getForecastText(Context context)
  {
    return prefs(context).getString("forecast_text", "-");
  }

  public static void setForecastText(String value, Context context)
  {
    put("forecast_text", value, context);
  }

  public static String getForecastCode(Context context)
  {
    // Uses the same "3200" default as getCode, so a slot that was never filled gives the same code
    // as an unset current condition.
    return prefs(context).getString("forecast_code", "3200");
  }

  public static void setForecastCode(String value, Context context)
  {
    put("forecast_code", value, context);
  }

  /**
   * Slot 2 starts the suffixed keys. Each slot is a set of independent keys, so writing fewer than
   * ten days leaves the later slots holding whatever an earlier write put there.
   */
  public static String getForecastDay2(Context context)
  {
    return prefs(context).getString("forecast_day_2", "-");
  }

  public static void setForecastDay2(String value, Context context)
  {
    put("forecast_day_2", value, context);
  }

  public static String getForecastDate2(Context context)
  {
    return prefs(context).getString("forecast_date_2", "-");
  }

  public static void setForecastDate2(String value, Context context)
  {
    put("forecast_date_2", value, context);
  }

  public static String getForecastLow2(Context context)
  {
    return prefs(context).getString("forecast_low_2", "-");
  }

  public static void setForecastLow2(String value, Context context)
  {
    put("forecast_low_2", value, context);
  }

  public static String getForecastHigh2(Context context)
  {
    return prefs(context).getString("forecast_high_2", "-");
  }

  public static void setForecastHigh2(String value, Context context)
  {
    put("forecast_high_2", value, context);
  }

  public static String getForecastText2(Context context)
  {
    return prefs(context).getString("forecast_text_2", "-");
  }

  public static void setForecastText2(String value, Context context)
  {
    put("forecast_text_2", value, context);
  }

  public static String getForecastCode2(Context context)
  {
    return prefs(context).getString("forecast_code_2", "3200");
  }

  public static void setForecastCode2(String value, Context context)
  {
    put("forecast_code_2", value, context);
  }

  public static String getForecastDay3(Context context)
  {
    return prefs(context).getString("forecast_day_3", "-");
  }

  public static void setForecastDay3(String value, Context context)
  {
    put("forecast_day_3", value, context);
  }

  public static String getForecastDate3(Context context)
  {
    return prefs(context).getString("forecast_date_3", "-");
  }

  public static void setForecastDate3(String value, Context context)
  {
    put("forecast_date_3", value, context);
  }

  public static String getForecastLow3(Context context)
  {
    return prefs(context).getString("forecast_low_3", "-");
  }

  public static void setForecastLow3(String value, Context context)
  {
    put("forecast_low_3", value, context);
  }

  public static String getForecastHigh3(Context context)
  {
    return prefs(context).getString("forecast_high_3", "-");
  }

  public static void setForecastHigh3(String value, Context context)
  {
    put("forecast_high_3", value, context);
  }

  public static String getForecastText3(Context context)
  {
    return prefs(context).getString("forecast_text_3", "-");
  }

  public static void setForecastText3(String value, Context context)
  {
    put("forecast_text_3", value, context);
  }

  public static String getForecastCode3(Context context)
  {
    return prefs(context).getString("forecast_code_3", "3200");
  }

  public static void setForecastCode3(String value, Context context)
  {
    put("forecast_code_3", value, context);
  }

  public static String getForecastDay4(Context context)
  {
    return prefs(context).getString("forecast_day_4", "-");
  }

  public static void setForecastDay4(String value, Context context)
  {
    put("forecast_day_4", value, context);
  }

  public static String getForecastDate4(Context context)
  {
    return prefs(context).getString("forecast_date_4", "-");
  }

  public static void setForecastDate4(String value, Context context)
  {
    put("forecast_date_4", value, context);
  }

  public static String getForecastLow4(Context context)
  {
    return prefs(context).getString("forecast_low_4", "-");
  }

  public static void setForecastLow4(String value, Context context)
  {
    put("forecast_low_4", value, context);
  }

  public static String getForecastHigh4(Context context)
  {
    return prefs(context).getString("forecast_high_4", "-");
  }

  public static void setForecastHigh4(String value, Context context)
  {
    put("forecast_high_4", value, context);
  }

  public static String getForecastText4(Context context)
  {
    return prefs(context).getString("forecast_text_4", "-");
  }

  public static void setForecastText4(String value, Context context)
  {
    put("forecast_text_4", value, context);
  }

  public static String getForecastCode4(Context context)
  {
    return prefs(context).getString("forecast_code_4", "3200");
  }

  public static void setForecastCode4(String value, Context context)
  {
    put("forecast_code_4", value, context);
  }

  public static String getForecastDay5(Context context)
  {
    return prefs(context).getString("forecast_day_5", "-");
  }

  public static void setForecastDay5(String value, Context context)
  {
    put("forecast_day_5", value, context);
  }

  public static String getForecastDate5(Context context)
  {
    return prefs(context).getString("forecast_date_5", "-");
  }

  public static void setForecastDate5(String value, Context context)
  {
    put("forecast_date_5", value, context);
  }

  public static String getForecastLow5(Context context)
  {
    return prefs(context).getString("forecast_low_5", "-");
  }

  public static void setForecastLow5(String value, Context context)
  {
    put("forecast_low_5", value, context);
  }

  public static String getForecastHigh5(Context context)
  {
    return prefs(context).getString("forecast_high_5", "-");
  }

  public static void setForecastHigh5(String value, Context context)
  {
    put("forecast_high_5", value, context);
  }

  public static String getForecastText5(Context context)
  {
    return prefs(context).getString("forecast_text_5", "-");
  }

  public static void setForecastText5(String value, Context context)
  {
    put("forecast_text_5", value, context);
  }

  public static String getForecastCode5(Context context)
  {
    return prefs(context).getString("forecast_code_5", "3200");
  }

  public static void setForecastCode5(String value, Context context)
  {
    put("forecast_code_5", value, context);
  }

  public static String getForecastDay6(Context context)
  {
    return prefs(context).getString("forecast_day_6", "-");
  }

  public static void setForecastDay6(String value, Context context)
  {
    put("forecast_day_6", value, context);
  }

  public static String getForecastDate6(Context context)
  {
    return prefs(context).getString("forecast_date_6", "-");
  }

  public static void setForecastDate6(String value, Context context)
  {
    put("forecast_date_6", value, context);
  }

  public static String getForecastLow6(Context context)
  {
    return prefs(context).getString("forecast_low_6", "-");
  }

  public static void setForecastLow6(String value, Context context)
  {
    put("forecast_low_6", value, context);
  }

  public static String getForecastHigh6(Context context)
  {
    return prefs(context).getString("forecast_high_6", "-");
  }

  public static void setForecastHigh6(String value, Context context)
  {
    put("forecast_high_6", value, context);
  }

  public static String getForecastText6(Context context)
  {
    return prefs(context).getString("forecast_text_6", "-");
  }

  public static void setForecastText6(String value, Context context)
  {
    put("forecast_text_6", value, context);
  }

  public static String getForecastCode6(Context context)
  {
    return prefs(context).getString("forecast_code_6", "3200");
  }

  public static void setForecastCode6(String value, Context context)
  {
    put("forecast_code_6", value, context);
  }

  public static String getForecastDay7(Context context)
  {
    return prefs(context).getString("forecast_day_7", "-");
  }

  public static void setForecastDay7(String value, Context context)
  {
    put("forecast_day_7", value, context);
  }

  public static String getForecastDate7(Context context)
  {
    return prefs(context).getString("forecast_date_7", "-");
  }

  public static void setForecastDate7(String value, Context context)
  {
    put("forecast_date_7", value, context);
  }

  public static String getForecastLow7(Context context)
  {
    return prefs(context).getString("forecast_low_7", "-");
  }

  public static void setForecastLow7(String value, Context context)
  {
    put("forecast_low_7", value, context);
  }

  public static String getForecastHigh7(Context context)
  {
    return prefs(context).getString("forecast_high_7", "-");
  }

  public static void setForecastHigh7(String value, Context context)
  {
    put("forecast_high_7", value, context);
  }

  public static String getForecastText7(Context context)
  {
    return prefs(context).getString("forecast_text_7", "-");
  }

  public static void setForecastText7(String value, Context context)
  {
    put("forecast_text_7", value, context);
  }

  public static String getForecastCode7(Context context)
  {
    return prefs(context).getString("forecast_code_7", "3200");
  }

  public static void setForecastCode7(String value, Context context)
  {
    put("forecast_code_7", value, context);
  }

  public static String getForecastDay8(Context context)
  {
    return prefs(context).getString("forecast_day_8", "-");
  }

  public static void setForecastDay8(String value, Context context)
  {
    put("forecast_day_8", value, context);
  }

  public static String getForecastDate8(Context context)
  {
    return prefs(context).getString("forecast_date_8", "-");
  }

  public static void setForecastDate8(String value, Context context)
  {
    put("forecast_date_8", value, context);
  }

  public static String getForecastLow8(Context context)
  {
    return prefs(context).getString("forecast_low_8", "-");
  }

  public static void setForecastLow8(String value, Context context)
  {
    put("forecast_low_8", value, context);
  }

  public static String getForecastHigh8(Context context)
  {
    return prefs(context).getString("forecast_high_8", "-");
  }

  public static void setForecastHigh8(String value, Context context)
  {
    put("forecast_high_8", value, context);
  }

  public static String getForecastText8(Context context)
  {
    return prefs(context).getString("forecast_text_8", "-");
  }

  public static void setForecastText8(String value, Context context)
  {
    put("forecast_text_8", value, context);
  }

  public static String getForecastCode8(Context context)
  {
    return prefs(context).getString("forecast_code_8", "3200");
  }

  public static void setForecastCode8(String value, Context context)
  {
    put("forecast_code_8", value, context);
  }

  public static String getForecastDay9(Context context)
  {
    return prefs(context).getString("forecast_day_9", "-");
  }

  public static void setForecastDay9(String value, Context context)
  {
    put("forecast_day_9", value, context);
  }

  public static String getForecastDate9(Context context)
  {
    return prefs(context).getString("forecast_date_9", "-");
  }

  public static void setForecastDate9(String value, Context context)
  {
    put("forecast_date_9", value, context);
  }

  public static String getForecastLow9(Context context)
  {
    return prefs(context).getString("forecast_low_9", "-");
  }

  public static void setForecastLow9(String value, Context context)
  {
    put("forecast_low_9", value, context);
  }

  public static String getForecastHigh9(Context context)
  {
    return prefs(context).getString("forecast_high_9", "-");
  }

  public static void setForecastHigh9(String value, Context context)
  {
    put("forecast_high_9", value, context);
  }

  public static String getForecastText9(Context context)
  {
    return prefs(context).getString("forecast_text_9", "-");
  }

  public static void setForecastText9(String value, Context context)
  {
    put("forecast_text_9", value, context);
  }

  public static String getForecastCode9(Context context)
  {
    return prefs(context).getString("forecast_code_9", "3200");
  }

  public static void setForecastCode9(String value, Context context)
  {
    put("forecast_code_9", value, context);
  }

  public static String getForecastDay10(Context context)
  {
    return prefs(context).getString("forecast_day_10", "-");
  }

  public static void setForecastDay10(String value, Context context)
  {
    put("forecast_day_10", value, context);
  }

  public static String getForecastDate10(Context context)
  {
    return prefs(context).getString("forecast_date_10", "-");
  }

  public static void setForecastDate10(String value, Context context)
  {
    put("forecast_date_10", value, context);
  }

  public static String getForecastLow10(Context context)
  {
    return prefs(context).getString("forecast_low_10", "-");
  }

  public static void setForecastLow10(String value, Context context)
  {
    put("forecast_low_10", value, context);
  }

  public static String getForecastHigh10(Context context)
  {
    return prefs(context).getString("forecast_high_10", "-");
  }

  public static void setForecastHigh10(String value, Context context)
  {
    put("forecast_high_10", value, context);
  }

  public static String getForecastText10(Context context)
  {
    return prefs(context).getString("forecast_text_10", "-");
  }

  public static void setForecastText10(String value, Context context)
  {
    put("forecast_text_10", value, context);
  }

  public static String getForecastCode10(Context context)
  {
    // Slot 10 is the last one. No loop or index runs over the slots, so adding a slot means adding
    // its twelve methods and keys by hand.
    return prefs(context).getString("forecast_code_10", "3200");
  }

  public static void setForecastCode10(String value, Context context)
  {
    put("forecast_code_10", value, context);
  }

  public static void setLat(String value, Context context)
  {
    put("lat", value, context);
  }

  public static void setLng(String value, Context context)
  {
    put("lng", value, context);
  }

  public static String getTimezoneID(Context context)
  {
    // The default "N/A" is not an id TimeZone knows, so getTimezoneTime works in GMT until a real
    // id is stored.
    return prefs(context).getString("timezone_id", "N/A");
  }

  public static void setTimezoneID(String value, Context context)
  {
    put("timezone_id", value, context);
  }

  public static String getWOEID(Context context)
  {
    // WOEIDs and timezone ids default to "N/A" rather than "-", so an unset place id reads
    // differently from the other unset fields.
    return prefs(context).getString("woeid", "N/A");
  }

  public static void setWOEID(String value, Context context)
  {
    put("woeid", value, context);
  }

  public static String getGeoWOEID(Context context)
  {
    return prefs(context).getString("geo_woeid", "N/A");
  }

  public static void setGeoWOEID(String value, Context context)
  {
    // setWOEID and setGeoWOEID write different keys, so each getter gives back only what its own
    // setter stored.
    put("geo_woeid", value, context);
  }

  public static String getGeoTimezone(Context context)
  {
    // Stored apart from timezone_id. getTimezoneTime reads only timezone_id, so this value does
    // not affect it.
    return prefs(context).getString("geo_timezone", "N/A");
  }

  public static void setGeoTimezone(String value, Context context)
  {
    put("geo_timezone", value, context);
  }

  public static void setGeoName(String value, Context context)
  {
    put("geo_name", value, context);
  }

  public static String getGeoCountry(Context context)
  {
    return prefs(context).getString("geo_country", "-");
  }

  public static void setGeoCountry(String value, Context context)
  {
    put("geo_country", value, context);
  }

  public static String getGeoLocalityTown(Context context)
  {
    return prefs(context).getString("geo_locality_town", "-");
  }

  public static void setGeoLocalityTown(String value, Context context)
  {
    put("geo_locality_town", value, context);
  }

  public static String getGeoLocalitySuburb(Context context)
  {
    return prefs(context).getString("geo_locality_suburb", "-");
  }

  public static void setGeoLocalitySuburb(String value, Context context)
  {
    put("geo_locality_suburb", value, context);
  }
  //======================================================================
  // Dates and times
  public static String getCurrentDate()
  {
    // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
    // threads. It uses the device's default timezone and locale, and HH gives a 24-hour clock; for
    // example, half past two in the afternoon becomes 14:30:00.
    return new SimpleDateFormat(DATE_FORMAT).format(new Date());
  }

  /**
   * Null when the text is not in the stored date form.
   */
  public static Date String2Date(String date)
  {
    try {
      // Parses with the device's default timezone, the same one getCurrentDate formats with. The
      // formatter is lenient by default, so out-of-range fields such as minute 75 roll over
      // instead of failing, and text after the seconds is ignored.
      return new SimpleDateFormat(DATE_FORMAT).parse(date);
    } catch (ParseException e) {
      // A failed parse is not logged, and the null return is the only sign of it, so callers must
      // check for null.
      return null;
    }
  }

  /**
   * Now, in the stored timezone id; tag is the caller's log tag. An unknown id gives GMT.
   */
  public static Calendar getTimezoneTime(Context context, String tag)
  {
    String timezoneId = getTimezoneID(context);
    // Logged at debug level under the caller's tag, so the id appears in that caller's log stream.
    Log.d(tag, "Timezone: " + timezoneId);

    // The calendar holds the current instant with its fields read in that zone, so HOUR_OF_DAY
    // differs from the device clock whenever the stored zone differs from the device's.
    return Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
  }

  //======================================================================
  // Conversions
  public static int convertF2C(int fahrenheit)
  {
    // (fahrenheit - 32) * 5 is integer math, and only the division by 9.0 is floating point;
    // Math.round then goes to the nearest whole degree. For example, 100 gives 340 / 9.0 = 37.78,
    // so 38, and -40 gives -40. The quotient never lands exactly on a half, so no tie rule is
    // involved.
    return (int) Math.round((fahrenheit - 32) * 5 / 9.0);
  }

  public static int convertC2F(int celsius)
  {
    // celsius * 9 is integer math, then / 5.0 and + 32 are floating point. For example, 37 gives
    // 333 / 5.0 = 66.6, plus 32 is 98.6, rounded to 99. Each direction rounds, so chains drift:
    // 101 F gives 38 C, which gives back 100 F.
    return (int) Math.round(celsius * 9 / 5.0 + 32);
  }

  /**
   * Speeds and distances (mph or mi to km/h or km), rounded to two decimals.
   */
  public static double convertMph2Kph(double mph)
  {
    // 1.609344 is the exact number of kilometres per mile, so the same factor serves distances.
    // For example, 10 mph gives 16.09344, which round2 turns into 16.09.
    return round2(mph * 1.609344);
  }

  public static double convertKph2Mph(double kph)
  {
    // Divides by the same factor, so 100 gives 62.137..., stored as 62.14. Because each step
    // rounds, 10 mph converted to 16.09 and back gives 9.998, which rounds to 10.0.
    return round2(kph / 1.609344);
  }

  /**
   * Pressure, 1 inHg = 33.8639 mb, rounded to two decimals.
   */
  public static double convertMilibar2Inch(double milibar)
  {
    // For example, 1013.25 mb / 33.8639 = 29.92125..., rounded to 29.92.
    return round2(milibar / 33.8639);
  }

  public static double convertInch2Milibar(double inch)
  {
    // For example, 29.92 inHg * 33.8639 = 1013.2079, rounded to 1013.21. A value converted there
    // and back can shift by a few hundredths: 1013.25 comes back as 1013.21.
    return round2(inch * 33.8639);
  }

  private static double round2(double value)
  {
    // Scales by 100, rounds half up to a long, and scales back: 16.09344 becomes 1609.344, then
    // 1609, then 16.09. Math.round of NaN is 0, so a NaN input comes out as 0.0.
    return Math.round(value * 100) / 100.0;
  }

  /**
   * The 16-point compass name of a direction in degrees, e.g. 0 is "N" and 200 is "SSW".
   */
  public static String degToCardinal(double degrees)
  {
    // degrees % 360 folds values above a full turn (370 becomes 10), dividing by 22.5 counts
    // sectors, and Math.round picks the nearest name. The final % 16 wraps the top half-sector
    // back to north: 350 gives 15.56, rounded to 16, which is index 0, "N". A boundary rounds up,
    // so 11.25 degrees (0.5 sectors) gives "NNE".
    return CARDINALS[(int) Math.round((degrees % 360) / 22.5) % 16];
  }
}
