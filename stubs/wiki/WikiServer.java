package wiki;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

/** Stand-in for the wiki's WordPress server; start() points http.proxyHost at it. */
public class WikiServer {

    public static void start() throws Exception {
        File dir = new File("stubs/wiki");
        JSONArray posts = new JSONArray(new String(Files.readAllBytes(new File(dir, "games.json").toPath()), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (path.equals("/faqs/wp-json/wp/v2/game")) {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                    query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
                }
                int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int total = 0;
                JSONArray slice = new JSONArray();
                for (int i = 0; i < posts.length(); i++) {
                    String rom = posts.optJSONObject(i).optString("rom");
                    // A page past the last gives an empty array with status 200 here, whereas
                    // WordPress answers 400.
                    if (rom.equals(query.getOrDefault("filter[rom]", rom)) && total++ / perPage == page - 1) {
                        slice.put(posts.opt(i));
                    }
                }
                exchange.getResponseHeaders().add("X-WP-Total", "" + total);
                exchange.getResponseHeaders().add("X-WP-TotalPages", "" + (total + perPage - 1) / perPage);
                body = slice.toString().getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }
}
