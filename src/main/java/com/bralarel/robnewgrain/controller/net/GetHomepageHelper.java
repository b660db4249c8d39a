/*
 * Builds the app's HTTP requests for the home, shop, goods, user, gift and activity endpoints, and
 * turns each JSON reply into a model bean that it hands to a NetCallback. Every request reads the
 * login token from SharedPreferManager and appends it to the URL query, and it uses a 20 second
 * connect timeout. On a request error it logs, shows the login_fail_net toast and calls
 * falseCallback. The two list queries that can filter by distance read the stored position and
 * call getLatlng to turn a distance into a longitude/latitude box. Replies are parsed with Gson,
 * except that fristHomeList first checks for code 505 and opens LoginActivity, and
 * toTongyiCengjiang passes back only the reply's code string.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.bralarel.robnewgrain.Model.BaomingBean;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CengJiangLiseBean;
import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.Model.CommentListBean;
import com.bralarel.robnewgrain.Model.ExercisePrizeBean;
import com.bralarel.robnewgrain.Model.GiftMarchantBean;
import com.bralarel.robnewgrain.Model.HomePageFragmentBean;
import com.bralarel.robnewgrain.Model.HomePageMerchantBean;
import com.bralarel.robnewgrain.Model.MyAwardPerizBean;
import com.bralarel.robnewgrain.Model.MyCollectListBean;
import com.bralarel.robnewgrain.Model.PrzieInfoBean;
import com.bralarel.robnewgrain.Model.ShangPinPingjiangBean;
import com.bralarel.robnewgrain.Model.ZhaopianqiangBean;
import com.bralarel.robnewgrain.Model.exerciseInfoBean;
import com.bralarel.robnewgrain.Model.merchantDetailsBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request method takes the Context it needs as a parameter. The static methods can be called
 * without an instance; the others need one.
 */
public class GetHomepageHelper {
    private Context context;

    // 根据角度和长度得到相对于中心点的位置点
    public static LatLng getLatlng(float distance, LatLng latlngA, double angle) {
        // Only the start latitude is converted to radians, because it is needed only for the
        // cosine that narrows a degree of longitude away from the equator.
        double radLatA = latlngA.latitude * Math.PI / 180;
        //Bearing is 0* to the north and increments to the east, 180 is south, etc.
        double radAngularDistance = angle * Math.PI / 180;
        // Moves the latitude by distance·cos(angle)/111, treating one degree of latitude as about
        // 111 km. So distance is read as kilometres and the result is in degrees, like the input.
        // For example, distance 5 with angle 0 adds about 0.045 degrees of latitude.
        double radLatB = latlngA.latitude + distance * Math.cos(radAngularDistance) / 111.0;
        // Moves the longitude by distance·sin(angle)/(111·cos(lat)), because a degree of longitude
        // gets shorter with latitude. At latitude 30° (cos ≈ 0.866), distance 5 at angle 90 adds
        // about 5/96.1 ≈ 0.052 degrees. Near the poles cos approaches 0, so this step grows
        // without bound.
        double radLonB = latlngA.longitude + distance * Math.sin(radAngularDistance) / (111.0 * Math.cos(radLatA));
        // Both steps are straight-line offsets in degrees. At angle 90 the latitude is almost
        // unchanged, since cos(π/2) is about 6e-17, and at angle 0 the longitude is almost
        // unchanged.
        return new LatLng(radLatB, radLonB);

    }

    /**
     * Requests one page of shops, parsed as HomePageMerchantBean. is_all must not be null, because
     * equals is called on it before anything else.
     */
    public void getHomepageInfo(Context context, String type, String is_all, String location, String sort, String page, String number, final NetCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("number", number);
        // When is_all is "1", the query is limited to a box around the stored position, with
        // location as the distance from centre to each edge. location must parse as an integer, or
        // parseInt throws NumberFormatException before any request is sent.
        if (is_all.equals("1")) {
            // Both coordinates fall back to "0" when no position is stored, so the box is then
            // centred on latitude 0, longitude 0 and parseDouble does not fail.
            String Longitude = SharedPreferManager.get(context, "Location", "Longitude", "0");
            String Latitude = SharedPreferManager.get(context, "Location", "Latitude", "0");
            LatLng lat = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
            // Bearings 270 and 90 give the west and east edges, read as longitude for x_min and
            // x_max. Bearings 180 and 0 give the south and north edges, read as latitude for y_min
            // and y_max. For example, centred on 0,0 with location 5, both x and y run from about
            // −0.045 to 0.045.
            map.put("x_min", String.valueOf(getLatlng(Integer.parseInt(location), lat, 270).longitude));
            map.put("x_max", String.valueOf(getLatlng(Integer.parseInt(location), lat, 90).longitude));
            map.put("y_min", String.valueOf(getLatlng(Integer.parseInt(location), lat, 180).latitude));
            map.put("y_max", String.valueOf(getLatlng(Integer.parseInt(location), lat, 0).latitude));
        }
        // is_all is sent in every case, including when no box was built.
        map.put("is_all", is_all);
        // TextUtils.isEmpty treats both null and "" as empty, so type and sort are sent only when
        // they contain text.
        if (!TextUtils.isEmpty(type) && type.length() > 0) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(sort) && sort.length() > 0) {
            map.put("sort", sort);
        }
        // The token is read at call time and added to the query string as is. When no login has
        // been stored, the empty default is sent.
        OkHttpUtils.post()
                .url("http://www.app-server.example//Home/Shop/index?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .params(map)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    // Failure path shared by every request in this class: nothing is parsed and
                    // only falseCallback runs, so callers handle failure there, not in
                    // callbackData.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        HomePageMerchantBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            // Gson returns null for an empty body and throws JsonSyntaxException
                            // for malformed JSON. In both cases netdata stays null.
                            netdata = gson.fromJson(response, HomePageMerchantBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Here callbackData is called outside the try, so the caller receives null
                        // whenever parsing fails and must check for it.
                        callback.callbackData(netdata);
                    }
                });


    }

    /**
     * 获取店铺详情介绍
     *
     * @param context
     * @param MerchantId
     * @param callback
     */
    public void getMerchantDetailsIfon(Context context, String MerchantId, final NetCallback callback) {
        // Sends the shop id as the GET parameter id and parses the reply as merchantDetailsBean.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/Shop/indexInfo?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", MerchantId)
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
                        merchantDetailsBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, merchantDetailsBean.class);
                            // callbackData is inside the try, so if parsing throws, neither
                            // callbackData nor falseCallback runs and the caller gets no answer.
                            // Most methods below follow this pattern.
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取店铺商品列表
     *
     * @param context
     * @param MerchantId
     * @param callback
     */
    public void getcommodityIfon(Context context, String MerchantId, final NetCallback callback) {
        // Sends the same id parameter as the shop details call but to the Goods endpoint. The
        // reply is parsed as HomePageMerchantBean, the same bean the shop list uses.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/Goods/indexInfo?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", MerchantId)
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
                        HomePageMerchantBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, HomePageMerchantBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取收藏列表
     *
     * @param context
     */
    public void getCollectListIfon(Context context, String id, String dataPage, String dataNumber, final NetCallback callback) {
        // Sends page, number and id as GET query parameters and parses the reply as
        // MyCollectListBean.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/collect?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", dataPage)
                .addParams("number", dataNumber)
                .addParams("id", id)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    // The int id in this callback is the library's request id and hides the
                    // method's id argument inside this method.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        MyCollectListBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, MyCollectListBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Adds MerchantId to the user's collection. The reply is read only as a BaseNetBean status.
     */
    public void toCollect(Context context, String MerchantId, final NetCallback callback) {
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/insertCollect?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", MerchantId)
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
                        BaseNetBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * Mirror of toCollect: it takes the same argument and reply shape but sends to delCollect.
     */
    public void awayCollect(Context context, String MerchantId, final NetCallback callback) {
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/delCollect?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", MerchantId)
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
                        BaseNetBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * 获取赠送给商家的礼物列表
     *
     * @param context
     * @param callback
     */
    public void getMerchantGiftList(Context context, final NetCallback callback) {
        // POST with no form fields, so only the token in the URL identifies the user. The reply is
        // parsed as GiftMarchantBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Gift/index?token=" + SharedPreferManager.get(context, "Login", "token", ""))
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
                        GiftMarchantBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, GiftMarchantBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * 发送商家礼品
     *
     * @param context
     * @param gift_id
     * @param user_id
     * @param Message
     * @param callback
     */
    public void sendGiftList(Context context, String gift_id, String user_id, String Message, final NetCallback callback) {
        // Posts gift_id, user_id and Message as form fields. The reply is read only as a
        // BaseNetBean status.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/SendReceive/send_gift?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("gift_id", gift_id)
                .addParams("user_id", user_id)
                .addParams("Message", Message)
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
                        BaseNetBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    /**
     * 获取首页随机几个商品
     *
     * @param context
     * @param callback
     */
    public void fristHomeList(final Context context, final NetCallback callback) {
        // GET with no parameters other than the token. The reply is parsed as
        // HomePageFragmentBean.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/Goods/index?token=" + SharedPreferManager.get(context, "Login", "token", ""))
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
                        Log.i("home", response.toString());
                        try {
                            // The reply is first read as a plain JSONObject, so the code can be
                            // checked before a bean is built.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Code "505" opens LoginActivity and returns without calling callback,
                            // so the caller sees neither data nor failure. The context passed in
                            // must be able to start an activity.
                            if (code.equals("505")) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HomePageFragmentBean goodINfoIfonBean = null;
                        try {
                            Gson gson = new Gson();
                            goodINfoIfonBean = gson.fromJson(response, HomePageFragmentBean.class);
                            // For replies other than 505, this is the same parse-then-deliver step
                            // as the other methods. A parse failure again leaves the callback
                            // uncalled.
                            callback.callbackData(goodINfoIfonBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /*** 获取商品评论列表*/
    public static void getMerChantCommonList(final Context context, String gift_id, String user_id, String Message, final NetCallback callback) {
        // Sends only the token as a GET and reads the reply as a BaseNetBean.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/evaluation?token=" + SharedPreferManager.get(context, "Login", "token", ""))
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
                        BaseNetBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 获取商品列表
     */
    public static void getCommodityList(Context context, String page, String number, int location, String type, String sort, String is_all, final NetCallback callback) {
        // Uses the same filters as getHomepageInfo, but location is already an int. type and sort
        // are checked with equals(""), so a null type or sort throws NullPointerException here
        // instead of being skipped.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("number", number);
        if (!type.equals("")) {
            map.put("type", type);
        }
        if (!sort.equals("")) {
            map.put("sort", sort);
        }
        // Builds the same distance box as getHomepageInfo. With location 0, all four edges equal
        // the stored point, so the box has no width.
        if (is_all.equals("1")) {
            String Longitude = SharedPreferManager.get(context, "Location", "Longitude", "0");
            String Latitude = SharedPreferManager.get(context, "Location", "Latitude", "0");
            LatLng lat = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));

            map.put("x_min", String.valueOf(getLatlng(location, lat, 270).longitude));
            map.put("x_max", String.valueOf(getLatlng(location, lat, 90).longitude));
            map.put("y_min", String.valueOf(getLatlng(location, lat, 180).latitude));
            map.put("y_max", String.valueOf(getLatlng(location, lat, 0).latitude));
        }
        map.put("is_all", is_all);
        // Posts the assembled map and parses the reply as CommentListBean. Unlike the first
        // methods, the raw reply is not logged.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Goods/goodsList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .params(map)
                .build()
                .connTimeOut(20000)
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
                        CommentListBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, CommentListBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*** 获取活动详情*/
    public static void getExerciseInfo(Context context, final String stage, String id, final NetCallback callback) {
        // Posts stage and id and parses the reply as exerciseInfoBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Active/indexInfo?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("stage", stage)
                .addParams("id", id)
                .build()
                .connTimeOut(20000)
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
                        exerciseInfoBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, exerciseInfoBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*** 获取中奖名单*/
    public static void getPrizeList(Context context, String stage, String id, String page, String number, final NetCallback callback) {
        // Posts stage and id with page and number for paging, and parses the reply as
        // ExercisePrizeBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Active/getPartakeuserList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("stage", stage)
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        ExercisePrizeBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, ExercisePrizeBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*** 立即报名*/
    public static void getSignUp(Context context, String stage, String id, final NetCallback callback) {
        // Sends the id argument under the key goods_id, not id. The reply is parsed as
        // BaomingBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Award/Aspen?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("stage", stage)
                .addParams("goods_id", id)
                .build()
                .connTimeOut(20000)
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
                        BaomingBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaomingBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取参奖列表
     */
    public static void getCengjiangList(Context context, String stage, String id, String page, String number, final NetCallback callback) {
        // Also sends id under the key goods_id, with page and number for paging. The reply is
        // parsed as CengJiangLiseBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Active/signList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("stage", stage)
                .addParams("goods_id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        CengJiangLiseBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, CengJiangLiseBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*** 获取商品评价列表
     */
    public static void getGoodsEvaluationList(Context context, String id, String page, String number, final NetCallback callback) {
        // Posts id with page and number and parses the reply as ShangPinPingjiangBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Goods/evaluationList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        ShangPinPingjiangBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, ShangPinPingjiangBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** 商品参奖情况*/
    public static void getGoodsPrzieInfo(Context context, String id, String page, String number, final NetCallback callback) {
        // Uses the same parameters as the evaluation list but sends to przieInfo, parsing the
        // reply as PrzieInfoBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Goods/przieInfo?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        PrzieInfoBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, PrzieInfoBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** 获取我的奖品*/
    public static void getGoodsMyAward(Context context, String id, String page, String number, final NetCallback callback) {
        // Uses the same parameters again but sends to MyAward, parsing the reply as
        // MyAwardPerizBean.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Goods/MyAward?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        MyAwardPerizBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, MyAwardPerizBean.class);
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** flage==1朋友说 0：妞妞说*/
    public static void getUserSingleTalk(Context context, String id, String page, String number, final NetCallback callback) {
        // Sets flage to "1". Otherwise it matches getUserShuoShuo: same endpoint, same parameters
        // and the same CircleFriendShouShouBean reply.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/singleTalk?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("flage", "1")
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        CircleFriendShouShouBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, CircleFriendShouShouBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** flage==1朋友说 0：妞妞说*/
    public static void getUserShuoShuo(Context context, String id, String page, String number, final NetCallback callback) {
        // Sets flage to "0". This is the only difference from getUserSingleTalk.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/singleTalk?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("flage", "0")
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        CircleFriendShouShouBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, CircleFriendShouShouBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** 照片墙*/
    public static void getZhaoPianqiang(Context context, String id, String page, String number, final NetCallback callback) {
        // GET to userAward with id and paging. The reply is parsed as ZhaopianqiangBean.
        OkHttpUtils
                .get()
                .url("http://www.app-server.example//Home/User/userAward?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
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
                        ZhaopianqiangBean bean = null;
                        try {
                            Gson gson = new Gson();
                            bean = gson.fromJson(response, ZhaopianqiangBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** 回复参奖邀请，回传返回的 code*/
    public static void toTongyiCengjiang(Context context, String id, String agree, final NetCallback callback) {
        // Posts the invitation id and the agree value exactly as the caller supplies them. No
        // check is made on agree.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/Active/inviteAgree?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("agree", agree)
                .build()
                .connTimeOut(20000)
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
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "code" field throws JSONException, and the
                            // callback is then not called.
                            String code = jsonObject.getString("code");
                            // The "message" value is discarded, but reading it still requires the
                            // field to exist. If it is missing, JSONException is thrown before
                            // callbackData runs.
                            jsonObject.getString("message");
                            // Unlike the other methods, callbackData receives the code as a
                            // String, not a parsed bean.
                            callback.callbackData(code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /*** 上传实时位置*/
    public static void sendLocation(Context context, final NetCallback callback) {
        // Sends the stored longitude as x and latitude as y. Unlike the box queries, the default
        // here is "", so empty values are sent when no position is stored.
        OkHttpUtils
                .post()
                .url("http://www.app-server.example//Home/User/address?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("x", SharedPreferManager.get(context, "Location", "Longitude", ""))
                .addParams("y", SharedPreferManager.get(context, "Location", "Latitude", ""))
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
                        BaseNetBean netdata = null;
                        try {
                            Gson gson = new Gson();
                            netdata = gson.fromJson(response, BaseNetBean.class);
                            // The reply is read only as a BaseNetBean status. A parse failure
                            // again leaves the callback uncalled.
                            callback.callbackData(netdata);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
