/*
 * Screen with a name field, a notice field and a create button under a toolbar whose up arrow
 * closes it.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;

public class CreatGroupActivity extends BaseActivity {
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image) ImageView toolbarCollect;
    @Bind(R.id.creat_group_name_et) EditText creatGroupNameEt;
    @Bind(R.id.creat_group_notice_et) EditText creatGroupNoticeEt;
    @Bind(R.id.creat_group_creat_tv) TextView creatGroupCreatTv;
    private Context context=this;
    @Override
    protected int getContentView() {
        return R.layout.activity_creat_group;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.creat_group_name);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the left-arrow navigation icon before handing the toolbar to setSupportActionBar, then
     * turns on the up button and hides the default title, so only toolbarTitle shows the string
     * resource.
     */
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
    @OnClick(R.id.creat_group_creat_tv)
    public void onClickCreat(){

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id) {
            // The up arrow arrives as android.R.id.home; finish closes this screen, and the super
            // call still runs for every item.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
