/*
 * Resets a password through SMS. The login screen's forget link starts an Intent, and the test
 * builds ForgetPasswordActivity from it. The test fills the phone, an SMS code obtained through
 * requestCode, and the new password twice, then submits. The reset screen's result is handed back
 * to the login screen, which fills in the phone number. After that the old password fails and the
 * new one opens HomePageActivity.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.requestCode;
import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.result;
import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {
    @Test
    public void passwordIsResetWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.forgetPassword);
        Intent request = started(login);
        // The activity is built from the Intent the login screen started, so it receives the same
        // extras.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, request).setup().get();
        type(forget, R.id.forget_phone_et, "13800000002");
        type(forget, R.id.forget_code_et, requestCode(forget, R.id.forget_get_code_tv, "13800000002"));
        type(forget, R.id.forget_login_password_et, "changed2");
        type(forget, R.id.forget_sure_password_et, "changed2");
        click(forget, R.id.forget_set_password_tv);
        Intent back = result(forget);
        // Delivers the reset screen's result to the login screen as if it had returned to it.
        shadowOf(login).receiveResult(request, 100, back);
        assertEquals("13800000002", ((EditText) login.findViewById(R.id.input_phone_et)).getText().toString());

        // The old password must now be refused with the login-failure toast.
        assertNull(submitLogin(login, "13800000002", "secret2"));
        assertEquals("登录失败，请检测账号或密码", ShadowToast.getTextOfLatestToast());
        Intent home = submitLogin(login, "13800000002", "changed2");
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }
}
