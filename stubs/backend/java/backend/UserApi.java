/* Backend stand-in (see Backend): the User controller. */
package backend;

import com.google.gson.JsonObject;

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
}
