/*
 * Wraps the app's HTTP calls for the profile area. Each method builds one request, sends it
 * asynchronously and reports through the caller's NetCallback: callbackData on a usable reply,
 * falseCallback on failure. Static methods use the OkHttpUtils builder and parse the reply with
 * Gson into a model bean. Instance methods build multipart forms, send them on this object's own
 * OkHttpClient, and reduce the reply to a success flag through callbackByCode. Most requests put
 * the login token from the "Login" preferences into the URL, so they are meant to run after login
 * has stored it, and no method waits for a reply.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CengjiangBean;
import com.bralarel.robnewgrain.Model.CheckVersionBean;
import com.bralarel.robnewgrain.Model.HaveGetGiftBean;
import com.bralarel.robnewgrain.Model.HaveSendGiftBean;
import com.bralarel.robnewgrain.Model.HaveXiaoFeiBean;
import com.bralarel.robnewgrain.Model.PeopleBean;
import com.bralarel.robnewgrain.Model.SeizeParizeBean;
import com.bralarel.robnewgrain.Model.myConsumeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
import com.bralarel.robnewgrain.ui.fragment.MeFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only instance state is the client field. Static methods can be called without an object, but
 * the multipart methods need an instance because they use client. Each new MeFragmentHelper
 * creates a separate OkHttpClient with its own connection pool and dispatcher threads.
 */
public class MeFragmentHelper {
    /**
     * Sends one file as a multipart part named "image", under the given file name, with the stored
     * token (empty when none is stored). On a transport error it shows the network-failure toast
     * and calls falseCallback. On a reply it passes the Gson-parsed BaseNetBean to callbackData.
     * If the reply is not valid JSON for that bean, the exception is only printed and neither
     * callback method runs, so callers cannot count on always getting a callback.
     */
    public static void uploadImage(final Context context, final String name, File file, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/User/updata_info?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addFile("image", name, file)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty reply body, and that null goes to
                            // callbackData unchanged. Fields the JSON lacks keep their default
                            // values in the bean.
                            BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(baseNetBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uses the same endpoint as uploadImage, but the token comes from the caller instead of
     * preferences. The profile fields go as plain form parameters, and image is sent as a text
     * value rather than a file. Reply handling matches uploadImage: BaseNetBean on success, toast
     * plus falseCallback on a transport error, and no callback on malformed JSON.
     */
    public static void getMerchantDetailsInfo(final Context context, String token, String id, String name, String sex, String image, String brithday, String individuality, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/User/updata_info?token=" + token)
                .addParams("id", id)
                .addParams("name", name)
                .addParams("sex", sex)
                .addParams("image", image)
                .addParams("brithday", brithday)
                .addParams("individuality", individuality)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(baseNetBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Client used by every instance method. OkHttp runs enqueue callbacks on its own background
     * threads, so NetCallback calls made through this client arrive off the main thread and cannot
     * touch views directly.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Sends the profile edit as a multipart form to the same endpoint as uploadImage, using the
     * stored token. Each string in mImgUrls becomes its own "image[]" text part, in list order,
     * and a null list adds none. context is used only to read the token. The reply goes through
     * callbackByCode, so the caller receives "1" or falseCallback rather than a parsed bean.
     */
    public void getMerchantDetailsTwoInfo(Context context, String id, String name, String sex, ArrayList<String> mImgUrls, String brithday,String age, String individuality, final NetCallback callback) {

        // The FORM type makes the body multipart/form-data, which carries both the repeated
        // "image[]" fields and the plain text parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if(mImgUrls!=null) {
            for (int i = 0; i < mImgUrls.size(); i++) {
                // These strings are sent as text values, not as file contents. Each is passed
                // through unchanged, and the field name repeats once per entry.
                builder.addFormDataPart("image[]", mImgUrls.get(i));
            }
        }
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("sex", sex);
        // A null or empty birthday is replaced by a fixed placeholder text, so the field is always
        // present. For example, both "" and null send the placeholder, while any other value is
        // sent as given.
        if (brithday != null && !"".equals(brithday)) {
            builder.addFormDataPart("brithday", brithday);
        } else {
            builder.addFormDataPart("brithday", "未填写");
        }
        // age, id, name, sex and individuality get no such default; they are added exactly as the
        // caller passes them.
        builder.addFormDataPart("age", age);
        builder.addFormDataPart("individuality", individuality);
        Log.i("test", "getMerchantDetailsTwoInfo: " + id + ", " + name +", "+sex+", "+brithday+", , "+age+", "+individuality);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/User/updata_info?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        // enqueue returns at once. onFailure covers only connection and I/O errors. Any HTTP reply
        // reaches onResponse whatever its status, and it is judged only by the code field in its
        // body.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole reply into memory and closes the body, so it can be
                // read only once. An IOException thrown here leaves onResponse, and no NetCallback
                // method is called.
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
    }
});
    }


    /**
     * Fetches one page of the award list with the stored token; page and number are sent as
     * strings, as given. The reply is parsed into a SeizeParizeBean. getSeizePrizeList calls the
     * same endpoint without the paging parameters.
     */
    public static void getSeizePrizeInfo(final Context context, String page, String number, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/MyAward?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", page)
                .addParams("number", number)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            SeizeParizeBean seizeParizeBean = gson.fromJson(response, SeizeParizeBean.class);
                            callback.callbackData(seizeParizeBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the logout request as a GET. The stored token goes in the URL, and the stored user id
     * is added as a query parameter; both are empty when missing. The method does not clear the
     * stored preferences itself. The caller receives the parsed BaseNetBean and acts on it.
     */
    public static void exitLand(final Context context, final NetCallback callback) {
        OkHttpUtils.get().url("http://api.server.example//Home/Proposal/logout?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", SharedPreferManager.get(context, "Login", "id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                Toaster.show(context, R.string.login_fail_net);
                callback.falseCallback();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i("SuccseResponse" + response + "____id" + id);
                try {
                    Gson gson = new Gson();
                    BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(baseNetBean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a fixed id together with the caller's version string, and sends no token, so it does
     * not depend on a stored login. The reply is parsed into CheckVersionBean; any version
     * comparison is left to the reply and the caller.
     */
    public static void getVersion(final Context context, String version, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Versions/index")
                .addParams("id", "2")
                .addParams("version", version)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            CheckVersionBean versionBean = gson.fromJson(response, CheckVersionBean.class);
                            callback.callbackData(versionBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts with only the token in the URL. Unlike most methods here, it logs replies with
     * android.util.Log under the "send" tag instead of through L.
     */
    public static void haveSendGiftList(final Context context, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/SendReceive/send_info?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("send", response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            HaveSendGiftBean sendGiftBean = gson.fromJson(response, HaveSendGiftBean.class);
                            callback.callbackData(sendGiftBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Counterpart of haveSendGiftList that calls its own endpoint and parses into HaveGetGiftBean.
     * Error and parse-failure handling are the same as in haveSendGiftList.
     */
    public static void haveGetGiftList(final Context context, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/SendReceive/receive_info?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("gift", response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            HaveGetGiftBean getGiftBean = gson.fromJson(response, HaveGetGiftBean.class);
                            callback.callbackData(getGiftBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts with only the token in the URL. The parsed reply goes to callbackData, and transport
     * errors get the usual toast and falseCallback.
     */
    public static void getMyPrizeList(final Context context, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/MyGoods?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            CheckVersionBean myPrizeBean = gson.fromJson(response, CheckVersionBean.class);
                            callback.callbackData(myPrizeBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Calls the same endpoint as getSeizePrizeInfo but sends no page or number parameters, and
     * parses the reply with a different bean type.
     */
    public static void getSeizePrizeList(final Context context, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/MyAward?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            CheckVersionBean myAwardBean = gson.fromJson(response, CheckVersionBean.class);
                            callback.callbackData(myAwardBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends page and number, as given, with the stored token, and returns a myConsumeBean.
     * haveXiaoFei and myCengjiang repeat this pattern with their own endpoints and bean types.
     */
    public static void noXiaoFei(final Context context, String page, String number, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/notConsumption?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", page)
                .addParams("number", number)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            // The local variable has the same name as the class. This compiles
                            // because the .class form can only name a type, so renaming the
                            // variable changes nothing else.
                            myConsumeBean myConsumeBean = gson.fromJson(response, myConsumeBean.class);
                            callback.callbackData(myConsumeBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same request shape as noXiaoFei; the reply is parsed into HaveXiaoFeiBean.
     */
    public static void haveXiaoFei(final Context context, String page, String number, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/consumption?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", page)
                .addParams("number", number)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            HaveXiaoFeiBean xiaoFeiBean = gson.fromJson(response, HaveXiaoFeiBean.class);
                            callback.callbackData(xiaoFeiBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request shape as noXiaoFei; the reply is parsed into CengjiangBean.
     */
    public static void myCengjiang(final Context context, String page, String number, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/Goods/my_prize?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", page)
                .addParams("number", number)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            Gson gson = new Gson();
                            CengjiangBean cengjiangBean = gson.fromJson(response, CengjiangBean.class);
                            callback.callbackData(cengjiangBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Posts with only the token and first checks the reply's code. A 505 opens LoginActivity and
     * returns without calling either NetCallback method. Any other reply, or one that is not a
     * JSON object or has no code, falls through to Gson parsing into PeopleBean.
     */
    public static void myInfoGoodsAndGift(final Context context, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/User/count?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // code 505: open the login screen instead of delivering data
                            if (jsonObject.getString("code").equals("505")) {
                                // Starts the login screen from the given context with no extra
                                // intent flags, so context is expected to be an Activity.
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                return;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the 505 check, including when that check could not parse the
                        // reply. A reply that is not JSON therefore reaches Gson, and it ends in a
                        // printed JsonSyntaxException with no callback.
                        try {
                            Gson gson = new Gson();
                            PeopleBean peopleBean = gson.fromJson(response, PeopleBean.class);
                            callback.callbackData(peopleBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts gift_id with the stored token. The first parse only feeds the log line and needs both
     * a JSON object and a message key. If either is missing, the JSONException is printed and
     * handling continues to the Gson step, which alone decides what the caller receives.
     */
    public static void doDuihuanGift(final Context context, String gift_id, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/SendReceive/exchange?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("gift_id", gift_id)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("gift", call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject j = new JSONObject(response);
                            Log.i("gift", response + "____id" + j.getString("message") + id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            Gson gson = new Gson();
                            BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(baseNetBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the verification code, the phone and both password entries, with no token, so it does
     * not depend on a stored login. The method itself does not compare password and pwd_agin; both
     * are sent as given.
     */
    public static void changePassword(final Context context, String code, String phone, String password, String pwd_agin, final NetCallback callback) {
        OkHttpUtils.post().url("http://api.server.example//Home/User/reset")
                .addParams("code", code)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("pwd_agin", pwd_agin)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("pass", response + "____id" + id);
                        try {
                            Gson gson = new Gson();
                            BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(baseNetBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a form with one "image[]" text part per list entry, followed by message, two constant
     * fields and pay_id sent as order_id. Unlike getMerchantDetailsTwoInfo, mImgUrls is not
     * null-checked here: a null list throws NullPointerException before any request is made, and
     * an empty list sends no image parts.
     */
    public void sendShaiDan(Context context, ArrayList<String> mImgUrls, String message, String pay_id, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mImgUrls.size(); i++) {
            builder.addFormDataPart("image[]", mImgUrls.get(i));
        }
        builder.addFormDataPart("message", message);
        // These two constants are the same in sendNOPictureShaiDan, so the two variants differ
        // only by the image parts.
        builder.addFormDataPart("flage", "1");
        builder.addFormDataPart("square", "0");
        builder.addFormDataPart("order_id", pay_id);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/User/say?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached only for connection-level failures. The printed message goes to standard
                // output, which Android routes to the system log.
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Builds the form of sendShaiDan without the image parts and sends it to the same endpoint.
     * Field names, the token and reply handling through callbackByCode are identical.
     */
    public void sendNOPictureShaiDan(Context context, String message, String pay_id, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("message", message);
        builder.addFormDataPart("flage", "1");
        builder.addFormDataPart("square", "0");
        builder.addFormDataPart("order_id", pay_id);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/User/say?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Sends one "image[]" text part per entry, then message as content, rank as fraction and
     * list_id unchanged, with the stored token. The reply is reduced through callbackByCode. A
     * null mImgUrls throws before sending; sendNOPicturePingjia sends the same form without
     * images.
     */
    public void onPingjiaShangPing(Context context, ArrayList<String> mImgUrls, String rank, String message, String list_id, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mImgUrls.size(); i++) {
            builder.addFormDataPart("image[]", mImgUrls.get(i));
        }
        // The parameter order is rank then message, while the fields are added as content then
        // fraction. Because both are Strings, swapping the two arguments would not be caught by
        // the compiler.
        builder.addFormDataPart("content", message);
        builder.addFormDataPart("fraction", rank);
        builder.addFormDataPart("list_id", list_id);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/User/evaluation?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Same form and endpoint as onPingjiaShangPing minus the image parts, so an evaluation without
     * pictures still produces a valid multipart body.
     */
    public void sendNOPicturePingjia(Context context, String rank, String message, String list_id, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("content", message);
        builder.addFormDataPart("fraction", rank);
        builder.addFormDataPart("list_id", list_id);

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/User/evaluation?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Sends one "image[]" text part per entry, then content, phoneNumber as tel, and the stored
     * user id as id (empty if none). The token goes in the URL as for the other calls. A null
     * mImgUrls throws NullPointerException before sending.
     */
    public void onfangKui(Context context, ArrayList<String> mImgUrls, String content, String phoneNumber, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mImgUrls.size(); i++) {
            builder.addFormDataPart("image[]", mImgUrls.get(i));
        }
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("tel", phoneNumber);
        // The id is read from the same "Login" preferences as the token, so both exist only after
        // login has stored them.
        builder.addFormDataPart("id", SharedPreferManager.get(context, "Login", "id", ""));


        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/Proposal/index?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Same fields and endpoint as onfangKui without the image parts; the reply is reduced to "1"
     * or falseCallback.
     */
    public void toFangKuiNo(Context context,  String content, String phoneNumber, final NetCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("content", content);
        builder.addFormDataPart("tel", phoneNumber);
        builder.addFormDataPart("id", SharedPreferManager.get(context, "Login", "id", ""));


        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://api.server.example//Home/Proposal/index?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                System.out.println("上传照片成功：response = " + body);
                callbackByCode(body, callback);
            }
        });
    }

    /**
     * Guarded by the static MeFragment.state, which is shared across the whole process. When state
     * is not 0, the method returns without sending a request and without calling either callback
     * method. It never sets state back to 0, on success or failure, so while state stays 1 later
     * calls do nothing.
     */
    public static void getJinDouDou(final Context context, final NetCallback callback) {
        // Only sends the share request while MeFragment.state is still 0
        if (MeFragment.state == 0) {
            // The flag is set before the request goes out, not in onResponse, so a second call
            // made while the first is still in flight is already blocked.
            MeFragment.state = 1;
            OkHttpUtils.post().url("http://api.server.example//Home/SendReceive/share?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                    .build().
                    execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("share", call + "___Exception:" + e + "____id" + id);
                            Toaster.show(context, R.string.login_fail_net);
                            callback.falseCallback();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("share", response + "____id" + id);
                            try {
                                // The reply is parsed twice: first with org.json to read message
                                // and code, then with Gson only when code is 200. On code 200 the
                                // caller gets a BaseNetBean rather than "1" as the multipart
                                // methods give.
                                JSONObject obj = new JSONObject(response);
                                // message is read before the code check, so a reply without
                                // message throws JSONException here and is dropped even if its
                                // code is 200.
                                Log.i("share", obj.getString("message"));
                                if (obj.getInt("code") == 200) {
                                    Gson gson = new Gson();
                                    BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                                    callback.callbackData(baseNetBean);
                                } else {
                                    // Any code other than 200 shows the server's own message as a
                                    // toast and calls neither NetCallback method, so the caller
                                    // gets no callback when the server refuses.
                                    Toaster.show(context, obj.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }

    }

    /** Reports "1" for a reply whose code is 200, and a failure for any other reply. */
    private static void callbackByCode(String body, NetCallback callback) {
        try {
            // Only the JSON code decides the result; the HTTP status is never checked. getInt
            // accepts a number or a numeric string. For example, {"code":200} and {"code":"200"}
            // both report "1", while {"code":401} goes to falseCallback.
            if (new JSONObject(body).getInt("code") == 200) {
                // The string "1" is the whole success payload, so callers of the multipart methods
                // get no other data from the reply.
                callback.callbackData("1");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for any code other than 200, for a body that is not a JSON object, and for a
        // body whose code is missing or not an integer. Every path through this method ends in one
        // callback call.
        callback.falseCallback();
    }
}
