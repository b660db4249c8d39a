/*
 * Shows the collected merchants for the id read from the "Login" preferences, in a single request
 * of up to 100 items, with pull-to-refresh. initView sets up the toolbar and the refresh helper,
 * and initData sends the request. The callbacks store the response in bean and post what=1 or
 * what=2 to mhandler. On success the handler appends the result to data and installs a new
 * CollectAdapter.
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

import com.bralarel.robnewgrain.Model.MyCollectListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CollectAdapter;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {
    private Context context =this;
    @Bind(R.id.toolbar_title)TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image) ImageView toolbarCollect;
    @Bind(R.id.toolbar)       Toolbar toolbar;
    @Bind(R.id.recyclerview)  RecyclerView recyclerview;
    @Bind(R.id.swipe_container)SwipeRefreshLayout swipeContainer;
    private ReceyclerViewHelper receyclerView;
    private MyCollectListBean bean;
    /**
     * dataPage never changes, so every load asks for page 1 with dataNumber 100.
     */
    private int dataPage =1;
    private int dataNumber = 100;
    /**
     * Results are appended across loads, which is why the refresh callback clears this list before
     * calling initData.
     */
    private  ArrayList<MyCollectListBean.DataBean.ResultBean> data = new ArrayList();
    @Override
    protected int getContentView() {

        return R.layout.activity_my_collect;
    }
    @Override
    protected void initView() {
      initToolbar(R.string.collect_merchant_name);
        initReceyclerView();
    }
    @Override
    protected void initData() {
        GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
        getHomepageHelper.getCollectListIfon(context,
                SharedPreferManager.get(this,"Login","id",""),
                String.valueOf(dataPage),String.valueOf(dataNumber), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean =(MyCollectListBean)object;
                Message message =new Message();
                message.what=1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {
                Message message =new Message();
                message.what=2;
                mhandler.sendMessage(message);
            }
        });
    }
   public Toolbar initToolbar(int titleString){
       toolbarTitle.setText(titleString);
       setSupportActionBar(toolbar);
       ActionBar ab =getSupportActionBar();
       if ( ab!= null){
           ab.setDisplayHomeAsUpEnabled(true);
               ab.setDisplayShowTitleEnabled(false);
       }
       return  toolbar;
   }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
             // The home (up) item finishes the screen, and the item is still passed to the
             // superclass.
             case  android.R.id.home:finish();
                 break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化ReceyclerView
     */
    private void initReceyclerView() {
        receyclerView = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
              @Override
              public void Callback() {
                  // The list is cleared (and the shown adapter told) before reloading, because the
                  // handler appends results to data.
                  data.clear();
                  if (recyclerview.getAdapter() != null) recyclerview.getAdapter().notifyDataSetChanged();
                  initData();
              }
          });
    }
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                // Both branches install a new adapter over data. A null result adds nothing, so
                // the list shows what data already holds, which is empty after a refresh.
                if (bean.getData().getResult() != null) {
                    data.addAll(bean.getData().getResult());
                    CollectAdapter adapter = new CollectAdapter(MyCollectActivity.this, data,recyclerview);
                    recyclerview.setAdapter(adapter);
                } else {
                    CollectAdapter adapter = new CollectAdapter(MyCollectActivity.this, data,recyclerview);
                    recyclerview.setAdapter(adapter);
                }
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
                    break;
                // On failure only the spinner stops; data and the current adapter stay as they
                // were.
                case 2:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
            }
        }
    };
}
