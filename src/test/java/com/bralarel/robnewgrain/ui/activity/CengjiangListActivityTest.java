/*
 * Tests the list of share requests that the signed-in user has sent, opened from the Me tab. The
 * first test reads a request row, then has the winner accept it. It does this by posting straight
 * to the server over HTTP with a token scraped from the login reply, then reopens the list to see
 * the new state. The second test makes the list's endpoint fail during a pull and checks that the
 * old rows are gone. Row, text and pull helpers are borrowed from MyPrizeActivityTest.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.view.View;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.find;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.pullAndWait;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.row;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.text;
import static com.bralarel.robnewgrain.ui.activity.MyPrizeActivityTest.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CengjiangListActivityTest extends AppTest {
    @Test
    public void myShareRequestShowsItsStateAfterTheWinnerAccepts() throws Exception {
        HomePageActivity home = logIn("13800000002", "secret2");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_cengjiang);
        CengjiangListActivity requests = next(home, CengjiangListActivity.class);
        waitForText(requests, "第[1期]  铜锅涮肉双人餐");
        View request = row(requests, "第[1期]  铜锅涮肉双人餐");
        assertNotNull(find(request, "获奖者：张三"));
        assertNotNull(find(request, "处理中"));

        // the winner (u1) accepts the request p1
        String token = post("User/index", "", "phone=13800000001&password=secret1").replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // Success is judged by the code 200 field in the raw JSON text.
        assertTrue(post("Active/inviteAgree", token, "id=p1&agree=1").contains("\"code\":200"));

        // The list is opened again, so the new state comes from a fresh load.
        click(home, R.id.me_cengjiang);
        requests = next(home, CengjiangListActivity.class);
        waitForText(requests, "第[1期]  铜锅涮肉双人餐");
        assertNotNull(find(row(requests, "第[1期]  铜锅涮肉双人餐"), "已同意"));
    }

    @Test
    public void aFailedPullShowsNoRowsOfTheClearedList() throws Exception {
        HomePageActivity home = logIn("13800000002", "secret2");
        click(home, R.id.home_tab_me);
        click(home, R.id.me_cengjiang);
        CengjiangListActivity requests = next(home, CengjiangListActivity.class);
        waitForText(requests, "第[1期]  铜锅涮肉双人餐");
        // The fault is healed in finally, so a failing pull cannot leave the endpoint broken for
        // later tests on the same server.
        backend.Faults.fail("Goods/my_prize");
        try {
            pullAndWait(requests.findViewById(R.id.swipe_container), "Goods/my_prize");
        } finally {
            backend.Faults.heal("Goods/my_prize");
        }
        // A null text means no row shows the title anymore.
        assertNull(text(requests, "第[1期]  铜锅涮肉双人餐"));
    }

    /**
     * Sends a URL-encoded form with the token as a query parameter and returns the whole reply
     * body. The "\A" delimiter makes the Scanner read everything as one token. An error status
     * makes getInputStream throw.
     */
    private static String post(String action, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example/Home/" + action + "?token=" + token).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
