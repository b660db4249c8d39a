/*
 * Logs in with a test account, opens the me tab of the home screen and waits until the balance
 * reads 500 before checking the name, signature and me_sex fields. It then taps the settings and
 * top-up entries in turn, expecting each tap to lead to its screen.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.ui.activity.mySetingActivity;
import com.bralarel.robnewgrain.ui.activity.zhifubao.ChongzhiorTixianActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MeFragmentTest extends AppTest {
    @Test
    public void meTabShowsProfileAndBalanceAndOpensEntries() throws Exception {
        final HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        final TextView money = (TextView) home.findViewById(R.id.me_money);
        // The balance check is polled rather than asserted at once, and the other fields are read
        // only after it passes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return money.getText().toString().equals("金豆豆：500");
            }
        });
        assertEquals("张三", ((TextView) home.findViewById(R.id.me_name)).getText().toString());
        assertEquals("一起来夺宝", ((TextView) home.findViewById(R.id.me_individuality)).getText().toString());
        assertEquals("25", ((TextView) home.findViewById(R.id.me_sex)).getText().toString());
        click(home, R.id.me_seting);
        next(home, mySetingActivity.class);
        click(home, R.id.me_chongzhi);
        next(home, ChongzhiorTixianActivity.class);
    }
}
