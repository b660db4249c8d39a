/*
 * Lets a user reset a password by phone number: one button requests a verification code and starts
 * a countdown, the other submits the code, the phone number and the new password entered twice.
 * Both requests go through ForgetPasswordHelper and come back through NetCallback, and only a
 * response code of "200" counts as success. The countdown shares isClickgetCode and alltime with a
 * Runnable that redraws the get-code button every second, and the button ignores taps until the
 * count drops below zero. On a successful reset the phone number is handed back through
 * ActivitybackUtil.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BackActivityParam;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ForgetPasswordHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.ActivitybackUtil;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

import java.util.ArrayList;

public class ForgetPasswordActivity extends BaseActivity {


    private Context context = ForgetPasswordActivity.this;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.forget_phone_et)
    EditText phoneET;
    @Bind(R.id.forget_code_et)
    EditText codeET;
    @Bind(R.id.forget_login_password_et)
    EditText loginPasswrod;
    @Bind(R.id.forget_sure_password_et)
    EditText surePasswrod;
    @Bind(R.id.forget_set_password_tv)
    TextView setPassword;
    @Bind(R.id.forget_get_code_tv)
    TextView getCode;
    /**
     * Gate for the get-code button: false from a successful code request until the countdown ends,
     * so taps during the countdown do nothing.
     */
    private Boolean isClickgetCode = true;
    /**
     * Seconds left on the countdown; each successful code request overwrites it with the number
     * the server returns.
     */
    private int alltime = 120;
    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

        initToolbar(R.string.register_fast_register);

    }

    @Override
    protected void initData() {

    }

    public Toolbar initToolbar(int titleString) {
        title.setText(titleString);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves the settings item unhandled here, while the home arrow enabled in
        // initToolbar closes the screen.
        if (id == R.id.action_settings) {
            return false;
        }
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.forget_get_code_tv)
    public void onClickGetCode() {
        if (isClickgetCode) {
            String phoneNumber = phoneET.getText().toString();
            // Only an entry of exactly 11 characters is sent; anything else, including an empty
            // field, shows the invalid-phone toast instead.
            if (phoneNumber != null && phoneNumber.length() == 11) {
                ForgetPasswordHelper.getForgetPasswordCode(context, phoneNumber, new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean netdata = (BaseNetBean) object;
                        if (netdata.getCode().equals("200")) {
                            //发送验证码成功
                            isClickgetCode = false;
                            // The data field of a successful reply is parsed as the countdown
                            // length in seconds; a non-numeric value makes Integer.parseInt throw
                            // NumberFormatException.
                            alltime= Integer.parseInt(netdata.getData());
                            getCode.setBackgroundResource(R.mipmap.get_code_background_fail);
                            // A delay of 0 runs the first tick at once, so a server value of 60
                            // shows "59s" immediately, then one second less on each tick.
                            handler.postDelayed(runnable, 0);
                        } else {
                            Toaster.show(context, netdata.getMessage());
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });
            }else{
                Toaster.show(context, R.string.register_fail_phone);
            }
        }
    }

    /**
     * The countdown runnable is posted to and removed from this handler, so the ticks run on the
     * looper of the thread that created the activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    handler.postDelayed(runnable,1000);
                    Message msg1=new Message();
                    msg1.what=1;
                    handler.sendMessage(msg1);
                    break;
            }
        }
    };
    // Countdown ticking once per second until the code can be requested again
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // alltime is decremented before the test. Starting from 3, the button shows 2s, 1s and
            // 0s, and on the fourth tick (alltime -1) it resets its text and background and
            // accepts taps again.
            alltime--;
            if (alltime<0){
                isClickgetCode=true;
                // This branch does not repost the runnable; removeCallbacks also drops any tick
                // still queued, so the countdown stops here.
                handler.removeCallbacks(runnable);
                getCode.setText("获取验证码");
                getCode.setBackgroundResource(R.mipmap.get_code_background);
            }else{
                getCode.setText(alltime + "s重新发送");
                handler.postDelayed(runnable,1000);
            }
        }
    };
    @OnClick(R.id.forget_set_password_tv)
    public void onClickSetPassword() {
       final String code= codeET.getText().toString();
      final  String phone= phoneET.getText().toString();
       final String login=loginPasswrod.getText().toString();
       final String sure=surePasswrod.getText().toString();
        // Nothing happens while any of the four fields is empty. The checks then run in order,
        // mismatch first, so a mismatched pair with a bad phone number reports only the mismatch.
        if (!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(login)&&!TextUtils.isEmpty(sure)){
            if (!login.equals(sure)){
                Toaster.show(context,R.string.register_two_password_no_some);
            } else if (phone.length()!=11){
                Toaster.show(context,R.string.register_fail_phone);
            } else if (login.length()<6){
                Toaster.show(context,R.string.register_fail_password_length);
            }else{
                ForgetPasswordHelper.setForgetPassword(context,code,phone,login,sure,new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean netdata = (BaseNetBean)object;
                        if (netdata.getCode().equals("200")){
                            // The phone number goes back under the key "back" that LoginActivity
                            // reads, passed with 100 to ActivitybackUtil.
                            final ArrayList<BackActivityParam> backParam=new ArrayList<BackActivityParam>();
                            BackActivityParam param=new BackActivityParam("back",phone);
                            backParam.add(param);
                            // The success toast and the navigation are posted to the UI thread,
                            // whereas the error toast in the else branch is shown directly.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toaster.show(ForgetPasswordActivity.this, "修改成功");
                                    ActivitybackUtil.backActivity(ForgetPasswordActivity.this,100,backParam);
                                }
                            });
                        }else{
                            Toaster.show(context,netdata.getMessage());
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });
            }
        }
    }
}
