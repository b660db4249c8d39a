/*
 * Lets the user pick friends from a letter-sorted, searchable list and sends the chosen ids as an
 * invitation, together with the goods_id and stage taken from the launching intent. initData
 * requests the friend list, and the network callback stores the bean and posts message 1 to
 * mhandler. handleMessage then builds the list, sidebar and search box in initViews on the
 * handler's thread. Row clicks toggle entries in Seldata1 and selUseID and update the count in the
 * toolbar's confirm text, and onClickSure reads selUseID when submitting. A second button passes
 * goods_id and stage on to SelUnfamilarActivity.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.FriendListBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.tool.ListNameHelper.CharacterParser;
import com.bralarel.robnewgrain.tool.ListNameHelper.ClearEditText;
import com.bralarel.robnewgrain.tool.ListNameHelper.PinyinComparator;
import com.bralarel.robnewgrain.tool.ListNameHelper.SideBar;
import com.bralarel.robnewgrain.tool.ListNameHelper.SortAdapter;
import com.bralarel.robnewgrain.tool.ListNameHelper.SortModel;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YaojiangActivity extends BaseActivity {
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
    @Bind(R.id.btnSearch)
    TextView btnSearch;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.rlSearchFrameDelete)
    RelativeLayout rlSearchFrameDelete;
    @Bind(R.id.top)
    RelativeLayout top;
    /**
     * Bound to the yaojiang_unfamilar view; clicks on it open SelUnfamilarActivity through
     * onClickUnfamilar.
     */
    @Bind(R.id.yaojiang_unfamilar)
    LinearLayout unfailar;
    @Bind(R.id.yaojing_ground)
    LinearLayout yaojingGround;
    @Bind(R.id.country_lvcountry)
    ListView countryLvcountry;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    /**
     * sortListView, mClearEditText and sideBar are looked up again in initViews with the same ids
     * as countryLvcountry, filterEdit and sidrbar. They stay null until the first friend list
     * arrives.
     */
    private ListView sortListView;
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    /**
     * Full, sorted friend list. filterData shows a subset of it, and an empty filter shows this
     * list itself.
     */
    private List<SortModel> SourceDateList;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Reply from getFriendList. It is set in the network callback before message 1 is posted and
     * is read by filledData.
     */
    private FriendListBean bean;
    private String goods_id, stage;
    /**
     * Seldata1 holds the selected rows and selUseID their user ids. The row click handler changes
     * both lists together, and onClickSure sends only selUseID.
     */
    private ArrayList<SortModel> Seldata1 = new ArrayList<>();
    private ArrayList<String> selUseID = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_yaojiang;
    }

    @Override
    protected void initView() {
        // goods_id and stage are only passed through, to the invitation request and to
        // SelUnfamilarActivity. They are null if the intent does not carry them.
        goods_id = getIntent().getStringExtra("goods_id");
        stage = getIntent().getStringExtra("stage");
        // initToolbar uses the toolbar fields, so the views must already be bound when initView
        // runs.
        initToolbar(R.string.yaojiang_name);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        // On success the bean is stored before message 1 is sent, so the handler sees it when
        // building the list. Failure sends message 2, which handleMessage does not act on.
        DatingFragmentHelper helper = new DatingFragmentHelper();
        helper.getFriendList(this, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (FriendListBean) object;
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
     * Shows the title and makes the toolbar the action bar, with an up arrow and no built-in
     * title. The confirm label starts at a count of 0.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        toolbarRightText.setText("确定(" + "0" + ")");
        toolbarRightText.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so it uses the
     * main thread's looper. Messages posted by the network callbacks are therefore handled on the
     * main thread.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://更新adapter
                    // Runs each time message 1 arrives, building a new adapter from the stored
                    // bean and adding a text watcher to the search box.
                    initViews();
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A position of -1 is skipped and the list stays where it is. Otherwise the list
                // jumps to the row the adapter reports for the touched letter.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the clicked friend. A selected row is removed from both lists and reset
                // to the normal background, and an unselected one is added and tinted green.
                // Membership is decided by List.contains, so it depends on how SortModel compares.
                if (Seldata1.contains(adapter.getItem(position))) {
                    Seldata1.remove(((SortModel) adapter.getItem(position)));
                    selUseID.remove(((SortModel) adapter.getItem(position)).getUsId());
                    view.setBackgroundColor(ContextCompat.getColor(YaojiangActivity.this, R.color.background_one));
                } else {
                    Seldata1.add(((SortModel) adapter.getItem(position)));
                    selUseID.add(((SortModel) adapter.getItem(position)).getUsId());
                    view.setBackgroundColor(ContextCompat.getColor(YaojiangActivity.this, R.color.green));
                }
                // Example: after selecting three friends and deselecting one, Seldata1 has size 2
                // and the label reads 确定(2).
                toolbarRightText.setText("确定(" + Seldata1.size() + ")");
            }
        });

        // Order matters here. filledData uses characterParser, which is set above, and the list is
        // sorted before the adapter is created so the sidebar lookup works on sorted rows.
        SourceDateList = filledData(bean);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(YaojiangActivity.this, SourceDateList);
        sortListView.setAdapter(adapter);


        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, always using the full current text of the box.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(FriendListBean bean) {
        List<SortModel> mSortList = new ArrayList<>();

        // Creates one SortModel per entry of bean.getData(), copying the name, id and image. The
        // sort letter comes from the first character of the name's pinyin.
        for (int i = 0; i < bean.getData().size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(bean.getData().get(i).getName());
            sortModel.setUsId(bean.getData().get(i).getId());
            sortModel.setUsImage(bean.getData().get(i).getImage());

            //汉字转换成拼音
            String pinyin = characterParser.getSelling(bean.getData().get(i).getName());
            // Example: the pinyin "zhangsan" gives "Z", which is kept. Pinyin beginning with "3"
            // gives "3", which fails the [A-Z] test and is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @OnClick(R.id.toolbar_right_text)
    public void onClickSure() {
        // Nothing is sent when no friend is selected; a toast asks the user to choose one first.
        if (selUseID.size() > 0) {
            DatingFragmentHelper helper = new DatingFragmentHelper();
            // Both callbacks post their work through runOnUiThread, so the toast and finish run on
            // the main thread. Only success closes the screen; on failure the selection stays for
            // another try.
            helper.toYaoqingHaoyou(YaojiangActivity.this, selUseID, goods_id, stage, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toaster.show(YaojiangActivity.this, "邀请成功");
                            finish();
                        }
                    });
                }

                @Override
                public void falseCallback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toaster.show(YaojiangActivity.this, "邀请失败");
                        }
                    });
                }
            });
        } else {
            Toaster.show(YaojiangActivity.this, "您还没有选中好友，请先选中好友!");
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // An empty filter reuses SourceDateList itself, so the sort below reorders the source list
        // in place and the adapter receives that same list object.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            // A row matches if its name contains the text anywhere, or if its pinyin starts with
            // the text. For example, "li" matches a name whose pinyin is "lisi" but not one with
            // "li" only later in its pinyin, and the match is case-sensitive.
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Sorting again keeps the letter order that the sidebar lookup relies on.
        adapter.updateListView(filterDateList);
    }

    @OnClick(R.id.yaojiang_unfamilar)
    public void onClickUnfamilar() {
        // Passes goods_id and stage on, so the next screen receives the same values this one was
        // started with.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        bundle.putString("stage", stage);
        startActivity(new Intent(YaojiangActivity.this, SelUnfamilarActivity.class).
                putExtras(bundle));
    }
}
