/*
 * Holder for one timezone id, set once by the constructor and returned unchanged, null included;
 * swapping any of the eleven String arguments compiles without error.
 */
package upper.duper.widget.lib.weather;

/**
 * A GeoNames timezone answer. The constructor takes its eleven fields in the answer's order;
 * only the timezone id (the fifth) is read by anyone, so only it is kept.
 */
public class BeanTimezoneInfo
{
  private String timezoneId;

  public BeanTimezoneInfo(String countryCode, String countryName, String lat, String lng, String timezoneId,
      String dstOffset, String gmtOffset, String rawOffset, String time, String sunrise, String sunset)
  {
    this.timezoneId = timezoneId;
  }

  public String getTimezoneId()
  {
    return timezoneId;
  }
}
