/*
 * Success-or-failure callback where success delivers an UploadImageBean rather than an untyped
 * object.
 */
package com.bralarel.robnewgrain.tool.callback;

import com.bralarel.robnewgrain.Model.UploadImageBean;

public interface UploadImageCallback {

    void callbackData(UploadImageBean cb);

    void falseCallback();
}
