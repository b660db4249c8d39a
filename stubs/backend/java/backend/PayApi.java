/* Backend stand-in (see Backend): Pay (the gold-bean balance: 1 yuan = 10 beans) and Alipay. Alipay is a billing
 * stand-in that never takes money: it hands out an order string for the client's PayTask, credits nothing and
 * creates no order (no payment notification ever arrives); withdrawal only books the request. */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;

import static backend.Backend.db;
import static backend.Backend.on;
import static backend.GoodsApi.num;
import static backend.UserApi.now;
import static backend.UserApi.s;

final class PayApi {
    static void register() {
        // pay_type, price, goods_id, portion and, for shares of a round, stage
        on("Pay/batchbalancePay", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                JsonObject g = db.find("goods", "id", req.p("goods_id"));
                if (g == null) return Json.fail("商品不存在");
                BigDecimal price = amount(req.p("price"));
                int portion;
                try {
                    portion = Integer.parseInt(req.p("portion").trim());
                } catch (Exception e) {
                    portion = 0;
                }
                if (price == null || portion <= 0) return Json.fail("购买数量或金额有误");
                String stage = req.p("stage");
                boolean shares = stage != null && !stage.isEmpty() && !stage.equals("0") && !stage.equals("null");
                JsonObject r = shares ? ActiveApi.round(s(g, "id"), stage) : null;
                if (shares) {
                    if (r == null || "3".equals(s(r, "active_status"))) return Json.fail("本期活动已结束");
                    int left = Integer.parseInt(num(s(r, "need_people"))) - Integer.parseInt(num(s(r, "grab_people")));
                    if (portion > left) return Json.fail("本期只剩" + left + "份");
                }
                long cost = price.multiply(BigDecimal.valueOf(portion * 10L)).setScale(0, RoundingMode.HALF_UP).longValue();
                long money = Long.parseLong(num(s(me, "money")));
                if (money < cost) return Json.fail("余额不足，需要" + cost + "金豆，当前" + money + "金豆");
                me.addProperty("money", String.valueOf(money - cost));
                String payType = req.p("pay_type") == null ? "1" : req.p("pay_type");
                if (!shares) {
                    GoodsApi.newOrder(s(me, "id"), g, "0", String.valueOf(portion), price.toPlainString(), payType);
                    return Json.reply(200, "购买成功", String.valueOf(money - cost));
                }
                db.insert("shares", Json.obj("user_id", s(me, "id"), "goods_id", s(g, "id"), "stage", s(r, "stage"),
                        "portion", String.valueOf(portion), "price", price.toPlainString(), "pay_type", payType, "time", now()));
                int grab = Integer.parseInt(num(s(r, "grab_people"))) + portion;
                r.addProperty("grab_people", String.valueOf(grab));
                if (grab >= Integer.parseInt(num(s(r, "need_people")))) ActiveApi.draw(r);
                return Json.reply(200, "购买成功", String.valueOf(money - cost));
            }
        });
        on("Alipay/Rsa", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                BigDecimal price = amount(req.p("price"));
                if (price == null) return Json.fail("金额有误");
                return Json.ok(order(me, price, "金豆充值", ""));
            }
        });
        on("Alipay/buy", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                BigDecimal price = amount(req.p("price"));
                if (price == null) return Json.fail("金额有误");
                int number = Math.max(1, Integer.parseInt(num(req.p("number"))));
                String name = req.p("name") == null || req.p("name").isEmpty() ? "商品" + req.p("goods_id") : req.p("name");
                return Json.ok(order(me, price.multiply(BigDecimal.valueOf(number)), name,
                        "goods_id=" + req.p("goods_id") + ";stage=" + (req.p("stage") == null ? "0" : req.p("stage")) + ";number=" + number));
            }
        });
        on("Alipay/withdrawal", new Backend.Action() {
            public Object handle(Req req) {
                JsonObject me = req.user();
                if (me == null) return Json.badToken();
                String name = req.p("name") == null ? "" : req.p("name").trim(), account = req.p("account") == null ? "" : req.p("account").trim();
                if (name.isEmpty() || account.isEmpty()) return Json.fail("请填写支付宝账号和姓名");
                long beans;
                try {
                    beans = Long.parseLong(req.p("money").trim());
                } catch (Exception e) {
                    beans = 0;
                }
                if (beans <= 0) return Json.fail("提现金额有误");
                long money = Long.parseLong(num(s(me, "money")));
                if (money < beans) return Json.fail("余额不足，当前" + money + "金豆");
                me.addProperty("money", String.valueOf(money - beans));
                db.insert("withdrawals", Json.obj("user_id", s(me, "id"), "name", name, "account", account,
                        "money", String.valueOf(beans), "status", "0", "time", now()));
                return Json.reply(200, "提现申请已提交", String.valueOf(money - beans));
            }
        });
    }

    /** A positive amount of yuan, or null. */
    private static BigDecimal amount(String v) {
        try {
            BigDecimal a = new BigDecimal(v.trim());
            return a.signum() > 0 ? a : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The order string PayTask takes (opaque to the app; nothing is booked). */
    private static String order(JsonObject me, BigDecimal total, String subject, String passback) {
        String no = "SI" + now() + Db.random(6);
        Backend.log("Alipay order " + no + " for " + s(me, "id") + ": " + total.toPlainString() + " yuan, " + subject + " (never paid)");
        return "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + no
                + "&total_amount=" + total.setScale(2, RoundingMode.HALF_UP).toPlainString()
                + "&subject=" + enc(subject) + "&body=" + enc(s(me, "id")) + "&passback_params=" + enc(passback) + "&timestamp=" + now();
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }
}
