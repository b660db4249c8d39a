/*
 * Follows a post from the circle tab's write button through TalkingActivity. The test picks a
 * generated PNG as the album result and ticks 同时发到广场. It then checks that the post shows in the 好友
 * feed with its author and one picture, and also in the square feed.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TalkingActivityTest extends AppTest {
    @Test
    public void postWithPictureShowsOnCircleTab() throws Exception {
        ActivityController<HomePageActivity> controller = homeController("13800000001", "secret1");
        final HomePageActivity home = controller.get();
        click(home, R.id.home_tab_circle);
        click(home, R.id.circle_talking);
        // The circle tab starts TalkingActivity for a result with request code 200. Robolectric
        // only records that start, so the test builds the activity itself from the captured
        // intent.
        ShadowActivity.IntentForResult write = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TalkingActivity.class.getName(), write.intent.getComponent().getClassName());
        assertEquals(200, write.requestCode);
        TalkingActivity talking = Robolectric.buildActivity(TalkingActivity.class, write.intent).setup().get();

        ((EditText) talking.findViewById(R.id.talking_message)).setText("新的一条说说");
        talking.findViewById(R.id.circle_item_iv).performClick();
        ShadowActivity.IntentForResult album = shadowOf(talking).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // A real 40×40 PNG is written to a temp file, so the screen has a decodable image behind
        // the picked Uri.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the screen's ACTION_GET_CONTENT request as the album would, handing back the
        // file Uri.
        shadowOf(talking).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(talking, R.id.talking_square);
        click(talking, R.id.talking_send);
        waitForToast("发表成功");
        assertTrue(talking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(talking).getResultCode());

        // Stops the home screen, delivers RESULT_OK for request 200, then restarts it, as when the
        // user returns from the write screen. The feed is expected to show the new post
        // afterwards.
        controller.pause().stop();
        shadowOf(home).receiveResult(write.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        waitForFeed(home, "新的一条说说", true);
        View row = feedRow(home, "新的一条说说");
        // 张三 is the logged-in user's name, and the post has exactly one picture tile.
        assertEquals("张三", ((TextView) row.findViewById(R.id.circle_friend_name)).getText().toString());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.circle_gallery)).getChildCount());
        // 同时发到广场 was ticked: the square shows it too
        click(home, R.id.circle_square);
        waitForFeed(home, "新的一条说说", true);
    }
}
