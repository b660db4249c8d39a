/*
 * Wraps the dating server's friend, user, background and invitation endpoints. Each method builds
 * a request, sends it asynchronously and reports back through a NetCallback: callbackData with a
 * Gson-parsed bean when a response arrives, and falseCallback when the request fails. Every URL
 * carries the login token, which is read from the "Login" shared preferences each time a method
 * runs, so a newly saved token is used by the next call. All request methods except
 * toYaoqingHaoyou use OkHttpUtils with a 20 second connect timeout. getLatlng supplies the
 * coordinate arithmetic behind the nearby search's bounding box.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.bralarel.robnewgrain.Model.AddFriendBean;
import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.ChangeBackgoundBean;
import com.bralarel.robnewgrain.Model.FriendListBean;
import com.bralarel.robnewgrain.Model.PeopleInfoBean;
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

import java.io.IOException;
import java.util.ArrayList;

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
 * The class keeps no per-request state. getLatlng and searchFriend are static, so they can be
 * called without creating an instance.
 */
public class DatingFragmentHelper {
    /**
     * Created once per helper instance and reused by every toYaoqingHaoyou call. The other request
     * methods do not touch it; they go through OkHttpUtils instead.
     */
    private final OkHttpClient client = new OkHttpClient();

    /*
      由起点、距离(公里)和角度计算出新的坐标点
     */
    public static LatLng getLatlng(float distance, LatLng latlngA, double angle) {
        // Treats one degree of latitude as about 111 km. A degree of longitude shrinks by
        // cos(latitude). The angle is in degrees, with 0 pointing north and 90 pointing east.
        // Example: distance 1 at angle 0 from latitude 30 adds 1/111 ≈ 0.0090 to the latitude.
        // Distance 1 at angle 90 from latitude 60 adds 1/(111·0.5) ≈ 0.0180 to the longitude. Near
        // the poles cos(latitude) approaches zero, so the longitude offset grows without bound.
        return new LatLng(
                latlngA.latitude + ((distance * Math.cos(angle * Math.PI / 180)) / 111),
                latlngA.longitude + ((distance * Math.sin(angle * Math.PI / 180)) / (111 * Math.cos(latlngA.latitude * Math.PI / 180)))
        );
    }

    /**
     * 获取当前用户的联系人信息
     */
    public void getLinkmanInfo(final Context context, final NetCallback callback) {
        // Same endpoint and parsing as getFriendList. This variant also shows a network-failure
        // toast on error.
        String url = "http://www.dating-server.example//Home/Friend/index?token=" + SharedPreferManager.get(context, "Login", "token", "");

        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failure: the user sees the net-failure toast, then the caller
                        // is told through falseCallback.
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The full response body is logged before parsing.
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            // If Gson throws JsonSyntaxException, the stack trace is printed and
                            // neither callbackData nor falseCallback is called. A caller waiting
                            // on the callback gets no signal in that case.
                            FriendListBean bean = gson.fromJson(response, FriendListBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 按用户名搜索好友
     */
    public static void searchFriend(final Context context, String username, String page, String number, final NetCallback callback) {
        // page and number are passed through as strings unchanged, so the caller is responsible
        // for their paging values.
        String url = "http://www.dating-server.example//Home/Friend/add_user?token=" + SharedPreferManager.get(context, "Login", "token", "");
        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .addParams("username", username)
                .addParams("page", page)
                .addParams("number", number)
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
                            AddFriendBean addFriendBean = gson.fromJson(response, AddFriendBean.class);
                            callback.callbackData(addFriendBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 搜索附近1公里范围内的人
     */
    public void searchNearbyFriend(final Context context, String page, String number, LatLng lat, final NetCallback callback) {
        String url = "http://www.dating-server.example//Home/User/findFriend?token=" + SharedPreferManager.get(context, "Login", "token", "");
        // Builds a box about 1 km on each side of the given point. Angle 270 gives the west edge,
        // 90 the east, 180 the south and 0 the north. Example at latitude 30, longitude 120: the
        // longitude range is about 120 ± 1/(111·0.866) ≈ ±0.0104. The latitude range is 30 ± 1/111
        // ≈ ±0.0090.
        LatLng toatleft = getLatlng(1, lat, 270);
        LatLng toatright = getLatlng(1, lat, 90);
        LatLng toattop = getLatlng(1, lat, 180);
        LatLng toatbot = getLatlng(1, lat, 0);
        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .addParams("x_min", String.valueOf(toatleft.longitude))  //经度
                .addParams("x_max", String.valueOf(toatright.longitude))
                .addParams("y_min", String.valueOf(toattop.latitude))  //纬度
                .addParams("y_max", String.valueOf(toatbot.latitude))
                .addParams("page", page)
                .addParams("number", number)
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
                            // The nearby search reply is parsed into the same AddFriendBean type
                            // as the username search.
                            AddFriendBean addFriendBean = gson.fromJson(response, AddFriendBean.class);
                            callback.callbackData(addFriendBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 获取其他人的资料
     */
    public void getUsrImage(final Context context, String id, final NetCallback callback) {
        // Sent as a GET, with the other user's id as a query parameter next to the token.
        String url = "http://www.dating-server.example//Home/User/UserImgInfo?token=" + SharedPreferManager.get(context, "Login", "token", "");
        /*数据的请求*/
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", id)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    // Inside these callbacks, the int id is the request id supplied by
                    // OkHttpUtils. It hides the user id parameter of the enclosing method.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("获取个人用户信息" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("获取个人用户信息" + response.toString());
                        try {
                            Gson gson = new Gson();
                            PeopleInfoBean peopleInfoBean = gson.fromJson(response, PeopleInfoBean.class);
                            callback.callbackData(peopleInfoBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取当前用户的资料，返回code为505时跳转到登录页
     */
    public void getUsrImageTwo(final Context context, final NetCallback callback) {
        // Same URL as getUsrImage but with no id parameter.
        String url = "http://www.dating-server.example//Home/User/UserImgInfo?token=" + SharedPreferManager.get(context, "Login", "token", "");
        /*数据的请求*/
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("获取个人用户信息" + call + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("获取个人用户信息" + response.toString());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // org.json's getString also accepts a numeric code value. When the
                            // code is "505", the login screen is opened and the method returns
                            // without calling either callback method.
                            if (jsonObject.getString("code").equals("505")) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                                return;
                            }
                        } catch (JSONException e) {
                            // If the body is not JSON or has no "code" key, the exception is only
                            // printed. Execution then falls through to the Gson parse below.
                            e.printStackTrace();
                        }
                        try {
                            Gson gson = new Gson();
                            // This line is reached only when the code is not "505" or could not be
                            // read.
                            PeopleInfoBean peopleInfoBean = gson.fromJson(response, PeopleInfoBean.class);
                            callback.callbackData(peopleInfoBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取背景图片列表
     *
     */

    public void getbackGoundList(final Context context, final NetCallback callback) {
        // Unlike the earlier methods, this one and the rest show no toast on failure; reporting is
        // left entirely to the callback.
        String url = "http://www.dating-server.example//Home/Background/image?token=" + SharedPreferManager.get(context, "Login", "token", "");

        OkHttpUtils
                .post()
                .url(url)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // This method logs through android.util.Log, not through the L helper.
                        Log.i("url", "onResponse: " + response);
                        try {
                            Gson gson = new Gson();
                            ChangeBackgoundBean chaBackBean = gson.fromJson(response, ChangeBackgoundBean.class);
                            callback.callbackData(chaBackBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /*添加好友*/
    public void toAddFriend(final Context context, String id, final NetCallback callback) {
        // The type parameter "add" goes with the addFriend path. toDelFriend sends "del" to
        // deleteFriend.
        String url = "http://www.dating-server.example//Home/User/addFriend?token=" + SharedPreferManager.get(context, "Login", "token", "");

        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .addParams("id", id)
                .addParams("type", "add")
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            // Only the common BaseNetBean shape is parsed, so the caller reads the
                            // outcome from that bean.
                            BaseNetBean baseNetBean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(baseNetBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /*删除好友*/
    public void toDelFriend(final Context context, String id, final NetCallback callback) {
        // Mirrors toAddFriend, with a different endpoint path and type set to "del".
        String url = "http://www.dating-server.example//Home/User/deleteFriend?token=" + SharedPreferManager.get(context, "Login", "token", "");
        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .addParams("id", id)
                .addParams("type", "del")
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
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
     * Requests the same Friend/index endpoint as getLinkmanInfo. It does not log the response or
     * show a toast on failure.
     */
    public void getFriendList(final Context context, final NetCallback callback) {
        String url = "http://www.dating-server.example//Home/Friend/index?token=" + SharedPreferManager.get(context, "Login", "token", "");

        /*数据的请求*/
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            FriendListBean bean = gson.fromJson(response, FriendListBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /*邀请好友帮忙*/
    public void toYaoqingHaoyou(final Context context, ArrayList<String> mImgUrls, String goods_id, String stage, final NetCallback callback) {
        // A multipart form is built by hand because the same field name must repeat once per
        // entry. That list is passed to OkHttp directly rather than through the OkHttpUtils
        // parameter builder.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < mImgUrls.size(); i++) {
            // Each entry of mImgUrls becomes its own id[] part, in list order. An empty list sends
            // only goods_id and stage.
            builder.addFormDataPart("id[]", mImgUrls.get(i));
        }
        builder.addFormDataPart("goods_id", goods_id);
        builder.addFormDataPart("stage", stage);

        // The token travels in the URL, not in the multipart body.
        RequestBody requestBody = builder.build();
        String url = "http://www.dating-server.example//Home/Active/inviteFriend?token=" + SharedPreferManager.get(context, "Login", "token", "");
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // OkHttp runs enqueue callbacks on a background thread. Any UI work in the caller's
        // NetCallback must move itself to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached on I/O failures such as a connection error or timeout. The message is
                // printed after the caller has been notified.
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP response, including an error status, reports the fixed string "1". The
                // body is not read or parsed.
                callback.callbackData("1");
            }
        });
    }


    /*邀请陌生人游玩*/
    public void getMoShengRenList(final Context context, String goods_id, String message, String stage, final NetCallback callback) {
        // This invitation carries a free-text message with the goods id and stage. The reply is
        // parsed as the generic BaseNetBean.
        String url = "http://www.dating-server.example//Home/Active/invite?token=" + SharedPreferManager.get(context, "Login", "token", "");
        OkHttpUtils
                .post()
                .url(url)
                .addParams("goods_id", goods_id)
                .addParams("message", message)
                .addParams("stage", stage)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + call + "___Exception:" + e + "____id" + id);
                        // On failure only the log entry and falseCallback happen; there is no
                        // toast.
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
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
}
