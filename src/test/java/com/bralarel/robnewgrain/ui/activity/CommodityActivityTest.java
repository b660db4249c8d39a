package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommodityActivityTest extends AppTest {
    private static RecyclerView list(CommodityActivity goods) {
        return (RecyclerView) ((DropDownMenu) goods.findViewById(R.id.dropDownMenu)).findViewById(R.id.recyclerview);
    }

    private static void waitForGoods(final CommodityActivity goods, final String... names) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = list(goods);
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView name = (TextView) list.getChildAt(i).findViewById(R.id.commodity_issecc);
                    if (name != null) shown.add(name.getText().toString());
                }
                return shown.equals(Arrays.asList(names));
            }
        });
    }

    /** Opens the menu's tab and picks the entry, as a finger would. */
    private static void choose(CommodityActivity goods, int tab, int entry) {
        DropDownMenu menu = (DropDownMenu) goods.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ListView popup = shownList(menu);
        popup.performItemClick(popup.getAdapter().getView(entry, null, popup), entry, entry);
    }

    private static ListView shownList(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String lastRequest() {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains("Goods/goodsList")) return log.get(i);
        return null;
    }

    @Test
    public void goodsListFiltersAndOpensDetailOrPayment() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.radio2);
        CommodityActivity goods = next(home, CommodityActivity.class);
        assertEquals("商品", ((TextView) goods.findViewById(R.id.toolbar_title)).getText().toString());
        // nearest shop's goods first
        waitForGoods(goods, "铜锅涮肉双人餐", "精品咖啡套餐", "KTV欢唱3小时", "电影双人票", "烤鸭全家福", "日料自助", "外滩游船票", "密室逃脱");

        choose(goods, 0, 2);
        waitForGoods(goods, "KTV欢唱3小时", "电影双人票", "外滩游船票", "密室逃脱");
        assertTrue(lastRequest().contains("type=[2]"));
        choose(goods, 2, 1);
        waitForGoods(goods, "电影双人票", "KTV欢唱3小时", "外滩游船票", "密室逃脱");
        assertTrue(lastRequest().contains("sort=[fraction]"));
        choose(goods, 1, 2);
        waitForGoods(goods, "电影双人票", "KTV欢唱3小时");
        assertTrue(lastRequest().contains("is_all=[1]"));

        RecyclerView list = list(goods);
        assertEquals("￥：39", ((TextView) list.getChildAt(0).findViewById(R.id.commodity_money)).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = started(goods);
        assertEquals(ExerciseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g4", detail.getStringExtra("commodityId"));
        assertEquals("0", detail.getStringExtra("showFragment"));

        list.getChildAt(1).findViewById(R.id.commodity_bug).performClick();
        Intent pay = started(goods);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("g3", pay.getStringExtra("id"));
        assertEquals("68", pay.getStringExtra("price"));
    }
}
