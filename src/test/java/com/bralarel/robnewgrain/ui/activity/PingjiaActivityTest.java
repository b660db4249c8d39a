/*
 * Tests leaving a review on a consumed prize. Stars, text and one picture go to the server, the
 * order then shows as reviewed, and the review appears in the goods' review list. A second test
 * fails the review request after the picture upload. It checks that two quick taps upload once and
 * that a later tap resends with the same single picture. openReview reaches the screen through the
 * prize list's consumed tab. pickPicture answers the image picker through Robolectric's content
 * resolver shadow. firstReviewOfG2 reads the result back through the app's own network helper.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.Model.ShangPinPingjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.openMyPrizes;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.text;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PingjiaActivityTest extends AppTest {
    /**
     * The bytes served for the picked picture's content URI.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void reviewWithStarsTextAndPictureMarksOrderAndShowsOnGoods() throws Exception {
        ActivityController<MyPrizeActivity> controller = openMyPrizes(logIn("13800000001", "secret1"));
        MyPrizeActivity prizes = controller.get();
        PingjiaActivity pingjia = openReview(prizes);
        // A top of 0 means the toolbar sits at the very top of the window.
        assertEquals(0, pingjia.findViewById(R.id.toolbar).getTop());

        ((RatingBar) pingjia.findViewById(R.id.pingjia_level)).setRating(4);
        ((EditText) pingjia.findViewById(R.id.input_message)).setText("咖啡很香");
        pickPicture(pingjia);
        text(pingjia, "提交评价").performClick();
        // The screen finishing is the sign that the submit went through.
        waitForFinish(pingjia);

        // Pausing and resuming the prize list, as returning from the review screen does, lets it
        // show the changed order.
        controller.pause().resume();
        waitForText(prizes, "已评价");
        assertNull(text(prizes, "评价"));
        // The stored review keeps the rating as the string "4", one picture and the reviewer's
        // name.
        ShangPinPingjiangBean.DataBean.ResultBean review = firstReviewOfG2(prizes);
        assertEquals("咖啡很香", review.getContent());
        assertEquals("4", review.getFraction());
        assertEquals(1, review.getEvaluationImage().size());
        assertEquals("张三", review.getUser().getName());
    }

    @Test
    public void aReviewThatFailedToSendIsSentAgainOnceWithItsPicture() throws Exception {
        ActivityController<MyPrizeActivity> controller = openMyPrizes(logIn("13800000001", "secret1"));
        MyPrizeActivity prizes = controller.get();
        PingjiaActivity pingjia = openReview(prizes);
        ((RatingBar) pingjia.findViewById(R.id.pingjia_level)).setRating(5);
        ((EditText) pingjia.findViewById(R.id.input_message)).setText("很好");
        pickPicture(pingjia);
        // Only the review request fails, so the picture upload before it still succeeds.
        backend.Faults.fail("User/evaluation");
        try {
            // two quick taps: one upload, one try
            tap(text(pingjia, "提交评价"));
            // Real touch events are used rather than performClick, as a finger would send them.
            tap(text(pingjia, "提交评价"));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return lastRequest("User/evaluation") != null;
                }
            });
            waitForNetwork();
        } finally {
            backend.Faults.heal("User/evaluation");
        }
        // One upload for two taps: the second tap did not start another.
        assertEquals(1, requests("User/imgloads"));
        // The failed send leaves the screen open for another try.
        assertFalse(pingjia.isFinishing());

        // tapped again once the failure is in: sent with its one picture
        final PingjiaActivity screen = pingjia;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The click is repeated on every poll until a second evaluation request has gone
                // out.
                text(screen, "提交评价").performClick();
                return requests("User/evaluation") == 2;
            }
        });
        waitForFinish(pingjia);
        // The resent review carries one picture, not two.
        assertEquals(1, firstReviewOfG2(prizes).getEvaluationImage().size());
    }

    /** Opens the review screen of the first consumed prize. */
    private static PingjiaActivity openReview(MyPrizeActivity prizes) throws Exception {
        text(prizes, "已消费").performClick();
        waitForText(prizes, "评价");
        text(prizes, "评价").performClick();
        return next(prizes, PingjiaActivity.class);
    }

    /** Taps the view as a finger does. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and land at (1,1) inside the view, so its touch handling sees
        // a tap. Idling then runs the click it posts.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add-picture slot and answers the picker with a picture. */
    static void pickPicture(Activity activity) {
        LinearLayout gallery = (LinearLayout) activity.findViewById(R.id.circle_gallery);
        // The gallery's last child is the add-picture slot, which comes after any pictures already
        // picked.
        gallery.getChildAt(gallery.getChildCount() - 1).findViewById(R.id.circle_item_iv).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The slot must ask for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The resolver shadow serves PNG for this URI, so the screen can open the picked picture.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            public InputStream get() {
                return new ByteArrayInputStream(PNG);
            }
        });
        // The picker's result is delivered with RESULT_OK and the URI as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The first review the server lists for the goods g2. */
    private static ShangPinPingjiangBean.DataBean.ResultBean firstReviewOfG2(MyPrizeActivity prizes) throws Exception {
        // A one-element array lets the anonymous callback hand its result out. falseCallback
        // leaves it null, so the poll below keeps waiting.
        final ShangPinPingjiangBean[] reviews = new ShangPinPingjiangBean[1];
        GetHomepageHelper.getGoodsEvaluationList(prizes, "g2", "1", "15", new NetCallback() {
            public void callbackData(Object object) {
                reviews[0] = (ShangPinPingjiangBean) object;
            }

            public void falseCallback() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reviews[0] != null;
            }
        });
        // The first entry of the result list is the review the tests check.
        return reviews[0].getData().getResult().get(0);
    }
}
