/*
 * Sends the login and version-check requests, neither of which carries a token, and reports
 * results through NetCallback. setLogin checks the reply's code before parsing, and only a code of
 * 200 reaches callbackData as a LoginBean. isUpdataVersion passes any reply on as a BaseNetBean.
 * Both show a network-failure toast and call falseCallback when the request itself fails.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.LoginBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 登录的所有网络请求
public class LoginHelper {


    /**
     * 设置登陆
     */
    public static void setLogin(final Context context, String phone, String password, final NetCallback callback) {
        OkHttpUtils
                .post()
                .url("http://www.server.example//Home/User/index")
                .addParams("phone", phone)
                .addParams("password", password)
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
                        // code starts as null, so a body that is not JSON or has no code ends up
                        // in the failure branch below.
                        String code = null;

                        try {
                            JSONObject j = new JSONObject(response);
                            code = j.getString("code");   //这是取得code码
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Comparing from the constant side means a null code simply compares
                        // false. org.json's getString also turns a numeric 200 into "200". Any
                        // other code calls falseCallback with no toast, so the caller sees the
                        // same call as for a network failure, only without the toast.
                        if ((200 + "").equals(code)) {
                            try {
                                Gson gson = new Gson();
                                LoginBean netdata = gson.fromJson(response, LoginBean.class);
                                // If Gson rejects the body even though code was 200, the exception
                                // is printed and neither callback method runs.
                                callback.callbackData(netdata);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            callback.falseCallback();
                        }
                    }
                });
    }


    /**
     * 是否需要升级版本
     * @param context
     * @param callback
     */
    public static void isUpdataVersion(final Context context, final NetCallback callback) {
        // The form field id is fixed at "2" and sent on every call. The reply's fields are not
        // checked here; the whole bean goes to callbackData.
        OkHttpUtils
                .post()
                .url("http://www.server.example//Home/Versions/index")
                .addParams("id", "2")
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
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
