/*
 * Screen for sending a shop-type gift to another user. The intent supplies the gift id and the
 * receiver id. initData fetches the receiver's profile to show their name, and the toolbar's
 * right-hand text submits the gift together with the typed message. Both network calls use the ids
 * read in initView, so either id is null when its extra is missing. A successful submission shows
 * a toast and finishes the activity, while a server error shows the server's message and keeps the
 * screen open.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.PeopleInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.controller.net.GetHomepageHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

/**
 * 电商类礼物赠予操作界面
 */
public class GiftECshopActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gift_ecshop_image)
    ImageView giftEcshopImage;//礼物精美图片
    @Bind(R.id.gift_ecshop_name)
    TextView giftEcshopName;//礼物名称

    @Bind(R.id.gift_ecshop_tip)
    TextView giftEcshopTip;
    @Bind(R.id.input_zengyan)
    EditText inputZengYan;//输入粘贴赠言
    @Bind(R.id.findfriend_name)
    public TextView findfriend_name;//对方昵称

    /**
     * Kept so the anonymous callbacks can pass this activity to Toaster and the helpers without
     * qualifying this.
     */
    private Context context = this;
    //商品ID
    private String giftID;
    //接收id
    private String jieshouid;
    @Override
    protected int getContentView() {
        return R.layout.activity_gift_ecshop;
    }

    @Override
    protected void initView() {
        giftID = getIntent().getStringExtra("giftID");
        // The extra keys are case-sensitive: the receiver id must be put under "jieshouId" with a
        // capital I.
        jieshouid = getIntent().getStringExtra("jieshouId");
        initToolbar(R.string.marchant_gift_name);

    }

    @Override
    protected void initData() {
        //网络获取对方的信息
        //设置对方昵称
        DatingFragmentHelper datingFragmentHelper=new DatingFragmentHelper();
        // The name is set through runOnUiThread, so the TextView is updated on the main thread
        // whichever thread delivers this callback.
        datingFragmentHelper.getUsrImage(GiftECshopActivity.this, jieshouid, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                final PeopleInfoBean bean = (PeopleInfoBean) object;
                // Here the code is compared as an int; any code other than 200 leaves the name
                // view as the layout defines it.
                if (bean.getCode() == 200) {
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         findfriend_name.setText(bean.getData().getName());
                     }
                 });
                }
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    /**
     * Makes the right-hand text visible as the submit control and sets the title from the given
     * string resource. It then installs the toolbar as the action bar with an up arrow but with
     * the built-in title hidden, so only toolbarTitle shows a title.
     */
    public Toolbar initToolbar(int titleString){
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText("提交");
        toolbarTitle.setText(titleString);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
    @OnClick(R.id.toolbar_right_text)
    public void onClickTijiao() {
        GetHomepageHelper getHomepageHelper=new GetHomepageHelper();
        // The message is sent exactly as typed, so an empty EditText sends an empty string.
        getHomepageHelper.sendGiftList(context, giftID, jieshouid, inputZengYan.getText().toString(), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                BaseNetBean bean = (BaseNetBean) object;
                // In this response the code is compared as the string "200". On success the user
                // sees a confirmation and the screen closes; any other code keeps the screen open
                // for another try.
                if ((bean.getCode()).equals("200")) {
                 Toaster.show(context,"赠送成功");
                      finish();
                } else {
                    Toaster.show(context,bean.getMessage());
                }
            }

            @Override
            public void falseCallback() {

            }
        });

    }
}
