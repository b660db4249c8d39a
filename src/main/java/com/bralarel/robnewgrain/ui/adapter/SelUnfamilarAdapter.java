package com.bralarel.robnewgrain.ui.adapter;

/**
 * 邀请陌生人页面的列表适配器。那个页面只声明了这个类型的字段，还没有列表要显示，所以没有成员。
 */
public class SelUnfamilarAdapter {
}
