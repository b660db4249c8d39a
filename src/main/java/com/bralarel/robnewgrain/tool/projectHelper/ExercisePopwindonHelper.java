/*
 * Shows a full-width dropdown list of exercise categories under an anchor view and dims the
 * activity window while the list is open. The adapter receives the type and callback, so choosing
 * an item is handled by the adapter and callback rather than here. The popup is stored in a field
 * so the touch listener can check and close it later. Two paths restore full brightness: the
 * dismiss listener (back key or an outside tap) and the touch listener on the popup's own content.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.ExerciseCategoryCallback;
import com.bralarel.robnewgrain.ui.adapter.PopExerciseCategoryAdapter;

public class ExercisePopwindonHelper {
    /**
     * Holds the most recently created popup; each call replaces it, and the touch listener reads
     * this field when a touch happens, not when it was created.
     */
    private PopupWindow categotyPopupWindow;

    public void categoryPopuptWindow(final Activity activity, View v, int type, final ExerciseCategoryCallback callback) {
        final PopExerciseCategoryAdapter adapter = new PopExerciseCategoryAdapter(activity,type,callback);
        View popupWindow_view = activity.getLayoutInflater().inflate(R.layout.popupwindow_exercise_catagory, null, false);
        ListView content = (ListView) popupWindow_view.findViewById(R.id.exercise_catagory_list);
        content.setAdapter(adapter);
        // 设置背景灰
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the whole activity window; alpha goes back to 1.0 when the popup is dismissed.
        params.alpha = 0.7f;
        // The attributes must be written back with setAttributes for the new alpha to take effect.
        activity.getWindow().setAttributes(params);
        // 创建PopupWindow对象
        //设置mPopupWindow的宽度为ViewGroup.LayoutParams.MATCH_PARENT
        categotyPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // showAsDropDown：弹出popwindow的时候，后面背景是一直处于弹出popwindow时设置的背景.
        categotyPopupWindow.showAsDropDown(v);
        // 点击外部区域可关闭
        categotyPopupWindow.setOutsideTouchable(true);
        // 关闭时（返回键、点击外部）恢复背景
        categotyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        // popupWindow_view监听事件：触摸时恢复背景并关闭
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only acts while the popup is still open, so touches that arrive after dismissal
                // change nothing.
                if (categotyPopupWindow != null && categotyPopupWindow.isShowing()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                    // dismiss() also runs the OnDismissListener, so alpha is set back to 1.0 on
                    // both paths.
                    categotyPopupWindow.dismiss();
                }
                // Returning false leaves the touch unconsumed, so the list rows still receive it.
                return false;
            }
        });
    }
}
