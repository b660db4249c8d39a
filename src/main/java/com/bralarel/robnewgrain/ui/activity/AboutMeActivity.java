/*
 * About screen: supplies its layout id, sets up a toolbar with an up arrow and a title from a
 * string resource, and shows a toast when the rating row is tapped. The view fields are filled by
 * the generated binder, which must run before initView uses toolbarTitle and toolbar.
 * getContentView, initView and initData override BaseActivity hooks; initData does nothing here.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.PopwindownHelper;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

/**
 * 关于应用
 */
public class AboutMeActivity extends BaseActivity {
    /**
     * Set at construction time, so it always refers to this activity instance.
     */
    private Context context = this;
    /**
     * The bound fields are not private because the generated binder in the same package assigns
     * them directly.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.about_logo_iv)
    ImageView aboutLogoIv;
    @Bind(R.id.about_cottoncandy_tv)
    TextView aboutCottoncandyTv;
    @Bind(R.id.about_edition_tv)
    TextView aboutEditionTv;
    @Bind(R.id.about_dian_zan_tv)
    TextView aboutDianZanTv;
    @Bind(R.id.about_dian_zan_go_tv)
    TextView aboutDianZanGoTv;
    @Bind(R.id.about_dian_zan_rl)
    RelativeLayout aboutDianZanRl;


    @Override
    protected int getContentView() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.about_name);
    }

    @Override
    protected void initData() {

    }

    /**
     * The built-in action bar title is hidden so that only the custom toolbarTitle text is shown.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow and title settings are applied only
        // when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @OnClick(R.id.about_dian_zan_rl)
    public void onclickDianZan(){
        Toaster.show(context,"您已经给本应用赞了");
    }


    /*显示更新提示*/
    private void showUpdataDialog(String updateUrl, boolean isForce) {
        PopwindownHelper popHelper = new PopwindownHelper();
        popHelper.imagePopuptWindow(AboutMeActivity.this, updateUrl, isForce);
    }
}
