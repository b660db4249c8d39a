package com.bralarel.robnewgrain.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.find;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.row;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@Config(qualifiers = "h1600dp")
public class SeizePrizeActivityTest extends AppTest {
    @Test
    public void grabbedPrizesShowDrawnAndOpenRoundsWithInviteAndBuyMore() throws Exception {
        HomePageActivity home = logIn("13800000001", "secret1");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_seize_prize);
        SeizePrizeActivity seize = next(home, SeizePrizeActivity.class);
        waitForText(seize, "[第1期]铜锅涮肉双人餐");

        // drawn, won by me: the winner and the share quota, and an invite to share it
        View won = row(seize, "[第1期]铜锅涮肉双人餐");
        assertNotNull(find(won, "中奖者:张三"));
        assertNotNull(find(won, "消费人数：0/3人"));
        find(won, "邀请蹭奖").performClick();
        Intent invite = started(seize);
        assertEquals(YaojiangActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("g1", invite.getStringExtra("goods_id"));
        assertEquals("1", invite.getStringExtra("stage"));
        // drawn, won by someone else: no invite
        View lost = row(seize, "[第1期]KTV欢唱3小时");
        assertNotNull(find(lost, "中奖者:李四"));
        assertNull(find(lost, "邀请蹭奖"));

        // still open: places left, and buying more shares goes to payment
        View open = row(seize, "[第1期]电影双人票");
        assertNotNull(find(open, "剩余：8人"));
        assertNotNull(row(seize, "[第2期]KTV欢唱3小时"));
        find(open, "抢购").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_number)).setText("2");
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent pay = started(seize);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("g4", pay.getStringExtra("id"));
        assertEquals("1", pay.getStringExtra("stage"));
        assertEquals("2", pay.getStringExtra("number"));
    }
}
