/*
 * Settings screen that links to the password change, feedback and about pages, checks a server for
 * a newer app version, downloads and installs it, and logs the user out. On creation it reads the
 * installed versionName and posts it silently to the version endpoint, showing a marker if an
 * update exists. Tapping the update row repeats that request and offers a download dialog. The
 * download runs on a background thread that writes to a static file shared with the progress
 * dialog's cancel button, refuses any APK whose package name and signing certificates differ from
 * this app's, and reports failure through a main-thread Handler. Logout signs out of the chat
 * client and then asks the server, returning to the login screen only on code 200.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.CommonProgressDialog;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class mySetingActivity extends BaseActivity {


    /**
     * The same object as this, handed to the logout helper as its Context.
     */
    private Context context = this;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.set_chage_passwrod_iv)
    ImageView setChagePasswrodIv;
    @Bind(R.id.set_chage_passwrod_tv)
    TextView setChagePasswrodTv;
    @Bind(R.id.set_chage_passwrod_go_tv)
    TextView setChagePasswrodGoTv;
    @Bind(R.id.set_chage_passwrod_rl)
    RelativeLayout setChagePasswrodRl;
    @Bind(R.id.set_feekback_iv)
    ImageView setFeekbackIv;
    @Bind(R.id.set_feekback_tv)
    TextView setFeekbackTv;
    @Bind(R.id.set_feekback_go_tv)
    TextView setFeekbackGoTv;
    @Bind(R.id.set_feekback_rl)
    RelativeLayout setFeekbackRl;
    @Bind(R.id.me_about_me_iv)
    ImageView meAboutMeIv;
    @Bind(R.id.me_about_me_tv)
    TextView meAboutMeTv;
    @Bind(R.id.me_about_me_go_tv)
    TextView meAboutMeGoTv;
    @Bind(R.id.me_about_me_rl)
    RelativeLayout meAboutMeRl;
    @Bind(R.id.set_exit_land_iv)
    ImageView setExitLandIv;
    @Bind(R.id.set_exit_land_tv)
    TextView setExitLandTv;
    @Bind(R.id.set_exit_land_go_tv)
    TextView setExitLandGoTv;
    @Bind(R.id.set_exit_land_rl)
    RelativeLayout setExitLandRl;


    @Bind(R.id.me_update_me_rl)
    RelativeLayout me_update_me_rl;

    /**
     * Marker made visible by the silent check started in onCreate when the server reports a newer
     * version.
     */
    @Bind(R.id.me_new_me_tv)
    ImageView me_new_me_tv;
    /**
     * Installed versionName, read in onCreate and reused by the manual update check; it is null
     * until onCreate has run.
     */
    private String version;


    @Override
    protected int getContentView() {
        return R.layout.activity_me_seting;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.my_seting_name);
    }

    @Override
    protected void initData() {

    }


    /**
     * Puts the title text into the layout's own TextView and hides the action bar's built-in title
     * so the title does not appear twice. Returns the same Toolbar so a caller can adjust it
     * further.
     */
    public Toolbar initToolbar(int titleString) {

        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置导航图标要在setSupportActionBar方法之后
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled here, and both the click handler and the marker used by isUpdate_
        // depend on this binding.
        ButterKnife.bind(this);
        //  获取程序的版本名

        try {
            // GET_CONFIGURATIONS only affects optional parts of the result; versionName is part of
            // PackageInfo whichever flags are passed.
            packageInfo = getPackageManager().getPackageInfo(
                    this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = packageInfo.versionName;


        //  判断是否更新

        isUpdate_(version);
    }

    /**
     * One handler serves five rows. The switch on the clicked view's id picks the action, and an
     * id that is not listed does nothing.
     */
    @OnClick({R.id.set_chage_passwrod_rl, R.id.set_feekback_rl, R.id.me_about_me_rl,
            R.id.me_update_me_rl, R.id.set_exit_land_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_chage_passwrod_rl:
                //更改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));

                break;
            case R.id.set_feekback_rl:
                //意见反馈
                startActivity(new Intent(this, FeedbackAvtivity.class));
                break;
            case R.id.me_about_me_rl:
                //      关于我们
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            // Unlike the silent check in onCreate, this check reports its result to the user.
            case R.id.me_update_me_rl:
                //检查更新

                isUpdate(version);
                break;

            case R.id.set_exit_land_rl:

                /**
                 *  退出登陆
                 */

                EMClient.getInstance().logout(true);
                // The callback's three methods are empty, so the chat sign-out result does not
                // affect what happens next. OnclickexitLand runs right after this line without
                // waiting for the sign-out to finish.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
                OnclickexitLand();
                break;
        }
    }

    /**
     * Background version check run from onCreate. It only logs, and when data.status is "1" it
     * reveals me_new_me_tv; errors and any other status leave the screen unchanged.
     */
    public void isUpdate_(String version) {
        String url = "http://www.update-server.example/Home/Versions/index";
        HashMap<String, String> params = new HashMap<>();
        // The server receives the versionName with a "v " prefix; for example, "2.1" is sent as "v
        // 2.1".
        params.put("version", "v " + version);
        params.put("id", "2");

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("update", "onError: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("update", "onResponse: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Only code 200 is processed. data is fetched as a string and then
                            // parsed again, so it can arrive either as a nested object or as JSON
                            // encoded inside a string.
                            if (obj.getInt("code") == 200) {
                                Log.i("update", "onResponse: " + obj.getString("message"));
                                JSONObject d = new JSONObject(obj.getString("data"));
                                Log.i("update", "onResponse: " + d.getString("status") + "-" + d.getString("url") + "-" + d.getString("describe"));
                                // A status of "1" means a newer version exists. The url and
                                // describe values are only logged here.
                                if (d.getString("status").equals("1")) {
                                    Log.i("update", "onResponse: " + "显示");
                                    me_new_me_tv.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            // A missing key or a malformed body ends up here and is only printed.
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * 检查更新
     */
    public void isUpdate(String version) {

        // Sends the same request as isUpdate_, but turns the response into user feedback. With
        // status "1" and a non-empty url the download dialog opens. With any other status a toast
        // says the app is up to date. A non-200 code is only logged.
        String url = "http://www.update-server.example/Home/Versions/index";
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "v " + version);
        params.put("id", "2");

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("update", "onError: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("update", "onResponse: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                Log.i("update", "onResponse: " + obj.getString("message"));
                                JSONObject d = new JSONObject(obj.getString("data"));
                                Log.i("update", "onResponse: " + d.getString("status") + "-" + d.getString("url") + "-" + d.getString("describe"));
                                if (d.getString("status").equals("1")) {
                                    // If the url is empty, nothing is shown: no dialog and no
                                    // toast.
                                    if (d.getString("url") != null && !d.getString("url").equals("")) {
                                        // 更新逻辑
                                        showUpdataDialog(d.getString("url"));
                                    }

                                } else {
                                    Toast.makeText(mySetingActivity.this, "已经是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Log.i("update", "onResponse: " + obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Target of the download. getFileFromServer assigns it on the worker thread, and the cancel
     * button reads it to delete a partial file. Because it is static, it is shared across
     * instances and stays set after a download finishes.
     */
    static File file;

    /*
         * 弹出对话框通知用户更新程序
         * 弹出对话框的步骤：
         *  1.创建alertDialog的builder.
         *  2.要给builder设置属性, 对话框的内容,样式,按钮
         *  3.通过builder 创建一个对话框
         *  4.对话框show()出来
         */
    protected void showUpdataDialog(final String url) {
        // Confirming starts downLoadApk with the url taken from the server response; cancelling
        // only closes the dialog.
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本升级");
        builer.setMessage("检测到有新版本，确定下载？");
        //当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.e("xxx", "下载apk,更新");
                downLoadApk(url);
            }
        });
        //当点取消按钮时关闭对话框
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();

    }

    /**
     * Message codes for handler. Only GET_UNDATAINFO_ERROR and DOWN_ERROR produce a toast.
     */
    final int UPDATA_CLIENT = 1;
    final int GET_UNDATAINFO_ERROR = 2;
    final int DOWN_ERROR = 3;

    /**
     * Created on the main thread, so messages sent from the download thread are handled there,
     * where Toasts can be shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_UNDATAINFO_ERROR:
                    Toast.makeText(getApplicationContext(), "获取服务器更新信息失败", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_ERROR:
                    //下载apk失败
                    Toast.makeText(getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Filled in onCreate, and version is read from it.
     */
    PackageInfo packageInfo = null;

    /**
     * Shows a horizontal progress dialog and downloads url on a new thread. The dialog's cancel
     * button interrupts that thread, and the thread checks for the interrupt both between reads
     * and through sleep. A cancelled download therefore neither installs nor reports an error.
     */
    protected void downLoadApk(final String url) {
        //进度条
        final CommonProgressDialog pd;
        //创建进度条对话框
        pd = new CommonProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在下载更新");

        final Thread download = new Thread() {
            @Override
            public void run() {
                try {
                    // Returns null when external storage is not mounted. That null then fails the
                    // signature check below and is reported as a download error.
                    File file = getFileFromServer(url, pd);
                    Log.e("xxx", "run: ++++++++++++++++++ceshi");
                    // If cancel interrupted the thread during the download, this sleep throws
                    // InterruptedException at once, and the catch treats that as a cancellation.
                    sleep(3000);
                    pd.dismiss(); //结束掉进度条对话框(下载成功并安装)
                    // The installer is reached only by an archive whose package name matches this
                    // app and whose signing certificates equal the installed ones. Anything else
                    // is reported through DOWN_ERROR.
                    if (!isSignedAsThisApp(file)) {
                        throw new SecurityException("APK signature does not match the installed application");
                    }
                    installApk(file);
                } catch (Exception e) {
                    // 已取消下载：不安装，也不提示失败
                    if (e instanceof InterruptedException || isInterrupted()) return;
                    // The error goes through handler because this code runs off the main thread
                    // and cannot show a Toast directly.
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        };
        download.start();


        View view = getLayoutInflater().inflate(R.layout.btn_update, null);
        Button button = (Button) view.findViewById(R.id.btn3);
        //创建取消按钮
        pd.setButton("取 消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                download.interrupt();
                // 下载尚未开始时还没有文件
                if (file != null) {
                    file.delete();
                }
            }
        });
        // show is called after start, so the worker may already be setting the dialog's max and
        // progress before the dialog appears.
        pd.show();
    }

    /**
     * 从服务器中下载APK
     */
    public static File getFileFromServer(String path, CommonProgressDialog pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The connection gets a 5 second connect timeout; no read timeout is set here.
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            //获取到文件的大小

            conn.connect();
            // Content length from the response header. It is -1 when the server does not send one,
            // and then the progress bar has no meaningful maximum.
            int max = conn.getContentLength();
            pd.setMax(max);
            InputStream is = conn.getInputStream();
            // Always the same name in the storage root, so a new download overwrites the previous
            // one, since FileOutputStream truncates an existing file.
            file = new File(Environment.getExternalStorageDirectory(), "updata.apk");
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedInputStream bis = new BufferedInputStream(is);
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            // Running byte count fed to the dialog. For example, reads of 1024, 1024 and 952 bytes
            // give progress values 1024, 2048 and then 3000, matching a Content-Length of 3000.
            int total = 0;
            // 点了取消（下载线程被中断）就不再读下去
            while (!Thread.currentThread().isInterrupted() && (len = bis.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                //获取当前下载量
                pd.setProgress(total);
                fos.flush();
                Log.e("xxx", "getFileFromServer: " + len);
            }
            Log.e("xxx", "getFileFromServer: " + total);
            // Also reached after an interrupt, so the partial file is returned rather than null.
            // The caller detects cancellation through the interrupt instead.
            fos.close();
            bis.close();
            is.close();
            Log.e("xxx", "getFileFromServer: " + file.getAbsolutePath());
            conn.disconnect();
            return file;

        } else {
            // Nothing is downloaded when external storage is not mounted.
            return null;
        }
    }

    /**
     * Returns true only if the archive parses, declares this app's package name, and has the same
     * set of signing certificates as the installed package. Comparing them as sets ignores their
     * order. A null file returns false.
     */
    private boolean isSignedAsThisApp(File apk) throws PackageManager.NameNotFoundException {
        if (apk == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        //通过intent打开系统的安装界面
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型(指定好类型,安卓系统,会根据相应类型去到对应的app)
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * Asks the server to end the session. On code "200" it closes every activity tracked by the
     * app's activity manager, starts LoginActivity and finishes this screen. Any other code, or
     * falseCallback, leaves the user on this screen.
     */
    private void OnclickexitLand() {
        //退出登录

        MeFragmentHelper.exitLand(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                BaseNetBean bean = (BaseNetBean) object;
                if (bean.getCode().equals("200")) {
                    ActivityManager.getActivityManager().popAllActivity();
                    startActivity(new Intent(mySetingActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            }

            @Override
            public void falseCallback() {
            }
        });


    }
}
