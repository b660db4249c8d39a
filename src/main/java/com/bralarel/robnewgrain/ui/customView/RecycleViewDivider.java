/*
 * Draws a divider after each visible child of a RecyclerView. getItemOffsets reserves
 * mDividerHeight pixels below each item in vertical lists, or to its right otherwise, and onDraw
 * paints into that gap. The first constructor paints with the theme's list divider drawable, the
 * second with a solid paint colour. drawRect uses whichever of the two was set.
 */
package com.bralarel.robnewgrain.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分隔线。orientation 是列表方向：VERTICAL 时每行下面画一条横线，HORIZONTAL 时
 * 每列右边画一条竖线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private int mOrientation;
    /** 系统默认分隔线，用指定颜色时为 null */
    private Drawable mDivider;
    /** 用指定颜色时的画笔，用默认分隔线时为 null */
    private Paint mPaint;
    /** 分隔线粗细，px */
    private int mDividerHeight;

    /** 系统默认分隔线（listDivider） */
    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // Reads the theme's listDivider attribute; the TypedArray is recycled right after the
        // drawable is taken from it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // At least 1 px, so a drawable whose intrinsic height is -1 or 0 still gets a visible gap.
        mDividerHeight = Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    /** dividerHeight 粗细（px），dividerColor 颜色值 */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        // Used as given; a value of 0 reserves no space and draws nothing visible.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The offset is only at the bottom: with a height of 2, each item, the last one
            // included, gets 2 px under it.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The divider spans the list's width inside its left and right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the child's bottom margin, inside the gap getItemOffsets reserved;
                // for example bottom 100, margin 4 and height 2 draw from 104 to 106.
                int top = child.getBottom() + params.bottomMargin;
                drawRect(c, left, top, right, top + mDividerHeight);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same as the vertical case turned sideways: the line starts after the right
                // margin and is mDividerHeight wide.
                int left = child.getRight() + params.rightMargin;
                drawRect(c, left, top, left + mDividerHeight, bottom);
            }
        }
    }

    private void drawRect(Canvas c, int left, int top, int right, int bottom) {
        // A non-null mDivider means the first constructor was used; otherwise mPaint from the
        // second one is used.
        if (mDivider != null) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
