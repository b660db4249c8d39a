/*
 * Checks the sent and received gift lists opened from the 我的 tab. A sent gift's row shows its
 * recipient, message and price, and tapping it opens giftPrizeActivity with the same details. A
 * received gift that was already exchanged has no exchange button and opens the same detail
 * screen. A second test compares item counts before and after a pull, so a refresh must replace
 * the sent list rather than append to it.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;


import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.find;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.row;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.text;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SendGiftActivityTest extends AppTest {
    @Test
    public void sentAndReceivedGiftsListAndOpenTheirDetail() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_send_gift);
        SendGiftActivity sent = next(home, SendGiftActivity.class);
        waitForText(sent, "玫瑰花");
        View gift = row(sent, "玫瑰花");
        assertNotNull(find(gift, "接受者:李四"));
        assertNotNull(find(gift, "赠言:送你一枝花"));
        assertNotNull(find(gift, "10金豆豆"));
        // Tapping the row itself, not a button inside it, opens the detail screen.
        gift.performClick();
        giftPrizeActivity detail = next(sent, giftPrizeActivity.class);
        assertNotNull(text(detail, "玫瑰花"));
        assertNotNull(text(detail, "10金豆豆"));
        assertNotNull(text(detail, "李四"));
        assertNotNull(text(detail, "赠言：送你一枝花"));

        // a gift received and already exchanged has no exchange button
        click(home, R.id.me_receive_gift);
        ReceiveGiftActivity received = next(home, ReceiveGiftActivity.class);
        waitForText(received, "巧克力");
        View chocolate = row(received, "巧克力");
        assertNotNull(find(chocolate, "赠送者:王五"));
        assertNull(find(chocolate, "兑换金豆豆"));
        chocolate.performClick();
        assertNotNull(text(next(received, giftPrizeActivity.class), "王五"));
    }

    @Test
    public void pullingToRefreshShowsEachGiftOnce() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_send_gift);
        SendGiftActivity sent = next(home, SendGiftActivity.class);
        waitForText(sent, "玫瑰花");
        RecyclerView list = (RecyclerView) sent.findViewById(R.id.recyclerview);
        // Counted after the first load; an equal count after the pull shows that no gift was added
        // twice.
        int gifts = list.getAdapter().getItemCount();
        pull(sent.findViewById(R.id.swipe_container));
        waitForNetwork();
        assertEquals(gifts, list.getAdapter().getItemCount());
    }
}
