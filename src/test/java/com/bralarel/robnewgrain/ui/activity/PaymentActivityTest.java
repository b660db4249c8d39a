/*
 * Covers the payment screen for goods paid from the bean balance, the quantity dialog that leads
 * to it, a refused short balance, and the alternative payment option that ends unpaid. buyGoods
 * builds the screen with the extras a goods row's buy button passes, and balanceShown polls its
 * balance text. Opening a fresh screen after a purchase is how the tests read the balance the
 * server now holds. json fetches a server answer directly to check a round's state.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.ui.activity.zhifubao.PayDemoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PaymentActivityTest extends AppTest {
    /** The payment screen as the goods list's buy button opens it (bugTpye "0"). */
    private static PaymentActivity buyGoods(Activity from, String id, String name, String price) {
        // The image URL is built from the id: for id g1 it ends in goods-g1.png.
        Intent intent = new Intent(from, PaymentActivity.class)
                .putExtra("name", name).putExtra("title", "null").putExtra("price", price)
                .putExtra("imageUrl", "http://www.server.example/files/goods-" + id + ".png")
                .putExtra("id", id).putExtra("bugTpye", "0");
        // setup() takes the activity through create, start and resume, so its views can be read at
        // once.
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    /** Waits until the screen shows the balance the server gave it. */
    private static void balanceShown(final PaymentActivity pay, final String beans) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The text must match exactly, including the ".0" of the balance, e.g.
                // "当前金豆豆：500.0".
                return ((TextView) pay.findViewById(R.id.myset_land_paseword_t)).getText().toString().equals("当前金豆豆：" + beans);
            }
        });
    }

    /** What the stand-in answers to a later request. */
    static JSONObject json(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \\A delimiter makes Scanner return the whole stream as one token, which is
            // parsed as one JSON object. The try block closes the stream.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void goodsArePaidFromTheBalance() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        PaymentActivity pay = buyGoods(home, "g1", "铜锅涮肉双人餐", "19");
        // 19 yuan shows as 190 beans, ten beans per yuan.
        assertEquals("￥19.0=190.0金豆豆", ((TextView) pay.findViewById(R.id.marchant_content_money)).getText().toString());
        balanceShown(pay, "500.0");
        click(pay, R.id.payment_bug_tv);
        waitForToast("购买成功");
        waitForFinish(pay);
        // After paying 190 beans, a new screen must show 500 − 190 = 310.
        balanceShown(buyGoods(home, "g1", "铜锅涮肉双人餐", "19"), "310.0");
    }

    @Test
    public void sharesChosenInTheQuantityDialogArePaidFromTheBalance() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        DialogUtils.bugCommeCommotiy(home, "铜锅涮肉双人餐", "鲜切羊肉+锅底+小料", "19",
                "http://www.server.example/files/goods-g1.png", "g1", "2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_number)).setText("3");
        // The dialog closes on confirm and opens PaymentActivity for the 3 typed shares.
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        PaymentActivity pay = next(home, PaymentActivity.class);
        // Three shares come to ￥3.0, i.e. 30 beans, so the balance afterwards is 500 − 30 = 470.
        assertEquals("￥3.0=30.0金豆豆", ((TextView) pay.findViewById(R.id.marchant_content_money)).getText().toString());
        click(pay, R.id.payment_bug_tv);
        waitForToast("购买成功");
        waitForFinish(pay);
        balanceShown(buyGoods(home, "g1", "铜锅涮肉双人餐", "19"), "470.0");
        // The token stored under Login authenticates this direct request for stage 2 of g1. Its
        // grab_people must read 6 after the purchase.
        JSONObject round = json("http://www.app-server.example/Home/Active/indexInfo?token=" + pref("Login", "token") + "&id=g1&stage=2");
        assertEquals("6", round.getJSONObject("data").getString("grab_people"));
    }

    @Test
    public void shortBalanceIsRefusedWithTheServersMessage() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        PaymentActivity pay = buyGoods(home, "g5", "烤鸭全家福", "128");
        balanceShown(pay, "500.0");
        click(pay, R.id.payment_bug_tv);
        // 128 yuan is 1280 beans, above the 500 held, so the server's refusal text is shown as a
        // toast.
        waitForToast("余额不足，需要1280金豆，当前500金豆");
        assertFalse(pay.isFinishing());
        // The screen stays open and a new one still shows 500, so nothing was taken.
        balanceShown(buyGoods(home, "g5", "烤鸭全家福", "128"), "500.0");
    }

    @Test
    public void alipayAnswersUnpaidAndNothingIsCharged() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        PaymentActivity pay = buyGoods(home, "g1", "铜锅涮肉双人餐", "19");
        click(pay, R.id.myset_weixin_);
        // With this option chosen, the buy button opens PayDemoActivity instead of paying from the
        // balance.
        click(pay, R.id.payment_bug_tv);
        PayDemoActivity alipay = next(pay, PayDemoActivity.class);
        waitForToast("支付失败");
        waitForFinish(alipay);
        // The backend log records the order as never paid, and the balance check below confirms no
        // beans were taken.
        assertTrue(Backend.log().toString().contains("19 yuan, 铜锅涮肉双人餐 (never paid)"));
        balanceShown(buyGoods(home, "g1", "铜锅涮肉双人餐", "19"), "500.0");
    }
}
