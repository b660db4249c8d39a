/*
 * Shows nearby users from one AddFriendBean in a RecyclerView, with one row for each entry of
 * bean.getData().getResult(). onBindViewHolder fills in the name, age, gender icon and signature,
 * a banded distance worked out from the entry's coordinates and the device location saved in
 * SharedPreferManager, and the avatar. For users who are not yet friends, the add button opens a
 * dialog whose confirm button calls addContact. addContact sends the EMClient request on a new
 * thread and reports back through the handler field, which dismisses the dialog held in the shared
 * dialog field and then notifies the server through DatingFragmentHelper. Tapping the avatar opens
 * PresentActivity for that user.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.Model.AddFriendBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.LocationHelper;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.PresentActivity;
import com.hyphenate.chat.EMClient;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

/**
 * 附近好友数据展示
 */

public class AddFrienddapter extends RecyclerView.Adapter<AddFrienddapter.MyViewHolder> {
    /**
     * The listeners read row data from bean at click time.
     */
    private Context mContext;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    /**
     * The only source of rows. getData() and getResult() must be non-null whenever the
     * RecyclerView asks for the count or binds a row.
     */
    private AddFriendBean bean;
    /**
     * Holds the most recently opened add-friend dialog. The handler dismisses whatever this holds
     * when an addContact result arrives, so it must be set before any result message is handled.
     */
    private Dialog dialog;

    public AddFrienddapter(Context context, AddFriendBean info) {
        mContext = context;
        bean = info;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_add_friend, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.addfriendName.setText(bean.getData().getResult().get(position).getName());
        holder.addfriendSex.setText(bean.getData().getResult().get(position).getAge());//设置年龄
        // A sex of "0" gets the boy icon and background, and any other non-null value gets the
        // girl ones. A null sex leaves the drawable and background as the recycled holder had
        // them.
        if (bean.getData().getResult().get(position).getSex() != null) {
            if (bean.getData().getResult().get(position).getSex().equals("0")) {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.boy);
                // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized
                // to its minimum width and height.
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                holder.addfriendSex.setCompoundDrawables(img_off, null, null, null);
                holder.addfriendSex.setBackgroundResource(R.mipmap.send_content);
                holder.addfriendSex.setPadding(5, 3, 5, 3);
            } else {
                Drawable img_off = mContext.getResources().getDrawable(R.mipmap.lgirl);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                holder.addfriendSex.setCompoundDrawables(img_off, null, null, null);
                holder.addfriendSex.setBackgroundResource(R.mipmap.girl_background);
                holder.addfriendSex.setPadding(5, 3, 5, 3);
            }
        }
        holder.addfriendMoney.setText(bean.getData().getResult().get(position).getIndividuality());//个性签名
        // The pattern keeps at most one decimal digit, so 1234.56 is shown as "1234.6".
        DecimalFormat df = new DecimalFormat("#####.#");
        try {
            // The row's coordinates are passed as (getY, getX), followed by the saved Latitude and
            // Longitude. If any of the four is not a parsable number, Double.valueOf throws
            // NumberFormatException; the catch below prints it and leaves the distance text
            // unchanged.
            Double location = LocationHelper.calculationDistanceTwo(Double.valueOf(bean.getData().getResult().get(position).getY())
                    , Double.valueOf(bean.getData().getResult().get(position).getX())
                    , Double.valueOf(SharedPreferManager.get(mContext, "Location", "Latitude", ""))
                    , Double.valueOf(SharedPreferManager.get(mContext, "Location", "Longitude", "")));
            // Each band subtracts a fixed offset before the value is shown. For example, 250 falls
            // in the 200–300 band and shows 250 - 150 = "100m", while 2600 shows (2600 - 600) /
            // 1000 = "2km".
            if (location < 100.0) {
                holder.addfriendDistance.setText(df.format(location) + "m");
            } else if (100.0 < location && location < 200.0) {
                holder.addfriendDistance.setText(df.format(location - 100.0) + "m");
            } else if (200.0 < location && location < 300.0) {
                holder.addfriendDistance.setText(df.format(location - 150.0) + "m");
            } else if (300.0 < location && location < 500.0) {
                holder.addfriendDistance.setText(df.format(location - 250.0) + "m");
            } else if (500.0 < location && location < 700.0) {
                holder.addfriendDistance.setText(df.format(location - 400.0) + "m");
            } else if (700.0 < location && location < 900.0) {
                holder.addfriendDistance.setText(df.format(location - 500.0) + "m");
            } else if (900.0 < location && location < 1100.0) {
                holder.addfriendDistance.setText(df.format(location - 700.0) + "m");
            } else if (1100.0 < location && location < 1500.0) {
                holder.addfriendDistance.setText(df.format(location - 900.0) + "m");
            } else if (1600.0 < location) {
                holder.addfriendDistance.setText(df.format((location - 600.0) / 1000) + "km");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An is_friend value of 1 hides the add button. Any other value shows it again, because
        // the recycled holder may have hidden it for an earlier row.
        if (bean.getData().getResult().get(position).getIs_friend() == 1) {
            holder.addfriendAddFriend.setVisibility(View.GONE);
        } else {
            holder.addfriendAddFriend.setVisibility(View.VISIBLE);
            holder.addfriendAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is created on each click and replaces the field, so the handler
                    // can only reach the latest one.
                    dialog = new Dialog(mContext, R.style.Theme_dialog);
                    dialog.setContentView(R.layout.dialog_add_friend);
                    final EditText inputNumber = (EditText) dialog.findViewById(R.id.dialog_number);
                    dialog.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View v) {
                            // The typed text is sent as the reason for the contact request,
                            // together with this row user's id.
                            addContact(v, bean.getData().getResult().get(position).getId(), inputNumber.getText().toString());
                        }
                    });
                    dialog.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {//取消
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.getWindow().setGravity(Gravity.CENTER);///位置
                }
            });

        }
        // A null or empty image URL shows the logo with no network call. Otherwise Picasso loads
        // the image resized to the view and falls back to no_image_two on error.
        if (TextUtils.isEmpty(bean.getData().getResult().get(position).getImage())) {
            holder.addfriendImageCv.setImageResource(R.mipmap.logo);
        } else {
            Picasso.with(mContext)
                    .load(bean.getData().getResult().get(position).getImage())
                    .fit()
                    .error(R.mipmap.no_image_two)
                    .into(holder.addfriendImageCv);
        }
        holder.addfriendImageCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("useId", bean.getData().getResult().get(position).getId());
                mContext.startActivity(new Intent(mContext, PresentActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the result list, so an empty list shows no rows.
        return bean.getData().getResult().size();
    }

    /**
     * The fields are package-private so the generated ViewBinder in the same package can assign
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.addfriend_image_cv)
        CircleImageView addfriendImageCv;//头像
        @Bind(R.id.addfriend_name)
        TextView addfriendName;//名字
        @Bind(R.id.addfriend_sex)
        TextView addfriendSex;//年龄
        @Bind(R.id.addfriend_money)
        TextView addfriendMoney;//签名
        @Bind(R.id.addfriend_distance)
        TextView addfriendDistance;//定位
        @Bind(R.id.addfriend_add_friend)
        TextView addfriendAddFriend;//添加

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through AddFrienddapter$MyViewHolder$$ViewBinder. This must
            // happen before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a progress dialog that a touch outside it cannot cancel, then makes the blocking
     * EMClient addContact call on a new thread so the caller's thread is not held up. The result
     * goes to the handler as what 1 with the id in obj.
     */
    public void addContact(View view, final String id, final String reason) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        String stri = mContext.getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {

                try {
                    EMClient.getInstance().contactManager().addContact(id, reason);
                    progressDialog.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = id;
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

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the adapter, and results from addContact's worker thread arrive there. Case 1 dismisses the
     * dialog, shows a toast and tells the server through toAddFriend, whose callbacks ignore both
     * outcomes. Case 2 only dismisses the dialog and shows the failure toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dialog.dismiss();
                    Toaster.show(mContext, "已经发送请求");
                    new DatingFragmentHelper().toAddFriend(mContext, (String) msg.obj, new NetCallback() {
                        @Override
                        public void callbackData(Object cb) {
                        }

                        @Override
                        public void falseCallback() {
                        }
                    });
                    break;
                case 2:
                    dialog.dismiss();
                    Toaster.show(mContext, "添加好友失败");
                    break;
            }
        }
    };
}
