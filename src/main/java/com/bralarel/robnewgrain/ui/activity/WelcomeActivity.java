/*
 * Shows two full-screen guide images in a swipeable pager and reveals a login button only on the
 * second page. Tapping the button opens LoginActivity and closes this screen. onCreate sets the
 * layout, binds the views and only then builds the pages, so initView relies on binding having
 * already run.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn1)
    TextView btn1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this removes the title bar
        // ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();

    }

    protected void initView() {
        List<View> allImage = new ArrayList<>();

        // Each page fills the pager, and FIT_XY stretches the image to that size without keeping
        // its aspect ratio.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView img = new ImageView(this);
        img.setLayoutParams(params);
        img.setImageResource(R.mipmap.guide1);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        allImage.add(img);

        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView img1 = new ImageView(this);
        img1.setLayoutParams(params1);
        img1.setScaleType(ImageView.ScaleType.FIT_XY);
        img1.setImageResource(R.mipmap.guide2);
        allImage.add(img1);

        ViewPagerAdapter adapter = new ViewPagerAdapter(allImage);
        viewPager.setAdapter(adapter);

        // Hidden at the start because the pager opens on page 0.
        btn1.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the last of the two pages, so the button appears only there and
                // hides again if the user swipes back.
                if (position == 1) {
                    btn1.setVisibility(View.VISIBLE);
                }else {
                    btn1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick(R.id.btn1)
    public void onClickLogin(){
        startActivity(new Intent(this,LoginActivity.class));
        // finish removes the welcome screen from the back stack, so pressing Back from login does
        // not return here.
        finish();
    }
}
