/*
 * Builds the app's alert and custom-layout dialogs. The show overloads end in one AlertDialog
 * builder and the show1 overloads in another; both return null when the context is null or its
 * activity is finishing, and otherwise create the dialog and show it only if asked. The custom
 * dialogs set a themed layout, wire confirm and dismiss buttons, show, then center the window. The
 * purchase dialog starts PaymentActivity with a Bundle of string extras, and the nickname dialog
 * saves a name to shared preferences and reports through a NetCallback.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.ui.activity.PaymentActivity;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /**
     * 显示一个提示对话框
     *
     * @param context
     * @param OnClickListener
     * @return
     */
    public static Dialog show(Context context, String message, DialogInterface.OnClickListener OnClickListener, DialogInterface.OnClickListener cancleClickListener) {
        // Defaults isShow to true, so the dialog is displayed at once.
        return show(context, message, true, OnClickListener, cancleClickListener);
    }


    /**
     * 显示一个提示对话框
     *
     * @param context
     * @param OnClickListener
     * @return
     */
    public static Dialog show(Context context, String message, boolean isShow, DialogInterface.OnClickListener OnClickListener, DialogInterface.OnClickListener cancleClickListener) {
        // The context is cast to Activity, so it must be one; callers get null instead of a dialog
        // when it is null or finishing and must handle that.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialogutil_tip);
        builder.setMessage(message);
        // Both buttons are always added, labelled with the platform OK and No strings, each with
        // its own listener.
        builder.setPositiveButton(android.R.string.ok, OnClickListener);
        builder.setNegativeButton(android.R.string.no, cancleClickListener);
        dialog = builder.create();
        // With isShow false the dialog is only created, so the caller can adjust it and show it
        // later.
        if (isShow)
            dialog.show();
        return dialog;
    }

    /**
     * @param context
     * @param OnClickListener
     * @return
     */
    public static Dialog show1(Context context, int message, DialogInterface.OnClickListener OnClickListener) {
        // Shows immediately and passes isCancel false, so this dialog has a single OK button.
        return show1(context, message, true, false, OnClickListener);
    }

    public static Dialog show1(Context context, int message, boolean isShow, boolean isCancel, DialogInterface.OnClickListener OnClickListener) {
        // Supplies the default title resource dialogutil_tip_1.
        return show1(context, R.string.dialogutil_tip_1, message, isShow, isCancel, OnClickListener);
    }

    public static Dialog show1(Context context, int title, int message, boolean isShow, boolean isCancel, DialogInterface.OnClickListener OnClickListener) {
        // Uses the platform OK string as the positive button label.
        return show1(context, title, message, android.R.string.ok, isShow, isCancel, OnClickListener);
    }

    /**
     * 显示一个提示对话框
     *
     * @param context
     * @param OnClickListener
     * @return
     */
    public static Dialog show1(Context context, int title, int message, int positiveButton, boolean isShow, boolean isCancel, DialogInterface.OnClickListener OnClickListener) {
        // Checked here, before getString, so resolving the message resource never runs on a null
        // context.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        // Turns the message resource id into text, then continues with the String-message
        // overload.
        return show1(context, title, context.getString(message), positiveButton, isShow, isCancel, OnClickListener);
    }

    /**
     * 显示一个提示对话框
     *
     * @param context
     * @param OnClickListener
     * @return
     */
    public static Dialog show1(Context context, int title, String message, int positiveButton, boolean isShow, boolean isCancel, DialogInterface.OnClickListener OnClickListener) {
        // Fixes the negative label to the platform No string and passes no negative listener, so
        // that button, when added, has no action of its own.
        return show1(context, title, message, positiveButton, android.R.string.no, isShow, isCancel, OnClickListener, null);
    }

    /**
     * 显示一个提示对话框
     *
     * @param context
     * @return
     */
    public static Dialog show1(Context context, int title, String message, int positiveButtonId, int negativeButtonId, boolean isShow, boolean isCancel, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeonClickListener) {
        // Every show1 path ends here; same null and finishing guard as show.
        if (context == null || ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButtonId, positiveOnClickListener);
        // The negative button is added only when isCancel is true; for example show1(context,
        // messageId, listener) passes false and gets only OK.
        if (isCancel) {
            builder.setNegativeButton(negativeButtonId, negativeonClickListener);
        }
        dialog = builder.create();
        if (isShow)
            dialog.show();
        return dialog;
    }








    /**
     * 购买对话框
     *
     * @param mContext
     */
    public static void bugCommeCommotiy(final Context mContext, final String name, final String title, final String prize, final String imageUrl, final String id, final String stage) {
        // Custom dialog using the Theme_dialog style and the quantity-entry layout; it is not
        // cancelled through any listener here except the two buttons.
        final Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_sel_exercise);
        final EditText inputNumber = (EditText) dialog.findViewById(R.id.dialog_number);
        inputNumber.setSelection(inputNumber.getText().length());//光标从末尾开始显示

        dialog.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {
                // Checks run left to right, so Integer.valueOf is reached only for non-empty text
                // other than "0"; an entry such as "3" passes every check, while rejected input
                // leaves the dialog open with no message.
                if (inputNumber.getText().toString() == null || inputNumber.getText().length() == 0 ||
                        inputNumber.getText().toString().equals("0") || Integer.valueOf(inputNumber.getText().toString()) <= 0) {

                } else {
                    // Every value goes into the Bundle as a string, including the quantity exactly
                    // as typed.
                    Bundle bundle = new Bundle();
                    bundle.putString("bugTpye", "1");
                    bundle.putString("name", name);
                    bundle.putString("title", title);
                    bundle.putString("price", "1");
                    bundle.putString("imageUrl", imageUrl);
                    bundle.putString("id", id);
                    bundle.putString("number", inputNumber.getText().toString());
                    bundle.putString("stage", stage);
                    mContext.startActivity(new Intent(mContext, PaymentActivity.class).putExtras(bundle));
                    // Dismissed only after a valid quantity has launched the payment screen;
                    // invalid input keeps the dialog up for correction.
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {//取消

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Centers the dialog window on screen.
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * 添加好友对话框
     *
     * @param mContext
     */
    public static void bugaddFriend(Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        // Same themed dialog pattern as the purchase dialog, using the add-friend layout.
        dialog.setContentView(R.layout.dialog_add_friend);
        final EditText inputNumber = (EditText) dialog.findViewById(R.id.dialog_number);

        dialog.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {

            }
        });

        // Cancel only closes the dialog; nothing is reported back to the caller.
        dialog.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {//取消

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * 修改好友昵称对话框
     *
     * @param mContext
     */
   public static void changeFriendName(final Context mContext, final String FriendId, final NetCallback callback) {
        // Nickname dialog; the result reaches the caller only through callback, never through a
        // return value.
        final Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_change_friendname);
        final EditText inputNumber = (EditText) dialog.findViewById(R.id.dialog_number);
        dialog.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {
                // Accepts the name only when its trimmed text is non-empty: "  Tom " is saved as
                // "Tom", while blank input shows a toast and keeps the dialog open.
                if( inputNumber.getText().toString().trim()!=null&&inputNumber.getText().toString().trim().length()>0){
                    // Stores the nickname in the RobName2 preferences file keyed by the friend id,
                    // so saving again for the same id overwrites the earlier name.
                    SharedPreferManager.put(mContext, "RobName2", FriendId, inputNumber.getText().toString().trim());
                    // Success is reported as the string "1", after put has committed the value.
                    callback.callbackData("1");
                    dialog.dismiss();
                }else {
                    Toaster.show(mContext,"备注不能为空");
                }


            }
        });

        dialog.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {//取消

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel dismisses first, then calls falseCallback so the caller learns the edit
                // was abandoned.
                callback.falseCallback();
            }
        });
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
    }
}
