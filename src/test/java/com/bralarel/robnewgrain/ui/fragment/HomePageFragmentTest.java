/*
 * Robolectric tests of the home page: the 精品 and 最新活动 lists, the banner pager, and the three entry
 * buttons, checked against seeded backend data. waitForList compares the names in the home
 * RecyclerView in order. A second test leaves the screen while the home list request is in flight
 * and passes if nothing fails afterwards.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.CommodityActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.GiftActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
import com.bralarel.robnewgrain.ui.activity.MerchantActivity;
import com.bralarel.robnewgrain.ui.activity.MerchantDetailsActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class HomePageFragmentTest extends AppTest {
    /** The names in the home list, top first, once it shows these. */
    private static void waitForList(HomePageActivity home, String... names) throws Exception {
        waitForRowTexts((RecyclerView) home.findViewById(R.id.recyclerview), R.id.marchant_content_name, names);
    }

    @Test
    public void homeShowsBannersListsAndEntries() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");

        // 精品: best rated goods first, then the most sold
        waitForList(home, "烤鸭全家福", "电影双人票", "KTV欢唱3小时", "铜锅涮肉双人餐", "外滩游船票", "精品咖啡套餐");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerview);
        // Shows the price of the top goods, 烤鸭全家福.
        assertEquals("￥128", ((TextView) list.getChildAt(0).findViewById(R.id.marchant_content_money)).getText().toString());
        list.getChildAt(0).performClick();
        Intent goods = started(home);
        assertEquals(ExerciseActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g5", goods.getStringExtra("commodityId"));
        // The home list opens the goods page with showFragment 0, whereas the rounds list uses 1.
        assertEquals("0", goods.getStringExtra("showFragment"));

        // banners: the best rated shops; a tap opens the merchant page
        ViewPager banners = (ViewPager) ((ViewGroup) home.findViewById(R.id.cycleView)).getChildAt(0);
        assertEquals(4, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        // The first banner is shop s3, passed on as MerchantID.
        assertEquals("s3", next(home, MerchantDetailsActivity.class).getIntent().getStringExtra("MerchantID"));

        // 最新活动: the rounds opened last
        click(home, R.id.homepage_new_exrcise);
        waitForList(home, "密室逃脱", "日料自助", "烤鸭全家福", "精品咖啡套餐", "外滩游船票", "电影双人票");

        assertEquals("商家", ((TextView) home.findViewById(R.id.radio1)).getText().toString());
        click(home, R.id.radio1);
        // radio1, radio2 and radio3 open the merchant, goods and gift pages in that order.
        next(home, MerchantActivity.class);
        click(home, R.id.radio2);
        next(home, CommodityActivity.class);
        click(home, R.id.radio3);
        next(home, GiftActivity.class);
    }

    @Test
    public void leavingBeforeTheHomeListAnswersIsQuiet() throws Exception {
        Intent intent = submitLogin(launch(LoginActivity.class), "13800000001", "secret1");
        // The home activity is created and started but never resumed.
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class, intent).create().start();
        // the home list answers while the user is leaving the screen
        while (OkHttpUtils.client().dispatcher().runningCallsCount() + OkHttpUtils.client().dispatcher().queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        controller.stop().destroy();
        // Any result delivered after this point finds a destroyed screen; the test passes if
        // waiting for the network ends without an exception.
        waitForNetwork();
    }
}
