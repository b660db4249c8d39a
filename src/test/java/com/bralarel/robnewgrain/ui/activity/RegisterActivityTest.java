/*
 * Exercises registration: asking for an SMS code, filling the form, submitting, and handing the
 * phone number back to the login screen as an activity result. It also covers being refused for
 * mismatched passwords, a code request answered with an HTML error page, and a chat account that
 * already exists. answerWithErrorPage reaches Backend's private ACTIONS map by reflection and puts
 * a proxy in place of the action. The tests that use it, or that create a chat account, undo the
 * change in finally so the shared JVM state does not leak into other tests.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Faults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {
    /**
     * Sets the whole field text in one step instead of typing key by key.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for the code and waits until the stand-in has logged it. */
    static String requestCode(Activity a, int buttonId, final String phone) throws Exception {
        // Tapping sends the request; the code is then read again after the wait, so callers get
        // the value logged for this phone.
        click(a, buttonId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return smsCode(phone) != null;
            }
        });
        return smsCode(phone);
    }

    /** Waits until the screen finishes and gives back what it handed to Login. */
    static Intent result(final Activity a) throws Exception {
        // getResultIntent returns what the screen passed to setResult, or null if it finished
        // without one.
        waitForFinish(a);
        return shadowOf(a).getResultIntent();
    }

    /** Until Faults.heal, the stand-in answers the action with a page instead of its reply object. */
    @SuppressWarnings("unchecked")
    static void answerWithErrorPage(String action) throws Exception {
        Faults.fail(action);
        // ACTIONS is a private static field, so it is made accessible and read with null as the
        // instance.
        Field actions = Backend.class.getDeclaredField("ACTIONS");
        actions.setAccessible(true);
        ((Map<String, Backend.Action>) actions.get(null)).put(action, (Backend.Action) Proxy.newProxyInstance(
                Backend.class.getClassLoader(), new Class<?>[]{Backend.Action.class}, new InvocationHandler() {
                    // Every Backend.Action method, whatever its arguments, returns this same HTML
                    // string, so the app receives text where it expects its reply object.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "<html><body>502 Bad Gateway</body></html>";
                    }
                }));
    }

    @Test
    public void codeRequestAnsweredWithAnErrorPageCanBeRepeated() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_phone_et, "13900000009");
        // Switched on after the phone is typed, so only the code request is affected.
        answerWithErrorPage("User/register");
        try {
            click(register, R.id.register_get_code_tv);
            waitForNetwork();
        } finally {
            Faults.heal("User/register");
        }
        // The failed request logged no code, and the same button must still accept a second
        // request that succeeds.
        assertNull(smsCode("13900000009"));
        requestCode(register, R.id.register_get_code_tv, "13900000009");
    }

    @Test
    public void newUserRegistersWithSmsCodeAndLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.registerTv);
        Intent request = started(login);
        // The register screen is built from the very intent the login screen started, so the
        // result can be delivered back to login against that request.
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, request).setup().get();
        type(register, R.id.register_phone_et, "13900000009");
        String code = requestCode(register, R.id.register_get_code_tv, "13900000009");
        final TextView countdown = (TextView) register.findViewById(R.id.register_get_code_tv);
        // After a successful request the button turns into a countdown, and the wait needs it to
        // reach this exact text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return countdown.getText().toString().equals("59s重新发送");
            }
        });
        type(register, R.id.register_nickname_et, "小明");
        type(register, R.id.register_code_et, code);
        type(register, R.id.register_login_password_et, "newpass1");
        type(register, R.id.register_sure_password_et, "newpass1");
        click(register, R.id.register_register);
        Intent back = result(register);
        // The result comes back under request code 100, and login is then expected to fill in the
        // registered phone number.
        shadowOf(login).receiveResult(request, 100, back);
        assertEquals("13900000009", ((EditText) login.findViewById(R.id.input_phone_et)).getText().toString());
        Intent home = submitLogin(login, "13900000009", "newpass1");
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // The nickname given at registration ends up in the Login preferences once logged in.
        assertEquals("小明", pref("Login", "name"));
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.register_nickname_et, "小明");
        type(register, R.id.register_phone_et, "13900000009");
        type(register, R.id.register_code_et, "123456");
        type(register, R.id.register_login_password_et, "newpass1");
        type(register, R.id.register_sure_password_et, "newpass2");
        click(register, R.id.register_register);
        // Checked straight after the click with no wait, so the refusal must be shown
        // synchronously; no code request went out, so none is logged.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(smsCode("13900000009"));
    }

    @Test
    public void chatAccountRefusedEndsTheWaitWithAMessage() throws Exception {
        // the stand-in gives the new user the id 1001: the chat service already has that account
        Map<?, ?> chatAccounts = (Map<?, ?>) field(EMClient.class, "accounts").get(EMClient.getInstance());
        // Creating account 1001 first makes the registration's chat step fail; if the account
        // already exists, the empty catch lets the test go on.
        try {
            try {
                EMClient.getInstance().createAccount("1001", "CHAT_ACCOUNT_PASSWORD");
            } catch (HyphenateException alreadyThere) {
            }
            RegisterActivity register = launch(RegisterActivity.class);
            type(register, R.id.register_phone_et, "13900000008");
            String code = requestCode(register, R.id.register_get_code_tv, "13900000008");
            type(register, R.id.register_nickname_et, "小红");
            type(register, R.id.register_code_et, code);
            type(register, R.id.register_login_password_et, "newpass1");
            type(register, R.id.register_sure_password_et, "newpass1");
            click(register, R.id.register_register);
            waitForToast("注册失败：user already exist");
            // After the failure toast, the waiting dialog must no longer be showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Removing 1001 from the client's account map undoes the setup for later tests, even
            // when an assertion failed.
            chatAccounts.remove("1001");
        }
    }

    /**
     * Looks the field up on exactly this class, not its superclasses, and opens it for reflection,
     * private or not.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
