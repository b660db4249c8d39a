package com.bralarel.robnewgrain.Model;

/**
 * 版本检查等返回；MeFragmentHelper 只解析后交给回调，没有调用方读取其中的字段
 */
public class CheckVersionBean {
}
