/*
 * Hosts a two-tab area in which the friend tab and the square tab swap a FriendFragment or a
 * FriendTwoFragment into circle_content, plus a bottom dialog that toggles two flags and
 * broadcasts each change. onCreateView registers the fragment with FriendMessageBus, binds the
 * views and adds the first FriendFragment. onDestroyView unregisters and unbinds, so the bus
 * registration and the bound views share the lifetime of the view. onClick routes the four
 * clickable views: the tabs change index and recolor their labels, the left text opens
 * showShuaiXuan, and the talking icon starts TalkingActivity. The flags live in fields, so they
 * outlast a dismissed dialog and set its colors the next time it opens.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.event.FriendMessageBus;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.TalkingActivity;

/**
 * 类 描 述:  朋友圈
 */
public class CircleFragment extends Fragment {

    @Bind(R.id.circle_left_text)
    TextView circleLeftText;
    @Bind(R.id.circle_friend)
    TextView circleFriend;
    @Bind(R.id.circle_square)
    TextView circleSquare;
    @Bind(R.id.circle_talking)
    ImageView circleTalking;
    @Bind(R.id.circle_content)
    LinearLayout circleContent;

    private Context context;
    private Fragment[] fragmentList;
    /**
     * Selected tab: 0 for the friend tab, 1 for the square tab. It starts at 0 to match the
     * FriendFragment that initView adds, so a first tap on circle_friend does nothing.
     */
    private int index = 0;

    private int oldIndex = 0;

    /**
     * Flags for the dialog rows shuoshuo and shaidan: 0 shows the row in green, 1 shows it in
     * lawyer_background. The dialog handlers never let both become 1.
     */
    private int showShuoshuo = 0;
    private int showShaiDan = 0;

    private FriendFragment friendFragment;

    private FriendTwoFragment friendTwoFragment;

    private SquareFragment squareFragment;

    public CircleFragment() {
    }

    public static CircleFragment newInstance() {
        CircleFragment fragment = new CircleFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration happens once per view creation and is undone in onDestroyView, so the
        // registrations stay balanced when the view is rebuilt.
        FriendMessageBus.getInstance().register(this);
        // Inflate the layout for this fragment
        context = getActivity();

        // attachToRoot is false because the container attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    /**
     * Adds a new FriendFragment into circle_content through the activity's fragment manager, once:
     * onResume calls it only while no friend fragment has been added.
     */
    private void initView() {
        friendFragment = FriendFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.circle_content, friendFragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (friendFragment == null) {
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FriendMessageBus.getInstance().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.circle_left_text, R.id.circle_friend, R.id.circle_square, R.id.circle_talking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_left_text:
                showShuaiXuan();
                break;
            case R.id.circle_friend:
                // The guard keeps a repeated tap on the active tab from rebuilding its fragment.
                if (index != 0) {
                    index = 0;
                    circleFriend.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                    circleSquare.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    // 开启Fragment事务

                    FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
                    if (friendFragment != null) {
                        friendFragment = null;
                    }
                    // A new FriendFragment is made on every switch back, and replace removes
                    // whatever fragment circle_content holds at that moment.
                    friendFragment = FriendFragment.newInstance();
                    trx.replace(R.id.circle_content, friendFragment).commit();
                    oldIndex = index;
                }
                break;
            case R.id.circle_square:
                if (index != 1) {
                    index = 1;
                    circleSquare.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                    circleFriend.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    // 开启Fragment事务
                    FragmentTransaction trx = getActivity().getSupportFragmentManager().beginTransaction();
                    try {
                        if (friendTwoFragment != null) {
                            friendTwoFragment = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: friend, then square, then friend creates two FriendFragments and
                    // one FriendTwoFragment, and each replace drops the one before it.
                    friendTwoFragment = FriendTwoFragment.newInstance();
                    trx.replace(R.id.circle_content, friendTwoFragment).commit();
                    oldIndex = index;


                }
                break;
            case R.id.circle_talking:
                // The activity starts TalkingActivity, so the result with request code 200 is
                // delivered to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), TalkingActivity.class), 200);
                break;

        }
    }

    /**
     * Builds a bottom dialog from dialog_sel_map. Its shuoshuo and shaidan rows each toggle their
     * flag, recolor the row, post the new state on FriendMessageBus and close the dialog; the
     * dismiss row only closes it. Both rows are colored from the current flags first, so the
     * dialog shows earlier choices.
     */
    public void showShuaiXuan() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_sel_map);

        final TextView shuoshuo = (TextView) dialog.findViewById(R.id.shuoshuo);
        final TextView shaidan = (TextView) dialog.findViewById(R.id.shaidan);

        if (showShuoshuo == 0) {
            shuoshuo.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else {
            shuoshuo.setTextColor(ContextCompat.getColor(getActivity(), R.color.lawyer_background));
        }
        if (showShaiDan == 0) {
            shaidan.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
        } else {
            shaidan.setTextColor(ContextCompat.getColor(getActivity(), R.color.lawyer_background));
        }

        dialog.findViewById(R.id.shuoshuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning shuoshuo off is refused with a toast while shaidan is already off, so at
                // least one row stays on. Example: with both flags at 0, tapping shuoshuo sets
                // showShuoshuo to 1 and posts "shuoshuo1". In a reopened dialog, tapping shaidan
                // then only shows the toast, posts nothing and leaves the dialog open.
                if (showShuoshuo == 0) {
                    if (showShaiDan == 1) {
                        Toaster.show(getActivity(), "不能两个都不选中");
                    } else {
                        shuoshuo.setTextColor(ContextCompat.getColor(getActivity(), R.color.lawyer_background));
                        showShuoshuo = 1;
                        // The posted message is the row name followed by the new flag, for example
                        // "shuoshuo1" or "shuoshuo0".
                        FriendMessageBus.getInstance().post("shuoshuo" + String.valueOf(showShuoshuo));
                        dialog.dismiss();
                    }
                } else {
                    shuoshuo.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                    showShuoshuo = 0;
                    FriendMessageBus.getInstance().post("shuoshuo" + String.valueOf(showShuoshuo));
                    dialog.dismiss();
                }
            }
        });


        dialog.findViewById(R.id.shaidan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the shuoshuo handler: it posts "shaidan1" or "shaidan0" and refuses to
                // switch shaidan off while shuoshuo is off.
                if (showShaiDan == 0) {
                    if (showShuoshuo == 1) {
                        Toaster.show(getActivity(), "不能两个都不选中");
                    } else {
                        shaidan.setTextColor(ContextCompat.getColor(getActivity(), R.color.lawyer_background));
                        showShaiDan = 1;
                        FriendMessageBus.getInstance().post("shaidan" + String.valueOf(showShaiDan));
                        dialog.dismiss();
                    }
                } else {
                    shaidan.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                    showShaiDan = 0;
                    FriendMessageBus.getInstance().post("shaidan" + String.valueOf(showShaiDan));
                    dialog.dismiss();
                }

            }
        });
        dialog.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
