// Stand-in for the lock cloud's server (its open API v3), which can't be had here: a small HTTP server
// on 127.0.0.1 that answers the calls the app makes from its own data file, cloud-data.json: one
// account with its password as the MD5 hex that the app sends (demo / demo1234), its locks and
// e-keys, and NFC tag ids and QR texts bound to locks.
package lockcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LockCloudServer {
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public LockCloudServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 (port 0: any free one) and gives the base address of the API. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.equals("/oauth2/token"))
            answer = token(params);
        else if (!tokens.contains(String.valueOf(params.get("accessToken"))))
            answer = error(10004, "invalid grant");
        else if (path.equals("/v3/lock/list"))
            answer = list("locks");
        else if (path.equals("/v3/key/list"))
            answer = list("ekeys");
        else if (path.equals("/v3/lock/unlock"))
            answer = unlock(params);
        else if (path.equals("/v3/lock/getLockByNFCTagData"))
            answer = lockByTag(params);
        else
            answer = error(-3, "Invalid Parameter");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject token(Map<String, String> params) {
        JsonObject account = data.getAsJsonObject("account");
        if (!account.get("username").getAsString().equals(params.get("username"))
                || !account.get("passwordMd5").getAsString().equals(params.get("password")))
            return error(10007, "invalid account or invalid password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        JsonObject answer = new JsonObject();
        // The answer holds only access_token, and the token is kept for as long as the server
        // runs. The lock cloud's token answer also gives fields such as uid, expires_in and
        // refresh_token, and its tokens expire.
        answer.addProperty("access_token", token);
        return answer;
    }

    private JsonObject list(String name) {
        JsonObject answer = new JsonObject();
        answer.add("list", data.getAsJsonArray(name));
        return answer;
    }

    private JsonObject unlock(Map<String, String> params) {
        JsonObject lock = findLock(params.get("lockId"));
        if (lock == null)
            return error(-2018, "Permission Denied");
        if (!lock.has("remoteEnable") || lock.get("remoteEnable").getAsInt() != 1)
            return error(-4043, "The function is not supported for this lock");
        // Errcode 0 is returned as soon as the lock is found with remoteEnable 1, and no lock is
        // reached. The lock cloud opens a lock remotely through a gateway bound to it.
        return error(0, "none error message");
    }

    private JsonObject lockByTag(Map<String, String> params) {
        JsonElement lockId = data.getAsJsonObject("nfcTags").get(String.valueOf(params.get("nfcTagData")));
        JsonObject lock = lockId == null ? null : findLock(lockId.getAsString());
        return lock != null ? lock : error(-1003, "Lock does not exist");
    }

    // a lock of the account: one it holds or one it has an e-key for
    private JsonObject findLock(String lockId) {
        for (String name : new String[]{"locks", "ekeys"}) {
            JsonArray array = data.getAsJsonArray(name);
            for (JsonElement lock : array)
                if (lock.getAsJsonObject().get("lockId").getAsString().equals(lockId))
                    return lock.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
