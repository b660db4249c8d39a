/* Backend stand-in (see Backend): the User controller. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.db;
import static backend.Backend.on;

final class UserApi {
    static void register() {
        on("User/index", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject user = db.find("users", "phone", req.p("phone"));
                if (user == null || !user.get("password").getAsString().equals(req.p("password"))) {
                    return Json.fail("手机号或密码错误");
                }
                JsonObject info = profile(user);
                info.addProperty("token", db.issueToken(user));
                info.addProperty("id", user.get("id").getAsString());
                return Json.ok(Json.obj("user_info", info));
            }
        });
        on("User/register", new Backend.Action() {
            public Object handle(Req req) {
                String phone = req.p("phone");
                if (req.p("password") == null) {
                    if (db.find("users", "phone", phone) != null) return Json.fail("该手机号已注册");
                    return sendCode(phone);
                }
                if (!req.p("password").equals(req.p("pwd_agin"))) return Json.fail("两次输入的密码不一致");
                if (db.find("users", "phone", phone) != null) return Json.fail("该手机号已注册");
                if (!db.useSmsCode(phone, req.p("code"))) return Json.fail("验证码错误");
                JsonObject user = db.insert("users", Json.obj("phone", phone, "password", req.p("password"),
                        "name", req.p("name"), "sex", "1".equals(req.p("sex")) ? "1" : "0", "age", "18", "brithday", "",
                        "individuality", "", "money", "0", "x", "0", "y", "0"));
                return Json.ok(Json.obj("id", user.get("id").getAsString()));
            }
        });
        on("User/reset", new Backend.Action() {
            public Object handle(Req req) {
                String phone = req.p("phone");
                JsonObject user = db.find("users", "phone", phone);
                if (user == null) return Json.fail("该手机号未注册");
                if (req.p("password") == null) return sendCode(phone);
                if (!req.p("password").equals(req.p("pwd_agin"))) return Json.fail("两次输入的密码不一致");
                if (!db.useSmsCode(phone, req.p("code"))) return Json.fail("验证码错误");
                user.addProperty("password", req.p("password"));
                return Json.ok("");
            }
        });
        on("User/imgloads", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return Json.badToken();
                List<String> urls = req.fileUrls("image");
                return urls.isEmpty() ? Json.fail("没有收到图片") : Json.ok(urls.get(0));
            }
        });
        on("User/updata_info", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                List<String> avatar = req.fileUrls("image");
                if (!avatar.isEmpty()) {
                    me.addProperty("image", avatar.get(0));
                    return Json.ok(avatar.get(0));
                }
                for (String f : new String[]{"name", "brithday", "age", "individuality", "image"}) {
                    // an empty name or image leaves the old one
                    if (req.p(f) != null && !(req.p(f).trim().isEmpty() && (f.equals("name") || f.equals("image")))) me.addProperty(f, req.p(f));
                }
                if (req.p("sex") != null) me.addProperty("sex", "1".equals(req.p("sex")) ? "1" : "0");
                List<String> album = images(req);
                if (!album.isEmpty()) me.add("images", Json.GSON.toJsonTree(album));
                return Json.ok("");
            }
        });
        on("User/UserImgInfo", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                String id = req.p("id");
                JsonObject user = id == null || id.isEmpty() ? me : db.find("users", "id", id);
                if (user == null) return Json.fail("用户不存在");
                JsonObject o = Json.obj("id", s(user, "id"), "name", s(user, "name"), "img", pictures(user),
                        "individuality", s(user, "individuality"), "x", coord(user, "x"), "y", coord(user, "y"),
                        "sex", s(user, "sex"), "age", s(user, "age"), "isFriend", String.valueOf(isFriend(me, user)));
                return Json.ok(o);
            }
        });
        on("User/findFriend", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return noRows(Json.badToken());
                double x1 = num(req.p("x_min")), x2 = num(req.p("x_max")), y1 = num(req.p("y_min")), y2 = num(req.p("y_max"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : db.table("users")) {
                    double x = num(s(u, "x")), y = num(s(u, "y"));
                    if (u == me || x < Math.min(x1, x2) || x > Math.max(x1, x2) || y < Math.min(y1, y2) || y > Math.max(y1, y2)) continue;
                    rows.add(person(u, me));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/like", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return bare(Json.badToken());
                JsonObject post = db.find("posts", "id", req.p("id"));
                if (post == null) return bare(Json.fail("说说不存在"));
                if (liked(post, me)) return Json.reply(201, "已赞过", null);
                db.table("likes").add(Json.obj("post_id", s(post, "id"), "user_id", s(me, "id")));
                post.addProperty("like", String.valueOf(Integer.parseInt(s(post, "like")) + 1));
                return Json.ok(null);
            }
        });
        on("User/say", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return bare(Json.badToken());
                String message = req.p("message") == null ? "" : req.p("message").trim();
                List<String> pics = images(req);
                if (message.isEmpty() && pics.isEmpty()) return bare(Json.fail("请输入内容"));
                String flage = "1".equals(req.p("flage")) ? "1" : "0", goods = "0", stage = "0", shop = "0", pid = "0";
                if (flage.equals("1")) {
                    JsonObject order = db.find("orders", "id", req.p("order_id") != null ? req.p("order_id") : req.p("pay_id"));
                    if (order == null || !s(order, "user_id").equals(s(me, "id"))) return bare(Json.fail("订单不存在"));
                    if ("1".equals(s(order, "is_sun")) || !db.where("posts", "pid", s(order, "id")).isEmpty()) {
                        return bare(Json.fail("该订单已经晒过单了"));
                    }
                    order.addProperty("is_sun", "1");
                    pid = s(order, "id");
                    goods = s(order, "goods_id");
                    stage = s(order, "stage");
                    shop = s(order, "shop_id");
                }
                db.insert("posts", Json.obj("user_id", s(me, "id"), "shuoshuo", message, "time", now(), "like", "0",
                        "flage", flage, "anonymous", "1".equals(req.p("anonymous")) ? "1" : "0",
                        "square", "1".equals(req.p("square")) ? "1" : "0", "images", pics, "goods_id", goods,
                        "stage", stage, "shop_id", shop, "pid", pid, "comment", "0"));
                return Json.ok(null);
            }
        });
        on("User/sayList", new Backend.Action() {
            public Object handle(Req req) {
                final JsonObject me = req.user();
                if (me == null) return noRows(Json.badToken());
                List<String> arr = req.list("arr[]");
                boolean posts = arr.size() < 1 || !"no".equals(arr.get(0)), sunned = arr.size() < 2 || !"no".equals(arr.get(1));
                boolean friends = "1".equals(req.p("square"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : feed()) {
                    if (!(s(p, "flage").equals("1") ? sunned : posts)) continue;
                    JsonObject author = db.find("users", "id", s(p, "user_id"));
                    if (friends ? author == me || isFriend(me, author) : s(p, "square").equals("0")) rows.add(post(p, me));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/squareList", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return noRows(Json.badToken());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : feed()) if (s(p, "square").equals("0")) rows.add(post(p, me));
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/singleTalk", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return noRows(Json.badToken());
                JsonObject user = db.find("users", "id", req.p("id"));
                String flage = "1".equals(req.p("flage")) ? "1" : "0";
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject p : feed()) {
                    if (user == null || !s(p, "user_id").equals(s(user, "id")) || !s(p, "flage").equals(flage)) continue;
                    // someone else sees neither the anonymous posts nor, unless a friend, the friends-only ones
                    if (user == me || s(p, "anonymous").equals("0") && (s(p, "square").equals("0") || isFriend(me, user))) rows.add(post(p, me));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/commentList", new Backend.Action() {
            public Object handle(Req req) {
                if (req.user() == null) return noRows(Json.badToken());
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : db.where("comments", "post_id", String.valueOf(req.p("id")))) {
                    JsonObject u = db.find("users", "id", s(c, "user_id"));
                    rows.add(0, Json.obj("id", s(c, "id"), "user_id", s(c, "user_id"), "username", s(u, "name"),
                            "user_image", avatar(u), "age", s(u, "age"), "sex", s(u, "sex"),
                            "discuss_content", s(c, "content"), "like", s(c, "like"), "time", s(c, "time")));
                }
                return Json.ok(Json.page(rows, req));
            }
        });
        on("User/commentSay", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject post = db.find("posts", "id", req.p("id"));
                if (post == null) return Json.fail("说说不存在");
                if (req.p("message") == null || req.p("message").trim().isEmpty()) return Json.fail("请先输入评论内容");
                db.insert("comments", Json.obj("post_id", s(post, "id"), "user_id", s(me, "id"), "content", req.p("message"),
                        "like", "0", "time", now()));
                post.addProperty("comment", String.valueOf(Integer.parseInt(s(post, "comment")) + 1));
                return Json.ok("");
            }
        });
        on("User/delete_shuoshuo", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject post = db.find("posts", "id", req.p("id"));
                if (post == null) return Json.fail("说说不存在");
                if (!s(post, "user_id").equals(s(me, "id"))) return Json.fail("只能删除自己的说说");
                db.table("posts").remove(post);
                db.table("likes").removeAll(db.where("likes", "post_id", s(post, "id")));
                db.table("comments").removeAll(db.where("comments", "post_id", s(post, "id")));
                JsonObject order = s(post, "flage").equals("1") ? db.find("orders", "id", s(post, "pid")) : null;
                if (order != null) order.addProperty("is_sun", "0");
                return Json.ok("");
            }
        });
        on("User/count", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject user = profile(me);
                user.addProperty("id", s(me, "id"));
                user.addProperty("phone", s(me, "phone"));
                user.addProperty("image", avatar(me));
                return Json.ok(Json.obj("user", user));
            }
        });
        on("User/address", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                if (Double.isNaN(num(req.p("x"))) || Double.isNaN(num(req.p("y")))) return Json.fail("没有位置信息");
                me.addProperty("x", req.p("x"));
                me.addProperty("y", req.p("y"));
                return Json.ok("");
            }
        });
        on("User/addFriend", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject user = db.find("users", "id", req.p("id"));
                if (user == null || user == me) return Json.fail("用户不存在");
                if (isFriend(me, user)) return Json.fail("已经是好友了");
                db.table("friends").add(Json.obj("user_id", s(me, "id"), "friend_id", s(user, "id")));
                db.table("friends").add(Json.obj("user_id", s(user, "id"), "friend_id", s(me, "id")));
                return Json.ok("");
            }
        });
        on("User/deleteFriend", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject user = db.find("users", "id", req.p("id"));
                if (user == null || !isFriend(me, user)) return Json.fail("对方不是您的好友");
                List<JsonObject> gone = new ArrayList<>();
                for (JsonObject f : db.table("friends")) {
                    String a = s(f, "user_id"), b = s(f, "friend_id");
                    if (a.equals(s(me, "id")) && b.equals(s(user, "id")) || a.equals(s(user, "id")) && b.equals(s(me, "id"))) gone.add(f);
                }
                db.table("friends").removeAll(gone);
                return Json.ok("");
            }
        });
    }

    private static Object sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) return Json.fail("手机号格式错误");
        db.sendSmsCode(phone);
        return Json.ok("60");
    }

    /** The profile fields every user reply shares. */
    static JsonObject profile(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"money", "name", "sex", "age", "brithday", "individuality"}) {
            o.addProperty(f, user.has(f) ? user.get(f).getAsString() : "");
        }
        return o;
    }

    /** A field of a row as text ("" when the row or the field is missing). */
    static String s(JsonObject row, String f) {
        return row == null || !row.has(f) || row.get(f).isJsonNull() ? "" : row.get(f).getAsString();
    }

    /** A reply whose data is null: say and like replies are read both as BaseNetBean and as HomePageMerchantBean. */
    private static JsonObject bare(JsonObject reply) {
        reply.add("data", JsonNull.INSTANCE);
        return reply;
    }

    /** An error reply for a list endpoint: its data stays a well formed empty list. */
    static JsonObject noRows(JsonObject reply) {
        reply.add("data", Json.obj("result", new JsonArray()));
        return reply;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static String coord(JsonObject user, String f) {
        return Double.isNaN(num(s(user, f))) ? "0" : s(user, f);
    }

    /** The avatar URL; a user without one gets a picture of their own (the app cannot load ""). */
    static String avatar(JsonObject user) {
        return s(user, "image").isEmpty() ? Files.BASE + "avatar-" + s(user, "id") + ".png" : s(user, "image");
    }

    /** The avatar, then the album pictures set through updata_info image[]. */
    private static JsonArray pictures(JsonObject user) {
        JsonArray a = new JsonArray();
        a.add(avatar(user));
        if (user.has("images")) for (JsonElement e : user.getAsJsonArray("images")) if (!a.contains(e)) a.add(e);
        return a;
    }

    static boolean isFriend(JsonObject me, JsonObject user) {
        if (me == null || user == null) return false;
        for (JsonObject f : db.where("friends", "user_id", s(me, "id"))) if (s(f, "friend_id").equals(s(user, "id"))) return true;
        return false;
    }

    /** A user as AddFriendBean's rows show it. */
    static JsonObject person(JsonObject u, JsonObject me) {
        return Json.obj("id", s(u, "id"), "name", s(u, "name"), "age", s(u, "age"), "sex", s(u, "sex"),
                "individuality", s(u, "individuality"), "x", coord(u, "x"), "y", coord(u, "y"), "image", avatar(u),
                "is_friend", isFriend(me, u) ? 1 : 0);
    }

    /** Picture URLs sent as image[] (URL fields or files) or as one "Image" field (a list or a JSON array). */
    private static List<String> images(Req req) {
        List<String> out = new ArrayList<>(req.list("image[]"));
        out.addAll(req.fileUrls("image[]"));
        String one = req.p("Image");
        if (one != null && one.trim().startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(one).getAsJsonArray()) out.add(e.getAsString());
        } else if (one != null) {
            Collections.addAll(out, one.split(","));
        }
        List<String> clean = new ArrayList<>();
        for (String u : out) if (!u.trim().isEmpty() && !u.trim().equals("null")) clean.add(u.trim());
        return clean;
    }

    /** Every post, newest first. */
    private static List<JsonObject> feed() {
        List<JsonObject> posts = new ArrayList<>(db.table("posts"));
        Collections.reverse(posts);
        Collections.sort(posts, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(s(b, "time")), Long.parseLong(s(a, "time")));
            }
        });
        return posts;
    }

    private static boolean liked(JsonObject post, JsonObject me) {
        for (JsonObject l : db.where("likes", "post_id", s(post, "id"))) if (s(l, "user_id").equals(s(me, "id"))) return true;
        return false;
    }

    /** A post as the feeds show it: every key, goods an object even for a plain post. */
    private static JsonObject post(JsonObject p, JsonObject me) {
        JsonObject u = db.find("users", "id", s(p, "user_id"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "shuoshuo", "user_id", "pid", "time", "like", "shop_id", "goods_id", "flage",
                "stage", "anonymous", "square", "comment"}) {
            o.addProperty(f, s(p, f));
        }
        o.addProperty("is_liked", liked(p, me) ? 1 : 0);
        o.addProperty("username", s(u, "name"));
        o.addProperty("sex", s(u, "sex"));
        o.addProperty("age", s(u, "age"));
        o.addProperty("user_image", avatar(u));
        o.add("say_image", p.has("images") ? p.get("images") : new JsonArray());
        boolean sun = s(p, "flage").equals("1");
        JsonObject g = sun ? db.find("goods", "id", s(p, "goods_id")) : null;
        String image = !sun ? "" : s(g, "goods_image").isEmpty() ? Files.BASE + "goods-" + s(p, "goods_id") + ".png" : s(g, "goods_image");
        o.add("goods", Json.obj("goods_id", sun ? s(p, "goods_id") : "0", "goods_image", image,
                "title", s(g, "title"), "goods_name", s(g, "name")));
        return o;
    }
}
