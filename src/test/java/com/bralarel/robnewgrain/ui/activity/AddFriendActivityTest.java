/*
 * Drives the add-friend screen reached from the home page's contacts list. It covers a name search
 * that fills a RecyclerView, opening a profile and sending a friend request, and nearby searches
 * whose answer depends on the position set beforehand. fromContactsTab stores the home activity's
 * controller, so the first test can later pause and resume it and read its contacts list. Each
 * test starts signed out of the chat client.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddFriendActivityTest extends AppTest {
    /**
     * Null until fromContactsTab sets it, and replaced on each call.
     */
    private ActivityController<HomePageActivity> controller;

    /** The chat stand-in keeps its state in the JVM: start each test signed out of it. */
    @Before
    public void signOutOfChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void searchByNameOpenProfileAndAdd() throws Exception {
        final AddFriendActivity add = fromContactsTab("13800000001", "secret1");
        click(add, R.id.search_friend);
        // An empty filter is refused with a toast before any search is made.
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.filter_edit)).setText("王五");
        click(add, R.id.search_friend);
        // firstRow waits for results, so the item count below is read only after the reply has
        // arrived.
        View row = firstRow(add);
        assertEquals(1, rows(add).getAdapter().getItemCount());
        // rows are short: several results fit on one screen
        assertTrue(2 * row.getHeight() <= rows(add).getHeight());
        assertEquals("王五", text(row, R.id.addfriend_name));
        assertEquals("30", text(row, R.id.addfriend_sex));

        row.findViewById(R.id.addfriend_image_cv).performClick();
        // The profile intent carries the found user's id under the key "useId".
        Intent profile = started(add);
        assertEquals(PresentActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u3", profile.getStringExtra("useId"));

        row.findViewById(R.id.addfriend_add_friend).performClick();
        // The request goes out only after the confirm dialog's sure button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitForToast("已经发送请求");
        // The search is repeated inside the wait, because the row only loses its add button once
        // the list is fetched again after the request is accepted.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                click(add, R.id.search_friend);
                return firstRow(add).findViewById(R.id.addfriend_add_friend).getVisibility() == View.GONE;
            }
        });
        // A pause/resume cycle is what this test uses to refresh the contacts list; idling the
        // looper lets the posted refresh work run before the list is read.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView contacts = (ListView) controller.get().findViewById(R.id.chat_list);
        boolean listed = false;
        // Every adapter item is checked, since the new contact may be at any position.
        for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
            listed |= "u3".equals(contacts.getAdapter().getItem(i));
        }
        assertTrue(listed);
    }

    @Test
    public void nearbyFindsPeopleWithinOneKilometre() throws Exception {
        // The position is set before the screen opens, so the nearby search has a fix to send.
        locateAt(39.908, 116.397);
        AddFriendActivity add = fromContactsTab("13800000001", "secret1");
        click(add, R.id.toolbar_right_text);
        View row = firstRow(add);
        // 张三 (me, here) and 王五 (in Shanghai) are outside the answer
        assertEquals(1, rows(add).getAdapter().getItemCount());
        assertEquals("李四", text(row, R.id.addfriend_name));
        // The distance is shown in metres.
        assertTrue(text(row, R.id.addfriend_distance).endsWith("m"));
        // already friends: no add button
        assertEquals(View.GONE, row.findViewById(R.id.addfriend_add_friend).getVisibility());
        // The fix is stored as strings in the "Location" preferences.
        assertEquals("39.908", pref("Location", "Latitude"));
        assertEquals("116.397", pref("Location", "Longitude"));
    }

    @Test
    public void nearbyBoxLeavesOutMeAndFarAway() throws Exception {
        // 王五 is alone in Shanghai: the box holds only himself
        locateAt(31.230, 121.473);
        final AddFriendActivity add = fromContactsTab("13800000003", "secret3");
        click(add, R.id.toolbar_right_text);
        // The no-data view appears only after the reply, so the test waits for it rather than
        // checking at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return add.findViewById(R.id.addfriend_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无数据", text(add.getWindow().getDecorView(), R.id.addfriend_no_data));
        // With no results the list itself is hidden, not just left empty.
        assertEquals(View.GONE, rows(add).getVisibility());
    }

    @Test
    public void nearbyWithoutAFixSaysSoAndClosesTheDialog() throws Exception {
        // the device knows no position
        AddFriendActivity add = fromContactsTab("13800000001", "secret1");
        // No position was set in this test, so the nearby search has no fix.
        click(add, R.id.toolbar_right_text);
        waitForToast("定位失败");
        // The failure path dismisses the progress dialog as well as showing the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Logs in, opens 约会 / 联系人 and taps + to reach AddFriendActivity. */
    private AddFriendActivity fromContactsTab(String phone, String password) throws Exception {
        // The clicks must run in this order, because each tapped view belongs to the screen that
        // the previous click brought up.
        controller = homeController(phone, password);
        click(controller.get(), R.id.home_tab_dating);
        click(controller.get(), R.id.dating_linkman);
        click(controller.get(), R.id.operate_group);
        return next(controller.get(), AddFriendActivity.class);
    }

    private static RecyclerView rows(AddFriendActivity add) {
        return (RecyclerView) add.findViewById(R.id.recyclerview);
    }

    /** Waits for the search to fill the list and gives its first row. */
    private static View firstRow(final AddFriendActivity add) throws Exception {
        // The wait ends at the first child, so the row returned is whatever is at index 0 at that
        // moment.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(add).getChildCount() > 0;
            }
        });
        return rows(add).getChildAt(0);
    }

    /**
     * The lookup searches any view's subtree, so it serves both single rows and the whole window.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
