/*
 * Checks the picture viewer opened on a three-URL list at position 1. The pager starts on the
 * second page with index "2/3". Real touch swipes then move it one page at a time and stop at both
 * ends, and a tap finishes the activity. The swipe helper sends a down, ten moves and an up, then
 * idles the main looper for a second so each page change settles before the pager and index are
 * read.
 */
package com.bralarel.robnewgrain.imageShow.as;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectSamplePreviewTest extends AppTest {
    @Test
    public void picturesOpenAtTheTappedOneAndSwipe() {
        // as a post row sends it when its second picture is tapped
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://www.server.example/files/post-p3-1.png",
                "http://www.server.example/files/post-p3-2.png", "http://www.server.example/files/post-p1-1.png"));
        // Position is zero-based, so 1 opens on the second URL and the index reads "2/3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectSamplePreview.class)
                .putStringArrayListExtra("urls", urls).putExtra("position", 1);
        ProjectSamplePreview preview = Robolectric.buildActivity(ProjectSamplePreview.class, intent).setup().get();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.preview_pager);
        TextView index = (TextView) preview.findViewById(R.id.preview_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        // Dragging from 90% to 10% of the width pulls content left, which advances one page.
        swipe(pager, 0.9f, 0.1f);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", index.getText().toString());
        // The last page has nothing after it, so another forward swipe leaves the index at "3/3".
        swipe(pager, 0.9f, 0.1f);
        assertEquals("3/3", index.getText().toString());
        // Two backward swipes step from page 2 through 1 to 0.
        swipe(pager, 0.1f, 0.9f);
        swipe(pager, 0.1f, 0.9f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/3", index.getText().toString());

        // tapping the picture closes the viewer
        swipe(pager, 0.5f, 0.5f);
        assertTrue(preview.isFinishing());
    }

    /** A finger drag across the pager from one fraction of its width to another (a tap if the same). */
    private static void swipe(ViewPager pager, float from, float to) {
        // The width is known only because setup laid the pager out; every event runs along its
        // vertical middle.
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w * from, y, 0));
        // Moves come 10 ms apart. For w = 1080 going from 0.9 to 0.1, x is 885.6, 799.2 and so on
        // down to 108. When from equals to, every event sits on one point, so the pager sees a
        // tap.
        for (int i = 1; i <= 10; i++) {
            float x = w * (from + (to - from) * i / 10);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up comes 10 ms after the last move, at the drag's end point.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, w * to, y, 0));
        // let the page settle, as a finger lifts and rests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
