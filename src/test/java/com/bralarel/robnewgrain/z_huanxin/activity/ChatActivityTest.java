package com.bralarel.robnewgrain.z_huanxin.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.ChangeBackGoundActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChatActivityTest extends AppTest {
    @Test
    public void sentMessagesAreShownAndKeptForBothSides() throws Exception {
        signIn("13800000001", "secret1");
        ChatActivity chat = open("u2");
        assertEquals("u2", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
        int before = rows(chat);

        send(chat, "  ");
        assertEquals(before, rows(chat));
        send(chat, "晚上一起吃火锅吗");
        assertEquals(before + 1, rows(chat));
        assertEquals("晚上一起吃火锅吗", lastMessage(chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());

        // a new chat screen with the same user shows the kept conversation
        assertEquals("晚上一起吃火锅吗", lastMessage(open("u2")));
        // and the other side finds it in their chat with me
        signIn("13800000002", "secret2");
        assertEquals("晚上一起吃火锅吗", lastMessage(open("u1")));
    }

    @Test
    public void chosenBackgroundIsKeptForThatChat() throws Exception {
        signIn("13800000001", "secret1");
        ChatActivity chat = open("u2");
        click(chat, R.id.chat_change_background);
        ChangeBackGoundActivity pick = next(chat, ChangeBackGoundActivity.class);
        final RecyclerView list = (RecyclerView) pick.findViewById(R.id.recyclerview);
        // the seeded backgrounds but the default one (id 24)
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 3;
            }
        });
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sel).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("http://www.server.example/files/background-22.png", pref("imageFile", "u2"));
        assertNull(pref("imageFile", "u3"));

        // a later chat screen with the same user still finds it
        open("u2");
        assertEquals("http://www.server.example/files/background-22.png", pref("imageFile", "u2"));
    }

    /**
     * Logs in afresh: the chat service stays signed in across log-ins (the app signs it out only
     * from the settings' 退出登录), so sign it out first as that does.
     */
    private static void signIn(String phone, String password) throws Exception {
        EMClient.getInstance().logout(true);
        logIn(phone, password);
        assertEquals(pref("Login", "id"), EMClient.getInstance().getCurrentUser());
    }

    /** Opens the chat as the profile and contact list send it. */
    private static ChatActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        click(chat, R.id.chat_send);
    }

    private static int rows(ChatActivity chat) {
        return ((ListView) chat.findViewById(R.id.chat_message_list)).getAdapter().getCount();
    }

    /** The text of the bottom message on screen, which is the latest one. */
    private static String lastMessage(ChatActivity chat) {
        ListView list = (ListView) chat.findViewById(R.id.chat_message_list);
        assertTrue(list.getAdapter().getCount() > 0);
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
        TextView body = (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chat_item_body);
        return body.getText().toString();
    }
}
