/*
 * Performs one blocking GET and returns the body parsed as a DOM Document, so callers must run it
 * off the Android UI thread. The connection and stream exist only within the call and nothing is
 * cached, so one instance can serve many requests. The override base is reread on every call.
 */
package upper.duper.widget.lib.weather;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Fetches a URL and parses the answer as XML. When the Java system property "weather.server" is
 * set (e.g. http://127.0.0.1:8642), requests go to that base with the URL's own path and query;
 * unset, to the URL as given.
 */
public class HttpConnectHelper
{
  //======================================================================
  // Constants
  private static final String PROP_WEATHER_SERVER = "weather.server";

  /**
   * Milliseconds, so 15 seconds each; the read limit applies to each blocking read, not to the
   * whole download.
   */
  private static final int TIMEOUT_CONNECT = 15000;
  private static final int TIMEOUT_READ    = 15000;

  //======================================================================
  // Public Functions
  /**
   * The parser is not namespace-aware, so qualified names such as "yweather:condition" match
   * getElementsByTagName as written. Throws when the request fails (including an HTTP error
   * status) or the answer is not XML; the callers catch that and give up.
   */
  public Document getDocumentFromURL(String strURL)
      throws IOException, ParserConfigurationException, SAXException
  {
    URL url = new URL(strURL);

    String server = System.getProperty(PROP_WEATHER_SERVER);
    if (server != null && !server.equals("")) {
      // getFile keeps the path and query and drops the scheme, host, port and fragment, so a URL
      // with path /f and query q=1 becomes the base followed by /f?q=1; the base should therefore
      // not end in a slash.
      url = new URL(server + url.getFile());
    }

    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    try {
      conn.setRequestMethod("GET");
      conn.setConnectTimeout(TIMEOUT_CONNECT);
      conn.setReadTimeout(TIMEOUT_READ);

      InputStream in = conn.getInputStream();
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);

        return factory.newDocumentBuilder().parse(in);
      } finally {
        in.close();
      }
    } finally {
      conn.disconnect();
    }
  }
}
