/*
 * Shows a filtered, paged list of commodities inside a drop-down menu with three tabs: category,
 * distance and sort. A click in a tab's ListView updates selType, selLocation/selLocationInt or
 * selSort and, only if the value changed, calls initData, which clears data, resets dataPager to 1
 * and drops the adapter. loadData hands the request to GetHomepageHelper on the main thread. Its
 * callback stores the response in netdata and posts a message to mhandler, which appends the page
 * through setAdapter. Scrolling to the end adds a null placeholder and loads the next page with
 * isMore true, and a pull to refresh reloads from page 1.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.Model.CommentListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.CommodityAdapter;
import com.bralarel.robnewgrain.ui.adapter.ListDropDownAdapter;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommodityActivity extends BaseActivity {
    private Context context=this;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Tab titles in order; each is shown again as the tab text when its tab's first option is
     * picked.
     */
    private String headers[] = {"类别", "距离", "排序"};
    /**
     * Category options; index i maps to allSelTyype[i], so position 0 sends an empty type.
     */
    private String citys[] = {"全部", "餐饮", "娱乐", "旅游", "其他"};
    /**
     * Distance options; position 0 means no distance filter, and positions 1 to 3 map to
     * allSelLocation[position-1].
     */
    private String ages[] = {"全部","1km以内", "2km以内", "3km以内"};
    /**
     * Sort options; position 0 keeps selSort empty and any other position sends "fraction".
     */
    private String sexs[] = {"默认","评价最高"};
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter locationAdpter;
    private ListDropDownAdapter otherAdapter;
    /**
     * Popup lists, added in the same order as headers.
     */
    private List<View> popupViews = new ArrayList<>();
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeContainer;
    private int pageNumber=10;        //返回数据少于此数时视为已全部加载
    private String selType="";      //类别分类的值（""为全部）：1.餐饮，2.娱乐，3.旅游，4.其他
    private String selLocation="0";   //位置分类的值（"0"为全部，"1"为按距离）
    private String selSort="";     //排序的值（""为默认）："fraction"评价最高
    private String [] allSelTyype={"","1","2","3","4"};
    private int [] allSelLocation={1,2,3};
    /**
     * Distance step sent with every request; it is passed even when selLocation is "0".
     */
    private int selLocationInt=1;
    private int dataPager=1;         //当前的页数
    private int dataNumber=15;        //每页返回数据的个数
    private CommodityAdapter adapter;
    private CommentListBean netdata;
    private ReceyclerViewHelper receyclerViewHelper;
    @Bind(R.id.toolbar_title)TextView title;
    @Bind(R.id.toolbar)Toolbar toolbar;
    /**
     * Items shown by the adapter; during a load-more its last element is a null placeholder.
     */
    private ArrayList<CommentListBean.DataBean.ResultBean> data =new ArrayList<>();
    private boolean isAlldata=false;
    @Override
    protected int getContentView() {
        return R.layout.activity_commodity;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.commodity_commodity);
        initdropDownMenu();
    }

    @Override
    protected void initData() {
        // swipeContainer is assigned only in initdropDownMenu, so this relies on initView having
        // run first.
        swipeContainer.setRefreshing(true);
        data.clear();
        dataPager=1;
        // With the adapter nulled, the next successful load builds a new CommodityAdapter in
        // setAdapter rather than notifying the old one.
        adapter=null;
        isAlldata=false;
        loadData(false);
    }

    private void initdropDownMenu() {

        final ListView typeView = new ListView(this);
        typeAdapter = new ListDropDownAdapter(this, Arrays.asList(citys));
        typeView.setDividerHeight(0);
        typeView.setAdapter(typeAdapter);

        final ListView locationView = new ListView(this);
        locationView.setDividerHeight(0);
        locationAdpter = new ListDropDownAdapter(this, Arrays.asList(ages));
        locationView.setAdapter(locationAdpter);

        final ListView otherView = new ListView(this);
        otherView.setDividerHeight(0);
        otherAdapter = new ListDropDownAdapter(this, Arrays.asList(sexs));
        otherView.setAdapter(otherAdapter);

        //init  popupViews
        popupViews.add(typeView);
        popupViews.add(locationView);
        popupViews.add(otherView);

        //add item click event
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                // Picking the first entry shows the tab's header again instead of the option
                // label.
                dropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                dropDownMenu.closeMenu();
                // Reloads only if the category actually changed; picking the current one again
                // just closes the menu.
                if (!selType.equals(allSelTyype[position])){
                    selType=allSelTyype[position];
                    initData();
                }

            }
        });

        locationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationAdpter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : ages[position]);
                dropDownMenu.closeMenu();
                // Example: picking position 2 sets selLocation to "1" and selLocationInt to
                // allSelLocation[1], which is 2. Picking it again matches both checks and does not
                // reload.
                if (position==0&&!selLocation.equals("0")){
                    selLocation="0";
                    initData();
                }else if (position!=0&&(!selLocation.equals("1")||selLocationInt!=allSelLocation[position-1])){
                    selLocation="1";
                    selLocationInt=allSelLocation[position-1];
                    initData();
                }
            }
        });

        otherView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                otherAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : sexs[position]);
                dropDownMenu.closeMenu();
                // Position 0 clears the sort and any other position sets "fraction"; each reloads
                // only when the value changes.
                if (position==0&&!selSort.equals("")){
                    selSort="";
                    initData();
                }else if (position!=0&&!selSort.equals("fraction")){
                    selSort="fraction";
                    initData();
                }

            }
        });

        //init context view
        View contentView = View.inflate(context, R.layout.view_recyclerview, null);
        //reset params
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // These views live inside the inflated content view, not the activity layout, so they are
        // looked up here rather than bound.
        swipeContainer= (SwipeRefreshLayout) contentView.
                findViewById(R.id.swipe_container);
        recyclerview= (RecyclerView) contentView.
                findViewById(R.id.recyclerview);
        // The helper gets the list, the swipe layout and the callback that runs on a pull to
        // refresh.
        receyclerViewHelper=new ReceyclerViewHelper(context,
                 recyclerview,swipeContainer,new RefreshCallback() {
            @Override
            public void Callback() {

                // A zero delay posts the reload to the end of the main-thread queue, so it runs
                // after this callback returns. Like initData, it starts again from page 1; the
                // adapter stays and is told.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataPager=1;
                        data.clear();
                        if (adapter!=null) adapter.notifyDataSetChanged();
                        loadData(false);
                    }
                },0);
            }
        });

        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews ,contentView);
    }
    /**
     * Puts the bound toolbar in place of the action bar with an up button and hides its default
     * title, so only the title TextView shows the given string resource.
     */
    public Toolbar initToolbar(int titleString) {
        title.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
    /**
     * isMore travels through the message to mhandler and tells it whether to remove the load-more
     * placeholder. The new thread only hands the work back through runOnUiThread, so
     * getCommodityList is called on the main thread with the current dataPager, dataNumber and
     * filter fields.
     */
    private void loadData(final boolean isMore) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is stopped as soon as the request is issued, before any
                            // reply.
                            swipeContainer.setRefreshing(false);
                            GetHomepageHelper.getCommodityList(context, String.valueOf(dataPager),
                                    String.valueOf(dataNumber), selLocationInt, selType,
                                    selSort, selLocation, new NetCallback() {
                                        @Override
                                        public void callbackData(Object object) {
                                            // netdata is shared with setAdapter and onLoadMore,
                                            // which both read the latest page from it.
                                            netdata= (CommentListBean) object;
                                            Message message=new Message();
                                            // what 1 means success and 2 means failure; obj
                                            // carries isMore as a Boolean.
                                            message.what=1;
                                            message.obj=isMore;
                                            mhandler.sendMessage(message);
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
    /**
     * Created during field initialisation on the main thread, so its messages are handled there
     * and may touch views.
     */
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // For a load-more, the last item is the null placeholder added in onLoadMore;
                    // it is removed before the new page is appended. A filter or pull since the
                    // request has reloaded the list without it: that page is dropped.
                    if ((boolean)msg.obj){
                        if (adapter!=null) adapter.setLoaded();
                        if (data.isEmpty()||data.get(data.size()-1)!=null) break;
                        data.remove(data.size()-1);
                        // The notification comes after the removal, so data.size() equals the
                        // removed index; with 30 items plus the placeholder, it is 30.
                        adapter.notifyItemRemoved(data.size());
                    }
                    setAdapter();
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 2:
                    // A failed load-more drops its placeholder, so scrolling asks for the page again.
                    if ((boolean)msg.obj&&adapter!=null){
                        adapter.setLoaded();
                        if (!data.isEmpty()&&data.get(data.size()-1)==null){
                            data.remove(data.size()-1);
                            adapter.notifyItemRemoved(data.size());
                        }
                    }
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }

        }
    };
    /**
     * Appends the latest page and advances dataPager only when the page held at least pageNumber
     * items. For example, 15 items move dataPager from 1 to 2, while 8 items set isAlldata and
     * leave dataPager at 1.
     */
    private void setAdapter(){
        if (pageNumber>netdata.getData().getResult().size()){
            isAlldata=true;
        }else dataPager++;
        data.addAll(netdata.getData().getResult());
        // The adapter and its load-more listener are set up once per reload; later pages only
        // notify it.
        if (adapter==null){
            adapter=new CommodityAdapter(this,data,recyclerview);
            recyclerview.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // More is requested only when the list is non-empty, its length is a multiple of
                    // dataNumber and the last page was non-empty. For example, 30 items triggers a
                    // request and 37 does not; nor does the list a new filter has just emptied. The
                    // null placeholder makes the size 31, so further triggers fail this check until
                    // the response removes it.
                    if (data.size()!=0&&(data.size()%dataNumber==0)&&netdata.getData().getResult().size()!=0){
                        // The null placeholder marks a load in progress; mhandler removes it on
                        // success or failure.
                        data.add(null);
                        adapter.notifyItemInserted(data.size()-1);
                        loadData(true);
                        adapter.setLoading();
                    }
                }
            });
        }else adapter.notifyDataSetChanged();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dropDownMenu=null;
    }
}
