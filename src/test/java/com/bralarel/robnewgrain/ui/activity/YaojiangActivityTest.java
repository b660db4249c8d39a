/*
 * Tests of the friend picker shown to a winner: inviting chosen friends, inviting strangers with
 * words that another user then reads, pinyin sorting with a letter side bar, and search filtering.
 * open waits for the list's adapter, and row and shown read rows through that adapter. befriend
 * calls the test backend over HTTP to register users and add friendships before the screen opens.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ListNameHelper.SideBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YaojiangActivityTest extends AppTest {
    /**
     * Passes goods_id and stage as extras. It then waits until the list has an adapter, so callers
     * can read rows right away.
     */
    private static YaojiangActivity open(Activity from, String goodsId, String stage) throws Exception {
        Intent intent = new Intent(from, YaojiangActivity.class).putExtra("goods_id", goodsId).putExtra("stage", stage);
        final YaojiangActivity screen = Robolectric.buildActivity(YaojiangActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) screen.findViewById(R.id.country_lvcountry)).getAdapter() != null;
            }
        });
        return screen;
    }

    /** Row i of the friend list as the list draws it. */
    private static View row(YaojiangActivity screen, int i) {
        ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        // With a null convertView the adapter builds a fresh row, so the result does not depend on
        // what the ListView has laid out.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // A heading or name that is not VISIBLE counts as an empty string, so a row without a
        // letter heading reads as its name alone.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /** The names shown, each after its letter heading where one is shown. */
    private static List<String> shown(YaojiangActivity screen) {
        List<String> out = new ArrayList<>();
        ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(screen, i);
            // For example, a visible heading "L" over 李四 gives "L 李四". A row with a hidden heading
            // gives just the name once trimmed.
            out.add((text(row, R.id.sidebar_catalog) + " " + text(row, R.id.sidebar_name)).trim());
        }
        return out;
    }

    private static String http(String url, FormBody form) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        if (form != null) b.post(form);
        // Makes a blocking OkHttp call: a GET when form is null, otherwise a POST. It returns the
        // body text.
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }

    /** Makes new users with these names (through User/register) and friends of the logged-in user. */
    private static void befriend(String... names) throws Exception {
        // Starts with the existing user u3, so the logged-in user also becomes friends with u3 as
        // well as with the new users.
        List<String> ids = new ArrayList<>(Arrays.asList("u3"));
        for (int i = 0; i < names.length; i++) {
            // Builds a distinct phone per name, for example 13900000100 for the first and
            // 13900000101 for the second.
            String phone = "1390000010" + i;
            // The GET asks the backend to issue an SMS code for the phone. smsCode then reads that
            // code back for the registration POST.
            http("https://www.shop.example/Home/User/register?phone=" + phone, null);
            String reply = http("https://www.shop.example/Home/User/register", new FormBody.Builder().add("name", names[i])
                    .add("sex", "0").add("code", smsCode(phone)).add("phone", phone).add("password", "secret9").add("pwd_agin", "secret9").build());
            // The new user's id is read from data.id of the registration reply.
            ids.add(new org.json.JSONObject(reply).getJSONObject("data").getString("id"));
        }
        for (String id : ids) {
            // Each addFriend request carries the logged-in user's stored token.
            http("http://www.dating-server.example/Home/User/addFriend?token=" + pref("Login", "token"), new FormBody.Builder().add("id", id).build());
        }
    }

    @Test
    public void winnerInvitesFriends() throws Exception {
        YaojiangActivity screen = open(logIn("13800000001", "secret1"), "g1", "1");
        // Before befriend, the only friend is 李四, under heading L.
        assertEquals(Arrays.asList("L 李四"), shown(screen));
        ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        list.performItemClick(row(screen, 0), 0, 0);
        TextView sure = (TextView) screen.findViewById(R.id.toolbar_right_text);
        // The confirm button's text counts the selected rows, here one.
        assertEquals("确定(1)", sure.getText().toString());
        click(screen, R.id.toolbar_right_text);
        waitForToast("邀请成功");
        assertTrue(screen.isFinishing());
        // The backend log must hold one inviteFriend POST naming u2 (李四's row), goods g1 and stage
        // 1.
        assertTrue(Backend.log().toString().matches("(?s).*POST Active/inviteFriend \\{token=\\[\\w+], id\\[]=\\[u2], goods_id=\\[g1], stage=\\[1]}.*"));
    }

    @Test
    public void winnerInvitesStrangersWhoThenReadTheWords() throws Exception {
        YaojiangActivity yaojiang = open(logIn("13800000001", "secret1"), "g1", "1");
        click(yaojiang, R.id.yaojiang_unfamilar);
        SelUnfamilarActivity strangers = next(yaojiang, SelUnfamilarActivity.class);
        ((EditText) strangers.findViewById(R.id.want_to_speak)).setText("涮肉管够，快来蹭！");
        click(strangers, R.id.to_send);
        waitForToast("邀请已发送");
        assertTrue(strangers.isFinishing());

        // Another user, 13800000002, opens the 蹭奖 screen for the same goods and stage, and must
        // read the words the winner sent.
        final CengjiangTwoActivity asker = Robolectric.buildActivity(CengjiangTwoActivity.class, new Intent(logIn("13800000002", "secret2"),
                CengjiangTwoActivity.class).putExtra("goods_id", "g1").putExtra("stage", "1")).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) asker.findViewById(R.id.cengjiang_two_speak)).getText().toString().equals("涮肉管够，快来蹭！");
            }
        });
    }

    @Test
    public void friendsAreSortedByPinyinWithLetterBar() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        befriend("赵六", "bob", "007", "阿明");
        YaojiangActivity screen = open(home, "g1", "1");
        // Names are grouped by the pinyin initial of their first character, A to Z, so 阿明 goes
        // under A, and bob is filed under B. 王五 comes from the u3 friendship. 007 starts with no
        // letter, so it goes last under #.
        assertEquals(Arrays.asList("A 阿明", "B bob", "L 李四", "W 王五", "Z 赵六", "# 007"), shown(screen));
        SideBar bar = (SideBar) screen.findViewById(R.id.sidrbar);
        ListView list = (ListView) screen.findViewById(R.id.country_lvcountry);
        // the bar lies across the screen, A..Z then #: touch W
        float x = bar.getWidth() * (22 + 0.5f) / 27, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals("W", ((TextView) screen.findViewById(R.id.dialog)).getText().toString());
        // Touching W shows "W" in the dialog and selects position 3, where W starts after A, B and
        // L.
        assertEquals(3, list.getSelectedItemPosition());
    }

    @Test
    public void searchFiltersByNameOrPinyin() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        befriend("赵六", "bob", "007", "阿明");
        YaojiangActivity screen = open(home, "g1", "1");
        EditText search = (EditText) screen.findViewById(R.id.filter_edit);
        // "wang" matches 王五 by pinyin, "赵" matches by character, "0" matches 007, and clearing the
        // text brings back all six friends.
        search.setText("wang");
        assertEquals(Arrays.asList("W 王五"), shown(screen));
        search.setText("赵");
        assertEquals(Arrays.asList("Z 赵六"), shown(screen));
        search.setText("0");
        assertEquals(Arrays.asList("# 007"), shown(screen));
        search.setText("");
        assertEquals(6, shown(screen).size());
    }
}
