/*
 * Binds the six views of a nearby-user row into the fields of AddFrienddapter.MyViewHolder and
 * clears them again, reached when ButterKnife.bind runs in the holder's constructor.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFrienddapter$MyViewHolder$$ViewBinder<T extends AddFrienddapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field name if the
   * layout lacks it, and castView converts the view to the field's declared type. A row layout
   * missing any of these six ids therefore fails as soon as the holder is built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addfriend_image_cv, "field 'addfriendImageCv'");
    target.addfriendImageCv = finder.castView(view, R.id.addfriend_image_cv, "field 'addfriendImageCv'");
    view = finder.findRequiredView(source, R.id.addfriend_name, "field 'addfriendName'");
    target.addfriendName = finder.castView(view, R.id.addfriend_name, "field 'addfriendName'");
    view = finder.findRequiredView(source, R.id.addfriend_sex, "field 'addfriendSex'");
    target.addfriendSex = finder.castView(view, R.id.addfriend_sex, "field 'addfriendSex'");
    view = finder.findRequiredView(source, R.id.addfriend_money, "field 'addfriendMoney'");
    target.addfriendMoney = finder.castView(view, R.id.addfriend_money, "field 'addfriendMoney'");
    view = finder.findRequiredView(source, R.id.addfriend_distance, "field 'addfriendDistance'");
    target.addfriendDistance = finder.castView(view, R.id.addfriend_distance, "field 'addfriendDistance'");
    view = finder.findRequiredView(source, R.id.addfriend_add_friend, "field 'addfriendAddFriend'");
    target.addfriendAddFriend = finder.castView(view, R.id.addfriend_add_friend, "field 'addfriendAddFriend'");
  }

  /**
   * Nulls each bound field so the holder stops referencing its views. After this the fields must
   * not be read until bind runs again.
   */
  @Override public void unbind(T target) {
    target.addfriendImageCv = null;
    target.addfriendName = null;
    target.addfriendSex = null;
    target.addfriendMoney = null;
    target.addfriendDistance = null;
    target.addfriendAddFriend = null;
  }
}
