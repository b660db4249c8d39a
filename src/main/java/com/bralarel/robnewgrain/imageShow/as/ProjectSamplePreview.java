/*
 * Full-screen image pager: onCreate reads the url list and start index from the intent, attaches
 * an adapter that builds one ImageView per page and loads it with Picasso, then jumps to the start
 * page. Both the page-change listener and the initial call go through showIndex, which writes a
 * position/total label. A tap on any page's image finishes the activity.
 */
package com.bralarel.robnewgrain.imageShow.as;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 全屏看图：extras "urls" 为全部图片地址，"position" 为先显示的那张；左右滑动切换，点图片关闭。
 */
public class ProjectSamplePreview extends AppCompatActivity {

    private ArrayList<String> urls;
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preview_activity);
        // Precondition: the intent must carry this list; a missing extra leaves urls null and
        // showIndex then throws.
        urls = getIntent().getStringArrayListExtra("urls");
        int position = getIntent().getIntExtra("position", 0);

        indexText = (TextView) findViewById(R.id.preview_index);
        ViewPager pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false skips the scroll animation; the direct showIndex call below sets the label even
        // when no selection event fires, as when position is 0.
        pager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // E.g. position 0 with 5 urls shows "1/5"; the +1 turns the 0-based index into a 1-based
        // label.
        indexText.setText((position + 1) + "/" + urls.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, since instantiateItem returns the view it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ProjectSamplePreview.this);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // fit() sizes the image to the view's bounds, so the load waits until the view is
            // measured; a failed load shows the no_image placeholder.
            Picasso.with(ProjectSamplePreview.this).load(urls.get(position)).fit().centerInside()
                    .error(R.mipmap.no_image).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
