/*
 * Shows a paged prize list in a RecyclerView with pull-to-refresh and load-more. A null entry at
 * the end of data is a placeholder added before each load-more request. Results come back as
 * handler messages: message 1 removes the placeholder and appends the page, and message 2 drops
 * the placeholder and steps the page back. A refresh empties the list and asks for page 1 again.
 * The load-more listener, the refresh callback and the handler all share data, dataPage and bean.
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

import com.bralarel.robnewgrain.Model.SeizeParizeBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.SeizePrizeAdapter;

import java.util.ArrayList;

public class SeizePrizeActivity extends BaseActivity{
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
    /**
     * Page number sent with each request, starting at 1; it is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int dataPage=1;
    /**
     * Page size sent with each request, and also used to tell whether the last page came back
     * full.
     */
    private int dataNumber=15;
    private ArrayList<SeizeParizeBean.DataBean.ResultBean> data=new ArrayList<>();
    private SeizePrizeAdapter adapter;
    /**
     * Last parsed response; the load-more check reads its result list to see whether the previous
     * page was empty.
     */
    private SeizeParizeBean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bean=null;
        data.clear();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_seizeprize;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.seize_prize_name);
        initReceyclerView();
    }

    @Override
    protected void initData() {
        // The first request goes out with isMore true, so a placeholder must already be in place
        // for the handler to remove.
        data.add(null);
        adapter=new SeizePrizeAdapter(SeizePrizeActivity.this,data,recyclerview);
        recyclerview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More is requested only when the list length is a whole multiple of 15 and the
                // last page was not empty. After a full first page, a size of 15 passes, while 15
                // plus 7 = 22 stops. At 30 items, an empty next page stops it through the second
                // test.
                if (data.size()%dataNumber==0&&bean.getData().getResult().size()!=0){
                    dataPage++;
                    data.add(null);
                    // The placeholder is reported as inserted at the new last index, which is 15
                    // when the list held 15 items.
                    adapter.notifyItemInserted(data.size()-1);
                    loadData(true);
                    // Marking the adapter as loading after loadData is still in time, because the
                    // request itself only starts from a later UI-thread post.
                    adapter.setLoading();
                }
            }
        });
        loadData(true);
    }

    private void loadData(final boolean isMore){
        // The worker thread only posts straight back to the UI thread, so getSeizePrizeInfo is
        // called from the main thread; the outcome reaches mhandler as a message carrying isMore.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    SeizePrizeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MeFragmentHelper.getSeizePrizeInfo(SeizePrizeActivity.this, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                                @Override
                                public void callbackData(Object object) {
                                    // If the object is not a SeizeParizeBean, the cast fails, the
                                    // exception is printed and no message is sent.
                                    try{
                                        bean=(SeizeParizeBean)object;
                                        Message message=new Message();
                                        message.what=1;
                                        message.obj=isMore;
                                        mhandler.sendMessage(message);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void falseCallback() {
                                    Message message=new Message();
                                    message.what=2;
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

    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    adapter.setLoaded();
                    if ((Boolean) msg.obj){
                        // No placeholder at the end: a pull-to-refresh cleared the list while this
                        // page was loading, so the page is dropped
                        if (data.isEmpty() || data.get(data.size()-1) != null) break;
                        // After the removal, data.size() equals the old last index: 16 items drop
                        // to 15, and position 15 is reported as removed.
                        data.remove(data.size()-1);
                        adapter.notifyItemRemoved(data.size());
                    }
                    // A refresh (isMore false) skips the placeholder step and appends directly
                    // onto the list the refresh emptied.
                    data.addAll(bean.getData().getResult());
                    adapter.notifyDataSetChanged();
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 2:
                    // A failed page takes its placeholder away, and a failed next page is asked
                    // for again on the next scroll
                    if ((Boolean) msg.obj){
                        adapter.setLoaded();
                        if (!data.isEmpty() && data.get(data.size()-1) == null){
                            // The guard keeps dataPage at 1 or above, so a failed first load asks
                            // for page 1 again.
                            if (dataPage>1) dataPage--;
                            data.remove(data.size()-1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };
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
        int id = item.getItemId();
        if(id == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void initReceyclerView() {
        receyclerViewHelper=new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                // Runs when the user pulls to refresh: the page number and the list are reset
                // together before page 1 is requested without a placeholder.
                dataPage=1;
                data.clear();
                // No load-more on the emptied list until its first page is back
                adapter.setLoading();
                adapter.notifyDataSetChanged();
                loadData(false);
            }
        });
    }
}
