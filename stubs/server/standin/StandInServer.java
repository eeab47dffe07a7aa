// Stand-in HTTP server for the two servers that can't be had here: the stats site
// (www.stats.example) and the app-management server (gestion.app.example). It answers from the
// JSON files in stubs/data/<host>/, chosen by the request: by its path ("/a/b" is a_b.json), or,
// for a POST of an "object" field, by its action and ids ({"action":"x","matchid":"7"} is
// x_7.json); 404 for what it does not hold. The app reaches it through the JVM's proxy setting, so no URL in the app changes.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class StandInServer {
    /** Each request as "METHOD host/file query body cookie". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> replaced = new HashMap<>();
    private final Set<String> failOnce = new HashSet<>();
    private final Path data = Paths.get("stubs", "data");
    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers host/file with this text instead of its data file. */
    public synchronized void replace(String hostAndFile, String json) {
        replaced.put(hostAndFile, json);
    }

    /** Answers host/file with an error once. */
    public synchronized void failOnce(String hostAndFile) {
        failOnce.add(hostAndFile);
    }

    /** Whether a request whose line holds the text was received. */
    public boolean received(String text) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.contains(text));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String file = body.startsWith("object=") ? objectFile(body) : uri.getPath().substring(1).replace('/', '_');
        String key = host + "/" + file;
        requests.add(exchange.getRequestMethod() + " " + key + " " + uri.getRawQuery() + " " + URLDecoder.decode(body, "UTF-8")
                + " " + exchange.getRequestHeaders().getFirst("Cookie"));
        boolean fail;
        String answer;
        synchronized (this) {
            fail = failOnce.remove(key);
            answer = replaced.get(key);
        }
        Path path = data.resolve(host).resolve(file + ".json");
        int code = 200;
        if (fail) {
            code = 500;
            answer = "failed once: " + key;
        } else if (answer == null && Files.isRegularFile(path)) {
            answer = Files.readString(path);
        } else if (answer == null) {
            code = 404;
            answer = "not held: " + key;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The action, then each id and date of the "object" field, joined by "_". */
    private static String objectFile(String body) throws IOException {
        JsonObject object = JsonParser.parseString(URLDecoder.decode(body.substring(7), "UTF-8")).getAsJsonObject();
        StringBuilder name = new StringBuilder(object.get("action").getAsString());
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().endsWith("id") || entry.getKey().equals("date")) name.append('_').append(entry.getValue().getAsString());
        }
        return name.toString();
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
