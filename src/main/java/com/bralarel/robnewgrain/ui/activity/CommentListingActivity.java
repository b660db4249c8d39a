/*
 * Comment list for one post. It loads comments page by page over the network, shows them in a
 * RecyclerView, reloads from the first page on pull-to-refresh, and posts a new comment from the
 * input field. Each network result comes back through NetCallback, which stores the response in
 * the shared bean field and posts message 1 to mhanlder; the handler appends that page to data and
 * either creates the adapter or refreshes it. dataPager, data and bean are shared by the load,
 * refresh, load-more and send paths, so every reload resets dataPager and clears data before
 * requesting again.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CommentBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CommentListAdapter;

import java.util.ArrayList;

public class CommentListingActivity extends BaseActivity {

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
    @Bind(R.id.filter_edit)
    EditText edit;
    @Bind(R.id.conment_send_message)
    ImageView sendMessage;

    private ReceyclerViewHelper receyclerViewHelper;
    private CommentBean bean;
    private CommentListAdapter adapter;
    /**
     * Replaced in initView by the "ShuoShuoID" intent extra, which is null if the extra was not
     * supplied.
     */
    private String ShuoShuoID = "1";

    /**
     * Page number sent with each request; load-more increments it and every reload sets it back to
     * 1.
     */
    private int dataPager = 1;
    /**
     * Page size; load-more also uses it to tell whether the loaded pages all came back full.
     */
    private int dataNumber = 15;

    /**
     * All comments loaded so far across pages, in the order the pages arrived.
     */
    private ArrayList<CommentBean.DataBean.ResultBean> data = new ArrayList<CommentBean.DataBean.ResultBean>();

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initView() {

        ShuoShuoID = getIntent().getStringExtra("ShuoShuoID");
        initToolbar(R.string.comment_listing_name);
        initReceyclerView();

    }

    @Override
    protected void initData() {

        initRefreshData();

    }

    /**
     * Messages are handled on the looper of the thread that built the activity, so the adapter and
     * views are updated there rather than inside the network callback.
     */
    Handler mhanlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // The first response creates the adapter and attaches load-more; later
                    // responses only append to data and refresh the existing adapter.
                    if (adapter == null) {

                        data.addAll(bean.getData().getResult());

                        adapter = new CommentListAdapter(CommentListingActivity.this, data, recyclerview);
                        recyclerview.setAdapter(adapter);
                        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                try {
                                    // Asks for another page only when the loaded count is a whole
                                    // number of pages and the latest page was not empty. With 15
                                    // per page, 30 loaded and a full second page, it loads page 3;
                                    // if page 3 brings 7, the total of 37 is not a multiple of 15
                                    // and loading stops.
                                    if (data.size() % dataNumber == 0 && bean.getData().getResult().size() != 0) {

                                        dataPager++;
                                        initRefreshData();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }

                    } else {

                        data.addAll(bean.getData().getResult());
                        adapter.refreshData(data);
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }

                    }
                    break;
            }
        }
    };

    private void initRefreshData() {

        CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
        // Page and size are sent as strings; a failed request is ignored and leaves data
        // unchanged.
        circleFragmentHelper.getCommentListInfo(context, ShuoShuoID, String.valueOf(dataPager), String.valueOf(dataNumber), new NetCallback() {
            @Override
            public void callbackData(Object object) {

                bean = (CommentBean) object;

                Message message = new Message();
                message.what = 1;
                mhanlder.sendMessage(message);

            }

            @Override
            public void falseCallback() {

            }
        });

    }

    public Toolbar initToolbar(int titleString) {

        toolbarTitle.setText(titleString);
        // Sets a left-arrow navigation icon and hides the built-in title, which toolbarTitle shows
        // instead.
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;

    }

    private void initReceyclerView() {

        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {

                // After one second the refresh resets the page to 1, empties the list and reloads
                // it, as sending a comment does.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        dataPager = 1;
                        data.clear();
                        initRefreshData();
                        Toaster.show(context, "刷新数据");
                        // The spinner is stopped right after the request starts; the handler stops
                        // it again when the response arrives.
                        swipeContainer.setRefreshing(false);

                    }
                }, 1000);

            }
        });

    }

    @OnClick({R.id.conment_send_message})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.conment_send_message:

                // Only text that is non-blank after trimming is sent; otherwise a prompt is shown.
                if (edit.getText().toString() != null && edit.getText().toString().trim().length() > 0) {

                    CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
                    circleFragmentHelper.sendCommentSay(context, ShuoShuoID, edit.getText().toString(), new NetCallback() {
                        @Override
                        public void callbackData(Object object) {

                            BaseNetBean bean = (BaseNetBean) object;
                            // A "200" code clears the input and reloads the list from page 1; any
                            // other code shows the server's message.
                            if (bean.getCode().equals("200")) {
                                edit.setText("");
                                dataPager = 1;
                                data.clear();
                                initRefreshData();
                            } else {
                                Toaster.show(context, bean.getMessage());
                            }

                        }

                        @Override
                        public void falseCallback() {

                        }
                    });

                } else {
                    Toaster.show(context, "请先输入评论内容");
                }

                break;

        }

    }

}
