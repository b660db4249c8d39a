/*
 * Shows the user's prizes in two tabs that share one RecyclerView and one pull-to-refresh
 * container; one tab is fetched with MeFragmentHelper.noXiaoFei and the other with haveXiaoFei.
 * Each tab owns its list, adapter, page counter and last response, and isNoXiaofe decides which
 * set every reload, load-more and refresh acts on. Tab clicks, pull-to-refresh and onResume
 * restart the selected tab at page 1, while scrolling to the end adds a null footer and asks for
 * the next page. Network callbacks only store the response and post a code to mhandler, which
 * removes any footer, appends the rows, attaches the matching adapter and stops the spinner.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.HaveXiaoFeiBean;
import com.bralarel.robnewgrain.Model.myConsumeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.MyConsumeAdapter;
import com.bralarel.robnewgrain.ui.adapter.MyPrizeTwoAdapter;

import java.util.ArrayList;

/**
 * 我中的大奖
 */
public class MyPrizeActivity extends BaseActivity {

    /**
     * Filled by the generated binder, which assigns these fields directly, so they cannot be
     * private.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarCollect;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.my_prize_no_consume)
    TextView myPrizeNoConsume;
    @Bind(R.id.my_prize_consume)
    TextView myPrizeConsume;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * Receives the list and swipe container together with the refresh callback built in
     * initReceyclerView.
     */
    private ReceyclerViewHelper receyclerViewHelper;
    private Context context = this;
    /**
     * Page numbers are 1-based and kept per tab: dataPage for the first tab, dataPage2 for the
     * second. dataNumber is the page size sent with every request and the divisor in the
     * whole-page check.
     */
    private int dataPage = 1;
    private int dataPage2 = 1;
    private int dataNumber = 15;
    private MyConsumeAdapter adapter;
    /**
     * Each list is handed to its adapter, so adding or removing here and then notifying the
     * adapter updates the screen. A trailing null entry marks the loading footer added by
     * load-more.
     */
    private ArrayList<myConsumeBean.DataBean.ResultBean> data = new ArrayList<>();
    private ArrayList<HaveXiaoFeiBean.DataBean.ResultBean> data1 = new ArrayList<>();
    /**
     * Latest response per tab, stored by the network callback just before it posts to mhandler and
     * read there and in the load-more checks; null until that tab's first reply.
     */
    private myConsumeBean bean;
    private HaveXiaoFeiBean bean2;
    private MyPrizeTwoAdapter adapter1;
    /**
     * True selects the first tab; it starts true, so the first onResume loads that tab.
     */
    private boolean isNoXiaofe = true;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_prize;
    }

    /**
     * Builds the toolbar, the refresh wiring and both adapters on the same RecyclerView. Only the
     * first adapter is attached here; handler case 3 attaches the second one when its data
     * arrives, and case 1 switches back.
     */
    @Override
    protected void initView() {
        initToolbar(R.string.me_seize_prize_name);
        initReceyclerView();
        adapter = new MyConsumeAdapter(this, data, recyclerview);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                try {
                    // The next page is requested only when the list holds whole, non-empty pages
                    // and the last response was not empty. For example, 30 rows gives 30 % 15 == 0,
                    // so page 3 is asked for. bean is null until the first response arrives; the
                    // exception that throws here is caught, and no page is requested.
                    if (data.size() > 0 && data.size() % dataNumber == 0 && bean.getData().getResult().size() != 0) {
                        dataPage++;
                        // Appended before the request so the adapter shows a footer at position
                        // size - 1 while the page is in flight.
                        data.add(null);
                        adapter.notifyItemInserted(data.size() - 1);
                        // loadData requests dataPage for the tab selected at this moment.
                        loadData(true);
                        adapter.setLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerview.setAdapter(adapter);

        // Second tab's adapter, bound to the same RecyclerView; its load-more listener works like
        // the first one but on data1, dataPage2 and bean2.
        adapter1 = new MyPrizeTwoAdapter(this, data1, recyclerview);
        adapter1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                try {


                    if (data1.size() > 0 && data1.size() % dataNumber == 0 && bean2.getData().getResult().size() != 0) {
                        dataPage2++;
                        data1.add(null);
                        adapter1.notifyItemInserted(data1.size() - 1);
                        loadData(true);
                        adapter1.setLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a request for the currently selected tab, using that tab's page counter.
     */
    private void loadData(boolean flag) {
        if (isNoXiaofe) {
            getInitDate(true);
        } else {
            getInitDate(false);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests one page, sending page number and size as strings: true uses noXiaoFei with
     * dataPage, false uses haveXiaoFei with dataPage2. Results come back only through mhandler
     * codes: 1 and 2 are success and failure for the first tab, 3 and 4 for the second.
     */
    private void getInitDate(boolean noXiaoFei) {
        if (noXiaoFei) {
            MeFragmentHelper.noXiaoFei(context, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback
                    () {
                @Override
                public void callbackData(Object object) {
                    // The response is stored before the message is sent, so the handler reads this
                    // reply.
                    bean = (myConsumeBean) object;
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

        } else {
            MeFragmentHelper.haveXiaoFei(context, String.valueOf(dataPage2), String.valueOf(dataNumber), new
                    NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            bean2 = (HaveXiaoFeiBean) object;
                            Message message = new Message();
                            message.what = 3;
                            mhandler.sendMessage(message);
                        }

                        @Override
                        public void falseCallback() {
                            Message message = new Message();
                            message.what = 4;
                            mhandler.sendMessage(message);
                        }
                    });
        }

    }

    /**
     * Created without a Looper while the activity is constructed, so it runs messages on the main
     * thread, where adapters and views may be changed.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.setLoaded();
                    // Only the null footer from onLoadMore is removed: a first-page load (or a pull
                    // while a page loads) has cleared the list, so no real row is removed.
                    if (data.size() > 0 && data.get(data.size() - 1) == null) {
                        adapter.setLoaded();
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                    }
                    // Rows are appended after the footer is gone, then the first adapter is
                    // attached again in case the second tab's adapter was showing. Example: 16
                    // entries with the footer become 15, then page 2's 15 rows make 30.
                    data.addAll(bean.getData().getResult());
                    recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Stops the pull-to-refresh spinner when this load came from a pull.
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
                // On failure the refresh spinner is stopped; a failed load-more also drops its
                // footer and steps the page back, so scrolling asks for the page again.
                case 2:
                    adapter.setLoaded();
                    if (data.size() > 0 && data.get(data.size() - 1) == null) {
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                        dataPage--;
                    }
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
                // Same steps as case 1 for the second tab, except that adapter1 is attached before
                // its rows are added.
                case 3:
                    adapter1.setLoaded();
                    if (data1.size() > 0 && data1.get(data1.size() - 1) == null) {
                        adapter1.setLoaded();
                        data1.remove(data1.size() - 1);
                        adapter1.notifyItemRemoved(data1.size());
                    }
                    recyclerview.setAdapter(adapter1);
                    data1.addAll(bean2.getData().getResult());
                    adapter1.notifyDataSetChanged();
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
                // Mirror of case 2 for the second tab, stepping dataPage2 back when a footer was
                // removed.
                case 4:
                    adapter1.setLoaded();
                    if (data1.size() > 0 && data1.get(data1.size() - 1) == null) {
                        data1.remove(data1.size() - 1);
                        adapter1.notifyItemRemoved(data1.size());
                        dataPage2--;
                    }
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
            }
        }
    };


    /**
     * 初始化Toolbar
     */
    public Toolbar initToolbar(int strId) {
        // Puts the title text in the toolbar's own TextView and turns off the action bar title so
        // it is not drawn twice; the up arrow is enabled and handled in onOptionsItemSelected.
        toolbarTitle.setText(strId);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the call still falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called from initView before the adapters exist; the callback reads them only when a pull
     * happens.
     */
    private void initReceyclerView() {
        // Pull-to-refresh restarts the selected tab from page 1. It clears that tab's list (and
        // tells its adapter) so the handler finds no footer to remove.
        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                if (isNoXiaofe) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    dataPage = 1;
                    getInitDate(true);
                } else {
                    dataPage2 = 1;
                    data1.clear();
                    adapter1.notifyDataSetChanged();
                    getInitDate(false);
                }
            }
        });
    }

    /**
     * Switching tabs sets isNoXiaofe, resets that tab's page to 1, empties its list, colours the
     * chosen label green and the other black, then requests page 1. The handler later adds the
     * rows and attaches that tab's adapter.
     */
    @OnClick({R.id.my_prize_no_consume, R.id.my_prize_consume})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_prize_no_consume:
                isNoXiaofe = true;
                dataPage = 1;
                data.clear();
                myPrizeNoConsume.setTextColor(ContextCompat.getColor(this, R.color.green));
                myPrizeConsume.setTextColor(ContextCompat.getColor(this, R.color.black));
                getInitDate(true);
                break;
            case R.id.my_prize_consume:
                isNoXiaofe = false;
                dataPage2 = 1;
                myPrizeConsume.setTextColor(ContextCompat.getColor(this, R.color.green));
                myPrizeNoConsume.setTextColor(ContextCompat.getColor(this, R.color.black));
                data1.clear();
                getInitDate(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNoXiaofe) {
            data.clear();
            dataPage = 1;
            getInitDate(true);
        } else {
            dataPage2 = 1;
            data1.clear();
            getInitDate(false);
        }
    }
}
