/*
 * Reads a geo.places XML response into a BeanGeoNamesInfo through one static method. Each of seven
 * tag names is looked up anywhere under the root element and the text of its first match is taken.
 * So when the response holds several places, each field comes from the first occurrence of its
 * tag, not necessarily all from one place. A single missing tag makes the whole result null.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GeoNamesHelper
{
  //======================================================================
  // Constants
  private static final String TAG                 = "GeoNamesHelper";

  /**
   * These are element tag names rather than XML attributes, each matched against all descendant
   * elements of the root.
   */
  private static final String ATT_GC_WOEID        = "woeid";
  private static final String ATT_GC_NAME         = "name";
  private static final String ATT_GC_STATE        = "admin1";
  private static final String ATT_GC_COUNTRY      = "country";
  private static final String ATT_GC_LOCALITY_TOWN = "locality1";
  private static final String ATT_GC_LOCALITY_SUBURB = "locality2";
  private static final String ATT_GC_TIMEZONE     = "timezone";

  public static BeanGeoNamesInfo parserGeoNamesInfo(Document doc)
  {
    BeanGeoNamesInfo gc;

    if(doc == null) {
      Log.e(TAG, "Invalid doc Geonames");

      return null;
    }

    String woeId = null;
    String name = null;
    String state = null;
    String country = null;
    String locality_town = null;
    String locality_suburb = null;
    String timezone = null;

    // If any tag is absent, item(0) returns null and the getTextContent call on it throws; the
    // catch below turns that into a null result, so all seven tags must be present for an object
    // to be built.
    try {
      Element doc_element = doc.getDocumentElement();
      // normalize merges adjacent text nodes under the root, so each field's text is read as one
      // value.
      doc_element.normalize();

      // Woe Id
      woeId = doc_element.getElementsByTagName(ATT_GC_WOEID).item(0).getTextContent();

      // Name
      name = doc_element.getElementsByTagName(ATT_GC_NAME).item(0).getTextContent();

      // State
      state = doc_element.getElementsByTagName(ATT_GC_STATE).item(0).getTextContent();

      // Country
      country = doc_element.getElementsByTagName(ATT_GC_COUNTRY).item(0).getTextContent();

      // Locality town
      locality_town = doc_element.getElementsByTagName(ATT_GC_LOCALITY_TOWN).item(0).getTextContent();

      // Locality surburb
      locality_suburb = doc_element.getElementsByTagName(ATT_GC_LOCALITY_SUBURB).item(0).getTextContent();

      // Timezone
      timezone = doc_element.getElementsByTagName(ATT_GC_TIMEZONE).item(0).getTextContent();
    } catch (Exception e) {
      Log.e(TAG, "Something wrong with parser data");

      return null;
    }

    // Create object
    gc = new BeanGeoNamesInfo(woeId, name, state, country, locality_town, locality_suburb, timezone);

    return gc;
  }
}
