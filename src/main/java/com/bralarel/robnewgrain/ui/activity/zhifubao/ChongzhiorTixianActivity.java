/*
 * Screen that offers recharge and withdrawal of the user's 金豆豆 balance. initData reads the balance
 * cached under the "Login" preferences and then refreshes it from the server. The recharge button
 * opens ChongzhiActivity and closes this screen. The withdrawal button opens a dialog that
 * collects an Alipay account, a name and an amount, and sends them through
 * PaymentBugHelper.toTixian. moneyNumber links the two flows: whatever the refresh last stored is
 * what the dialog shows.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.PeopleBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.controller.net.PaymentBugHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.BaseActivity;
import com.bralarel.robnewgrain.ui.activity.ChongzhiActivity;

public class ChongzhiorTixianActivity extends BaseActivity {
    @Bind(R.id.chongzhi)
    TextView chongzhi;
    @Bind(R.id.tixian)
    TextView tixian;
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

    @Override
    protected int getContentView() {
        return R.layout.activity_chongzhiortian;
    }



    @Override
    protected void initView() {
        this.initToolbar(R.string.chongzhiortixian_nian);
    }

    /**
     * Puts the title on the custom toolbar TextView, installs the toolbar as the action bar and
     * hides the built-in title, so only the custom text appears next to the up arrow.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, and in that case both display flags are skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this bind call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The balance stored at log-in prices the dialog until the profile fetch answers. That fetch
        // runs asynchronously. Only code 200 updates the "Login" preferences and moneyNumber; any
        // other code, or a failed request, leaves both as they were.
        moneyNumber = SharedPreferManager.get(this, "Login", "money", "0");
        MeFragmentHelper.myInfoGoodsAndGift(this, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                // The cast assumes the helper delivers a PeopleBean; here code is compared as a
                // number, while the withdrawal reply below compares it as the string "200".
                PeopleBean beans = (PeopleBean) object;
                if (beans.getCode() == 200) {
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "money", beans.getData().getUser().getMoney());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "name", beans.getData().getUser().getName());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "sex", beans.getData().getUser().getSex());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "age", beans.getData().getUser().getAge());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "brithday", beans.getData().getUser().getBrithday());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "individuality", beans.getData().getUser().getIndividuality());
                    SharedPreferManager.put(ChongzhiorTixianActivity.this, "Login", "phone", beans.getData().getUser().getPhone());
                    // The withdrawal dialog shows this fresh balance from now on.
                    moneyNumber = beans.getData().getUser().getMoney();
                }

            }

            @Override
            public void falseCallback() {

            }
        });
    }

    /**
     * Balance as a string of 金豆豆; onTixian parses it as a double.
     */
    private String moneyNumber;

    @OnClick(R.id.chongzhi)
    public void onClickchongzhi() {
        // The new screen is started before this one finishes, so pressing back there does not
        // return here.
        Intent intent = new Intent(this, ChongzhiActivity.class);
        startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.tixian)
    public void onClickTiXian() {
        // The click handler only delegates, so onTixian can also be called directly.
        this.onTixian();
    }


    /*提现*/
    public void onTixian() {

        // A fresh dialog is inflated on every click, so the balance text reflects moneyNumber at
        // the moment of the click.
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);

        dialog.setContentView(R.layout.dialog_tixian);
        TextView tv_shuoming = (TextView) dialog.findViewById(R.id.dialog_shuoming);
        final EditText zhifubao_zhanghao = (EditText) dialog.findViewById(R.id.dialog_zhanghao);

        final EditText zhifubao_name = (EditText) dialog.findViewById(R.id.dialog_name);
        final EditText tixian_jin_dou_dou = (EditText) dialog.findViewById(R.id.dialog_money);
        // Ten 金豆豆 make one yuan: a moneyNumber of "250" gives 25.0 and the text
        // "您当前的金豆豆为250个,即￥25.0".
        double number = Double.valueOf(moneyNumber) / 10.0;
        tv_shuoming.setText("您当前的金豆豆为" + moneyNumber + "个,即￥" + number);
        EditText tv_number = (EditText) dialog.findViewById(R.id.dialog_number);
        dialog.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order (account, name, amount); the first empty field shows its
                // toast and nothing is sent.
                if (null == zhifubao_zhanghao.getText().toString() || zhifubao_zhanghao.getText().toString().length() == 0) {
                    Toaster.show(ChongzhiorTixianActivity.this, "支付宝账号不能为空");
                } else if (null == zhifubao_name.getText().toString() || zhifubao_name.getText().length() == 0) {
                    Toaster.show(ChongzhiorTixianActivity.this, "支付宝姓名不能为空");
                } else if (null == tixian_jin_dou_dou.getText().toString() || tixian_jin_dou_dou.getText().toString().length() == 0) {
                    Toaster.show(ChongzhiorTixianActivity.this, "输入金额不能为空");
                } else {
                    // The values are trimmed and passed as name, account, amount, an order that
                    // differs from the dialog's field order.
                    PaymentBugHelper.toTixian(ChongzhiorTixianActivity.this, zhifubao_name.getText().toString().trim(), zhifubao_zhanghao.getText().toString().trim(), tixian_jin_dou_dou.getText().toString().trim(), new NetCallback() {
                        @Override
                        public void callbackData(Object object) {
                            BaseNetBean bean = (BaseNetBean) object;
                            // A reply with code "200" only shows a processing toast; the dialog
                            // stays open and the cached balance is not refreshed.
                            if (bean.getCode().equals("200")) {
                                Toaster.show(ChongzhiorTixianActivity.this, "后台正在处理中...!");
                            } else {
                                // Any other code shows the server's own message.
                                Toaster.show(ChongzhiorTixianActivity.this, bean.getMessage());
                            }
                        }

                        // A failed request shows nothing and leaves the dialog as it is.
                        @Override
                        public void falseCallback() {

                        }
                    });
                }
            }
        });
        dialog.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; no request is made.
                dialog.dismiss();
            }
        });
        dialog.show();
        // The gravity is applied after show, once the dialog's window has been set up.
        dialog.getWindow().setGravity(Gravity.CENTER);
    }
}
