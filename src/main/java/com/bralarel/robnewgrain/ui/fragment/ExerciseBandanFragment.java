/*
 * Shows a paged list of items under a two-tab drop-down filter, category and distance, with
 * pull-to-refresh and load-more. onCreateView builds the menu, which also inflates the list and
 * swipe views, and then initData starts a fresh load from page 1. loadData asks ExerciseHelper for
 * one page using the current filter values. Its reply goes through mhandler, which appends the
 * results to data and calls setAdapter to advance the page and create or refresh the adapter.
 * loadCount lets replies from loads replaced by a newer fresh load be dropped.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.ExerciseListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ExercisePopwindonHelper;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CrunchiseAdapter;
import com.bralarel.robnewgrain.ui.adapter.ListDropDownAdapter;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExerciseBandanFragment extends Fragment {
    /**
     * Most recent page reply; the handler, setAdapter and the load-more check all read its result
     * list.
     */
    private ExerciseListBean exercisebean;

    @Bind(R.id.dropDownMenuExercise)
    DropDownMenu dropDownMenu;
    /**
     * Not bound by ButterKnife: initdropDownMenu takes this and swipeContainer from the inflated
     * content view, so it must run before initData uses them.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeContainer;


    private CrunchiseAdapter adapter;
    private ReceyclerViewHelper receyclerViewHelper;
    private ExercisePopwindonHelper popwindow;
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter locationAdpter;
    private int SelLocation;

    /**
     * Tab titles; choosing the first entry of a list puts its header back as the tab text.
     */
    private String headers[] = {"类别", "距离"};
    /**
     * An entry's index is the category code sent to the server, except index 0, which sends an
     * empty type.
     */
    private String Type[] = {"全部", "餐饮", "娱乐", "旅游", "其他"};
    private String Location[] = {"全部", "1km", "2km", "3km"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * Next page to request, starting at 1; setAdapter advances it only after a full page.
     */
    private int dataPage = 1;
    /**
     * Also the full-page threshold: a reply with fewer rows than this means the last page was
     * reached.
     */
    private int dataNumber = 15;  //设置单页数据

    /**
     * Filter values passed to getBanDanList; is_all starts empty and becomes "0" for all
     * distances, or "1" with locationLevel as the chosen distance index.
     */
    private String type = "";
    private String LocationType = "0";
    private String is_all = "";
    private int locationLevel = 1;

    /**
     * Rows shown by the adapter; a trailing null is the load-more placeholder row while a next
     * page is loading.
     */
    private ArrayList<ExerciseListBean.DataBean.ResultBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercise_two, container, false);
        // Binding comes first because initdropDownMenu uses the bound dropDownMenu.
        ButterKnife.bind(this, view);
        initdropDownMenu();
        initData();
        return view;
    }

    /**
     * A recreated view builds its menu again from new popup lists.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a second onCreateView would add two more list views, giving the menu
        // four popups for two headers.
        popupViews.clear();
    }

    /**
     * Resets paging, drops the adapter so setAdapter builds a new one over the emptied list, and
     * bumps loadCount before asking for page 1.
     */
    private void initData() {
        swipeContainer.setRefreshing(true);
        dataPage = 1;
        data.clear();
        adapter = null;
        isAlldata = false;
        loadCount++;
        // Removes replies already queued from an older load, which the loadCount check in the
        // callbacks cannot stop once they are sent.
        mhandler.removeCallbacksAndMessages(null);
        loadData(false);

    }

    private void initdropDownMenu() {

        final ListView typeView = new ListView(getActivity());
        typeAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(Type));
        typeView.setDividerHeight(0);
        typeView.setAdapter(typeAdapter);

        final ListView locationView = new ListView(getActivity());
        locationView.setDividerHeight(0);
        locationAdpter = new ListDropDownAdapter(getActivity(), Arrays.asList(Location));
        locationView.setAdapter(locationAdpter);

        // popupViews order must match headers, category first.
        popupViews.add(typeView);
        popupViews.add(locationView);

        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : Type[position]);
                dropDownMenu.closeMenu();

                // Reloads only when the category actually changes: choosing index 2 twice sets
                // type to "2" once and loads once.
                if (position == 0 && !type.equals("")) {
                    type = "";
                    initData();
                } else if (position != 0 && !type.equals(String.valueOf(position))) {
                    type = String.valueOf(position);
                    initData();
                }
            }
        });

        locationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationAdpter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : Location[position]);
                dropDownMenu.closeMenu();
                // At the start is_all is empty and locationLevel is 1, so the first choice of
                // either the first entry or entry 1 still reloads; repeating the same choice does
                // not.
                if (position == 0 && !is_all.equals("0")) {
                    is_all = "0";
                    initData();
                } else if (position != 0 && (position != locationLevel || !is_all.equals("1"))) {
                    is_all = "1";
                    locationLevel = position;
                    initData();
                }

            }
        });

        View contentView = View.inflate(getActivity(), R.layout.view_recyclerview, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeContainer = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        recyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // Pull-to-refresh posts initData to the end of the message queue instead of running it
        // inside the helper's callback.
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        initData();
                    }
                }, 0);
            }
        });
        // If the menu setup throws, the exception is only printed and onCreateView still goes on
        // to load data.
        try {
            dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // what 3: data loaded, what 4: load failed (obj tells whether it was a load-more)
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    try {
                        // For a load-more, the trailing null placeholder is removed first;
                        // data.size() after removal equals the index it had, which is what
                        // notifyItemRemoved needs.
                        if ((boolean) msg.obj == true) {
                            adapter.setLoaded();
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        // Appends to the current list; for a fresh load initData has already
                        // emptied it.
                        data.addAll(exercisebean.getData().getResult());
                        setAdapter();
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 4:
                    // A failed load-more takes its placeholder row away so paging can go on.
                    if ((boolean) msg.obj == true) {
                        adapter.setLoaded();
                        data.remove(data.size() - 1);
                        adapter.notifyItemRemoved(data.size());
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };
    private boolean isAlldata = false;
    /**
     * Counts the loads that start again from page 1: a reply to a load begun before the latest of
     * them is dropped (initData also removes its queued messages), so it cannot add to the list
     * that load cleared.
     */
    private int loadCount = 0;

    /**
     * Captures loadCount so this request's callbacks can tell whether a newer fresh load has
     * started; isMore travels in the message so the handler knows whether to drop a placeholder.
     */
    private void loadData(final boolean isMore) {
        final int load = loadCount;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The request itself is started on the UI thread; if getActivity() returns
                    // null the exception is caught and printed and nothing is requested.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeContainer.setRefreshing(false);
                            ExerciseHelper exerciseHelper = new ExerciseHelper();
                            // dataPage and the filter fields are read when this runnable runs, not
                            // when loadData was called.
                            exerciseHelper.getBanDanList(getActivity(), String.valueOf(dataPage), String.valueOf(dataNumber), type, is_all, locationLevel, new NetCallback() {
                                @Override
                                public void callbackData(Object object) {
                                    if (load != loadCount) {
                                        return;
                                    }
                                    exercisebean = (ExerciseListBean) object;
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = isMore;
                                    mhandler.sendMessage(message);
                                }

                                @Override
                                public void falseCallback() {
                                    if (load != loadCount) {
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = 4;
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

    /**
     * Example: with dataNumber 15, a reply of 15 rows moves dataPage from 1 to 2, while 9 rows
     * leave it unchanged and mark the end of the data.
     */
    private void setAdapter() {
        isAlldata = false;
        if (dataNumber > exercisebean.getData().getResult().size()) {
            isAlldata = true;
        } else {
            dataPage++;
        }
        // A new adapter is made after each initData, so the load-more listener is attached once
        // per fresh load.
        if (adapter == null) {
            adapter = new CrunchiseAdapter(getActivity(), data, recyclerview);
            recyclerview.setAdapter(adapter);
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    try {
                        // Loads more only when the list is non-empty, holds a whole number of
                        // pages and the last reply had rows: 30 rows ask for page 3, 24 rows ask
                        // for nothing.
                        if (!(data.size() == 0 || data.size() % dataNumber != 0 || exercisebean.getData().getResult().size() == 0)) {
                            // This null row is the placeholder the handler removes when the reply
                            // or the failure arrives.
                            data.add(null);
                            adapter.notifyItemInserted(data.size() - 1);
                            loadData(true);
                            adapter.setLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Later pages reuse the existing adapter and only notify it of the change.
            adapter.notifyDataSetChanged();
        }
    }
}
