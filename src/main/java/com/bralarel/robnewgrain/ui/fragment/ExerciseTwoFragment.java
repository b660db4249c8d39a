/*
 * Shows a paged list under a three-tab drop-down filter menu, and reloads it when a filter
 * actually changes, when the list is pulled to refresh, or when the fragment resumes. Each reload
 * goes through initData, which resets the page, clears the shared data list and bumps loadCount;
 * loadData then sends a request built from the current filter fields. Replies come back as
 * messages to mhandler, which appends the page to data and calls setAdapter to advance dataPage
 * and create or notify the adapter. Scrolling to the end asks for the next page through the
 * adapter's load-more listener, which adds a null footer row that the handler removes when the
 * reply arrives.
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

import com.bralarel.robnewgrain.Model.BanDanOneListBean;
import com.bralarel.robnewgrain.Model.ExerciseListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.ExerciseAdapter;
import com.bralarel.robnewgrain.ui.adapter.ListDropDownAdapter;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseTwoFragment extends Fragment {
    /**
     * Wires recyclerview and swipeContainer to the refresh callback built in initdropDownMenu; it
     * is only assigned here.
     */
    private ReceyclerViewHelper receyclerViewHelper;
    /**
     * Latest successful reply; the handler reads this field, not the message, so it must be set
     * before the message is sent.
     */
    BanDanOneListBean banDanBean;
    @Bind(R.id.dropDownMenuExercise)
    DropDownMenu dropDownMenu;
    private ExerciseAdapter adapter;
    /**
     * Not bound by ButterKnife: both views come from the content view inflated in initdropDownMenu
     * and stay null until onCreateView has run.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeContainer;
    ExerciseListBean exercisebean;

    /**
     * Tab titles, in the same order as popupViews (type, distance, sort); a tab shows its title
     * again when its first item is picked.
     */
    private String headers[] = {"类别", "距离", "排序"};
    private ListDropDownAdapter typeAdapter, locationAdpter, zhongjiangAdpter;
    /**
     * The picked index is sent as TypeTwo, e.g. index 2 sends "2"; index 0 sends "" and means no
     * type filter.
     */
    private String Type[] = {"全部", "餐饮", "娱乐", "旅游", "其他"};
    /**
     * Index 0 turns the distance filter off (is_all "0"); any other index sets is_all "1" and
     * locatonLevel to that index, e.g. index 2 gives level 2.
     */
    private String Location[] = {"全部", "1km", "2km", "3km"};
    /**
     * Index 0 sends paixuTwo as ""; index 1 sends "fraction".
     */
    private String zhongJiang[] = {"智能", "评价最高"};
    /**
     * One list view per header, added by initdropDownMenu each time the view is created.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * 1-based page to request next; setAdapter moves it on only after a full page.
     */
    private int dataPage = 1;
    /**
     * Page size, and the size a reply must reach for more pages to be asked for.
     */
    private int dataNumber = 15;
    private String TypeTwo = "";
    private String paixuTwo = "";
    /**
     * locatonLevel keeps the last picked distance even while is_all is "0".
     */
    private String is_all = "0";
    private int locatonLevel = 1;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the next onCreateView would add three more popup views to the three
        // already held.
        popupViews.clear();
        banDanBean = null;
        data.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exercise_two, container, false);
        // Must run before initdropDownMenu, which uses dropDownMenu.
        ButterKnife.bind(this, view);

        initdropDownMenu();

        return view;
    }

    /**
     * ExerciseAdapter is built on this same list, so it is what the screen shows; a null entry is
     * the load-more footer row.
     */
    private ArrayList<BanDanOneListBean.DataBean.ResultBean> data = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1; swipeContainer already exists here because onCreateView
        // ran first.
        initData();
    }

    /**
     * Builds the three filter lists and their click handlers, then the pull-to-refresh content
     * view, and hands all of them to dropDownMenu.
     */
    private void initdropDownMenu() {
        //init type menu
        final ListView typeView = new ListView(getActivity());
        typeAdapter = new ListDropDownAdapter(getActivity(), Arrays.asList(Type));
        typeView.setDividerHeight(0);
        typeView.setAdapter(typeAdapter);

        //init location menu
        final ListView locationView = new ListView(getActivity());
        locationView.setDividerHeight(0);
        locationAdpter = new ListDropDownAdapter(getActivity(), Arrays.asList(Location));
        locationView.setAdapter(locationAdpter);

        //init zhongjiang
        final ListView zhongjiangView = new ListView(getActivity());
        zhongjiangView.setDividerHeight(0);
        zhongjiangAdpter = new ListDropDownAdapter(getActivity(), Arrays.asList(zhongJiang));
        zhongjiangView.setAdapter(zhongjiangAdpter);

        //init popupViews
        popupViews.add(typeView);
        popupViews.add(locationView);
        popupViews.add(zhongjiangView);

        //add item click event
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : Type[position]);
                dropDownMenu.closeMenu();
                // Reloads only when the value changes, so picking the current item again only
                // closes the menu.
                if (position == 0 && !TypeTwo.equals("")) {
                    TypeTwo = "";
                    initData();
                } else if (position != 0 && !TypeTwo.equals(String.valueOf(position))) {
                    TypeTwo = String.valueOf(position);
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

                // A non-zero pick reloads when the level differs or when the filter was off; e.g.
                // with locatonLevel 1 and is_all "0", picking "1km" (index 1) still sets is_all
                // "1" and reloads.
                if (position == 0 && !is_all.equals("0")) {
                    is_all = "0";
                    initData();
                } else if (position != 0 && (position != locatonLevel || is_all.equals("0"))) {
                    is_all = "1";
                    locatonLevel = position;
                    initData();
                }
            }
        });

        zhongjiangView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zhongjiangAdpter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : zhongJiang[position]);
                dropDownMenu.closeMenu();
                // The list has two items, so only indexes 0 and 1 can arrive here.
                if (position == 0 && !paixuTwo.equals("")) {
                    paixuTwo = "";
                    initData();
                } else if (position == 1 && !paixuTwo.equals("fraction")) {
                    paixuTwo = "fraction";
                    initData();
                }

            }
        });
        //init context view_recyclerview

        View contentView = View.inflate(getActivity(), R.layout.view_recyclerview, null);
        // Fills the menu's content area.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeContainer = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        recyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {

                // A zero-delay post runs initData after the refresh callback returns, on the
                // looper of the thread that called it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        initData();

                    }
                }, 0);
            }
        });

        // init dropdownview
        try {
            // Any exception is printed and view creation carries on.
            dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a fresh load from page 1 with an empty list.
     */
    private void initData() {
        // A null adapter makes setAdapter build a new one for the first page instead of only
        // notifying the old one.
        adapter = null;
        swipeContainer.setRefreshing(true);

        dataPage = 1;
        data.clear();
        isAlldata = false;
        // Raises the count so that replies from earlier loads fail the load check in loadData's
        // callbacks.
        loadCount++;
        mhandler.removeCallbacksAndMessages(null);
        loadData(false);
    }

    /**
     * The worker thread only posts back to the UI thread, so the request itself starts on the main
     * thread. The result returns through mhandler as what 1 (success) or what 2 (failure), obj =
     * isMore; a reply to a load begun before the latest initData is dropped. If the fragment is
     * detached, getActivity() is null and the exception is printed.
     */
    private void loadData(final boolean isMore) {
        // Generation this request belongs to; each callback compares it with the current count.
        final int load = loadCount;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner initData turned on is switched off as the request is
                            // sent.
                            swipeContainer.setRefreshing(false);
                            ExerciseHelper net = new ExerciseHelper();
                            // Filter fields and dataPage are read now, on the UI thread, so a
                            // filter change after this line only affects the next request.
                            net.getExerciseList(getActivity(), String.valueOf(dataPage), String.valueOf(dataNumber), TypeTwo, paixuTwo, is_all, locatonLevel, new NetCallback() {
                                @Override
                                public void callbackData(Object object) {
                                    if (load != loadCount) {
                                        return;
                                    }
                                    banDanBean = ((BanDanOneListBean) object);

                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = isMore;
                                    mhandler.sendMessage(message);
                                }

                                @Override
                                public void falseCallback() {
                                    if (load != loadCount) {
                                        return;
                                    }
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


    /**
     * Decides from the last reply whether more pages exist; e.g. with dataNumber 15, a reply of 10
     * sets isAlldata and leaves dataPage, while a reply of 15 moves dataPage from 1 to 2.
     */
    private void setAdapter() {
        isAlldata = false;
        if (dataNumber > banDanBean.getData().getResult().size()) {
            isAlldata = true;
        } else {
            dataPage++;
        }

        // After initData the adapter is null, so the first page builds a new one on the same data
        // list; later pages only notify.
        if (adapter == null) {
            adapter = new ExerciseAdapter(getActivity(), data, recyclerview);
            recyclerview.setAdapter(adapter);
            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    try {

                        // The end is found by row count here, not by isAlldata: 30 rows (30 % 15
                        // == 0) asks for the next page, 37 rows does not, and an empty last reply
                        // stops it too.
                        if (data.size() != 0 && data.size() % dataNumber == 0 && banDanBean.getData().getResult().size() != 0) {
                            // The null row is the footer; loadData(true) makes the handler remove
                            // it when the reply comes.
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
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Set by setAdapter when a reply is shorter than a page; reset by initData.
     */
    private boolean isAlldata = false;
    /**
     * Counts the loads that start again from page 1 (initData, which also removes the queued
     * replies of the loads before).
     */
    private int loadCount = 0;

    /**
     * what 1 appends the fetched page; what 2 takes a failed load-more's footer row away and stops
     * the refresh spinner.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // For a load-more, the footer is taken off before appending; after the
                        // removal data.size() equals the footer's old index, so notifyItemRemoved
                        // gets that index.
                        boolean isMore = (boolean) msg.obj;
                        if (isMore) {
                            adapter.setLoaded();
                            data.remove(data.size() - 1);
                            adapter.notifyItemRemoved(data.size());
                        }
                        // Appends before setAdapter, which reads the same banDanBean to decide
                        // whether more pages exist.
                        data.addAll(banDanBean.getData().getResult());
                        setAdapter();
                        if (swipeContainer.isRefreshing()) {
                            swipeContainer.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // obj is true only for a load-more, the only case with a footer row to remove.
                    if ((boolean) msg.obj) {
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


}
