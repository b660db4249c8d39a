/*
 * Shows a screen with only a custom toolbar. initView puts the friend-name string into the title
 * view, sets a left-arrow navigation icon, and installs the toolbar as the action bar with the
 * action bar's own title hidden so that only the bound title view shows text. initData does
 * nothing, and toolbarCollect is bound but never used in this class.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.R;

public class FriendNameActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarCollect;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_name;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.friend_name_name);
    }

    @Override
    protected void initData() {
    }

    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

}
