/*
 * Converts a parsed weather XML document into one BeanWeatherInfo whose fields are raw attribute
 * or element-text strings, with no numeric conversion. The single static method walks the root
 * element in a fixed sequence: location, units, atmosphere, current condition, wind, astronomy,
 * ten forecast entries, then latitude and longitude. Each time it takes the first matching
 * element, or the first ten for forecasts, and reads named attributes from it. The class holds
 * only constants, so calls keep no state between them. A missing element or attribute ends the
 * whole parse with a null result rather than a partly filled bean.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper to parse weather data from Yahoo API
 */
public class YahooWeatherHelper {

    /**
     * Log tag for both failure messages: the null-document case and the catch-all in the parser.
     */
    private static final String TAG = "YahooWeatherHelper";

    //main config parameter
    private static final String PARAM_YAHOO_LOCATION = "yweather:location";
    /**
     * These tag names, like the location tag above, are matched against each element's tag name as
     * written, prefix included. A document that used a different prefix for the same namespace
     * would match nothing, and the parse would end with null.
     */
    private static final String PARAM_YAHOO_WIND = "yweather:wind";
    private static final String PARAM_YAHOO_ATMOSPHERE = "yweather:atmosphere";
    private static final String PARAM_YAHOO_ASTRONOMY = "yweather:astronomy";
    private static final String PARAM_YAHOO_CONDITION = "yweather:condition";
    private static final String PARAM_YAHOO_FORECAST = "yweather:forecast";
    private static final String PARAM_YAHOO_UNIT = "yweather:units";
    /**
     * Latitude and longitude are read as element text rather than as attributes, unlike every
     * other tag listed here.
     */
    private static final String PARAM_YAHOO_GEO_LAT = "geo:lat";
    private static final String PARAM_YAHOO_GEO_LNG = "geo:long";

    //Parse config parameter
    private static final String ATT_YAHOO_SUNSET = "sunset";
    /**
     * Several attribute names share a value (speed, pressure, date, text, code) but are read from
     * different elements. Each constant is paired with one element in the method below, so
     * changing one of a pair leaves the other untouched.
     */
    private static final String ATT_YAHOO_SUNRISE = "sunrise";
    private static final String ATT_YAHOO_SPEED_UNIT = "speed";
    private static final String ATT_YAHOO_TEMP_UNIT = "temperature";
    private static final String ATT_YAHOO_DIST_UNIT = "distance";
    private static final String ATT_YAHOO_PRESS_UNIT = "pressure";
    private static final String ATT_YAHOO_HUMIDITY = "humidity";
    private static final String ATT_YAHOO_VISI = "visibility";
    private static final String ATT_YAHOO_TEMP = "temp";
    /**
     * Same strings as the condition date, text and code constants further down; these are used
     * only on forecast elements.
     */
    private static final String ATT_YAHOO_FORECAST_DATE = "date";
    private static final String ATT_YAHOO_FORECAST_DAY = "day";
    private static final String ATT_YAHOO_FORECAST_LOW = "low";
    private static final String ATT_YAHOO_FORECAST_HIGH = "high";
    private static final String ATT_YAHOO_FORECAST_TEXT = "text";
    private static final String ATT_YAHOO_FORECAST_CODE = "code";
    private static final String ATT_YAHOO_DATE = "date";
    private static final String ATT_YAHOO_TEXT = "text";
    private static final String ATT_YAHOO_CODE = "code";
    private static final String ATT_YAHOO_PRESS = "pressure";
    /**
     * The chill attribute is read from the wind element and passed on as windTemp.
     */
    private static final String ATT_YAHOO_WIND_TEMP = "chill";
    private static final String ATT_YAHOO_WIND_DIRECTION = "direction";
    private static final String ATT_YAHOO_WIND_SPEED = "speed";
    private static final String ATT_YAHOO_REGION = "region";
    private static final String ATT_YAHOO_CITY = "city";
    private static final String ATT_YAHOO_COUNTRY = "country";

    /**
     * Returns null when doc is null or when any lookup fails. Otherwise it returns a bean built
     * from strings, where a value stays null only if its element's attribute map was null.
     */
    public static BeanWeatherInfo parserYahooWeatherInfo(Document doc) {
        // A null input is logged and rejected before the try block, so it never reaches the DOM
        // calls.
        if (doc == null) {
            Log.e(TAG, "Invalid doc weather");
            return null;
        }

        // All reads share this one try, so a single failed lookup discards every value read before
        // it.
        try {
            // Reads start from the root element. getElementsByTagName searches all descendants in
            // document order, so item(0) is the first match anywhere below the root, not only
            // among direct children.
            Element yElement = doc.getDocumentElement();
            // normalize merges adjacent text nodes and drops empty ones under the root before any
            // read, including the geo text read at the end.
            yElement.normalize();
            //PARAM_YAHOO_LOCATION
            NodeList nodeList = yElement.getElementsByTagName(PARAM_YAHOO_LOCATION);
            // item(0) returns null when the tag is absent. The getAttributes call then throws a
            // NullPointerException, which the catch turns into a null result.
            Node node = nodeList.item(0);
            String city = null;
            String country = null;
            String region = null;
            // For an element node getAttributes returns a map, so this branch runs whenever the
            // element exists. getNamedItem returns null for an absent attribute, and the following
            // getNodeValue then throws, again ending in null.
            NamedNodeMap nodeMap = node.getAttributes();
            if (nodeMap != null) {
                // City, region and country must all be present; losing any one of them loses the
                // whole result.
                city = nodeMap.getNamedItem(ATT_YAHOO_CITY).getNodeValue();
                region = nodeMap.getNamedItem(ATT_YAHOO_REGION).getNodeValue();
                country = nodeMap.getNamedItem(ATT_YAHOO_COUNTRY).getNodeValue();
            }

            //PARAM_YAHOO_UNIT
            String speedUnit = null;
            String tempUnit = null;
            String distUnit = null;
            String pressUnit = null;
            // nodeList, node and nodeMap are reused by every section. Each section reassigns node
            // and nodeMap before reading, so a previous section's element is never read by
            // mistake.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_UNIT);
            node = nodeList.item(0);

            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                // Unit strings are kept as given and are tied to their readings only by their
                // positions in the constructor call at the end.
                tempUnit = nodeMap.getNamedItem(ATT_YAHOO_TEMP_UNIT).getNodeValue();
                distUnit = nodeMap.getNamedItem(ATT_YAHOO_DIST_UNIT).getNodeValue();
                pressUnit = nodeMap.getNamedItem(ATT_YAHOO_PRESS_UNIT).getNodeValue();
                speedUnit = nodeMap.getNamedItem(ATT_YAHOO_SPEED_UNIT).getNodeValue();
            }

            //PARAM_YAHOO_ATMOSPHERE
            String atmoHumidity = null;
            String atmoVisi = null;
            String atmoPress = null;
            // Humidity, visibility and pressure are kept as text, exactly as the attributes hold
            // them.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_ATMOSPHERE);
            node = nodeList.item(0);

            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                atmoHumidity = nodeMap.getNamedItem(ATT_YAHOO_HUMIDITY).getNodeValue();
                atmoVisi = nodeMap.getNamedItem(ATT_YAHOO_VISI).getNodeValue();
                atmoPress = nodeMap.getNamedItem(ATT_YAHOO_PRESS).getNodeValue();
            }

            //PARAM_YAHOO_CONDITION
            String conTemp = null;
            String conText = null;
            String conCode = null;
            String conDate = null;
            // Only the first condition element is used; any later ones are ignored.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_CONDITION);
            node = nodeList.item(0);

            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                // The text, code, date and temp attributes of the current condition go into the
                // con* variables, and conTemp is later paired with tempUnit only by argument
                // position.
                conText = nodeMap.getNamedItem(ATT_YAHOO_TEXT).getNodeValue();
                conCode = nodeMap.getNamedItem(ATT_YAHOO_CODE).getNodeValue();
                conDate = nodeMap.getNamedItem(ATT_YAHOO_DATE).getNodeValue();
                conTemp = nodeMap.getNamedItem(ATT_YAHOO_TEMP).getNodeValue();
            }

            //PARAM_YAHOO_WIND
            String windTemp = null;
            String windSpeed = null;
            String windDirection = null;
            // The wind section fills windTemp from chill, along with direction and speed.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_WIND);
            node = nodeList.item(0);

            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                windTemp = nodeMap.getNamedItem(ATT_YAHOO_WIND_TEMP).getNodeValue();
                windDirection = nodeMap.getNamedItem(ATT_YAHOO_WIND_DIRECTION).getNodeValue();
                windSpeed = nodeMap.getNamedItem(ATT_YAHOO_WIND_SPEED).getNodeValue();
            }

            //PARAM_YAHOO_ASTRONOMY
            String sunRise = null;
            String sunSet = null;
            // Sunrise and sunset are taken as strings without parsing them into times.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_ASTRONOMY);
            node = nodeList.item(0);

            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                sunRise = nodeMap.getNamedItem(ATT_YAHOO_SUNRISE).getNodeValue();
                sunSet = nodeMap.getNamedItem(ATT_YAHOO_SUNSET).getNodeValue();
            }


            //PARAM_YAHOO_FORECAST
            String forecastDate0 = null;
            // Ten slots per forecast field, where the digit is the forecast element's position in
            // document order, 0 to 9.
            String forecastDate1 = null;
            String forecastDate2 = null;
            String forecastDate3 = null;
            String forecastDate4 = null;
            String forecastDate5 = null;
            String forecastDate6 = null;
            String forecastDate7 = null;
            String forecastDate8 = null;
            String forecastDate9 = null;

            String forecastCode0 = null;
            String forecastCode1 = null;
            String forecastCode2 = null;
            String forecastCode3 = null;
            String forecastCode4 = null;
            String forecastCode5 = null;
            String forecastCode6 = null;
            String forecastCode7 = null;
            String forecastCode8 = null;
            String forecastCode9 = null;

            String forecastDay0 = null;
            String forecastDay1 = null;
            String forecastDay2 = null;
            String forecastDay3 = null;
            String forecastDay4 = null;
            String forecastDay5 = null;
            String forecastDay6 = null;
            String forecastDay7 = null;
            String forecastDay8 = null;
            String forecastDay9 = null;

            String forecastHigh0 = null;
            String forecastHigh1 = null;
            String forecastHigh2 = null;
            String forecastHigh3 = null;
            String forecastHigh4 = null;
            String forecastHigh5 = null;
            String forecastHigh6 = null;
            String forecastHigh7 = null;
            String forecastHigh8 = null;
            String forecastHigh9 = null;

            String forecastLow0 = null;
            String forecastLow1 = null;
            String forecastLow2 = null;
            String forecastLow3 = null;
            String forecastLow4 = null;
            String forecastLow5 = null;
            String forecastLow6 = null;
            String forecastLow7 = null;
            String forecastLow8 = null;
            String forecastLow9 = null;

            String forecastText0 = null;
            String forecastText1 = null;
            String forecastText2 = null;
            String forecastText3 = null;
            String forecastText4 = null;
            String forecastText5 = null;
            String forecastText6 = null;
            String forecastText7 = null;
            String forecastText8 = null;
            String forecastText9 = null;


            // nodeList stays bound to the forecast list for all ten indexed reads below; only node
            // and nodeMap change.
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_FORECAST);
            // Forecast entries are read by fixed index 0 to 9. With fewer than ten, for example
            // five, item(5) returns null and getAttributes throws. The method then returns null
            // even though days 0 to 4 were read. Entries past the tenth are never read.
            node = nodeList.item(0);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 0
                forecastDay0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode0 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            // Same pattern as day 0, one index higher; each block writes only its own numbered
            // variables.
            node = nodeList.item(1);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 1
                forecastDay1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode1 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            // Index 2 needs at least three forecast elements in the document.
            node = nodeList.item(2);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 2
                forecastDay2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode2 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            node = nodeList.item(3);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 3
                forecastDay3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode3 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }
            // Index 4 needs at least five forecast elements.
            node = nodeList.item(4);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 4
                forecastDay4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode4 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            node = nodeList.item(5);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 5
                forecastDay5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode5 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            // Index 6 needs at least seven forecast elements.
            node = nodeList.item(6);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 6
                forecastDay6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode6 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            node = nodeList.item(7);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 7
                forecastDay7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode7 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            node = nodeList.item(8);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 8
                forecastDay8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode8 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            // The last read, item(9), requires at least ten forecast elements for the parse to
            // succeed.
            node = nodeList.item(9);
            nodeMap = node.getAttributes();
            if (nodeMap != null) {
                //day 9
                forecastDay9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DAY).getNodeValue();
                forecastDate9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_DATE).getNodeValue();
                forecastLow9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_LOW).getNodeValue();
                forecastHigh9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_HIGH).getNodeValue();
                forecastText9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_TEXT).getNodeValue();
                forecastCode9 = nodeMap.getNamedItem(ATT_YAHOO_FORECAST_CODE).getNodeValue();
            }

            //PARAM_YAHOO_GEO
            String geoLat = null;
            // geoLat and geoLng are always assigned from text content here, never through an
            // attribute map.
            String geoLng = null;
            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_GEO_LAT);
            node = nodeList.item(0);
            // getTextContent concatenates the text of all descendants without trimming, so
            // whitespace around the figure is kept in the string.
            geoLat = node.getTextContent();

            nodeList = yElement.getElementsByTagName(PARAM_YAHOO_GEO_LNG);
            node = nodeList.item(0);
            // A missing longitude element fails here like any other lookup, after everything else
            // has already been read.
            geoLng = node.getTextContent();

            // The bean constructor takes these as positional String arguments, so their order must
            // match its parameter order exactly; a swapped pair such as low and high would still
            // compile. The order is location, wind, condition with the four units, atmosphere, sun
            // times, ten groups of day/date/low/high/text/code, then latitude and longitude.
            return new BeanWeatherInfo(
                    city, region, country,
                    windTemp, windDirection, windSpeed,
                    conText, conCode, conDate, conTemp, tempUnit, distUnit, pressUnit, speedUnit,
                    atmoHumidity, atmoVisi, atmoPress,
                    sunRise, sunSet,

                    forecastDay0, forecastDate0, forecastLow0, forecastHigh0, forecastText0, forecastCode0,
                    forecastDay1, forecastDate1, forecastLow1, forecastHigh1, forecastText1, forecastCode1,
                    forecastDay2, forecastDate2, forecastLow2, forecastHigh2, forecastText2, forecastCode2,
                    forecastDay3, forecastDate3, forecastLow3, forecastHigh3, forecastText3, forecastCode3,
                    forecastDay4, forecastDate4, forecastLow4, forecastHigh4, forecastText4, forecastCode4,
                    forecastDay5, forecastDate5, forecastLow5, forecastHigh5, forecastText5, forecastCode5,
                    forecastDay6, forecastDate6, forecastLow6, forecastHigh6, forecastText6, forecastCode6,
                    forecastDay7, forecastDate7, forecastLow7, forecastHigh7, forecastText7, forecastCode7,
                    forecastDay8, forecastDate8, forecastLow8, forecastHigh8, forecastText8, forecastCode8,
                    forecastDay9, forecastDate9, forecastLow9, forecastHigh9, forecastText9, forecastCode9,

                    geoLat, geoLng
            );
        } catch (Exception e) {
            // Any exception from the try, including the NullPointerException from a missing
            // element or attribute, is logged with a fixed message, and control falls through to
            // the null return.
            Log.e(TAG, "Something wrong with parser data");
        }
        // Reached only after the catch; the success path returns from inside the try.
        return null;
    }
}
