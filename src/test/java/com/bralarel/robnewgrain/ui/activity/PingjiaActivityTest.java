package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import backend.Backend;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.openMyPrizes;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.text;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PingjiaActivityTest extends AppTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void reviewWithStarsTextAndPictureMarksOrderAndShowsOnGoods() throws Exception {
        ActivityController<MyPrizeActivity> controller = openMyPrizes(logIn("13800000001", "secret1"));
        MyPrizeActivity prizes = controller.get();
        text(prizes, "已消费").performClick();
        waitForText(prizes, "评价");
        text(prizes, "评价").performClick();
        PingjiaActivity pingjia = next(prizes, PingjiaActivity.class);
        assertEquals(0, pingjia.findViewById(R.id.toolbar).getTop());

        ((RatingBar) pingjia.findViewById(R.id.pingjia_level)).setRating(4);
        ((EditText) pingjia.findViewById(R.id.input_message)).setText("咖啡很香");
        pickPicture(pingjia);
        text(pingjia, "提交评价").performClick();
        waitForFinish(pingjia);

        controller.pause().resume();
        waitForText(prizes, "已评价");
        assertNull(text(prizes, "评价"));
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
        ShangPinPingjiangBean.DataBean.ResultBean review = reviews[0].getData().getResult().get(0);
        assertEquals("咖啡很香", review.getContent());
        assertEquals("4", review.getFraction());
        assertEquals(1, review.getEvaluationImage().size());
        assertEquals("张三", review.getUser().getName());
    }

    @Test
    public void aReviewThatFailedToSendIsSentAgainOnceWithItsPicture() throws Exception {
        ActivityController<MyPrizeActivity> controller = openMyPrizes(logIn("13800000001", "secret1"));
        MyPrizeActivity prizes = controller.get();
        text(prizes, "已消费").performClick();
        waitForText(prizes, "评价");
        text(prizes, "评价").performClick();
        PingjiaActivity pingjia = next(prizes, PingjiaActivity.class);
        ((RatingBar) pingjia.findViewById(R.id.pingjia_level)).setRating(5);
        ((EditText) pingjia.findViewById(R.id.input_message)).setText("很好");
        pickPicture(pingjia);
        backend.Faults.fail("User/evaluation");
        try {
            // two quick taps: one upload, one try
            tap(text(pingjia, "提交评价"));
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
        assertEquals(1, count("User/imgloads"));
        assertFalse(pingjia.isFinishing());

        // tapped again once the failure is in: sent with its one picture
        final PingjiaActivity screen = pingjia;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                text(screen, "提交评价").performClick();
                return count("User/evaluation") == 2;
            }
        });
        waitForFinish(pingjia);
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
        assertEquals(1, reviews[0].getData().getResult().get(0).getEvaluationImage().size());
    }

    /** Taps the view as a finger does (a disabled or busy button takes no tap). */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String action) {
        int n = 0;
        for (String line : Backend.log()) if (line.contains(action)) n++;
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLargeDetailedPhotoIsTaken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingjiaActivity.class).putExtra("List_Id", "o1");
        PingjiaActivity pingjia = Robolectric.buildActivity(PingjiaActivity.class, intent).setup().get();
        // still above 50 KB at the lowest JPEG quality
        pickPicture(pingjia, detailedPhoto(2000));
        assertEquals(2, ((LinearLayout) pingjia.findViewById(R.id.circle_gallery)).getChildCount());
    }

    /** A PNG of a side x side photo with detail in every pixel (native graphics only). */
    static byte[] detailedPhoto(int side) {
        int[] pixels = new int[side * side];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) pixels[i] = random.nextInt() | 0xff000000;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Taps the add-picture slot and answers the picker with a picture. */
    static void pickPicture(Activity activity) {
        pickPicture(activity, PNG);
    }

    private static void pickPicture(Activity activity, final byte[] picture) {
        LinearLayout gallery = (LinearLayout) activity.findViewById(R.id.circle_gallery);
        gallery.getChildAt(gallery.getChildCount() - 1).findViewById(R.id.circle_item_iv).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            public InputStream get() {
                return new ByteArrayInputStream(picture);
            }
        });
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
