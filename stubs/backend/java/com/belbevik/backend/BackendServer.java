// Stand-in for the app's servers: one plain-JVM HTTP server on the loopback, serving the endpoints the app calls
// from the data files in stubs/backend/data/<area>.json. Each area registers its handlers in its own class (see
// the constructor). Run: BackendServer [port] (default 18080, 0 = any free port); prints its URL.
package com.belbevik.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** Answers one request. */
    public interface Handler {
        void handle(Exchange ex) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final File dataDir = findDataDir();
    /** The users every area's logins share, seeded from core.json "users". */
    public final Users users;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::dispatch);
        users = new Users(data("core").getAsJsonArray("users"));
        CoreApi.register(this);
        XtjsApi.register(this);
        UsersApi.register(this);
        LoginApi.register(this);
        LiveApi.register(this);
        VolunteerApi.register(this);
        TvApi.register(this);
    }

    /** Routes a path (without query) to a handler; a path ending in "*" takes every path that starts with it. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The JSON of stubs/backend/data/<area>.json. */
    public JsonObject data(String area) {
        return JsonParser.parseString(text(area + ".json")).getAsJsonObject();
    }

    /** A file of the data directory as text. */
    public String text(String name) {
        try {
            return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + name, e);
        }
    }

    /** stubs/backend/data under the working directory or one of its parents. */
    private static File findDataDir() {
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend/data");
            if (f.isDirectory()) return f;
        }
        throw new IllegalStateException("stubs/backend/data not found");
    }

    private void dispatch(HttpExchange he) throws IOException {
        Exchange ex = new Exchange(he);
        String path = he.getRequestURI().getPath();
        Handler handler = routes.get(path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String p = e.getKey();
            if (handler != null) break;
            if (p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1))) handler = e.getValue();
        }
        try {
            if (handler == null) ex.send(404, "application/json", "{\"code\":404,\"msg\":\"no such path\"}");
            else handler.handle(ex);
        } catch (Exception e) {
            e.printStackTrace();
            ex.send(500, "application/json", GSON.toJson(Map.of("code", 500, "msg", String.valueOf(e))));
        } finally {
            he.close();
        }
    }

    /** One request and its answer. */
    public static class Exchange {
        public final HttpExchange http;
        private final Map<String, String> params = new LinkedHashMap<>();
        private String body;

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            parse(http.getRequestURI().getRawQuery());
            body = new String(http.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = http.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        public String method() {
            return http.getRequestMethod();
        }

        public String path() {
            return http.getRequestURI().getPath();
        }

        /** A query or form parameter, null when absent. */
        public String param(String name) {
            return params.get(name);
        }

        public String body() {
            return body;
        }

        /** {"code":code,"msg":msg,"data":data} with status 200. */
        public void reply(int code, String msg, Object data) throws IOException {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            o.add("data", GSON.toJsonTree(data));
            send(200, "application/json", o.toString());
        }

        public void html(String html) throws IOException {
            send(200, "text/html", html);
        }

        public void send(int status, String type, String text) throws IOException {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            http.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            http.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "18080"));
        BackendServer server = new BackendServer(port).start();
        System.out.println(server.url());
    }
}
