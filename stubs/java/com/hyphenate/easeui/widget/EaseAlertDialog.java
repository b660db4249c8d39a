/* Stand-in for the chat UI kit: a plain message dialog. */
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;

public class EaseAlertDialog extends AlertDialog {
    public EaseAlertDialog(Context context, int msgId) {
        super(context);
        setMessage(context.getString(msgId));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
