/*
 * Resets a forgotten password in two steps against the same server path. First a GET with the
 * phone number asks for a verification code; then a POST with that code, the phone and the new
 * password twice sets the password. Neither request carries a login token. Both use a 20000 ms
 * connect timeout, show a toast and call falseCallback on a network error, and hand the parsed
 * BaseNetBean to callbackData.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.util.Log;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

// 忘记密码的所有网络请求
public class ForgetPasswordHelper {


    /**
     *  获取忘记密码的验证码
     */
    public static void getForgetPasswordCode(final Context context, String phone,final NetCallback callback){
        OkHttpUtils
                .get()
                .url("http://www.server.example//Home/User/reset")
                .addParams("phone", phone)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("pass", response+"验证码"+ "____id" + id);
                        Gson  gson=new Gson();
                        // There is no code check and no catch here. The server status arrives
                        // inside the bean, and a body Gson cannot parse throws out of onResponse
                        // instead of reaching either callback method.
                        BaseNetBean netdata=gson.fromJson(response,BaseNetBean.class);
                        callback.callbackData(netdata);
                    }
                });
    }

    /**
     * 修改忘记的密码
     */
    public static void setForgetPassword(final Context context, String code, String phone, String password,String pwd_agin, final NetCallback callback){
        // password and pwd_agin are both sent unchanged, and nothing here checks that they match.
        OkHttpUtils
                .post()
                .url("http://www.server.example//Home/User/reset")
                .addParams("code", code)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("pwd_agin", pwd_agin)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson  gson=new Gson();
                        BaseNetBean netdata=gson.fromJson(response,BaseNetBean.class);
                        callback.callbackData(netdata);
                    }
                });
    }


}
