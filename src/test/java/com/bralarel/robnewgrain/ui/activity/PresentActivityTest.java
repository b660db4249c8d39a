/*
 * Drives the profile screen (PresentActivity) under Robolectric: each test logs in, opens a
 * profile by the intent extra useId, then taps tabs, buttons and dialogs. It reads back toolbar
 * text, list row texts, started intents, toasts and backend request counts. openController is the
 * shared entry point, so every test starts from a screen whose profile and first tab have loaded.
 * The chat client is a JVM-wide singleton, hence the logout before each test, and any backend
 * failure a test switches on is healed in finally so later tests see a working backend.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PresentActivityTest extends AppTest {
    /** The chat stand-in keeps its state in the JVM: start each test signed out of it. */
    @Before
    public void signOutOfChat() {
        EMClient.getInstance().logout(true);
    }

    /** Opens someone's profile as the lists do (extra useId), once its first tab has loaded. */
    private static PresentActivity open(String userId) throws Exception {
        return openController(userId).get();
    }

    /**
     * Builds the screen with the same extra the lists use and runs setup, which creates, starts
     * and resumes it. It polls until toolbar_right_text has any text, taken here as the profile
     * having loaded, then lets pending network work finish so the first tab's rows are bound. It
     * returns the controller rather than the activity so a test can drive the lifecycle itself, as
     * leavingBeforeATabAnswersIsSafe does.
     */
    private static ActivityController<PresentActivity> openController(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentActivity.class).putExtra("useId", userId);
        ActivityController<PresentActivity> controller = Robolectric.buildActivity(PresentActivity.class, intent).setup();
        final PresentActivity profile = controller.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) profile.findViewById(R.id.toolbar_right_text)).getText().length() > 0;
            }
        });
        // the first tab's list has come, as the user sees it before switching tabs
        waitForNetwork();
        return controller;
    }

    /**
     * Every tab is read through this one RecyclerView id, so callers tell the tabs apart only by
     * the row texts they wait for.
     */
    private static List<String> list(PresentActivity profile) {
        return texts(profile.findViewById(R.id.recyclerview));
    }

    /**
     * contains compares whole strings, so a row holding only part of the text never ends the wait.
     */
    private static void waitForRow(final PresentActivity profile, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list(profile).contains(text);
            }
        });
    }

    private static String text(PresentActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** Taps 聊天 on a profile the backend does not list as a friend and answers 确定 to adding them. */
    private static void askToAdd(PresentActivity profile) {
        click(profile, R.id.toolbar_right_text);
        confirm("还未成好友，是否要添加为好友");
    }

    /** Answers 确定 in the app's question dialog (DialogUtils.show) asking the question. */
    private static void confirm(String question) {
        // Takes the newest dialog of any kind and casts it to the support AlertDialog, so the cast
        // fails if some other dialog opened last; the message check makes sure the right question
        // is being answered.
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work, so whatever the positive button posted takes effect
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the chat kit's notice dialog shown last. */
    private static String notice() {
        // Reads through the framework AlertDialog shadow, not the support dialog used by confirm,
        // so it only sees dialogs built as android.app.AlertDialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void friendsProfileShowsPrizesWinningsShowOffsPostsAndOpensChat() throws Exception {
        logIn("13800000001", "secret1");
        final PresentActivity profile = open("u2");
        assertEquals("李四", text(profile, R.id.toolbar_title));
        assertEquals("李四", text(profile, R.id.presend_main_name));
        assertEquals("23", text(profile, R.id.comment_list_sex));
        assertEquals("204m", text(profile, R.id.presend_location));
        ViewGroup pictures = (ViewGroup) profile.findViewById(R.id.presend_gallery);
        assertEquals(1, pictures.getChildCount());
        // The gallery holds a single picture; tapping it must start the preview screen, which is
        // matched by its class name as a string.
        pictures.getChildAt(0).findViewById(R.id.circle_item_iv).performClick();
        assertEquals("com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview", started(profile).getComponent().getClassName());

        // The prize tab is shown first; a second-round row is awaited so the whole list is bound
        // before the other rows are checked.
        waitForRow(profile, "[第2期]铜锅涮肉双人餐");
        assertTrue(list(profile).containsAll(Arrays.asList("[第1期]烤鸭全家福", "剩余：9", "[第1期]KTV欢唱3小时", "中奖者：张三")));
        // Waiting for a first-tab row to disappear shows that the win list replaced the rows
        // instead of being appended to them.
        click(profile, R.id.presend_win_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !list(profile).contains("[第1期]烤鸭全家福");
            }
        });
        assertTrue(list(profile).containsAll(Arrays.asList("[第1期]KTV欢唱3小时", "中奖者：李四")));
        click(profile, R.id.presend_the_sun);
        waitForRow(profile, "暂无数据");
        click(profile, R.id.presend_speak);
        waitForRow(profile, "周末有人一起去吃火锅吗");

        // For a friend, the right toolbar text opens chat directly and passes the id under the
        // extra userId, while the profile screen itself takes useId.
        click(profile, R.id.toolbar_right_text);
        Intent chat = started(profile);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("userId"));
    }

    @Test
    public void myOwnPostCanBeLikedOnceAndDeleted() throws Exception {
        logIn("13800000001", "secret1");
        PresentActivity profile = open("u1");
        click(profile, R.id.presend_speak);
        waitForRow(profile, "今天运气不错，抢到了一份奶茶");
        // This user's talk tab holds a single post, so the first child of the list is that post.
        View post = ((ViewGroup) profile.findViewById(R.id.recyclerview)).getChildAt(0);
        final TextView likes = (TextView) post.findViewById(R.id.circle_friend_collect);
        assertEquals("1", likes.getText().toString());
        // one like, by someone else: not liked by me
        assertEquals(R.mipmap.like, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        // The first tap likes the post: the count goes from 1 to 2 and the icon switches to the
        // liked drawable. The second tap must not count again, and the toast is the only sign of
        // that.
        likes.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(likes.getText().toString());
            }
        });
        assertEquals(R.mipmap.like_click, shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId());
        likes.performClick();
        waitForToast("已赞过");

        // Delete asks for confirmation first; idling lets the dialog appear before confirm reads
        // it.
        post.findViewById(R.id.circle_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("是否删除该说说");
        waitForRow(profile, "暂无数据");

        // A newly opened profile loads again from the backend, so an empty tab there shows the
        // delete reached the server and not only the local list.
        PresentActivity again = open("u1");
        click(again, R.id.presend_speak);
        waitForRow(again, "暂无数据");
    }

    @Test
    public void addingAFriendFromTheProfileLetsChatOpen() throws Exception {
        logIn("13800000003", "secret3");
        final PresentActivity profile = open("u2");
        askToAdd(profile);
        waitForToast("已经发送请求");
        // One-slot array so the anonymous Callable can hand the started intent back out.
        final Intent[] chat = new Intent[1];
        // Retries the chat tap until it starts chat instead of asking again. Each try that only
        // asks leaves a dialog open, and that dialog is dismissed so the next tap's dialog becomes
        // the latest one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                click(profile, R.id.toolbar_right_text);
                chat[0] = started(profile);
                if (chat[0] == null) ShadowDialog.getLatestDialog().dismiss();
                return chat[0] != null;
            }
        });
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The notice asserted is the refusal to add oneself, so u3 is this login's own id.
        askToAdd(open("u3"));
        assertEquals("不能添加自己", notice());
    }

    /** The list as laid out again, as a scroll or a new frame does. */
    private static List<String> relaidList(PresentActivity profile) {
        // requestLayout followed by an idle forces a fresh layout pass, so rows bound from stale
        // adapter data would show up in the returned texts.
        profile.findViewById(R.id.recyclerview).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        return list(profile);
    }

    /** Taps the tab shown, and checks the list as laid out again is unchanged. */
    private static void tapAgainKeepsTheList(PresentActivity profile, int tab) {
        // The list must have content first, because comparing two empty lists would pass whatever
        // the tap did.
        List<String> shown = list(profile);
        assertFalse(shown.contains("暂无数据"));
        click(profile, tab);
        assertEquals(shown, relaidList(profile));
    }

    @Test
    public void tappingTheShownTabAgainKeepsItsList() throws Exception {
        logIn("13800000001", "secret1");
        // u3's prize tab already has rows once open returns, so it is checked without a further
        // wait.
        PresentActivity profile = open("u3");
        tapAgainKeepsTheList(profile, R.id.presend_prize_list);
        click(profile, R.id.presend_the_sun);
        waitForRow(profile, "烤鸭全家福到手，味道很棒");
        tapAgainKeepsTheList(profile, R.id.presend_the_sun);
        PresentActivity mine = open("u1");
        click(mine, R.id.presend_speak);
        waitForRow(mine, "今天运气不错，抢到了一份奶茶");
        tapAgainKeepsTheList(mine, R.id.presend_speak);
    }

    @Test
    public void pullToRefreshReloadsTheShownTab() throws Exception {
        logIn("13800000001", "secret1");
        PresentActivity profile = open("u2");
        pull(profile.findViewById(R.id.swipe_container));
        waitForNetwork();
        // Two requests: one from opening the screen and one from the pull.
        assertEquals(2, requests("Goods/MyAward"));
        assertTrue(relaidList(profile).contains("[第2期]铜锅涮肉双人餐"));

        click(profile, R.id.presend_speak);
        waitForRow(profile, "周末有人一起去吃火锅吗");
        pull(profile.findViewById(R.id.swipe_container));
        waitForNetwork();
        // Again two: one from tapping the talk tab and one from the pull, which reloads the tab
        // now shown, not the first one.
        assertEquals(2, requests("User/singleTalk"));
        assertTrue(relaidList(profile).contains("周末有人一起去吃火锅吗"));
    }

    @Test
    public void profileWithNoStoredLocationSaysLocatingFailed() throws Exception {
        // Logs in through homeController instead of logIn; the profile's name still loads while
        // the distance field shows the locating-failed text.
        homeController("13800000001", "secret1");
        PresentActivity profile = open("u2");
        assertEquals("定位失败", text(profile, R.id.presend_location));
        assertEquals("李四", text(profile, R.id.presend_main_name));
    }

    @Test
    public void leavingBeforeATabAnswersIsSafe() throws Exception {
        logIn("13800000001", "secret1");
        // Taps a tab, then tears the screen down at once, before the reply is handled. The request
        // count afterwards shows the tab really asked before the screen went away.
        ActivityController<PresentActivity> controller = openController("u2");
        controller.get().findViewById(R.id.presend_speak).performClick();
        controller.pause().stop().destroy();
        waitForNetwork();
        assertFalse(requests("User/singleTalk") == 0);
    }

    @Test
    public void tabsTappedWhenTheProfileFailedSendNothing() throws Exception {
        logIn("13800000001", "secret1");
        // With the profile request failing, later tab taps must send nothing, so the two request
        // counts must add up to zero.
        backend.Faults.fail("User/UserImgInfo");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentActivity.class).putExtra("useId", "u2");
            // Built by hand instead of through openController, whose wait polls for a toolbar text
            // that the failed profile never fills.
            PresentActivity profile = Robolectric.buildActivity(PresentActivity.class, intent).setup().get();
            waitForToast("获取个人数据失败，请退出该界面！");
            click(profile, R.id.presend_win_list);
            click(profile, R.id.presend_speak);
            waitForNetwork();
            assertEquals(0, requests("Goods/przieInfo") + requests("User/singleTalk"));
        } finally {
            // Healed in finally so the failure switched on above never reaches later tests.
            backend.Faults.heal("User/UserImgInfo");
        }
    }
}
