/*
 * Tests of the screen that tops up or withdraws 金豆, opened from the 我的 tab. A top-up goes through
 * ChongzhiActivity to PayDemoActivity, which answers unpaid and leaves the balance at 500 beans. A
 * withdrawal deducts its amount, a withdrawal over the balance is refused, and the stored balance
 * is stated when the profile request fails. withdraw reads the balance line from the dialog and,
 * when given beans, fills in and submits the form.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.ChongzhiActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChongzhiorTixianActivityTest extends AppTest {
    /** From the 我的 tab's 充值/提现 entry, once the screen has its balance. */
    private static ChongzhiorTixianActivity open(HomePageActivity home) throws Exception {
        click(home, R.id.me_chongzhi);
        ChongzhiorTixianActivity screen = next(home, ChongzhiorTixianActivity.class);
        // Waits for the network so the balance request is answered before the dialog is read.
        waitForNetwork();
        return screen;
    }

    private static HomePageActivity meTab() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        return home;
    }

    /** Opens the withdrawal dialog, checks the balance it states and asks for the beans. */
    private static void withdraw(ChongzhiorTixianActivity screen, String balance, String beans) {
        click(screen, R.id.tixian);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The asserted texts show 10 beans per yuan, for example 500 beans = ￥50.0.
        assertEquals(balance, ((TextView) dialog.findViewById(R.id.dialog_shuoming)).getText().toString());
        // With null beans the helper only checks the stated balance and leaves the dialog open.
        if (beans == null) return;
        ((EditText) dialog.findViewById(R.id.dialog_zhanghao)).setText("zhangsan@example.com");
        ((EditText) dialog.findViewById(R.id.dialog_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.dialog_money)).setText(beans);
        dialog.findViewById(R.id.dialog_sure).performClick();
    }

    @Test
    public void topUpGoesToAlipayWhichAnswersUnpaid() throws Exception {
        HomePageActivity home = meTab();
        ChongzhiorTixianActivity screen = open(home);
        // The toolbar's top of 0 shows the screen starts at the top edge.
        assertEquals(0, screen.findViewById(R.id.toolbar).getTop());
        click(screen, R.id.chongzhi);
        // Tapping 充值 finishes this screen while it starts the top-up screen.
        assertTrue(screen.isFinishing());
        // a phone used by touch opens its screens in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ChongzhiActivity topUp = next(screen, ChongzhiActivity.class);
        // 50元, then a finger's tap on the other-amount field and 35 typed in it
        click(topUp, R.id.payment_two_bt);
        EditText other = (EditText) topUp.findViewById(R.id.payment_fives_bt);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap. Idling the looper runs what
        // the tap posted before the text is typed.
        other.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        other.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        other.setText("35");
        click(topUp, R.id.payment_sure_bt);
        Intent intent = started(topUp);
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals("35", intent.getStringExtra("price"));
        PayDemoActivity alipay = Robolectric.buildActivity(PayDemoActivity.class, intent).setup().get();
        waitForToast("支付失败");
        waitForFinish(alipay);
        // The backend log records a 35-yuan order that was never paid.
        assertTrue(Backend.log().toString().contains("35 yuan, 金豆充值 (never paid)"));
        // Reopening shows the balance unchanged at 500 beans after the unpaid top-up.
        withdraw(open(home), "您当前的金豆豆为500个,即￥50.0", null);
    }

    @Test
    public void withdrawalDeductsTheBalance() throws Exception {
        HomePageActivity home = meTab();
        withdraw(open(home), "您当前的金豆豆为500个,即￥50.0", "200");
        waitForToast("后台正在处理中...!");
        // 500 − 200 = 300 beans, stated as ￥30.0.
        withdraw(open(home), "您当前的金豆豆为300个,即￥30.0", null);
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() throws Exception {
        HomePageActivity home = meTab();
        withdraw(open(home), "您当前的金豆豆为500个,即￥50.0", "600");
        // 600 beans exceed the 500 held, so the request is refused and the balance stays at 500.
        waitForToast("余额不足，当前500金豆");
        withdraw(open(home), "您当前的金豆豆为500个,即￥50.0", null);
    }

    @Test
    public void withdrawalBeforeTheProfileAnswersStatesTheStoredBalance() throws Exception {
        HomePageActivity home = meTab();
        // Waits for the home screen's first loads to finish, then makes User/count fail, so the
        // dialog must state the balance stored earlier, 500.
        waitForNetwork();
        Faults.fail("User/count");
        try {
            withdraw(open(home), "您当前的金豆豆为500个,即￥50.0", null);
        } finally {
            Faults.heal("User/count");
        }
    }
}
