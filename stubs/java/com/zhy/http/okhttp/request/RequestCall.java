/* Stand-in for com.zhy:okhttputils (not served): runs a built request on OkHttp 3. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final Exception buildError;
    private long connTimeOut;

    public RequestCall(Request request, Exception buildError) {
        this.request = request;
        this.buildError = buildError;
    }

    public RequestCall connTimeOut(long millis) {
        this.connTimeOut = millis;
        return this;
    }

    /**
     * Callbacks always get id 0 in this stub and never onBefore or onAfter, unlike okhttputils,
     * which passes the builder's id and calls both.
     */
    public <T> void execute(final Callback<T> callback) {
        if (request == null) {
            OkHttpUtils.onMain(new Runnable() {
                public void run() { callback.onError(null, buildError, 0); }
            });
            return;
        }
        OkHttpClient client = OkHttpUtils.client();
        if (connTimeOut > 0) client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.onMain(new Runnable() {
                    public void run() { callback.onError(call, e, 0); }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response's code is : " + response.code());
                    final T result = callback.parseNetworkResponse(response, 0);
                    OkHttpUtils.onMain(new Runnable() {
                        public void run() { callback.onResponse(result, 0); }
                    });
                } catch (final Exception e) {
                    OkHttpUtils.onMain(new Runnable() {
                        public void run() { callback.onError(call, e, 0); }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
