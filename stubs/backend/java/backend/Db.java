/* Backend stand-in (see Backend): its state, tables of JSON rows seeded from seed.json. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Db {
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    static Db seed() throws Exception {
        Db db = new Db();
        for (String file : new String[]{"/backend/seed.json", "/backend/seed-goods.json"}) {
            db.load(file);
        }
        return db;
    }

    private void load(String file) throws Exception {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
                tables.put(t.getKey(), rows);
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<>());
        return rows;
    }

    /** The first row whose field equals the value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }

    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) out.add(row);
        }
        return out;
    }

    /** Adds a row with a fresh id. */
    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(++nextId));
        table(table).add(row);
        return row;
    }

    static String random(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return b.toString();
    }

    String issueToken(JsonObject user) {
        String token = random(32);
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    void revokeToken(String token) {
        tokens.remove(token);
    }

    JsonObject userOfToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Makes a six-digit code for the phone; with no SMS gateway it goes to the log. */
    String sendSmsCode(String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        Backend.log("SMS to " + phone + ": code " + code);
        return code;
    }

    /** True once per code: a matching code is used up. */
    boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }
}
