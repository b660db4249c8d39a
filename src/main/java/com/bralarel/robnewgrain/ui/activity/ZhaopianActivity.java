/*
 * Shows a merchant's photo list in a RecyclerView, fetched page by page with getZhaoPianqiang
 * using the MerchantID extra, the page number dataPage and a page size of 15. initData loads the
 * first page, and pull-to-refresh resets the list and calls initData again. Scrolling to the end
 * makes the adapter's load-more listener append a null row and call loadData(true) for the next
 * page. Every reply is posted to mhandler as message 3 (success) or 4 (failure), and its obj flag
 * tells the handler whether a loading row must be cleaned up. The data list is shared between the
 * callbacks, the handler and the adapter.
 */
package com.bralarel.robnewgrain.ui.activity;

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

import com.bralarel.robnewgrain.Model.ZhaopianqiangBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.ZhaopianAdapter;

import java.util.ArrayList;

public class ZhaopianActivity extends BaseActivity {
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

    private ZhaopianAdapter adapter;
    private ReceyclerViewHelper receyclerViewHelper;

    private ZhaopianqiangBean ZhaoPianbean;
    /**
     * Backing list for the adapter. The network callbacks append rows to it, and during load-more
     * a null entry marks the loading row.
     */
    ArrayList<ZhaopianqiangBean.DataBean.ResultBean> data=new ArrayList<>();
    /**
     * dataPage is the 1-based page to request and dataNumber the page size. Load-more continues
     * only while data.size() is a multiple of dataNumber.
     */
    private int dataPage=1,dataNumber=15;
    private String MerchantId;


    @Override
    protected int getContentView() {
        return R.layout.activity_zhaopian;
    }

    @Override
    protected void initView() {
        MerchantId = getIntent().getStringExtra("MerchantID");
        initToolbar(R.string.zhaopian_name);
        // The adapter is created here, and the handler calls it, so it has to exist before any
        // reply arrives.
        initReceyclerView();
    }

    @Override
    protected void initData() {
       // Initial and refresh loads send obj=false, so the handler does not look for a loading row.
       GetHomepageHelper.getZhaoPianqiang(this, MerchantId, String.valueOf(dataPage), String.valueOf(dataNumber),
                new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        ZhaoPianbean = (ZhaopianqiangBean) object;
                        // Rows are appended on the callback's thread, before the handler tells the
                        // adapter about them.
                        data.addAll(ZhaoPianbean.getData().getResult());
                        Message message = new Message();
                        message.what = 3;
                        message.obj=false;
                        mhandler.sendMessage(message);
                    }

                    @Override
                    public void falseCallback() {
                        Message message = new Message();
                        message.what = 4;
                        message.obj=false;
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
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    // obj holds the isMore flag of the request that produced this reply.
                    if ((boolean) msg.obj) {//需要滑动加载
                        adapter.setLoaded();
                        // 移除加载占位项（新数据已追加在其后）
                        int loadingIndex = data.indexOf(null);
                        if (loadingIndex != -1) {
                            data.remove(loadingIndex);
                            adapter.notifyItemRemoved(loadingIndex);
                        }
                    }
                    // Redraws all rows after the data change, then stops the spinner if a
                    // pull-to-refresh started this load.
                    adapter.notifyDataSetChanged();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                // A failure stops the refresh spinner; a failed load-more also clears the loading
                // flag, removes its placeholder and steps the page back, to be asked for again.
                case 4:
                    if ((boolean) msg.obj) {
                        adapter.setLoaded();
                        int loadingIndex = data.indexOf(null);
                        if (loadingIndex != -1) {
                            data.remove(loadingIndex);
                            adapter.notifyItemRemoved(loadingIndex);
                            dataPage-=1;
                        }
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private void initReceyclerView() {
        receyclerViewHelper= new ReceyclerViewHelper(this, recyclerview,swipeContainer,new RefreshCallback() {
            @Override
            public void Callback() {
                // Resets to page 1 and clears the list before fetching, so the reply replaces the
                // old rows rather than being appended to them. As before the first reply, no bean
                // means no load-more on the emptied list.
                dataPage=1;
                data.clear();
                ZhaoPianbean=null;
                adapter.notifyDataSetChanged();
                initData();
            }
        });
        adapter=new ZhaopianAdapter(this,data,recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                try {
                    // Example: with 30 rows and a non-empty last reply, 30 % 15 == 0 passes and
                    // dataPage goes from 2 to 3. With 37 rows the test fails because the last page
                    // was short, so loading stops; an empty last reply also stops it.
                    if (data.size()%dataNumber==0&&ZhaoPianbean.getData().getResult().size()!=0){
                        dataPage+=1;
                        // The null row is added and announced before the request so the adapter
                        // can show it, and the handler later finds it with indexOf(null).
                        data.add(null);
                        adapter.notifyItemInserted(data.size()-1);
                        loadData(true);
                        adapter.setLoading();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Starts a thread whose only work is posting to the UI thread, so the spinner is stopped and
     * the request is started on the main thread. isMore is copied into each reply message.
     */
    private void loadData(final boolean isMore) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeContainer.setRefreshing(false);
                            GetHomepageHelper.getZhaoPianqiang(ZhaopianActivity.this, MerchantId, String.valueOf(dataPage),
                                    String.valueOf(dataNumber), new NetCallback() {
                                        @Override
                                        public void callbackData(Object object) {
                                            ZhaoPianbean = (ZhaopianqiangBean) object;
                                            data.addAll(ZhaoPianbean.getData().getResult());
                                            Message message = new Message();
                                            message.what = 3;
                                            // True for load-more requests, so case 3 clears the
                                            // loading state and removes the loading row.
                                            message.obj=isMore;
                                            mhandler.sendMessage(message);
                                        }

                                        @Override
                                        public void falseCallback() {
                                            Message message = new Message();
                                            message.what = 4;
                                            message.obj=isMore;
                                            mhandler.sendMessage(message);
                                        }
                                    });
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
