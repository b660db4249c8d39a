/*
 * Sends payment, Alipay and withdrawal requests to the shop server as asynchronous POST forms
 * through OkHttpUtils. Each URL carries the token returned by SharedPreferManager.get with keys
 * "Login" and "token". Every method sets a 20-second connect timeout and gives the result to the
 * caller's NetCallback from a StringCallback. On a network failure the error is logged and the
 * login_fail_net string is toasted, but the callback is never called. Three methods deliver a
 * parsed BaseNetBean. The two Alipay ones deliver only the raw "data" string, and only when "code"
 * is "200", so other codes and bad JSON never reach the caller.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付时的网络访问信息
 */

public class PaymentBugHelper {
    /**
     * 单一
     */
    public static void payMentCarchant(final Context context, String price, String goods_id, final NetCallback callback){
        // Always sends pay_type "1" and portion "1"; only price and goods_id come from the caller.
        // It posts to the same batchbalancePay endpoint as payMentCarchantTwo but sends no stage
        // field.
        OkHttpUtils.post()
                .url("https://www.shop.example//Home/Pay/batchbalancePay?token="+ SharedPreferManager.get(context, "Login","token",""))
                .addParams("pay_type","1")
                .addParams("price",price)
                .addParams("goods_id",goods_id)
                .addParams("portion","1")

                .build()

                .connTimeOut(20000)
                .connTimeOut(20000)

                .execute(new StringCallback() {

                    //请求失败的回调
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Only logs and toasts, so a caller that waits on callbackData to reset a
                        // button or a dialog gets no signal on failure.
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.login_fail_net);
                    }

                    //请求成功后的回调,返回String字符串
                    @Override
                    public void onResponse(String response, int id) {
                        // The body is mapped to BaseNetBean whatever its code, so the caller must
                        // check the code itself. With Gson, an empty body gives null, and that
                        // null is passed straight to callbackData.
                        try {
                            Gson gson = new Gson();
                            callback.callbackData(gson.fromJson(response,BaseNetBean.class));

                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON ends here: the stack trace is printed
                            // and the callback is not called.
                            e.printStackTrace();
                        }
                    }
                } );
    }


    /**
     * 分期和跟投
     */
    public static void payMentCarchantTwo(final Context context, String pay_type, String price, String goods_id, String stage, String portion, final NetCallback callback){
        // Sends all five fields as the caller gives them: pay type, amount, goods id, number of
        // instalments and number of follow-on shares. The server tells the two modes apart by
        // these values.
        OkHttpUtils.post()
                .url("https://www.shop.example//Home/Pay/batchbalancePay?token="+ SharedPreferManager.get(context, "Login","token",""))
                .addParams("pay_type",pay_type)//支付方式
                .addParams("price",price)//金额
                .addParams("goods_id",goods_id)//商品id
                .addParams("stage",stage)//期数
                .addParams("portion",portion )//跟投份数
                .build()

                .connTimeOut(20000)
                .connTimeOut(20000)

                .execute(new StringCallback() {

                    //请求失败的回调
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        // Same failure handling as the single payment: a toast, and no callback.
                        Toaster.show(context,R.string.login_fail_net);
                    }

                    //请求成功后的回调,返回String字符串
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            callback.callbackData(gson.fromJson(response,BaseNetBean.class));

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } );
    }


    /**
     * 支付接口的网络访问（目前支付宝）
     */
    public static void payMentZhifubao(final Context context, String price,   final  NetCallback callback){
        // Sends only the price to the Alipay Rsa endpoint. A successful response yields the "data"
        // string, which the caller uses for the Alipay step.
        OkHttpUtils.post()
                .url("https://www.shop.example/Home/Alipay/Rsa?token="+ SharedPreferManager.get(context, "Login","token",""))
                .addParams("price",price )

                .build()

                .connTimeOut(20000)
                .connTimeOut(20000)

                .execute(new StringCallback() {

                    //请求失败的回调
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.login_fail_net);
                    }

                    //请求成功后的回调,返回String字符串
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // org.json getString turns a numeric 200 into "200", so the check
                            // matches whether the server sends the code as a number or a string. A
                            // missing "code" throws JSONException.
                            if (jsonObject.getString("code").equals("200")){
                                String data=jsonObject.getString("data");
                                // If "data" holds an object, getString returns its JSON text, so
                                // the caller always receives a String.
                                callback.callbackData(data);
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            // This path catches a missing "code" or "data" key or a body that is
                            // not JSON; the caller hears nothing, just as it does for a non-200
                            // code.
                            e.printStackTrace();
                        }}});

    }

    /**
     * 返回订单号后
     */
    public static void  zhifubaoBug(final Context context, String price, String number, String stage, String name, String goods_id,  final  NetCallback callback){
        // The parameters go in a map so that number and stage can be left out when they are null.
        // Price, name and goods_id are always put in.
        HashMap<String,String> map=new HashMap<>();
        map.put("price",price);
        if (number!=null){
            map.put("number",number);
        }if (stage!=null) map.put("stage",stage);
        map.put("name",name);
        map.put("goods_id",goods_id);


        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://www.shop.example//Home/Alipay/buy?token="+ SharedPreferManager.get(context, "Login","token","")))
                .params(map)
                .build()

                .connTimeOut(20000)
                .connTimeOut(20000)

                .execute(new StringCallback() {

                    //请求失败的回调
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.login_fail_net);
                    }

                    //请求成功后的回调,返回String字符串
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Same rule as payMentZhifubao: only code "200" passes "data" to the
                            // callback; any other code is dropped without a message.
                            if (jsonObject.getString("code").equals("200")){
                                String data=jsonObject.getString("data");
                                callback.callbackData(data);
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }}});

    }
    /**
     * 提现接口
     */
    public static void toTixian(final Context context, String name,String account,String money, final NetCallback callback){

        // The withdrawal sends the payee name, the account and the amount, all as the caller gives
        // them.
        HashMap<String,String> param=new HashMap<>();
        param.put("name",name);//姓名
        param.put("account",account);//账号
        param.put("money",money);//提现金额

        ((PostFormBuilder) OkHttpUtils.post()
                .url("https://www.shop.example/Home/Alipay/withdrawal?token="+ SharedPreferManager.get(context, "Login","token","")))
                .params(param)
                .build()

                .connTimeOut(20000)
                .connTimeOut(20000)

                .execute(new StringCallback() {

                    //请求失败的回调
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);

                        Toaster.show(context,R.string.login_fail_net);
                    }

                    //请求成功后的回调,返回String字符串
                    @Override
                    public void onResponse(String response, int id) {

                        // As in the payment methods, any JSON body becomes a BaseNetBean for the
                        // caller to check, and a body that is not JSON is only printed.
                        try {
                            Gson gson = new Gson();
                            callback.callbackData(gson.fromJson(response,BaseNetBean.class));

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } );


    }
}
