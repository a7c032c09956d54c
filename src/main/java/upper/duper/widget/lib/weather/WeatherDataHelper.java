/*
 * Uses the Yahoo YQL endpoint in two ways: resolving free-text place names into candidate towns or
 * a woeid and time zone pair, and fetching the forecast for a woeid in a given unit. Static
 * methods build the place-search URL and parse its XML. getAllLocations and getWoeIdTzIdByLocation
 * both use createQueryGetWoeIdTzId and fetch through the HttpConnectHelper made in the
 * constructor. getWeatherData goes through getYahooWeatherInfo and createURL before handing the
 * document to YahooWeatherHelper. Failures are logged and end as null rather than being thrown.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WeatherDataHelper
{
  //======================================================================
  // Constants
  private static final String TAG = "WeatherDataHelper";

  /**
   * This is the only request type createURL accepts; any other value is logged and yields a null
   * URL.
   */
  private static final int    REG_GET_WEATHER = 1;

  private static final String URL_YAHOO_API_WEATHER = "https://query.yahooapis.com/v1/public/yql?q=";

  //======================================================================
  // Data Member
  private HttpConnectHelper m_ConnectHelper = null;

  //======================================================================
  // Static Functions
  public static String createQueryGetWoeIdTzId(String location)
  {
    // Returns a complete request URL rather than just the statement: the base endpoint, the
    // encoded statement, then the place text as an encoded text parameter. Null input or an
    // encoding failure returns null.
    String query;

    if (location == null) {
      query = null;
    } else {
      try {
        // The place text is bound to @text as a URL parameter, never written into the query.
        query ="select * from geo.places where text = @text";
        query  = URL_YAHOO_API_WEATHER + URLEncoder.encode(query, "UTF-8") + "&text=" + URLEncoder.encode(location, "UTF-8");
      } catch (Exception e) {
        query = null;
        e.printStackTrace();
      }
    }

    return query;
  }

  public static ArrayList parserLocationData(Document doc)
  {
    // Returns null for a null document or a failure reading the root, and an empty list when no
    // place is a town.
    ArrayList locationFoundList = new ArrayList();

    if(doc == null) {
      Log.e(TAG, "Invalid doc weather");

      return null;
    }

    try {
      Element doc_element = doc.getDocumentElement();
      doc_element.normalize();

      // Parsering Place Items
      NodeList placeItems = doc_element.getElementsByTagName("place");

      int placeCount = placeItems.getLength();
      Log.d(TAG, "Nodes location found : " + placeCount);

      // Each field falls back to "undefined" independently; an empty element also counts as
      // missing, because getFirstChild then returns null and the call on it throws.
      for (int i = 0; i < placeCount; i++) {
        String placeType   = "undefined";
        String placeName   = "undefined";
        String placeState  = "undefined";
        String placeCountry= "undefined";
        Element place = (Element) placeItems.item(i);

        // Getting type from place data
        try{
          // Each field is looked up within the i-th place, so a place missing a tag reads it as
          // "undefined" without shifting the others.
          placeType = place.getElementsByTagName("placeTypeName").item(0).getFirstChild().getNodeValue();
        }catch(Exception e){
          Log.e(TAG, "Something wrong with name children doc data");
        }

        // Getting name from place data
        try{
          placeName = place.getElementsByTagName("name").item(0).getFirstChild().getNodeValue();
        }catch(Exception e){
          Log.e(TAG, "Something wrong with name children doc data");
        }

        // Getting state from place data
        try{
          placeState = place.getElementsByTagName("admin1").item(0).getFirstChild().getNodeValue();
        }catch(Exception e){
          Log.e(TAG, "Something wrong with admin1 children doc data");
        }

        // Getting country from place data
        try{
          placeCountry = place.getElementsByTagName("country").item(0).getFirstChild().getNodeValue();
        }catch(Exception e){
          Log.e(TAG, "Something wrong with country children doc data");
        }

        // Add location data
        if (placeType.equalsIgnoreCase("town")) {
          // Only places whose type equals town, ignoring case, are kept, formatted as name, state,
          // country; for example name Lyon, admin1 Rhone and country France give "Lyon, Rhone,
          // France".
          locationFoundList.add(placeName + ", " + placeState + ", " + placeCountry);
        }
      }
    } catch (Exception e) {
      locationFoundList = null;
      Log.e(TAG, "Something wrong with root doc data");
    }

    return locationFoundList;
  }

  public static String parserWoeIdTzIdData(Document doc)
  {
    // Reads the first woeid tag and the first timezone tag in the whole document, so when there
    // are several places each value comes from the first match of its tag.
    String woeId_tzId = null;

    if(doc == null) {
      Log.e(TAG, "Invalid doc weather");

      return null;
    }

    try {
      Element doc_element = doc.getDocumentElement();
      doc_element.normalize();

      String woeId  = null;
      String tzId   = null;

      // Getting woeid and timezone from place data
      try{
        woeId = doc_element.getElementsByTagName("woeid").item(0).getFirstChild().getNodeValue();
        tzId = doc_element.getElementsByTagName("timezone").item(0).getFirstChild().getNodeValue();
      }catch(Exception e){
        Log.e(TAG, "Something wrong with children doc data");
        // If woeid was read but timezone was not, woeId is kept and tzId stays null, giving for
        // example "123,null". If woeid is missing, both are null and the result is the string
        // "null,null", not a null reference.
        tzId = null;
      }

      // Create string output
      woeId_tzId = woeId + "," + tzId;
    } catch (Exception e) {
      Log.e(TAG, "Something wrong with root doc data");
    }

    return woeId_tzId;
  }

  //======================================================================
  // Public Functions
  public WeatherDataHelper()
  {
    m_ConnectHelper = new HttpConnectHelper();
  }

  private String createURL(int regType, String woeid, String unit)
  {
    String strURL = null;

    if (woeid == null || unit == null) {
      Log.e(TAG, "Invalid input data");
    } else {
      switch (regType) {
        case REG_GET_WEATHER:
          // For example, woeid "123" and unit "c" give select * from weather.forecast where woeid
          // in ('123') and u='c', which is then URL-encoded as a whole.
          String query = "select * from weather.forecast where woeid in ('" + woeid +"') and u='" + unit + "'";

          try {
            strURL = URL_YAHOO_API_WEATHER + URLEncoder.encode(query, "UTF-8");
          } catch (Exception e) {
            e.printStackTrace();
          }

          break;

        default:
          Log.e(TAG, "Not support this request:" + regType);

          break;
      }
    }

    return strURL;
  }

  private BeanWeatherInfo getYahooWeatherInfo(String woeid, String unit)
  {
    BeanWeatherInfo weather = null;

    // Only woeid is checked here; a null unit is caught in createURL, which then returns null.
    if (woeid == null) {
      Log.e(TAG, "Invalid location");
    } else {
      // Create URL
      String strURL = createURL(REG_GET_WEATHER, woeid, unit);
      if (strURL == null) {
        Log.e(TAG, "Reg URL error");
      } else {
        // Get data
        try {
          Document doc = m_ConnectHelper.getDocumentFromURL(strURL);

          if (doc != null) {
            weather = YahooWeatherHelper.parserYahooWeatherInfo(doc);
          }
        } catch (Exception e) {
          Log.e(TAG, "XML Pasing error:" + e);
        }
      }
    }

    return weather;
  }

  public ArrayList getAllLocations(String location)
  {
    // When the fetch returns a null document, the initial empty list is returned. A null location
    // or a fetch exception returns null instead.
    ArrayList locationFoundList = new ArrayList();

    String queryStr = createQueryGetWoeIdTzId(location);
    if (queryStr == null) {
      Log.e(TAG, "Can not create WOEID");
      locationFoundList = null;
    } else {
      // Get data
      try {
        Document doc = m_ConnectHelper.getDocumentFromURL(queryStr);

        if (doc != null) {
          locationFoundList = parserLocationData(doc);
        }
      } catch (Exception e) {
        Log.e(TAG, "XML Pasing error:" + e);
        locationFoundList = null;
      }
    }

    return locationFoundList;
  }

  public BeanWeatherInfo getWeatherData(String woeid, String unit)
  {
    BeanWeatherInfo weather = null;

    if (woeid == null) {
      Log.e(TAG, "Input is invalid");
    } else {
      weather = getYahooWeatherInfo(woeid, unit);
    }

    return weather;
  }

  public String getWoeIdTzIdByLocation(String location)
  {
    // The result is the woeid,timezone string built by parserWoeIdTzIdData. It is null when the
    // URL cannot be built, the fetch throws or the document is null.
    String WOEID_TZID = null;

    String queryStr = createQueryGetWoeIdTzId(location);
    if (queryStr == null) {
      Log.e(TAG, "Can not create WOEID and TZID");
    } else {
      // Get data
      try {
        Document doc = m_ConnectHelper.getDocumentFromURL(queryStr);

        if (doc != null) {
          WOEID_TZID = parserWoeIdTzIdData(doc);
        }
      } catch (Exception e) {
        Log.e(TAG, "XML Pasing error:" + e);
      }
    }

    return WOEID_TZID;
  }
}
