/*
 * Checks that exchanging a received gift credits its price only once. The exchange is first made
 * in the UI, which removes the button and raises the balance shown on the 我的 tab. A second
 * exchange is then sent straight through MeFragmentHelper; it is refused and leaves the balance
 * unchanged. The row, find and waitForText helpers are shared from MyPrizeActivityTest.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.PeopleBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.find;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.row;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ReceiveGiftActivityTest extends AppTest {
    @Test
    public void exchangingAReceivedGiftCreditsItsPriceOnce() throws Exception {
        final HomePageActivity home = logIn("13800000002", "secret2");
        click(home, R.id.home_tab_me);
        waitForText(home, "金豆豆：0");
        click(home, R.id.me_receive_gift);
        ReceiveGiftActivity received = next(home, ReceiveGiftActivity.class);
        waitForText(received, "玫瑰花");
        View gift = row(received, "玫瑰花");
        assertNotNull(find(gift, "赠送者:张三"));
        find(gift, "兑换金豆豆").performClick();
        waitForToast("兑换成功");
        assertNull(find(gift, "兑换金豆豆"));

        // the balance on 我的 has the gift's price
        click(home, R.id.home_tab_home);
        click(home, R.id.home_tab_me);
        waitForText(home, "金豆豆：10");

        // a second exchange of the same gift is refused and credits nothing
        final Object[] replies = new Object[2];
        // The second exchange is called directly with gift id r1 because its button is gone. The
        // balance query runs inside the first callback, so it sees the state after the refusal.
        // Both failure callbacks are empty, so if either call fails replies[1] stays null and the
        // wait below never succeeds.
        MeFragmentHelper.doDuihuanGift(received, "r1", new NetCallback() {
            public void callbackData(Object object) {
                replies[0] = object;
                MeFragmentHelper.myInfoGoodsAndGift(home, new NetCallback() {
                    public void callbackData(Object object) {
                        replies[1] = object;
                    }

                    public void falseCallback() {
                    }
                });
            }

            public void falseCallback() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return replies[1] != null;
            }
        });
        // A refusal shows as a code other than 200 with a message, and the balance stays at 10,
        // meaning the price was credited once.
        assertNotEquals("200", ((BaseNetBean) replies[0]).getCode());
        assertEquals("这份礼物已经兑换过了", ((BaseNetBean) replies[0]).getMessage());
        assertEquals("10", ((PeopleBean) replies[1]).getData().getUser().getMoney());
        // A new screen loads the list again, so the missing button shows the exchanged state was
        // stored and not just hidden.
        click(home, R.id.me_receive_gift);
        ReceiveGiftActivity again = next(home, ReceiveGiftActivity.class);
        waitForText(again, "玫瑰花");
        assertNull(find(row(again, "玫瑰花"), "兑换金豆豆"));
    }
}
