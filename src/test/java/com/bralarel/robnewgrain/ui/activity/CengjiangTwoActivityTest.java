/*
 * Tests the form for asking a prize winner to share. open builds the activity with the goods_id
 * and stage extras and waits until the winner's words are loaded. The first test picks a photo
 * through a faked picker result, fills in age, sex and cover text and submits. It then checks the
 * request the server logged and fetches the user's requests through MeFragmentHelper. The second
 * test checks that a winner asking for their own prize is refused and the form stays usable.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.Model.CengjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CengjiangTwoActivityTest extends AppTest {
    /** Opens the screen with the extras its callers send and waits for the winner's words. */
    private static CengjiangTwoActivity open(Activity from, String goodsId, String stage) throws Exception {
        Intent intent = new Intent(from, CengjiangTwoActivity.class).putExtra("goods_id", goodsId).putExtra("stage", stage);
        final CengjiangTwoActivity screen = Robolectric.buildActivity(CengjiangTwoActivity.class, intent).setup().get();
        // The winner's words are filled in only after the goods load, so a non-empty text means
        // the screen is ready.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) screen.findViewById(R.id.cengjiang_two_speak)).length() > 0;
            }
        });
        return screen;
    }

    @Test
    public void askWinnerToSharePrize() throws Exception {
        CengjiangTwoActivity screen = open(logIn("13800000001", "secret1"), "g3", "1");
        assertEquals("中了KTV，一起来唱吧！", ((TextView) screen.findViewById(R.id.cengjiang_two_speak)).getText().toString());

        // Tapping the picture slot starts a GET_CONTENT picker, which the next lines check and
        // answer.
        screen.findViewById(R.id.circle_item_iv).performClick();
        Intent pick = started(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves three bytes for the picked URI, so reading the photo needs
        // no real file.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The picker's result is delivered as if it had returned with the photo's URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        ((EditText) screen.findViewById(R.id.cengjiang_two_age)).setText("26");
        // The logged request expects sex=[1], so this choice is sent as 1.
        screen.findViewById(R.id.cengjiang_two_girl).performClick();
        ((EditText) screen.findViewById(R.id.cengjiang_two_cover)).setText("带我一起唱");
        click(screen, R.id.cengjiang_two_submit);
        waitForToast("蹭奖申请已提交");
        assertTrue(screen.isFinishing());
        // (?s) lets .* span lines. Only the token (\w+) and the uploaded image's name (\S+\.jpg)
        // may vary, and the fields must appear in exactly this order.
        assertTrue(Backend.log().toString().matches("(?s).*POST Goods/get_prize \\{token=\\[\\w+], image\\[]=\\[http://www.server.example/files/\\S+\\.jpg], "
                + "age=\\[26], sex=\\[1], cover=\\[带我一起唱], goods_id=\\[g3], user_id=\\[u1], stage=\\[1]}.*"));

        // my share requests now list it, waiting for the winner
        final CengjiangBean[] mine = new CengjiangBean[1];
        // Asks for page "1" with "10" rows.
        MeFragmentHelper.myCengjiang(screen, "1", "10", new NetCallback() {
            public void callbackData(Object object) {
                mine[0] = (CengjiangBean) object;
            }

            // A failure leaves mine[0] null, so the wait below keeps polling.
            public void falseCallback() {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mine[0] != null;
            }
        });
        List<CengjiangBean.DataBean.ResultBean> rows = mine[0].getData().getResult();
        assertEquals(1, rows.size());
        assertEquals("g3", rows.get(0).getGoods_id());
        // Agree "0" is the state before the winner answers.
        assertEquals("0", rows.get(0).getAgree());
    }

    @Test
    public void winnerCannotAskForOwnPrize() throws Exception {
        CengjiangTwoActivity screen = open(logIn("13800000002", "secret2"), "g3", "1");
        ((EditText) screen.findViewById(R.id.cengjiang_two_age)).setText("30");
        click(screen, R.id.cengjiang_two_submit);
        // After a refusal the screen stays open and submit is enabled again for another try.
        waitForToast("蹭奖申请失败");
        assertFalse(screen.isFinishing());
        assertTrue(screen.findViewById(R.id.cengjiang_two_submit).isEnabled());
    }
}
