/*
 * Logs in and opens settings through the settings test's helper, then taps the about row. It
 * checks that the opened screen has the about title, and that tapping the like row shows the
 * already-liked toast.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.bralarel.robnewgrain.ui.activity.mySetingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;

public class AboutMeActivityTest extends AppTest {
    @Test
    public void aboutOpensFromSettings() throws Exception {
        mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        click(settings, R.id.me_about_me_rl);
        AboutMeActivity about = next(settings, AboutMeActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        click(about, R.id.about_dian_zan_rl);
        assertEquals("您已经给本应用赞了", ShadowToast.getTextOfLatestToast());
    }
}
