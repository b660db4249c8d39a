/*
 * A code-built image carousel: a ViewPager fills the frame, with a caption bar at the bottom and a
 * dot row at the bottom right. setImageResources builds one ImageView per URL and lets the
 * listener load each image. It then installs an adapter and a fresh dot helper and shows page 0.
 * Every page change goes through showPage, which moves the dot highlight and updates the caption.
 * startImageCycle posts a self-reposting Runnable on this view's handler that turns one page every
 * CYCLE_DELAY ms; onDetachedFromWindow removes it. setImageResources has to run before any page
 * event, because showPage uses mDotHelper.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个地址一页 ImageView，图片由监听器的 displayImage 加载，点击回调 onImageClick，
 * startImageCycle 之后每隔几秒自动翻到下一页（最后一页之后回到第一页）。
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private TextView mDescText;
    private LinearLayout mDotGroup;
    private ViewPagerDotHelpper mDotHelper;
    /**
     * Replaced on each setImageResources call; mCycleTask reads its current size every time it
     * runs.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    private List<String> mDescList = new ArrayList<>();

    /**
     * Reposts itself on every run, so once started it keeps running until removeCallbacks; with
     * zero or one image it only waits.
     */
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                // The modulo wraps around: with 3 pages, page 2 goes to (2+1)%3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 8dp in pixels, used as padding for the caption and the dots; the caption gets half of it
        // vertically.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mDescText = new TextView(context);
        mDescText.setTextColor(ContextCompat.getColor(context, R.color.white));
        mDescText.setBackgroundColor(ContextCompat.getColor(context, R.color.lawyer_background));
        mDescText.setPadding(padding, padding / 2, padding, padding / 2);
        // Hidden until showPage finds a non-empty caption for the current page.
        mDescText.setVisibility(View.GONE);
        addView(mDescText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mDotGroup = new LinearLayout(context);
        mDotGroup.setPadding(padding, padding, padding, padding);
        addView(mDotGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * 设置轮播的图片地址和每张图的说明（说明为空则不显示），可重复调用以刷新。
     */
    public void setImageResources(ArrayList<String> imageDescList, ArrayList<String> urlList,
                                  final ImageCycleViewListener imageCycleViewListener) {
        // The caption list is kept by reference; pages beyond its size show no caption.
        mDescList = imageDescList;
        mImageViews = new ArrayList<>();
        for (int i = 0; i < urlList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            // 先设点击回调，displayImage 里如要自己处理点击可以覆盖它
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is copied into a final local per image, so each ImageView reports
                    // its own index.
                    imageCycleViewListener.onImageClick(position, v);
                }
            });
            imageCycleViewListener.displayImage(urlList.get(i), imageView);
            mImageViews.add(imageView);
        }
        // A new adapter each call, holding the newly built ImageViews.
        mViewPager.setAdapter(new ImagePagerAdapter(mImageViews));
        // The new helper clears mDotGroup and builds one dot per image.
        mDotHelper = new ViewPagerDotHelpper(mDotGroup, mImageViews.size());
        // With a single image the dots are hidden.
        mDotGroup.setVisibility(mImageViews.size() > 1 ? View.VISIBLE : View.GONE);
        // Sets the dot highlight and the caption for the first page.
        showPage(0);
    }

    /**
     * 开始自动轮播
     */
    public void startImageCycle() {
        // Removing first means repeated calls restart the delay instead of running two chains of
        // the task.
        removeCallbacks(mCycleTask);
        postDelayed(mCycleTask, CYCLE_DELAY);
    }

    private void showPage(int position) {
        mDotHelper.select(position);
        // A missing or empty caption hides the caption bar.
        String desc = position < mDescList.size() ? mDescList.get(position) : "";
        mDescText.setText(desc);
        mDescText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repost loop when the view leaves its window; startImageCycle must be called
        // again after a reattach.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    /**
     * Pages are the fixed ImageViews: instantiateItem adds the stored view to the container and
     * returns it, and destroyItem removes it, so the same view objects come back when a page is
     * reused.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        private List<ImageView> imageViews;

        ImagePagerAdapter(List<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图的回调：displayImage 负责把 imageURL 的图片显示到 imageView，onImageClick 是点击第 position 张
     */
    public interface ImageCycleViewListener {
        void onImageClick(int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }
}
