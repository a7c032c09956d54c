/*
 * Feeds hand-built XML documents to the parsers for the weather feed, the location search, the geo
 * names of a point and the timezone answer, and checks the values they pull out. xml parses every
 * document the same way. feed builds a weather channel whose forecast count and astronomy
 * attributes vary, so one builder gives both a complete feed and feeds missing a single piece. The
 * tests pin each parser's rule for missing input: a missing element or attribute gives null or the
 * text "undefined" or "null", never a half-filled bean.
 */
package upper.duper.widget.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {

	/** Parses XML text as HttpConnectHelper does: not namespace-aware, so "yweather:…" stay qualified names. */
	private static Document xml(String text) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		// The text is encoded as UTF-8 bytes, so non-ASCII names reach the parser unchanged.
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** A weather feed with the given number of forecast days and the given astronomy attributes. */
	private static Document feed(int days, String astronomy) throws Exception {
		// Every element and attribute the weather parser reads appears exactly once. Only the
		// astronomy attributes are spliced in by the caller.
		StringBuilder x = new StringBuilder("<query><results><channel>"
				+ "<yweather:units distance=\"km\" pressure=\"mb\" speed=\"km/h\" temperature=\"C\"/>"
				+ "<yweather:location city=\"Springfield\" country=\"United States\" region=\"Illinois\"/>"
				+ "<yweather:wind chill=\"-1\" direction=\"290\" speed=\"19\"/>"
				+ "<yweather:atmosphere humidity=\"71\" pressure=\"1016.6\" rising=\"1\" visibility=\"16.1\"/>"
				+ "<yweather:astronomy " + astronomy + "/>"
				+ "<item><geo:lat>39.7817</geo:lat><geo:long>-89.6501</geo:long>"
				+ "<yweather:condition code=\"26\" date=\"Tue, 15 Dec 2026 10:00 am CST\" temp=\"3\" text=\"Cloudy\"/>");
		// Day i gets code 19+i, a date starting with 15+i, day Di, high 10+i, low i and text Ti.
		// So day 1 has code 20, high 11 and low 1, and day 10 has code 29, high 20 and low 10.
		for (int i = 1; i <= days; i++) {
			x.append("<yweather:forecast code=\"").append(19 + i).append("\" date=\"").append(15 + i)
					.append(" Dec 2026\" day=\"D").append(i).append("\" high=\"").append(10 + i)
					.append("\" low=\"").append(i).append("\" text=\"T").append(i).append("\"/>");
		}
		return xml(x.append("</item></channel></results></query>").toString());
	}

	/** The weather feed is read whole — every value in place — or not at all. */
	@Test
	public void weatherFeedIsAllOrNothing() throws Exception {
		// Ten days is the full feed. The forecast getters without a number give day 1, and those
		// ending in 10 give day 10.
		BeanWeatherInfo w = YahooWeatherHelper.parserYahooWeatherInfo(feed(10, "sunrise=\"7:09 am\" sunset=\"4:28 pm\""));
		assertEquals("Springfield|Illinois|United States", w.getCity() + "|" + w.getRegion() + "|" + w.getCountry());
		assertEquals("-1|290|19", w.getWindTemp() + "|" + w.getWindDirection() + "|" + w.getWindSpeed());
		assertEquals("Cloudy|26|3|C|km|mb|km/h", w.getText() + "|" + w.getCode() + "|" + w.getTemp() + "|"
				+ w.getTempUnit() + "|" + w.getDistUnit() + "|" + w.getPressUnit() + "|" + w.getSpeedUnit());
		assertEquals("71|16.1|1016.6|7:09 am|4:28 pm", w.getHumidity() + "|" + w.getVisibility() + "|"
				+ w.getPressure() + "|" + w.getSunrise() + "|" + w.getSunset());
		assertEquals("D1|16 Dec 2026|1|11|T1|20", w.getForecastDay() + "|" + w.getForecastDate() + "|"
				+ w.getForecastLow() + "|" + w.getForecastHigh() + "|" + w.getForecastText() + "|" + w.getForecastCode());
		assertEquals("D10|25 Dec 2026|10|20|T10|29", w.getForecastDay10() + "|" + w.getForecastDate10() + "|"
				+ w.getForecastLow10() + "|" + w.getForecastHigh10() + "|" + w.getForecastText10() + "|" + w.getForecastCode10());
		// Latitude and longitude come from the geo elements inside item.
		assertEquals("39.7817,-89.6501", w.getLat() + "," + w.getLng());

		// One forecast day short, or one attribute missing: nothing at all.
		assertNull(YahooWeatherHelper.parserYahooWeatherInfo(feed(9, "sunrise=\"7:09 am\" sunset=\"4:28 pm\"")));
		assertNull(YahooWeatherHelper.parserYahooWeatherInfo(feed(10, "sunrise=\"7:09 am\"")));
	}

	/** The search list keeps towns only, as "name, state, country", a part the place lacks read "undefined". */
	@Test
	public void locationListKeepsTownsWithUndefinedParts() throws Exception {
		// The county is dropped by its place type. Sydney has no country element and Tokyo has an
		// empty admin1, and both read "undefined", so an empty element counts the same as an
		// absent one.
		Document doc = xml("<query><results>"
				+ "<place><placeTypeName>Town</placeTypeName><name>Springfield</name><country>United States</country>"
				+ "<admin1>Illinois</admin1></place>"
				+ "<place><placeTypeName>County</placeTypeName><name>Lancaster County</name><country>United States</country>"
				+ "<admin1>Pennsylvania</admin1></place>"
				+ "<place><placeTypeName>Town</placeTypeName><name>Sydney</name><admin1>New South Wales</admin1></place>"
				+ "<place><placeTypeName>Town</placeTypeName><name>Tokyo</name><country>Japan</country><admin1/></place>"
				+ "</results></query>");
		assertEquals(Arrays.asList("Springfield, Illinois, United States", "Sydney, New South Wales, undefined",
				"Tokyo, undefined, Japan"), WeatherDataHelper.parserLocationData(doc));
	}

	/** "woeid,timezone" comes from the first place; a missing woeid gives "null,null". */
	@Test
	public void woeidAndTimezoneComeFromTheFirstPlace() throws Exception {
		// The second place is ignored even though it is complete.
		assertEquals("2001003,Europe/London", WeatherDataHelper.parserWoeIdTzIdData(xml("<query><results>"
				+ "<place><woeid>2001003</woeid><timezone>Europe/London</timezone></place>"
				+ "<place><woeid>2001004</woeid><timezone>America/New_York</timezone></place></results></query>")));
		// A missing timezone turns into the text "null" in the second half, not an absent value.
		// With no place at all, both halves read "null".
		assertEquals("2001003,null", WeatherDataHelper.parserWoeIdTzIdData(xml(
				"<query><results><place><woeid>2001003</woeid></place></results></query>")));
		assertEquals("null,null", WeatherDataHelper.parserWoeIdTzIdData(xml("<query><results/></query>")));
	}

	/** The place names of a point are read whole from the first place, or not at all. */
	@Test
	public void geoNamesAreReadWholeOrNotAtAll() throws Exception {
		// %s marks where the optional locality2 goes, so the same place can be built with and
		// without it.
		String place = "<woeid>2001001</woeid><name>Springfield</name><country>United States</country>"
				+ "<admin1>Illinois</admin1><locality1>Springfield</locality1>%s<timezone>America/Chicago</timezone>";
		BeanGeoNamesInfo g = GeoNamesHelper.parserGeoNamesInfo(xml("<query><results><place>"
				+ String.format(place, "<locality2>Downtown</locality2>") + "</place></results></query>"));
		// locality1 comes back as the town and locality2 as the suburb.
		assertEquals("2001001|Springfield|United States|Springfield|Downtown|America/Chicago",
				g.getGeoWOEID() + "|" + g.getGeoName() + "|" + g.getGeoCountry() + "|" + g.getGeoLocalTown() + "|"
						+ g.getGeoLocalSuburb() + "|" + g.getGeoTimezone());
		// Without locality2 the whole bean is null, even though every other element is present.
		assertNull(GeoNamesHelper.parserGeoNamesInfo(xml("<query><results><place>" + String.format(place, "")
				+ "</place></results></query>")));
	}

	/** The timezone answer gives its timezoneId; a status answer without one gives null. */
	@Test
	public void timezoneIdIsReadFromTheAnswer() throws Exception {
		// Only timezoneId is asserted; countryCode and gmtOffset are present but not checked.
		assertEquals("Asia/Tokyo", TimezoneHelper.parserTimezoneInfo(xml("<geonames><timezone><countryCode>JP"
				+ "</countryCode><timezoneId>Asia/Tokyo</timezoneId><gmtOffset>9.0</gmtOffset></timezone></geonames>"))
				.getTimezoneId());
		// A status element in place of timezone gives null rather than a bean with an empty id.
		assertNull(TimezoneHelper.parserTimezoneInfo(xml(
				"<geonames><status message=\"invalid lat/lng\" value=\"14\"/></geonames>")));
	}
}
