/* Backend stand-in (see Backend): the gift catalogue (Gift/index) and gifts between users (SendReceive). */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.UserApi.s;

final class GiftApi {
    /** What one share of the app earns, once a day. */
    private static final int SHARE_REWARD = 10;

    static void register() {
        on("Gift/index", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return UserApi.noRows(Json.badToken());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject g : db.table("gifts")) {
                    rows.add(Json.obj("id", s(g, "id"), "name", s(g, "name"), "info", s(g, "info"), "price", s(g, "price"),
                            "image", s(g, "image")));
                }
                return Json.ok(Json.obj("result", rows));
            }
        });
        on("SendReceive/send_gift", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject gift = db.find("gifts", "id", req.p("gift_id"));
                if (gift == null) return Json.fail("礼物不存在");
                JsonObject to = db.find("users", "id", req.p("user_id"));
                if (to == null) return Json.fail("请先选择接收礼物的用户");
                if (to == me) return Json.fail("不能把礼物送给自己");
                int price = Integer.parseInt(s(gift, "price")), money = Integer.parseInt(s(me, "money"));
                if (money < price) return Json.fail("金豆豆不足，还差" + (price - money) + "金豆豆");
                me.addProperty("money", String.valueOf(money - price));
                db.insert("gift_records", Json.obj("gift_id", s(gift, "id"), "sender_id", s(me, "id"), "receiver_id", s(to, "id"),
                        "message", req.p("Message") == null ? "" : req.p("Message"), "time", UserApi.now(), "exchanged", "0"));
                return Json.ok("");
            }
        });
        on("SendReceive/send_info", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                return me == null ? UserApi.noRows(Json.badToken()) : Json.ok(Json.obj("result", records(me, "sender_id", "receiver_id")));
            }
        });
        on("SendReceive/receive_info", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                return me == null ? UserApi.noRows(Json.badToken()) : Json.ok(Json.obj("result", records(me, "receiver_id", "sender_id")));
            }
        });
        on("SendReceive/exchange", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject rec = db.find("gift_records", "id", req.p("gift_id"));
                if (rec == null || !s(rec, "receiver_id").equals(s(me, "id"))) return Json.fail("没有这份礼物");
                if (s(rec, "exchanged").equals("1")) return Json.fail("这份礼物已经兑换过了");
                JsonObject gift = db.find("gifts", "id", s(rec, "gift_id"));
                rec.addProperty("exchanged", "1");
                me.addProperty("money", String.valueOf(Integer.parseInt(s(me, "money")) + Integer.parseInt(s(gift, "price"))));
                return Json.ok("");
            }
        });
        on("SendReceive/share", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                String day = String.valueOf(System.currentTimeMillis() / 86400000L);
                for (JsonObject r : db.where("share_rewards", "user_id", s(me, "id"))) {
                    if (s(r, "day").equals(day)) return Json.fail("今天已经领过分享奖励了");
                }
                db.table("share_rewards").add(Json.obj("user_id", s(me, "id"), "day", day, "time", UserApi.now()));
                me.addProperty("money", String.valueOf(Integer.parseInt(s(me, "money")) + SHARE_REWARD));
                return Json.reply(200, "分享成功，获得" + SHARE_REWARD + "金豆豆", String.valueOf(SHARE_REWARD));
            }
        });
    }

    /**
     * My gift records, newest first. Both lists show the other party in sender and receiver (the sent list labels
     * sender "接受者", the received list labels receiver "赠送者"); sender_img without its scheme, as the app adds it.
     */
    private static List<JsonObject> records(JsonObject me, String mine, String other) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : db.where("gift_records", mine, s(me, "id"))) {
            JsonObject g = db.find("gifts", "id", s(r, "gift_id")), u = db.find("users", "id", s(r, other));
            rows.add(0, Json.obj("list_id", s(r, "id"), "gift_id", s(r, "gift_id"), "name", s(g, "name"), "image", s(g, "image"),
                    "price", s(g, "price"), "message", s(r, "message"), "sender", s(u, "name"), "receiver", s(u, "name"),
                    "sender_id", s(u, "id"), "sender_sex", s(u, "sex"), "sender_age", s(u, "age"),
                    "sender_img", UserApi.avatar(u).replaceFirst("^https?://", ""), "is_exchange", s(r, "exchanged"), "time", s(r, "time")));
        }
        return rows;
    }
}
