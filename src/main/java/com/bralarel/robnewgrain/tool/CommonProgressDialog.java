/*
 * A ProgressDialog subclass that adds nothing beyond passing the context to the parent
 * constructor.
 */
package com.bralarel.robnewgrain.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载更新用的进度对话框，样式、进度、按钮都用 ProgressDialog 自带的设置。
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
