/*
 * Shows a paged square list in a RecyclerView with pull-to-refresh and load-more. loadData starts
 * a thread that only posts getSHuoShuoData back to the UI thread. The network callback stores the
 * response in NetBean and sends mhandler a message: case 1 appends the results and calls
 * setAdapter, which advances dataPage or marks the end; case 2 handles a failed request. The
 * refresh callback, the load-more listener, the handler and onDataChange all share the data list,
 * dataPage and isAlldata. Bus events arrive only between onStart and onStop, and each one reloads
 * page one.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.event.FriendMessageBus;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CircleSquareAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class SquareFragment extends Fragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private CircleFriendShouShouBean NetBean;
    /**
     * One-based page number sent with each request; setAdapter bumps it after a full page, and
     * both refresh and initData reset it to 1.
     */
    private int dataPage = 1;
    /**
     * Page size sent with each request and compared with the result count to detect the last page.
     */
    private int dataNumber = 15;
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data = new ArrayList<CircleFriendShouShouBean.DataBean.ResultBean>();
    private ReceyclerViewHelper receyclerViewHelper;
    private CircleSquareAdapter adapter;
    private int openShuoShuo = 0;
    private int openShaidan = 0;
    private boolean isAlldata = false;
    private boolean isMore = false;

    public static SquareFragment newInstance() {
        SquareFragment fragment = new SquareFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // A pull-to-refresh resets paging and clears the list, then loads with isMore false so the
        // handler skips placeholder removal.
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                dataPage = 1;
                isAlldata = false;
                data.clear();
                loadData(false);
            }
        });
    }

    private void initData() {
        // Does not clear data itself; onDataChange clears it before calling this.
        dataPage = 1;
        isAlldata = false;
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void getSHuoShuoData(final boolean isMore) {
        CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
        circleFragmentHelper.getSquareListInfo(getActivity(), String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                // The response is kept in a field because the message carries only the isMore
                // flag; the handler reads NetBean when it runs.
                NetBean = (CircleFriendShouShouBean) object;
                Message message = new Message();
                message.what = 1;
                message.obj = isMore;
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
     * The background thread does no network work itself: it posts getSHuoShuoData to the UI
     * thread, and any exception raised while posting is printed and dropped.
     */
    private void loadData(final boolean isMore) {
        new Thread() {
            public void run() {
                super.run();
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getSHuoShuoData(isMore);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void setAdapter() {
        // Example: with dataNumber 15, a response of 15 results moves dataPage from 1 to 2, while
        // 9 results set isAlldata so later load-more calls do nothing.
        if (dataNumber > NetBean.getData().getResult().size())
            isAlldata = true;
        else
            dataPage++;

        // The adapter is built on the first successful response; later responses only notify it
        // that the list changed.
        if (adapter == null) {
            adapter = new CircleSquareAdapter(getActivity(), data, recyclerview);
            recyclerview.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isAlldata == false) {
                        // The null entry is a loading-footer placeholder. Handler case 1 removes
                        // it when isMore is true and it is still the final element (a refresh may
                        // have cleared it); case 2 removes it when the request fails.
                        data.add(null);
                        adapter.notifyItemInserted(data.size() - 1);
                        loadData(true);
                        adapter.setLoading();
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        if (swipeContainer.isRefreshing())
            swipeContainer.setRefreshing(false);
    }

    /**
     * Built with the creating thread's Looper; messages 1 and 2 come from the network callbacks in
     * getSHuoShuoData.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The views are unbound once onDestroyView has run.
            if (swipeContainer == null) return;

            switch (msg.what) {
                case 1:  //当有请求成功的时候，setAdapter
                    // msg.obj holds the boxed isMore flag; only load-more replies end the
                    // adapter's loading state and drop the trailing placeholder before the new
                    // page is appended.
                    if ((boolean) msg.obj) {
                        adapter.setLoaded();
                        if (data.size() > 0 && data.get(data.size() - 1) == null) {
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                    }
                    // Appending after the removal keeps the placeholder from staying between
                    // pages.
                    data.addAll(NetBean.getData().getResult());
                    setAdapter();
                    break;
                // A failed request drops a load-more placeholder and stops the refresh spinner.
                // dataPage and isAlldata are left unchanged.
                case 2://调用请求，失败，不得等同于无数据的请求
                    if (data.size() > 0 && data.get(data.size() - 1) == null) {
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                        adapter.setLoaded();
                    }
                    if (swipeContainer.isRefreshing())
                        swipeContainer.setRefreshing(false);
                    break;
            }
        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so onDataChange is only called while the fragment is
        // started.
        FriendMessageBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FriendMessageBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onDataChange(String filter) {
        // The last character of filter is parsed as a digit, e.g. "shuoshuo1" sets openShuoShuo to
        // 1; any filter without "shuoshuo" sets openShaidan, and a non-digit last character makes
        // Integer.valueOf throw NumberFormatException.
        if(filter.contains("shuoshuo")) {
            openShuoShuo = Integer.valueOf(filter.substring(filter.length() - 1, filter.length()));
        }else{
            openShaidan = Integer.valueOf(filter.substring(filter.length() - 1, filter.length()));
        }
        // Every event reloads page 1 into an emptied list.
        data.clear();
        initData();
    }
}
