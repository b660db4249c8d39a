/*
 * Shows a paged merchant list under a drop-down menu with three tabs (category, distance, sort)
 * and pull-to-refresh, and reloads from page 1 when a filter changes or the list is pulled. Each
 * tab's list writes selType, is_All and selLocation, or selSort, then calls initData, which resets
 * paging and calls loadData. loadData sends the request with the current selections and dataPage,
 * and its callbacks post what=1 or what=2 to mhandler. On what=1, setAdapter appends the page to
 * data. initView must run before initData, because swipeContainer and recyclerview only exist once
 * initdropDownMenu has inflated them.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.HomePageMerchantBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.ListDropDownAdapter;
import com.bralarel.robnewgrain.ui.adapter.MarchantAdapter;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantActivity extends BaseActivity {
    private Context context =this;
    @Bind(R.id.toolbar_title) TextView title;
    @Bind(R.id.toolbar)       Toolbar toolbar;
    @Bind(R.id.toolbar_right_image)TextView collect;
    @Bind(R.id.dropDownMenu) DropDownMenu dropDownMenu;

    /**
     * Each header text goes back onto its tab when position 0 of that tab's list is picked.
     */
    private String headers[] = {"类别","距离", "排序"};
    /**
     * Category choices: position 0 sends selType "", positions 1 to 3 send their own index, and
     * position 4 sends "0".
     */
    private String citys[] ={ "全部","餐饮","娱乐","旅游","其他"};
    /**
     * Distance choices: position 0 sets is_All to "0", and any other position sets is_All to "1"
     * with selLocation equal to the position, e.g. 2 gives "2".
     */
    private String ages[] = {"全部","1km以内","2km以内","3km以内"};
    /**
     * Sort choices: position 0 sends selSort "0" and position 1 sends "1".
     */
    private String sexs[]={"默认","评价最高"};

    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter locationAdpter;
    private ListDropDownAdapter otherAdapter;
    /**
     * Page size sent with every request. A page shorter than this stops dataPage from advancing,
     * and onLoadMore checks data.size() against it.
     */
    private int dataNumber =15;
    /**
     * Before any pick these start as "", "1" and "". Because selSort starts as "", the first pick
     * of sort position 0 still reloads.
     */
    private String selType ="";
    private String selLocation ="1";
    private String selSort ="";

    private ReceyclerViewHelper receyclerViewHelper;
    /**
     * Neither view is bound from the activity layout; both are taken from contentView in
     * initdropDownMenu and stay null until then.
     */
    SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerview;
    private ListDropDownAdapter typeAdapter;
    private String is_All="0";
    /**
     * Page to request next. It starts at 1 and setAdapter adds 1 after each full page.
     */
    private int dataPage=1;
    /**
     * The last response. The success callback stores it before posting, and setAdapter and
     * onLoadMore read it.
     */
    private  HomePageMerchantBean netdata;
    /**
     * Items the adapter shows. While a load-more is pending, the last entry is a null loading row.
     */
    private   ArrayList<HomePageMerchantBean.DataBean.ResultBean> data = new ArrayList();
    private MarchantAdapter adapter;
    /**
     * Set by setAdapter when a page comes back short, and reset by initData.
     */
    private boolean isAlldata =false;
    private int merchantLevel;
    @Override
    protected int getContentView() {
        return R.layout.activity_merchant;
    }
    @Override
    protected void initView() {
        initToolbar(R.string.marchant_marchant_list);
        // init dropdownview
        initdropDownMenu();
    }

    @Override
    protected void initData() {
       // Shows the spinner and resets paging. Setting adapter to null makes setAdapter build a new
       // MarchantAdapter, with a new load-more listener, over the cleared data.
       swipeContainer.setRefreshing(true);
        dataPage =1;
        data.clear();
        adapter=null;
        isAlldata =false;
        loadData(false);
    }

    private void initdropDownMenu() {
        // popupViews gets one ListView per tab, added in the same order as headers: type,
        // location, other.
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

        //init popupviews
        popupViews.add(typeView);
        popupViews.add(locationView);
        popupViews.add(otherView);

        //add item click event
        typeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                dropDownMenu.closeMenu();
                // Position 0 reloads only if a category was set. Position 4 sets "0" and reloads
                // each time it is picked, because selType never holds "4". Positions 1 to 3 reload
                // only when they differ from selType, so picking 2 twice reloads once.
                if(position==0&&!selType.equals("")){
                    selType ="";
                    initData();
                }else if(position==4 &&!selType.equals("4")){
                    selType="0";
                    initData();
                }else {
                    if(position!=0&&!selType.equals(String.valueOf(position))){
                        selType=String.valueOf(position) ;
                        initData();
                    }
                }

            }
        });

        locationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                locationAdpter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : ages[position]);
                dropDownMenu.closeMenu();
                // Position 0 turns the distance filter off and leaves selLocation as it was. Any
                // other position reloads if is_All or selLocation changes. For example, from
                // is_All "0", picking 1 reloads even though selLocation is already "1".
                if(position==0 &&!is_All.equals("0")){
                    is_All="0";
                    initData();
                }  else if(position!=0&&(!is_All.equals("1")||!selLocation.equals(String.valueOf(position)))){
                    is_All="1";
                    selLocation =String.valueOf(position) ;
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
                // Any position other than 0 maps to "1", so it reloads only when the sort was not
                // already "1".
                if(position==0&&!selSort.equals("0")){
                    selSort ="0";
                    initData();
                }else if(position!=0&&!selSort.equals("1")){
                    selSort ="1" ;
                    initData();
                }

            }
        });
        //init context view
        View contentView = View.inflate(context,R.layout.view_recyclerview,null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeContainer = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        recyclerview =(RecyclerView)contentView.findViewById(R.id.recyclerview);
        receyclerViewHelper  = new ReceyclerViewHelper(context, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                // A zero delay still defers the reload to a later pass of the main message loop.
                // Like initData, this starts again from page 1; the adapter stays and is told.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataPage = 1;
                        data.clear();
                        if (adapter!=null) adapter.notifyDataSetChanged();
                        loadData(false);
                    }
                },0);

            }
        });
        //init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }
    
    /**
     * Installs toolbar as the action bar with the up arrow and hides the built-in title, so only
     * the title view's text shows. Returns the same toolbar.
     */
    public Toolbar initToolbar(int titleString){
        title.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar ab =getSupportActionBar();
        if ( ab!= null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        return  toolbar;
    }

    /**
     * Reached through the debounced click listener set on toolbar_right_image.
     */
    @OnClick(R.id.toolbar_right_image)
    public void  onclickCollect(){
        startActivity(new Intent(context,MyCollectActivity.class));
    }
    /**
     * Only the back key finishes the screen. The event is still passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_DEL:
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The worker thread only passes the work back to the UI thread. The request therefore reads
     * selType, is_All, selLocation, selSort and dataPage as they are when that runnable runs.
     * isMore goes with the message so the handler knows whether to deal with the loading row.
     */
    private void loadData(final boolean isMore){
        Thread thread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {

                    // The request itself is started on the UI thread. Its result reaches mhandler
                    // as what=1 (success) or what=2 (failure), obj = isMore.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                                // The spinner stops as soon as the request is sent, and the
                                // handler checks it again when the result arrives.
                                swipeContainer.setRefreshing(false);
                                GetHomepageHelper getHomepageHelper = new GetHomepageHelper();
                                getHomepageHelper.getHomepageInfo(context, selType, is_All, selLocation, selSort, String.valueOf(dataPage) , String.valueOf(dataNumber), new NetCallback() {
                                    @Override
                                    public void callbackData(Object object) {
                                        netdata = (HomePageMerchantBean) object;
                                        Message message = new Message();
                                        message.what=1;
                                        message.obj =isMore;
                                        mhandler.sendMessage(message);
                                    }
                                    @Override
                                    public void falseCallback() {
                                        Message message = new Message();
                                        message.what=2;
                                        message.obj =isMore;
                                        mhandler.sendMessage(message);
                                    }
                                });
                            }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
       thread.start();
    }
    /**
     * Created with no Looper argument on the thread that builds the activity, so handleMessage
     * runs on that thread.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Removes the trailing null that onLoadMore added as the loading row, before
                    // appending the new page. A filter or pull since the request has reloaded the
                    // list without it: that page is dropped.
                    if ((boolean)msg.obj){
                        if (adapter!=null) adapter.setLoaded();
                        if (data.isEmpty()||data.get(data.size()-1)!=null) break;
                        data.remove(data.size()-1);
                        // Once the row is removed, data.size() equals its old index. For example,
                        // with 15 items plus the null row at 15, the removal leaves size 15 and
                        // item 15 is reported as removed.
                        adapter.notifyItemRemoved(data.size());
                    }

                    // Reached for a first page, a refresh, or a load-more whose loading row was
                    // still there.
                    setAdapter();
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 2:
                    // A failed load-more drops its loading row, so scrolling asks for the page again.
                    if ((boolean)msg.obj&&adapter!=null){
                        adapter.setLoaded();
                        if (!data.isEmpty()&&data.get(data.size()-1)==null){
                            data.remove(data.size()-1);
                            adapter.notifyItemRemoved(data.size());
                        }
                    }
                    // A failed first load or refresh leaves data and the adapter unchanged.
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
            }
        }
    };
    /**
     * Paging depends on the size of the page just received. With dataNumber 15, a 15-item page
     * moves dataPage on, while a 9-item page sets isAlldata and leaves dataPage as it is. The
     * first page after initData creates the adapter and its listener; later pages only notify it.
     */
    private void setAdapter() {
        if (dataNumber>netdata.getData().getResult().size()){
            isAlldata =true;
        }else {
            dataPage++;
        }
        data.addAll(netdata.getData().getResult());
     if (adapter ==null){
         adapter = new MarchantAdapter(this,data,recyclerview);
         recyclerview.setAdapter(adapter);
         adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
             @Override
             public void onLoadMore() {
                 try {
                     // Loads more only while every page so far came back full. With 30 items page
                     // 3 is requested; with 37 nothing is, nor with the list a new filter has just
                     // emptied.
                     if (data.size()!=0&&data.size()%dataNumber==0){
                         // An empty last response also stops loading more. With 30 items and an
                         // empty page 3, the size is still a multiple of 15, but no request is
                         // sent.
                         if (netdata.getData().getResult().size()!=0){
                             // The null row has to be there before the result returns, because the
                             // handler takes its presence to mean the page still belongs to this
                             // list.
                             data.add(null);
                             adapter.notifyItemInserted(data.size() - 1);
                             loadData(true);
                             adapter.setLoading();
                         }
                     }

                 } catch (Exception e) {
                     e.printStackTrace();
                 }

             }
         });
     }else {
         adapter.notifyDataSetChanged();
     }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dropDownMenu =null;
    }
}
