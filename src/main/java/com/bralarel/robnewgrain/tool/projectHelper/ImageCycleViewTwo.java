/*
 * A carousel without captions: its two-argument setImageResources passes an empty caption list, so
 * showPage finds no text for any page and the caption bar stays hidden.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 不带图片说明的轮播图，监听器沿用 ImageCycleView.ImageCycleViewListener。
 */
public class ImageCycleViewTwo extends ImageCycleView {

    public ImageCycleViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(ArrayList<String> urlList, ImageCycleViewListener imageCycleViewListener) {
        setImageResources(new ArrayList<String>(), urlList, imageCycleViewListener);
    }
}
