/*
 * Exercises the merchant details page and the photo wall opened from it. It covers the shop data,
 * the goods rows with prices and distances, the favourite heart, the dial and services screens,
 * and paging of the winners' list. open builds the activity with a MerchantID extra and polls
 * until both the name and the gallery have content. heart reads which drawable resource the
 * toolbar image was made from, so the favourite state is compared by resource id. Tests log in
 * with logInAt to store a position, or with homeController without one, and that decides the
 * distance text on the goods rows.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.zhifubao.MerchantDetailsTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Rows;

import static com.bralarel.robnewgrain.ui.activity.ExerciseActivityTest.logInAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantDetailsActivityTest extends AppTest {
    /** Opens the merchant page as the merchant lists do, and waits for its goods. */
    private static MerchantDetailsActivity open(String merchantId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailsActivity.class)
                .putExtra("MerchantID", merchantId);
        final MerchantDetailsActivity page = Robolectric.buildActivity(MerchantDetailsActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold: a non-empty name and at least one gallery child.
                // Otherwise the asserts could run against a half-filled page.
                return ((TextView) page.findViewById(R.id.merchant_details_name)).getText().length() > 0
                        && ((ViewGroup) page.findViewById(R.id.id_gallery1)).getChildCount() > 0;
            }
        });
        return page;
    }

    private static int heart(MerchantDetailsActivity page) {
        // getCreatedFromResId gives the resource the drawable was loaded from, such as
        // R.mipmap.heart_collect or heart_collect_ture.
        return shadowOf(((ImageView) page.findViewById(R.id.toolbar_right_image)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs whatever the click posted before the caller checks what
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void merchantPageShowsShopGoodsServicesAndPhotoWall() throws Exception {
        // Logging in at 39.908,116.397 stores a position. The goods rows then show a distance such
        // as 339m instead of a failure text.
        logInAt("13800000001", "secret1", "39.908", "116.397");
        MerchantDetailsActivity page = open("s1");
        View root = page.getWindow().getDecorView();
        assertEquals("商家详情", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("老北京涮肉馆", ((TextView) page.findViewById(R.id.merchant_details_name)).getText().toString());
        assertEquals("北京市东城区东长安街1号", ((TextView) page.findViewById(R.id.merchant_details_address)).getText().toString());
        // The banner's first child is its ViewPager, and shop s1 has two banner pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) page.findViewById(R.id.cycleView)).getChildAt(0)).getAdapter().getCount());
        // s1 is already a favourite of this account, so the filled heart shows.
        assertEquals(R.mipmap.heart_collect_ture, heart(page));

        ViewGroup goods = (ViewGroup) page.findViewById(R.id.recyclerview);
        View coffee = rowShowing(goods, "精品咖啡套餐");
        assertTrue(texts(coffee).contains("￥9.9"));
        assertTrue(texts(coffee).contains("339m"));
        tap(coffee.findViewById(R.id.item_all));
        Intent detail = started(page);
        assertEquals(ExerciseActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row body opens ExerciseActivity with showFragment "0" and the goods id g2.
        // The buy button, tapped next, opens PaymentActivity instead.
        assertEquals("0", detail.getStringExtra("showFragment"));
        assertEquals("g2", detail.getStringExtra("commodityId"));
        tap(coffee.findViewById(R.id.marchant_content_bug));
        PaymentActivity payment = next(page, PaymentActivity.class);
        assertEquals("精品咖啡套餐", ((TextView) payment.findViewById(R.id.marchant_content_name)).getText().toString());

        click(page, R.id.merchant_details_phone);
        Intent dial = started(page);
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65120001", dial.getDataString());

        click(page, R.id.merchant_details_details);
        MerchantDetailsTwoActivity services = next(page, MerchantDetailsTwoActivity.class);
        // Idling lets the services screen fill its views before their texts are gathered.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(services.getWindow().getDecorView());
        // shown.toString() is the failure message, so a failing run prints what the screen did
        // show.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("店铺服务", "免费WiFi", "停车位", "三十年老店，铜锅炭火，鲜切羊肉。")));

        View winner = ((ViewGroup) page.findViewById(R.id.id_gallery1)).getChildAt(0);
        // The gallery's first child shows a prize name and its winner's name.
        assertTrue(texts(winner).containsAll(Arrays.asList("铜锅涮肉双人餐", "张三")));
        click(page, R.id.merchant_details_recall);
        final ZhaopianActivity wall = next(page, ZhaopianActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(wall.getWindow().getDecorView()).contains("获奖者：张三");
            }
        });
    }

    @Test
    public void favouriteFollowsEachTap() throws Exception {
        logInAt("13800000001", "secret1", "39.908", "116.397");
        MerchantDetailsActivity page = open("s2");
        assertEquals(R.mipmap.heart_collect, heart(page));
        click(page, R.id.toolbar_right_image);
        // The toast confirms the server answered. Reopening s2 right after shows whether the new
        // state was stored, not just drawn on this page.
        waitForToast("收藏成功");
        assertEquals(R.mipmap.heart_collect_ture, heart(page));
        assertEquals(R.mipmap.heart_collect_ture, heart(open("s2")));

        click(page, R.id.toolbar_right_image);
        waitForToast("已取消收藏");
        assertEquals(R.mipmap.heart_collect, heart(page));
        assertEquals(R.mipmap.heart_collect, heart(open("s2")));
    }

    @Test
    public void goodsWithoutAStoredLocationKeepTheirNamesAndPrices() throws Exception {
        // the device has no fix, so nothing is stored under Location
        homeController("13800000001", "secret1");
        // Without a stored position the row still shows the name and ￥9.9, and the distance slot
        // shows the failure text.
        View coffee = rowShowing((ViewGroup) open("s1").findViewById(R.id.recyclerview), "精品咖啡套餐");
        assertTrue(texts(coffee).contains("￥9.9"));
        assertTrue(texts(coffee).contains("定位失败"));
    }

    @Test
    public void photoWallPullWhileTheFingerScrollsShowsPageOneAgain() throws Exception {
        logInAt("13800000001", "secret1", "39.908", "116.397");
        // fifteen more drawn rounds of the hot pot: 16 winners, the oldest 王五 alone on page 2
        for (int stage = 3; stage <= 17; stage++) {
            // Each copy of round r1 gets its own id, stage and time. For example, stage 3 gives id
            // rx3 and time "17900000" + 13 = "1790000013". Stage 3 alone is won by u3, the others
            // by u2.
            Rows.copy("rounds", "r1", "id", "rx" + stage, "stage", "" + stage, "user_id", stage == 3 ? "u3" : "u2",
                    "time", "17900000" + (10 + stage));
        }
        final ZhaopianActivity wall = Robolectric.buildActivity(ZhaopianActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ZhaopianActivity.class).putExtra("MerchantID", "s1")).setup().get();
        final RecyclerView list = (RecyclerView) wall.findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 15 rows is one full page.
                return list.getAdapter().getItemCount() == 15;
            }
        });
        // The network is let settle so the fault switched on next catches only the page-2 request.
        waitForNetwork();
        // page 2 fails first: its loading row goes, and the next scroll to the end asks again
        backend.Faults.fail("User/userAward");
        try {
            scrollToEnd(list);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return lastRequest("User/userAward").contains("page=[2]");
                }
            });
            waitForNetwork();
        } finally {
            backend.Faults.heal("User/userAward");
        }
        // Still 15 items: the loading row added for page 2 was removed when the request failed.
        assertEquals(15, list.getAdapter().getItemCount());
        // This second arrival at the end must ask for page 2 again, and now it succeeds.
        scrollToEnd(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(list).contains("获奖者：王五");
            }
        });
        waitForNetwork();
        // a pull, and the finger scrolls the list before page 1 is back
        pull(wall.findViewById(R.id.swipe_container));
        // Scrolling while page 1 reloads must still leave exactly 15 rows showing the newest
        // winner, with no page-2 row kept or appended.
        list.scrollBy(0, -3000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 15 && texts(list).contains("获奖者：张三");
            }
        });
    }

    /** Drags the list up a little and back to its end, as a finger does. */
    private static void scrollToEnd(RecyclerView list) {
        // The small move up first means the list is not already at its end. The 100000 px scroll
        // then reaches the end anew, and idling runs what that posts.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
