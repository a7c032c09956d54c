/*
 * Looks up the time zone for a latitude and longitude pair. createURL fills the two values into
 * the GeoNames timezone URL template, and getTimezoneInfo fetches that URL as an XML Document
 * through an HttpConnectHelper. It passes the document to TimezoneHelper.parserTimezoneInfo, and
 * getTimezoneData is the public entry. Null input, fetch exceptions and parse failures are logged
 * and give null.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import org.w3c.dom.Document;

public class TimezoneDataHelper
{
  //======================================================================
  // Constants
  private static final String TAG = "TimezoneDataHelper";

  private static final String URL_GEONAMES_API_TIMEZONE = "http://api.geonames.org/timezone?lat=%s&lng=%s&username=YOUR_GEONAMES_USERNAME";

  //======================================================================
  // Data Member
  private HttpConnectHelper m_ConnectHelper = null;

  //======================================================================
  // Public Functions
  public TimezoneDataHelper()
  {
    m_ConnectHelper = new HttpConnectHelper();
  }

  private String createURL(String lati, String longi)
  {
    String strURL = null;

    if (lati == null || longi == null) {
      Log.e(TAG, "Invalid input data");
    } else {
      // The values are inserted as given, without URL-encoding; for example "10.5" and "20.1"
      // yield lat=10.5&lng=20.1 in the query string.
      strURL = String.format(URL_GEONAMES_API_TIMEZONE, lati, longi);
    }

    return strURL;
  }

  private BeanTimezoneInfo getTimezoneInfo(String lati, String longi)
  {
    BeanTimezoneInfo timezone = null;

    // Create URL
    String strURL = createURL(lati, longi);
    if (strURL == null) {
      Log.e(TAG, "Reg URL error");
    } else {
      // Get data
      try {
        Document doc = m_ConnectHelper.getDocumentFromURL(strURL);

        if (doc != null) {
          timezone = TimezoneHelper.parserTimezoneInfo(doc);
        }
      } catch (Exception e) {
        Log.e(TAG, "XML Pasing error:" + e);
      }
    }

    return timezone;
  }

  /**
   * A null coordinate is rejected here and again in createURL, and either check returns null
   * before any request is made.
   */
  public BeanTimezoneInfo getTimezoneData(String lati, String longi)
  {
    BeanTimezoneInfo timezone = null;

    if (lati == null || longi == null) {
      Log.e(TAG, "Invalid input data");
    } else {
      timezone = getTimezoneInfo(lati, longi);
    }

    return timezone;
  }
}
