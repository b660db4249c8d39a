/*
 * Makes the two registration calls to the shop server: a GET that asks for a verification code for
 * a phone number, and a POST that submits the registration form. Neither call sets a timeout or
 * sends a login token. On a network failure each logs, toasts its own string and calls
 * callback.falseCallback(). getRegisterCode passes any JSON body to callbackData as a BaseNetBean.
 * setRegister delivers a RegisterBean only when the code is 200, and otherwise toasts the server's
 * "message".
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.RegisterBean;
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

/**
 *  网络访问操作的工具类--注册时的信息
 */

public class RegisterHelper {
    /*
     * 请求验证码
     */
    public static void getRegisterCode(final Context context, String phone, final NetCallback callback){
        OkHttpUtils.get()
                .url("https://www.shop.example//Home/User/register?phone="+phone)


                .build()

                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.register_fail_get_code);

                        // This is the only signal the caller gets on a network failure;
                        // callbackData is not called on this path.
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("reg", response + "____id" + id);

                        // The body is parsed as BaseNetBean whatever its code; a body that is not
                        // JSON is only logged.
                        try {
                            Gson gson = new Gson();
                            callback.callbackData(gson.fromJson(response,BaseNetBean.class));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /*
     * 请求注册信息
     */
    public static void setRegister(final Context context, String name, String sex, String code, String phone, String password, String pwd_agin, final NetCallback callback){
        OkHttpUtils.post()
                .url("https://www.shop.example//Home/User/register")
                .addParams("name",name)
                .addParams("sex",sex)
                .addParams("code",code)
                .addParams("phone",phone)
                .addParams("password",password)
                .addParams("pwd_agin",pwd_agin)

                .build()

                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.register_net_fail);

                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("reg", response + "____id" + id);
                        Log.i("reg", "onResponse: ");
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // org.json getInt also accepts a numeric string such as "200". If
                            // "code" is missing, a JSONException skips both the callback and the
                            // toast.
                            if (jsonObject.getInt("code")==200){

                                Gson gson = new Gson();
                                // The full response is parsed a second time, this time with Gson
                                // into RegisterBean.
                                callback.callbackData(gson.fromJson(response,RegisterBean.class));


                            }else{
                                // If "message" is missing, a JSONException is thrown and caught
                                // below, so the user sees no feedback.
                                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
