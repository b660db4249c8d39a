/*
 * Robolectric tests of the 晒单 screen, which is reached from the 已消费 tab of 我的奖品. The tests check
 * four things: posting marks the order as shown off and adds it to the circle feed, a second post
 * of the same order is refused, a post sent again after a failure carries its picture once, and
 * filled picture tiles start no picker. Screens are opened and pictures are picked with helpers
 * from MyPrizeActivityTest and PingjiaActivityTest. Each step is followed by one of AppTest's
 * waits before anything is checked.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.Faults;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.openMyPrizes;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.text;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static com.bralarel.robnewgrain.ui.activity.PingjiaActivityTest.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ShaiDanActivityTest extends AppTest {
    @Test
    public void showOffMarksOrderAndAppearsInCircle() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        ActivityController<MyPrizeActivity> controller = openMyPrizes(home);
        MyPrizeActivity prizes = controller.get();
        text(prizes, "已消费").performClick();
        waitForText(prizes, "晒单");
        text(prizes, "晒单").performClick();
        ShaiDanActivity shaiDan = next(prizes, ShaiDanActivity.class);
        assertNotNull(text(shaiDan, "精品咖啡套餐"));

        ((EditText) shaiDan.findViewById(R.id.input_message)).setText("晒一下我的咖啡");
        pickPicture(shaiDan);
        text(shaiDan, "发布晒单").performClick();
        waitForFinish(shaiDan);
        // a second show-off of the same order is refused, and reported as a failure
        final String[] answer = new String[1];
        // Calls the network helper directly, with the goods id taken from the screen's own intent,
        // so the request names the order that was just posted. Each callback writes into a
        // one-element array, because the anonymous class can only capture final locals.
        new MeFragmentHelper().sendNOPictureShaiDan(home, "再晒一次", shaiDan.getIntent().getStringExtra("goodsId"), new NetCallback() {
            public void callbackData(Object object) {
                answer[0] = "shown";
            }

            public void falseCallback() {
                answer[0] = "refused";
            }
        });
        // Polls until either callback has run, so the assertion below sees a definite answer.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
        assertEquals("refused", answer[0]);

        // Pausing and resuming the prizes screen makes it reload, so its list now shows 已晒单 and no
        // longer offers a 晒单 button.
        controller.pause().resume();
        waitForText(prizes, "已晒单");
        assertNull(text(prizes, "晒单"));
        // On the circle tab, the post must show its words and the goods name it was made for.
        click(home, R.id.home_tab_circle);
        waitForText(home, "晒一下我的咖啡");
        assertNotNull(text(home, "精品咖啡套餐"));
    }

    /** From 我的奖品's 已消费 tab, the 晒单 of the consumed order. */
    private static ShaiDanActivity openShaiDan() throws Exception {
        MyPrizeActivity prizes = openMyPrizes(logIn("13800000001", "secret1")).get();
        text(prizes, "已消费").performClick();
        waitForText(prizes, "晒单");
        text(prizes, "晒单").performClick();
        return next(prizes, ShaiDanActivity.class);
    }

    /** The picture URLs the last show-off post carried. */
    private static String[] postedPictures() {
        // Takes the text between "image[]=[" and the next "]" in the last User/say request, then
        // splits it on ", ". For example, "…image[]=[a.png, b.png]…" gives two URLs.
        return lastRequest("User/say").replaceAll(".*image\\[\\]=\\[([^\\]]*)\\].*", "$1").split(", ");
    }

    @Test
    public void postSentAgainAfterAFailureCarriesItsPictureOnce() throws Exception {
        ShaiDanActivity shaiDan = openShaiDan();
        ((EditText) shaiDan.findViewById(R.id.input_message)).setText("晒一下我的咖啡");
        pickPicture(shaiDan);
        // User/say fails until it is healed. The heal sits in finally, so the fault cannot outlast
        // this test. The wait makes sure the failing request was actually sent before the backend
        // is healed.
        Faults.fail("User/say");
        try {
            text(shaiDan, "发布晒单").performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return lastRequest("User/say") != null;
                }
            });
        } finally {
            Faults.heal("User/say");
        }
        // The second tap sends the same post again. It must still carry exactly one picture URL.
        text(shaiDan, "发布晒单").performClick();
        waitForFinish(shaiDan);
        assertEquals(1, postedPictures().length);
    }

    @Test
    public void filledTilesOpenNoPicker() throws Exception {
        ShaiDanActivity shaiDan = openShaiDan();
        // Six picks fill six tiles, which the gallery count then confirms.
        for (int i = 0; i < 6; i++) pickPicture(shaiDan);
        LinearLayout gallery = (LinearLayout) shaiDan.findViewById(R.id.circle_gallery);
        assertEquals(6, gallery.getChildCount());
        // Drains every activity started so far, so that the final check only sees what the two
        // taps below start.
        while (shadowOf(shaiDan).getNextStartedActivityForResult() != null) {
            // the screens started so far
        }
        // Taps the last and the first filled tile. Neither tap may start a picker.
        gallery.getChildAt(5).findViewById(R.id.circle_item_iv).performClick();
        gallery.getChildAt(0).findViewById(R.id.circle_item_iv).performClick();
        assertNull(shadowOf(shaiDan).getNextStartedActivityForResult());
    }
}
