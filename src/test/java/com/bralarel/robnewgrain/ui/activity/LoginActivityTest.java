package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {
    /** Fills in the form, taps 登录 and gives the screen that opened, or null. */
    static Intent logIn(final LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.input_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.input_password_et)).setText(password);
        click(login, R.id.login_logintv);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = started(login);
                return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return next[0];
    }

    @Test
    public void seededUserLogsInAndHomeOpens() throws Exception {
        Intent next = logIn(launch(LoginActivity.class), "13800000001", "secret1");
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", pref("Login", "id"));
        assertEquals("500", pref("Login", "money"));
        assertEquals("张三", pref("Login", "name"));
        assertTrue(pref("Login", "token").matches("[A-Za-z0-9]+"));
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        assertNull(logIn(login, "1380000000", "secret1"));
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        assertNull(logIn(login, "13800000001", "short"));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.log().isEmpty());
    }

    @Test
    public void wrongPasswordShowsFailure() throws Exception {
        assertNull(logIn(launch(LoginActivity.class), "13800000001", "wrong-password"));
        assertEquals("登录失败，请检测账号或密码", ShadowToast.getTextOfLatestToast());
        assertNull(pref("Login", "token"));
    }

    @Test
    public void agreementOpens() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.denglu_xieyi);
        Intent next = started(login);
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        UserAgreementActivity agreement = org.robolectric.Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        assertEquals("用户协议", ((android.widget.TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
