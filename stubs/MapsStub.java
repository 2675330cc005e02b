// Stand-in for the two Google Maps web APIs the app calls: Geocoding (/maps/api/geocode/json) and
// Places Nearby Search (/maps/api/place/nearbysearch/json). Every answer is computed from places.tsv
// beside this file. Start it from the project's root: java stubs/MapsStub.java [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, Path.of("stubs", "places.tsv"));
        System.out.println("Maps stand-in at http://127.0.0.1:" + server.getAddress().getPort()
                + " (run the app with -Dmaps.api=http://127.0.0.1:" + server.getAddress().getPort() + ")");
    }

    /** Serves the places of the given file on the loopback port (0 picks a free one). */
    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> places = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#"))
                places.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Any API key is ignored and no error status is sent, whereas Google answers requests
        // without a valid key with REQUEST_DENIED.
        server.createContext("/maps/api/geocode/json", exchange -> {
            String address = query(exchange).getOrDefault("address", "");
            List<String> results = new ArrayList<>();
            for (String[] place : places) {
                // Matches the address only against place names, ignoring case, and returns at most
                // the first match. Google parses free-form addresses and may return several
                // results.
                if (place[3].equalsIgnoreCase(address)) {
                    results.add("{\"formatted_address\":" + quote(place[3]) + "," + geometry(place) + "}");
                    break;
                }
            }
            answer(exchange, results);
        });
        server.createContext("/maps/api/place/nearbysearch/json", exchange -> {
            Map<String, String> query = query(exchange);
            String[] location = query.getOrDefault("location", "0,0").split(",");
            double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
            double radius = Double.parseDouble(query.getOrDefault("radius", "0"));
            List<String> results = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                String[] place = places.get(i);
                // Only one exact types value is matched, and every hit is returned in a single
                // response with no next_page_token. Google's Nearby Search pages its results, up
                // to 20 at a time.
                if (place[0].equals(query.get("types"))
                        && metres(lat, lng, Double.parseDouble(place[1]), Double.parseDouble(place[2])) <= radius)
                    results.add("{\"id\":\"place" + i + "\",\"name\":" + quote(place[3]) + "," + geometry(place) + "}");
            }
            answer(exchange, results);
        });
        server.start();
        return server;
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(a));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static String geometry(String[] place) {
        return "\"geometry\":{\"location\":{\"lat\":" + place[1] + ",\"lng\":" + place[2] + "}}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void answer(HttpExchange exchange, List<String> results) throws IOException {
        String body = "{\"status\":\"" + (results.isEmpty() ? "ZERO_RESULTS" : "OK") + "\",\"results\":["
                + String.join(",", results) + "]}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
