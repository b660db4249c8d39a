/*
 * Shows a three-tab messaging area whose tabs swap a conversation list, a contact list or a
 * grouping-plan list into the dating_fragment container. oldView holds the selected tab label.
 * onClick restyles the newly chosen label, resets the previous one and replaces the container's
 * fragment, creating each list fragment on first use and keeping it in a field for later taps.
 * isShowOperateGroup is set by the tab clicks and decides what the operate_group button does: open
 * a dialog for creating or joining a group, or open AddFriendActivity. show() lets other code ask
 * for a conversation refresh, which runs only while the message tab is selected.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.activity.AddFriendActivity;
import com.bralarel.robnewgrain.z_huanxin.activity.NewGroupActivity;
import com.bralarel.robnewgrain.z_huanxin.activity.PublicGroupsActivity;
import com.bralarel.robnewgrain.z_huanxin.fragment.ContactListFragment;
import com.bralarel.robnewgrain.z_huanxin.fragment.ConversationListFragment;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 类 描 述:  约会
 */
public class DatingFragment extends Fragment {

    private EaseChatFragment chatFragment;
    private ContactListFragment contactListFragment;
    private GroupingPlanFragment groupingPlanFragment;
    @Bind(R.id.dating_message)
    TextView datingMessage;
    @Bind(R.id.dating_linkman)
    TextView datingLinkman;
    @Bind(R.id.dating_grouping_plan)
    TextView datingGroupingPlan;
    @Bind(R.id.dating_group)
    LinearLayout datingGroup;
    @Bind(R.id.dating_fragment)
    FrameLayout datingFragment;
    @Bind(R.id.operate_group)
    ImageView operateGroup;


    /**
     * Currently selected tab label. onClick compares against it to skip re-selecting the same tab,
     * and uses it to clear the previous label's color and underline drawable.
     */
    private TextView oldView;
    /**
     * Only the grouping-plan tab sets this to true; the message and contact tabs reset it to
     * false. As a field it outlasts the view, and initView reads it when the view is rebuilt.
     */
    private boolean isShowOperateGroup = false;

    private LinkmanFragment linkmanFragment;
    private ConversationListFragment conversationListFragment;

    public DatingFragment() {
    }

    public static DatingFragment newInstance() {
        DatingFragment fragment = new DatingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dating, container, false);
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        // initView always starts on the message tab and puts a new ConversationListFragment into
        // the container each time the view is created.
        oldView = datingMessage;
        // If the flag is still true from an earlier grouping-plan selection, the operate button is
        // shown and datingLinkman gets the green color and the underline drawable.
        if (isShowOperateGroup) {
            operateGroup.setVisibility(View.VISIBLE);
            datingLinkman.setTextColor(getResources().getColor(R.color.green));
            Drawable drawable = getResources().getDrawable(R.mipmap.sel_line_ture_message);
            // setCompoundDrawables draws a drawable only within bounds already set, so the
            // drawable is given its minimum width and height first; without bounds it would draw
            // nothing.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            datingLinkman.setCompoundDrawables(null, null, null, drawable);
        } else {
            operateGroup.setVisibility(View.GONE);
        }

        conversationListFragment = new ConversationListFragment();
        // This first transaction uses add and show, while the tab switches use replace, which
        // removes whichever fragment currently sits in dating_fragment.
        getActivity().getSupportFragmentManager().beginTransaction().add(
                R.id.dating_fragment, conversationListFragment).show(conversationListFragment).commit();
    }

    /**
     * Example: after the contact tab the flag is false, so the button opens AddFriendActivity.
     * After the grouping-plan tab it is true, so a bottom dialog offers NewGroupActivity and
     * PublicGroupsActivity.
     */
    @OnClick(R.id.operate_group)
    public void onClickOprateGroup() {
        if (isShowOperateGroup) {
            final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
            // Reuses the dialog_sel_map layout that CircleFragment also uses, overwriting the
            // labels of its shuoshuo and shaidan rows with the two group actions.
            dialog.setContentView(R.layout.dialog_sel_map);
            ((TextView) dialog.findViewById(R.id.shuoshuo)).setText("建群");
            ((TextView) dialog.findViewById(R.id.shaidan)).setText("加入群");

            dialog.findViewById(R.id.shuoshuo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started from the fragment with request code 0, so the result comes back to
                    // this fragment's onActivityResult; both rows use the same code.
                    startActivityForResult(new Intent(getActivity(), NewGroupActivity.class), 0);
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.shaidan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), PublicGroupsActivity.class), 0);
                    dialog.dismiss();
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

        } else {
            startActivity(new Intent(getActivity(), AddFriendActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @SuppressWarnings("deprecation")
    @OnClick({R.id.dating_message, R.id.dating_linkman, R.id.dating_grouping_plan, R.id.dating_group})
    public void onClick(View view) {
        // dating_group is routed to this method too, but the switch has no case for it, so its
        // clicks have no effect.
        switch (view.getId()) {
            case R.id.dating_message:
                // Each case runs only when a different tab is chosen. It styles the new label
                // before resetting oldView and reassigning it; reassigning first would make the
                // reset clear the new label instead.
                if (oldView != datingMessage) {
                    isShowOperateGroup = false;

                    Drawable drawable = getResources().getDrawable(R.mipmap.sel_line_ture_message);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    datingMessage.setCompoundDrawables(null, null, null, drawable);


                    datingMessage.setTextColor(getResources().getColor(R.color.green));
                    oldView.setTextColor(getResources().getColor(R.color.black));
                    oldView.setCompoundDrawables(null, null, null, null);
                    oldView = datingMessage;

                    operateGroup.setVisibility(View.GONE);
                    // initView normally sets this field already; the null check covers other
                    // cases. The existing instance is put back rather than a new one.
                    if (conversationListFragment == null) {
                        conversationListFragment = new ConversationListFragment();
                    }
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.dating_fragment, conversationListFragment).commit();
                }
                break;
            case R.id.dating_linkman:
                if (oldView != datingLinkman) {
                    isShowOperateGroup = false;

                    datingLinkman.setTextColor(getResources().getColor(R.color.green));
                    Drawable drawable = getResources().getDrawable(R.mipmap.sel_line_ture_message);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    datingLinkman.setCompoundDrawables(null, null, null, drawable);

                    oldView.setTextColor(getResources().getColor(R.color.black));
                    oldView.setCompoundDrawables(null, null, null, null);
                    oldView = datingLinkman;
                    // operate_group becomes visible here, but the flag was just set to false, so
                    // tapping it opens AddFriendActivity.
                    operateGroup.setVisibility(View.VISIBLE);
                    if(contactListFragment == null){
                        contactListFragment = new ContactListFragment();
                    }
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.dating_fragment, contactListFragment).commit();
                }
                break;
            case R.id.dating_grouping_plan:
                if (oldView != datingGroupingPlan) {
                    // This is the only place the flag becomes true, which switches operate_group
                    // to the group dialog.
                    isShowOperateGroup = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.sel_line_ture_message);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    datingGroupingPlan.setCompoundDrawables(null, null, null, drawable);

                    datingGroupingPlan.setTextColor(getResources().getColor(R.color.green));

                    oldView.setTextColor(getResources().getColor(R.color.black));
                    oldView.setCompoundDrawables(null, null, null, null);
                    oldView = datingGroupingPlan;

                    operateGroup.setVisibility(View.VISIBLE);
                    if (groupingPlanFragment == null) {
                        groupingPlanFragment = new GroupingPlanFragment();
                    }
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.dating_fragment, groupingPlanFragment).commit();
                }
                break;
        }
    }

    /**
     * 当前为消息页时刷新会话列表
     */
    public void show() {
        // Compares label references. Nothing happens for the contact and grouping-plan tabs, and
        // the refresh relies on initView having set conversationListFragment.
        if (oldView == datingMessage) {
            conversationListFragment.refresh();

        } else if (oldView == datingLinkman) {

        }
    }



}
