/*
 * Recharge screen where the user picks one of four preset amounts or types a custom one, then
 * opens the payment activity with the chosen price. The preset handlers and the custom-field
 * handler share selBut, paymentNumber and isOtherPayment. Presets go through changeButState to
 * move the highlight and store a fixed amount, while the custom option drops the highlight and
 * marks the typed text as the price. onClickSure reads only this shared state, so whichever
 * handler ran last decides what is sent.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.zhifubao.PayDemoActivity;

public class ChongzhiActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * control
     */
    @Bind(R.id.payment_one_bt)
    Button paymentOneBt;
    @Bind(R.id.payment_two_bt)
    Button paymentTwoBt;
    @Bind(R.id.payment_three_bt)
    Button paymentThreeBt;
    @Bind(R.id.payment_four_bt)
    Button paymentFourBt;
    @Bind(R.id.payment_other_cb)
    CheckBox paymentOtherCb;
    @Bind(R.id.payment_fives_bt)
    EditText paymentFivesBt;

    /**
     * 当前选中的按钮
     */
    private Button selBut;

    /**
     * 当前选中的支付方式
     */
    private ImageView selImage;

    /**
     * 充值金额
     */
    private String paymentNumber = "20";

    /**
     * 是否选择其他充值金额
     */
    private boolean isOtherPayment = false;

    /**
     * 设置支付方式
     */
    private String setZhifu = "1";

    @Override
    protected int getContentView() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.chongzhi_name);
    }

    @Override
    protected void initData() {

        // The first preset counts as selected at start, matching the default paymentNumber of
        // "20", so picking another preset restyles it as unselected.
        selBut = paymentOneBt;

    }

    public Toolbar initToolbar(int titleString) {

        toolbarTitle.setText(titleString);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the back arrow, which onOptionsItemSelected handles, and hides the built-in
            // title because toolbarTitle displays it.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The back arrow closes the screen; the event is still passed to the superclass
        // afterwards.
        if (i == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.payment_one_bt)
    public void onClickPaymentOne() {

        changeButState(paymentOneBt);
        selBut = paymentOneBt;
        isOtherPayment = false;

        // Each preset stores its amount as a string, then clears any typed custom amount and its
        // focus so that the preset is what onClickSure uses.
        paymentNumber = "20";
        paymentFivesBt.setText("");
        paymentFivesBt.clearFocus();

    }

    @OnClick(R.id.payment_two_bt)
    public void onClickPaymentTwo() {

        changeButState(paymentTwoBt);
        isOtherPayment = false;

        paymentNumber = "50";
        paymentFivesBt.setText("");
        paymentFivesBt.clearFocus();

    }

    @OnClick(R.id.payment_three_bt)
    public void onClickPaymentThree() {

        changeButState(paymentThreeBt);
        isOtherPayment = false;

        paymentNumber = "100";
        paymentFivesBt.setText("");
        paymentFivesBt.clearFocus();

    }

    @OnClick(R.id.payment_four_bt)
    public void onClickPaymentFour() {

        changeButState(paymentFourBt);
        isOtherPayment = false;

        paymentNumber = "200";
        paymentFivesBt.setText("");
        paymentFivesBt.clearFocus();

    }

    @OnClick(R.id.payment_fives_bt)
    public void onClickPaymentFive() {

        // Unhighlights the current preset and nulls selBut, so the next preset tap takes the null
        // branch in changeButState and highlights that preset from scratch.
        if (selBut != null) {
            selBut.setBackgroundResource(R.mipmap.payment_money_background);
            selBut.setTextColor(ContextCompat.getColor(this, R.color.green));
            selBut = null;
        }
        paymentOtherCb.setButtonDrawable(R.mipmap.topup_checkbox);
        paymentFivesBt.setBackgroundResource(R.mipmap.payment_money_background);
        // From here on onClickSure sends the typed text instead of paymentNumber, until a preset
        // handler clears this flag.
        isOtherPayment = true;

    }

    @OnClick(R.id.payment_sure_bt)
    public void onClickSure() {

        if (isOtherPayment) {

            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            // The typed text is sent as is, so an empty field yields an empty price string.
            bundle.putString("price", paymentFivesBt.getText().toString());
            startActivity(new Intent(ChongzhiActivity.this, PayDemoActivity.class).putExtras(bundle));

        } else {

            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            // Example: after a tap on the third preset, this sends price "100" with type "1".
            bundle.putString("price", paymentNumber);
            startActivity(new Intent(ChongzhiActivity.this, PayDemoActivity.class).putExtras(bundle));

        }

    }

    /**
     * 改变选中的选项
     *
     * @param newBut 新按钮
     */
    private void changeButState(Button newBut) {

        // Switching presets restores the old button's normal background and green text before
        // styling the new one as selected. Tapping the already selected button matches neither
        // branch and leaves the highlight alone, but the custom field is still reset below.
        if (selBut != null && selBut != newBut) {

            selBut.setBackgroundResource(R.mipmap.payment_money_background);
            selBut.setTextColor(ContextCompat.getColor(this, R.color.green));
            selBut = newBut;
            selBut.setBackgroundResource(R.mipmap.payment_money_background_sel);
            selBut.setTextColor(ContextCompat.getColor(this, R.color.white));

        } else if (selBut == null) {

            selBut = newBut;
            selBut.setBackgroundResource(R.mipmap.payment_money_background_sel);
            selBut.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        // Every preset tap resets the custom field's background and checkbox drawable and keeps
        // the field focusable, so it can be tapped again.
        paymentOtherCb.setButtonDrawable(R.mipmap.topup_checkbox);
        paymentFivesBt.setBackgroundResource(R.mipmap.payment_money_background);
        paymentFivesBt.setFocusable(true);

    }

    private void selZhifu(ImageView newImage) {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
