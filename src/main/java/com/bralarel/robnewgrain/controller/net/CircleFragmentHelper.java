/*
 * Wraps the HTTP calls behind the circle feed: uploading an image, publishing a post, paging the
 * post and square lists, loading and sending comments, liking and deleting a post. Each call reads
 * the login token through SharedPreferManager under Login/token and puts it in the URL query.
 * Results go back through the caller's NetCallback: callbackData with a parsed bean, or
 * falseCallback on a transport failure. Most methods use the OkHttpUtils builder and Gson, while
 * getSayListInfo builds its own multipart request on the client field and walks the JSON by hand.
 */
package com.bralarel.robnewgrain.controller.net;

import android.content.Context;
import android.content.Intent;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.Model.CommentBean;
import com.bralarel.robnewgrain.Model.HomePageMerchantBean;
import com.bralarel.robnewgrain.Model.UploadImageBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.StringHelper;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragmentHelper {
    /**
     * One OkHttpClient per helper instance, used only by getSayListInfo; that request therefore
     * runs with OkHttp's default 10-second timeouts instead of the 20-second connect timeout set
     * elsewhere.
     */
    private final OkHttpClient client = new OkHttpClient();
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");


    /**
     * 上传图片的接口请求
     */
    public void uploadImage(final Context context, String imgPath, final NetCallback callback) {

        // The file at imgPath is sent as a multipart part named image, with the file name taken
        // from StringHelper.getImageName.
        File file = new File(imgPath);

        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/imgloads?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addFile("image", StringHelper.getImageName(imgPath), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is logged, a toast is shown and falseCallback fires
                        // once.
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, "上传照片失败");
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("SuccseResponse" + response + "____id" + id);
                        try {
                            UploadImageBean bean = new UploadImageBean();
                            // The reply is read by hand rather than through Gson: code, message
                            // and data are each pulled with getString, which turns a numeric code
                            // or a nested data object into its text form before it is copied into
                            // the bean.
                            JSONObject objectThree = new JSONObject(response);
                            String code = objectThree.getString("code");
                            String message = objectThree.getString("message");
                            String data = objectThree.getString("data");
                            bean.setCode(code);
                            bean.setData(data);
                            bean.setMessage(message);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //发送圈子广场的说说
    public static void getsendTalkInfo(final Context context, String message, String pay_id, String Image,
                                       String anonymous, String square, String flage, final NetCallback callback) {
        // Static, unlike the other calls, so it needs no helper instance; all six values go out as
        // form parameters and the connection attempt is limited to 20,000 ms (20 s).
        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/say?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("message", message)
                .addParams("pay_id", pay_id)
                .addParams("Image", Image)
                .addParams("anonymous", anonymous)
                .addParams("square", square)
                .addParams("flage", flage)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            // Gson maps the reply onto HomePageMerchantBean; a body it rejects
                            // raises JsonSyntaxException, which is printed and ends the call with
                            // no callback.
                            HomePageMerchantBean bean = gson.fromJson(response, HomePageMerchantBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //购买成功后发送说说内容
    public void sendShuoshuoInfo(final Context context, String message,
                                               String flage, String anonymous, String square, final NetCallback callback) {
        // Posts to the same say path as getsendTalkInfo, but sends only message, flage, anonymous
        // and square and maps the reply onto BaseNetBean.
        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/say?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("message", message)
                .addParams("flage", "0")
                .addParams("anonymous", anonymous)
                .addParams("square", square)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseNetBean bean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * @param context
     * @param page      当前页数
     * @param number    请求条数
     * @param addparam  位置0表示是想广场传入参数，位置1表示想我自己传入参数
     * @param square    位置0表示是想广场传入参数，位置1表示想我自己传入参数
     * @param arr       参数之一：说说
     * @param callback  返回参数查询
     */
    public void getSayListInfo(final Context context, String page,
                                                   String number, String addparam, String square, String arr, final NetCallback callback) {

        String showShuoshuo = "";
        // square and arr must be non-null, because equals is called on them; null throws
        // NullPointerException before any request is built.
        if (square.equals("0")) {
            //0表示是广场进来的申请数据
            showShuoshuo = "yes";
        } else {
            //1表示是我自己进来的申请数据
            showShuoshuo = "no";
        }
        String showShaidan = "";
        if (arr.equals("0")) {
            //0表示说说
            showShaidan = "yes";
        } else {
            //1表示晒单
            showShaidan = "no";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The arr[] pair goes out only when at least one flag is "no"; with square="0" and arr="0"
        // no arr[] part is sent. Example: square="1", arr="0" gives arr[]=no then arr[]=yes, and
        // square="0", arr="1" gives arr[]=yes then arr[]=no. The shuoshuo flag always comes first
        // because the parts keep the order of these two calls.
        if (!showShuoshuo.equals("yes") || !showShaidan.equals("yes")) {
            builder.addFormDataPart("arr[]", showShuoshuo);
            builder.addFormDataPart("arr[]", showShaidan);
        }
        builder.addFormDataPart("page", page);
        builder.addFormDataPart("number", number);
        // The square form field carries addparam, not the square argument; square only shapes the
        // arr[] filter above.
        builder.addFormDataPart("square", addparam);
        RequestBody requestBody = builder.build();
        // The token rides in the URL query while page, number, square and the filter flags travel
        // in the multipart body.
        Request request = new Request.Builder()
                .url("http://www.shop-api.example//Home/User/sayList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .post(requestBody)
                .build();
        // enqueue runs the request asynchronously and calls back on an OkHttp worker thread, so
        // callbackData and falseCallback below are not on the main thread; a receiver that updates
        // views must switch threads itself.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This failure path only calls falseCallback and prints the message; no toast is
                // shown, unlike every OkHttpUtils-based call here.
                callback.falseCallback();
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleFriendShouShouBean bean = new CircleFriendShouShouBean();
                try {
                    // string() reads the whole body into memory once, and every later step parses
                    // this copy.
                    String requst_data = response.body().string();

                    JSONObject objectFirst = new JSONObject(requst_data);
                    final int code = objectFirst.getInt("code");
                    // Code 505 opens LoginActivity and returns without calling either callback, so
                    // the caller gets no result for this page. The intent has no
                    // FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity.
                    if (code == 505) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    } else {
                        // message and data must exist; a missing key throws JSONException, which
                        // skips everything down to the outer catch.
                        bean.setCode(objectFirst.getInt("code"));
                        bean.setMessage(objectFirst.getString("message"));
                        String data = objectFirst.getString("data");
                        // data is fetched as text and parsed again, so it must hold a JSON object
                        // whose result key is an array; otherwise bean keeps only code and
                        // message.
                        JSONObject objecttow = new JSONObject(data);
                        JSONArray arrOne = objecttow.getJSONArray("result");
                        CircleFriendShouShouBean.DataBean dataBean = new CircleFriendShouShouBean.DataBean();
                        ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> resultBeanList = new ArrayList<>();
                        if (arrOne.length() > 0) {
                            for (int i = 0; i < arrOne.length(); i++) {
                                // Each array element is taken as text and reparsed on its own, so
                                // every element must itself be a JSON object.
                                String contentOne = arrOne.getString(i);
                                JSONObject objectThree = new JSONObject(contentOne);
                                CircleFriendShouShouBean.DataBean.ResultBean resultBean = new CircleFriendShouShouBean.DataBean.ResultBean();
                                // Every key read with getString from here on is required. A
                                // missing one throws JSONException, which aborts the whole loop
                                // and drops the entries already built, because setData is never
                                // reached.
                                resultBean.setId(objectThree.getString("id"));
                                resultBean.setShuoshuo(objectThree.getString("shuoshuo"));
                                resultBean.setUser_id(objectThree.getString("user_id"));
                                resultBean.setPid(objectThree.getString("pid"));
                                resultBean.setTime(objectThree.getString("time"));
                                resultBean.setLike(objectThree.getString("like"));
                                resultBean.setShop_id(objectThree.getString("shop_id"));
                                resultBean.setGoods_id(objectThree.getString("goods_id"));
                                resultBean.setFlage(objectThree.getString("flage"));
                                resultBean.setStage(objectThree.getString("stage"));
                                resultBean.setAnonymous(objectThree.getString("anonymous"));
                                resultBean.setSquare(objectThree.getString("square"));
                                // The list stays null when say_image is absent or not an array, so
                                // consumers get null in that case and an empty list only when the
                                // array exists but is empty.
                                ArrayList<String> sayImageLsit = null;
                                try {
                                    JSONArray sayImageArr = objectThree.getJSONArray("say_image");//say_image数组
                                    sayImageLsit = new ArrayList<>();
                                    if (sayImageArr.length() > 0) {
                                        for (int j = 0; j < sayImageArr.length(); j++) {
                                            String contentTow = sayImageArr.getString(j);
                                            sayImageLsit.add(contentTow);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                resultBean.setSay_image(sayImageLsit);
                                CircleFriendShouShouBean.DataBean.ResultBean.GoodsBean goodsBean = new CircleFriendShouShouBean.DataBean.ResultBean.GoodsBean();
                                // flage decides the goods field: "0" stores a goods bean whose
                                // four fields are all the text "0", "1" parses the goods object,
                                // and any other value never calls setGoods.
                                if (objectThree.getString("flage").equals("0")) {
                                    goodsBean.setGoods_id("0");
                                    goodsBean.setGoods_image("0");
                                    goodsBean.setTitle("0");
                                    goodsBean.setGoods_name("0");
                                    resultBean.setGoods(goodsBean);
                                } else if (objectThree.getString("flage").equals("1")) {
                                    // For flage "1", goods is read as text and reparsed, so it
                                    // must be a JSON object with goods_id, goods_image, title and
                                    // goods_name.
                                    String arrayGoods = objectThree.getString("goods");
                                    JSONObject objectFour = new JSONObject(arrayGoods);
                                    goodsBean.setGoods_id(objectFour.getString("goods_id"));
                                    goodsBean.setGoods_image(objectFour.getString("goods_image"));
                                    goodsBean.setTitle(objectFour.getString("title"));
                                    goodsBean.setGoods_name(objectFour.getString("goods_name"));
                                    resultBean.setGoods(goodsBean);
                                }
                                // is_liked is read with getInt, which accepts a number or numeric
                                // text; anything else throws and, as above, drops the whole result
                                // list.
                                resultBean.setIs_liked(objectThree.getInt("is_liked"));
                                resultBean.setUsername(objectThree.getString("username"));
                                resultBean.setSex(objectThree.getString("sex"));
                                resultBean.setAge(objectThree.getString("age"));
                                resultBean.setUser_image(objectThree.getString("user_image"));
                                resultBean.setComment(objectThree.getString("comment"));
                                resultBeanList.add(resultBean);
                            }
                        }
                        // Reached only when every entry parsed; an empty result array yields an
                        // empty list, not null.
                        dataBean.setResult(resultBeanList);
                        bean.setData(dataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // callbackData runs on every path except code 505 and an IOException while reading
                // the body, which propagates to OkHttp. This catch only handles a
                // JsonSyntaxException thrown by the callback itself.
                try {
                    callback.callbackData(bean);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取评论列表
    public void getCommentListInfo(final Context context,
                                   String id, String page, String number,
                                   final NetCallback callback) {
        // Fetches one page of comments for the post with the given id; page and number pass
        // through as strings, and the reply is mapped onto CommentBean.
        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/commentList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Inside these callbacks id is the request id supplied by the library,
                        // shadowing the post id argument.
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            // A body Gson cannot map raises JsonSyntaxException, which is printed,
                            // and the caller receives no callback.
                            CommentBean bean = gson.fromJson(response, CommentBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 圈子广场请求数据
     *
     * @param context
     * @param page     当前页
     * @param number   请求条数
     * @param callback 回调方法
     */
    public void getSquareListInfo(final Context context, String page, String number, final NetCallback callback) {
        // Pages the square list with only page and number and maps the reply onto
        // HomePageMerchantBean; unlike most calls, the raw response is not logged.
        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/squareList?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("page", page)
                .addParams("number", number)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            HomePageMerchantBean bean = gson.fromJson(response, HomePageMerchantBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //圈子点赞接口
    public void getCommentLikeInfo(final Context context, String userInfoID, final NetCallback callback) {
        // GET to the like path with the post id as a query parameter, the same request
        // setZanShuoSHuoInfo sends, but the reply is mapped onto HomePageMerchantBean rather than
        // BaseNetBean.
        OkHttpUtils.get()
                .url("http://www.shop-api.example//Home/User/like?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", userInfoID)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This error path shows the toast and calls falseCallback without logging
                        // the failure.
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            HomePageMerchantBean bean = gson.fromJson(response, HomePageMerchantBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发送圈子评论
    public void sendCommentSay(final Context context, String mCommentID, String messageStr, final NetCallback callback) {
        // Posts a comment: mCommentID goes out as id and messageStr as message, and the reply is
        // mapped onto BaseNetBean.
        OkHttpUtils
                .post()
                .url("http://www.shop-api.example//Home/User/commentSay?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", mCommentID)
                .addParams("message", messageStr)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseNetBean bean = gson.fromJson(response, BaseNetBean.class);
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //请求点赞接口
    public void setZanShuoSHuoInfo(final Context context, String id, final NetCallback callBack) {
        // GET to the like path with id as a query parameter. The helper keeps no local like state,
        // so the caller learns the outcome only from the returned BaseNetBean.
        OkHttpUtils.get()
                .url("http://www.shop-api.example//Home/User/like?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", id)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Inside both callbacks id is the library's request id, which shadows the
                        // post id argument.
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callBack.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseNetBean bean = gson.fromJson(response, BaseNetBean.class);
                            callBack.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除说说或晒单内容
    public void delShuosShuo(final Context context, String userInfoID, final NetCallback callback) {
        // Deletes the entry with the given id through a GET; an error reported inside the JSON
        // body still arrives through callbackData, so the caller must check the BaseNetBean it
        // receives.
        OkHttpUtils.get()
                .url("http://www.shop-api.example//Home/User/delete_shuoshuo?token=" + SharedPreferManager.get(context, "Login", "token", ""))
                .addParams("id", userInfoID)
                .build()
                .connTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.i("ErrorCall" + String.valueOf(call) + "___Exception:" + e + "____id" + id);
                        Toaster.show(context, R.string.login_fail_net);
                        callback.falseCallback();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        L.i("ErrorCall" + response.toString());
                        try {
                            Gson gson = new Gson();
                            BaseNetBean bean = gson.fromJson(response, BaseNetBean.class);
                            // As in the other Gson-based calls, a JsonSyntaxException from parsing
                            // or from the caller's handler is printed and no callback follows.
                            callback.callbackData(bean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
