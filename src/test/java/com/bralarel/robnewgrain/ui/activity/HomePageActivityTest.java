/*
 * Checks the main screen on a located device. The bottom bar holds five children with the home tab
 * selected. The location fix ends up in the Location preferences as the same latitude and
 * longitude strings. Tapping the 我的 tab selects it.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.location.Location;
import android.widget.LinearLayout;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomePageActivityTest extends AppTest {
    @Test
    public void mainScreenShowsTabsAndStoresLocationFix() throws Exception {
        locateAt(39.908, 116.397);

        HomePageActivity home = launch(HomePageActivity.class);
        LinearLayout bar = (LinearLayout) home.findViewById(R.id.home_tab_home).getParent();
        assertEquals(5, bar.getChildCount());
        assertTrue(home.findViewById(R.id.home_tab_home).isSelected());
        // The fix reaches the preferences after launch, so the test waits for the latitude before
        // comparing the exact strings.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pref("Location", "Latitude") != null;
            }
        });
        assertEquals("39.908", pref("Location", "Latitude"));
        assertEquals("116.397", pref("Location", "Longitude"));
        click(home, R.id.home_tab_me);
        assertTrue(home.findViewById(R.id.home_tab_me).isSelected());
    }
}
