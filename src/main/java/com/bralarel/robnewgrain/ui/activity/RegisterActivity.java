/*
 * Registration screen that collects a nickname, a sex, a phone number, a verification code and the
 * password typed twice. Tapping get-code sends the phone number to the server. When the server
 * answers with code 200, a once-a-second countdown runs on that text for a number of seconds the
 * server supplies, and further taps are ignored until it ends. Tapping register checks the inputs
 * locally, submits them and saves the returned user id, then creates a Hyphenate chat account on a
 * worker thread. When that succeeds the screen finishes with result code 100 and the phone number
 * for the caller.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.RegisterBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.RegisterHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity{
    private Context context=this;
    //返回按钮标题
    @Bind(R.id.toolbar_title)
    TextView title;
    //顶部
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    //输入昵称
    @Bind(R.id.register_nickname_et)
    EditText nickNameET;//昵称
    //选择性别
    @Bind(R.id.register_sex_et)
    Spinner selectSexET;
    //输入电话号码
    @Bind(R.id.register_phone_et)
    EditText phoneET;
    //输入验证码
    @Bind(R.id.register_code_et)
    EditText codeET;
    //输入密码
    @Bind(R.id.register_login_password_et)
    EditText loginPasswrodET;
    @Bind(R.id.register_sure_password_et)
    //确认密码
    EditText surePasswrodET;
    @Bind(R.id.register_register)
    //注册
    TextView register;
    @Bind(R.id.register_get_code_tv)
    //获取验证码
    TextView getCode;

    private ArrayAdapter adapter;
    /**
     * Gate for the get-code tap: it is set to false only after the server accepts a code request,
     * and set back to true when the countdown passes zero.
     */
    private Boolean isClickgetCode=true;
    /**
     * Remaining countdown seconds; the 120 here is replaced by the server's value before the
     * countdown starts.
     */
    private int alltime=120;
    /**
     * Sex value sent with the registration, "0" or "1", as last set by the spinner listener.
     */
    private String sexType="0";
    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.register_fast_register);
        inputContent();

        //绑定适配器
        adapter = ArrayAdapter.createFromResource(this, R.array.selsex, android.R.layout.simple_spinner_item);
        //设置下拉列表风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //绑定适配器
        selectSexET.setAdapter(adapter);
        //绑定Spinner事件监听器
        selectSexET.setOnItemSelectedListener(new SpinnerXMLSelectedListener());
        //设置默认值显示
        selectSexET.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }


    /**
     * The title goes into the custom TextView and the toolbar's own title is hidden, so only the
     * supplied string resource shows; the navigation icon is set before the toolbar becomes the
     * action bar.
     */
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
        // Returns false for the settings item after its toast; for the home arrow the activity
        // finishes, but the item still goes on to super, and super's result is returned.
        boolean back=false;
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Toaster.show(this,"点击加载");
        }else {
            if(id == android.R.id.home){
                this.finish();
            }
            back=super.onOptionsItemSelected(item);
        }
        return back;
    }
    //绑定Spinner事件监听器类
    class SpinnerXMLSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            // Only an item equal to "男" maps to "0"; every other entry of the selsex array maps to
            // "1".
            if (adapter.getItem(position).equals("男")) {
                sexType="0";
            } else {
                sexType="1";
            }
        }
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
    private void inputContent() {
        nickNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入文本之前的状态
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文本中的状态，count是一次性输入字符数
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
            }
        });
    }
    @OnClick(R.id.register_get_code_tv)
    public void onClickGetCode(){
        // While a countdown runs, isClickgetCode is false and the tap does nothing, with no
        // message to the user.
        if (isClickgetCode){
            String phoneNumber=phoneET.getText().toString();
            // Only the length is checked: any 11-character input is sent, and anything else shows
            // the phone error without contacting the server.
            if (phoneNumber!=null&&phoneNumber.length()==11){
                RegisterHelper.getRegisterCode(context, phoneNumber, new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean netdata= (BaseNetBean) object;
                        // This response compares its code as the string "200", while the register
                        // response compares an int.
                        if (netdata.getCode().equals("200")){
                            isClickgetCode=false;
                            //服务器返回的倒计时秒数
                            alltime=Integer.parseInt(netdata.getData());
                            getCode.setBackgroundResource(R.mipmap.get_code_background_fail);
                            // A delay of 0 runs the countdown runnable on the next turn of this
                            // handler; from then on the runnable re-posts itself.
                            handler.postDelayed(runnable,0);
                        }else {
                            Toaster.show(context,netdata.getMessage());
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });

            }else {
                Toaster.show(context,R.string.register_fail_phone);
            }
        }
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    handler.postDelayed(runnable,1000);
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);
                    break;
            }
        }
    };
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // The count is decremented before it is shown, so a server value of 60 shows 59s first
            // and 0s last. The run after that takes it to -1, restores the label and background
            // and reopens the gate, about 60 seconds after the start.
            alltime--;
            if (alltime<0){
                isClickgetCode=true;
                handler.removeCallbacks(runnable);
                getCode.setText("获取验证码");
                getCode.setBackgroundResource(R.mipmap.get_code_background);
            }else {
                getCode.setText(alltime+"s重新发送");
                handler.postDelayed(runnable,1000);
            }
        }
    };
    @OnClick(R.id.register_register)
    public void onClickRegister(){
        String nickName=nickNameET.getText().toString();
        String code=codeET.getText().toString();
        String phone=phoneET.getText().toString();
        String login=loginPasswrodET.getText().toString();
        String sure=surePasswrodET.getText().toString();

        // All five text fields must be non-empty before any other check runs; sex needs no check
        // because sexType starts at "0".
        if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(login)&&!TextUtils.isEmpty(sure)){

            // The checks run in this order and stop at the first failure, so mismatched passwords
            // are reported even when the phone number or the password length is also wrong.
            if (!login.equals(sure)){
                Toaster.show(context,R.string.register_two_password_no_some);
            }else if(phone.length()!=11){
                Toaster.show(context,R.string.register_fail_phone);
            }else if(login.length()<6){
                Toaster.show(context,R.string.register_fail_password_length);
            }else {
                Log.i("reg","onClickRegister: "+nickName+", "+sexType);
                RegisterHelper.setRegister(context,nickName,sexType,code, phone, login, sure, new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        Log.i("reg", "callbackData: 开始注册");
                        RegisterBean netdata= (RegisterBean) object;
                        // On code 200 the id from the response is saved before the chat account is
                        // created, so the id stays stored even if that second step fails.
                        if (netdata.getCode()==200){
                            Log.i("reg", "callbackData: 开始注册2");
                            SharedPreferManager.put(RegisterActivity.this,"Login","id",netdata.getData().getId());
                            Log.i("reg", "callbackData: 开始注册3");
                            // The chat account is named by the user id the server issued.
                            registerHuanXin(netdata.getData().getId(),login);
                        }else {
                            Toaster.show(context,getString(R.string.register_fail)+netdata.getMessage());
                        }
                    }

                    @Override
                    public void falseCallback() {

                    }
                });
            }
        }else {
            Toaster.show(context,R.string.register_info_fail);
        }
    }

    //注册环信
    private void registerHuanXin(final String username, final String pwd) {
        // If either value is empty, nothing happens: no dialog, no message, and the screen stays
        // open.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.Is_the_registered));
            pd.show();
            // createAccount blocks on the network, so it runs on its own thread, and every UI
            // change is posted back with runOnUiThread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 调用sdk注册方法
                        EMClient.getInstance().createAccount(username, "CHAT_ACCOUNT_PASSWORD");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Only the dismiss is guarded by this if; the block that sets the
                                // result below runs whether or not the activity is finishing.
                                if(!RegisterActivity.this.isFinishing())
                                    pd.dismiss();
                                //注册成功，返回登录页面，并把手机号携带过去，实现自动填空
                                try {
                                    Intent intent=new Intent();
                                    intent.putExtra("back",phoneET.getText().toString().trim());
                                    // The caller reads result code 100 and the trimmed phone
                                    // number under the extra "back"; finish then returns control
                                    // to it.
                                    setResult(100,intent);
                                    finish();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    } catch (final HyphenateException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(!RegisterActivity.this.isFinishing())
                                    pd.dismiss();
                                Toaster.show(context,getString(R.string.register_fail)+e.getMessage());
                            }
                        });
                    }
                }
            }).start();

        }
    }
}
