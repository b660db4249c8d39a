/*
 * Tests changing the password from settings with an SMS code. open goes from settings to the
 * change screen. fill types the code and the new password twice, then submits. requestCode from
 * RegisterActivityTest asks for a code for the number and returns it. Success is proven by later
 * logins: the old password fails and the new one works, while a wrong code leaves the old password
 * in force.
 */
package com.bralarel.robnewgrain.ui.activity;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.requestCode;
import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.type;
import static com.bralarel.robnewgrain.ui.activity.mySetingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ChangePasswordActivityTest extends AppTest {
    private static ChangePasswordActivity open() throws Exception {
        mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        click(settings, R.id.set_chage_passwrod_rl);
        return next(settings, ChangePasswordActivity.class);
    }

    private static void fill(ChangePasswordActivity change, String code) {
        type(change, R.id.forget_code_et, code);
        type(change, R.id.forget_login_password_et, "changed1");
        type(change, R.id.forget_sure_password_et, "changed1");
        click(change, R.id.forget_set_password_tv);
    }

    @Test
    public void passwordChangesWithSmsCode() throws Exception {
        ChangePasswordActivity change = open();
        // the title bar heads the screen
        assertEquals(0, change.findViewById(R.id.toolbar).getTop());
        type(change, R.id.forget_phone_et, "13800000001");
        fill(change, requestCode(change, R.id.forget_get_code_tv, "13800000001"));
        waitForToast("修改密码成功");
        RegisterActivityTest.result(change);
        // Toasts are cleared so the next check sees only the login's own toast.
        ShadowToast.reset();
        assertNull(submitLogin(launch(LoginActivity.class), "13800000001", "secret1"));
        assertEquals("登录失败，请检测账号或密码", ShadowToast.getTextOfLatestToast());
        assertNotNull(submitLogin(launch(LoginActivity.class), "13800000001", "changed1"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        ChangePasswordActivity change = open();
        type(change, R.id.forget_phone_et, "13800000001");
        String code = requestCode(change, R.id.forget_get_code_tv, "13800000001");
        // Picks a code sure to be wrong: "000000", unless that is the real code, in which case
        // "111111".
        fill(change, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(change.isFinishing());
        ShadowToast.reset();
        // The old password still logs in, so nothing was changed.
        assertNotNull(submitLogin(launch(LoginActivity.class), "13800000001", "secret1"));
    }
}
