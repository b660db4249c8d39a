/*
 * Shows a paged list of circle posts with pull-to-refresh and load-more, and reloads it on events
 * from FriendMessageBus. loadData posts a request through the UI thread; its callbacks store the
 * reply in NetBean and message mhandler, which appends the page to data and calls setAdapter to
 * advance dataPage and set isAlldata. The subscription lasts from onCreateView to onDestroyView. A
 * String event changes the openShuoShuo or openShaidan filter and reloads behind a progress dialog
 * that the handler dismisses.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.event.BusEventData;
import com.bralarel.robnewgrain.event.FriendMessageBus;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.ProgressHelper;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CircleFriendAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class FriendFragment extends Fragment {
    private ReceyclerViewHelper receyclerViewHelper;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private CircleFriendShouShouBean NetBean;
    private CircleFriendAdapter adapter;
    private ProgressHelper ps;

    /**
     * Takes no arguments and sets none.
     */
    public static FriendFragment newInstance() {
        FriendFragment fragment = new FriendFragment();
        return fragment;
    }

    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data = new ArrayList<>();
    private int dataPage = 1;
    private int dataNumber = 15;
    /**
     * Sent as strings with each request; onDataChange sets them from the last character of the
     * filter string.
     */
    private int openShuoShuo = 0;
    private int openShaidan = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view lifetime subscribes once.
        FriendMessageBus.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        ButterKnife.bind(this, view);
        // Created before initData, because mhandler dismisses it on every reply.
        ps = new ProgressHelper(getActivity());
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Refresh clears data but passes isMore true. The placeholder check in the handler keeps
        // this from removing a real row.
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                    dataPage = 1;
                isAlldata = false;
                data.clear();
                    loadData(true);
            }
        });

    }

    /**
     * Does not clear data; onDataChange clears it before calling here.
     */
    private void initData() {
        dataPage = 1;
        isAlldata = false;
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FriendMessageBus.getInstance().unregister(this);
        // Sets recyclerview and swipeContainer to null, which is why the failure case in mhandler
        // checks swipeContainer.
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the UI thread through loadData. A success message carries isMore as obj; a failure
     * message carries no obj.
     */
    private void getSHuoShuoData(final boolean isMore) {
        CircleFragmentHelper helper = new CircleFragmentHelper();
        helper.getSayListInfo(getActivity(), String.valueOf(dataPage), String.valueOf(dataNumber), "1", String.valueOf(openShuoShuo), String.valueOf(openShaidan), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                NetBean = ((CircleFriendShouShouBean) object);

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
     * The thread only posts to the UI thread; if the fragment is detached, getActivity() is null
     * and the exception is printed, so no request is made.
     */
    private void loadData(final boolean isMore) {
        new Thread() {
            @Override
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

    private boolean isAlldata = false;
    private boolean isFrist = true;

    private void setAdapter() {
        //判断是否查询所有跟新朋友圈
        if (dataNumber > NetBean.getData().getResult().size()) {
            // e.g. with dataNumber 15, a reply of 8 sets isAlldata so scrolling stops asking,
            // while a reply of 15 moves dataPage from 1 to 2.
            isAlldata = true;
        } else {
            dataPage++;
        }
        // Built once on the shared data list; later pages only notify it.
        if (adapter == null) {
            adapter = new CircleFriendAdapter(getActivity(), data, recyclerview);
            recyclerview.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Adds a null footer row and asks for dataPage; the handler later removes the
                    // row.
                    if (!isAlldata) {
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
        // Stops the refresh spinner after every successful page.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ps.dismissProgress();
                    try {
                        boolean isMore = (boolean) msg.obj;

                        // adapter is still null after a first load that failed.
                        if (isMore && adapter != null) {
                            // Ends the adapter's loading state before the footer row is taken off.
                            adapter.setLoaded();
                            // data can be empty, or end in a real row, here after a refresh or a
                            // bus event cleared it before calling loadData(true).
                            if (data.size() > 0 && data.get(data.size() - 1) == null) {
                                data.remove(data.size() - 1);
                            }
                            adapter.notifyItemRemoved(data.size());
                        }
                        // Reads the reply from the NetBean field that the callback set just before
                        // sending the message.
                        data.addAll(NetBean.getData().getResult());
                        setAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ps.dismissProgress();
                    // A failed load-more drops its placeholder so that scrolling can ask again.
                    if (data.size() > 0 && data.get(data.size() - 1) == null) {
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                        adapter.setLoaded();
                    }
                    // swipeContainer is null once the view is gone.
                    if (swipeContainer != null && swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };
    /**
     * Reloads from page 1. It passes isMore true on an emptied list, so the handler's null check
     * finds no footer to remove.
     */
    @Subscribe
    public void setContent(BusEventData event) {
        dataPage = 1;
        isAlldata = false;
        data.clear();
        loadData(true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 only logs the returned intent.
        if (requestCode == 200) {
            Log.e("event", "bad" + data);
        }
    }

    @Subscribe
    public void onDataChange(String filter) {
        // "shuoshuo" is checked first, so a string containing both words only changes
        // openShuoShuo; e.g. "shaidan0" sets openShaidan to 0. Any other string still reloads, and
        // a non-digit last character makes Integer.valueOf throw NumberFormatException.
        if(filter.contains("shuoshuo")){
            openShuoShuo = Integer.valueOf(filter.substring(filter.length()-1, filter.length()));
        }else if(filter.contains("shaidan")) {
            openShaidan = Integer.valueOf(filter.substring(filter.length()-1, filter.length()));
        }
        dataPage  = 1;
        data.clear();
        initData();
        // The dialog opened here is dismissed by mhandler on both success and failure.
        ps.showProgresHelper("正在获取数据");
    }
}
