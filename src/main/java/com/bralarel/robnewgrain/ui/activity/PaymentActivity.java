/*
 * Shows a purchase summary and lets the user pay either from the stored balance or through a
 * second method handed off to PayDemoActivity. initView reads the order details from the launching
 * Intent and fills the summary. initData refreshes the cached user profile over the network and
 * redraws the balance. The two option handlers switch selPayment and swap the check icons.
 * onClickBug then branches on selPayment and, for balance payment, on bugTpye to choose which
 * PaymentBugHelper request to send.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.PeopleBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.controller.net.PaymentBugHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.zhifubao.PayDemoActivity;
import com.squareup.picasso.Picasso;

// 支付界面
public class PaymentActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.marchant_content_image)
    ImageView marchantContentImage;
    @Bind(R.id.marchant_content_name)
    TextView marchantContentName;
    @Bind(R.id.marchant_content_recommend)
    TextView marchantContentRecommend;
    @Bind(R.id.marchant_content_money)
    TextView marchantContentMoney;
    @Bind(R.id.lawyer_do_phone)
    LinearLayout lawyerDoPhone;
    @Bind(R.id.myset_land_paseword_tv1)
    TextView mysetLandPasewordTv1;
    @Bind(R.id.myset_land_paseword_show_tv1)
    ImageView mysetLandPasewordShowTv1;
    @Bind(R.id.myset_land_paseword_t)
    TextView mysetLandPasewordT;
    @Bind(R.id.myset_zhifu_one)
    RelativeLayout mysetZhifuOne;
    @Bind(R.id.myset_land_paseword)
    TextView mysetLandPaseword;
    @Bind(R.id.myset_land_paseword_show)
    ImageView mysetLandPasewordShow;
    @Bind(R.id.myset_weixin_)
    RelativeLayout mysetWeixin;
    @Bind(R.id.myset_land_paseword_tv2)
    TextView mysetLandPasewordTv2;
    @Bind(R.id.myset_land_paseword_show_tv2)
    ImageView mysetLandPasewordShowTv2;
    @Bind(R.id.myset_weixin_two)
    RelativeLayout mysetWeixinTwo;
    /**
     * All order data arrives from the Intent as strings. number defaults to "1", and stage stays
     * null unless bugTpye is "1".
     */
    private String name, title, price, imageUrl, paymentId, bugTpye,stage,number;
    private Context context = this;
    private String[] payMentType = {"1", "2"};//支付类型
    /**
     * Starts on the first entry, so balance payment is selected until the user taps the other
     * option.
     */
    private String selPayment = payMentType[0];//当前支付类型

    @Override
    protected int getContentView() {
        return R.layout.activity_payment;
    }

    /**
     * The price and number extras must parse as floats, or the arithmetic below throws
     * NumberFormatException.
     */
    @Override
    protected void initView() {
        number ="1";
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        price = intent.getStringExtra("price");
        imageUrl = intent.getStringExtra("imageUrl");
        paymentId = intent.getStringExtra("id");
        bugTpye = intent.getStringExtra("bugTpye");
        // Only order type "1" carries stage and number extras. For that type, number replaces the
        // default of "1" that sets the quantity in the total.
        if (bugTpye.equals("1")) {
            stage = intent.getStringExtra("stage");
            number = intent.getStringExtra("number");
        }
        initToolbar(R.string.payment_zhifu);
        Picasso.with(context).load(imageUrl).fit().error(R.mipmap.no_image).into(marchantContentImage);
        if (!name.equals("null")) {
            marchantContentName.setText(name);
        } else {
            marchantContentName.setText(name);
        }
        // The literal string "null" is treated as a missing description and replaced by fixed
        // text.
        if (title.equals("null")) {
            marchantContentRecommend.setText("没介绍");
        } else {
            marchantContentRecommend.setText(title);
        }
        // Shows the total as price times number, then that total times ten: price "5" and number
        // "2" give "￥10.0=100.0金豆豆", since the Float products print with a decimal.
        marchantContentMoney.setText("￥"+Float.parseFloat(price)* Float.valueOf(number)+"="+ Float.parseFloat(price)* Float.valueOf(number)*10+"金豆豆");
        // The stored balance defaults to "1" when none is saved, so the label shows 1.0 until
        // initData stores the server value.
        mysetLandPasewordT.setText("当前金豆豆：" + Float.parseFloat(SharedPreferManager.get(context, "Login", "money", "1")));
    }


    /**
     * Fetches the user's profile and, on code 200, rewrites the cached Login fields before
     * redrawing the balance. On failure, the cached values and the label are left unchanged.
     */
    @Override
    protected void initData() {
        //初始化金额
        MeFragmentHelper.myInfoGoodsAndGift(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                PeopleBean peopleBean = (PeopleBean) object;
                if (peopleBean.getCode() == 200) {
                    // The money value must be stored first, because the balance label below is
                    // redrawn from this stored value rather than from the response.
                    SharedPreferManager.put(context,"Login","money",peopleBean.getData().getUser().getMoney());
                    SharedPreferManager.put(context,"Login","name",peopleBean.getData().getUser().getName());
                    SharedPreferManager.put(context,"Login","sex",peopleBean.getData().getUser().getSex());
                    SharedPreferManager.put(context,"Login","age",peopleBean.getData().getUser().getAge());
                    SharedPreferManager.put(context,"Login","brithday",peopleBean.getData().getUser().getBrithday());
                    SharedPreferManager.put(context,"Login","individuality",peopleBean.getData().getUser().getIndividuality());
                    SharedPreferManager.put(context,"Login","phone",peopleBean.getData().getUser().getPhone());
                    mysetLandPasewordT.setText("当前金豆豆：" + Float.parseFloat(SharedPreferManager.get(context, "Login", "money", "1")));
                }
            }

            @Override
            public void falseCallback() {

            }
        });

    }


    // 初始化toolbar
    public Toolbar initToolbar(int titleString) {
        // Installs the toolbar as the action bar. Home-as-up makes the navigation icon the back
        // control, and the built-in title is hidden so only toolbarTitle shows.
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

    // 余额支付
    @OnClick(R.id.myset_zhifu_one)
    public void onClickzhifu() {
        // Marks the balance icon checked and resets the other option's icon.
        selPayment = payMentType[0];
        mysetLandPasewordShowTv1.setImageResource(R.mipmap.sel_checked);
        mysetLandPasewordShow.setImageResource(R.mipmap.topup_checkbox);
    }

    // 支付宝支付
    @OnClick(R.id.myset_weixin_)
    public void onClickzhiFubao() {
        selPayment = payMentType[1];
        mysetLandPasewordShow.setImageResource(R.mipmap.sel_checked);
        mysetLandPasewordShowTv1.setImageResource(R.mipmap.topup_checkbox);
    }
    @OnClick(R.id.payment_bug_tv)
    public void onClickBug(){
        // Comparing by reference works here because selPayment is only ever assigned elements of
        // payMentType.
        if (selPayment == payMentType[0]) {
            // The check compares the balance against price alone, and a missing balance reads as
            // 1. Without enough balance, a toast reports insufficient funds.
            if (Float.parseFloat(SharedPreferManager.get(context, "Login", "money", "1")) >= Float.parseFloat(price)) {
                // Type "0" sends only the price and item id. Any other type uses the second
                // request, which also carries selPayment, stage and number.
                if (bugTpye.equals("0")) {
                    PaymentBugHelper.payMentCarchant(PaymentActivity.this, price, paymentId, new NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            BaseNetBean baseNetBean = (BaseNetBean) object;
                            // Success closes the screen. Any other code shows the server's message
                            // and keeps the user here.
                            if (baseNetBean.getCode().equals("200")) {
                                Toaster.show(PaymentActivity.this, "购买成功");
                                PaymentActivity.this.finish();
                            } else {
                                Toaster.show(PaymentActivity.this,baseNetBean.getMessage());
                            }
                        }

                        @Override
                        public void falseCallback() {
                            Toaster.show(PaymentActivity.this,"购买失败");
                        }
                    });
                }else{
                    PaymentBugHelper.payMentCarchantTwo(PaymentActivity.this, selPayment, price, paymentId,stage,number, new NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            BaseNetBean baseNetBean = (BaseNetBean) object;
                            if (baseNetBean.getCode().equals("200")) {
                                Toaster.show(PaymentActivity.this, "购买成功");
                                PaymentActivity.this.finish();
                            } else {
                                Toaster.show(PaymentActivity.this,baseNetBean.getMessage());
                            }
                        }

                        @Override
                        public void falseCallback() {
                            Toaster.show(PaymentActivity.this,"购买失败");
                        }
                    });
                }

            } else {
                Toaster.show(this,"余额不足");
            }
        }else if(selPayment == payMentType[1]){
            // The second method passes the order to PayDemoActivity in a Bundle. number is forced
            // to "1" unless the order type is "1", which supplies both stage and number.
            Bundle bundle = new Bundle();
            bundle.putString("type", "0");
            bundle.putString("name", name);
            bundle.putString("price", price);
            if (bugTpye.equals("1")){
                bundle.putString("stage", stage);
                bundle.putString("number", number);
            }else {
                bundle.putString("number", "1");
            }
            bundle.putString("goods_id", paymentId);
            // This activity stays open after launching the payment screen, unlike the balance
            // path, which finishes on success.
            startActivity(new Intent(this, PayDemoActivity.class).putExtras(bundle));
        }
    }


}
