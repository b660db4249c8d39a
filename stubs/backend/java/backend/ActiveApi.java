/* Backend stand-in (see Backend): the Active and Award controllers, rounds of a prize draw. A round is
 * (goods_id, stage); people buy shares (grab_people) until need_people is reached, then one buyer, drawn by
 * shares, wins it (active_status "3", user_id) and gets it as an order; the goods' next stage opens. The winner
 * may let others share the prize: they ask (Goods/get_prize), the winner accepts up to consumption_quota of them
 * (award_number counts them); award turns "1" once the winner has invited people. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.GoodsApi.listFail;
import static backend.GoodsApi.num;
import static backend.UserApi.avatar;
import static backend.UserApi.now;
import static backend.UserApi.s;

final class ActiveApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        on("Active/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                List<GoodsApi.Item> items = new ArrayList<>();
                for (JsonObject g : new ArrayList<>(db.table("goods"))) {
                    JsonObject r = current(s(g, "id"));
                    items.add(new GoodsApi.Item(card(r), g, GoodsApi.rating(db.where("reviews", "goods_id", s(g, "id"))), time(r, "time")));
                }
                return Json.ok(Json.page(GoodsApi.select(items, req, me, "fraction".equals(req.p("sort")) ? "rating" : "distance"), req));
            }
        });
        on("Award/RubAward", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                List<GoodsApi.Item> items = new ArrayList<>();
                for (JsonObject r : db.where("rounds", "active_status", "3")) {
                    JsonObject g = db.find("goods", "id", s(r, "goods_id"));
                    if (g != null) items.add(new GoodsApi.Item(card(r), g, GoodsApi.rating(db.where("reviews", "goods_id", s(g, "id"))), time(r, "publish_time")));
                }
                return Json.ok(Json.page(GoodsApi.select(items, req, me, "fraction".equals(req.p("sort")) ? "rating" : "time"), req));
            }
        });
        on("Active/indexInfo", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                JsonObject r = round(req.p("id"), req.p("stage"));
                return r == null ? Json.fail("活动不存在") : Json.ok(card(r));
            }
        });
        on("Active/getPartakeuserList", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return listFail(505, "token invalid, please log in again");
                JsonObject r = round(req.p("id"), req.p("stage"));
                if (r == null) return listFail(400, "活动不存在");
                final Map<String, Integer> bought = new LinkedHashMap<>();
                for (JsonObject sh : shares(r)) {
                    Integer n = bought.get(s(sh, "user_id"));
                    bought.put(s(sh, "user_id"), (n == null ? 0 : n) + Integer.parseInt(num(s(sh, "portion"))));
                }
                List<String> ids = new ArrayList<>(bought.keySet());
                Collections.sort(ids, new Comparator<String>() {
                    public int compare(String a, String b) {
                        return bought.get(b) - bought.get(a);
                    }
                });
                List<JsonObject> rows = new ArrayList<>();
                for (String id : ids) {
                    JsonObject u = db.find("users", "id", id);
                    rows.add(Json.obj("id", id, "name", s(u, "name"), "image", avatar(u), "countbuyed", String.valueOf(bought.get(id))));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Active/signList", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return listFail(505, "token invalid, please log in again");
                JsonObject r = round(req.p("goods_id"), req.p("stage"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : r == null ? new ArrayList<JsonObject>() : GoodsApi.newest(requests(r))) {
                    JsonObject u = db.find("users", "id", s(p, "user_id"));
                    rows.add(Json.obj("prize_id", s(p, "id"), "id", s(p, "id"), "user_id", s(p, "user_id"), "name", s(u, "name"),
                            "user_image", avatar(u), "sex", "1".equals(s(p, "sex")) ? "1" : "0", "age", s(p, "age"),
                            "cover", s(p, "cover"), "agree", s(p, "agree"), "prize_image", GoodsApi.arr(p, "images"), "time", s(p, "time")));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Award/Aspen", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.reply(505, "token invalid, please log in again", new JsonArray());
                JsonObject r = round(req.p("goods_id"), req.p("stage"));
                JsonArray list = new JsonArray();
                for (JsonObject p : r == null ? new ArrayList<JsonObject>() : requests(r)) {
                    if (!"1".equals(s(p, "agree"))) continue;
                    JsonObject u = db.find("users", "id", s(p, "user_id"));
                    list.add(Json.obj("id", s(u, "id"), "name", s(u, "name"), "image", avatar(u)));
                }
                return Json.ok(list);
            }
        });
        on("Active/inviteAgree", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject p = db.find("prize_requests", "id", req.p("id"));
                JsonObject r = p == null ? null : round(s(p, "goods_id"), s(p, "stage"));
                if (r == null) return Json.fail("申请不存在");
                if (!s(r, "user_id").equals(s(me, "id"))) return Json.fail("只有中奖者可以处理蹭奖申请");
                String agree = req.p("agree");
                if (!"1".equals(agree) && !"2".equals(agree)) return Json.fail("参数错误");
                if (!"0".equals(s(p, "agree"))) return Json.fail("该申请已经处理过了");
                if (agree.equals("1")) {
                    JsonObject g = db.find("goods", "id", s(r, "goods_id"));
                    int taken = Integer.parseInt(num(s(r, "award_number")));
                    if (taken >= Integer.parseInt(num(s(g, "consumption_quota")))) return Json.fail("蹭奖名额已满");
                    r.addProperty("award_number", String.valueOf(taken + 1));
                    GoodsApi.newOrder(s(p, "user_id"), g, s(r, "stage"), "1", "0", "share");
                }
                p.addProperty("agree", agree);
                return Json.ok("");
            }
        });
        on("Active/inviteFriend", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject r = won(req, me);
                if (r == null) return Json.fail("只有中奖者可以邀请");
                if (req.list("id[]").isEmpty()) return Json.fail("请选择好友");
                return invite(r, me, "", req.list("id[]"));
            }
        });
        on("Active/invite", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject r = won(req, me);
                if (r == null) return Json.fail("只有中奖者可以邀请");
                return invite(r, me, req.p("message") == null ? "" : req.p("message").trim(), new ArrayList<String>());
            }
        });
        on("Active/getInvite", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                JsonObject r = round(req.p("goods_id"), req.p("stage"));
                if (r == null || !"3".equals(s(r, "active_status"))) return Json.fail("该期活动尚未开奖");
                String words = "";
                for (JsonObject i : GoodsApi.newest(db.where("invites", "user_id", s(r, "user_id")))) {
                    if (words.isEmpty() && same(i, r)) words = s(i, "message");
                }
                JsonObject winner = db.find("users", "id", s(r, "user_id"));
                return Json.ok(words.isEmpty() ? s(winner, "name") + "还没有留下中奖宣言" : words);
            }
        });
    }

    private static Object invite(JsonObject r, JsonObject me, String message, List<String> friends) {
        db.insert("invites", Json.obj("user_id", s(me, "id"), "goods_id", s(r, "goods_id"), "stage", s(r, "stage"),
                "message", message, "friends", friends, "time", now()));
        r.addProperty("award", "1");
        return Json.reply(200, "邀请已发送", "");
    }

    /** The drawn round of the request's goods_id and stage when I won it, else null. */
    private static JsonObject won(Req req, JsonObject me) {
        JsonObject r = round(req.p("goods_id"), req.p("stage"));
        return r != null && "3".equals(s(r, "active_status")) && s(r, "user_id").equals(s(me, "id")) ? r : null;
    }

    /** The round (goods, stage); without a stage, the goods' open round. */
    static JsonObject round(String goodsId, String stage) {
        if (stage == null || stage.isEmpty()) return goodsId == null ? null : current(goodsId);
        for (JsonObject r : db.where("rounds", "goods_id", goodsId)) if (s(r, "stage").equals(stage)) return r;
        return null;
    }

    /** The goods' open round; when its last one is drawn (or it has none yet) the next stage opens. */
    static JsonObject current(String goodsId) {
        JsonObject last = null;
        for (JsonObject r : db.where("rounds", "goods_id", goodsId)) {
            if (last == null || Integer.parseInt(num(s(r, "stage"))) > Integer.parseInt(num(s(last, "stage")))) last = r;
        }
        if (last != null && !"3".equals(s(last, "active_status"))) return last;
        JsonObject g = db.find("goods", "id", goodsId);
        return g == null ? last : open(g, last == null ? 1 : Integer.parseInt(num(s(last, "stage"))) + 1);
    }

    private static JsonObject open(JsonObject g, int stage) {
        String need = num(s(g, "need_people")).equals("0") ? "10" : num(s(g, "need_people"));
        return db.insert("rounds", Json.obj("goods_id", s(g, "id"), "stage", String.valueOf(stage), "need_people", need,
                "grab_people", "0", "active_status", "1", "user_id", "", "award", "0", "award_number", "0",
                "time", now(), "publish_time", "", "end_time", ""));
    }

    /** Draws a full round: the winner is picked among the buyers by shares, gets the prize as an order. */
    static void draw(JsonObject r) {
        List<JsonObject> shares = shares(r);
        int total = 0;
        for (JsonObject sh : shares) total += Integer.parseInt(num(s(sh, "portion")));
        int pick = RANDOM.nextInt(Math.max(1, total));
        String winner = "";
        for (JsonObject sh : shares) {
            pick -= Integer.parseInt(num(s(sh, "portion")));
            if (pick < 0) {
                winner = s(sh, "user_id");
                break;
            }
        }
        long t = System.currentTimeMillis() / 1000;
        r.addProperty("active_status", "3");
        r.addProperty("user_id", winner);
        r.addProperty("publish_time", String.valueOf(t));
        r.addProperty("end_time", String.valueOf(t + GoodsApi.MONTH));
        r.addProperty("award", "0");
        r.addProperty("award_number", "0");
        JsonObject g = db.find("goods", "id", s(r, "goods_id"));
        if (!winner.isEmpty()) GoodsApi.newOrder(winner, g, s(r, "stage"), "1", "0", "prize");
        current(s(g, "id"));
    }

    /** Everything a round reply may need (the app's round beans each read a part of it). */
    static JsonObject card(JsonObject r) {
        JsonObject g = db.find("goods", "id", s(r, "goods_id")), o = GoodsApi.goodsCard(g);
        JsonObject winner = db.find("users", "id", s(r, "user_id"));
        JsonObject prize = null;
        for (JsonObject order : db.where("orders", "user_id", s(r, "user_id"))) if (same(order, r)) prize = order;
        boolean drawn = "3".equals(s(r, "active_status"));
        o.addProperty("round_id", s(r, "id"));
        o.addProperty("stage", s(r, "stage"));
        o.addProperty("need_people", Integer.parseInt(num(s(r, "need_people"))));
        o.addProperty("grab_people", num(s(r, "grab_people")));
        o.addProperty("active_status", drawn ? "3" : "1");
        o.addProperty("user_id", s(r, "user_id"));
        o.addProperty("username", s(winner, "name"));
        o.addProperty("prize_user", s(winner, "name"));
        o.addProperty("award", "1".equals(s(r, "award")) ? "1" : "0");
        o.addProperty("award_number", num(s(r, "award_number")));
        o.addProperty("agree_person", num(s(r, "award_number")));
        o.addProperty("reserve_people", Integer.parseInt(num(s(r, "award_number"))));
        o.addProperty("is_consumption", prize != null && "1".equals(s(prize, "is_consumption")) ? "1" : "0");
        o.addProperty("start_time", s(r, "time"));
        o.addProperty("time", s(r, "time"));
        o.addProperty("publish_time", drawn ? s(r, "publish_time") : "");
        o.addProperty("end_time", drawn ? s(r, "end_time") : "");
        return o;
    }

    static List<JsonObject> shares(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sh : db.where("shares", "goods_id", s(r, "goods_id"))) if (same(sh, r)) out.add(sh);
        return out;
    }

    private static List<JsonObject> requests(JsonObject r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : db.where("prize_requests", "goods_id", s(r, "goods_id"))) if (same(p, r)) out.add(p);
        return out;
    }

    /** Whether a row (share, order, request, invite) belongs to the round. */
    private static boolean same(JsonObject row, JsonObject r) {
        return s(row, "goods_id").equals(s(r, "goods_id")) && s(row, "stage").equals(s(r, "stage"));
    }

    private static long time(JsonObject r, String f) {
        return Long.parseLong(num(s(r, f)));
    }
}
