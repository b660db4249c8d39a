/*
 * Sets up a vertical RecyclerView and its SwipeRefreshLayout, all from the constructor. The list
 * gets a linear layout manager, the default item animator and a divider. The swipe layout gets its
 * colours, trigger distance and size, shows its spinner as soon as it is laid out, and on each
 * pull calls the RefreshCallback. After each pull a 3-second timer stops the spinner. The helper
 * keeps the views and callback only to use them inside these listeners.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.ui.adapter.holder.WrapContentLinearLayoutManager;
import com.bralarel.robnewgrain.ui.customView.RecycleViewDivider;

public class ReceyclerViewHelper {
    private Context mContext;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private RefreshCallback callback;

    /**
     * The views and callback must be non-null and created already, because both init methods use
     * them straight away; the list is configured before the swipe layout.
     */
    public ReceyclerViewHelper(Context context, RecyclerView recyclerView, SwipeRefreshLayout mSwipeLayout
            , RefreshCallback callback) {
        this.mContext = context;
        this.recyclerView = recyclerView;
        this.mSwipeLayout = mSwipeLayout;;
        this.callback=callback;
        initReceyclerView();
        initSwipelayout();
    }

    /*
   * 初始化recycleview
    */
    private void initReceyclerView() {
        //设置recycleview高度自适应
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Asks the layout manager to lay out 6000 extra pixels of items beyond the visible
                // area, so rows are ready before they scroll into view.
                return 6000;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        /*默认动画效果*/
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        /*分隔线*/
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
    }

    /* swipelayout 颜色和动画处理*/
    private void initSwipelayout() {
        //设置下啦框颜色变化
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //设置SwipeRefreshLayout的属性
        mSwipeLayout.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setProgressBackgroundColor(R.color.green); // 设定下拉圆圈的背景
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE); // 设置圆圈的大小

        // Posting delays setRefreshing until the view has been laid out; calling it directly
        // before the first layout may not show the spinner.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                // Setting refreshing from code does not call onRefresh, so the callback is not run
                // for this initial spinner.
                mSwipeLayout.setRefreshing(true);
            }
        });
        // 下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //在这里下载数据
                //填充要更新的数据
                callback.Callback();
                // 3秒后结束刷新动画，下拉状态恢复正常
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The check skips the call if refreshing was already turned off during the
                        // 3000 ms wait.
                        if (mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }
                }, 3000);
            }
        });

    }
}
