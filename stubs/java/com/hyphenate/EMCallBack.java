/* Stand-in for the chat service's SDK (it needs the chat company's servers): a result callback. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
