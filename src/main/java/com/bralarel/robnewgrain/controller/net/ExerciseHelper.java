/*
 * Builds the app's group-order and activity requests, sends them to the server and turns each
 * reply into a model object for a NetCallback. Most methods append the stored login token
 * (preferences group "Login", key "token", empty if none) to the URL and send form parameters
 * through OkHttpUtils. On a transport error they log, show a toast and call falseCallback; on a
 * reply they parse the body with Gson and call callbackData. The two list methods also compute a
 * bounding box around the saved location with getLatlng, and open LoginActivity when the server
 * answers code "505". toCengjiang alone builds a multipart request on the instance's own
 * OkHttpClient and reports only the integer reply code.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.bralarel.robnewgrain.Model.BanDanOneListBean;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CengjiangSpeak;
import com.bralarel.robnewgrain.Model.ExerciseListBean;
import com.bralarel.robnewgrain.Model.ExerciseTwoInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼单请求的网络请求
 */
public class ExerciseHelper {

    /**
     * OkHttpClient owned by this helper instance. Only toCengjiang uses it; every other request
     * goes through the static OkHttpUtils builders, so settings made on this client do not reach
     * those requests.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * 获取拼单邀请信息
     *
     * @param context
     * @param CommodityID 商品id
     */
    public void getExerciseInfo(final Context context, String CommodityID, final NetCallback callback) {
        // Sends a GET with the commodity id as a query parameter and a 20000 ms connect timeout.
        // The token is concatenated straight into the URL, so with no stored token the URL ends in
        // "token=" with nothing after it. execute is asynchronous, so the method returns before
        // the reply arrives.
        OkHttpUtils
                .get()
                .url("http://www.server.example//Home/Goods/indexInfo?token="
                        + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", CommodityID)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        // On the error path the toast is shown first and then falseCallback is
                        // called; callbackData is not called.
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        L.i("ErrorCall" + response.toString());
                        // The whole body is mapped onto ExerciseTwoInfoBean without checking any
                        // server code. If Gson rejects the JSON, the exception is only printed and
                        // neither callback method runs, so the caller gets no answer.
                        try {
                            Gson gson = new Gson();
                            ExerciseTwoInfoBean netdata = gson.fromJson(response, ExerciseTwoInfoBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取一个在给定坐标系上的点的附近的，某个角度的点
     */
    public static LatLng getLatlng(float dissRate, LatLng latlngA, double angle) {


        // Moves dissRate along a compass bearing in degrees (0 north, 90 east, 180 south, 270
        // west) with a flat approximation. The north part is divided by 111, roughly the
        // kilometres in one degree of latitude. The east part is also divided by cos(latitude),
        // because degrees of longitude shrink away from the equator. Example: dissRate 10 at angle
        // 0 from latitude 60 adds 10/111 ≈ 0.090 to latitude; at angle 90 it adds 10/(111×0.5) ≈
        // 0.180 to longitude. Near a pole cos(latitude) approaches zero and the longitude offset
        // grows without bound.
        return new LatLng(latlngA.latitude + (dissRate * Math.cos(angle * Math.PI / 180) / 111.0), latlngA.longitude + (dissRate * Math.sin(angle * Math.PI / 180) / (111.0 * Math.cos(latlngA.latitude * Math.PI / 180))));
    }


    /**
     * 获取列表信息
     *
     * @param context
     * @param page        第几页
     * @param number      每页数目
     * @param type        类别（选填）
     * @param sort        热度排序标志(选填)
     * @param is_all      是否为查询全部(选填)
     * @param locationLevel 查询的范围精度
     * @param callback       回调接口
     */
    public void getExerciseList(final Context context, String page, String number, String type, String sort, final String is_all, int locationLevel, final NetCallback callback) {
        // The saved location is read and parsed even when is_all is not "1", and it defaults to
        // "0" when nothing is stored. A stored value that is not a number makes parseDouble throw
        // before any request is sent.
        String Longitude = SharedPreferManager.get(context, "Location", "Longitude", "0");
        String Latitude = SharedPreferManager.get(context, "Location", "Latitude", "0");
        //中心点的经纬度
        final LatLng lat = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));

        // A HashMap keeps one value per key, so each parameter is sent at most once.
        Map<String, String> URLParams = new HashMap<>();
        URLParams.put("page", page);
        URLParams.put("number", number);
        URLParams.put("is_all", is_all);

        // Only when is_all is exactly "1" is a bounding box added, and is_all must not be null
        // here. x is longitude and y is latitude, and each edge lies locationLevel away from the
        // centre (west 270, east 90, south 180, north 0). Example: centre latitude 60 and
        // locationLevel 10 put y_min and y_max about 0.090 below and above the centre, and x_min
        // and x_max about 0.180 either side.
        if (is_all.equals(1 + "")) {
            /**
             * 左下角经度   是经度最小的点
             */
            URLParams.put("x_min", String.valueOf((getLatlng(locationLevel, lat, 270).longitude)));

            /**
             * 右上角经度   是经度最大的点
             */
            URLParams.put("x_max", String.valueOf((getLatlng(locationLevel, lat, 90).longitude)));

            /**
             * 左下角纬度   是纬度最小的点
             */
            URLParams.put("y_min", String.valueOf((getLatlng(locationLevel, lat, 180).latitude)));
            /**
             * 右上角纬度   是纬度最大的点
             */
            URLParams.put("y_max", String.valueOf((getLatlng(locationLevel, lat, 0).latitude)));

        }
        // The optional filters are added only when non-empty, so the server receives no type or
        // sort key at all rather than an empty value.
        if (!TextUtils.isEmpty(type) && (type.length() > 0)) {
            URLParams.put("type", type);
        }
        if (!TextUtils.isEmpty(sort) && (sort.length() > 0)) {

            URLParams.put("sort", sort);
        }


        // POST form to the activity index endpoint with the token in the query string. Unlike
        // getExerciseInfo, no connect timeout is set here.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/index?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.params(URLParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                Toaster.show(context, R.string.login_fail_net);
                callback.falseCallback();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i("SuccseResponse" + response + "____id" + id);


                //判断是否是登陆
                try {
                    // The body is first read as plain JSON only to look at "code". org.json's
                    // getString also returns a numeric code as text, so both 505 and "505" match.
                    JSONObject j = new JSONObject(response);
                    String str = j.getString("code");   //这是取得code码
                    if (str.equals("505")) {
                        // Code 505 opens LoginActivity and returns early, so the caller receives
                        // neither callbackData nor falseCallback for this request.
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that has no "code", is not treated as an error
                    // here; control falls through to the Gson parse below.
                    e.printStackTrace();
                }

                try {
                    Gson gson = new Gson();
                    // Mapped onto BanDanOneListBean. A Gson failure is only printed, which again
                    // leaves the callback uncalled.
                    BanDanOneListBean netdata = gson.fromJson(response, BanDanOneListBean.class);

                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 悬赏猜作品列表获取
     *
     * @param page
     * @param number
     * @param type       类别  悬赏为空
     * @param is_all     1为查询全部  0 为只查询最爱或者发布
     * @param callback
     */
    public void getBanDanList(final Context context, String page, String number, String type, final String is_all, int locationLevel, final NetCallback callback) {

        // Same request shape as getExerciseList but without a sort filter. It posts to the award
        // endpoint and parses the reply into ExerciseListBean.
        Map<String, String> URLParams = new HashMap<>();
        URLParams.put("page", page);
        URLParams.put("number", number);
        URLParams.put("is_all", is_all);
        if (is_all.equals(1 + "")) {
            // Here the location is read and parsed only when is_all is "1", so a missing or
            // non-numeric stored location matters only in that case.
            String Longitude = SharedPreferManager.get(context, "Location", "Longitude", "0");
            String Latitude = SharedPreferManager.get(context, "Location", "Latitude", "0");
            //中心点的经纬度
            LatLng lat = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
            /**
             * 左下角经度   是经度最小的点
             */
            URLParams.put("x_min", String.valueOf((getLatlng(locationLevel, lat, 270).longitude)));

            /**
             * 右上角经度   是经度最大的点
             */
            URLParams.put("x_max", String.valueOf((getLatlng(locationLevel, lat, 90).longitude)));

            /**
             * 左下角纬度   是纬度最小的点
             */
            URLParams.put("y_min", String.valueOf((getLatlng(locationLevel, lat, 180).latitude)));

            /**
             * 右上角纬度   是纬度最大的点
             */
            URLParams.put("y_max", String.valueOf((getLatlng(locationLevel, lat, 0).latitude)));
        }
        // type is omitted when empty, so no type key is sent at all.
        if (!TextUtils.isEmpty(type) && (type.length() > 0)) {
            URLParams.put("type", type);
        }

        // No connect timeout is set, matching getExerciseList.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Award/RubAward?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.params(URLParams).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                Toaster.show(context, R.string.login_fail_net);
                callback.falseCallback();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i("SuccseResponse" + response + "____id" + id);


                //判断是否是登陆
                try {
                    JSONObject j = new JSONObject(response);
                    String str = j.getString("code");   //这是取得code码
                    // Same 505 rule as in getExerciseList: open LoginActivity and stop without
                    // calling either callback method.
                    if (str.equals("505")) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    Gson gson = new Gson();
                    // Replies here map to ExerciseListBean, whereas getExerciseList maps to
                    // BanDanOneListBean. Callers must cast the callbackData argument to the
                    // matching type.
                    ExerciseListBean netdata = gson.fromJson(response, ExerciseListBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 拼单状态数据
     *
     * @param context
     * @param id
     * @param stage
     * @param callback
     */
    public static void getHuoDongInfo(final Context context, String id, String stage, final NetCallback callback) {


        // Static, as are the remaining request methods except toCengjiang and getwinSpeak. It has
        // no 505 redirect: the reply becomes a generic BaseNetBean whatever its code.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/indexInfo?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        // id and stage are sent as form fields. Inside the callbacks, the int id parameter is
        // OkHttpUtils' request id and shadows the outer id string.
        postFormBuilder.addParams("id", id).addParams("stage", stage).build().execute(new StringCallback() {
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
                    // Parsed into BaseNetBean without looking at the code field, so server-side
                    // failures still arrive through callbackData rather than falseCallback.
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取报名成功的图片列表
     *
     * @param context
     * @param id       商品id
     * @param stage    期数
     * @param page     第几页
     * @param number   每页显示数目
     * @param callback
     */
    public static void getPartakeuserListInfo(final Context context, String id, String stage, String page, String number, final NetCallback callback) {


        // Paged request: page and number are sent exactly as the strings passed in, with no check
        // that they are numeric.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/getPartakeuserList?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        // Error and parse handling match getHuoDongInfo. The id parameter is again shadowed inside
        // the callbacks by the request id.
        postFormBuilder.addParams("id", id).addParams("stage", stage).addParams("page", page).addParams("number", number).build().execute(new StringCallback() {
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
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 邀请陌生人  message是前台编辑的话
     *
     * @param context
     * @param goods_id
     * @param message
     * @param stage
     * @param callback
     */
    public static void getyaoQingMoshengren(final Context context, String goods_id, String message, String stage, final NetCallback callback) {


        // The goods id is sent under the key goods_id here, whereas getHuoDongInfo sends its id
        // under id. message goes out as a plain form field.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/invite?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("goods_id", goods_id).addParams("message", message).addParams("stage", stage).build().execute(new StringCallback() {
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
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 用户未参与的状态时的报名列表
     *
     * @param context
     * @param goods_id
     * @param number
     * @param stage
     * @param page
     * @param callback
     */
    public static void getBaoming(final Context context, String goods_id, String number, String stage, String page, final NetCallback callback) {

        // Posts goods_id, number, stage and page to the sign-up list endpoint. The reply is
        // handled exactly as in getHuoDongInfo.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/signList?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("goods_id", goods_id).addParams("number", number).addParams("stage", stage).addParams("page", page).build().execute(new StringCallback() {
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
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 消费多少次列表
     *
     * @param context
     * @param goods_id
     * @param stage
     * @param callback
     */
    public static void getXiaofeList(final Context context, String goods_id, String stage, final NetCallback callback) {

        // Posts to the award path rather than the activity path, with goods_id and stage only.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Award/Aspen?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("goods_id", goods_id).addParams("stage", stage).build().execute(new StringCallback() {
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
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 邀请好友
     *
     * @param context
     * @param goods_id
     * @param stage
     * @param id       是好友的id
     * @param callback
     */
    public static void YaoQingHaoYou(final Context context, String goods_id, String stage, String id, final NetCallback callback) {

        // The friend's id travels under the key id, alongside goods_id and stage. Inside the
        // callbacks, id refers to the request id instead.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/inviteFriend?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("goods_id", goods_id).addParams("id", id).addParams("stage", stage).build().execute(new StringCallback() {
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
                    BaseNetBean netdata = gson.fromJson(response, BaseNetBean.class);
                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同意或拒绝
     *
     * @param context
     * @param agree    是否同意
     * @param id       消息id
     * @param callback
     */
    public static void TongYiHouJujue(final Context context, String agree, String id, final NetCallback callback) {

        // agree is sent verbatim as a string; this method does not restrict its values.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/inviteAgree?token="
                + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("id", id).addParams("agree", agree).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                // Unlike its siblings, this error path shows R.string.register_fail_get_code
                // rather than login_fail_net.
                Toaster.show(context, R.string.register_fail_get_code);
                callback.falseCallback();
            }

            @Override
            public void onResponse(String response, int id) {
                L.i("SuccseResponse" + response + "____id" + id);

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


    /**
     * 提交参将信息
     *
     * @param context
     * @param mImgUrls    图片集合
     * @param age         猜测的年龄
     * @param sex         猜测的性别
     * @param cover       備註
     * @param user_id
     * @param stage
     * @param goods_id
     * @param callback
     */
    public void toCengjiang(final Context context, ArrayList<String> mImgUrls, String age, String sex, String cover, String goods_id, String user_id, String stage, final NetCallback callback) {
        // Builds a multipart/form-data body by hand and sends it with the instance's own client,
        // so none of OkHttpUtils' callback handling applies.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mImgUrls.size(); i++) {
            // Each entry of mImgUrls becomes its own text part under the repeated name image[].
            // The strings are sent as values, not as file contents. An empty list sends no image
            // part; a null list throws.
            builder.addFormDataPart("image[]", mImgUrls.get(i));
        }
        // addFormDataPart needs a non-null value, so age, sex, cover, goods_id, user_id and stage
        // must all be non-null.
        builder.addFormDataPart("age", age);
        builder.addFormDataPart("sex", sex);
        builder.addFormDataPart("cover", cover);
        builder.addFormDataPart("goods_id", goods_id);
        builder.addFormDataPart("user_id", user_id);
        builder.addFormDataPart("stage", stage);

        RequestBody requestBody = builder.build();
        // The token is appended to the URL as elsewhere; the multipart body carries every other
        // field.
        Request request = new Request.Builder().url("http://www.server.example//Home/Goods/get_prize?token=" + SharedPreferManager.get(context, "Login", "token", "")).post(requestBody).build();
        // enqueue runs these callbacks on an OkHttp background thread, not the Android main
        // thread, so a NetCallback that touches views must switch threads itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures arrive here. No toast is shown, and the reason is
                // printed to standard output.
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads and closes the body, so it can be read only once.
                String content = response.body().string();
                try {
                    JSONObject j = new JSONObject(content);
                    // Only the integer code is passed on through callbackData. A non-JSON body, or
                    // a missing or non-numeric code, ends in the catch and no callback runs. HTTP
                    // error statuses still arrive in onResponse, because OkHttp treats them as
                    // responses.
                    int code = j.getInt("code");   //这是取得code码


                    callback.callbackData(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 获取中奖宣言
     *
     * @param context
     * @param good_id
     * @param stage
     * @param callback
     */
    public void getwinSpeak(final Context context, String good_id, String stage, final NetCallback callback) {
        // Posts the goods id and stage; the parameter good_id is sent under the key goods_id.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("http://www.server.example//Home/Active/getInvite?token=" + SharedPreferManager.get(context, "Login", "token", ""));
        postFormBuilder.addParams("goods_id", good_id).addParams("stage", stage).build().execute(new StringCallback() {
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
                    // Parsed into CengjiangSpeak. As elsewhere, a Gson failure leaves the callback
                    // uncalled.
                    CengjiangSpeak netdata = gson.fromJson(response, CengjiangSpeak.class);

                    callback.callbackData(netdata);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
