/*
 * Checks the two-page welcome guide: its login button is shown only on the last page, tapping it
 * starts LoginActivity, and that activity resolves through the package manager.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class WelcomeActivityTest extends AppTest {
    @Test
    public void loginButtonShowsOnLastPageAndOpensLogin() {
        WelcomeActivity guide = launch(WelcomeActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        View button = guide.findViewById(R.id.btn1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Going back to page 0 and then forward again shows that the button follows the page both
        // ways, not only once.
        pager.setCurrentItem(0);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(1);
        click(guide, R.id.btn1);
        Intent login = started(guide);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // declared, so the device can start it
        assertNotNull(guide.getPackageManager().resolveActivity(login, 0));
    }
}
