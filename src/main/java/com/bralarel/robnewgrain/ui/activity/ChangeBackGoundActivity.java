/*
 * Lets the user pick a background image for a chat, named by the toChatUsername intent extra, and
 * store the choice through SharedPreferManager before closing. onCreate binds the views and builds
 * the list and refresh widget, then loads the image list with DatingFragmentHelper. The network
 * callback keeps the response in bean and sends message 1 (success) or 2 (failure) to mhandler,
 * which fills data, refreshes the adapter and stops the spinner. A pull-to-refresh runs the same
 * load again. Tapping a row's select icon or the dismiss text saves an image and finishes the
 * activity.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.ChangeBackgoundBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChangeBackGoundActivity extends Activity {
    TextView dismiss;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private ArrayList<ChangeBackgoundBean.DataBean.ResultBean> data;
    HomeAdapter mAdapter;
    private ChangeBackgoundBean bean;
    private String toChatUsername;
    private String default_imag;

    public ChangeBackGoundActivity() {
        // data is created here so getItemCount returns 0 and the list shows empty until the first
        // load succeeds.
        data = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changebackgound);
        dismiss = (TextView) this.findViewById(R.id.dismiss);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        toChatUsername = getIntent().getStringExtra("toChatUsername");
        initOnClick();
        initRecylerView();
        initData();

    }

    private void initData() {
        DatingFragmentHelper mDatingFragmentHelper = new DatingFragmentHelper();
        mDatingFragmentHelper.getbackGoundList(this, new NetCallback() {
            @Override
            public void callbackData(Object netdata) {
                bean = (ChangeBackgoundBean) netdata;
                // The fallback image comes from the first entry of the unfiltered server list, and
                // it is taken before any filtering. An empty result list throws at get(0).
                default_imag = bean.getData().getResult().get(0).getImage();
                Message message = new Message();
                message.what = 1;
                // The list and the refresh widget are not touched here. mhandler was created on
                // the main thread during construction, so those updates run there.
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

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clearing first makes a pull-to-refresh replace the rows instead of adding to
                    // them.
                    data.clear();
                    for (int i = 0; i < bean.getData().getResult().size(); i++) {
                        // Entries whose id equals "24" are never shown. For example, 5 results
                        // with one such id give 4 rows.
                        if (!bean.getData().getResult().get(i).getId().equals("24")) {
                            data.add(bean.getData().getResult().get(i));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // This stops the spinner that was started either by the post in
                    // initRecylerView or by a pull gesture.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    // On failure the old rows stay, and only the spinner is stopped.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;
            }
        }

    };


    private void initOnClick() {
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without a pick saves default_imag under "imageFile" and toChatUsername,
                // which is the same call a row click makes with its own image. default_imag is
                // still null if no load has succeeded yet.
                SharedPreferManager.put(ChangeBackGoundActivity.this, "imageFile", toChatUsername, default_imag);
                ChangeBackGoundActivity.this.finish();
            }
        });
    }

    private void initRecylerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeAdapter();
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The pull distance is given in pixels. A drag of 200 px triggers onRefresh.
        swipeRefreshLayout.setDistanceToTriggerSync(200);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.ease_green);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // Posting delays the call until the view has been laid out, so the spinner is visible
        // during the first load started by onCreate.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }


    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                    ChangeBackGoundActivity.this).inflate(R.layout.item_image,
                    parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Log.i("url", "onBindViewHolder: " + position + "-" + data.get(position).getImage());
            // fit() scales the image to the measured bounds of the ImageView.
            Picasso.with(ChangeBackGoundActivity.this).load(data.get(position).getImage()).fit().into(holder.backgound);
            holder.sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, and it picks which
                    // entry of data is saved.
                    SharedPreferManager.put(ChangeBackGoundActivity.this, "imageFile", toChatUsername, data.get(position).getImage());
                    ChangeBackGoundActivity.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            Log.i("url", "getItemCount: " + data.size());
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView backgound;
            ImageView sel;

            public MyViewHolder(View view) {
                super(view);
                backgound = (ImageView) view.findViewById(R.id.backgound);
                sel = (ImageView) view.findViewById(R.id.sel);
            }
        }
    }
}
