/* Backend stand-in (see Backend): the Goods controller and User/evaluation, plus the goods, shop, order and
 * place helpers the Active, Shop and Pay controllers share. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.UserApi.avatar;
import static backend.UserApi.now;
import static backend.UserApi.s;

final class GoodsApi {
    static final long MONTH = 30L * 24 * 3600;

    static void register() {
        on("Goods/index", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                List<Item> shops = new ArrayList<>(), goods = new ArrayList<>(), hot = new ArrayList<>();
                for (JsonObject shop : db.table("shops")) {
                    JsonArray pics = arr(shop, "images");
                    String image = pics.size() > 0 ? pics.get(0).getAsString() : img(shop, "image", "shop-");
                    shops.add(new Item(Json.obj("image", image, "isshop", "1", "shop_id", s(shop, "id")), shop, score(shop), 0));
                }
                for (JsonObject g : db.table("goods")) {
                    JsonObject card = goodsCard(g);
                    card.addProperty("count", String.valueOf(sold(g)));
                    goods.add(new Item(card, g, rating(db.where("reviews", "goods_id", s(g, "id"))), sold(g)));
                    JsonObject round = ActiveApi.current(s(g, "id"));
                    hot.add(new Item(card, g, 0, Long.parseLong(num(s(round, "time")))));
                }
                return Json.ok(Json.obj("banner", top(shops, "rating", 4), "goods", top(goods, "rating", 6), "hot", top(hot, "time", 6)));
            }
        });
        on("Goods/indexInfo", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                JsonObject g = db.find("goods", "id", req.p("id"));
                if (g == null) return Json.fail("商品不存在");
                JsonObject shop = shopOf(g), round = ActiveApi.current(s(g, "id")), o = goodsCard(g);
                JsonArray pics = arr(g, "images");
                if (pics.size() == 0) pics.add(s(o, "goods_image"));
                o.add("goods_img", pics);
                o.addProperty("introduce", s(g, "introduce"));
                o.addProperty("person_number", s(round, "need_people"));
                o.add("shop", Json.obj("id", s(shop, "id"), "name", s(shop, "name"), "image", img(shop, "image", "shop-"),
                        "fraction", fraction(shop), "x", coord(shop, "x"), "y", coord(shop, "y"), "address", s(shop, "address"),
                        "phone", s(shop, "phone")));
                return Json.ok(o);
            }
        });
        on("Goods/goodsList", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                List<Item> items = new ArrayList<>();
                for (JsonObject g : db.table("goods")) {
                    items.add(new Item(goodsCard(g), g, rating(db.where("reviews", "goods_id", s(g, "id"))), sold(g)));
                }
                return Json.ok(Json.page(select(items, req, me, "fraction".equals(req.p("sort")) ? "rating" : "distance"), req));
            }
        });
        on("Goods/evaluationList", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return listFail(505, "token invalid, please log in again");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : newest(db.where("reviews", "goods_id", req.p("id")))) {
                    JsonObject u = db.find("users", "id", s(r, "user_id"));
                    rows.add(Json.obj("id", s(r, "id"), "content", s(r, "content"), "fraction", s(r, "fraction"),
                            "publish_time", s(r, "time"), "evaluationImage", arr(r, "images"),
                            "user", Json.obj("id", s(u, "id"), "name", s(u, "name"), "image", avatar(u))));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Goods/przieInfo", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                String who = req.p("id") == null || req.p("id").isEmpty() ? s(me, "id") : req.p("id");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : newest(db.where("rounds", "user_id", who))) {
                    if ("3".equals(s(r, "active_status"))) rows.add(ActiveApi.card(r));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Goods/MyAward", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                String who = req.p("id") == null || req.p("id").isEmpty() ? s(me, "id") : req.p("id");
                List<JsonObject> rounds = new ArrayList<>();
                for (JsonObject share : newest(db.where("shares", "user_id", who))) {
                    JsonObject r = ActiveApi.round(s(share, "goods_id"), s(share, "stage"));
                    if (r != null && !rounds.contains(r)) rounds.add(r);
                }
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : rounds) {
                    JsonObject o = ActiveApi.card(r);
                    // these lists read active_status and end_time as numbers: 1 = drawn, 0 = still open
                    boolean drawn = "3".equals(s(r, "active_status"));
                    o.addProperty("active_status", drawn ? 1 : 0);
                    o.addProperty("end_time", drawn ? Long.parseLong(num(s(o, "end_time"))) : 0);
                    rows.add(o);
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Goods/notConsumption", new Backend.Action() {
            public Object handle(Req req) {
                return orders(req, "0");
            }
        });
        on("Goods/consumption", new Backend.Action() {
            public Object handle(Req req) {
                return orders(req, "1");
            }
        });
        on("Goods/my_prize", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return listFail(505, "token invalid, please log in again");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : newest(db.where("prize_requests", "user_id", s(me, "id")))) {
                    JsonObject r = ActiveApi.round(s(p, "goods_id"), s(p, "stage"));
                    if (r == null) continue;
                    JsonObject o = ActiveApi.card(r);
                    o.addProperty("id", s(p, "id"));
                    o.addProperty("prize_id", s(p, "id"));
                    o.addProperty("image", s(o, "goods_image"));
                    o.addProperty("time", s(r, "publish_time"));
                    o.addProperty("person_number", s(r, "grab_people"));
                    o.addProperty("agree", s(p, "agree"));
                    o.addProperty("cover", s(p, "cover"));
                    rows.add(o);
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("Goods/get_prize", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject r = ActiveApi.round(req.p("goods_id"), req.p("stage"));
                if (r == null || !"3".equals(s(r, "active_status"))) return Json.fail("该期活动尚未开奖");
                if (s(r, "user_id").equals(s(me, "id"))) return Json.fail("不能向自己申请蹭奖");
                for (JsonObject p : db.where("prize_requests", "user_id", s(me, "id"))) {
                    if (s(p, "goods_id").equals(s(r, "goods_id")) && s(p, "stage").equals(s(r, "stage")) && !"2".equals(s(p, "agree"))) {
                        return Json.fail("你已经申请过了");
                    }
                }
                List<String> pics = new ArrayList<>(req.list("image[]"));
                pics.addAll(req.fileUrls("image[]"));
                pics.addAll(req.fileUrls("image"));
                db.insert("prize_requests", Json.obj("user_id", s(me, "id"), "goods_id", s(r, "goods_id"), "stage", s(r, "stage"),
                        "images", pics, "age", str(req.p("age")), "sex", "1".equals(req.p("sex")) ? "1" : "0",
                        "cover", str(req.p("cover")), "agree", "0", "time", now()));
                return Json.ok("");
            }
        });
        // multipart content, fraction, list_id, image[] (the app's GET variant sends the same fields, if any)
        on("User/evaluation", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject order = db.find("orders", "id", req.p("list_id"));
                if (order == null || !s(order, "user_id").equals(s(me, "id"))) return Json.fail("订单不存在");
                if ("1".equals(s(order, "is_comment"))) return Json.fail("该订单已经评价过了");
                String content = str(req.p("content")).trim();
                if (content.isEmpty()) return Json.fail("请输入评价内容");
                long fraction;
                try {
                    fraction = Math.max(0, Math.min(5, Math.round(Double.parseDouble(req.p("fraction")))));
                } catch (Exception e) {
                    return Json.fail("请给出评分");
                }
                List<String> pics = new ArrayList<>(req.list("image[]"));
                pics.addAll(req.fileUrls("image[]"));
                db.insert("reviews", Json.obj("goods_id", s(order, "goods_id"), "user_id", s(me, "id"), "order_id", s(order, "id"),
                        "content", content, "fraction", String.valueOf(fraction), "images", pics, "time", now()));
                order.addProperty("is_comment", "1");
                return Json.ok("");
            }
        });
    }

    /** Goods/notConsumption and Goods/consumption: my orders not yet / already consumed. */
    private static Object orders(Req req, String consumed) {
        JsonObject me = req.user();
        if (me == null) return listFail(505, "token invalid, please log in again");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : newest(db.where("orders", "user_id", s(me, "id")))) {
            if (!s(o, "is_consumption").equals(consumed)) continue;
            JsonObject g = db.find("goods", "id", s(o, "goods_id"));
            JsonObject r = ActiveApi.round(s(o, "goods_id"), s(o, "stage")), card = goodsCard(g);
            card.addProperty("list_id", s(o, "id"));
            card.addProperty("image", s(card, "goods_image"));
            card.addProperty("stage", s(o, "stage"));
            card.addProperty("portion", s(o, "portion"));
            card.addProperty("time", s(o, "time"));
            card.addProperty("end_time", s(o, "end_time"));
            card.addProperty("consumption_time", s(o, "consumption_time"));
            card.addProperty("agree_number", r == null ? "0" : num(s(r, "award_number")));
            card.addProperty("username", s(me, "name"));
            card.addProperty("is_consumption", s(o, "is_consumption"));
            card.addProperty("is_comment", "1".equals(s(o, "is_comment")) ? 1 : 0);
            card.addProperty("is_sun", "1".equals(s(o, "is_sun")) ? "1" : "0");
            rows.add(card);
        }
        return Json.ok(Json.page(rows, req));
    }

    /** A new order of the user for the goods (stage "0" = bought outright, else the prize of that round). */
    static JsonObject newOrder(String userId, JsonObject g, String stage, String portion, String price, String payType) {
        long t = System.currentTimeMillis() / 1000;
        return db.insert("orders", Json.obj("user_id", userId, "goods_id", s(g, "id"), "stage", stage, "shop_id", s(g, "shop_id"),
                "portion", portion, "price", price, "pay_type", payType, "time", String.valueOf(t),
                "end_time", String.valueOf(t + MONTH), "is_consumption", "0", "consumption_time", "", "is_comment", "0", "is_sun", "0"));
    }

    /** The fields every goods reply shares (position = its shop's). */
    static JsonObject goodsCard(JsonObject g) {
        JsonObject shop = shopOf(g), round = g == null ? null : ActiveApi.current(s(g, "id"));
        String image = img(g, "goods_image", "goods-");
        return Json.obj("id", s(g, "id"), "goods_id", s(g, "id"), "name", s(g, "name"), "goods_name", s(g, "name"),
                "title", s(g, "title"), "price", s(g, "price"), "goods_price", s(g, "price"),
                "activity_price", s(g, "activity_price"), "active_price", s(g, "activity_price"),
                "goods_image", image, "goods_img", image, "type", s(g, "type"), "shop_id", s(g, "shop_id"),
                "shop_name", s(shop, "name"), "consumption_quota", num(s(g, "consumption_quota")),
                "stage", round == null ? "1" : s(round, "stage"), "x", coord(shop, "x"), "y", coord(shop, "y"));
    }

    static JsonObject shopOf(JsonObject goods) {
        return goods == null ? null : db.find("shops", "id", s(goods, "shop_id"));
    }

    static List<JsonObject> shopReviews(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : db.where("goods", "shop_id", shopId)) out.addAll(db.where("reviews", "goods_id", s(g, "id")));
        return out;
    }

    /** Mean review score, NaN when there is none. */
    static double rating(List<JsonObject> reviews) {
        double sum = 0;
        for (JsonObject r : reviews) sum += Double.parseDouble(num(s(r, "fraction")));
        return reviews.isEmpty() ? Double.NaN : sum / reviews.size();
    }

    /** A shop's score: the mean of its goods' reviews, or its level while there are none. */
    static double score(JsonObject shop) {
        double r = rating(shopReviews(s(shop, "id")));
        return Double.isNaN(r) ? Double.parseDouble(num(s(shop, "level"))) : r;
    }

    /** The score as the whole-number string the app's rating bars read. */
    static String fraction(JsonObject shop) {
        return String.valueOf(Math.round(score(shop)));
    }

    /** How many of the goods went: bought outright plus round shares. */
    static long sold(JsonObject g) {
        long n = 0;
        for (JsonObject o : db.where("orders", "goods_id", s(g, "id"))) if ("0".equals(s(o, "stage"))) n += Long.parseLong(num(s(o, "portion")));
        for (JsonObject r : db.where("rounds", "goods_id", s(g, "id"))) n += Long.parseLong(num(s(r, "grab_people")));
        return n;
    }

    /** A row to filter and sort: the reply object, the row whose shop gives the place, a score and a time. */
    static final class Item {
        final JsonObject out, row;
        final double rating;
        final long time;
        double distance;

        Item(JsonObject out, JsonObject row, double rating, long time) {
            this.out = out;
            this.row = row;
            this.rating = Double.isNaN(rating) ? -1 : rating;
            this.time = time;
        }
    }

    /**
     * The items inside the box x_min..x_max / y_min..y_max when is_all=1, of the category `type` when given (the
     * merchant list sends its last category, 其他, as "0"), ordered by "distance" from the user's stored position
     * (else the box centre), "rating" (best first, then nearest) or "time" (newest first).
     */
    static List<JsonObject> select(List<Item> items, Req req, JsonObject me, final String order) {
        double[] box = {dbl(req.p("x_min")), dbl(req.p("x_max")), dbl(req.p("y_min")), dbl(req.p("y_max"))};
        boolean boxed = "1".equals(req.p("is_all")) && !Double.isNaN(box[0] + box[1] + box[2] + box[3]);
        double ox = dbl(s(me, "x")), oy = dbl(s(me, "y"));
        if (Double.isNaN(ox + oy) || ox == 0 && oy == 0) {
            ox = Double.isNaN(box[0] + box[1]) ? Double.NaN : (box[0] + box[1]) / 2;
            oy = Double.isNaN(box[2] + box[3]) ? Double.NaN : (box[2] + box[3]) / 2;
        }
        String type = req.p("type") == null ? "" : req.p("type").equals("0") ? "4" : req.p("type");
        List<Item> kept = new ArrayList<>();
        for (Item it : items) {
            JsonObject place = it.row.has("shop_id") ? shopOf(it.row) : it.row;
            double x = dbl(s(place, "x")), y = dbl(s(place, "y"));
            if (boxed && !(x >= Math.min(box[0], box[1]) && x <= Math.max(box[0], box[1])
                    && y >= Math.min(box[2], box[3]) && y <= Math.max(box[2], box[3]))) continue;
            if (!type.isEmpty() && !type.equals(s(it.row, "type"))) continue;
            it.distance = Double.isNaN(ox + oy + x + y) ? 0 : Math.hypot((x - ox) * 111.32 * Math.cos(Math.toRadians(oy)), (y - oy) * 110.57);
            kept.add(it);
        }
        Collections.sort(kept, new Comparator<Item>() {
            public int compare(Item a, Item b) {
                if (order.equals("time")) return Long.compare(b.time, a.time);
                int c = order.equals("rating") ? Double.compare(b.rating, a.rating) : 0;
                return c != 0 ? c : Double.compare(a.distance, b.distance);
            }
        });
        List<JsonObject> out = new ArrayList<>();
        for (Item it : kept) out.add(it.out);
        return out;
    }

    private static JsonArray top(List<Item> items, final String order, int n) {
        Collections.sort(items, new Comparator<Item>() {
            public int compare(Item a, Item b) {
                int c = order.equals("rating") ? Double.compare(b.rating, a.rating) : 0;
                return c != 0 ? c : Long.compare(b.time, a.time);
            }
        });
        JsonArray a = new JsonArray();
        for (int i = 0; i < Math.min(n, items.size()); i++) a.add(items.get(i).out);
        return a;
    }

    /** Rows newest first (by "time", then by insertion). */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(num(s(b, "time"))), Long.parseLong(num(s(a, "time"))));
            }
        });
        return out;
    }

    /** A failed list reply, still with an empty, well-formed list. */
    static JsonObject listFail(int code, String message) {
        return Json.reply(code, message, Json.obj("result", new JsonArray()));
    }

    static JsonArray arr(JsonObject row, String f) {
        JsonArray a = new JsonArray();
        if (row != null && row.has(f) && row.get(f).isJsonArray()) for (JsonElement e : row.getAsJsonArray(f)) a.add(e);
        return a;
    }

    /** An image URL; a row without one gets a picture of its own (the app caches by file name). */
    static String img(JsonObject row, String f, String prefix) {
        return s(row, f).isEmpty() ? Files.BASE + prefix + s(row, "id") + ".png" : s(row, f);
    }

    static String coord(JsonObject row, String f) {
        return Double.isNaN(dbl(s(row, f))) ? "0" : s(row, f);
    }

    /** A whole-number string ("0" when the text is not a number). */
    static String num(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(0, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static String str(String v) {
        return v == null ? "" : v;
    }
}
