/*
 * A template for screens. onCreate registers the activity, sets the layout from getContentView,
 * binds views with ButterKnife, then calls initView and after it initData. So views are bound
 * before either hook runs, and initData can use anything initView set up. onDestroy removes the
 * activity from ActivityManager.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局、绑定控件，再依次调用 initView 和 initData；
 * 每个页面都登记在 ActivityManager 中，退出登录时一起关闭。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
        setContentView(getContentView());
        // Binding has to follow setContentView, because the views must exist first.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so popAllActivity no longer reaches this instance.
        ActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }
}
