/*
 * Fills and clears the six view fields of a CommentListAdapter.MyViewHolder. bind looks up each
 * view by its resource id under source, casts it to the field's declared type and stores it.
 * unbind sets the same fields back to null so the holder stops referring to those views.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentListAdapter$MyViewHolder$$ViewBinder<T extends CommentListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent under source,
        // so a layout missing any of these ids cannot yield a half-bound holder. The quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.comment_list_image_cv, "field 'commentListImageCv'");
        target.commentListImageCv = finder.castView(view, R.id.comment_list_image_cv, "field 'commentListImageCv'");
        view = finder.findRequiredView(source, R.id.comment_list_name, "field 'commentListName'");
        target.commentListName = finder.castView(view, R.id.comment_list_name, "field 'commentListName'");
        view = finder.findRequiredView(source, R.id.comment_list_sex, "field 'commentListSex'");
        target.commentListSex = finder.castView(view, R.id.comment_list_sex, "field 'commentListSex'");
        view = finder.findRequiredView(source, R.id.comment_list_content, "field 'commentListContent'");
        target.commentListContent = finder.castView(view, R.id.comment_list_content, "field 'commentListContent'");
        view = finder.findRequiredView(source, R.id.comment_list_date, "field 'commentListDate'");
        target.commentListDate = finder.castView(view, R.id.comment_list_date, "field 'commentListDate'");
        view = finder.findRequiredView(source, R.id.comment_list_collent, "field 'commentListCollent'");
        target.commentListCollent = finder.castView(view, R.id.comment_list_collent, "field 'commentListCollent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so any field added to bind needs a matching
        // line here.
        target.commentListImageCv = null;
        target.commentListName = null;
        target.commentListSex = null;
        target.commentListContent = null;
        target.commentListDate = null;
        target.commentListCollent = null;
    }
}
