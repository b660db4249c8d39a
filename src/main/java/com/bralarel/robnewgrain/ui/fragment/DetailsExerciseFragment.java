/*
 * Shows one exercise stage. `onResume` fetches the stage info, and the handler then fills either
 * the progress panel or the ended panel and loads page 1 of the prize list. Three tab views switch
 * the single `RecyclerView` between the prize, sign-up and cengjiang lists. Network callbacks
 * store their result in a field and post a numbered message to `mhandler`, which does the view
 * work: 1/2 for stage info, 3/4 for prizes, 5/6 for sign-ups and 7/8 for cengjiang, success then
 * failure. `listData` records the shown tab so pull-to-refresh reloads it. `dataPage` drives prize
 * paging. `bean` must be set before the header, the click handlers or handler cases 3 and 5 run.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaomingBean;
import com.bralarel.robnewgrain.Model.CengJiangLiseBean;
import com.bralarel.robnewgrain.Model.ExercisePrizeBean;
import com.bralarel.robnewgrain.Model.exerciseInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.OnLoadMoreListener;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.activity.YaojiangActivity;
import com.bralarel.robnewgrain.ui.adapter.BaomingListAdapter;
import com.bralarel.robnewgrain.ui.adapter.CengjiangListTwoAdapter;
import com.bralarel.robnewgrain.ui.adapter.PrizeListAdapter;

import java.util.ArrayList;

public class DetailsExerciseFragment extends Fragment {
    /**
     * The generated ViewBinder fills these fields during `onCreateView` and sets them back to null
     * in `onDestroyView`.
     */
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.win_the_prize_list)
    TextView winThePrizeList;
    @Bind(R.id.sign_up_list)
    TextView signUpList;
    @Bind(R.id.cengjiang_list)
    TextView cengjiangList;
    @Bind(R.id.exercise_details_details)
    TextView exerciseDetailsDetails;
    @Bind(R.id.exercise_details_surple_people)
    TextView exerciseDetailsSurplePeople;
    @Bind(R.id.exercise_old_money)
    TextView exerciseoldMoney;
    @Bind(R.id.exercise_money)
    TextView exerciseMoney;
    @Bind(R.id.main_capacity_percent_sb)
    ProgressBar mainCapacityPercentSb;
    @Bind(R.id.exercise_details_all_people)
    TextView exerciseDetailsAllPeople;
    @Bind(R.id.exercise_title)
    TextView exerciseTitle;
    @Bind(R.id.exercise_location)
    TextView exerciseLocation;
    @Bind(R.id.exercise_name)
    TextView exerciseName;
    @Bind(R.id.exercise_mian_name)
    TextView mainName;
    @Bind(R.id.details_isexercise)
    LinearLayout detailsIsexercise;
    @Bind(R.id.detailse_image)
    ImageView detailseImage;
    @Bind(R.id.win_name)
    TextView winName;
    @Bind(R.id.win_people_number)
    TextView winPeopleNumber;
    @Bind(R.id.win_use_time)
    TextView winUseTime;
    @Bind(R.id.yaoqingcengjiang)
    TextView yaoqingcengjiang;
    @Bind(R.id.exercise_end)
    LinearLayout exerciseEnd;
    @Bind(R.id.shengxia)
    TextView shengXia;
    /**
     * 1-based page number for the prize list request. `loadData` raises it; refresh, tab changes
     * and `iniView` reset it to 1. `onClickCengJiang` also resets it and sends it.
     */
    private int dataPage = 1;
    /**
     * Page size, sent as the string "150" with both the prize and cengjiang requests.
     */
    private int dataNumber = 150;
    private int dataPage1 = 1;
    /**
     * Both ids come from the arguments bundle in `onCreateView` and are passed unchanged to every
     * request.
     */
    String exerciseId;
    String stageid;
    /**
     * The tab view currently drawn green. It starts as `winThePrizeList`, matching `listData` 0.
     */
    private TextView oldTextView;
    private ExercisePrizeBean prizeBean;
    private PrizeListAdapter adapter;
    /**
     * Latest stage info, set by `initData`'s callback. The header builders, click handlers and
     * handler cases 3 and 5 all read it.
     */
    private exerciseInfoBean bean;
    private ReceyclerViewHelper receyclerViewHelper;
    /**
     * Backing list shared with `PrizeListAdapter`. A null entry is the load-more footer
     * placeholder that case 3 removes when the next page arrives.
     */
    private ArrayList<ExercisePrizeBean.DataBean.ResultBean> prizeData =
            new ArrayList<ExercisePrizeBean.DataBean.ResultBean>();
    private ArrayList<BaomingBean.DataBean> baoMingData =
            new ArrayList<BaomingBean.DataBean>();
    private ArrayList<CengJiangLiseBean.DataBean.ResultBean> cengjiangData =
            new ArrayList<CengJiangLiseBean.DataBean.ResultBean>();
    private BaomingBean baomingBean;
    private CengJiangLiseBean cengJiangLiseBean;
    private BaomingListAdapter baomingAdapter;
    private CengjiangListTwoAdapter cengjiangAdawpter;
    // Currently shown list: 0 = prize list, 1 = sign-up list, 2 = cengjiang list
    private int listData = 0;
    /**
     * All view updates from network replies go through this handler. It is bound to the looper of
     * the thread that constructs the fragment.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the views are gone (screen left, tab switched) is dropped.
            if (getActivity() == null || swipeContainer == null) {
                return;
            }
            switch (msg.what){
                case 1:
                    iniView();
                    break;
                case 2:
                    break;
                case 3:
                    // getPrizeListData sets adapter to null before each first-page request, so this
                    // branch builds a fresh adapter and attaches it.
                    if (adapter==null){
                        adapter=new PrizeListAdapter(getActivity(),prizeData,recyclerview,
                                bean.getData().getNeed_people()
                        );
                        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {

                                // The null footer is appended before the request goes out, because
                                // case 3 adds a later page's rows only if `remove(null)` finds it.
                                // A page arriving with no placeholder in the list is skipped.
                                prizeData.add(null);
                                adapter.notifyItemInserted(prizeData.size() - 1);
                                // Raises `dataPage` and requests the next page. `dataPage` is
                                // above 1 here, so `getPrizeListData` keeps the list and the
                                // adapter.
                                loadData();
                                adapter.setLoading();

                            }
                        });
                        adapter.setLoading();
                        // Rows go into the same list object the adapter was built with, so the
                        // adapter sees them once it is attached on the next line.
                        prizeData.addAll(prizeBean.getData().getResult());
                        recyclerview.setAdapter(adapter);
                    }else {
                        // A next page's rows take the footer placeholder's place.
                        if (prizeData.remove(null)) {
                            prizeData.addAll(prizeBean.getData().getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 4:
                    Toaster.show(getActivity(),"获取夺奖列表失败!");
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 5:
                    try {
                        // Remaining quota is the consumption quota minus the sign-ups just loaded.
                        // For example, quota "10" with 3 sign-ups gives "还剩下7个名额". A non-numeric
                        // quota shows 0.
                        shengXia.setText("还剩下"+(Integer.valueOf(bean.getData().getConsumption_quota())-baoMingData.size())+"个名额");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        shengXia.setText("还剩下0个名额");
                    }

                    // `onClickSignUp` nulls this adapter before each request, so every successful
                    // reply builds a fresh one around the refilled list.
                    if (baomingAdapter==null){
                        baomingAdapter=new BaomingListAdapter(getActivity(),baoMingData,bean.getData().getUser_id(),recyclerview);
                    }
                    recyclerview.setAdapter(baomingAdapter);

                    break;
                // A failed sign-up or cengjiang request only stops the refresh spinner; unlike
                // case 4, it shows no toast.
                case 6:
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 7:
                    // A new adapter is built for every reply, around the list `onClickCengJiang`
                    // just cleared and refilled.
                    cengjiangAdawpter = new CengjiangListTwoAdapter(getActivity(),cengjiangData,recyclerview);
                    recyclerview.setAdapter(cengjiangAdawpter);
                    break;
                case 8:
                    if (swipeContainer.isRefreshing()){
                        swipeContainer.setRefreshing(false);
                    }
                    break;

            }
        }
    };

    public DetailsExerciseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of DetailsExerciseFragment.
     */
    public DetailsExerciseFragment newInstance(String exerciseId,String stageid) {
        DetailsExerciseFragment fragment = new DetailsExerciseFragment();
        Bundle args = new Bundle();
        args.putString("exerciseId", exerciseId);
        args.putString("stageid", stageid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every resume rebuilds the refresh helper and refetches the stage info. When the info
     * arrives, `iniView` reloads prize page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRecyclerview();
        initData();
    }

    /**
     * Load-more entry point for the prize list: asks for the next page.
     */
    public void loadData(){
        dataPage++;
        getPrizeListData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before the next lines, which use `winThePrizeList`. `getArguments()`
        // is expected to have been set through `newInstance`.
        View view = inflater.inflate(R.layout.fragment_detailse_exercise, container, false);
        ButterKnife.bind(this, view);
        exerciseId=getArguments().getString("exerciseId");
        stageid=getArguments().getString("stageid");
        oldTextView=winThePrizeList;
        winThePrizeList.setTextColor(ContextCompat.getColor(getActivity(),R.color.green));
        return view;
    }
    /**
     * On success the reply is kept in `bean` and message 1 builds the header. On failure, message
     * 2 changes nothing on screen.
     */
    private void initData() {

        GetHomepageHelper.getExerciseInfo(getActivity(), stageid, exerciseId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (exerciseInfoBean) object;

                Message ms=new Message();
                ms.what=1;
                mhandler.sendMessage(ms);
            }

            @Override
            public void falseCallback() {
                Message ms=new Message();
                ms.what=2;
                mhandler.sendMessage(ms);
            }
        });
    }

    /**
     * Active status "3" shows the `exerciseEnd` panel, and shows the sign-up, cengjiang and invite
     * views only when the stage's `user_id` equals the stored login id. Any other status shows the
     * progress panel. Either way the title fields are filled and prize page 1 is requested.
     */
    public void iniView() {
        if (bean.getData().getActive_status().equals("3")){
            shengXia.setVisibility(View.GONE);
            detailsIsexercise.setVisibility(View.GONE);
            exerciseEnd.setVisibility(View.VISIBLE);

            if (bean.getData().getUser_id().equals(SharedPreferManager.get(getActivity(),"Login","id",""))) {
                // The text is set even though `shengXia` was just hidden; the sign-up and
                // cengjiang tabs make it visible later. The value is quota minus `agree_person`,
                // e.g. 10 − 4 gives "还剩下6个名额".
                shengXia.setText("还剩下" + (Integer.valueOf(bean.getData().getConsumption_quota()) - Integer.valueOf(bean.getData().getAgree_person())) + "个名额");
                signUpList.setVisibility(View.VISIBLE);
                cengjiangList.setVisibility(View.VISIBLE);
                yaoqingcengjiang.setVisibility(View.VISIBLE);
            }else{
                signUpList.setVisibility(View.GONE);
                cengjiangList.setVisibility(View.GONE);
                yaoqingcengjiang.setVisibility(View.GONE);
            }
            intEnd();

        }else{
            shengXia.setVisibility(View.GONE);
            signUpList.setVisibility(View.GONE);
            cengjiangList.setVisibility(View.GONE);
            exerciseEnd.setVisibility(View.GONE);
            detailsIsexercise.setVisibility(View.VISIBLE);
            initIng();

        }
        // For example, stage "5" named "X" gives "[第5期]X".
        mainName.setText("[第" + bean.getData().getStage() + "期]"+bean.getData().getName());
        exerciseName.setText(bean.getData().getTitle());
        try {
            // The stage's Y goes in the latitude position and X in the longitude position, beside
            // the stored latitude and longitude. An empty stored value makes `Double.valueOf("")`
            // throw `NumberFormatException`, which is caught and leaves the text as it was.
            if (bean.getData().getY() != null && bean.getData().getX() != null) {
                exerciseLocation.setText(LocationHelper.calculationDistance
                        (Double.valueOf(bean.getData().getY()),
                                Double.valueOf(bean.getData().getX()),
                                Double.valueOf(SharedPreferManager.get(getActivity(), "Location", "Latitude", "")),
                                Double.valueOf(SharedPreferManager.get(getActivity(), "Location", "Longitude", ""))
                        ));
            } else {
                exerciseLocation.setText("定位出错");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        initAdapter();
        // The prize list is always loaded from page 1 after the header is filled, whichever status
        // branch ran.
        dataPage = 1;
        getPrizeListData();
    }

    public void initAdapter(){

    }

    private void initRecyclerview(){
        // The refresh callback stops the spinner at once and reloads whichever tab `listData`
        // names. For the prize tab it restarts at page 1.
        receyclerViewHelper = new ReceyclerViewHelper(getActivity(), recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                dataPage = 1;
                swipeContainer.setRefreshing(false);
                if (listData==0) {
                    getPrizeListData();
                }else if (listData==1){
                    onClickSignUp();
                }else if (listData==2){
                    onClickCengJiang();
                }
            }
        });
    }
    public void initIng(){
        exerciseTitle.setVisibility(View.GONE);
        // `need_people` is used as a number while `grab_people` is a string parsed here. With need
        // 100 and grab "30", the text reads "剩余：70人".
        exerciseDetailsAllPeople.setText("总需："+bean.getData().getNeed_people()+"人");
        try {
            exerciseDetailsSurplePeople.setText("剩余："+(Integer.valueOf(bean.getData().getNeed_people())-
                    Integer.valueOf(bean.getData().getGrab_people()))+"人");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        exerciseMoney.setText("￥"+bean.getData().getActive_price());
        exerciseoldMoney.setText("￥"+bean.getData().getPrice());
        exerciseoldMoney.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
        // A need of 0 hides the bar instead of dividing by zero. Otherwise the progress is the
        // remaining share, e.g. (100 − 30) × 100 / 100 = 70.
        if (bean.getData().getNeed_people()!=0) {
            try {
                mainCapacityPercentSb.setProgress((bean.getData().getNeed_people() - Integer.valueOf(bean.getData().getGrab_people())) * 100 / bean.getData().getNeed_people());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else{
            mainCapacityPercentSb.setVisibility(View.GONE);
        }


    }
    /**
     * Fills the ended panel. The invite view is hidden when the quota minus the sign-ups currently
     * loaded in `baoMingData` is exactly 0.
     */
    public void intEnd(){
        if (Integer.valueOf(bean.getData().getConsumption_quota())-baoMingData.size()==0){
            yaoqingcengjiang.setVisibility(View.GONE);
        }

        winName.setText("获奖者:"+bean.getData().getUsername());
        winPeopleNumber.setText("参与人次:"+bean.getData().getGrab_people()+"人次");
        // The time difference is divided by 3600 and truncated, so it reads as hours when the
        // times are in seconds. For example, 5400 gives 1 → "1小时" and 7200 gives "2小时", while
        // anything under 3600 reads "1小时以内".
        if ((Long.valueOf(bean.getData().getPublish_time())-Long.valueOf(bean.getData().getStart_time()))/3600<1){
            winUseTime.setText("用时/花费/原价：1小时以内/￥"+bean.getData().getActive_price()+"/￥"+bean.getData().getPrice());
        }else {
            winUseTime.setText("用时/花费/原价："
                    + (Long.valueOf(bean.getData().getPublish_time()) - Long.valueOf(bean.getData().getStart_time())) / 3600
                    + "小时"
                    +"/￥"+bean.getData().getActive_price()
                    +"/￥"+bean.getData().getPrice()
            );}
    }

    /**
     * Opens `YaojiangActivity` with this stage's `goods_id` and stage number as extras.
     */
    @OnClick(R.id.yaoqingcengjiang)
    public void onCLockyaoqingCengjiang(){
        Bundle bundle=new Bundle();
        bundle.putString("goods_id",bean.getData().getGoods_id());
        bundle.putString("stage",bean.getData().getStage());
        Intent intent=new Intent(getActivity(), YaojiangActivity.class).putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Shows a dialog built from the stage's name, title, price, image, goods id and stage.
     */
    @OnClick(R.id.exercise_details_details)
    public void onClickDetails(){
        DialogUtils.bugCommeCommotiy(getActivity(),
                bean.getData().getName(),
                bean.getData().getTitle(),
                bean.getData().getPrice(),
                bean.getData().getGoods_image(),
                bean.getData().getGoods_id(),
                bean.getData().getStage()
        );

    }
    /**
     * Reloads only when the tab actually changes. Tapping the prize tab while it is already
     * selected does nothing; pull-to-refresh is the way to reload it.
     */
    @OnClick(R.id.win_the_prize_list)
    public void onClickPrizeList(){
        if (changeTextViewColor(winThePrizeList)){
            prizeData.clear();
            dataPage=1;
            getPrizeListData();
        }
    }
    /**
     * Unlike the prize tab, this one refetches on every tap, since the colour-change result is
     * ignored. Clearing the list and the adapter makes case 5 rebuild both from the new reply.
     */
    @OnClick(R.id.sign_up_list)
    public void onClickSignUp(){
        shengXia.setVisibility(View.VISIBLE);
        listData=1;
        baoMingData.clear();
        baomingAdapter=null;
        changeTextViewColor(signUpList);
        GetHomepageHelper.getSignUp(getActivity(), stageid, exerciseId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                baomingBean = (BaomingBean) object;
                // The rows are appended in the callback before message 5 is posted, so case 5
                // counts the full reply.
                baoMingData.addAll(baomingBean.getData());
                Message ms=new Message();
                ms.what=5;
                mhandler.sendMessage(ms);
            }

            @Override
            public void falseCallback() {
                Message ms=new Message();
                ms.what=6;
                mhandler.sendMessage(ms);
            }
        });
    }

    /**
     * Fetches one page of at most `dataNumber` rows, with no load-more. Each tap or refresh clears
     * the list and replaces the adapter.
     */
    @OnClick(R.id.cengjiang_list)
    public void onClickCengJiang(){
        shengXia.setVisibility(View.VISIBLE);
        listData=2;
        cengjiangData.clear();
        cengjiangAdawpter=null;
        changeTextViewColor(cengjiangList);
        dataPage=1;

        GetHomepageHelper.getCengjiangList(getActivity(), stageid, exerciseId, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                cengJiangLiseBean = (CengJiangLiseBean) object;
                cengjiangData.addAll(cengJiangLiseBean.getData().getResult());
                Message ms=new Message();
                ms.what=7;
                mhandler.sendMessage(ms);

            }

            @Override
            public void falseCallback() {
                Message ms=new Message();
                ms.what=8;
                mhandler.sendMessage(ms);
            }
        });
    }

    /**
     * For page 1, clears the list and drops the adapter so handler case 3 rebuilds it; a next page
     * keeps both. The request uses the current dataPage.
     */
    public void getPrizeListData(){
        // The quota line belongs to the sign-up and cengjiang tabs, so it is hidden whenever the
        // prize tab loads.
        shengXia.setVisibility(View.GONE);
            listData=0;
            if (dataPage==1) {
                prizeData.clear();
                adapter=null;
            }
            GetHomepageHelper.getPrizeList(getActivity(), stageid, exerciseId, String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    prizeBean = (ExercisePrizeBean) object;
                    Message ms=new Message();
                    ms.what=3;
                    mhandler.sendMessage(ms);
                }

                @Override
                public void falseCallback() {
                    Message ms=new Message();
                    ms.what=4;
                    mhandler.sendMessage(ms);
                }
            });

    }

    /**
     * Turns `newTextView` green and the previous tab back to the normal text colour. It returns
     * true only when the tab really changed; passing the current tab returns false and changes
     * nothing.
     */
    public boolean changeTextViewColor(TextView newTextView){
        boolean change=false;
        if (newTextView!=oldTextView){
            oldTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_one));
            newTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.green));
            oldTextView=newTextView;
            change=true;
        }
        return change;
    }

    /**
     * After unbind the view fields are null, which makes `mhandler` drop any replies that arrive
     * later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
