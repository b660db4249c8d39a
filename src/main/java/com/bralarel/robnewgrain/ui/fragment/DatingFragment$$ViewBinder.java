/*
 * Connects DatingFragment's @Bind fields and its two click handlers to views in the
 * fragment_dating layout. bind finds and casts each of six ids. The three tab labels and
 * datingGroup forward clicks to target.onClick(View), which switches on the view id. operate_group
 * forwards to the no-argument onClickOprateGroup. unbind clears the six fields, and DatingFragment
 * calls bind in onCreateView and unbind in onDestroyView.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.robnewgrain.R;

public class DatingFragment$$ViewBinder<T extends DatingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so all six
    // ids looked up here must be present.
    view = finder.findRequiredView(source, R.id.dating_message, "field 'datingMessage' and method 'onClick'");
    target.datingMessage = finder.castView(view, R.id.dating_message, "field 'datingMessage'");
    // The debouncing listener lets only the first of several rapid taps through to onClick, so one
    // burst of taps causes one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dating_linkman, "field 'datingLinkman' and method 'onClick'");
    target.datingLinkman = finder.castView(view, R.id.dating_linkman, "field 'datingLinkman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dating_grouping_plan, "field 'datingGroupingPlan' and method 'onClick'");
    target.datingGroupingPlan = finder.castView(view, R.id.dating_grouping_plan, "field 'datingGroupingPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dating_group, "field 'datingGroup' and method 'onClick'");
    target.datingGroup = finder.castView(view, R.id.dating_group, "field 'datingGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dating_fragment is the container that DatingFragment's fragment transactions fill, so it is
    // bound without a listener.
    view = finder.findRequiredView(source, R.id.dating_fragment, "field 'datingFragment'");
    target.datingFragment = finder.castView(view, R.id.dating_fragment, "field 'datingFragment'");
    // operate_group gets its own handler because its action depends on DatingFragment's
    // isShowOperateGroup flag, not on the clicked view's id.
    view = finder.findRequiredView(source, R.id.operate_group, "field 'operateGroup' and method 'onClickOprateGroup'");
    target.operateGroup = finder.castView(view, R.id.operate_group, "field 'operateGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOprateGroup();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the listeners attached to the views; only the fragment's
    // references are dropped.
    target.datingMessage = null;
    target.datingLinkman = null;
    target.datingGroupingPlan = null;
    target.datingGroup = null;
    target.datingFragment = null;
    target.operateGroup = null;
  }
}
