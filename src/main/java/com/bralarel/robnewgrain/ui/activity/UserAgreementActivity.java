/*
 * Shows the agreement layout under a toolbar with a back arrow; the toolbar's title view is filled
 * by hand and the action bar's own title is hidden. initData loads nothing, and choosing the arrow
 * closes the page.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.user_agreement);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home; finish returns to the previous page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
