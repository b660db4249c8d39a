/*
 * Tests the grabbed-prizes list. It checks the rows for drawn rounds won by the user or by someone
 * else and for rounds still open, and the invite and buy buttons with the extras they pass on.
 * twelveMoreRounds copies seeded backend rows so the list spans two pages. The paging tests make
 * Goods/MyAward fail and check that a failed page is asked for again on the next scroll, and that
 * a pull during a page load loses no row. The h1600dp qualifier gives every test a tall screen.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Rows;
import backend.Faults;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.find;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.row;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")
public class SeizePrizeActivityTest extends AppTest {
    @Test
    public void grabbedPrizesShowDrawnAndOpenRoundsWithInviteAndBuyMore() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_seize_prize);
        SeizePrizeActivity seize = next(home, SeizePrizeActivity.class);
        waitForText(seize, "[第1期]铜锅涮肉双人餐");

        // drawn, won by me: the winner and the share quota, and an invite to share it
        View won = row(seize, "[第1期]铜锅涮肉双人餐");
        assertNotNull(find(won, "中奖者:张三"));
        assertNotNull(find(won, "消费人数：0/3人"));
        find(won, "邀请蹭奖").performClick();
        Intent invite = started(seize);
        assertEquals(YaojiangActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("g1", invite.getStringExtra("goods_id"));
        assertEquals("1", invite.getStringExtra("stage"));
        // drawn, won by someone else: no invite
        View lost = row(seize, "[第1期]KTV欢唱3小时");
        assertNotNull(find(lost, "中奖者:李四"));
        assertNull(find(lost, "邀请蹭奖"));

        // still open: places left, and buying more shares goes to payment
        View open = row(seize, "[第1期]电影双人票");
        assertNotNull(find(open, "剩余：8人"));
        assertNotNull(row(seize, "[第2期]KTV欢唱3小时"));
        // Buying asks for a share count in a dialog; the typed 2 is passed on as the number extra
        // along with the round's id and stage.
        find(open, "抢购").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_number)).setText("2");
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent pay = started(seize);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("g4", pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("stage"));
        assertEquals("2", pay.getStringExtra("number"));
    }

    /** Gives the first user shares in twelve more rounds of the film tickets, stages 2 to 13, older than the seeded ones: 16 rows. */
    private static void twelveMoreRounds() throws Exception {
        // Each pass copies round r5 and share sh1 under new ids and a new stage. The time string
        // grows with the stage: stage 2 gives 1790000012 and stage 13 gives 1790000023.
        for (int stage = 2; stage <= 13; stage++) {
            Rows.copy("rounds", "r5", "id", "rx" + stage, "stage", "" + stage);
            Rows.copy("shares", "sh1", "id", "shx" + stage, "goods_id", "g4", "stage", "" + stage, "time", "17900000" + (10 + stage));
        }
    }

    @Test
    public void failedPagesLeaveNoLoadingRowAndAreAskedForAgain() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        twelveMoreRounds();
        click(home, R.id.home_tab_me);
        click(home, R.id.me_seize_prize);
        // Switched on before next() opens the screen, so its very first page request fails.
        Faults.fail("Goods/MyAward");
        final SeizePrizeActivity seize;
        final RecyclerView list;
        try {
            seize = next(home, SeizePrizeActivity.class);
            list = (RecyclerView) seize.findViewById(R.id.recyclerview);
            final SwipeRefreshLayout spinner = (SwipeRefreshLayout) seize.findViewById(R.id.swipe_container);
            // the first page fails: the empty row, no spinner
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return !spinner.isRefreshing() && MyPrizeActivityTest.text(seize, "暂无数据") != null;
                }
            });
            Faults.heal("Goods/MyAward");
            // After healing, a pull loads page 1 again. The stage-3 row is the one awaited because
            // the stage-2 row only comes with page 2.
            pull(seize.findViewById(R.id.swipe_container));
            waitForText(seize, "[第3期]电影双人票");
            waitForNetwork();
            // page 2 fails while the network is down
            Faults.fail("Goods/MyAward");
            // Scrolling to the end while the request fails makes page 2 fail.
            scrollToEnd(list);
            waitForNetwork();
        } finally {
            Faults.heal("Goods/MyAward");
        }
        // and comes when the list is scrolled again
        scrollToEnd(list);
        waitForText(seize, "[第2期]电影双人票");
        assertEquals(16, list.getAdapter().getItemCount());
        assertPageTwoWasTheLast();
    }

    @Test
    public void pullToRefreshWhileTheNextPageLoadsKeepsEveryRow() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        twelveMoreRounds();
        click(home, R.id.home_tab_me);
        click(home, R.id.me_seize_prize);
        SeizePrizeActivity seize = next(home, SeizePrizeActivity.class);
        waitForText(seize, "[第3期]电影双人票");
        waitForNetwork();
        RecyclerView list = (RecyclerView) seize.findViewById(R.id.recyclerview);
        // the end of page 1 asks for page 2, and a pull comes before it answers
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        pull(seize.findViewById(R.id.swipe_container));
        waitForNetwork();
        scrollToEnd(list);
        waitForText(seize, "[第2期]电影双人票");
        waitForNetwork();
        // 16 rows means none was lost or doubled, and the stage-3 row from page 1 survived the
        // refresh.
        assertEquals(16, list.getAdapter().getItemCount());
        assertNotNull(MyPrizeActivityTest.text(seize, "[第3期]电影双人票"));
    }

    /** Drags the list up a little and back to its end, as a finger does. */
    private static void scrollToEnd(RecyclerView list) {
        // The small upward scroll makes the downward one a fresh movement even when the list
        // already sits at its end; the idle then runs what the scroll posted to the main looper.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
