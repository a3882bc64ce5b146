package wiki;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the wiki's WordPress server, on loopback: the posts of games.json and the files under files/. */
public class WikiServer {

    private static final File DIR = new File("stubs/wiki");

    /** Starts the server and points the JVM's HTTP proxy setting at it. */
    public static void start() throws Exception {
        JSONArray posts = new JSONArray(new String(Files.readAllBytes(new File(DIR, "games.json").toPath()), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = "&" + URLDecoder.decode("" + exchange.getRequestURI().getRawQuery(), "UTF-8");
            File file = new File(DIR, path);
            byte[] body = {};
            int status = 404;
            if (path.equals("/faqs/wp-json/wp/v2/game")) {
                String rom = param(query, "filter\\[rom\\]", null);
                int perPage = Integer.parseInt(param(query, "per_page", "10"));
                int page = Integer.parseInt(param(query, "page", "1"));
                int total = 0;
                JSONArray slice = new JSONArray();
                for (int i = 0; i < posts.length(); i++) {
                    if ((rom == null || rom.equals(posts.optJSONObject(i).optString("rom"))) && total++ / perPage == page - 1) {
                        slice.put(posts.opt(i));
                    }
                }
                exchange.getResponseHeaders().add("X-WP-Total", "" + total);
                exchange.getResponseHeaders().add("X-WP-TotalPages", "" + (total + perPage - 1) / perPage);
                status = 200;
                body = slice.toString().getBytes("UTF-8");
            } else if (path.startsWith("/files/") && file.isFile()) {
                status = 200;
                body = Files.readAllBytes(file.toPath());
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    private static String param(String query, String name, String fallback) {
        Matcher m = Pattern.compile("&" + name + "=([^&]*)").matcher(query);
        return m.find() ? m.group(1) : fallback;
    }
}
