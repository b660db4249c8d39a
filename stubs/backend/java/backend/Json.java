/* Backend stand-in (see Backend): the reply envelope {code, message, data}. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(200, "success", data);
    }

    static JsonObject fail(String message) {
        return reply(400, message, "");
    }

    static JsonObject badToken() {
        return reply(505, "token invalid, please log in again", "");
    }

    /** A page of rows as {"result":[...]} (page counts from 1). */
    static JsonObject page(List<JsonObject> rows, Req req) {
        int page = Math.max(1, req.intP("page", 1));
        int number = Math.max(1, req.intP("number", 10));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * number; i < Math.min(rows.size(), page * number); i++) result.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
