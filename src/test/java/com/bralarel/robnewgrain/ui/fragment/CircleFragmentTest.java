/*
 * Tests of the 朋友圈 feeds on the main screen: the 好友 tab and the 广场 tab. The tests cover which
 * posts each tab shows, deleting one's own post and reporting someone else's, opening a post's
 * picture, goods, author and comments, the filter dialog, likes, a refused delete, one feed at a
 * time, paging with a failed page asked again, and failures arriving after a tab switch. The
 * constants hold the seeded post texts, with each post's id, author and visibility noted beside
 * it. The helpers log in, pull to refresh, wait for adapter counts and post through
 * CircleFragmentHelper.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.ui.activity.CommentListingActivity;
import com.bralarel.robnewgrain.ui.activity.ExerciseActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleFragmentTest extends AppTest {
    private static final String MINE = "今天运气不错，抢到了一份奶茶";        // p1, u1, public
    private static final String FRIENDS = "周末有人一起去吃火锅吗";        // p2, u1's friend u2, friends only
    private static final String ANONYMOUS = "悄悄说一句：这家店的蛋糕真好吃"; // p3, u3, public, anonymous
    private static final String STRANGER = "只给朋友看的一条";             // p4, u3, friends only
    private static final String SHOW_OFF = "烤鸭全家福到手，味道很棒";       // p5, u3, public show-off of g5

    @Test
    public void friendsAndSquareFeedsDeleteMineAndOpenEntries() throws Exception {
        final HomePageActivity home = circleTab();
        List<String> friends = feed(home);
        assertTrue(friends.containsAll(Arrays.asList("李四", FRIENDS, "张三", MINE)));
        // u3's friends-only post and u3's show-off must not reach u1's 好友 feed.
        assertFalse(friends.contains(STRANGER));
        assertFalse(friends.contains(SHOW_OFF));

        // On one's own post circle_del deletes it once the dialog is confirmed.
        feedRow(home, MINE).findViewById(R.id.circle_del).performClick();
        confirm();
        waitForFeed(home, MINE, false);

        click(home, R.id.circle_square);
        waitForFeed(home, SHOW_OFF, true);
        List<String> square = feed(home);
        // The square shows u3's show-off under 王五 with its goods name, and the anonymous post
        // under 匿名. The friends-only post and the deleted one are absent.
        assertTrue(square.containsAll(Arrays.asList("王五", "烤鸭全家福", "匿名", ANONYMOUS)));
        assertFalse(square.contains(FRIENDS));
        assertFalse(square.contains(MINE));

        View showOff = feedRow(home, SHOW_OFF);
        ((ViewGroup) showOff.findViewById(R.id.circle_gallery)).getChildAt(0).findViewById(R.id.circle_item_iv).performClick();
        Intent preview = started(home);
        assertEquals(ProjectSamplePreview.class.getName(), preview.getComponent().getClassName());
        // The preview gets the post's picture URLs as the "urls" extra.
        assertEquals(Arrays.asList("http://www.server.example/files/post-p5-1.png"), preview.getStringArrayListExtra("urls"));
        showOff.findViewById(R.id.shop_all).performClick();
        Intent goods = started(home);
        assertEquals(ExerciseActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g5", goods.getStringExtra("commodityId"));
        showOff.findViewById(R.id.use_image_cv).performClick();
        Intent profile = started(home);
        assertEquals(PresentActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u3", profile.getStringExtra("useId"));
        showOff.findViewById(R.id.circle_friend_talking).performClick();
        Intent comments = started(home);
        assertEquals(CommentListingActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("p5", comments.getStringExtra("ShuoShuoID"));

        // On someone else's post the same button reports it, and the result is toasted as 举报成功！.
        feedRow(home, ANONYMOUS).findViewById(R.id.circle_del).performClick();
        confirm();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterHidesPostsButNeverBothKinds() throws Exception {
        final HomePageActivity home = circleTab();
        click(home, R.id.circle_left_text);
        // Unticking 说说 hides plain posts. The 好友 feed holds no show-offs, so it shows the
        // empty-data text.
        ShadowDialog.getLatestDialog().findViewById(R.id.shuoshuo).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(home).contains(home.getString(R.string.toolsa_empty_data));
            }
        });
        assertFalse(feed(home).contains(FRIENDS));
        assertFalse(feed(home).contains(MINE));

        click(home, R.id.circle_left_text);
        // Unticking 晒单 as well would hide both kinds, so it is refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.shaidan).performClick();
        assertEquals("不能两个都不选中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondLikeIsRefused() throws Exception {
        final HomePageActivity home = circleTab();
        final TextView like = (TextView) feedRow(home, FRIENDS).findViewById(R.id.circle_friend_collect);
        // The like count starts at 0 and becomes 1. A second tap is refused with 已赞过 and the count
        // stays 1.
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return like.getText().toString().equals("1");
            }
        });
        like.performClick();
        waitForToast("已赞过");
        assertEquals("1", like.getText().toString());
    }

    @Test
    public void deletingSomeoneElsesPostIsRefused() throws Exception {
        final HomePageActivity home = circleTab();
        final BaseNetBean[] reply = new BaseNetBean[1];
        // Asks, outside the UI, to delete p2, which belongs to u2. The reply must carry a code
        // other than "200" and the stated message.
        new CircleFragmentHelper().delShuosShuo(home, "p2", new NetCallback() {
            public void callbackData(Object object) {
                reply[0] = (BaseNetBean) object;
            }

            public void falseCallback() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertFalse("200".equals(reply[0].getCode()));
        assertEquals("只能删除自己的说说", reply[0].getMessage());
        // Switching to the square and back reloads 好友, and FRIENDS is still there, so nothing was
        // deleted.
        click(home, R.id.circle_square);
        waitForFeed(home, SHOW_OFF, true);
        click(home, R.id.circle_friend);
        waitForFeed(home, MINE, true);
        assertTrue(feed(home).contains(FRIENDS));
    }

    /** Logs in as u1 and opens 朋友圈, its 好友 feed loaded. */
    private static HomePageActivity circleTab() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_circle);
        waitForFeed(home, FRIENDS, true);
        return home;
    }

    /** Taps OK on the confirmation dialog. */
    private static void confirm() {
        // The first idle lets the dialog appear. The second runs what the OK button posted.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneFeedAtATimeThroughResumes() throws Exception {
        ActivityController<HomePageActivity> controller = homeController("13800000001", "secret1");
        HomePageActivity home = controller.get();
        click(home, R.id.home_tab_circle);
        waitForFeed(home, FRIENDS, true);
        ViewGroup content = (ViewGroup) home.findViewById(R.id.circle_content);
        // circle_content holds only the current feed. After a pause and resume it still holds one
        // child, the 广场 feed.
        assertEquals(1, content.getChildCount());
        click(home, R.id.circle_square);
        waitForFeed(home, SHOW_OFF, true);
        // back from another screen, the 广场 feed alone stays
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
        assertTrue(feed(home).contains(SHOW_OFF));
    }

    @Test
    public void refreshAfterTheLastPageLoadsOnAndAFailedPageIsAskedAgain() throws Exception {
        HomePageActivity home = circleTab();
        // 好友 showed its last page (2 posts); 14 more of mine for friends make 16
        say(home, "1", 14);
        refreshThenPageTwo(home);
        click(home, R.id.circle_square);
        waitForFeed(home, SHOW_OFF, true);
        // 广场 showed its last page (3 posts); 13 more public ones make 16
        say(home, "0", 13);
        refreshThenPageTwo(home);
    }

    @Test
    public void failuresAnsweringAfterATabSwitchAreIgnored() throws Exception {
        HomePageActivity home = circleTab();
        backend.Faults.fail("User/sayList");
        try {
            // Each tab switch happens while a failing User/sayList request is still out. Its
            // failure must not disturb the tab that is now shown.
            refreshThenSwitch(home, R.id.circle_square);
            refreshThenSwitch(home, R.id.circle_friend);
        } finally {
            backend.Faults.heal("User/sayList");
        }
        // the new 好友 feed's first load failed: a pull shows it
        refresh(home);
        waitForFeed(home, FRIENDS, true);
    }

    /** Pulls to refresh; page 2's request fails once (its footer goes), then gives the oldest post. */
    private static void refreshThenPageTwo(HomePageActivity home) throws Exception {
        refresh(home);
        final RecyclerView list = list(home);
        // The first page gives 15 items. Scrolling to item 14 asks for page 2 while it fails: a
        // footer briefly makes 16 items, then goes, leaving 15.
        waitForCount(list, 15);
        backend.Faults.fail("User/sayList");
        try {
            list.scrollToPosition(14);
            waitForCount(list, 16);
            waitForCount(list, 15);
        } finally {
            backend.Faults.heal("User/sayList");
        }
        // Scrolling to the top and back to item 14 triggers a new request for page 2. The wait
        // ends when item 15 has view type 0, which means a post rather than the footer.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(14);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 16 && list.getAdapter().getItemViewType(15) == 0;
            }
        });
        list.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 15 is the oldest post, u1's MINE.
        assertTrue(texts(list.findViewHolderForAdapterPosition(15).itemView).contains(MINE));
    }

    /** Pulls to refresh and switches the tab once the request is out, before it answers. */
    private static void refreshThenSwitch(HomePageActivity home, int tab) throws Exception {
        refresh(home);
        // The first sleep lets the request go out before the switch. The second lets its failed
        // answer arrive and be handled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, tab);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForCount(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Posts n posts as the logged-in user (square "1": friends only, "0": public). */
    private static void say(HomePageActivity home, String square, final int n) throws Exception {
        // Counts successes in a one-element array, which the anonymous callbacks can change. Only
        // callbackData counts, so the wait ends once all n posts have succeeded.
        final int[] done = new int[1];
        for (int i = 0; i < n; i++) {
            // The square value "1" posts for friends only and "0" posts publicly, as the Javadoc
            // says. Texts run "说说1-0", "说说1-1" and so on.
            new CircleFragmentHelper().sendShuoshuoInfo(home, "说说" + square + "-" + i, "0", "0", square, new NetCallback() {
                public void callbackData(Object object) {
                    done[0]++;
                }

                public void falseCallback() {
                }
            });
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return done[0] == n;
            }
        });
    }

    private static void refresh(HomePageActivity home) throws Exception {
        // The pull targets the swipe_container inside circle_content, so it refreshes the feed
        // currently shown.
        pull(home.findViewById(R.id.circle_content).findViewById(R.id.swipe_container));
    }

    private static RecyclerView list(HomePageActivity home) {
        // Looked up inside circle_content, so this is the current feed's list.
        return (RecyclerView) home.findViewById(R.id.circle_content).findViewById(R.id.recyclerview);
    }
}
