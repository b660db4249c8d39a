/*
 * Shows a paged list of CengjiangBean results fetched through MeFragmentHelper.myCengjiang, with
 * pull-to-refresh and load-more on scroll. Each request asks for page dataPage of size dataNumber.
 * Its callback posts a Message to mhandler, where what 1 means success and 2 failure, and obj
 * tells whether it was a load-more. The handler appends the response kept in bean to data, which
 * the adapter displays, and manages the null placeholder row that marks a pending load-more. A
 * refresh clears data and resets the page before calling initData again.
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

import com.bralarel.robnewgrain.Model.CengjiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CengjiangListAdapter;

import java.util.ArrayList;

public class CengjiangListActivity extends BaseActivity {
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
    /**
     * Page size sent with each request, and also the divisor onLoadMore uses to tell whether the
     * last page came back full.
     */
    private int dataNumber = 15;
    /**
     * Page number starting at 1. onLoadMore increments it before a request, and a failed load-more
     * decrements it again.
     */
    private int dataPage = 1;

    private ReceyclerViewHelper receyclerViewHelper;
    /**
     * While a load-more is pending, the last element is a null placeholder.
     */
    private ArrayList<CengjiangBean.DataBean.ResultBean> data = new ArrayList<>();
    private CengjiangListAdapter adapter;
    private boolean isAlldata = false;
    /**
     * The latest successful response. It is written in the request callback and read later in
     * handleMessage, so the handler appends whatever arrived last.
     */
    private CengjiangBean bean;

    @Override
    protected int getContentView() {
        return R.layout.activity_cengjianglist;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.cengjianglist_name);
        initReceyclerView();
    }

    @Override
    protected void initData() {

        MeFragmentHelper.myCengjiang(context, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (CengjiangBean) object;
                Message message = new Message();
                message.what = 1;
                // False marks this as a first-page or refresh request, so the handler appends
                // without touching any placeholder.
                message.obj = false;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                Message message = new Message();
                message.what = 2;
                message.obj = false;
                mhandler.sendMessage(message);
            }
        });
    }

    //创建Toolbar
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        // The toolbar must be set as the action bar before getSupportActionBar is read below.
        setSupportActionBar(toolbar);

        //启用ActionBar应用程序图标，用于导航向上的责任。
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //设置了ActionBar应用程序图标来代替标题标识，或者是真正标题表示的具体活动。
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because toolbarTitle shows it instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    //菜单项点击回调，点击返回键关闭页面
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
        }

        // After finishing, the home item still goes on to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The handler is created while the activity is being built, on the UI thread, so every list
     * and adapter change below runs there.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //刷新数据
                    if ((boolean) msg.obj) {
                        adapter.setLoaded();
                        // A pull since the request has cleared the list and its placeholder: the
                        // page belongs to the old list and is dropped.
                        if (data.isEmpty() || data.get(data.size() - 1) != null) break;
                        // After the removal, data.size() is the old last index. For example, with
                        // 30 rows plus a placeholder, index 30 is reported as removed.
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                    }

                    data.addAll(bean.getData().getResult());
                    adapter.notifyDataSetChanged();

                    // This stops the spinner for both the first load and pull-to-refresh results.
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                // A failure stops the refresh spinner; a failed load-more also drops its
                // placeholder and steps the page back, so scrolling asks for it again.
                case 2:
                    if ((boolean) msg.obj) {
                        adapter.setLoaded();
                        // The size and null check covers a refresh that has already cleared the
                        // list while this load-more was pending.
                        if (!data.isEmpty() && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                            dataPage--;
                        }
                    }
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
            }
        }
    };

    private void initReceyclerView() {

        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                // The list is cleared (and the adapter told) and the page reset before the
                // reload, so page 1 is not appended to old rows.
                data.clear();
                adapter.notifyDataSetChanged();
                dataPage = 1;
                initData();
            }
        });

        // The adapter holds this same data list, so changes here show only after the notify calls
        // that follow them.
        adapter = new CengjiangListAdapter(this, data, recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // More is requested only if every loaded page was full. For example, 30 items asks
                // for page 3, while 23 items stops. An empty list does not: its first page is
                // still on the way.
                if (data.size() > 0 && data.size() % dataNumber == 0) {
                    dataPage++;
                    //添加空占位项，用于显示加载中
                    data.add(null);
                    adapter.notifyItemInserted(data.size() - 1);
                    // True routes the result through the placeholder and page handling in
                    // mhandler.
                    loadData(true);
                    // Results reach setLoaded only through mhandler's queue, so it runs after this
                    // call returns, even if the callback fires right away.
                    adapter.setLoading();
                }
            }
        });
    }

    private void loadData(final boolean isMore) {

        // The thread only posts back to the UI thread, so myCengjiang is called there and reads
        // dataPage at that moment.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MeFragmentHelper.myCengjiang(context, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                                @Override
                                public void callbackData(Object object) {
                                    bean = (CengjiangBean) object;
                                    Message message = new Message();
                                    message.obj = isMore;
                                    message.what = 1;
                                    mhandler.sendMessage(message);
                                }

                                @Override
                                public void falseCallback() {
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = isMore;
                                    mhandler.sendMessage(message);

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
