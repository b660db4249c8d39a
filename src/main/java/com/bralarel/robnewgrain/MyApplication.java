/*
 * Application subclass whose onCreate stores itself in the static applicationContext and instance
 * fields. It then creates one location client for the process and initialises the DemoHelper
 * singleton with that context, so other code can reach all of them through static access.
 */
package com.bralarel.robnewgrain;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.bralarel.robnewgrain.z_huanxin.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class MyApplication extends Application {

    private static String TAG = "MyApplication";


    private Map<String, EaseUser> contactList;
    public static Context applicationContext;
    private static MyApplication instance;

    public final String PREF_USERNAME = "username";


    // ----------- 控制数据 ---------------
    public static String token = "";
    public static String currentUserNick = "";
    private String username = "";


    //定位
    public AMapLocationClient mlocationClient;



    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        instance = this;
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //环信
        DemoHelper.getInstance().init(applicationContext);



    }

    /**
     * Returns the object stored by onCreate; before the framework has run onCreate this is still
     * null.
     */
    public static MyApplication getInstance() {
        return instance;
    }


}
