/*
 * Backend replacement: answers the app's aipinto/... paths on this machine, from state kept in memory
 * and seeded from the data files in stubs/server/data. Start it on its own with
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=server.BackendServer [-Dpinto.port=PORT]
 * and point the app at it with -Dpinto.backend=http://127.0.0.1:PORT/ (UtilsModel.BACKEND).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One endpoint: answers a request with a JSON-able object, a String of HTML or the bytes of a JPEG. */
    public interface Endpoint {
        Object answer(Request request);
    }

    /** A request's parameters: absent, empty and "null" values all read as null. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() || value.equals("null") ? null : value;
        }

        public String get(String key, String fallback) {
            String value = get(key);
            return value == null ? fallback : value;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Endpoint> routes = new HashMap<>();
    public Areas areas;
    public Catalog catalog;
    public Accounts accounts;
    public Wallet wallet;
    public Orders orders;
    public Favourites favourites;
    private final File dataDir;
    private HttpServer http;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
        new Areas(this);
        new Catalog(this);
        new Accounts(this);
        new Wallet(this);
        new Orders(this);
        new Favourites(this);
        new Payments(this);
        new Discover(this);
        new Messages(this);
        new Pages(this);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Reads one of the seed files in the data folder. */
    public JsonObject data(String name) {
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(new File(dataDir, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** The envelope every JSON endpoint answers with. */
    public static Map<String, Object> answer(String resultCode, String resultDesc, Object resultData) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", null);
        body.put("resultCode", resultCode);
        body.put("resultData", resultData);
        body.put("resultDesc", resultDesc);
        return body;
    }

    public static Map<String, Object> ok(Object resultData) {
        return answer("0000", "成功", resultData);
    }

    public static Map<String, Object> refuse(String resultCode, String resultDesc) {
        return answer(resultCode, resultDesc, null);
    }

    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody());
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
        } else {
            parse(body, params);
        }
        Endpoint endpoint = routes.get(path);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=UTF-8";
        if (endpoint == null) {
            status = 404;
            out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=UTF-8";
        } else {
            Object result;
            synchronized (this) {
                result = endpoint.answer(new Request(path, params));
            }
            if (result instanceof String) {
                type = "text/html; charset=UTF-8";
                out = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof byte[]) {
                type = "image/jpeg";
                out = (byte[]) result;
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("pinto.port", 8080);
        BackendServer server = new BackendServer(new File(System.getProperty("pinto.data", "stubs/server/data"))).start(port);
        System.out.println("Backend replacement on " + server.url() + " (run the app with -Dpinto.backend=" + server.url() + ")");
    }
}
