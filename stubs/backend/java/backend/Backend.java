/*
 * Stand-in for the app's backend (it cannot be had): a small in-process HTTP/HTTPS server that
 * answers the ThinkPHP-style paths /Home/<Controller>/<action> the app calls, keeping real state
 * (accounts, tokens, SMS codes, ...) seeded from seed.json. The seven host names point at 127.0.0.1
 * through the hosts file beside this folder; HTTP listens on port 80, HTTPS on 443.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public interface Action {
        Object handle(Req req);
    }

    private static HttpServer http;
    private static HttpsServer https;
    private static final Map<String, Action> ACTIONS = new HashMap<>();
    private static final List<String> LOG = new ArrayList<>();
    static Db db;

    static {
        UserApi.register();
        FriendApi.register();
        GiftApi.register();
        MiscApi.register();
        ActiveApi.register();
        GoodsApi.register();
        ShopApi.register();
        PayApi.register();
    }

    static void on(String path, Action action) {
        ACTIONS.put(path, action);
    }

    /** Starts the server once; every call resets the state to the seed data. */
    public static synchronized void start() throws Exception {
        db = Db.seed();
        LOG.clear();
        if (http != null) return;
        // listen where the hosts file points the app's host names
        InetAddress address = InetAddress.getByName("www.server.example");
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) {
                    serve(ex);
                }
            });
            s.setExecutor(Executors.newSingleThreadExecutor());
            s.start();
        }
    }

    public static synchronized void log(String line) {
        LOG.add(line);
        System.out.println("[backend] " + line);
    }

    /** What the server has logged since the last start (SMS codes among it). */
    public static synchronized List<String> log() {
        return new ArrayList<>(LOG);
    }

    private static void serve(HttpExchange ex) {
        try {
            // the app writes host//Home/...: a URI would read "//Home" as a host, so take the raw text
            String path = ex.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/");
            byte[] body;
            String type = "application/json; charset=utf-8";
            if (path.startsWith("/files/")) {
                body = Files.get(path.substring("/files/".length()));
                type = "image/png";
            } else {
                Req req = new Req(ex);
                String key = path.startsWith("/Home/") ? path.substring("/Home/".length()) : path;
                Action action = ACTIONS.get(key);
                Object reply;
                synchronized (Backend.class) {
                    log(ex.getRequestMethod() + " " + key + " " + req.params);
                    reply = action == null ? Json.reply(404, "no such action: " + key, null) : action.handle(req);
                }
                body = Json.GSON.toJson(reply).getBytes("UTF-8");
            }
            int status = body == null ? 404 : 200;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }
}
