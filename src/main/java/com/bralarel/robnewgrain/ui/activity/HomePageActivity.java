/*
 * Hosts five bottom tabs, each backed by a fragment that is created the first time its tab is
 * picked and afterwards only hidden and shown, so every tab keeps its view and its pending
 * requests. initView wires each tab view to showTab and opens tab 0. initData makes the activity
 * the listener of the application's shared location client and starts it. Each good fix is saved
 * under the "Location" preferences and sent to the server only when its latitude/longitude text
 * differs from the last one sent. A request-code-200 success posts an event on the friend message
 * bus, and onDestroy stops the shared location client.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bralarel.robnewgrain.MyApplication;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.event.BusEventData;
import com.bralarel.robnewgrain.event.FriendMessageBus;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.fragment.CircleFragment;
import com.bralarel.robnewgrain.ui.fragment.DatingFragment;
import com.bralarel.robnewgrain.ui.fragment.ExerciseFragment;
import com.bralarel.robnewgrain.ui.fragment.HomePageFragment;
import com.bralarel.robnewgrain.ui.fragment.MeFragment;

/**
 * 主页面：首页、活动、朋友圈、约会、我的 五个标签
 */
public class HomePageActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Order matters: a tab's position here is the index used by showTab and createFragment, so
     * entry 1 must match case 1 there.
     */
    private static final int[] TAB_IDS = {R.id.home_tab_home, R.id.home_tab_exercise, R.id.home_tab_circle,
            R.id.home_tab_dating, R.id.home_tab_me};
    /**
     * Filled in initView and the same length as TAB_IDS, so index i means the same tab in tabs,
     * fragments and TAB_IDS.
     */
    private final View[] tabs = new View[TAB_IDS.length];
    /**
     * An entry stays null until its tab is first shown; once added to R.id.home_content it is
     * never removed here.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    /**
     * -1 means no tab is shown yet, so the first showTab(0) is not skipped by the equality check.
     */
    private int currentTab = -1;
    //上次发给服务器的位置
    private String sentLocation;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied to a final local so each anonymous listener captures its own index.
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Opens the first tab at start; this goes through because currentTab is still -1.
        showTab(0);
    }

    @Override
    protected void initData() {
        //定位，结果存入 Location
        AMapLocationClient client = MyApplication.getInstance().mlocationClient;
        // Fixes arrive in onLocationChanged; onDestroy stops this same client.
        client.setLocationListener(this);
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null location with error code 0 is stored or reported; failed fixes are
        // ignored without notice.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Coordinates are stored as strings by appending empty text to the doubles.
            SharedPreferManager.put(this, "Location", "Latitude", aMapLocation.getLatitude() + "");
            SharedPreferManager.put(this, "Location", "Longitude", aMapLocation.getLongitude() + "");
            //位置变了才告诉服务器（客户端每两秒报一次）
            String fix = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
            if (fix.equals(sentLocation)) {
                return;
            }
            // Recorded before the request completes, so a failed send is not repeated until the
            // position text changes.
            sentLocation = fix;
            // Both callbacks are empty, so the server's reply is not used here.
            GetHomepageHelper.sendLocation(this, new NetCallback() {
                @Override
                public void callbackData(Object cb) {
                }

                @Override
                public void falseCallback() {
                }
            });
        }
    }

    private void showTab(int index) {
        // Picking the tab already shown does nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        // Only the chosen tab's view ends up marked selected.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        //已打开的标签只隐藏，保留其页面和请求
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment, the target included, is hidden first; the target is then shown
        // or added below in the same transaction.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The first visit creates and adds the fragment; later visits only show it, keeping its
        // state.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.home_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    private Fragment createFragment(int index) {
        // Cases follow TAB_IDS order; any index other than 0 to 3 gives the me page.
        switch (index) {
            case 0:
                return HomePageFragment.newInstance();
            case 1:
                return ExerciseFragment.newInstance();
            case 2:
                return CircleFragment.newInstance();
            case 3:
                return DatingFragment.newInstance();
            default:
                return MeFragment.newInstance();
        }
    }

    /** 朋友圈发表说说（TalkingActivity，请求码 200）成功后，好友列表从第一页重新加载 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200 together with RESULT_OK posts; a cancel or any other code posts nothing.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            FriendMessageBus.getInstance().post(new BusEventData());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the shared client that initData started.
        MyApplication.getInstance().mlocationClient.stopLocation();
        super.onDestroy();
    }
}
