/*
 * Stand-in for the outside weather and place servers the app asks, which can't be reached here:
 *   - the YQL query endpoint (query.yahooapis.com/v1/public/yql?q=...) for
 *       select * from geo.places where text=@text, with &text=<name> / <name>,<admin1> / <name>, <admin1>, <country>
 *       select * from geo.places where text='(<lat>,<long>)'
 *       select * from weather.forecast where woeid in ('<woeid>') and u='c' | u='f'
 *   - the GeoNames timezone call (api.geonames.org/timezone?lat=..&lng=..&username=..).
 * Every answer is computed from the request and a small data file of places and their weather (see
 * stubs/places.txt for its format): name search, nearest town to a point, unit conversion, forecast
 * dates from today.
 *
 * Start (from the project root, JDK only):
 *   java stubs/WeatherServer.java [port] [datafile]
 * port defaults to 8642 (0 = any free port), datafile to stubs/places.txt. It listens on 127.0.0.1
 * only and, when ready, prints one line "WeatherServer listening on <port>". The app sends its
 * requests here when the system property weather.server is set to http://127.0.0.1:<port>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer {

    static class Place {
        String name, admin1, country, countryCode, type, woeid, timezone, locality1, locality2;
        double lat, lng;
        String[] now;                            // code, text, temp, chill, direction, speed, humidity,
                                                 // visibility, pressure, rising, sunrise, sunset
        List<String[]> days = new ArrayList<>(); // code, text, high, low
    }

    static final List<Place> places = new ArrayList<>();

    static final Pattern GEO_POINT = Pattern.compile(
            "(?i)select \\* from geo\\.places where text\\s*=\\s*'\\(\\s*([-+0-9.eE]+)\\s*,\\s*([-+0-9.eE]+)\\s*\\)'\\s*");
    static final Pattern GEO_TEXT = Pattern.compile(
            "(?i)select \\* from geo\\.places where text\\s*=\\s*@(\\w+)\\s*");
    static final Pattern FORECAST = Pattern.compile(
            "(?i)select \\* from weather\\.forecast where woeid in \\('([^']*)'\\) and u\\s*=\\s*'([^']*)'\\s*");

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy hh:mm a zzz", Locale.ENGLISH);

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        String dataFile = args.length > 1 ? args[1] : "stubs/places.txt";
        load(dataFile);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/public/yql", WeatherServer::yql);
        server.createContext("/timezone", WeatherServer::timezone);
        server.start();
        System.out.println("WeatherServer listening on " + server.getAddress().getPort());
        System.out.flush();
    }

    static void load(String file) throws IOException {
        Place place = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            String[] rest = java.util.Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "place":
                    place = new Place();
                    place.name = f[1];
                    place.admin1 = f[2];
                    place.country = f[3];
                    place.countryCode = f[4];
                    place.type = f[5];
                    place.woeid = f[6];
                    place.lat = Double.parseDouble(f[7]);
                    place.lng = Double.parseDouble(f[8]);
                    place.timezone = f[9];
                    place.locality1 = f[10];
                    place.locality2 = f[11];
                    places.add(place);
                    break;
                case "now":
                    place.now = rest;
                    break;
                case "day":
                    place.days.add(rest);
                    break;
                default:
                    throw new IOException("Unknown record in " + file + ": " + line);
            }
        }
    }

    // ---------------------------------------------------------------- /v1/public/yql?q=<YQL>

    static void yql(HttpExchange ex) throws IOException {
        String q = param(ex, "q");
        if (q == null) {
            q = "";
        }
        Matcher m;
        StringBuilder xml = new StringBuilder();
        if ((m = GEO_POINT.matcher(q)).matches()) {
            // Any point gets its nearest loaded town however far away it is, unlike the real
            // geo.places lookup, which resolves the point itself.
            Place p = nearestTown(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)));
            List<Place> found = new ArrayList<>();
            if (p != null) {
                found.add(p);
            }
            placesXml(xml, found);
        } else if ((m = GEO_TEXT.matcher(q)).matches()) {
            // The text is a variable bound by the URL parameter of that name.
            String text = param(ex, m.group(1));
            placesXml(xml, search(text == null ? "" : text));
        } else if ((m = FORECAST.matcher(q)).matches()) {
            Place p = null;
            for (Place c : places) {
                if (c.woeid.equals(m.group(1).trim())) {
                    p = c;
                }
            }
            forecastXml(xml, p, m.group(2).equalsIgnoreCase("f"));
        } else {
            // A query this stand-in doesn't know: an empty result, as for no match.
            xml.append(queryOpen(0)).append("<results/>\n</query>\n");
        }
        send(ex, xml.toString());
    }

    /**
     * The text's parts are split at commas. A place matches when its name starts with the first part
     * (or that part is its locality1/locality2), and every further part is its name, admin1, country,
     * country code, locality1 or locality2 (all case-insensitive). Places whose name equals the first
     * part come first, then the rest, each in file order.
     */
    static List<Place> search(String text) {
        List<String> parts = new ArrayList<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                parts.add(s.trim().toLowerCase(Locale.ROOT));
            }
        }
        List<Place> exact = new ArrayList<>();
        List<Place> other = new ArrayList<>();
        if (parts.isEmpty()) {
            return exact;
        }
        for (Place p : places) {
            String first = parts.get(0);
            boolean ok = lower(p.name).startsWith(first) || first.equals(lower(p.locality1)) || first.equals(lower(p.locality2));
            for (int i = 1; ok && i < parts.size(); i++) {
                String s = parts.get(i);
                ok = s.equals(lower(p.name)) || s.equals(lower(p.admin1)) || s.equals(lower(p.country))
                        || s.equals(lower(p.countryCode)) || s.equals(lower(p.locality1)) || s.equals(lower(p.locality2));
            }
            if (ok) {
                (lower(p.name).equals(first) ? exact : other).add(p);
            }
        }
        exact.addAll(other);
        return exact;
    }

    static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    /** The town with the shortest great-circle distance to the point, or null when there is none. */
    static Place nearestTown(double lat, double lng) {
        Place best = null;
        double bestDist = Double.MAX_VALUE;
        for (Place p : places) {
            if (!p.type.equalsIgnoreCase("town")) {
                continue;
            }
            double dLat = Math.toRadians(p.lat - lat);
            double dLng = Math.toRadians(p.lng - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(dLng / 2), 2);
            double dist = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            if (dist < bestDist) {
                bestDist = dist;
                best = p;
            }
        }
        return best;
    }

    static String queryOpen(int count) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<query xmlns:yahoo=\"http://www.yahooapis.com/v1/base.rng\" yahoo:count=\"" + count
                + "\" yahoo:created=\"" + ZonedDateTime.now(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_INSTANT)
                + "\" yahoo:lang=\"en-US\">\n";
    }

    /** Each place carries every tag once, in one order. */
    static void placesXml(StringBuilder xml, List<Place> found) {
        if (found.isEmpty()) {
            xml.append(queryOpen(0)).append("<results/>\n</query>\n");
            return;
        }
        xml.append(queryOpen(found.size())).append("<results>\n");
        for (Place p : found) {
            xml.append("<place>")
                    .append("<woeid>").append(esc(p.woeid)).append("</woeid>")
                    .append("<placeTypeName>").append(esc(p.type)).append("</placeTypeName>")
                    .append("<name>").append(esc(p.name)).append("</name>")
                    .append("<country code=\"").append(esc(p.countryCode)).append("\" type=\"Country\">")
                    .append(esc(p.country)).append("</country>")
                    .append("<admin1>").append(esc(p.admin1)).append("</admin1>")
                    .append("<locality1>").append(esc(p.locality1)).append("</locality1>")
                    .append("<locality2>").append(esc(p.locality2)).append("</locality2>")
                    .append("<centroid><latitude>").append(p.lat).append("</latitude><longitude>")
                    .append(p.lng).append("</longitude></centroid>")
                    .append("<timezone type=\"Time Zone\">").append(esc(p.timezone)).append("</timezone>")
                    .append("</place>\n");
        }
        xml.append("</results>\n</query>\n");
    }

    /**
     * The weather feed for one place in the requested unit. For an unknown woeid the results are
     * empty, which the app's parser takes as a failure.
     */
    static void forecastXml(StringBuilder xml, Place p, boolean f) {
        if (p == null || p.now == null || p.days.isEmpty()) {
            xml.append(queryOpen(0)).append("<results/>\n</query>\n");
            return;
        }
        // The current conditions, wind, atmosphere and sun times are the same values from the file
        // on every request, unlike the live feed; only the timestamps follow the clock in the
        // place's zone.
        String[] n = p.now;
        ZoneId zone = ZoneId.of(p.timezone);
        ZonedDateTime now = ZonedDateTime.now(zone);
        String stamp = now.format(STAMP);
        xml.append(queryOpen(1)).append("<results>\n")
                .append("<channel xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"")
                .append(" xmlns:geo=\"http://www.w3.org/2003/01/geo/wgs84_pos#\">\n")
                .append("<yweather:units distance=\"").append(f ? "mi" : "km")
                .append("\" pressure=\"").append(f ? "in" : "mb")
                .append("\" speed=\"").append(f ? "mph" : "km/h")
                .append("\" temperature=\"").append(f ? "F" : "C").append("\"/>\n")
                .append("<title>Weather - ").append(esc(p.name)).append(", ").append(esc(p.admin1))
                .append(", ").append(esc(p.country)).append("</title>\n")
                .append("<lastBuildDate>").append(esc(stamp)).append("</lastBuildDate>\n")
                .append("<yweather:location city=\"").append(esc(p.name)).append("\" country=\"")
                .append(esc(p.country)).append("\" region=\"").append(esc(p.admin1)).append("\"/>\n")
                .append("<yweather:wind chill=\"").append(temp(n[3], f)).append("\" direction=\"").append(esc(n[4]))
                .append("\" speed=\"").append(num(n[5], f ? 0.621371 : 1, 1)).append("\"/>\n")
                .append("<yweather:atmosphere humidity=\"").append(esc(n[6]))
                .append("\" pressure=\"").append(num(n[8], f ? 0.0295300 : 1, 2))
                .append("\" rising=\"").append(esc(n[9]))
                .append("\" visibility=\"").append(num(n[7], f ? 0.621371 : 1, 2)).append("\"/>\n")
                .append("<yweather:astronomy sunrise=\"").append(esc(n[10])).append("\" sunset=\"")
                .append(esc(n[11])).append("\"/>\n")
                .append("<item>\n")
                .append("<title>Conditions for ").append(esc(p.name)).append(" at ").append(esc(stamp)).append("</title>\n")
                .append("<geo:lat>").append(p.lat).append("</geo:lat>\n")
                .append("<geo:long>").append(p.lng).append("</geo:long>\n")
                .append("<pubDate>").append(esc(stamp)).append("</pubDate>\n")
                .append("<yweather:condition code=\"").append(esc(n[0])).append("\" date=\"").append(esc(stamp))
                .append("\" temp=\"").append(temp(n[2], f)).append("\" text=\"").append(esc(n[1])).append("\"/>\n");
        LocalDate today = now.toLocalDate();
        // The ten forecast entries repeat the file's day records in order instead of giving
        // separate forecasts. Day i uses record i mod count and is dated today plus i, so with
        // three records the fourth entry repeats the first record's code, text and temperatures.
        for (int i = 0; i < 10; i++) {
            String[] d = p.days.get(i % p.days.size());
            LocalDate date = today.plusDays(i);
            xml.append("<yweather:forecast code=\"").append(esc(d[0]))
                    .append("\" date=\"").append(date.format(DATE))
                    .append("\" day=\"").append(date.format(DAY))
                    .append("\" high=\"").append(temp(d[2], f))
                    .append("\" low=\"").append(temp(d[3], f))
                    .append("\" text=\"").append(esc(d[1])).append("\"/>\n");
        }
        xml.append("</item>\n</channel>\n</results>\n</query>\n");
    }

    /** A whole-number temperature from degrees C, in F when asked. */
    static String temp(String celsius, boolean f) {
        double c = Double.parseDouble(celsius);
        return String.valueOf(Math.round(f ? c * 9 / 5 + 32 : c));
    }

    /** value * factor, rounded to at most the given decimals, without trailing zeros. */
    static String num(String value, double factor, int decimals) {
        double v = Double.parseDouble(value) * factor;
        String s = String.format(Locale.ROOT, "%." + decimals + "f", v);
        return s.contains(".") ? s.replaceAll("0+$", "").replaceAll("\\.$", "") : s;
    }

    // ---------------------------------------------------------------- /timezone?lat=..&lng=..

    static void timezone(HttpExchange ex) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n<geonames>\n");
        Place p = null;
        double lat = 0, lng = 0;
        try {
            lat = Double.parseDouble(param(ex, "lat"));
            lng = Double.parseDouble(param(ex, "lng"));
            // Unlike GeoNames, which finds the zone at the point itself, the zone and country here
            // come from the nearest loaded town, while the lat and lng echoed back are the ones in
            // the request.
            p = nearestTown(lat, lng);
        } catch (RuntimeException e) {
            // missing or unreadable lat/lng: the status answer below
        }
        if (p == null) {
            xml.append("<status message=\"invalid lat/lng\" value=\"14\"/>\n");
        } else {
            ZoneId zone = ZoneId.of(p.timezone);
            ZonedDateTime now = ZonedDateTime.now(zone);
            // As GeoNames gives them: the offset on 1 January, on 1 July, and without daylight saving.
            double gmt = zone.getRules().getOffset(now.withDayOfYear(1).toInstant()).getTotalSeconds() / 3600.0;
            double dst = zone.getRules().getOffset(now.withMonth(7).withDayOfMonth(1).toInstant()).getTotalSeconds() / 3600.0;
            double raw = zone.getRules().getStandardOffset(now.toInstant()).getTotalSeconds() / 3600.0;
            xml.append("<timezone tzversion=\"tzdata\">\n")
                    .append("<countryCode>").append(esc(p.countryCode)).append("</countryCode>\n")
                    .append("<countryName>").append(esc(p.country)).append("</countryName>\n")
                    .append("<lat>").append(lat).append("</lat>\n")
                    .append("<lng>").append(lng).append("</lng>\n")
                    .append("<timezoneId>").append(esc(p.timezone)).append("</timezoneId>\n")
                    .append("<dstOffset>").append(dst).append("</dstOffset>\n")
                    .append("<gmtOffset>").append(gmt).append("</gmtOffset>\n")
                    .append("<rawOffset>").append(raw).append("</rawOffset>\n")
                    .append("<time>").append(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))).append("</time>\n")
                    .append("</timezone>\n");
        }
        xml.append("</geonames>\n");
        send(ex, xml.toString());
    }

    // ---------------------------------------------------------------- helpers

    static String param(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
