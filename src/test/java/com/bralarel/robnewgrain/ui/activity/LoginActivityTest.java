/*
 * Tests LoginActivity through submitLogin, which returns the started Intent or null when nothing
 * opens. A seeded account logs in, opens HomePageActivity and stores its id, money, name and token
 * under Login, but no password. Invalid form input is rejected with a toast before any request is
 * logged. A wrong password shows the failure toast and stores no token. The agreement link opens
 * UserAgreementActivity.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {
    @Test
    public void seededUserLogsInAndHomeOpens() throws Exception {
        Intent next = submitLogin(launch(LoginActivity.class), "13800000001", "secret1");
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", pref("Login", "id"));
        assertEquals("500", pref("Login", "money"));
        assertEquals("张三", pref("Login", "name"));
        // The stored token must be a non-empty run of letters and digits only.
        assertTrue(pref("Login", "token").matches("[A-Za-z0-9]+"));
        // the password is not kept on the phone
        assertNull(pref("Login", "password"));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // The phone number has only ten digits, so the eleven-digit check rejects it.
        assertNull(submitLogin(login, "1380000000", "secret1"));
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // The password "short" has five characters, one under the minimum of six.
        assertNull(submitLogin(login, "13800000001", "short"));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // An empty backend log shows that both rejections happened on the device, before any
        // request was sent.
        assertTrue(Backend.log().isEmpty());
    }

    @Test
    public void wrongPasswordShowsFailure() throws Exception {
        assertNull(submitLogin(launch(LoginActivity.class), "13800000001", "wrong-password"));
        assertEquals("登录失败，请检测账号或密码", ShadowToast.getTextOfLatestToast());
        // A failed login must leave no token in the Login preferences.
        assertNull(pref("Login", "token"));
    }

    @Test
    public void agreementOpens() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.denglu_xieyi);
        Intent next = started(login);
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        // The agreement screen is built from the started Intent and must show its title in the
        // toolbar.
        UserAgreementActivity agreement = org.robolectric.Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        assertEquals("用户协议", ((android.widget.TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
