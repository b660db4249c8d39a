/*
 * Copies key-content pairs into an Intent, sets it as the activity's result with the given code,
 * then finishes the activity.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.app.Activity;
import android.content.Intent;

import com.bralarel.robnewgrain.Model.BackActivityParam;

import java.util.List;

/**
 * 设置返回的类
 */
public class ActivitybackUtil {
    /**
     * 设置返回的类
     * @param activity 返回的activity
     * @param resultCode 返回的结果码
     * @param data    返回的key和value
     */
    public static void backActivity(Activity activity, int resultCode, List<BackActivityParam> data){
        Intent intent = new Intent();
        for (int i = 0;i < data.size();i++){
            intent.putExtra(data.get(i).getKey(),data.get(i).getContent());
            // Result and finish happen on the last item only; an empty list skips the loop, so
            // nothing is set or finished.
            if (i == data.size() - 1){
                activity.setResult(resultCode, intent);
                activity.finish();
            }
        }
    }

}
