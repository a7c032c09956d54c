/*
 * Immutable record of one weather answer: current conditions, ten forecast days and the point's
 * coordinates, each held as the String passed in. The constructor copies its 81 positional
 * arguments into same-named fields with no parsing, trimming or null check, and every getter
 * returns its field unchanged. There are no setters, so an instance never changes after
 * construction. Nothing here converts or checks values, so callers parse the numbers they need and
 * read them against the separate unit fields.
 */
package upper.duper.widget.lib.weather;

/**
 * One weather answer as raw strings, in the units the feed gave (see the unit getters).
 * Forecast day 0 is getForecastDay()/getForecastDate()/..., day 1 getForecastDay2() ... day 9
 * getForecastDay10(); getLat()/getLng() are the geo values.
 */
public class BeanWeatherInfo
{
  /**
   * Place names for display, stored as given; a missing part is whatever the caller passed,
   * possibly null or empty.
   */
  private String city;
  private String region;
  private String country;
  /**
   * Wind values as text with no unit inside the string; a value such as "7" means nothing until it
   * is read with the unit fields.
   */
  private String windTemp;
  private String windDirection;
  private String windSpeed;
  private String text;
  /**
   * The icon tables in Utility are keyed by Integer, so this must be parsed first, e.g.
   * Integer.parseInt("12") gives 12 for the lookup. Passing the String itself to Map.get compiles
   * but finds nothing, because a String never equals an Integer key, and a non-numeric code throws
   * NumberFormatException at the parse.
   */
  private String code;
  private String date;
  /**
   * Current temperature as text; compare only after parsing, because as Strings "9" sorts after
   * "10".
   */
  private String temp;
  /**
   * Unit labels from the answer, held apart from the values they describe; nothing in this class
   * converts between units.
   */
  private String tempUnit;
  private String distUnit;
  private String pressUnit;
  private String speedUnit;
  /**
   * Humidity, visibility and pressure as text, parsed by the caller when a number is needed.
   */
  private String humidity;
  private String visibility;
  private String pressure;
  /**
   * Sunrise and sunset in whatever time format the answer used; the class does not interpret them.
   */
  private String sunrise;
  private String sunset;
  /**
   * Forecast day 0, the first of ten blocks of six fields each: day name, date, low, high, text
   * and code, always in that order.
   */
  private String forecastDay;
  private String forecastDate;
  private String forecastLow;
  private String forecastHigh;
  private String forecastText;
  /**
   * Parsed to Integer before an icon lookup, the same way as the current code above.
   */
  private String forecastCode;
  /**
   * From this block on, the suffix is one more than the day index, so forecastDay2 is day 1 and
   * forecastCode5 belongs to day 4.
   */
  private String forecastDay2;
  private String forecastDate2;
  private String forecastLow2;
  private String forecastHigh2;
  private String forecastText2;
  private String forecastCode2;
  private String forecastDay3;
  private String forecastDate3;
  private String forecastLow3;
  private String forecastHigh3;
  private String forecastText3;
  private String forecastCode3;
  private String forecastDay4;
  private String forecastDate4;
  private String forecastLow4;
  private String forecastHigh4;
  private String forecastText4;
  private String forecastCode4;
  private String forecastDay5;
  private String forecastDate5;
  private String forecastLow5;
  private String forecastHigh5;
  private String forecastText5;
  private String forecastCode5;
  private String forecastDay6;
  private String forecastDate6;
  private String forecastLow6;
  private String forecastHigh6;
  private String forecastText6;
  private String forecastCode6;
  private String forecastDay7;
  private String forecastDate7;
  private String forecastLow7;
  private String forecastHigh7;
  private String forecastText7;
  private String forecastCode7;
  private String forecastDay8;
  private String forecastDate8;
  private String forecastLow8;
  private String forecastHigh8;
  private String forecastText8;
  private String forecastCode8;
  private String forecastDay9;
  private String forecastDate9;
  private String forecastLow9;
  private String forecastHigh9;
  private String forecastText9;
  private String forecastCode9;
  /**
   * The last block, day 9. The class has room for exactly ten days, so a longer forecast cannot be
   * stored, and a shorter one leaves the later fields as whatever was passed, such as null.
   */
  private String forecastDay10;
  private String forecastDate10;
  private String forecastLow10;
  private String forecastHigh10;
  private String forecastText10;
  private String forecastCode10;
  /**
   * Coordinates as text; Double.parseDouble turns "51.5" into 51.5 and throws on a null or blank
   * value.
   */
  private String lat;
  private String lng;

  /**
   * All 81 parameters are Strings in field order, so the compiler cannot catch a swap: passing
   * forecastHigh before forecastLow makes getForecastLow() return the high. Every argument must be
   * supplied, even for days the answer lacks; null is accepted and stored.
   */
  public BeanWeatherInfo(
      String city, String region, String country,
      String windTemp, String windDirection, String windSpeed,
      String text, String code, String date, String temp, String tempUnit, String distUnit, String pressUnit, String speedUnit,
      String humidity, String visibility, String pressure,
      String sunrise, String sunset,
      String forecastDay, String forecastDate, String forecastLow, String forecastHigh, String forecastText, String forecastCode,
      String forecastDay2, String forecastDate2, String forecastLow2, String forecastHigh2, String forecastText2, String forecastCode2,
      String forecastDay3, String forecastDate3, String forecastLow3, String forecastHigh3, String forecastText3, String forecastCode3,
      String forecastDay4, String forecastDate4, String forecastLow4, String forecastHigh4, String forecastText4, String forecastCode4,
      String forecastDay5, String forecastDate5, String forecastLow5, String forecastHigh5, String forecastText5, String forecastCode5,
      String forecastDay6, String forecastDate6, String forecastLow6, String forecastHigh6, String forecastText6, String forecastCode6,
      String forecastDay7, String forecastDate7, String forecastLow7, String forecastHigh7, String forecastText7, String forecastCode7,
      String forecastDay8, String forecastDate8, String forecastLow8, String forecastHigh8, String forecastText8, String forecastCode8,
      String forecastDay9, String forecastDate9, String forecastLow9, String forecastHigh9, String forecastText9, String forecastCode9,
      String forecastDay10, String forecastDate10, String forecastLow10, String forecastHigh10, String forecastText10, String forecastCode10,
      String lat, String lng)
  {
    // Plain reference assignments; each value is stored unchanged and read back by the getter of
    // the same name.
    this.city = city;
    this.region = region;
    this.country = country;
    this.windTemp = windTemp;
    this.windDirection = windDirection;
    this.windSpeed = windSpeed;
    this.text = text;
    this.code = code;
    this.date = date;
    this.temp = temp;
    this.tempUnit = tempUnit;
    this.distUnit = distUnit;
    this.pressUnit = pressUnit;
    this.speedUnit = speedUnit;
    this.humidity = humidity;
    this.visibility = visibility;
    this.pressure = pressure;
    this.sunrise = sunrise;
    this.sunset = sunset;
    // The forecast assignments keep the same six-field order per day as the parameters, so each
    // day's values land under that day's getters.
    this.forecastDay = forecastDay;
    this.forecastDate = forecastDate;
    this.forecastLow = forecastLow;
    this.forecastHigh = forecastHigh;
    this.forecastText = forecastText;
    this.forecastCode = forecastCode;
    this.forecastDay2 = forecastDay2;
    this.forecastDate2 = forecastDate2;
    this.forecastLow2 = forecastLow2;
    this.forecastHigh2 = forecastHigh2;
    this.forecastText2 = forecastText2;
    this.forecastCode2 = forecastCode2;
    this.forecastDay3 = forecastDay3;
    this.forecastDate3 = forecastDate3;
    this.forecastLow3 = forecastLow3;
    this.forecastHigh3 = forecastHigh3;
    this.forecastText3 = forecastText3;
    this.forecastCode3 = forecastCode3;
    this.forecastDay4 = forecastDay4;
    this.forecastDate4 = forecastDate4;
    this.forecastLow4 = forecastLow4;
    this.forecastHigh4 = forecastHigh4;
    this.forecastText4 = forecastText4;
    this.forecastCode4 = forecastCode4;
    this.forecastDay5 = forecastDay5;
    this.forecastDate5 = forecastDate5;
    this.forecastLow5 = forecastLow5;
    this.forecastHigh5 = forecastHigh5;
    this.forecastText5 = forecastText5;
    this.forecastCode5 = forecastCode5;
    this.forecastDay6 = forecastDay6;
    this.forecastDate6 = forecastDate6;
    this.forecastLow6 = forecastLow6;
    this.forecastHigh6 = forecastHigh6;
    this.forecastText6 = forecastText6;
    this.forecastCode6 = forecastCode6;
    this.forecastDay7 = forecastDay7;
    this.forecastDate7 = forecastDate7;
    this.forecastLow7 = forecastLow7;
    this.forecastHigh7 = forecastHigh7;
    this.forecastText7 = forecastText7;
    this.forecastCode7 = forecastCode7;
    this.forecastDay8 = forecastDay8;
    this.forecastDate8 = forecastDate8;
    this.forecastLow8 = forecastLow8;
    this.forecastHigh8 = forecastHigh8;
    this.forecastText8 = forecastText8;
    this.forecastCode8 = forecastCode8;
    this.forecastDay9 = forecastDay9;
    this.forecastDate9 = forecastDate9;
    this.forecastLow9 = forecastLow9;
    this.forecastHigh9 = forecastHigh9;
    this.forecastText9 = forecastText9;
    this.forecastCode9 = forecastCode9;
    this.forecastDay10 = forecastDay10;
    this.forecastDate10 = forecastDate10;
    this.forecastLow10 = forecastLow10;
    this.forecastHigh10 = forecastHigh10;
    this.forecastText10 = forecastText10;
    this.forecastCode10 = forecastCode10;
    // Coordinates last, matching the final two parameters.
    this.lat = lat;
    this.lng = lng;
  }

  /**
   * Every getter below returns its field's reference as stored; none formats, trims or substitutes
   * a default for null.
   */
  public String getCity()
  {
    return city;
  }

  public String getRegion()
  {
    return region;
  }

  public String getCountry()
  {
    return country;
  }

  public String getWindTemp()
  {
    return windTemp;
  }

  public String getWindDirection()
  {
    return windDirection;
  }

  public String getWindSpeed()
  {
    return windSpeed;
  }

  public String getText()
  {
    return text;
  }

  /**
   * Returns the code as text, which must be parsed to Integer for the icon tables.
   */
  public String getCode()
  {
    return code;
  }

  public String getDate()
  {
    return date;
  }

  /**
   * Returns text, not a number; parse it before arithmetic or a numeric comparison.
   */
  public String getTemp()
  {
    return temp;
  }

  public String getTempUnit()
  {
    return tempUnit;
  }

  public String getDistUnit()
  {
    return distUnit;
  }

  public String getPressUnit()
  {
    return pressUnit;
  }

  public String getSpeedUnit()
  {
    return speedUnit;
  }

  public String getHumidity()
  {
    return humidity;
  }

  public String getVisibility()
  {
    return visibility;
  }

  public String getPressure()
  {
    return pressure;
  }

  public String getSunrise()
  {
    return sunrise;
  }

  public String getSunset()
  {
    return sunset;
  }

  /**
   * Name of day 0; the other days use the numbered getters below.
   */
  public String getForecastDay()
  {
    return forecastDay;
  }

  /**
   * Day 0 date as stored; Utility.getOnlyDate keeps its first two space-separated words, so "Mon
   * 16 Dec" becomes "Mon 16".
   */
  public String getForecastDate()
  {
    return forecastDate;
  }

  /**
   * Low and high come back as separate strings; the class never checks that the low is not above
   * the high.
   */
  public String getForecastLow()
  {
    return forecastLow;
  }

  public String getForecastHigh()
  {
    return forecastHigh;
  }

  public String getForecastText()
  {
    return forecastText;
  }

  /**
   * Day 0 weather code, to be parsed before an icon lookup just like getCode().
   */
  public String getForecastCode()
  {
    return forecastCode;
  }

  /**
   * Day 1 starts here; the getter suffix is the day index plus one.
   */
  public String getForecastDay2()
  {
    return forecastDay2;
  }

  public String getForecastDate2()
  {
    return forecastDate2;
  }

  public String getForecastLow2()
  {
    return forecastLow2;
  }

  public String getForecastHigh2()
  {
    return forecastHigh2;
  }

  public String getForecastText2()
  {
    return forecastText2;
  }

  public String getForecastCode2()
  {
    return forecastCode2;
  }

  public String getForecastDay3()
  {
    return forecastDay3;
  }

  public String getForecastDate3()
  {
    return forecastDate3;
  }

  public String getForecastLow3()
  {
    return forecastLow3;
  }

  public String getForecastHigh3()
  {
    return forecastHigh3;
  }

  public String getForecastText3()
  {
    return forecastText3;
  }

  public String getForecastCode3()
  {
    return forecastCode3;
  }

  public String getForecastDay4()
  {
    return forecastDay4;
  }

  public String getForecastDate4()
  {
    return forecastDate4;
  }

  public String getForecastLow4()
  {
    return forecastLow4;
  }

  public String getForecastHigh4()
  {
    return forecastHigh4;
  }

  public String getForecastText4()
  {
    return forecastText4;
  }

  public String getForecastCode4()
  {
    return forecastCode4;
  }

  /**
   * Day 4 block, with the same six getters as every other day.
   */
  public String getForecastDay5()
  {
    return forecastDay5;
  }

  public String getForecastDate5()
  {
    return forecastDate5;
  }

  public String getForecastLow5()
  {
    return forecastLow5;
  }

  public String getForecastHigh5()
  {
    return forecastHigh5;
  }

  public String getForecastText5()
  {
    return forecastText5;
  }

  public String getForecastCode5()
  {
    return forecastCode5;
  }

  public String getForecastDay6()
  {
    return forecastDay6;
  }

  public String getForecastDate6()
  {
    return forecastDate6;
  }

  public String getForecastLow6()
  {
    return forecastLow6;
  }

  public String getForecastHigh6()
  {
    return forecastHigh6;
  }

  public String getForecastText6()
  {
    return forecastText6;
  }

  public String getForecastCode6()
  {
    return forecastCode6;
  }

  public String getForecastDay7()
  {
    return forecastDay7;
  }

  public String getForecastDate7()
  {
    return forecastDate7;
  }

  public String getForecastLow7()
  {
    return forecastLow7;
  }

  public String getForecastHigh7()
  {
    return forecastHigh7;
  }

  public String getForecastText7()
  {
    return forecastText7;
  }

  public String getForecastCode7()
  {
    return forecastCode7;
  }

  public String getForecastDay8()
  {
    return forecastDay8;
  }

  public String getForecastDate8()
  {
    return forecastDate8;
  }

  public String getForecastLow8()
  {
    return forecastLow8;
  }

  public String getForecastHigh8()
  {
    return forecastHigh8;
  }

  public String getForecastText8()
  {
    return forecastText8;
  }

  public String getForecastCode8()
  {
    return forecastCode8;
  }

  public String getForecastDay9()
  {
    return forecastDay9;
  }

  public String getForecastDate9()
  {
    return forecastDate9;
  }

  public String getForecastLow9()
  {
    return forecastLow9;
  }

  public String getForecastHigh9()
  {
    return forecastHigh9;
  }

  public String getForecastText9()
  {
    return forecastText9;
  }

  public String getForecastCode9()
  {
    return forecastCode9;
  }

  /**
   * Day 9, the last; there is no getter for a later day.
   */
  public String getForecastDay10()
  {
    return forecastDay10;
  }

  public String getForecastDate10()
  {
    return forecastDate10;
  }

  public String getForecastLow10()
  {
    return forecastLow10;
  }

  public String getForecastHigh10()
  {
    return forecastHigh10;
  }

  public String getForecastText10()
  {
    return forecastText10;
  }

  public String getForecastCode10()
  {
    return forecastCode10;
  }

  /**
   * Latitude as text; it pairs with getLng(), and each is parsed separately.
   */
  public String getLat()
  {
    return lat;
  }

  public String getLng()
  {
    return lng;
  }
}
