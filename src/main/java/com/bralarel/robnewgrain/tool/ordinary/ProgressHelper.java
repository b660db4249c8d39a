/*
 * Wraps one spinner ProgressDialog per helper, created lazily. A second show call reuses the
 * dialog and only swaps its message. Dismiss does nothing when the dialog is not showing.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的转圈对话框，同一时间只显示一个。
 */
public class ProgressHelper {
    private Context context;
    private ProgressDialog dialog;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    /** 显示对话框，已经显示时只换文字 */
    public void showProgresHelper(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Outside touches do not close the dialog; Dialog's default cancelable flag is left as
            // is.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        // The isShowing check keeps a repeat call from calling show again on a dialog already on
        // screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** 关闭对话框，没有显示时什么也不做 */
    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
