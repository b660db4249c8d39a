/*
 * Shows a merchant's services as an image-and-label grid under a shop description text. initView
 * sets the toolbar title and reads the "shopInfo" string and the "server" parcelable list from the
 * launching intent. initData then copies that list into data_list and puts the text into shop. It
 * also attaches CridViewAdapter to the grid, which reads serviceData directly. Both getData and
 * the adapter read serviceData, so initView has to run before initData.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bralarel.robnewgrain.Model.merchantDetailsBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantDetailsTwoActivity extends BaseActivity {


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
    @Bind(R.id.greiview)
    GridView greiview;
    @Bind(R.id.shop_info)
    TextView shop;


    private SimpleAdapter sm_adapter;
    /**
     * Starts empty and holds one map per service once getData has run.
     */
    private List<Map<String, Object>> data_list = new ArrayList<>();
    private ArrayList<merchantDetailsBean.DataBean.ServiceBean> serviceData;

    private String shopInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_merchant_details_two;
    }

    @Override
    protected void initView() {

        this.initToolbar(R.string.shop_info_name);
        Intent intent = getIntent();
        shopInfo=intent.getStringExtra("shopInfo");
        try {
            // If reading the extra throws, the stack trace is printed and serviceData keeps its
            // previous value.
            serviceData = intent.getParcelableArrayListExtra("server");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        getData();
        String[] from = {"image", "text"};
        sm_adapter = new SimpleAdapter(this, data_list, R.layout.item_shopinfo, from, new int[]{R.id.image, R.id.text});
        // The grid's rows come from serviceData through CridViewAdapter.
        greiview.setAdapter(new CridViewAdapter(this));
        shop.setText(shopInfo);
    }

    /**
     * Same toolbar setup as the recharge screen: custom title text, toolbar as the action bar, up
     * arrow shown and the built-in title hidden.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * The row count is the size of serviceData; getItem and getItemId both return the position
     * itself rather than the service element.
     */
    public class CridViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return serviceData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private LayoutInflater mInflater = null;

        //定义一个构造函数
        private CridViewAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        // 响应每个position位置上的View对象
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {

            ViewHolder holder = null;
            // A row is inflated only when there is no recycled view to reuse; its two children are
            // cached in a ViewHolder stored as the tag, so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_shopinfo, null);
                holder.img = (ImageView) convertView.findViewById(R.id.image);
                holder.title = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            /**
             * Picasso代码段
             * */
            Picasso.with(MerchantDetailsTwoActivity.this)
                    .load(serviceData.get(position).getImage())
                    .fit()
                    .error(R.mipmap.no_image)
                    .into(holder.img);


            // 设置标题
            holder.title.setText(serviceData.get(position).getService());
            // Picasso scales each image to fit, shows no_image on error, and replaces any pending
            // request on a recycled ImageView, so a reused row does not end up with another row's
            // image.
            return convertView;
        }
    }

    /**
     * Holds one row's image and label views.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
    }

    /**
     * Appends one map per service, keyed "image" and "text" to match the from array in initData; a
     * second call would append every entry again.
     */
    private List<Map<String, Object>> getData() {

        for (int i = 0; i < serviceData.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", serviceData.get(i).getImage());
            map.put("text", serviceData.get(i).getService());
            data_list.add(map);
        }
        return data_list;
    }


}
