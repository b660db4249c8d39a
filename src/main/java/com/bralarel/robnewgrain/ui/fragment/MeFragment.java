/*
 * Shows the current user's profile and balance and links to the account pages. Two requests save
 * their data into the "Login" preferences, and showInfo reads every screen value back from there.
 * The page therefore first shows what was saved earlier and updates as each reply arrives.
 * Requests run in onResume and whenever the fragment is shown again after being hidden. Each entry
 * row opens its page through onClick.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.PeopleBean;
import com.bralarel.robnewgrain.Model.PeopleInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.CengjiangListActivity;
import com.bralarel.robnewgrain.ui.activity.MyPrizeActivity;
import com.bralarel.robnewgrain.ui.activity.ReceiveGiftActivity;
import com.bralarel.robnewgrain.ui.activity.SeizePrizeActivity;
import com.bralarel.robnewgrain.ui.activity.SendGiftActivity;
import com.bralarel.robnewgrain.ui.activity.mySetingActivity;
import com.bralarel.robnewgrain.ui.activity.zhifubao.ChongzhiorTixianActivity;
import com.squareup.picasso.Picasso;

/**
 * 类 描 述:  我的
 * 资料和金豆豆余额来自 User/count，存入 Login 后再显示；头像取 UserImgInfo 的第一张图
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    /**
     * 分享领金豆的状态：0 还没领，MeFragmentHelper.getJinDouDou 发出请求时改为 1，之后不再请求
     */
    public static int state = 0;

    /**
     * Set in onCreateView to the host activity; the request callbacks and showInfo both use it.
     */
    private Context context;
    private ImageView meImage;
    private TextView meName;
    private TextView meSex;
    private TextView meIndividuality;
    private TextView meMoney;

    /**
     * The home page calls this the first time its last tab is shown.
     */
    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText(R.string.tab_me);
        meImage = (ImageView) view.findViewById(R.id.me_image);
        meName = (TextView) view.findViewById(R.id.me_name);
        meSex = (TextView) view.findViewById(R.id.me_sex);
        meIndividuality = (TextView) view.findViewById(R.id.me_individuality);
        meMoney = (TextView) view.findViewById(R.id.me_money);
        // Each id here gets this fragment as click listener and needs a matching case in onClick
        // to do anything.
        int[] entries = {R.id.me_seting, R.id.me_chongzhi, R.id.me_my_prize, R.id.me_seize_prize,
                R.id.me_cengjiang, R.id.me_send_gift, R.id.me_receive_gift};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        // 先显示登录时保存的资料，网络返回后再刷新
        showInfo();
        return view;
    }

    /** 每次回到本页（从充值、设置等页面返回）都重新获取 */
    @Override
    public void onResume() {
        // Runs on first display and on each return from another activity; switching tabs only
        // hides and shows, so onHiddenChanged loads as well.
        super.onResume();
        loadInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a load; hiding does not.
        if (!hidden) {
            loadInfo();
        }
    }

    private void loadInfo() {
        // The reply is saved to preferences first and the screen is then redrawn from them, so the
        // next time the page opens it shows the same data before any request.
        MeFragmentHelper.myInfoGoodsAndGift(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                PeopleBean peopleBean = (PeopleBean) object;
                // The code is compared as a number; any other code, or a failed request, leaves
                // both the saved data and the screen unchanged.
                if (peopleBean.getCode() == 200) {
                    SharedPreferManager.put(context, "Login", "money", peopleBean.getData().getUser().getMoney());
                    SharedPreferManager.put(context, "Login", "name", peopleBean.getData().getUser().getName());
                    SharedPreferManager.put(context, "Login", "sex", peopleBean.getData().getUser().getSex());
                    SharedPreferManager.put(context, "Login", "age", peopleBean.getData().getUser().getAge());
                    SharedPreferManager.put(context, "Login", "brithday", peopleBean.getData().getUser().getBrithday());
                    SharedPreferManager.put(context, "Login", "individuality", peopleBean.getData().getUser().getIndividuality());
                    SharedPreferManager.put(context, "Login", "phone", peopleBean.getData().getUser().getPhone());
                    showInfo();
                }
            }

            @Override
            public void falseCallback() {

            }
        });
        // 头像：当前用户资料里的第一张图片
        new DatingFragmentHelper().getUsrImageTwo(context, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                PeopleInfoBean bean = (PeopleInfoBean) object;
                // An empty image list keeps the avatar saved before.
                if (bean.getCode() == 200 && bean.getData().getImg().size() > 0) {
                    // Only the first image becomes the avatar.
                    SharedPreferManager.put(context, "Login", "image", bean.getData().getImg().get(0));
                    showInfo();
                }
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    /** 用 Login 中保存的资料填充界面 */
    private void showInfo() {
        // Empty means no avatar has been saved yet, so the image the layout already holds stays.
        String image = SharedPreferManager.get(context, "Login", "image", "");
        if (image.length() > 0) {
            // fit scales the picture to the view's size; a load error shows use_image instead.
            Picasso.with(context).load(image).fit().error(R.mipmap.use_image).into(meImage);
        }
        meName.setText(SharedPreferManager.get(context, "Login", "name", ""));
        meIndividuality.setText(SharedPreferManager.get(context, "Login", "individuality", ""));
        // Falls back to "0" when no balance is saved; a saved "12" fills the me_money format with
        // 12.
        meMoney.setText(getString(R.string.me_money, SharedPreferManager.get(context, "Login", "money", "0")));
        // 性别 "0" 为男，其余为女；文字显示年龄
        meSex.setText(SharedPreferManager.get(context, "Login", "age", ""));
        Drawable img_off;
        // The default "0" applies when no sex is saved, so an unknown sex shows the boy style.
        if (SharedPreferManager.get(context, "Login", "sex", "0").equals("0")) {
            img_off = context.getResources().getDrawable(R.mipmap.boy);
            meSex.setBackgroundResource(R.mipmap.send_content);
        } else {
            img_off = context.getResources().getDrawable(R.mipmap.lgirl);
            meSex.setBackgroundResource(R.mipmap.girl_background);
        }
        // A compound drawable needs bounds before setCompoundDrawables can draw it; its minimum
        // size is used.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        meSex.setCompoundDrawables(img_off, null, null, null);
        // Set after the background so the new background cannot override this padding.
        meSex.setPadding(5, 3, 5, 3);
    }

    @Override
    public void onClick(View view) {
        // Each case only starts its page and expects no result; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.me_seting://设置
                startActivity(new Intent(context, mySetingActivity.class));
                break;
            case R.id.me_chongzhi://充值/提现
                startActivity(new Intent(context, ChongzhiorTixianActivity.class));
                break;
            case R.id.me_my_prize://我的奖品
                startActivity(new Intent(context, MyPrizeActivity.class));
                break;
            case R.id.me_seize_prize://我抢的奖
                startActivity(new Intent(context, SeizePrizeActivity.class));
                break;
            case R.id.me_cengjiang://我的蹭奖
                startActivity(new Intent(context, CengjiangListActivity.class));
                break;
            case R.id.me_send_gift://送出的礼物
                startActivity(new Intent(context, SendGiftActivity.class));
                break;
            case R.id.me_receive_gift://收到的礼物
                startActivity(new Intent(context, ReceiveGiftActivity.class));
                break;
        }
    }
}
