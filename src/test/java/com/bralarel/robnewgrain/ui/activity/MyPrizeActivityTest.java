package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MyPrizeActivityTest extends AppTest {
    @Test
    public void myPrizesShowNotConsumedAndConsumedOrders() throws Exception {
        MyPrizeActivity prizes = openMyPrizes(logIn("13800000001", "secret1")).get();
        assertNull(text(prizes, "精品咖啡套餐"));

        text(prizes, "已消费").performClick();
        waitForText(prizes, "精品咖啡套餐");
        assertNull(text(prizes, "[第1期]铜锅涮肉双人餐"));
        assertNotNull(text(prizes, "评价"));
        assertNotNull(text(prizes, "晒单"));
    }

    @Test
    public void aFailedPullShowsNoRowsOfTheClearedList() throws Exception {
        MyPrizeActivity prizes = openMyPrizes(logIn("13800000001", "secret1")).get();
        backend.Faults.fail("Goods/notConsumption");
        try {
            pullAndWait(prizes.findViewById(R.id.swipe_container), "Goods/notConsumption");
        } finally {
            backend.Faults.heal("Goods/notConsumption");
        }
        assertNull(text(prizes, "[第1期]铜锅涮肉双人餐"));
    }

    /** Opens 我的 and its 我的奖品 entry. */
    static ActivityController<MyPrizeActivity> openMyPrizes(HomePageActivity home) throws Exception {
        click(home, R.id.home_tab_me);
        click(home, R.id.me_my_prize);
        Intent intent = started(home);
        assertEquals(MyPrizeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyPrizeActivity> controller = Robolectric.buildActivity(MyPrizeActivity.class, intent).setup();
        // as a user would, wait for the first list before switching tabs
        waitForText(controller.get(), "[第1期]铜锅涮肉双人餐");
        return controller;
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(activity, text) != null;
            }
        });
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(Activity activity, String text) {
        View v = text(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The shown TextView in the view whose text is exactly the given one, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls the list down as a finger does and waits until the reload the pull sent has been answered. */
    static void pullAndWait(View swipe, final String action) throws Exception {
        final int sent = requests(action);
        pull(swipe);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests(action) > sent;
            }
        });
        waitForNetwork();
    }

    /** How many requests the stand-in has logged for the action. */
}
