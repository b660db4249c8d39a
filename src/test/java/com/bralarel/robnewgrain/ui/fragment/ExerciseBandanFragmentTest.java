/*
 * Robolectric tests of the share board reached from the 活动 tab through its exercise_crunchise
 * switch. The board lists drawn rounds with their winners, gives each row one button whose label
 * and target depend on whether the signed-in user won, and filters the rows with a DropDownMenu.
 * The board is found with board, which searches the child managers of the activity's fragments.
 * Expected rows come from the seeded backend data, in which the signed-in user won g1 and 李四 won
 * g3.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.CengjiangTwoActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.ui.activity.YaojiangActivity;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ExerciseBandanFragmentTest extends AppTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The share board's view, a child of the 活动 tab's fragment. */
    private static View board(HomePageActivity home) {
        // If several children match, the last one is kept; if none matches, the result is null and
        // the test fails on its first lookup.
        View board = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ExerciseBandanFragment) board = child.getView();
            }
        }
        return board;
    }

    @Test
    public void winnersInviteAndOthersAskToShare() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        click(home, R.id.exercise_crunchise);
        View board = board(home);
        final RecyclerView list = (RecyclerView) board.findViewById(R.id.recyclerview);
        // Tapping exercise_crunchise must leave the board's list visible.
        assertEquals(true, list.isShown());
        // drawn rounds, the latest draw first
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test requires two children, and the first must carry marchant_issecc, so it
                // passes only once real item rows are bound.
                return list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.marchant_issecc) != null;
            }
        });
        // Row 0 is the user's own prize (the latest draw); row 1 is someone else's prize that has
        // been shared out.
        View mine = list.getChildAt(0), theirs = list.getChildAt(1);
        assertEquals("[第1期]铜锅涮肉双人餐", text(mine, R.id.marchant_issecc));
        assertEquals("中奖者：张三", text(mine, R.id.marchant_content_recommen2));
        assertEquals("[第1期]KTV欢唱3小时", text(theirs, R.id.marchant_issecc));
        assertEquals("中奖者：李四", text(theirs, R.id.marchant_content_recommen2));
        // The text reads 1 of 3 consumption places taken for 李四's prize.
        assertEquals("消费名额：1/3人", text(theirs, R.id.marchant_content_recommen));

        // my own prize: I invite
        assertEquals("邀请蹭奖", text(mine, R.id.marchant_cengjiang));
        mine.findViewById(R.id.marchant_cengjiang).performClick();
        // The invite opens YaojiangActivity for goods g1, round 1.
        Intent invite = started(home);
        assertEquals(YaojiangActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("g1", invite.getStringExtra("goods_id"));
        assertEquals("1", invite.getStringExtra("stage"));

        // someone else's prize shared out: I ask to share
        assertEquals("我要蹭奖", text(theirs, R.id.marchant_cengjiang));
        theirs.findViewById(R.id.marchant_cengjiang).performClick();
        // Asking to share opens CengjiangTwoActivity for goods g3, round 1.
        Intent ask = started(home);
        assertEquals(CengjiangTwoActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("g3", ask.getStringExtra("goods_id"));
        assertEquals("1", ask.getStringExtra("stage"));

        // 类别=全部 as the first pick keeps every kind; the first 1km asks for the box
        DropDownMenu menu = (DropDownMenu) board.findViewById(R.id.dropDownMenuExercise);
        // Column 0 is the category filter and column 1 the distance filter; in each, index 0 is
        // 全部.
        choose(menu, 0, 0);
        choose(menu, 1, 1);
        // Within 1 km, only the 铜锅涮肉 shop's round is left.
        waitForRowTexts(list, R.id.marchant_issecc, "[第1期]铜锅涮肉双人餐");
        choose(menu, 1, 0);
        // Setting the distance back to 全部 brings back both rows.
        waitForRowTexts(list, R.id.marchant_issecc, "[第1期]铜锅涮肉双人餐", "[第1期]KTV欢唱3小时");
        // 全部 again changes nothing: the next pick still covers every distance
        choose(menu, 1, 0);
        choose(menu, 0, 2);
        // Category index 2 keeps only the KTV round.
        waitForRowTexts(list, R.id.marchant_issecc, "[第1期]KTV欢唱3小时");
    }

    @Test
    public void quickFilterChangesShowTheLastChoiceOnce() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        click(home, R.id.exercise_crunchise);
        View board = board(home);
        RecyclerView list = (RecyclerView) board.findViewById(R.id.recyclerview);
        waitForRowTexts(list, R.id.marchant_issecc, "[第1期]铜锅涮肉双人餐", "[第1期]KTV欢唱3小时");
        DropDownMenu menu = (DropDownMenu) board.findViewById(R.id.dropDownMenuExercise);
        // Two quick category picks are made in a row; after all requests finish, only the second
        // pick's result (KTV only) may be on screen.
        choose(menu, 0, 1);
        choose(menu, 0, 2);
        waitForNetwork();
        waitForRowTexts(list, R.id.marchant_issecc, "[第1期]KTV欢唱3小时");
    }
}
