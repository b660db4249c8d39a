/*
 * Checks the favourites list reached from the heart on the merchant list. A shop favoured on its
 * details page must show at the top, ahead of the one favoured before, and its row must open that
 * shop's page. A failed pull must leave no rows behind. The first test walks the same screens a
 * user does, waiting for each answer before the next tap.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.Callable;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.pullAndWait;
import static org.junit.Assert.assertEquals;

public class MyCollectActivityTest extends AppTest {
    @Test
    public void aShopFavouredOnItsPageIsAmongMyFavourites() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.radio1);
        MerchantActivity merchants = next(home, MerchantActivity.class);
        final RecyclerView shops = (RecyclerView) ((DropDownMenu) merchants.findViewById(R.id.dropDownMenu)).findViewById(R.id.recyclerview);
        // Page one of the merchant list holds 15 shops, so row 1 below exists.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowTexts(shops, R.id.collect_issecc).size() == 15;
            }
        });

        // favour 星光KTV on its page
        shops.getChildAt(1).performClick();
        final MerchantDetailsActivity shop = next(merchants, MerchantDetailsActivity.class);
        // Waiting for the shop name confirms that row 1 opened the expected shop and that its data
        // has loaded before the heart is tapped.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "星光KTV".equals(((TextView) shop.findViewById(R.id.merchant_details_name)).getText().toString());
            }
        });
        click(shop, R.id.toolbar_right_image);
        // The toast shows the server stored the favourite, so the list fetched next includes it.
        waitForToast("收藏成功");

        // the heart on the merchant list: the new one on top of the one favoured before
        click(merchants, R.id.toolbar_right_image);
        MyCollectActivity mine = next(merchants, MyCollectActivity.class);
        assertEquals("我的收藏", ((TextView) mine.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // Order matters: the shop just favoured comes first and the earlier favourite second.
        waitForRowTexts(list, R.id.collect_issecc, "星光KTV", "老北京涮肉馆");
        list.getChildAt(0).performClick();
        // Row 0 must open s2, the shop favoured in this test.
        assertEquals("s2", next(mine, MerchantDetailsActivity.class).getIntent().getStringExtra("MerchantID"));
    }

    @Test
    public void aFailedPullShowsNoRowsOfTheClearedList() throws Exception {
        logIn("13800000001", "secret1");
        // Here the favourites screen is launched directly, without going through the merchant
        // list.
        MyCollectActivity mine = launch(MyCollectActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        waitForRowTexts(list, R.id.collect_issecc, "老北京涮肉馆");
        backend.Faults.fail("User/collect");
        try {
            // a pull empties the list; its rows must go too (a tap on one would read past its end)
            pullAndWait(mine.findViewById(R.id.swipe_container), "User/collect");
        } finally {
            backend.Faults.heal("User/collect");
        }
        // The pull cleared the list and the reload failed, so no row views may remain.
        assertEquals(Collections.emptyList(), rowTexts(list, R.id.collect_issecc));
    }
}
