/*
 * Turns a latitude and longitude pair into a BeanGeoNamesInfo. getGeoNamesData is the public entry
 * and calls getGeoNamesInfo, which builds a YQL geo.places request URL with createURL. It then
 * fetches that URL as an XML Document through the HttpConnectHelper made in the constructor and
 * hands the document to GeoNamesHelper.parserGeoNamesInfo. Null input, an encoding error, a fetch
 * exception or a failed parse each end in a logged null result.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import java.net.URLEncoder;

import org.w3c.dom.Document;

public class GeoNamesDataHelper
{
  //======================================================================
  // Constants
  private static final String TAG = "GeoNamesDataHelper";

  private static String URL_YQL_BASE = "http://query.yahooapis.com/v1/public/yql?q=";
  /**
   * Every createURL call rewrites this static field, so it holds the encoded query of the most
   * recent request made by any instance; it starts empty.
   */
  private static String URL_YQL_QUERY = "";

  //======================================================================
  // Data Member
  private HttpConnectHelper m_ConnectHelper = null;

  //======================================================================
  // Public Functions
  public GeoNamesDataHelper()
  {
    m_ConnectHelper = new HttpConnectHelper();
  }

  private String createURL(String lati, String longi)
  {
    String strURL = null;

    if (lati == null || longi == null) {
      Log.e(TAG, "Invalid input data");
    } else {
      try {
        // For example, lati "10.5" and longi "20.1" give text='(10.5,20.1)' before encoding; the
        // whole statement is then URL-encoded as one value and appended to URL_YQL_BASE.
        URL_YQL_QUERY = "select * from geo.places where text='(" + lati + "," + longi + ")'";
        URL_YQL_QUERY  = URLEncoder.encode(URL_YQL_QUERY, "UTF-8");

        strURL = URL_YQL_BASE + URL_YQL_QUERY;
      } catch (Exception e) {
        // Encoding failed, no URL
      }
    }

    return strURL;
  }

  private BeanGeoNamesInfo getGeoNamesInfo(String lati, String longi)
  {
    BeanGeoNamesInfo geoNames = null;

    // Create URL
    String strURL = createURL(lati, longi);
    if (strURL == null) {
      Log.e(TAG, "Reg URL error");
    } else {
      // Get data
      try {
        Document doc = m_ConnectHelper.getDocumentFromURL(strURL);

        if (doc != null) {
          geoNames = GeoNamesHelper.parserGeoNamesInfo(doc);
        }
      } catch (Exception e) {
        Log.e(TAG, "XML Pasing error:" + e);
      }
    }

    return geoNames;
  }

  public BeanGeoNamesInfo getGeoNamesData(String lati, String longi)
  {
    BeanGeoNamesInfo geoNamesInfo = null;

    if (lati == null || longi == null) {
      Log.e(TAG, "Invalid input data");
    } else {
      geoNamesInfo = getGeoNamesInfo(lati, longi);
    }

    return geoNamesInfo;
  }
}
