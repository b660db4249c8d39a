/*
 * Opens the gift detail layout and reads the gift record passed as the serializable "data" extra,
 * cast to a HaveGetGiftBean result entry. The return value of each getter is discarded, so this
 * code displays none of the record's fields.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bralarel.robnewgrain.Model.HaveGetGiftBean;
import com.bralarel.robnewgrain.R;

public class zxtGiftDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxt_gift_detail);



        HaveGetGiftBean.DataBean.ResultBean resultBean = (HaveGetGiftBean.DataBean.ResultBean) getIntent().getSerializableExtra("data");
        resultBean.getGift_id();
        resultBean.getImage();
        resultBean.getName();
        resultBean.getPrice();
        resultBean.getList_id();
        resultBean.getMessage();
        resultBean.getReceiver();
        resultBean.getSender();
        resultBean.getIs_exchange();



    }
}
