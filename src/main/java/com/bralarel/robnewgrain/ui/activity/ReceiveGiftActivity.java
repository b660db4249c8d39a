/*
 * Shows the list of gifts already received, loaded once from MeFragmentHelper.haveGetGiftList in
 * initData. The network callbacks only post a message to mhandler, which applies the result on the
 * thread that created the handler. Message 1 appends the results and sets up or refreshes the
 * adapter; message 2 stops the refresh spinner. The recycler view and swipe layout are set up
 * through ReceyclerViewHelper in initView.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.Model.HaveGetGiftBean;
import com.bralarel.robnewgrain.Model.MarchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.ReceiveGiftAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReceiveGiftActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarCollect;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private Context context = this;
    private ReceyclerViewHelper receyclerViewHelper;
    private ArrayList<HaveGetGiftBean.DataBean.ResultBean> data = new ArrayList<>();
    private ReceiveGiftAdapter adapter;
    /**
     * Written by the success callback and read by the handler when message 1 arrives.
     */
    private HaveGetGiftBean bean;

    /**
     * A Handler built with no arguments is tied to the looper of the thread creating the activity,
     * so the list and views are changed there, not on the callback's thread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Results are appended, so a second delivery would add to the earlier rows
                    // rather than replace them.
                    data.addAll(bean.getData().getResult());
                    if (adapter == null) {
                        adapter = new ReceiveGiftAdapter(ReceiveGiftActivity.this, data);
                        recyclerview.setAdapter(adapter);
                        // The spinner is stopped here only on the first load; later loads notify
                        // the adapter without touching it.
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the last response and the row list when the screen is destroyed.
        bean = null;
        data.clear();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_receive_gift;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.activity_receive_gift_name);
        initReceyclerView();
    }

    @Override
    protected void initData() {
        MeFragmentHelper.haveGetGiftList(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (HaveGetGiftBean) object;
                Message message = new Message();
                message.what = 1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                Message message = new Message();
                message.what = 2;
                mhandler.sendMessage(message);
            }
        });
    }

    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled by initToolbar closes the screen; the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initReceyclerView() {
        // These local names shadow the data and bean fields, so the fields are not changed here.
        List<MarchantBean> data = new ArrayList<>();
        MarchantBean bean = new MarchantBean();
        bean.setMarchantAddress("11");
        data.add(bean);
        // The helper gets the recycler view and the refresh layout; the refresh callback given
        // here has an empty body.
        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
            }
        });
    }
}
