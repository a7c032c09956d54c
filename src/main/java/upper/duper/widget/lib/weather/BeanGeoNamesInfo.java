/*
 * Immutable holder for six place strings of one point; each getter returns its field exactly as
 * passed, null included, with no parsing.
 */
package upper.duper.widget.lib.weather;

/**
 * Place names of one point, as GeoNamesHelper reads them. The state is taken but not read by
 * anyone, so it is not kept.
 */
public class BeanGeoNamesInfo
{
  private String woeid;
  private String name;
  private String country;
  private String localityTown;
  private String localitySuburb;
  private String timezone;

  /**
   * Takes seven positional Strings with state third; since all share one type, swapping two
   * compiles and stores the wrong value under each getter.
   */
  public BeanGeoNamesInfo(String woeid, String name, String state, String country, String localityTown, String localitySuburb, String timezone)
  {
    this.woeid = woeid;
    this.name = name;
    this.country = country;
    this.localityTown = localityTown;
    this.localitySuburb = localitySuburb;
    this.timezone = timezone;
  }

  /**
   * The id stays a String; callers parse it if they need a number.
   */
  public String getGeoWOEID()
  {
    return woeid;
  }

  public String getGeoName()
  {
    return name;
  }

  public String getGeoCountry()
  {
    return country;
  }

  public String getGeoLocalTown()
  {
    return localityTown;
  }

  public String getGeoLocalSuburb()
  {
    return localitySuburb;
  }

  public String getGeoTimezone()
  {
    return timezone;
  }
}
