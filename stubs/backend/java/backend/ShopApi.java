/* Backend stand-in (see Backend): the Shop controller, favourite shops and a shop's winners' photo wall. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.GoodsApi.coord;
import static backend.GoodsApi.img;
import static backend.GoodsApi.listFail;
import static backend.GoodsApi.num;
import static backend.UserApi.s;

final class ShopApi {
    static void register() {
        on("Shop/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                List<GoodsApi.Item> items = new ArrayList<>();
                for (JsonObject shop : db.table("shops")) {
                    items.add(new GoodsApi.Item(card(shop), shop, GoodsApi.score(shop), 0));
                }
                // sort "1" (or "fraction") = best rated first; otherwise nearest first
                String sort = req.p("sort");
                return Json.ok(Json.page(GoodsApi.select(items, req, me, "1".equals(sort) || "fraction".equals(sort) ? "rating" : "distance"), req));
            }
        });
        on("Shop/indexInfo", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject shop = db.find("shops", "id", req.p("id"));
                if (shop == null) return Json.fail("商家不存在");
                JsonObject o = card(shop);
                o.addProperty("phone_number", s(shop, "phone"));
                o.addProperty("shop_info", s(shop, "introduce"));
                o.addProperty("fraction", GoodsApi.fraction(shop));
                o.addProperty("is_collect", collect(s(me, "id"), s(shop, "id")) == null ? 0 : 1);
                JsonArray pics = GoodsApi.arr(shop, "images");
                if (pics.size() == 0) pics.add(s(o, "image"));
                o.add("img", pics);
                JsonArray goods = new JsonArray(), service = new JsonArray();
                for (JsonObject g : db.where("goods", "shop_id", s(shop, "id"))) goods.add(GoodsApi.goodsCard(g));
                o.add("goods", goods);
                for (JsonElement e : GoodsApi.arr(shop, "service")) {
                    JsonObject sv = e.getAsJsonObject();
                    String name = s(sv, "service").isEmpty() ? s(sv, "name") : s(sv, "service");
                    service.add(Json.obj("name", name, "service", name, "image", img(sv, "image", "service-" + s(shop, "id") + "-" + name.hashCode())));
                }
                o.add("service", service);
                return Json.ok(o);
            }
        });
        on("User/collect", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                String who = req.p("id") == null || req.p("id").isEmpty() ? s(me, "id") : req.p("id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : db.where("collects", "user_id", who)) {
                    JsonObject shop = db.find("shops", "id", s(c, "shop_id"));
                    if (shop != null) rows.add(0, card(shop));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/insertCollect", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                if (db.find("shops", "id", req.p("id")) == null) return Json.fail("商家不存在");
                if (collect(s(me, "id"), req.p("id")) != null) return Json.fail("已经收藏过了");
                db.table("collects").add(Json.obj("user_id", s(me, "id"), "shop_id", req.p("id")));
                return Json.reply(200, "收藏成功", "");
            }
        });
        on("User/delCollect", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject c = collect(s(me, "id"), req.p("id"));
                if (c == null) return Json.fail("还没有收藏该商家");
                db.table("collects").remove(c);
                return Json.reply(200, "已取消收藏", "");
            }
        });
        // the shop's winners: drawn rounds of its goods, newest first
        on("User/userAward", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return listFail(505, "token invalid, please log in again");
                String shopId = req.p("id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : GoodsApi.newest(db.where("rounds", "active_status", "3"))) {
                    JsonObject g = db.find("goods", "id", s(r, "goods_id"));
                    if (g == null || shopId != null && !shopId.isEmpty() && !shopId.equals(s(g, "shop_id"))) continue;
                    JsonObject winner = db.find("users", "id", s(r, "user_id"));
                    long used = Long.parseLong(num(s(r, "publish_time"))) - Long.parseLong(num(s(r, "time")));
                    rows.add(Json.obj("goods_id", s(g, "id"), "stage", s(r, "stage"), "goodsName", s(g, "name"),
                            "goodsImage", img(g, "goods_image", "goods-"), "goodsPrice", s(g, "price"),
                            "activityPrice", s(g, "activity_price"), "activityPeopleNumber", num(s(r, "grab_people")),
                            "winnersName", s(winner, "name"), "winnersId", s(winner, "id"), "startTime", s(r, "publish_time"),
                            "announcedTime", used < 3600 ? "1小时以内" : used / 3600 + "小时"));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
    }

    private static JsonObject collect(String userId, String shopId) {
        for (JsonObject c : db.where("collects", "user_id", userId)) if (s(c, "shop_id").equals(shopId)) return c;
        return null;
    }

    /** The fields every shop reply shares. */
    private static JsonObject card(JsonObject shop) {
        String image = img(shop, "image", "shop-");
        return Json.obj("id", s(shop, "id"), "name", s(shop, "name"), "img", image, "image", image,
                "address", s(shop, "address"), "phone", s(shop, "phone"), "type", s(shop, "type"), "level", num(s(shop, "level")),
                "x", coord(shop, "x"), "y", coord(shop, "y"), "evaluaction", Json.obj("fraction", GoodsApi.fraction(shop),
                        "fractionTotal", String.valueOf(GoodsApi.shopReviews(s(shop, "id")).size())));
    }
}
