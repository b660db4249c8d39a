/*
 * Screen titled by the string resource cengjiang that shows a toolbar with a left-arrow navigation
 * icon. Its other bound views are set up only by ButterKnife.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.R;

public class CengjiangActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarCollect;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.marchant_content_recommend)
    TextView marchantContentRecommend;
    @Bind(R.id.feedback_image_one_iv)
    ImageView feedbackImageOneIv;
    @Bind(R.id.feedback_image_two_iv)
    ImageView feedbackImageTwoIv;
    @Bind(R.id.feedback_image_three_iv)
    ImageView feedbackImageThreeIv;
    @Bind(R.id.register_register)
    TextView registerRegister;

    @Override
    protected int getContentView() {
        return R.layout.activity_cengjiang;
    }

    @Override
    protected void initView() {
        // The toolbar is the only view set up here.
        initToolbar(R.string.cengjiang);
    }

    @Override
    protected void initData() {

    }
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        // The icon is set before setSupportActionBar, and the up flag below then makes the arrow
        // act as home.
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        //获得toolbar上返回的按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown in toolbarTitle, so the action bar's own title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

}
