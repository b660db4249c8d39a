/*
 * Login screen. It checks the lengths of the phone and password, asks the server to log in, and
 * saves the returned user profile in the "Login" preferences. It then signs in to the chat client
 * with the saved user id before opening HomePageActivity. onCreate makes the status bar
 * transparent, inflates the layout, binds the views and underlines the links. onClickLogin drives
 * the two-stage login, and one ProgressDialog is shared from the first request through login().
 * The register and forgot-password screens are opened for a result, and their "back" extra fills
 * the phone field.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.LoginBean;
import com.bralarel.robnewgrain.MyApplication;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.LoginHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.z_huanxin.DemoHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity extends AppCompatActivity   {
    @Bind(R.id.forgetPassword)
    TextView forgetPassword;
    @Bind(R.id.registerTv)
    TextView register;
    @Bind(R.id.denglu_xieyi)
    TextView agreement;
    @Bind(R.id.input_phone_et)
    EditText inputPhoneET;//账号输入
    @Bind(R.id.input_password_et)
    EditText passwordETl;//密码输入
    @Bind(R.id.input_passwrod_iv)
    ImageView inputPasswordIv;
    @Bind(R.id.use_image_cv)
    CircleImageView use_image_cv;

    /**
     * Set to true when the chat client already reports a logged-in user, in which case the chat
     * login is skipped.
     */
    private boolean autoLogin = false;
    private Context context;
    private String currentUsername;
    private String currentPassword;
    /**
     * Cleared by the dialog's cancel listener; login's error callback dismisses the dialog only
     * while this is false.
     */
    private boolean progressShow;

    private static String TG = "LoginActivity";

    /**
     * Set in the constructor, so it refers to this activity before onCreate runs; it is used for
     * toasts, preferences and Picasso.
     */
    public LoginActivity(){
        context = this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must come before any content is added to the window, which is why it
        // precedes super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // On API 21 and above the status bar becomes transparent and the layout extends behind it;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //使用ContentView的第一个子View,若使用window.addContentView添加的View设置属性无效,需要使用上面代码
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            // This runs before setContentView, so the content frame may still have no child, and
            // the null check covers that case.
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                //不让子View预留系统状态栏的空间
                ViewCompat.setFitsSystemWindows(mChildView, false);
            }
        }
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the ids can be found, and initView then relies on
        // the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        //下划线
        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPassword.getPaint().setAntiAlias(true);//抗锯齿
        register.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );   //下划线
        register.getPaint().setAntiAlias(true);//抗锯齿
        agreement.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG); //下划线
        agreement.getPaint().setAntiAlias(true);//抗锯齿
        // The avatar URL saved by an earlier login is loaded only when it is non-empty. fit()
        // scales the image to the view, and use_image is shown if loading fails.
        if ( SharedPreferManager.get(context, "Login", "image", "")!=null
                && SharedPreferManager.get(context,"Login","image","").length()>0){
            Picasso.with(context)
                    .load(SharedPreferManager.get(context,"Login","image",""))
                    .fit()
                    .error(R.mipmap.use_image)
                    .into(use_image_cv)
            ;
        }

    }

    /**
     * 登录按钮响应函数
     */
    @OnClick(R.id.login_logintv)
    public void onClickLogin(final View view) {
        final String phoneNumber = inputPhoneET.getText().toString();
        final String password = passwordETl.getText().toString();
        // The phone is checked first and must be exactly 11 characters; for example, 10 digits
        // shows the length toast and returns. Then a password shorter than 6, such as 5
        // characters, fails. Neither check looks at the content, so 11 letters pass.
        if (phoneNumber.length() != 11) {
            Toaster.show(context, R.string.login_fail_phone_number_length);
            return;
        }
        if (password.length() < 6) {
            Toaster.show(context, R.string.login_fail_password_length);
            return;
        }
        // Touching outside does not close the dialog, but cancelling it clears progressShow.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();
        LoginHelper.setLogin(context, phoneNumber, password, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                final LoginBean netdata = (LoginBean) object;
                // The user fields are saved before the chat login because login() reads the id and
                // name back from these preferences.
                if (netdata.getCode() == 200) {
                    SharedPreferManager.put(LoginActivity.this, "Login", "token",
                    netdata.getData().getUser_info().getToken());//存token
                    SharedPreferManager.put(LoginActivity.this, "Login", "id",
                            netdata.getData().getUser_info().getId());//存用户ID
                    SharedPreferManager.put(LoginActivity.this, "Login", "money",
                            netdata.getData().getUser_info().getMoney());//MONEY金币数
                    SharedPreferManager.put(LoginActivity.this, "Login", "name",
                            netdata.getData().getUser_info().getName());//昵称
                    SharedPreferManager.put(LoginActivity.this, "Login", "sex",
                            netdata.getData().getUser_info().getSex());//性别
                    SharedPreferManager.put(LoginActivity.this, "Login", "age",
                            netdata.getData().getUser_info().getAge());//年龄
                    SharedPreferManager.put(LoginActivity.this, "Login", "brithday",
                            netdata.getData().getUser_info().getBrithday());//birthday
                    SharedPreferManager.put(LoginActivity.this, "Login", "individuality",
                            netdata.getData().getUser_info().getIndividuality());//个性签名
                    // The phone is saved as the user typed it, not as a value returned by the
                    // server.
                    SharedPreferManager.put(LoginActivity.this, "Login", "phone", phoneNumber);
                    MyApplication.token=netdata.getData().getUser_info().getToken();
                    //更新昵称
                    EMClient.getInstance().updateCurrentUserNick(netdata.getData().getUser_info().getName());
                    //此处执行登录操作
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        autoLogin = true;
                        startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                        finish();
                    } else {
                        login(view ,pd);
                    }

                } else {
                    // When the server rejects the login, the dialog closes and the server's
                    // message is shown.
                    pd.dismiss();
                    Toaster.show(context,  netdata.getMessage());
                }
            }

            @Override
            public void falseCallback() {
                pd.dismiss();
                Toaster.show(context, "登录失败，请检测账号或密码");
            }
        });
    }
    /**
     * 注册按钮响应函数
     */
    @OnClick(R.id.registerTv)
    public void onClickRegister() {
        // Request code 100 here and 200 below are the two values onActivityResult acts on.
        startActivityForResult(new Intent().setClass(this, RegisterActivity.class), 100);
    }

    /**
     * 忘记密码按钮响应函数
      */
    @OnClick(R.id.forgetPassword)
    public void onClickGorget() {
        startActivityForResult(new Intent().setClass(this, ForgetPasswordActivity.class),200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted as long as data is present; a result without data leaves the
        // phone field unchanged.
        if ((requestCode == 100 || requestCode == 200 )&& data != null) {
            Bundle bundle = data.getExtras();
            String back = bundle.getString("back");
            inputPhoneET.setText(back);
        }
    }
    /**用户协议*/
    @OnClick(R.id.denglu_xieyi)
    public void onCLickXieYi() {
        startActivity(new Intent().setClass(this, UserAgreementActivity.class));
    }
    /**
     * Second stage of the login, called by onClickLogin with the dialog still showing.
     */
    public void login(View view ,final ProgressDialog pd) {
        // Without a network connection the method returns before the chat login starts.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        //聊天登录
        EMClient.getInstance().login(SharedPreferManager.get(LoginActivity.this, "Login", "id", ""),"<CHAT_PASSWORD>", new EMCallBack() {

            @Override
            public void onSuccess() {
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().updateCurrentUserNick(SharedPreferManager.get(LoginActivity.this, "Login", "name", ""));
                Log.d("main", "登录聊天服务器成功！");

                // The dialog is dismissed only if the activity is not already finishing and the
                // dialog is still showing.
                if (!LoginActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                Intent intent = new Intent(LoginActivity.this, HomePageActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // A failed chat login keeps the user on this screen.
                Log.d("main", "登录聊天服务器失败！");
                if (!progressShow) {
                    pd.dismiss();
                }
            }
        });
        // These loads run right away, without waiting for the login callback above.
        EMClient.getInstance().chatManager().loadAllConversations();
        EMClient.getInstance().groupManager().loadAllGroups();





        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        currentUsername = inputPhoneET.getText().toString().trim();
        currentPassword = passwordETl.getText().toString().trim();
    }





    /**
     * Uses request code 0, which onActivityResult does not act on, so nothing is filled in when
     * this screen returns.
     */
    public void register(View view) {
        startActivityForResult(new Intent(this, RegisterActivity.class), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {
            return;
        }
    }
}
