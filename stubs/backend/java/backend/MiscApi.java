/* Backend stand-in (see Backend): Proposal (log-out, feedback), Versions and Background endpoints. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.UserApi.s;

final class MiscApi {
    static void register() {
        on("Proposal/logout", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                db.revokeToken(req.p("token"));
                return Json.ok("");
            }
        });
        on("Proposal/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                if (req.p("content") == null || req.p("content").trim().isEmpty()) return Json.fail("请输入反馈内容");
                List<String> images = new ArrayList<>(req.list("image[]"));
                images.addAll(req.fileUrls("image[]"));
                db.insert("proposals", Json.obj("user_id", s(me, "id"), "content", req.p("content"),
                        "tel", req.p("tel") == null ? "" : req.p("tel"), "images", images, "time", UserApi.now()));
                return Json.ok("");
            }
        });
        on("Versions/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject newest = null;
                for (JsonObject v : db.table("versions")) {
                    if (newest == null || compare(s(v, "version"), s(newest, "version")) > 0) newest = v;
                }
                if (newest == null) return Json.ok(Json.obj("status", "0", "url", "", "describe", ""));
                boolean newer = compare(s(newest, "version"), req.p("version")) > 0;
                return Json.ok(Json.obj("status", newer ? "1" : "0", "url", s(newest, "url"), "describe", s(newest, "describe")));
            }
        });
        on("Background/image", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return UserApi.noRows(Json.badToken());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : db.table("backgrounds")) rows.add(Json.obj("id", s(b, "id"), "image", s(b, "image")));
                return Json.ok(Json.obj("result", rows));
            }
        });
    }

    /** Compares dotted version numbers, ignoring any text around them ("v 1.0" is 1.0; none is 0). */
    private static int compare(String a, String b) {
        String[] x = digits(a), y = digits(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? Long.parseLong(x[i]) : 0, i < y.length ? Long.parseLong(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String[] digits(String v) {
        String d = v == null ? "" : v.replaceAll("[^0-9.]", "").replaceAll("^\\.+|\\.+$", "");
        return d.isEmpty() ? new String[0] : d.split("\\.+");
    }
}
