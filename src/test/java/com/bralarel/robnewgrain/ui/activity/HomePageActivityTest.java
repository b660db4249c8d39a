package com.bralarel.robnewgrain.ui.activity;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.LinearLayout;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageActivityTest extends AppTest {
    @Test
    public void mainScreenShowsTabsAndStoresLocationFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.908);
        fix.setLongitude(116.397);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        HomePageActivity home = launch(HomePageActivity.class);
        LinearLayout bar = (LinearLayout) home.findViewById(R.id.home_tab_home).getParent();
        assertEquals(5, bar.getChildCount());
        assertTrue(home.findViewById(R.id.home_tab_home).isSelected());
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
