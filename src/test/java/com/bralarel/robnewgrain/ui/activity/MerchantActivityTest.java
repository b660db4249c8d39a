/*
 * Drives the merchant list, reached from the home tab, against the backend. It checks the shop
 * rows shown, the Shop/index requests that the filter menu and paging send, and how the screen
 * recovers from failed loads. Each test opens the screen through openMerchants, then polls with
 * waitForShops until the rows match before acting, because answers arrive asynchronously. The menu
 * and list helpers look their views up again on each call, so polling sees rebuilt rows. Faults
 * switched on with Faults.fail are healed in a finally block, so a failed assertion cannot leave
 * the action failing.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.pullAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantActivityTest extends AppTest {
    /**
     * Shop names read from each row's collect_issecc text. The order in which they appear in
     * waitForShops calls is what each test asserts about sorting and filtering.
     */
    private static final String NEAR = "老北京涮肉馆", KTV = "星光KTV", DUCK = "全聚德烤鸭（前门店）", BUND = "外滩游乐中心";

    /** Logs in, waits for HomePageActivity to send the fix and opens 商家 from the home tab. */
    private static MerchantActivity openMerchants() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        // Waiting for a User/address request before tapping makes sure the position has been sent,
        // so the list opened next does not race that update.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lastRequest("User/address") != null;
            }
        });
        click(home, R.id.radio1);
        return next(home, MerchantActivity.class);
    }

    private static DropDownMenu menu(MerchantActivity merchants) {
        return (DropDownMenu) merchants.findViewById(R.id.dropDownMenu);
    }

    private static RecyclerView list(MerchantActivity merchants) {
        // The RecyclerView is searched from the DropDownMenu, not from the activity.
        return (RecyclerView) menu(merchants).findViewById(R.id.recyclerview);
    }

    /** Waits until the list starts with these shops and has as many rows (count < 0: any number). */
    private static void waitForShops(final MerchantActivity merchants, final int count, final String... first) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> rows = rowTexts(list(merchants), R.id.collect_issecc);
                // Example: count 15 with first = NEAR passes only when exactly 15 rows exist and
                // row 0 is NEAR. The size check against first.length comes before subList, so a
                // list still loading fails the poll instead of throwing.
                return (count < 0 || rows.size() == count) && rows.size() >= first.length
                        && rows.subList(0, first.length).equals(Arrays.asList(first));
            }
        });
    }

    /** Picks the entry of the menu's tab and checks that the menu has closed. */
    private static void choose(MerchantActivity merchants, int tab, int entry) {
        DropDownMenu menu = menu(merchants);
        choose(menu, tab, entry);
        // A null shown list means the drop-down panel has closed again after the pick.
        assertTrue(shownList(menu) == null);
    }

    @Test
    public void shopsNearestFirstOpenAShopAndMyFavourites() throws Exception {
        // the account's stored position is 39.908,116.397: the phone's own goes to the server
        locateAt(39.915, 116.408);
        MerchantActivity merchants = openMerchants();
        assertEquals("商家", ((TextView) merchants.findViewById(R.id.toolbar_title)).getText().toString());
        // With the device at 39.915,116.408, nearest first puts KTV ahead of NEAR, DUCK and BUND,
        // and page one holds 15 rows.
        waitForShops(merchants, 15, KTV, NEAR, DUCK, BUND);
        RecyclerView list = list(merchants);
        assertEquals("171m", ((TextView) list.getChildAt(0).findViewById(R.id.collect_location)).getText().toString());
        assertEquals("北京市东城区王府井大街88号", ((TextView) list.getChildAt(0).findViewById(R.id.collect_address)).getText().toString());
        // five small stars
        assertTrue(list.getChildAt(0).findViewById(R.id.collect_level).getWidth() < list.getWidth() / 2);

        list.getChildAt(1).performClick();
        // After the sort above, row 1 is NEAR, and its click must pass s1 as the MerchantID extra.
        assertEquals("s1", next(merchants, MerchantDetailsActivity.class).getIntent().getStringExtra("MerchantID"));
        // On this screen the toolbar's right image leads to MyCollectActivity.
        click(merchants, R.id.toolbar_right_image);
        next(merchants, MyCollectActivity.class);
    }

    @Test
    public void filtersReachTheServerAndNarrowTheList() throws Exception {
        MerchantActivity merchants = openMerchants();
        // This test sets no device position with locateAt, and NEAR comes first.
        waitForShops(merchants, 15, NEAR);

        choose(merchants, 0, 2);
        waitForShops(merchants, 2, KTV, BUND);
        // Tab 0 entry 2 is sent as type=[2]. No distance has been picked yet, so no x_min bound
        // goes with it.
        assertTrue(lastRequest("Shop/index").contains("type=[2]"));
        assertFalse(lastRequest("Shop/index").contains("x_min"));

        // within 2 km of the stored fix: the box goes with is_all=1
        choose(merchants, 1, 2);
        // Only KTV lies inside the 2 km box.
        waitForShops(merchants, 1, KTV);
        assertTrue(lastRequest("Shop/index").contains("is_all=[1]"));
        // The expected bounds match 2 km at 111 km per degree around 39.908,116.397. So y_max =
        // 39.908 + 2/111 ≈ 39.92602, and x_min = 116.397 − (2/111)/cos(39.908°) ≈ 116.397 −
        // 0.023489 = 116.37351.
        assertTrue(lastRequest("Shop/index").contains("x_min=[116.37351076574122]"));
        assertTrue(lastRequest("Shop/index").contains("y_max=[39.92601801801802]"));

        choose(merchants, 0, 0);
        // Tab 0 entry 0 drops the type filter while the 2 km pick stays, giving two shops. Tab 1
        // entry 3 then replaces the distance and gives three.
        waitForShops(merchants, 2, NEAR, KTV);
        choose(merchants, 1, 3);
        waitForShops(merchants, 3, NEAR, KTV, DUCK);
        // 评价最高: the duck restaurant's five-star review puts it first
        choose(merchants, 2, 1);
        waitForShops(merchants, 3, DUCK, NEAR, KTV);
        // Tab 2 entry 1 goes out as sort=[1].
        assertTrue(lastRequest("Shop/index").contains("sort=[1]"));
        // The tab header takes the picked entry's label. It is read as child 2 of the menu's first
        // child.
        assertEquals("评价最高", ((TextView) ((ViewGroup) menu(merchants).getChildAt(0)).getChildAt(2)).getText().toString());
    }

    @Test
    public void scrollingToTheEndFetchesTheLastPageOnce() throws Exception {
        MerchantActivity merchants = openMerchants();
        waitForShops(merchants, 15, NEAR);
        RecyclerView list = list(merchants);
        // the end of page 1 on screen asks for page 2
        scrollToPageTwo(list);
        // Adapter position 15 is the sixteenth shop, the single row that page 2 brought.
        assertEquals("湘湖骑行驿站", ((TextView) list.findViewHolderForAdapterPosition(15).itemView.findViewById(R.id.collect_issecc)).getText().toString());
        // 16 shops are no whole number of pages: no page 3 is asked for
        assertEquals(16, list.getAdapter().getItemCount());
        assertPageTwoWasTheLast();
        // a pull starts again from page 1
        pull(menu(merchants).findViewById(R.id.swipe_container));
        // Exactly 15 rows again means page 2's row was dropped by the reload.
        waitForShops(merchants, 15, NEAR);
    }

    @Test
    public void aFailedPageTwoLeavesNoLoadingRowAndIsAskedForAgain() throws Exception {
        MerchantActivity merchants = openMerchants();
        waitForShops(merchants, 15, NEAR);
        final RecyclerView list = list(merchants);
        // The fault is on while scrolling to row 14 starts the page-2 request. waitForNetwork lets
        // that failure be handled before the finally block heals it.
        backend.Faults.fail("Shop/index");
        try {
            list.scrollToPosition(14);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return lastRequest("Shop/index").contains("page=[2]");
                }
            });
            waitForNetwork();
        } finally {
            backend.Faults.heal("Shop/index");
        }
        // back at the end of the list, page 2 comes
        list.scrollToPosition(0);
        // Scrolling to the top and idling the looper first means the later scroll really arrives
        // at the end again.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The scroll is repeated on each poll because the list may still change. The poll
                // passes once adapter position 15 shows the sixteenth shop's name, proving the
                // failed page was asked for again.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(15);
                TextView name = row == null ? null : (TextView) row.itemView.findViewById(R.id.collect_issecc);
                return name != null && name.getText().toString().equals("湘湖骑行驿站");
            }
        });
    }

    @Test
    public void aFilterPickedWhilePageTwoLoadsShowsOnlyItsShops() throws Exception {
        MerchantActivity merchants = openMerchants();
        waitForShops(merchants, 15, NEAR);
        RecyclerView list = list(merchants);
        // The log size is taken here so that only requests sent after this point are counted
        // below.
        final int sent = Backend.log().size();
        list.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        // the loading row is shown
        assertEquals(16, list.getAdapter().getItemCount());
        choose(merchants, 0, 2);
        // both the page-two request and the filtered one have been answered
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int requests = 0;
                // Two Shop/index entries since sent: the page-2 request and the filtered request
                // made by the pick.
                for (String line : Backend.log().subList(sent, Backend.log().size())) if (line.contains("Shop/index")) requests++;
                return requests == 2;
            }
        });
        waitForNetwork();
        // The late page-2 answer must not be appended to the filtered list, so only the two type-2
        // shops remain.
        assertEquals(Arrays.asList(KTV, BUND), rowTexts(list, R.id.collect_issecc));
    }

    @Test
    public void onlyTheBackKeyClosesTheList() throws Exception {
        MerchantActivity merchants = openMerchants();
        merchants.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key goes through dispatchKeyEvent without finishing the screen; only the back
        // key does.
        assertFalse(merchants.isFinishing());
        merchants.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(merchants.isFinishing());
    }

    @Test
    public void aFailedPullShowsNoRowsOfTheClearedList() throws Exception {
        MerchantActivity merchants = openMerchants();
        waitForShops(merchants, 15, NEAR);
        backend.Faults.fail("Shop/index");
        try {
            pullAndWait(menu(merchants).findViewById(R.id.swipe_container), "Shop/index");
        } finally {
            backend.Faults.heal("Shop/index");
        }
        // After the failed reload, the list must show no rows at all, not views of the data it
        // cleared.
        assertEquals(Collections.emptyList(), rowTexts(list(merchants), R.id.collect_issecc));
    }

}
