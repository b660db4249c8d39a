/*
 * Screen with a toolbar, a search row (button, filter text box and a delete area) and a
 * pull-to-refresh list. It supplies its layout id and a setup hook to BaseActivity, and the views
 * it touches are the fields that the matching ViewBinder fills from that layout.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.customView.RecycleViewDivider;

public class SelGroundActivity extends BaseActivity {

    @Bind(R.id.btnSearch)
    TextView btnSearch;
    @Bind(R.id.filter_edit)
    EditText filterEdit;
    @Bind(R.id.rlSearchFrameDelete)
    RelativeLayout rlSearchFrameDelete;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarCollect;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getContentView() {
        return R.layout.activity_selground;
    }

    /**
     * Delegates to initViews, which configures recyclerview, so the views must already be bound
     * when this runs.
     */
    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {

    }

    private void initViews(){
        // A vertical linear layout manager gives one item per row, top to bottom.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        // The default animator animates rows as they are added, removed or moved.
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The divider is built with the same VERTICAL orientation as the layout manager, so lines
        // sit between stacked rows.
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }
}
