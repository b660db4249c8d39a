/* Backend stand-in (see Backend): Friend endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.UserApi.s;

final class FriendApi {
    static void register() {
        on("Friend/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.reply(505, "token invalid, please log in again", new JsonArray());
                JsonArray list = new JsonArray();
                for (JsonObject f : db.where("friends", "user_id", s(me, "id"))) {
                    JsonObject u = db.find("users", "id", s(f, "friend_id"));
                    if (u == null) continue;
                    list.add(Json.obj("id", s(u, "id"), "name", s(u, "name").isEmpty() ? s(u, "phone") : s(u, "name"),
                            "image", UserApi.avatar(u)));
                }
                return Json.ok(list);
            }
        });
        on("Friend/add_user", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return UserApi.noRows(Json.badToken());
                String name = req.p("username") == null ? "" : req.p("username").trim();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : db.table("users")) {
                    if (u == me || name.isEmpty() || !s(u, "name").contains(name) && !s(u, "phone").equals(name)) continue;
                    rows.add(UserApi.person(u, me));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
    }
}
