package com.bralarel.robnewgrain.tool.ordinary;

/**
 * 图片加载
 */
public class ImageLoaderHelper {



}
