/*
 * Shows a received gift: its image, name and price, plus the sender's avatar, name, message and a
 * sex/age badge. All of this data arrives as string extras on the starting Intent; initView reads
 * them and writes them into the bound views, and initData does nothing. Tapping the avatar opens
 * PresentActivity with the sender's id. The fields marked with Bind are filled by the generated
 * binder, so they must be bound before initView touches them.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class giftPrizeActivity extends BaseActivity {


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
    @Bind(R.id.gift_prize_image)
    ImageView giftPrizeImage;
    @Bind(R.id.gift_prize_name)
    TextView giftPrizeName;
    @Bind(R.id.gift_prize_message)
    TextView giftPrizeMessage;
    @Bind(R.id.gift_prize_money)
    TextView giftPrizeMoney;
    @Bind(R.id.use_image_cv)
    CircleImageView useImageCv;
    @Bind(R.id.gift_send_name)
    TextView giftSendName;
    @Bind(R.id.gift_send_friend_sex)
    TextView giftSendFriendSex;
    @Bind(R.id.gift_send_message)
    TextView giftSendMessage;
    @Bind(R.id.gift_prize_isexchange)
    TextView giftExchang;

    /**
     * Kept as an alias of the activity for the Picasso calls below.
     */
    private Context context=this;
    /**
     * The empty default is replaced in initView by the "Image" extra, which is null if the caller
     * did not supply it.
     */
    private String ImageUrl="";
    private String Name,
            price,
            Message,
            Sender,
            Receiver,
            send_id,
            send_sex,
            send_img,
            send_age;
    private String isExchange;
    private String giftId;
    private String listId;

    @Override
    protected int getContentView() {
        return R.layout.activity_gift_prize;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for any key the caller did not put, so each of these fields
        // may end up null.
        Intent intent = getIntent();
        ImageUrl = intent.getStringExtra("Image");
        giftId = intent.getStringExtra("giftId");
        isExchange = intent.getStringExtra("isExchange");
        listId = intent.getStringExtra("listId");
        Message = intent.getStringExtra("Message");
        Name = intent.getStringExtra("Name");
        price = intent.getStringExtra("price");
        Receiver = intent.getStringExtra("Receiver");
        Sender = intent.getStringExtra("Sender");
        send_id = intent.getStringExtra("sender_id");
        send_sex = intent.getStringExtra("sender_sex");
        send_img = intent.getStringExtra("sender_img");
        send_age = intent.getStringExtra("sender_age");

        initToolbar(R.string.gift_prize_name);
        giftPrizeName.setText(Name);
        // The price text is followed by a fixed unit suffix, so a price of "20" is shown as 20
        // with that suffix attached.
        giftPrizeMoney.setText(price+"金豆豆");
        // fit() makes Picasso wait until the view is measured and then scales the image to its
        // bounds. error() shows the placeholder if the load fails.
        Picasso.with(context)
                .load(ImageUrl)
                .fit()
                .error(R.mipmap.no_image)
                .into(giftPrizeImage);

        Picasso.with(context)
                .load("http://"+send_img)
                .fit()
                .error(R.mipmap.no_image_two)
                .into(useImageCv);
        useImageCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sender id is passed under the key "useId", which the receiving activity must
                // read under that same name.
                startActivity(new Intent(giftPrizeActivity.this, PresentActivity.class)
                .putExtra("useId",send_id)
                        );
            }
        });
        giftSendName.setText(Sender);
        // A fixed label is placed in front of the gift message.
        giftSendMessage.setText("赠言："+Message);
        // A sex value of "0" selects the boy icon and background; any other value takes the girl
        // branch. For example, send_sex "1" with an empty send_age shows "1" with the girl icon
        // and girl background.
        if (send_sex.equals("0")) {
            giftSendFriendSex.setText(send_age);
            // An empty or missing age is replaced by a placeholder that depends on the branch: "0"
            // here and "1" in the other branch.
            if (send_age == null || "".equals(send_age)) {
                giftSendFriendSex.setText("0");
            }
            Drawable img_off = getResources().getDrawable(R.mipmap.boy);
            // setCompoundDrawables draws a drawable using its own bounds, so without setBounds the
            // icon would have zero size and not appear.
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            giftSendFriendSex.setCompoundDrawables(img_off, null, null, null); //设置左图标
            giftSendFriendSex.setBackgroundResource(R.mipmap.send_content);
            // Padding is in pixels, not dp, and is reapplied because setting a background resource
            // can reset padding.
            giftSendFriendSex.setPadding(5,3,5,3);

        } else {
            giftSendFriendSex.setText(send_age);
            if (send_age == null || "".equals(send_age)) {
                giftSendFriendSex.setText("1");
            }
            Drawable img_off = getResources().getDrawable(R.mipmap.lgirl);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            giftSendFriendSex.setCompoundDrawables(img_off, null, null,null); //设置左图标
            giftSendFriendSex.setBackgroundResource(R.mipmap.girl_background);
            giftSendFriendSex.setPadding(5,3,5,3);
        }

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.gift_prize_isexchange)
    public void OnclickExhange() {
    }

    /**
     * Puts the title text into the custom title view and installs the toolbar as the action bar,
     * then returns the same toolbar.
     */
    public Toolbar initToolbar(int  titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden so that only the text in toolbarTitle is shown, next to
            // the up arrow enabled above.
            mActionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }
}
