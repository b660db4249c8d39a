/*
 * Tests ExerciseActivity, which shows either a goods item (showFragment "0") or one round of a
 * draw (showFragment "1"). open builds the activity straight from an Intent carrying the extras
 * the lists send, then waits until the mode's title is filled (and, for rounds, until the buyers'
 * list has an adapter). openInBeijing first stores a device position through logInAt. The tests
 * read texts and visibility from the decor view, tap views with tap (which drains the main
 * looper), and check the Intents started or screens opened next. Further cases cover distance from
 * the stored position, pull-to-refresh reloads, a failed list load, and answers that arrive while
 * tabs change or while the screen is stopped.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExerciseActivityTest extends AppTest {
    /** Opens goods (showFragment "0") or round ("1") details with the extras the lists send, once loaded. */
    private static ExerciseActivity open(String show, String goods, String stage) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class)
                .putExtra("showFragment", show).putExtra("commodityId", goods).putExtra("stageid", stage);
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        final View root = root(activity);
        // Goods mode fills prize_details_title and round mode fills exercise_name, so the wait
        // watches whichever view the requested mode uses.
        final int id = show.equals("0") ? R.id.prize_details_title : R.id.exercise_name;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView t = (TextView) root.findViewById(id);
                // Because of the ||, the list is cast and its adapter read only in round mode. A
                // goods screen counts as loaded as soon as its title has text.
                View list = root.findViewById(R.id.recyclerview);
                // round details: also the buyers' list it loads first
                return t != null && t.getText().length() > 0 && (id == R.id.prize_details_title
                        || ((RecyclerView) list).getAdapter() != null);
            }
        });
        return activity;
    }

    /** Logs in as 张三 on a device in Beijing and opens the details as open does. */
    private static ExerciseActivity openInBeijing(String show, String goods, String stage) throws Exception {
        // The position is set before logging in so that the home screen opened by the login can
        // store it, and open then measures distances from it.
        logInAt("13800000001", "secret1", "39.908", "116.397");
        return open(show, goods, stage);
    }

    /** Logs in on a device at the position, which HomePageActivity stores. */
    static void logInAt(String phone, String password, String lat, String lng) throws Exception {
        locateAt(Double.parseDouble(lat), Double.parseDouble(lng));
        logIn(phone, password);
    }

    /** Moves the device and lets the location client's next report (every two seconds) store the fix. */
    private static void moveTo(double lat, double lng) {
        locateAt(lat, lng);
        // Advancing the main looper's clock by two seconds runs the location client's next
        // scheduled report, which replaces the stored fix. Without it, the next open would still
        // measure from the old position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static View root(ExerciseActivity activity) {
        // The decor view is the root of the whole window, so lookups also reach views added below
        // the activity's content view.
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * isShown is false when the view or any ancestor is not visible, which is how a hidden tab or
     * button is detected.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).isShown();
    }

    private static void waitForText(final View root, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root).contains(text);
            }
        });
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // A click can post work to the main thread; idling the looper runs that work before the
        // next assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the screen's list that shows the text. */
    private static View row(View root, String text) {
        return rowShowing((ViewGroup) root.findViewById(R.id.recyclerview), text);
    }

    @Test
    public void goodsDetailShowsGoodsShopAndReviewsAndLeadsOn() throws Exception {
        // Goods g5 is read from a fix near Tiananmen, so the shop shows as 3.4km away.
        ExerciseActivity activity = openInBeijing("0", "g5", "1");
        View root = root(activity);
        assertEquals("烤鸭全家福", text(root, R.id.prize_details_stage));
        assertEquals("整只烤鸭配八道菜", text(root, R.id.prize_details_title));
        assertEquals("￥：128", text(root, R.id.prizi_detatils_money));
        assertEquals("剩余：3人", text(root, R.id.prize_details_surple_people));
        assertEquals("3.4km", text(root, R.id.prize_details_location));
        assertEquals("全聚德烤鸭（前门店）", text(root, R.id.prize_details_merchant));

        // The cycle view's first child is the banner ViewPager. Its two images give count 2, and
        // tapping one starts ProjectSamplePreview with both URLs.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.cycleView)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent preview = started(activity);
        assertEquals(ProjectSamplePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getStringArrayListExtra("urls").size());

        // five small stars, not a row across the screen
        assertTrue(root.findViewById(R.id.merchant_details_level).getWidth() < root.getWidth() / 2);
        // The reviews list stays hidden until the evaluate tab is tapped, and tapping describe_one
        // hides it again.
        assertFalse(shown(root, R.id.recyclerview));
        tap(root, R.id.prize_details_evaluate);
        waitForText(root, "烤鸭皮脆肉嫩，服务也很周到！");
        assertTrue(texts(row(root, "烤鸭皮脆肉嫩，服务也很周到！")).contains("王五"));
        assertTrue(row(root, "烤鸭皮脆肉嫩，服务也很周到！").findViewById(R.id.collect_level).getWidth() < root.getWidth() / 2);
        tap(root, R.id.prize_details_describe_one);
        assertFalse(shown(root, R.id.recyclerview));

        // In goods mode the details button opens PaymentActivity for this goods, and enter_into
        // opens the merchant page with the shop id s3.
        tap(root, R.id.prize_details_details);
        PaymentActivity payment = next(activity, PaymentActivity.class);
        assertEquals("烤鸭全家福", text(payment.getWindow().getDecorView(), R.id.marchant_content_name));

        tap(root, R.id.prize_details_enter_into);
        assertEquals("s3", next(activity, MerchantDetailsActivity.class).getIntent().getStringExtra("MerchantID"));
    }

    @Test
    public void ongoingRoundShowsRemainingSharesProgressBuyersAndBuyDialog() throws Exception {
        ExerciseActivity activity = openInBeijing("1", "g4", "1");
        View root = root(activity);
        assertEquals("[第1期]电影双人票", text(root, R.id.exercise_mian_name));
        assertEquals("任意场次2D/3D", text(root, R.id.exercise_name));
        assertEquals("￥1", text(root, R.id.exercise_money));
        assertEquals("总需：10人", text(root, R.id.exercise_details_all_people));
        assertEquals("剩余：8人", text(root, R.id.exercise_details_surple_people));
        // Round g4 needs 10 shares with 8 remaining, and the bar shows the remaining share as a
        // percentage: 8 of 10 gives 80.
        assertEquals(80, ((ProgressBar) root.findViewById(R.id.main_capacity_percent_sb)).getProgress());
        assertFalse(shown(root, R.id.exercise_end));
        waitForText(root, "张三");
        // The buyer row's odds are shown against the round's total of 10.
        assertTrue(texts(row(root, "王五")).contains("中奖概率：1/10"));

        tap(root, R.id.exercise_details_details);
        // The buy button opens a dialog. Entering 3 and confirming starts payment with id, stage
        // and number, all passed as strings.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_number)).setText("3");
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent pay = started(activity);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("g4", pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("stage"));
        assertEquals("3", pay.getStringExtra("number"));
    }

    @Test
    public void prizeListThatFailsToLoadSaysSo() throws Exception {
        View root = root(openInBeijing("1", "g4", "1"));
        // The fault is set only after the sign-up tab is showing, so only the load started by the
        // prize-list tab fails and raises the toast.
        tap(root, R.id.sign_up_list);
        backend.Faults.fail("Active/getPartakeuserList");
        try {
            tap(root, R.id.win_the_prize_list);
            waitForToast("获取夺奖列表失败!");
        } finally {
            backend.Faults.heal("Active/getPartakeuserList");
        }
    }

    @Test
    public void drawnRoundShowsItsWinnerAndNoBuyButton() throws Exception {
        // Round g3 is already drawn: the end panel shows the winner and participation count, while
        // the buy button and both invite controls are hidden.
        ExerciseActivity activity = openInBeijing("1", "g3", "1");
        View root = root(activity);
        assertTrue(shown(root, R.id.exercise_end));
        assertFalse(shown(root, R.id.exercise_details_details));
        assertEquals("获奖者:李四", text(root, R.id.win_name));
        assertEquals("参与人次:10人次", text(root, R.id.win_people_number));
        assertFalse(shown(root, R.id.yaoqingcengjiang));
        assertFalse(shown(root, R.id.cengjiang_list));
    }

    @Test
    public void winnerAcceptsAShareRequestAndInvitesMore() throws Exception {
        // In round g1 the logged-in user can take share requests, so the invite button is shown.
        ExerciseActivity activity = openInBeijing("1", "g1", "1");
        View root = root(activity);
        assertTrue(shown(root, R.id.yaoqingcengjiang));
        tap(root, R.id.cengjiang_list);
        waitForText(root, "带我一起吃涮肉吧");
        View request = row(root, "李四");
        // the badge shows the guessed age
        assertEquals("25", text(request, R.id.cengjiang_sex));
        assertTrue(texts(request).contains("拒绝"));
        // Agreeing replaces the refuse button's text with 已同意. Tapping cengjiang_no_agree
        // afterwards must send nothing, so the last inviteAgree request still carries agree=[1].
        tap(request, R.id.cengjiang_agree);
        waitForText(root, "已同意");
        assertFalse(texts(row(root, "李四")).contains("拒绝"));
        // the agreed label sends no refusal
        tap(row(root, "李四"), R.id.cengjiang_no_agree);
        waitForNetwork();
        assertTrue(lastRequest("Active/inviteAgree").contains("agree=[1]"));

        tap(root, R.id.sign_up_list);
        // An accepted request takes a place: 2 places are left here, against 3 after a refusal in
        // the next test. The requester's row is looked up in the sign-up list.
        waitForText(root, "还剩下2个名额");
        row(root, "李四");

        // The invite button starts YaojiangActivity with this round's goods id and stage.
        tap(root, R.id.yaoqingcengjiang);
        Intent invite = started(activity);
        assertEquals(YaojiangActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("g1", invite.getStringExtra("goods_id"));
        assertEquals("1", invite.getStringExtra("stage"));
    }

    @Test
    public void refusedShareRequestStaysRefusedAndTakesNoPlace() throws Exception {
        ExerciseActivity activity = openInBeijing("1", "g1", "1");
        View root = root(activity);
        tap(root, R.id.cengjiang_list);
        waitForText(root, "带我一起吃涮肉吧");
        tap(row(root, "李四"), R.id.cengjiang_no_agree);
        // A refused request keeps its refused label after switching tabs and back, and never
        // offers the agree text again.
        waitForText(root, "已拒绝");

        tap(root, R.id.sign_up_list);
        waitForText(root, "还剩下3个名额");
        tap(root, R.id.cengjiang_list);
        waitForText(root, "已拒绝");
        assertFalse(texts(row(root, "李四")).contains("同意"));
    }

    @Test
    public void distanceIsMeasuredFromTheStoredPosition() throws Exception {
        logInAt("13800000001", "secret1", "39.910", "116.400");
        // Each open builds a fresh screen, which reads the position stored at that moment.
        // Starting at 39.910,116.400 the round's place is 0m away.
        assertEquals("0m", text(root(open("1", "g1", "2")), R.id.exercise_location));
        // Moving 0.003° north is about 0.003 × 111.2 km ≈ 333.6 m, shown as 334m; under a
        // kilometre, whole metres are shown.
        moveTo(39.913, 116.400);
        assertEquals("334m", text(root(open("1", "g1", "2")), R.id.exercise_location));
        // From here the distance is over a kilometre, so it is shown in km with one decimal.
        moveTo(31.230, 121.470);
        assertEquals("1068.1km", text(root(open("1", "g1", "2")), R.id.exercise_location));
    }

    /** How many requests the stand-in logged for the action. */
    /** Pulls the screen's list down as a finger would, and waits for the answers. */
    private static void pullAndWait(View root) throws Exception {
        // Starts the swipe refresh, idles the main looper so the refresh listener runs, then waits
        // for the requests it sent to be answered.
        pull(root.findViewById(R.id.swipe_container));
        shadowOf(Looper.getMainLooper()).idle();
        waitForNetwork();
    }

    @Test
    public void goodsDetailWithNoPositionYetSaysLocatingFailed() throws Exception {
        // No position is set before this login, so no fix is stored when the goods detail opens.
        homeController("13800000001", "secret1");
        assertEquals("定位失败", text(root(open("0", "g5", "1")), R.id.prize_details_location));
    }

    @Test
    public void pullingReloadsTheReviewsAndTheBuyers() throws Exception {
        View goods = root(openInBeijing("0", "g5", "1"));
        tap(goods, R.id.prize_details_evaluate);
        waitForText(goods, "烤鸭皮脆肉嫩，服务也很周到！");
        // Counting requests before and after shows that one pull sends exactly one more
        // evaluationList request. The review must then appear again.
        int asked = requests("Goods/evaluationList");
        pullAndWait(goods);
        assertEquals(asked + 1, requests("Goods/evaluationList"));
        waitForText(goods, "烤鸭皮脆肉嫩，服务也很周到！");

        // The same check for a round screen, whose pull reloads the buyers' list through
        // getPartakeuserList.
        View round = root(open("1", "g4", "1"));
        waitForText(round, "王五");
        asked = requests("Active/getPartakeuserList");
        pullAndWait(round);
        assertEquals(asked + 1, requests("Active/getPartakeuserList"));
        waitForText(round, "王五");
    }

    @Test
    public void switchingTabsBeforeTheDetailsAnswerIsQuiet() throws Exception {
        View root = root(openInBeijing("1", "g4", "1"));
        // a slow network: the stand-in answers nothing while the tabs change
        synchronized (Backend.class) {
            tap(root, R.id.exercise_commontiry);
            tap(root, R.id.exercise_exercise);
            tap(root, R.id.exercise_commontiry);
        }
        waitForNetwork();
        assertEquals("任意场次2D/3D", text(root, R.id.prize_details_title));
    }

    @Test
    public void detailsAnsweredWhileTheScreenIsAwayShowOnReturn() throws Exception {
        logInAt("13800000001", "secret1", "39.908", "116.397");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class)
                .putExtra("showFragment", "0").putExtra("commodityId", "g5").putExtra("stageid", "1");
        // the user leaves before the answer comes
        ActivityController<ExerciseActivity> controller = Robolectric.buildActivity(ExerciseActivity.class, intent)
                .create().start().postCreate(null).resume().pause().saveInstanceState(new Bundle()).stop();
        waitForNetwork();
        controller.restart().start().resume().visible();
        waitForText(root(controller.get()), "整只烤鸭配八道菜");
    }
}
