/*
 * Stand-in for the shop's missing backend (phone/*.jspx): a small HTTP server on 127.0.0.1:18080
 * (the app's server_url setting). Requests are form posts; replies are JSON. Endpoints are
 * registered by area (StartEndpoints, ...).
 */
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ShopServer {
    public static final int PORT = 18080;
    private static final String LISTENING = "shopstub.listening";
    private static ShopServer running;

    private final HttpServer http;
    private final ShopState state = new ShopState();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private ShopServer() throws IOException {
        StartEndpoints.register(this);
        PgyerEndpoints.register(this);
        PgyerFeedbackEndpoints.register(this);
        UserEndpoints.register(this);
        CatalogueEndpoints.register(this);
        CartEndpoints.register(this);
        OrderEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server once per class loader and returns it. Each Robolectric sandbox loads this
     * class anew: a new one stops the server that another left listening, named by a system property.
     */
    public static synchronized ShopServer start() {
        Object listening = System.getProperties().get(LISTENING);
        if (running == null || listening != running.http) {
            if (listening != null) {
                ((HttpServer) listening).stop(0);
            }
            try {
                running = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(LISTENING, running.http);
        }
        return running;
    }

    /** Runs the server on its own (from the project root, where stubs/server/seed.json is) until stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("shop stub server on http://127.0.0.1:" + PORT + "/phone/");
        Thread.currentThread().join();
    }

    /** Stops listening, as a lost connection would; the next start() brings a new server up. */
    public synchronized void stop() {
        System.getProperties().remove(LISTENING);
        http.stop(0);
    }

    public ShopState state() {
        return state;
    }

    /** The server's own address, http://host:port/. */
    public String address() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    /** Registers the handler of phone/NAME.jspx. */
    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Parses a form body or query string. */
    public static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String reply;
        String name = path.startsWith("/phone/") && path.endsWith(".jspx")
                ? path.substring(7, path.length() - 5) : null;
        Endpoint endpoint = name == null ? null : endpoints.get(name);
        if (endpoint == null) {
            status = 404;
            reply = "{\"code\":\"4\",\"msg\":\"no such endpoint " + path + "\"}";
        } else {
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else {
                params.put("_contentType", type);
                params.put("_body", new String(body, StandardCharsets.ISO_8859_1));
            }
            try {
                JSONObject answer;
                synchronized (state) {
                    answer = endpoint.handle(params, state);
                }
                reply = answer.toJSONString();
            } catch (Exception e) {
                status = 500;
                reply = "{\"code\":\"4\",\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Code 1 for no rows, else code 2 with the rows under the key. */
    public static JSONObject list(JSONArray rows, String key) {
        if (rows.isEmpty()) {
            return reply("1");
        }
        JSONObject answer = reply("2");
        answer.put(key, rows);
        return answer;
    }

    /** An amount of money as the app shows it, with two decimals. */
    public static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A reply with the given code. */
    public static JSONObject reply(String code) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        return o;
    }
}
