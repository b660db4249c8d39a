package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TalkingActivityTest extends AppTest {
    @Test
    public void postWithPictureShowsOnCircleTab() throws Exception {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class,
                submitLogin(launch(LoginActivity.class), "13800000001", "secret1")).setup();
        final HomePageActivity home = controller.get();
        click(home, R.id.home_tab_circle);
        click(home, R.id.circle_talking);
        ShadowActivity.IntentForResult write = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TalkingActivity.class.getName(), write.intent.getComponent().getClassName());
        assertEquals(200, write.requestCode);
        TalkingActivity talking = Robolectric.buildActivity(TalkingActivity.class, write.intent).setup().get();

        ((EditText) talking.findViewById(R.id.talking_message)).setText("新的一条说说");
        talking.findViewById(R.id.circle_item_iv).performClick();
        ShadowActivity.IntentForResult album = shadowOf(talking).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(talking).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(talking, R.id.talking_square);
        click(talking, R.id.talking_send);
        waitForToast("发表成功");
        assertTrue(talking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(talking).getResultCode());

        controller.pause().stop();
        shadowOf(home).receiveResult(write.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        waitUntilShown(home, "新的一条说说");
        View row = row(home, "新的一条说说");
        assertEquals("张三", ((TextView) row.findViewById(R.id.circle_friend_name)).getText().toString());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.circle_gallery)).getChildCount());
        // 同时发到广场 was ticked: the square shows it too
        click(home, R.id.circle_square);
        waitUntilShown(home, "新的一条说说");
    }

    private static void waitUntilShown(final HomePageActivity home, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(home).contains(text);
            }
        });
    }

    private static View row(HomePageActivity home, String text) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.circle_content).findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            texts(list.getChildAt(i), out);
            if (out.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<String> feed(HomePageActivity home) {
        List<String> out = new ArrayList<>();
        texts(home.findViewById(R.id.circle_content).findViewById(R.id.recyclerview), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
