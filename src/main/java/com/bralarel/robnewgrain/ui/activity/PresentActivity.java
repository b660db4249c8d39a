/*
 * Shows another user's profile: a header (avatar, name, age and sex badge, signature, distance), a
 * horizontal strip of their photos, and four tabs whose lists share one RecyclerView. initData
 * requests the profile, and its reply reaches mhandler as message 1, which fills the header and
 * gallery and then loads the prize-list tab. Each tab handler first passes ChangeTextViewState,
 * clears its backing list, requests page 1 with up to 150 rows and posts a success or failure code
 * to mhandler. On success, mhandler swaps the matching adapter into the RecyclerView, and on
 * either outcome it stops the pull-to-refresh spinner. The chat button opens a chat or, for a
 * non-friend, sends a contact request whose result comes back through handler.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.CircleFriendShouShouBean;
import com.bralarel.robnewgrain.Model.MyAwardPerizBean;
import com.bralarel.robnewgrain.Model.PeopleInfoBean;
import com.bralarel.robnewgrain.Model.PrzieInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.imageShow.as.ProjectSamplePreview;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.callback.RefreshCallback;
import com.bralarel.robnewgrain.tool.ordinary.DialogUtils;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.ScreenUtils;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.ReceyclerViewHelper;
import com.bralarel.robnewgrain.ui.adapter.MyPrizeAdapter;
import com.bralarel.robnewgrain.ui.adapter.PresonalShaiAdapter;
import com.bralarel.robnewgrain.ui.adapter.PresonalShuoAdapter;
import com.bralarel.robnewgrain.ui.adapter.PrizeAdapter;
import com.bralarel.robnewgrain.z_huanxin.DemoHelper;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 个人详情
 */
public class PresentActivity extends BaseActivity {
    /**
     * Held so that anonymous callbacks can reach a Context; it is the activity itself.
     */
    private Context context = this;
    @Bind(R.id.comment_list_sex)
    TextView Sex;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.presend_image)
    CircleImageView presendImage;
    @Bind(R.id.presend_gallery)
    LinearLayout presendGallery;
    @Bind(R.id.presend_horizontal)
    HorizontalScrollView presendHorizontal;
    @Bind(R.id.presend_name)
    TextView presendName;
    @Bind(R.id.presend_location)
    TextView presendLocation;
    @Bind(R.id.presend_title)
    TextView presendTitle;
    @Bind(R.id.presend_prize_list)
    TextView presendPrizeList;
    @Bind(R.id.presend_win_list)
    TextView presendWinList;
    @Bind(R.id.presend_the_sun)
    TextView presendTheSun;
    @Bind(R.id.presend_speak)
    TextView presendSpeak;
    @Bind(R.id.presend_main_name)
    TextView mainName;
    /**
     * Profile photo URLs, filled from message 1 and handed to the gallery and to the full-screen
     * preview.
     */
    private ArrayList<String> ImageUrl = new ArrayList<>();
    /**
     * The tab currently drawn green. ChangeTextViewState compares each tap against it, and the
     * refresh callback moves it aside so the shown tab can reload.
     */
    private TextView oldTextView;
    /**
     * Every tab requests page 1 with a page size of dataNumber, and neither value is changed
     * anywhere, so each tab shows at most 150 rows.
     */
    private int dataPage = 1;
    private int dataNumber = 150;
    //个人信息接口回调
    private PeopleInfoBean bean;
    //作品信息的接口回调
    private PrzieInfoBean przieBean;
    //中奖名单
    private ArrayList<PrzieInfoBean.DataBean.ResultBean> preziData = new ArrayList<>();
    //奖品列表
    private MyAwardPerizBean myAwardBean;
    //晒太阳
    private CircleFriendShouShouBean sunBean;
    //说说
    private CircleFriendShouShouBean shuoBean;
    //奖品列表
    private ArrayList<MyAwardPerizBean.DataBean.ResultBean> myAwarData = new ArrayList<>();
    //晒太阳列表
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> SunData = new ArrayList<>();
    //说说列表
    private ArrayList<CircleFriendShouShouBean.DataBean.ResultBean> shuoData = new ArrayList<>();
    //中奖名单适配器
    private PrizeAdapter przieAdapter;
    //奖品列表适配器
    private MyPrizeAdapter myPrizeAdapterp;
    //晒太阳适配器
    private PresonalShaiAdapter shaiAdapter;
    //说说适配器
    private PresonalShuoAdapter shuoAdapter;

    private ReceyclerViewHelper receyclerViewHelper;

    /**
     * Id of the profile to show, read from the useId intent extra. initData sends it to the
     * profile request.
     */
    private String useId;

    /**
     * Reads bean, so it works only after the profile has loaded. Only the exact string false
     * counts as non-friend, and any other value opens the chat directly with the profile id as the
     * userId extra. Confirming the dialog starts addContact with that id, and the negative button
     * just closes the dialog.
     */
    @OnClick(R.id.toolbar_right_text)
    public void onClickLiaotian() {
        //进入聊天界面，非好友时先询问是否添加好友
        if(bean.getData().getIsFriend().equals("false")){
            DialogUtils.show(this, "还未成好友，是否要添加为好友", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addContact(bean.getData().getId());

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }else{
            startActivity(new Intent(this, ChatActivity.class).putExtra("userId", bean.getData().getId()));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_presend;
    }

    @Override
    protected void initView() {
        useId = getIntent().getStringExtra("useId");
        // Starting on the sun tab means the automatic prize-list load after message 1 differs from
        // oldTextView, so that first ChangeTextViewState call passes.
        oldTextView = presendTheSun;
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Pull to refresh empties the win-list and prize-list backing lists and reloads the shown
        // tab. A delay of 0 defers this to a later pass of the main loop instead of running it
        // inside the callback.
        receyclerViewHelper = new ReceyclerViewHelper(this, recyclerview, swipeContainer, new RefreshCallback() {
            @Override
            public void Callback() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        preziData.clear();
                        myAwarData.clear();
                        // A tab's handler loads only when its tab is not the highlighted one
                        TextView shown = oldTextView;
                        // Example: with the win-list tab shown, oldTextView becomes presendSpeak,
                        // so the win-list click below passes the check, recolours speak to normal
                        // and reloads. When speak is shown, sun is swapped in instead.
                        oldTextView = shown == presendSpeak ? presendTheSun : presendSpeak;
                        shown.performClick();
                        // Notifies whichever adapter is attached now, so rows of the just-cleared
                        // prize or win lists disappear before the reload's message refills them.
                        recyclerview.getAdapter().notifyDataSetChanged();
                    }
                }, 0);
            }
        });
        // The win-list adapter is attached first, over an empty list, so the RecyclerView has an
        // adapter before any data arrives. Message 3 later reuses this same instance.
        przieAdapter = new PrizeAdapter(this, preziData, recyclerview);
        recyclerview.setAdapter(przieAdapter);

    }

    @Override
    protected void initData() {
        DatingFragmentHelper datingFragmentHelper = new DatingFragmentHelper();
        //获取个人信息接口
        datingFragmentHelper.getUsrImage(this, useId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                // The reply is stored in bean before message 1 is sent, because the handler reads
                // the profile from there.
                bean = (PeopleInfoBean) object;
                Message message = new Message();
                message.what = 1;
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
     * Created as a field on the main thread, so every network result is handled where views may be
     * changed. Messages 1 and 2 are the profile. The tab codes pair up as 3 and 4 for the win
     * list, 5 and 6 for the prize list, 7 and 8 for sun, and 9 and 10 for speak, with the odd code
     * for success and the even one for failure. Each tab code stops the refresh spinner whether or
     * not data came back.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was destroyed (bean released) is dropped
            if (isDestroyed()) return;
            switch (msg.what) {
                case 1:
                    // Order matters: onclickPrizeList runs last because it needs bean set, both to
                    // pass ChangeTextViewState and to send the profile id.
                    ImageUrl.addAll(bean.getData().getImg());
                    initToolbar(bean.getData().getName());
                    initViewtwo(ImageUrl);
                    //初始化控件
                    iniView();
                    //加载奖品列表
                    onclickPrizeList();
                    break;
                case 2:
                    Toaster.show(context, "获取个人数据失败，请退出该界面！");
                    break;
                case 3:
                    // Three cases are handled. If the win-list adapter is already showing, it just
                    // takes the new data. If it was never built, it is created around preziData.
                    // If another tab's adapter is showing, the win-list adapter is put back and
                    // refreshed.
                    if (recyclerview.getAdapter() != null && recyclerview.getAdapter() == przieAdapter) {
                        przieAdapter.onReresh(preziData);
                    } else if (przieAdapter == null) {
                        przieAdapter = new PrizeAdapter(PresentActivity.this, preziData, recyclerview);
                        recyclerview.setAdapter(przieAdapter);

                    } else {
                        recyclerview.setAdapter(przieAdapter);
                        przieAdapter.onReresh(preziData);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 4:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 5:
                    // The same three-way choice as message 3, for the prize-list adapter, which is
                    // first built here after the initial automatic load.
                    if (recyclerview.getAdapter() != null && recyclerview.getAdapter() == myPrizeAdapterp) {
                        myPrizeAdapterp.onReresh(myAwarData);
                    } else if (myPrizeAdapterp == null) {
                        myPrizeAdapterp = new MyPrizeAdapter(PresentActivity.this, myAwarData, recyclerview);
                        recyclerview.setAdapter(myPrizeAdapterp);
                    } else {
                        recyclerview.setAdapter(myPrizeAdapterp);
                        myPrizeAdapterp.onReresh(myAwarData);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 6:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 7:
                    // The adapter keeps a reference to SunData, so re-attaching or notifying it shows
                    // the list refilled in onClickTheSun. The avatar is the first profile image, or
                    // an empty string when the profile has none.
                    if (recyclerview.getAdapter() != null && recyclerview.getAdapter() == shaiAdapter) {
                        shaiAdapter.notifyDataSetChanged();
                    } else if (shaiAdapter == null) {
                        if (bean.getData().getImg().size() > 0) {
                            shaiAdapter = new PresonalShaiAdapter(PresentActivity.this, SunData, recyclerview, bean.getData().getImg().get(0), bean.getData().getName(), bean.getData().getAge());
                            recyclerview.setAdapter(shaiAdapter);
                        } else {
                            shaiAdapter = new PresonalShaiAdapter(PresentActivity.this, SunData, recyclerview, "", bean.getData().getName(), bean.getData().getAge());
                            recyclerview.setAdapter(shaiAdapter);

                        }
                    } else {
                        recyclerview.setAdapter(shaiAdapter);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 8:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 9:
                    // Mirrors message 7 for the speak list, with the same first-photo-or-empty
                    // avatar rule.
                    if (recyclerview.getAdapter() != null && recyclerview.getAdapter() == shuoAdapter) {
                        shuoAdapter.notifyDataSetChanged();
                    } else if (shuoAdapter == null) {
                        if (bean.getData().getImg().size() > 0) {
                            shuoAdapter = new PresonalShuoAdapter(PresentActivity.this, shuoData, recyclerview, bean.getData().getImg().get(0), bean.getData().getName(), bean.getData().getAge());
                        } else {
                            shuoAdapter = new PresonalShuoAdapter(PresentActivity.this, shuoData, recyclerview, "", bean.getData().getName(), bean.getData().getAge());
                        }
                        recyclerview.setAdapter(shuoAdapter);
                    } else {
                        recyclerview.setAdapter(shuoAdapter);
                    }
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
                case 10:
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    public Toolbar initToolbar(String titleString) {
        // The chat text button is made visible here, once the profile has arrived, and the title
        // becomes the profile's name.
        toolbarRightText.setText("聊天");
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarTitle.setText(titleString);
        //设置actionbar
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The name is drawn in toolbarTitle, so the action bar's own title is turned off to
            // avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    //初始化控件
    public void iniView() {
        // Only the first photo is used as the avatar; with no photos the avatar view is left as it
        // is.
        if (bean.getData().getImg() != null && bean.getData().getImg().size() > 0) {
            Picasso.with(this).load(bean.getData().getImg().get(0)).fit().into(presendImage);
        }
        mainName.setText(bean.getData().getName());
        presendName.setText(bean.getData().getIndividuality());
        //计算距离
        try {
            // Profile Y is passed as latitude and X as longitude, followed by the viewer's stored
            // coordinates from the Location preferences. If any of the four values doesn't parse
            // as a number, the fallback label is shown instead of a distance.
            presendLocation.setText(LocationHelper.calculationDistance(Double.valueOf(bean.getData().getY()), Double.valueOf(bean.getData().getX()), Double.valueOf(SharedPreferManager.get(this, "Location", "Latitude", "")), Double.valueOf(SharedPreferManager.get(this, "Location", "Longitude", ""))));
        } catch (NumberFormatException e) {
            presendLocation.setText("定位失败");
        }
        // The signature replaces the title only when it is non-empty; otherwise the title keeps
        // its current text.
        if (bean.getData().getIndividuality() != null && bean.getData().getIndividuality().length() > 0) {
            presendTitle.setText(bean.getData().getIndividuality());
        }
        // Sex 0 gets the boy icon and background, and every other value gets the girl styling. The
        // age is the badge text in both cases.
        if (bean.getData().getSex().equals("0")) {
            Sex.setText(bean.getData().getAge());
            Drawable img_off = getResources().getDrawable(R.mipmap.boy);
            // setCompoundDrawables draws a drawable only when its bounds are set, so they are
            // taken from the drawable's minimum size.
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            Sex.setCompoundDrawables(img_off, null, null, null);
            Sex.setBackgroundResource(R.mipmap.send_content);
            // These padding values are raw pixels, not dp.
            Sex.setPadding(5, 3, 5, 3);
        } else {
            Sex.setText(bean.getData().getAge());
            Drawable img_off = getResources().getDrawable(R.mipmap.lgirl);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            Sex.setCompoundDrawables(img_off, null, null, null);
            Sex.setBackgroundResource(R.mipmap.girl_background);
            Sex.setPadding(5, 3, 5, 3);
        }
    }


    private void initViewtwo(final ArrayList<String> urlList) {
        // Each cell is a quarter of the screen width, so four fill the row and the rest scroll
        // sideways. On a 1080-pixel screen, each cell is 270 pixels wide, with 8 pixels of padding
        // on each side of the image.
        int width = ScreenUtils.getScreenWidth(this);
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_circle_picture, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                img.setLayoutParams(imageParams);
                img.setPadding(8, 0, 8, 0);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(context).load(urlList.get(i)).fit().error(R.mipmap.no_image).into(img);
                // The index is copied into a final local so the listener opens the preview at the
                // tapped photo.
                final int finalI = i;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(PresentActivity.this, ProjectSamplePreview.class);

                        // The preview gets the whole list plus the tapped position, so it can page
                        // through every photo.
                        intent.putStringArrayListExtra("urls", urlList);

                        intent.putExtra("position", finalI);
                        startActivity(intent);
                    }
                });
                // Added at position i, which keeps the strip in the list's order.
                presendGallery.addView(view, i);
            }
        }
    }

    /**
     * Returns true only when the tapped tab differs from the highlighted one. The old tab goes
     * back to text_color_one and the new one turns green. Tapping the current tab again, or any tab
     * before the profile (whose id each tab sends) has loaded, returns false, so no request is sent.
     */
    private boolean ChangeTextViewState(TextView newTextView) {
        // Tabs are told apart by view identity, not by their text.
        if (newTextView != oldTextView && bean != null) {
            oldTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_one));
            newTextView.setTextColor(ContextCompat.getColor(context, R.color.green));
            oldTextView = newTextView;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 奖品列表
     */
    @OnClick(R.id.presend_prize_list)
    public void onclickPrizeList() {
        // runOnUiThread runs at once when already on the main thread, as from a tap or from
        // message 1, and posts otherwise. Either way, the tab colours change on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ChangeTextViewState(presendPrizeList)) {
                    // Cleared before the request, so page 1 replaces the old rows instead of
                    // adding to them.
                    myAwarData.clear();
                    //奖品列表接口//我的奖品
                    GetHomepageHelper.getGoodsMyAward(context, bean.getData().getId(), String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            myAwardBean = (MyAwardPerizBean) object;
                            // Rows go into the list the prize adapter already holds, and message 5
                            // then shows them.
                            myAwarData.addAll(myAwardBean.getData().getResult());
                            Message message = new Message();
                            message.what = 5;
                            mhandler.sendMessage(message);
                        }

                        @Override
                        public void falseCallback() {
                            Message message = new Message();
                            message.what = 6;
                            mhandler.sendMessage(message);
                        }
                    });
                }
            }
        });

    }

    /**
     * 中奖名单
     */
    @OnClick(R.id.presend_win_list)
    public void onClickWinList() {
        if (ChangeTextViewState(presendWinList)) {
            // Emptied first so the reload replaces rows. The refresh callback also clears this
            // list before it clicks the tab.
            preziData.clear();
            //作品信息(中奖名单)
            GetHomepageHelper.getGoodsPrzieInfo(context, bean.getData().getId(), String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    przieBean = (PrzieInfoBean) object;
                    // The list shared with przieAdapter is filled here, and message 3 then
                    // refreshes or re-attaches that adapter.
                    preziData.addAll(przieBean.getData().getResult());
                    Message message = new Message();
                    message.what = 3;
                    mhandler.sendMessage(message);
                }

                @Override
                public void falseCallback() {
                    Message message = new Message();
                    message.what = 4;
                    mhandler.sendMessage(message);
                }
            });
        }

    }

    /**
     * 晒太阳接口
     */

    private int dataPage3 = 1;//晒太阳的页码

    @OnClick(R.id.presend_the_sun)
    public void onClickTheSun() {
        if (ChangeTextViewState(presendTheSun)) {
            SunData.clear();
            // Uses dataPage3 as its page number instead of dataPage; both stay at 1.
            GetHomepageHelper.getUserSingleTalk(context, bean.getData().getId(), String.valueOf(dataPage3), String.valueOf(dataNumber), new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    sunBean = (CircleFriendShouShouBean) object;
                    // Filled in place because shaiAdapter holds this same list.
                    SunData.addAll(sunBean.getData().getResult());
                    Message message = new Message();
                    message.what = 7;
                    mhandler.sendMessage(message);
                }

                @Override
                public void falseCallback() {
                    Message message = new Message();
                    message.what = 8;
                    mhandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * 说一说
     */
    @OnClick(R.id.presend_speak)
    public void onclickSpkeak() {
        if (ChangeTextViewState(presendSpeak)) {
            shuoData.clear();
            // Results go into shuoData, which shuoAdapter holds, and message 9 shows them.
            GetHomepageHelper.getUserShuoShuo(context, bean.getData().getId(), String.valueOf(dataPage), String.valueOf(dataNumber), new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    shuoBean = (CircleFriendShouShouBean) object;
                    shuoData.addAll(shuoBean.getData().getResult());
                    Message message = new Message();
                    message.what = 9;
                    mhandler.sendMessage(message);
                }

                @Override
                public void falseCallback() {
                    Message message = new Message();
                    message.what = 10;
                    mhandler.sendMessage(message);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the loaded lists and replies once the screen is destroyed. mhandler checks
        // isDestroyed, so a reply arriving after this point does not read the nulled bean.
        super.onDestroy();
        presendGallery.removeAllViews();
        ImageUrl.clear();
        preziData.clear();
        myAwarData.clear();
        SunData.clear();
        shuoData.clear();
        bean = null;
        przieBean = null;
        myAwardBean = null;
        sunBean = null;
        shuoBean = null;
    }

    /**
     * Receives the outcome of the background contact request started in addContact. Code 1 means
     * the EMClient contact manager accepted the request, and the app server is then told as well.
     * Only a server reply with code 200 marks the profile as a friend, after which the next chat
     * tap skips the dialog. Code 2 only shows a failure toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toaster.show(PresentActivity.this, "已经发送请求");
                    new DatingFragmentHelper().toAddFriend(PresentActivity.this, bean.getData().getId(), new NetCallback() {
                        @Override
                        public void callbackData(Object cb) {
                            if ("200".equals(((BaseNetBean) cb).getCode())) bean.getData().setIsFriend("true");
                        }

                        @Override
                        public void falseCallback() {
                        }
                    });
                    break;
                case 2:
                    Toaster.show(PresentActivity.this, "添加好友失败");
                    break;
            }
        }
    };

    /**
     * 添加好友
     */
    public void addContact(final String toAddUsername) {
        // Refuses to add the logged-in account itself, comparing the target id with the current
        // user.
        if (EMClient.getInstance().getCurrentUser().equals(toAddUsername)) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }
        // The local contact list is checked before any request is sent, so an existing friend gets
        // a notice instead.
        if (DemoHelper.getInstance().getContactList().containsKey(toAddUsername)) {
            //提示已在好友列表中(在本地联系人列表中查找申请添加的好友,如果好友已经在好友列表中则提示"此用户已是您的好友")
            new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            return;
        }
        // The progress dialog can't be closed by tapping outside it, so it stays up until the
        // request thread finishes.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The contact request runs off the main thread. Both outcomes close the dialog and report
        // to handler, which updates the screen on the main thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //好友申请的理由
                    String s = getResources().getString(R.string.Add_a_friend);
                    EMClient.getInstance().contactManager().addContact(toAddUsername, s);
                    progressDialog.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }
}
