/*
 * Robolectric tests of the home screen's 约会 tab: the conversation list, the contacts list, the
 * group list and the pages opened from them, all backed by the JVM-wide EMClient. A test first
 * seeds chat data by signing in as another user through chatAs, then signs out. It then logs in
 * through the app with datingTab, which keeps the activity controller in a field so the group
 * tests can pause and resume the home screen to make it reload. Rows are read through row and
 * text, which build views straight from the adapter, so checks never depend on what the ListView
 * has laid out.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.AddFriendActivity;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;
import com.bralarel.robnewgrain.z_huanxin.activity.NewGroupActivity;
import com.bralarel.robnewgrain.z_huanxin.activity.PublicGroupsActivity;
import com.bralarel.robnewgrain.z_huanxin.fragment.ConversationListFragment;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatingFragmentTest extends AppTest {
    /**
     * Set by datingTab; createGroup and joinPublicGroup call pause().resume() on it so the home
     * screen fetches its group list again after another activity changed it.
     */
    private ActivityController<HomePageActivity> controller;

    /** The chat stand-in keeps its state in the JVM: start each test signed out of it. */
    @Before
    public void signOutOfChat() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void conversationsNewestFirstAndRefresh() throws Exception {
        // The nanoTime suffixes make each text unique, so a message left in the shared chat state
        // by an earlier test cannot satisfy these assertions.
        String first = "hello " + System.nanoTime(), second = "later " + System.nanoTime();
        // u3 sends before u2, so u2's conversation is the newer one and is expected at row 0; both
        // messages go to u1, whom the app logs in as below.
        chatAs("u3").chatManager().sendMessage(EMMessage.createTxtSendMessage(first, "u1"));
        chatAs("u2").chatManager().sendMessage(EMMessage.createTxtSendMessage(second, "u1"));
        // Without this sign-out the app would find u2 still signed in instead of logging in as its
        // own user.
        EMClient.getInstance().logout(true);
        HomePageActivity home = datingTab("13800000001", "secret1");

        ListView list = (ListView) home.findViewById(R.id.chat_list);
        assertEquals("u2", text(row(list, 0), R.id.conversation_item_name));
        assertEquals(second, text(row(list, 0), R.id.conversation_item_message));
        // u1 has not opened u2's conversation, so its single message counts as one unread.
        assertEquals("1", text(row(list, 0), R.id.conversation_item_unread));
        assertEquals("u3", text(row(list, 1), R.id.conversation_item_name));

        // a new message arrives: refresh() moves its conversation to the top
        String third = "again " + System.nanoTime();
        // After datingTab the client is signed in as the app's user, so this message goes from u1
        // to u3 and makes u3's conversation the newest.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(third, "u3"));
        fragment(home, ConversationListFragment.class).refresh();
        assertEquals("u3", text(row(list, 0), R.id.conversation_item_name));
        assertEquals(third, text(row(list, 0), R.id.conversation_item_message));

        // Clicking a row starts ChatActivity, and the peer's id travels as the userId extra.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("u3", next(home, ChatActivity.class).getIntent().getStringExtra("userId"));
    }

    @Test
    public void contactsOpenChatAndPlusAddsFriends() throws Exception {
        // u2 adds u3 as a contact, so the account that logs in with 13800000003 is expected to
        // find u2 among its contacts.
        chatAs("u2").contactManager().addContact("u3", "");
        EMClient.getInstance().logout(true);
        HomePageActivity home = datingTab("13800000003", "secret3");
        // The contacts sub-tab reuses the chat_list id, so the same lookup below finds its list.
        click(home, R.id.dating_linkman);

        ListView list = (ListView) home.findViewById(R.id.chat_list);
        // The test looks u2 up by name because it does not assert the order of the contacts.
        int u2 = position(list, "u2");
        list.performItemClick(row(list, u2), u2, u2);
        assertEquals("u2", next(home, ChatActivity.class).getIntent().getStringExtra("userId"));
        // On the contacts sub-tab, operate_group opens AddFriendActivity directly, whereas on 分组计划
        // it opens a dialog (see groupsTab).
        click(home, R.id.operate_group);
        next(home, AddFriendActivity.class);
    }

    @Test
    public void createGroup() throws Exception {
        HomePageActivity home = groupsTab();
        // groupsTab returns with the dialog still open; shuoshuo is its 建群 item.
        ShadowDialog.getLatestDialog().findViewById(R.id.shuoshuo).performClick();
        NewGroupActivity create = next(home, NewGroupActivity.class);
        // With the name field empty, create shows a toast and keeps the activity open.
        click(create, R.id.group_new_create);
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // A unique name lets position find this group among groups that earlier tests created.
        String name = "群" + System.nanoTime();
        ((EditText) create.findViewById(R.id.group_new_name)).setText(name);
        click(create, R.id.group_new_create);
        assertTrue(create.isFinishing());
        // Pausing and resuming makes the home screen load its group list again, and idling the
        // main looper runs the work that was posted, so the new group is in the adapter before the
        // list is read.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.findViewById(R.id.chat_list);
        // Only the creator u1 belongs to the new group, hence 1人.
        assertEquals("群主 u1 · 1人", text(row(list, position(list, name)), android.R.id.text2));
    }

    @Test
    public void joinPublicGroup() throws Exception {
        String name = "公开" + System.nanoTime();
        EMGroupOptions option = new EMGroupOptions();
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        // u2 creates a public open-join group with no extra members, so the owner is its only
        // member.
        chatAs("u2").groupManager().createGroup(name, "", new String[0], "", option);
        EMClient.getInstance().logout(true);
        HomePageActivity home = groupsTab();
        ListView mine = (ListView) home.findViewById(R.id.chat_list);
        // u1 has not joined the group yet, so it is absent from u1's own group list.
        assertEquals(-1, position(mine, name));

        // shaidan is the dialog's 加入群 item, whose label groupsTab has already checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.shaidan).performClick();
        PublicGroupsActivity groups = next(home, PublicGroupsActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.chat_list);
        int at = position(list, name);
        assertEquals("群主 u2 · 1人", text(row(list, at), android.R.id.text2));
        // Tapping a public group joins it and closes the list.
        list.performItemClick(row(list, at), at, at);
        assertTrue(groups.isFinishing());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After the reload u1 is counted as well: owner u2 plus u1 makes 2人.
        assertEquals("群主 u2 · 2人", text(row(mine, position(mine, name)), android.R.id.text2));
    }

    /** Logs in through the app and opens the 约会 tab. */
    private HomePageActivity datingTab(String phone, String password) throws Exception {
        // homeController logs in with these credentials; its controller is kept in the field for
        // later pause and resume calls.
        controller = homeController(phone, password);
        click(controller.get(), R.id.home_tab_dating);
        return controller.get();
    }

    /** As u1: the 分组计划 tab, its + button tapped; 建群 is offered. */
    private HomePageActivity groupsTab() throws Exception {
        // The phone number 13800000001 is the account that the group assertions show as 群主 u1.
        HomePageActivity home = datingTab("13800000001", "secret1");
        click(home, R.id.dating_grouping_plan);
        click(home, R.id.operate_group);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the labels of the two dialog items that the callers click by id.
        assertEquals("建群", ((TextView) dialog.findViewById(R.id.shuoshuo)).getText().toString());
        assertEquals("加入群", ((TextView) dialog.findViewById(R.id.shaidan)).getText().toString());
        return home;
    }

    /** Test set-up only: signs in to the chat stand-in as another user. */
    private static EMClient chatAs(String user) {
        // The callback discards the result; callers use the returned client straight away, so they
        // rely on the login having taken effect by the time login returns.
        EMClient.getInstance().login(user, "", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        return EMClient.getInstance();
    }

    /**
     * Looks only at the activity's top-level fragments, not at child managers, and returns the
     * first one of the given type, or null.
     */
    private static <T extends Fragment> T fragment(HomePageActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row, so any
        // position can be read whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row whose first line reads text, or -1. */
    private static int position(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflates every row in turn and compares its text1, so a name that appears twice
            // resolves to its first row.
            if (text.equals(text(row(list, i), android.R.id.text1))) return i;
        }
        return -1;
    }
}
