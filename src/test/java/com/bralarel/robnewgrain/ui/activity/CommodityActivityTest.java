/*
 * Tests the goods list screen, reached from the home screen's second radio tab. Each test taps
 * into CommodityActivity and waits until the RecyclerView inside the DropDownMenu shows the
 * expected row titles, in order. The first test works all three drop-down columns and checks both
 * the reordered rows and the query parameters of the last goodsList request. It then follows a row
 * tap to the detail screen and a row's buy button to payment. The other two cover rows when no
 * position is stored, and a pull-to-refresh whose request fails.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;

public class CommodityActivityTest extends AppTest {
    /**
     * The list sits inside the drop-down menu's content view, so it is looked up through the menu
     * rather than from the activity root.
     */
    private static DropDownMenu menu(CommodityActivity goods) {
        return (DropDownMenu) goods.findViewById(R.id.dropDownMenu);
    }

    private static RecyclerView list(CommodityActivity goods) {
        return (RecyclerView) menu(goods).findViewById(R.id.recyclerview);
    }

    /**
     * Rows are matched by the text of commodity_issecc, and the names must appear in the given
     * order.
     */
    private static void waitForGoods(CommodityActivity goods, String... names) throws Exception {
        waitForRowTexts(list(goods), R.id.commodity_issecc, names);
    }

    @Test
    public void goodsListFiltersAndOpensDetailOrPayment() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.radio2);
        CommodityActivity goods = next(home, CommodityActivity.class);
        assertEquals("商品", ((TextView) goods.findViewById(R.id.toolbar_title)).getText().toString());
        // nearest shop's goods first
        waitForGoods(goods, "铜锅涮肉双人餐", "精品咖啡套餐", "KTV欢唱3小时", "电影双人票", "烤鸭全家福", "日料自助", "外滩游船票", "密室逃脱");

        // Item 2 of the first column cuts the eight rows to four and sends type=[2]. Each later
        // choice works on the already narrowed list.
        choose(menu(goods), 0, 2);
        waitForGoods(goods, "KTV欢唱3小时", "电影双人票", "外滩游船票", "密室逃脱");
        assertTrue(lastRequest("Goods/goodsList").contains("type=[2]"));
        // Item 1 of the third column keeps the same four rows but reorders them, and the request
        // carries sort=[fraction].
        choose(menu(goods), 2, 1);
        waitForGoods(goods, "电影双人票", "KTV欢唱3小时", "外滩游船票", "密室逃脱");
        assertTrue(lastRequest("Goods/goodsList").contains("sort=[fraction]"));
        // Item 2 of the second column adds is_all=[1], which leaves two rows still in the sorted
        // order.
        choose(menu(goods), 1, 2);
        waitForGoods(goods, "电影双人票", "KTV欢唱3小时");
        assertTrue(lastRequest("Goods/goodsList").contains("is_all=[1]"));

        RecyclerView list = list(goods);
        // After the three filters, row 0 is the goods with id g4, whose price 39 is shown with the
        // ￥： prefix.
        assertEquals("￥：39", ((TextView) list.getChildAt(0).findViewById(R.id.commodity_money)).getText().toString());
        // Tapping the row body opens ExerciseActivity in goods mode (showFragment "0") with the
        // row's id.
        list.getChildAt(0).performClick();
        Intent detail = started(goods);
        assertEquals(ExerciseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g4", detail.getStringExtra("commodityId"));
        assertEquals("0", detail.getStringExtra("showFragment"));

        // The row's own buy button skips the detail screen and goes straight to PaymentActivity.
        // Row 1 is g3 at 68.
        list.getChildAt(1).findViewById(R.id.commodity_bug).performClick();
        Intent pay = started(goods);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("g3", pay.getStringExtra("id"));
        assertEquals("68", pay.getStringExtra("price"));
    }

    @Test
    public void goodsWithoutAStoredLocationSayLocatingFailed() throws Exception {
        // the device has no fix, so nothing is stored under Location
        HomePageActivity home = homeController("13800000001", "secret1").get();
        click(home, R.id.radio2);
        final CommodityActivity goods = next(home, CommodityActivity.class);
        // Waits only until at least two rows have their distance bound; then every bound row must
        // read the locating-failed text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowTexts(list(goods), R.id.commodity_location).size() > 1;
            }
        });
        for (String distance : rowTexts(list(goods), R.id.commodity_location)) assertEquals("定位失败", distance);
    }

    @Test
    public void aFailedPullShowsNoRowsOfTheClearedList() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.radio2);
        CommodityActivity goods = next(home, CommodityActivity.class);
        waitForGoods(goods, "铜锅涮肉双人餐", "精品咖啡套餐", "KTV欢唱3小时", "电影双人票", "烤鸭全家福", "日料自助", "外滩游船票", "密室逃脱");
        // The failure is removed in finally so an error during the pull cannot leave goodsList
        // failing for later tests.
        backend.Faults.fail("Goods/goodsList");
        try {
            pullAndWait(menu(goods).findViewById(R.id.swipe_container), "Goods/goodsList");
        } finally {
            backend.Faults.heal("Goods/goodsList");
        }
        // A failed refresh must leave the list empty rather than still showing the eight rows
        // loaded before it.
        assertEquals(Collections.emptyList(), rowTexts(list(goods), R.id.commodity_issecc));
    }
}
