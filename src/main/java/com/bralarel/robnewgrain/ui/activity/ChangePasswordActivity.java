/*
 * Screen where the user changes a password, using a phone number and an SMS verification code.
 * onClickGetCode checks the phone number, asks ForgetPasswordHelper for a code, and on success
 * starts a countdown. The countdown runnable updates the button text every second and reposts
 * itself until alltime drops below zero, then allows a new request. onClickSetPassword checks the
 * four inputs and sends them to MeFragmentHelper.changePassword, closing the screen when the
 * server replies with code "200". getContentView, initView and initData override BaseActivity
 * hooks, and the @Bind fields are filled by ButterKnife.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ForgetPasswordHelper;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * context is set in initView and used for toasts and for the code request.
     */
    private Context context;// 上下文
    // 上方布局
    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;

    // 手机号
    @Bind(R.id.forget_phone_tv)
    TextView forgetPhoneTv;
    @Bind(R.id.forget_phone_et)
    EditText forgetPhoneEt;
    // 验证码
    @Bind(R.id.forget_code_tv)
    TextView forgetCodeTv;
    @Bind(R.id.forget_code_et)
    EditText forgetCodeEt;
    @Bind(R.id.forget_get_code_tv)
    TextView forgetGetCodeTv;
    // 输入密码
    @Bind(R.id.forget_login_password_tv)
    TextView forgetLoginPasswordTv;
    @Bind(R.id.forget_login_password_et)
    EditText forgetLoginPasswordEt;
    // 再次输入密码
    @Bind(R.id.forget_sure_password_tv)
    TextView forgetSurePasswordTv;
    @Bind(R.id.forget_sure_password_et)
    EditText forgetSurePasswordEt;
    // 设置密码
    @Bind(R.id.forget_set_password_tv)
    TextView forgetSetPasswordTv;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * isClickgetCode is false from a successful code request until the countdown ends, and while
     * it is false, taps on get-code do nothing.
     */
    private Boolean isClickgetCode = true;// 是否能点击获取验证码
    /**
     * alltime counts seconds. It is overwritten by the server's data value when a code request
     * succeeds.
     */
    private int alltime = 120;// 等待时长
    private BaseNetBean bean;


    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        context = this;
        // toolbarTitle and toolbar must already be bound when initView runs, because initToolbar
        // uses them directly.
        initToolbar(R.string.change_password_name);
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化工具条
     *
     * @return 工具条
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);// 返回键设为可用
            ab.setDisplayShowTitleEnabled(false);// 不显示标题
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves action_settings unhandled. The home arrow finishes the screen and
        // still passes the event to super.
        if (id == R.id.action_settings) {
            return false;
        }
        if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取忘记密码的验证码
     */
    @OnClick(R.id.forget_get_code_tv)
    public void onClickGetCode() {
        if (isClickgetCode) {
            String phone = forgetPhoneEt.getText().toString();
            // Only the length is checked: any 11 characters pass. getText().toString() does not
            // return null, so only a wrong length is rejected.
            if (phone != null && phone.length() == 11) {
                ForgetPasswordHelper.getForgetPasswordCode(context, phone,
                        new NetCallback() {
                            @Override
                            public void callbackData(Object netdata) {
                                BaseNetBean bean = (BaseNetBean) netdata;
                                if (bean.getCode().equals("200")) {
                                    isClickgetCode = false;
                                    // parseInt throws if data is not an integer. For example, data
                                    // "60" makes the first tick show 59s, the last one 0s, and
                                    // re-enables the button on the following tick.
                                    alltime = Integer.parseInt(bean.getData());
                                    forgetGetCodeTv.setBackgroundResource(R.mipmap.get_code_background_fail);// 切换为等待背景
                                    // A delay of 0 runs the first tick at once. After that, each
                                    // run posts the next one.
                                    handler.postDelayed(runnable, 0);// 开始倒计时
                                } else {
                                    Toaster.show(context, bean.getMessage());// 显示服务器返回的信息
                                }
                            }

                            // On failure nothing is shown, and isClickgetCode stays true so the
                            // user can tap again.
                            @Override
                            public void falseCallback() {
                            }
                        });
            } else {
                Toaster.show(context, R.string.register_fail_phone);
            }
        }
    }

    /**
     * handleMessage reacts only to what 1. It queues another countdown tick and sends message 1
     * again.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 在主线程中执行倒计时
                    handler.postDelayed(runnable, 1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    break;
            }
        }
    };


    /**
     * 验证码倒计时
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The value is decreased before it is shown, so the first label is one less than the
            // starting value.
            alltime--;// 将时间减一
            if (alltime < 0) {// 倒计时完毕
                isClickgetCode = true;// 可以再次点击获取验证码
                // Any pending tick is removed before the button goes back to its clickable
                // background and label.
                handler.removeCallbacks(runnable);
                forgetGetCodeTv.setText("获取验证码");
                forgetGetCodeTv.setBackgroundResource(R.mipmap.get_code_background);// 恢复可点击背景
            } else {
                forgetGetCodeTv.setText(alltime + "s重新发送");// 显示秒数
                handler.postDelayed(runnable, 1000); // 间隔1s
            }
        }
    };

    /**
     * 设置密码
     */
    @OnClick(R.id.forget_set_password_tv)
    public void onClickSetPassword() {
        Log.i("pass", "onClickSetPassword: ");
        String code = forgetCodeEt.getText().toString();
        String phone = forgetPhoneEt.getText().toString();
        String password = forgetLoginPasswordEt.getText().toString();// 密码
        String two_password = forgetSurePasswordEt.getText().toString();// 再次确认密码

        Log.i("pass", "onClickSetPassword: " + phone);

        Log.i("pass", "onClickSetPassword: 2");
        // If any of the four fields is empty, nothing happens and no message is shown.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(two_password)) {
            // 设置信息不为空的情况下
            if (!password.equals(two_password)) {
                // The checks run in this order: the passwords must match, the phone must be 11
                // characters, and the password must be at least 6 characters. For example,
                // matching "abc12" with a valid phone fails only on length.
                Toaster.show(context, R.string.register_two_password_no_some);// 密码和再次确认密码不同！

            } else if (phone.length() != 11) {
                Toaster.show(context, R.string.register_fail_phone);

            } else if (password.length() < 6) {
                Toaster.show(context, R.string.register_fail_password_length);

            } else {
                Log.i("pass", "onClickSetPassword: 3");
                // Both password entries are sent, even though they are already known to be equal.
                MeFragmentHelper.changePassword(this, code,phone,password,two_password, new NetCallback() {// 修改密码

                    @Override
                    public void callbackData(Object netdata) {
                        // 修改密码回调
                        bean =  (BaseNetBean) netdata;
                        Log.i("pass", "onClickSetPassword: 4");
                        // Success is the string "200". Any other code shows the server's message
                        // and keeps the screen open.
                        if (bean.getCode().equals("200")) {
                            Toaster.show(ChangePasswordActivity.this,"修改密码成功");
                            finish();
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // When the request fails, no message is shown and the screen stays open with
                    // the inputs kept.
                    @Override
                    public void falseCallback() {
                    }
                });
            }
        }
    }
}
