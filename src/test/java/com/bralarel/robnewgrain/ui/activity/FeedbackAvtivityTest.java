/*
 * Sends feedback with an attached picture. The test goes from the settings screen to
 * FeedbackAvtivity and adds a picture through the gallery's first item, feeding back a picked
 * image. It then types content and a phone number and uploads. It expects a success toast, the
 * screen to finish, and a logged POST to Proposal/index that carries the text and an uploaded
 * /files/ path.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.Backend;

import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.type;
import static com.bralarel.robnewgrain.ui.activity.mySetingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackAvtivityTest extends AppTest {
    @Test
    public void feedbackWithPictureIsSent() throws Exception {
        mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        click(settings, R.id.set_feekback_rl);
        FeedbackAvtivity feedback = next(settings, FeedbackAvtivity.class);
        // The toolbar must sit at the very top of the window.
        assertEquals(0, feedback.findViewById(R.id.toolbar).getTop());
        ViewGroup gallery = (ViewGroup) feedback.findViewById(R.id.id_gallery);
        // Before any pick, the gallery holds one item: the one that starts the picture pick.
        assertEquals(1, gallery.getChildCount());

        // pick a picture from the gallery
        gallery.getChildAt(0).findViewById(R.id.circle_item_iv).performClick();
        Intent pick = started(feedback);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked picture is served as a 40×40 PNG registered under a content URI on the shadow
        // resolver. It is returned as a RESULT_OK pick result with that URI as data, after which
        // the gallery holds two items.
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(feedback.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(2, gallery.getChildCount());

        type(feedback, R.id.feedback_content_et, "希望多一些电影票");
        type(feedback, R.id.feedback_phonenumber, "13800000001");
        click(feedback, R.id.feedback_upload);
        waitForToast("意见反馈成功!");
        waitForFinish(feedback);
        String sent = null;
        // The last matching POST line wins. If none is found, sent stays null and the assertion
        // ends in a NullPointerException instead of a plain failure.
        for (String line : Backend.log()) {
            if (line.startsWith("POST Proposal/index")) sent = line;
        }
        assertTrue(sent, sent.contains("希望多一些电影票") && sent.contains("/files/"));
    }
}
