/*
 * Stand-in for the app's backend (https://backend.example/dorvoNix.php and the SDK's
 * https://backend.example/) and the apps hub (http://api.apps-hub.example/more and /game),
 * written from the app's callers for the tests. Serves stubs/backend/data.json through the
 * project's own cipher (ConvertUtils); push_count changes the counts for the server's lifetime.
 * Started by stubs/backend/server.sh as its own JVM: java BackendStub <basedir>
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import common.telelitew.ui.widget.more.utils.ConvertUtils;
import common.telelitew.util.smart.KeyUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {
    private static final int PAGE_SIZE = 10;
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();

    private static JsonObject data;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        // The app sets the cipher's key source from this raw resource the same way.
        KeyUtils.INSTANCE.setCode(new String(
                Files.readAllBytes(base.resolve("src/main/res/raw/clickbutton.txt")), StandardCharsets.UTF_8));
        data = JsonParser.parseString(Files.readString(base.resolve("stubs/backend/data.json"))).getAsJsonObject();

        KeyStore keyStore = KeyStore.getInstance(new File(base.resolve("target/stub/server.jks").toString()), STORE_PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        route(https, "/dorvoNix.php", Set.of("cat_list", "cat_sticker_list", "get_list_proxy", "list_items_for_cat", "push_count"));
        route(https, "/", Set.of("init", "toop", "apps_for_app", "tracking"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        route(http, "/more", Set.of("more"));
        route(http, "/game", Set.of("game"));
        https.start();
        http.start();
        System.out.println("BackendStub listening on 127.0.0.1:443 and 127.0.0.1:80");
    }

    private static void route(HttpServer server, String path, Set<String> types) {
        server.createContext(path, exchange -> {
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    send(exchange, 404, error("no such path"));
                    return;
                }
                JsonObject request;
                try {
                    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    request = JsonParser.parseString(ConvertUtils.revert(formField(form, "data"))).getAsJsonObject();
                } catch (Exception e) {
                    send(exchange, 400, error("bad data"));
                    return;
                }
                String type = text(request, "type");
                if (!types.contains(type)) {
                    send(exchange, 400, error("unknown type"));
                    return;
                }
                JsonObject answer;
                try {
                    answer = answer(type, request);
                } catch (RuntimeException e) {
                    answer = null;
                }
                if (answer == null) {
                    send(exchange, 400, error("bad request for " + type));
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("data", ConvertUtils.convert(answer.toString()));
                send(exchange, 200, body);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                exchange.close();
            }
        });
    }

    /**
     * The decrypted answer for one request, or null when the request names nothing the data has.
     */
    private static synchronized JsonObject answer(String type, JsonObject request) {
        switch (type) {
            case "cat_list":
                return wrap(categories("categories"));
            case "cat_sticker_list":
                return wrap(categories("stickers"));
            case "get_list_proxy": {
                JsonObject proxies = new JsonObject();
                proxies.add("list_proxy", data.get("proxies"));
                return wrap(proxies);
            }
            case "list_items_for_cat":
                return wrap(page(request));
            case "push_count":
                return push(request);
            case "init":
                return data.getAsJsonObject("init");
            case "toop": {
                JsonObject campaigns = status();
                campaigns.addProperty("sign", "stub");
                campaigns.add("campaings", data.get("campaigns"));
                return campaigns;
            }
            case "apps_for_app":
            case "more": {
                // Both land in the same stored string, which is also read for the suggestion.
                JsonObject apps = status();
                apps.addProperty("show_now", 1);
                apps.addProperty("more_ver", "1");
                apps.add("datas", data.get("apps"));
                apps.add("datas_suggestion", data.get("suggestion"));
                return apps;
            }
            case "game":
                return wrap(data.getAsJsonObject("games"));
            case "tracking":
                return status();
            default:
                return null;
        }
    }

    private static JsonObject categories(String key) {
        JsonObject model = new JsonObject();
        model.addProperty("sub_thumb", data.get("sub_thumb").getAsString());
        model.add("list", data.get(key));
        return model;
    }

    private static JsonObject page(JsonObject request) {
        int page = Math.max(1, request.has("page") ? request.get("page").getAsInt() : 1);
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("items")) {
            JsonObject cat = element.getAsJsonObject();
            if (text(cat, "cat_type").equals(text(request, "cat_type")) && text(cat, "cat_id").equals(text(request, "cat_id"))) {
                items = cat.getAsJsonArray("list");
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            list.add(items.get(i));
        }
        JsonObject answer = status();
        answer.addProperty("current_page", page);
        answer.addProperty("limit", PAGE_SIZE);
        answer.addProperty("sub_url", data.get("sub_thumb").getAsString());
        answer.add("list", list);
        return answer;
    }

    private static JsonObject push(JsonObject request) {
        String field = text(request, "type_push");
        if (!field.equals("love_count") && !field.equals("add_count")) return null;
        for (JsonElement cat : data.getAsJsonArray("items")) {
            for (JsonElement element : cat.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = element.getAsJsonObject();
                if (text(item, "item_id").equals(text(request, "item_id"))) {
                    item.addProperty(field, item.get(field).getAsInt() + 1);
                    JsonObject answer = status();
                    answer.addProperty("item_id", text(item, "item_id"));
                    answer.addProperty(field, item.get(field).getAsInt());
                    return answer;
                }
            }
        }
        return null;
    }

    private static JsonObject wrap(JsonObject model) {
        JsonObject answer = new JsonObject();
        answer.add("data_apps", model);
        return answer;
    }

    private static JsonObject status() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String formField(String form, String name) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!fields.containsKey(name)) throw new IllegalArgumentException("no " + name);
        return fields.get(name);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
