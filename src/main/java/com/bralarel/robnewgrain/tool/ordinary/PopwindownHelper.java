/*
 * Shows an app-update prompt as a PopupWindow centered over the activity's decor view. isForce
 * controls dismissal. When it is not set, the window is focusable and closes on outside touches,
 * and "later" simply dismisses it. When it is set, "later" is hidden and outside touches are
 * ignored. "Update now" then remains as the only button: it dismisses the window and opens
 * updateUrl with ACTION_VIEW.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bralarel.robnewgrain.R;

/**
 * 弹窗
 */
public class PopwindownHelper {

    /**
     * 更新提示：「立即更新」用浏览器打开 updateUrl。强制更新时没有「以后再说」，点外面也关不掉。
     */
    public void imagePopuptWindow(final Activity activity, final String updateUrl, boolean isForce) {
        View view = LayoutInflater.from(activity).inflate(R.layout.toolsa_pop_update, null);
        // The fourth argument is focusable, true only when the update is optional.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, !isForce);
        popupWindow.setOutsideTouchable(!isForce);
        view.findViewById(R.id.toolsa_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the browser so the popup is not left over the
                // activity.
                popupWindow.dismiss();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
            }
        });
        View later = view.findViewById(R.id.toolsa_update_later);
        if (isForce) {
            later.setVisibility(View.GONE);
        } else {
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // Anchored to the decor view, which has to be attached to a window to supply the token
        // showAtLocation needs.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
