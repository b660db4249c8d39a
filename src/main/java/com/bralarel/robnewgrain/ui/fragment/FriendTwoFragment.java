/*
 * Shows a paged list of posts in a RecyclerView, with swipe-to-refresh and load-more at the end of
 * the list. Every load goes through loadData, which hops to the UI thread and calls
 * getSHuoShuoData. Its network callback stores the reply in NetBean and posts a message to
 * mhandler, which appends the page to data and calls setAdapter to advance dataPage or set
 * isAlldata. Swipe refresh, bus events and filter changes all restart from page 1, and the
 * fragment listens on FriendMessageBus between onCreateView and onDestroyView.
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
import com.bralarel.robnewgrain.event.FriendMessageBus;
import com.bralarel.robnewgrain.event.ShuoShuoMessageBus;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CircleFriendAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class FriendTwoFragment extends Fragment {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * The same list object is handed to CircleFriendAdapter, so every change here must be followed
     * by a notify call; a null entry is the load-more placeholder row.
     */
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> data = new ArrayList<>();
    private ReceyclerViewHelper receyclerViewHelper;
    private CircleFriendAdapter adapter;
    /**
     * Page number sent with the next request; setAdapter increments it only after a full page.
     */
    private int dataPage = 1;
    /**
     * Page size: sent as the requested count and compared with each reply's result size.
     */
    private int dataNumber = 15;
    /**
     * Filter values sent with each request; both start at 0 and are set from the last character of
     * a bus string in onDataChange.
     */
    private int openShuoShuo = 0;
    private int openShaidan = 0;
    /**
     * Set once a page returns fewer than dataNumber results. After that, onLoadMore adds no
     * placeholder and makes no request, until a reload from page 1 clears it.
     */
    private boolean isAlldata = false;
    private boolean isfirst = true;
    /**
     * Latest reply, written in callbackData just before the message is sent, then read by mhandler
     * and setAdapter.
     */
    private CircleFriendShouShouBean NetBean;

    public static FriendTwoFragment newInstance() {
        FriendTwoFragment friendFragment = new FriendTwoFragment();
        return friendFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the views are bound; the matching unregister is in onDestroyView.
        FriendMessageBus.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_friend, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Swipe refresh starts over: page 1, paging reopened and the list emptied before the
        // reload.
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

    private void initData() {
        dataPage = 1;
        isAlldata = false;
        // The first load passes isMore false, so the handler appends without looking for a
        // placeholder.
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FriendMessageBus.getInstance().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void setContent(ShuoShuoMessageBus bus) {
        dataPage = 1;
        isAlldata = false;
        data.clear();
        loadData(true);
    }

    private void getSHuoShuoData(final boolean isMore) {
        CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
        // Arguments go as strings: page, count, a fixed "0", then the two filter values. A first
        // load with no filters sends "1", "15", "0", "0", "0".
        circleFragmentHelper.getSayListInfo(getActivity(), String.valueOf(dataPage), String.valueOf(dataNumber), "0", String.valueOf(openShuoShuo), String.valueOf(openShaidan), new NetCallback() {
            @Override
            public void callbackData(Object object) {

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

    private void loadData(final boolean isMore) {
        // The new thread only posts getSHuoShuoData back to the UI thread, so the request starts
        // from the main thread. When the fragment is detached, getActivity() is null, and the
        // resulting exception is caught and printed with no request made.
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

    // 1: data received, 2: request failed
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On load-more, the null placeholder added in onLoadMore is removed before the
                    // new page is appended. The checks matter because a refresh clears the list
                    // first, leaving nothing, or only real rows, to remove.
                    if ((boolean) msg.obj) {//是不是加载更多
                        if (data.size() > 0) {
                            adapter.setLoaded();
                            if (data.get(data.size() - 1) == null) {
                                data.remove(data.size() - 1);
                                adapter.notifyItemRemoved(data.size());
                            }
                        }
                    }
                    // If the reply lacks data or result, the exception is printed and nothing is
                    // appended or bound.
                    try {
                        data.addAll(NetBean.getData().getResult());
                        setAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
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
                default:
                    break;
            }
        }
    };

    private void setAdapter() {
        // A short page marks the end. With dataNumber 15, a reply of 9 rows sets isAlldata and
        // leaves dataPage alone, while 15 rows move dataPage from 1 to 2.
        if (dataNumber > NetBean.getData().getResult().size()) {
            isAlldata = true;
        } else {
            dataPage++;
        }
        // The adapter is built once, over the shared list; later pages only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CircleFriendAdapter(getActivity(), data, recyclerview);
            recyclerview.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!isAlldata) {
                        // With 15 rows the placeholder lands at index 15, and
                        // notifyItemInserted(15) shows it until mhandler removes it.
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
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
    }

    @Subscribe
    public void onDataChange(String filter) {
        // The value is the string's last character as a number, so "shuoshuo1" sets openShuoShuo
        // to 1; a non-digit there makes Integer.valueOf throw NumberFormatException. "shuoshuo" is
        // tested first, and a string with neither word still reloads.
        if (filter.contains("shuoshuo")) {
            openShuoShuo = Integer.valueOf(filter.substring(filter.length() - 1, filter.length()));

        } else if (filter.contains("shaidan")) {
            openShaidan = Integer.valueOf(filter.substring(filter.length() - 1, filter.length()));
        }
        dataPage = 1;
        data.clear();
        // initData loads with isMore false; the list is already cleared, so the new first page
        // replaces the old rows.
        initData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("event", "bad" + data);
    }

}
