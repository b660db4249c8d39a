/*
 * Robolectric tests of the ongoing-rounds list on the 活动 tab. They cover filtering and sorting
 * through a three-column DropDownMenu, the parameters recorded for Active/index by lastRequest,
 * loading the next page after a failed request, the fragments kept when the tab's view is rebuilt,
 * and progress bars. Rows.copy seeds extra goods, and Faults makes an endpoint fail until it is
 * healed.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.yyydjk.library.DropDownMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Rows;
import backend.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ExerciseTwoFragmentTest extends AppTest {
    private static DropDownMenu menu(HomePageActivity home) {
        // The rounds RecyclerView is looked up inside this menu, because the share board uses the
        // same recyclerview id.
        return (DropDownMenu) home.findViewById(R.id.dropDownMenuExercise);
    }

    /** Every goods' open round, nearest shop first. */
    private static final String[] EVERY_ROUND = {"[第2期]铜锅涮肉双人餐", "[第1期]精品咖啡套餐", "[第2期]KTV欢唱3小时", "[第1期]电影双人票",
            "[第1期]烤鸭全家福", "[第1期]日料自助", "[第1期]外滩游船票", "[第1期]密室逃脱"};

    private static void waitForRounds(HomePageActivity home, String... rounds) throws Exception {
        // Waits until the list's exercise_list_issecc texts match these rounds in order.
        waitForRowTexts((RecyclerView) menu(home).findViewById(R.id.recyclerview), R.id.exercise_list_issecc, rounds);
    }

    @Test
    public void ongoingRoundsFilterAndOpenTheRound() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        waitForRounds(home, EVERY_ROUND);
        RecyclerView list = (RecyclerView) menu(home).findViewById(R.id.recyclerview);
        // The first round has 3 of its 10 shares taken (see roundProgressShowsTheSharesTaken), so
        // 10 − 3 = 7 are left.
        assertEquals("剩余：7人", ((TextView) list.getChildAt(0).findViewById(R.id.exercise_list_recommen)).getText().toString());

        // 全部 as the first pick of each keeps them all; then within 1 km: only the nearest shop's rounds
        choose(menu(home), 0, 0);
        choose(menu(home), 1, 0);
        choose(menu(home), 1, 1);
        // Within 1 km, only the two nearest shops' rounds remain.
        waitForRounds(home, "[第2期]铜锅涮肉双人餐", "[第1期]精品咖啡套餐");
        // With category 全部, the request carries is_all=1; the pick of a concrete type below sends
        // is_all=0 with the type.
        assertTrue(lastRequest("Active/index").contains("is_all=[1]"));

        choose(menu(home), 1, 0);
        waitForRounds(home, EVERY_ROUND);
        choose(menu(home), 0, 2);
        // Type index 2 keeps four rounds and is sent as type 2.
        waitForRounds(home, "[第2期]KTV欢唱3小时", "[第1期]电影双人票", "[第1期]外滩游船票", "[第1期]密室逃脱");
        assertTrue(lastRequest("Active/index").contains("type=[2]"));
        assertTrue(lastRequest("Active/index").contains("is_all=[0]"));
        choose(menu(home), 0, 0);
        waitForRounds(home, EVERY_ROUND);

        // within 3 km, best rated first
        choose(menu(home), 1, 3);
        // Within 3 km, the two farthest rounds (外滩游船票, 密室逃脱) drop out.
        waitForRounds(home, "[第2期]铜锅涮肉双人餐", "[第1期]精品咖啡套餐", "[第2期]KTV欢唱3小时", "[第1期]电影双人票",
                "[第1期]烤鸭全家福", "[第1期]日料自助");
        // Column 2 is the sort; index 1 orders by rating and sends sort=fraction, which moves
        // 烤鸭全家福 to the top.
        choose(menu(home), 2, 1);
        waitForRounds(home, "[第1期]烤鸭全家福", "[第1期]电影双人票", "[第2期]铜锅涮肉双人餐", "[第1期]精品咖啡套餐",
                "[第2期]KTV欢唱3小时", "[第1期]日料自助");
        assertTrue(lastRequest("Active/index").contains("sort=[fraction]"));

        list.getChildAt(0).performClick();
        Intent round = started(home);
        assertEquals(ExerciseActivity.class.getName(), round.getComponent().getClassName());
        // The top round after sorting is goods g5, round 1, opened with showFragment 1.
        assertEquals("g5", round.getStringExtra("commodityId"));
        assertEquals("1", round.getStringExtra("stageid"));
        assertEquals("1", round.getStringExtra("showFragment"));
    }

    /** The fragments of these types in the activity and in its fragments' own managers. */
    private static List<Fragment> fragments(FragmentManager fm, Class<?>... types) {
        // Searches depth-first through each fragment's child manager; a fragment that matches more
        // than one of the types is added once per match.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            for (Class<?> type : types) if (type.isInstance(f)) out.add(f);
            out.addAll(fragments(f.getChildFragmentManager(), types));
        }
        return out;
    }

    @Test
    public void quickFilterChangesShowTheLastChoiceOnce() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        waitForRounds(home, EVERY_ROUND);
        choose(menu(home), 0, 1);
        choose(menu(home), 0, 2);
        waitForNetwork();
        // Only the second pick's rounds may show once all requests have finished, even though the
        // first pick also sent a request.
        waitForRounds(home, "[第2期]KTV欢唱3小时", "[第1期]电影双人票", "[第1期]外滩游船票", "[第1期]密室逃脱");
    }

    @Test
    public void aFailedNextPageIsFetchedOnceTheNetworkIsBack() throws Exception {
        // eight more goods: sixteen open rounds, a second page
        for (int i = 8; i >= 1; i--) Rows.copy("goods", "g" + i, "id", "gm" + i);
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        final RecyclerView list = (RecyclerView) menu(home).findViewById(R.id.recyclerview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits until the adapter reports 15 entries, meaning the first page is
                // bound.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 15;
            }
        });
        // From here on Active/index fails, so the page-2 request that the scroll to the last row
        // triggers goes unanswered.
        Faults.fail("Active/index");
        try {
            list.scrollToPosition(14);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Waits until the page-2 request has been recorded, so the failure has really
                    // happened before the endpoint is healed.
                    return lastRequest("Active/index").contains("page=[2]");
                }
            });
        } finally {
            // Healing in finally keeps the fault from reaching later tests even if the wait above
            // fails.
            Faults.heal("Active/index");
        }
        // the footer gives way, and scrolling at the end of the list asks again
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Scrolling up and back down makes the list check again whether it is at its end,
                // which is what asks for page 2 again.
                list.scrollBy(0, -100);
                list.scrollBy(0, 100);
                RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(15);
                // Done once position 15 is bound as a round row, not as a footer.
                return last != null && last.itemView.findViewById(R.id.exercise_list_issecc) != null;
            }
        });
        // All sixteen rounds are in the adapter, with no extra row left.
        assertEquals(16, list.getAdapter().getItemCount());
    }

    @Test
    public void aRebuiltRoundsTabKeepsOnePairOfListsAndTheShownOne() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        click(home, R.id.exercise_crunchise);
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment tab = fragments(fm, ExerciseFragment.class).get(0);
        // its view destroyed and made again, as on a return from the back stack
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        waitForNetwork();
        // Rebuilding the view must not add a second rounds list or a second board.
        assertEquals(1, fragments(fm, ExerciseTwoFragment.class).size());
        List<Fragment> boards = fragments(fm, ExerciseBandanFragment.class);
        assertEquals(1, boards.size());
        View board = boards.get(0).getView();
        // The board was selected before the rebuild, and it must still be the list that is shown.
        assertTrue(board.isShown());
        assertFalse(fragments(fm, ExerciseTwoFragment.class).get(0).getView().isShown());
        // the board's menu still works
        choose((DropDownMenu) board.findViewById(R.id.dropDownMenuExercise), 0, 2);
        waitForRowTexts((RecyclerView) board.findViewById(R.id.recyclerview), R.id.marchant_issecc, "[第1期]KTV欢唱3小时");
    }

    @Test
    public void roundProgressShowsTheSharesTaken() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_exercise);
        waitForRounds(home, EVERY_ROUND);
        RecyclerView list = (RecyclerView) menu(home).findViewById(R.id.recyclerview);
        // 3 of 10 shares taken, then 0 of 10
        assertEquals(30, ((ProgressBar) list.getChildAt(0).findViewById(R.id.exercise_list_percent_sb)).getProgress());
        assertEquals(0, ((ProgressBar) list.getChildAt(1).findViewById(R.id.exercise_list_percent_sb)).getProgress());
    }
}
