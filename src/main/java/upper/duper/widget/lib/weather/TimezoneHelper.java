/*
 * Extracts the text of the first timezoneId element from a GeoNames timezone response and wraps it
 * in a BeanTimezoneInfo; a null document or a missing tag yields null.
 */
package upper.duper.widget.lib.weather;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimezoneHelper
{
  //======================================================================
  // Constants
  private static final String TAG               = "TimezoneHelper";
  private static final String ATT_TZ_TIMEZONE_ID = "timezoneId";

  //======================================================================
  // Public Functions
  public static BeanTimezoneInfo parserTimezoneInfo(Document doc)
  {
    BeanTimezoneInfo tinfo;

    if(doc == null) {
      Log.e(TAG, "Invalid doc timezone");

      return null;
    }

    String timezone_id = null;

    try {
      Element doc_element = doc.getDocumentElement();
      doc_element.normalize();

      // Timezone id
      timezone_id = doc_element.getElementsByTagName(ATT_TZ_TIMEZONE_ID).item(0).getTextContent();
    } catch (Exception e) {
      Log.e(TAG, "Something wrong with parser data");

      return null;
    }

    // Create object
    tinfo = new BeanTimezoneInfo(null,null,null,null,timezone_id,null,null,null,null,null,null);

    return tinfo;
  }
}
