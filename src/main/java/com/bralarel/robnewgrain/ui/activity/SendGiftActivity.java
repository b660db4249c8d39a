/*
 * Screen listing the gifts the user has sent. initView sets up the toolbar and a
 * ReceyclerViewHelper whose refresh callback calls initData again. initData asks
 * MeFragmentHelper.haveSendGiftList for the list. The callbacks store the reply in baen and post
 * message 1 on success or 2 on failure to mhandler. The handler copies the results into data,
 * gives the list a fresh adapter and stops the refresh spinner. The callbacks and the handler
 * share baen and data, and baen is always set before message 1 is posted.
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

import com.bralarel.robnewgrain.Model.HaveSendGiftBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.SendGiftAdapter;

import java.util.ArrayList;

/**
 * 发出去的礼物
 */
public class SendGiftActivity extends BaseActivity{
    /**
     * The field initializer captures this activity instance, so context and this refer to the same
     * object.
     */
    private Context context = this;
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
    private ReceyclerViewHelper receyclerViewHelper;
    private int dataPage = 1;
    private int dataNumber = 1;
    /**
     * Backing list handed to each new SendGiftAdapter; it is cleared and refilled in place on
     * every successful load.
     */
    private ArrayList<HaveSendGiftBean.DataBean.ResultBean> data = new ArrayList<>();
    /**
     * Holds the latest successful reply; the success callback writes it and the handler reads it
     * when message 1 arrives.
     */
    private HaveSendGiftBean baen;

    /**
     * Drops the stored reply and empties the list as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        baen = null;
        data.clear();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_send_gift;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.send_gift_name);
        initReceyclerView();
    }

    @Override
    protected void initData() {
        // Each call starts a new request, whether from the first load or from a refresh through
        // the helper callback.
        MeFragmentHelper.haveSendGiftList(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                // The reply is stored before message 1 is posted, so the handler always finds it
                // set when it runs.
                baen = (HaveSendGiftBean) object;
                Message message = new Message();
                // what = 1 selects the success branch in mhandler, and what = 2 below selects the
                // failure branch.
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

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that constructs the
     * activity. Posting to it keeps the adapter and spinner changes on that thread, whichever
     * thread the network callbacks run on.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super  .handleMessage(msg);
            switch (msg.what) {
                case 1://正确获取数据
                    // Each successful load replaces data with its results and sets a new adapter
                    // over the whole list.
                    data.clear();
                    // Takes the result list out of the stored reply; with 3 results, data holds
                    // exactly those 3 afterwards.
                    data.addAll(baen.getData().getResult());
                    if (data != null) {
                        SendGiftAdapter mAdapter = new SendGiftAdapter(SendGiftActivity.this, data);
                        recyclerview.setAdapter(mAdapter);
                    }
                    // The spinner is turned off only if a pull-to-refresh had turned it on; the
                    // first load leaves it alone.
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                // On failure the list keeps what it last showed, and only the spinner stops.
                case 2://请求失败
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    /**
     * Shows the title in the custom toolbarTitle view, installs the toolbar as the action bar with
     * the up arrow on, and hides the built-in title. It returns the same toolbar.
     */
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


    /**
     * The up arrow that initToolbar enables arrives as android.R.id.home and closes the screen;
     * the event still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //加载recyclerview
    private void initReceyclerView() {
        // The helper is given the list, the refresh container and a callback that re-runs
        // initData, so each refresh it triggers reloads the whole list from the server.
        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                initData();
            }
        });
    }
}
