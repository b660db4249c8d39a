/*
 * Tests sending gifts paid in beans. giftsFromChat opens ChatActivity for a user id and taps the
 * gift button to reach GiftActivity. catalogue waits for the four-gift list, and pick taps a row's
 * send button to open the GiftECshopActivity form. waitForBalance opens the 我的 tab and waits for
 * the balance. The tests cover a successful gift that lowers the balance, a gift costing more
 * beans than the sender has, and a form opened from the home tab with no recipient.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GiftActivityTest extends AppTest {
    /** The gift catalogue, opened from the chat with the user as the contact list opens it. */
    private static GiftActivity giftsFromChat(String partner) throws Exception {
        // The partner's id goes in the userId extra, which carries the recipient on through the
        // gift screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", partner);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        click(chat, R.id.chat_send_gift);
        return next(chat, GiftActivity.class);
    }

    private static RecyclerView catalogue(final GiftActivity gifts) throws Exception {
        final RecyclerView list = (RecyclerView) gifts.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter must hold all four gifts and at least two rows must be laid out,
                // because pick reads child 0 or 1 directly.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() >= 2;
            }
        });
        return list;
    }

    /** Taps 赠送 on the catalogue's row and opens the form. */
    private static GiftECshopActivity pick(GiftActivity gifts, int row) throws Exception {
        catalogue(gifts).getChildAt(row).findViewById(R.id.gift_send).performClick();
        return next(gifts, GiftECshopActivity.class);
    }

    /** The 我的 tab, once it shows the balance User/count gives. */
    private static void waitForBalance(final HomePageActivity home, final String balance) throws Exception {
        click(home, R.id.home_tab_me);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for a logged User/count request means the balance checked is the
                // refreshed one, not the value stored at login.
                return String.valueOf(Backend.log()).contains("User/count") && text(home, R.id.me_money).equals(balance);
            }
        });
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void giftFromChatIsSentAndPaidInBeans() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        GiftActivity gifts = giftsFromChat("u2");
        assertEquals("礼物", text(gifts, R.id.toolbar_title));
        RecyclerView list = catalogue(gifts);
        assertEquals("玫瑰花", ((TextView) list.getChildAt(0).findViewById(R.id.gift_name)).getText().toString());
        assertEquals("￥10", ((TextView) list.getChildAt(0).findViewById(R.id.gift_money)).getText().toString());

        final GiftECshopActivity form = pick(gifts, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The form loads the recipient's name for u2; submitting before it arrives would
                // test an incomplete form.
                return text(form, R.id.findfriend_name).equals("李四");
            }
        });
        ((EditText) form.findViewById(R.id.input_zengyan)).setText("生日快乐");
        assertEquals("提交", text(form, R.id.toolbar_right_text));
        click(form, R.id.toolbar_right_text);
        waitForToast("赠送成功");
        assertTrue(form.isFinishing());
        // The sender logs in with 500 beans and the first gift costs 10, so 500 − 10 leaves 490.
        waitForBalance(home, "金豆豆：490");
    }

    @Test
    public void giftCostingMoreBeansThanIHaveIsRefused() throws Exception {
        HomePageActivity home = logIn("13800000003", "secret3");
        // The gift in row 1 costs 50 beans: this sender holds 20 and the toast reports 30 missing,
        // 20 + 30. The refused gift leaves the balance at 20.
        GiftECshopActivity form = pick(giftsFromChat("u1"), 1);
        click(form, R.id.toolbar_right_text);
        waitForToast("金豆豆不足，还差30金豆豆");
        assertFalse(form.isFinishing());
        waitForBalance(home, "金豆豆：20");
    }

    @Test
    public void giftFromTheHomeTabHasNoRecipient() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        // Opening gifts from the home tab passes no recipient, so submitting must be refused and
        // the form must stay open.
        click(home, R.id.radio3);
        GiftECshopActivity form = pick(next(home, GiftActivity.class), 0);
        click(form, R.id.toolbar_right_text);
        waitForToast("请先选择接收礼物的用户");
        assertFalse(form.isFinishing());
    }
}
