/*
 * Stands in for the app's two servers, which can't be had here: its sports backend (hosts
 * sports-api.example, livesports.example, api.football.example, banners.example, streams.example)
 * and the push library's backend (push.example). One HttpsServer on 127.0.0.1:443 serves both,
 * choosing by the request's Host header; each answers from its data in stubs/servers/data.
 * Use: StandIn server = StandIn.start(); ... server.sports / server.push ... server.stop();
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {

    static final File DATA = new File("stubs/servers/data");
    private static final List<String> SPORTS_HOSTS = Arrays.asList("sports-api.example",
            "livesports.example", "api.football.example", "banners.example", "streams.example");

    public final SportsBackend sports;
    public final PushBackend push;
    private final HttpsServer server;

    /**
     * Starts both stand-ins; the key store is the PKCS12 file named by system property
     * standin.keystore, with the password in standin.password.
     */
    public static StandIn start() throws Exception {
        char[] password = System.getProperty("standin.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandIn standIn = new StandIn(server);
        server.createContext("/", standIn::dispatch);
        server.start();
        return standIn;
    }

    private StandIn(HttpsServer server) throws IOException {
        this.server = server;
        sports = new SportsBackend(readJson("sports.json"));
        push = new PushBackend(readJson("push.json"));
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            if (host.equals("push.example")) {
                push.handle(exchange);
            } else if (SPORTS_HOSTS.contains(host)) {
                sports.handle(exchange);
            } else {
                throw new Refusal(404, "unknown host " + host);
            }
        } catch (Refusal refusal) {
            send(exchange, refusal.code, "application/json", obj("error", refusal.getMessage()).toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString());
        } finally {
            exchange.close();
        }
    }

    /** An answer other than 200, with the reason as its message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** A JSON object from name/value pairs; a value is a JSON element, string, number or boolean. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value == null ? JsonNull.INSTANCE : new Gson().toJsonTree(value));
        }
        return object;
    }

    /** The objects of an array member, none if it is absent. */
    static List<JsonObject> list(JsonObject object, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : object.has(name) ? object.getAsJsonArray(name) : new JsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /** The first object whose member has the given value, or null. */
    static JsonObject find(List<JsonObject> list, String name, Object value) {
        for (JsonObject object : list) {
            if (String.valueOf(value).equals(str(object, name))) {
                return object;
            }
        }
        return null;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject readJson(String name) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(DATA, name)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The query's and the form body's fields together. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String part : new String[]{exchange.getRequestURI().getRawQuery(), body(exchange)}) {
            for (String pair : part == null ? new String[0] : part.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            throw new Refusal(404, "no such file " + file.getName());
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "text/html; charset=utf-8";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }
}
