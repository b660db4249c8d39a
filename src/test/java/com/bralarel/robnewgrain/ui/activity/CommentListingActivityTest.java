/*
 * Tests the comment screen of a circle post. It covers listing stored comments newest first,
 * sending one that goes to the top and clears the box, refusing a blank one, paging fifteen at a
 * time, and reloading from page one on a pull. Replies arrive asynchronously, so the helpers wait
 * on the texts of the rows on screen. commentCount reads the stored count straight from the square
 * feed with the saved login token.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CommentListingActivityTest extends AppTest {
    @Test
    public void postCommentsShowAndANewOneIsAdded() throws Exception {
        logIn("13800000001", "secret1");
        final CommentListingActivity comments = open("p1");
        waitForRows(comments, 1);
        assertEquals("评论", ((TextView) comments.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("羡慕，下次带上我", text(comments, 0, R.id.comment_list_content));
        assertEquals("李四", text(comments, 0, R.id.comment_list_name));

        send(comments, "好运分我一点");
        // Waiting for the new text on top comes first, so the row count checked next already
        // includes it.
        waitForTop(comments, "好运分我一点");
        waitForRows(comments, 2);
        assertEquals("张三", text(comments, 0, R.id.comment_list_name));
        // A successful send empties the input box.
        assertEquals("", ((EditText) comments.findViewById(R.id.filter_edit)).getText().toString());

        // The feed counts the seeded comment plus the new one.
        assertEquals("2", commentCount("p1"));

        // someone else opening the post later sees both
        logIn("13800000002", "secret2");
        CommentListingActivity later = open("p1");
        waitForRows(later, 2);
        assertEquals("好运分我一点", text(later, 0, R.id.comment_list_content));
        assertEquals("羡慕，下次带上我", text(later, 1, R.id.comment_list_content));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        logIn("13800000001", "secret1");
        CommentListingActivity comments = open("p2");
        send(comments, "   ");
        waitForToast("请先输入评论内容");
        // No logged request may name the comment endpoint; the line itself serves as the failure
        // message.
        for (String line : Backend.log()) assertFalse(line, line.contains("User/commentSay"));
    }

    @Test
    public void commentsComeInPagesOfFifteen() throws Exception {
        logIn("13800000001", "secret1");
        CommentListingActivity comments = open("p1");
        // Each send waits for its text on top before the next, so the comments are stored in order
        // "第1条" to "第15条".
        for (int i = 1; i <= 15; i++) {
            send(comments, "第" + i + "条");
            waitForTop(comments, "第" + i + "条");
        }
        // coming back to the post: page 1 holds the fifteen newest
        final CommentListingActivity later = open("p1");
        waitForTop(later, "第15条");
        RecyclerView list = (RecyclerView) later.findViewById(R.id.recyclerview);
        // 16 comments exist, and page 1 holds 15 of them.
        assertEquals(15, list.getAdapter().getItemCount());
        // scrolling to its end fetches page 2, the seeded comment
        scrollToPageTwo(list);
        // After page 2 is appended, positions 0 to 14 run newest to oldest sent, and 15 is the
        // seeded comment.
        assertEquals("第1条", text(later, 14, R.id.comment_list_content));
        assertEquals("羡慕，下次带上我", text(later, 15, R.id.comment_list_content));
        // 16 is no whole number of pages: no page 3 is asked for
        assertPageTwoWasTheLast();
    }

    @Test
    public void aPullReloadsTheCommentsFromPageOne() throws Exception {
        logIn("13800000001", "secret1");
        CommentListingActivity comments = open("p1");
        waitForRows(comments, 1);
        // a comment written elsewhere meanwhile
        new CircleFragmentHelper().sendCommentSay(comments, "p1", "刚看到", new NetCallback() {
            public void callbackData(Object object) {
            }

            public void falseCallback() {
            }
        });
        // The comment must reach the server before the pull, or the reload would miss it.
        waitForNetwork();
        pull(comments.findViewById(R.id.swipe_container));
        // One idle second lets the refresh's posted work run before the waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForTop(comments, "刚看到");
        waitForRows(comments, 2);
    }

    /** The post's comment count, as the square feed reports it. */
    private static String commentCount(String post) throws Exception {
        // Only page 1 with 15 rows is read; a post outside it gives null.
        String url = "http://www.shop-api.example/Home/User/squareList?token=" + pref("Login", "token") + "&page=1&number=15";
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            for (JsonElement row : JsonParser.parseString(reply.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("result")) {
                // Ids are compared as strings, and the count is returned as the feed's string.
                if (row.getAsJsonObject().get("id").getAsString().equals(post)) return row.getAsJsonObject().get("comment").getAsString();
            }
        }
        return null;
    }

    private static CommentListingActivity open(String post) {
        // as the circle's post rows send it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListingActivity.class)
                .putExtra("ShuoShuoID", post);
        return Robolectric.buildActivity(CommentListingActivity.class, intent).setup().get();
    }

    private static void send(CommentListingActivity comments, String message) {
        ((EditText) comments.findViewById(R.id.filter_edit)).setText(message);
        click(comments, R.id.conment_send_message);
    }

    /** Waits for the list to show count rows. */
    private static void waitForRows(final CommentListingActivity comments, final int count) throws Exception {
        // The wait needs exactly count rows, so extra rows keep it waiting just like missing ones.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return contents(comments).size() == count;
            }
        });
    }

    /** Waits for the list to show the comment on top. */
    private static void waitForTop(final CommentListingActivity comments, final String first) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> rows = contents(comments);
                // The emptiness check keeps get(0) from throwing while the list is still empty.
                return !rows.isEmpty() && rows.get(0).equals(first);
            }
        });
    }

    /** The comment texts of the rows on screen, top first. */
    private static List<String> contents(CommentListingActivity comments) {
        return rowTexts((RecyclerView) comments.findViewById(R.id.recyclerview), R.id.comment_list_content);
    }

    private static String text(CommentListingActivity comments, int row, int id) {
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview);
        // A view holder exists only for a laid-out row, so the position asked for must be bound
        // when this runs.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
