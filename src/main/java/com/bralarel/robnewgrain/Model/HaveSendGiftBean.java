package com.bralarel.robnewgrain.Model;

/**
 * 送出的礼物列表，结构与收到的礼物列表相同
 */
public class HaveSendGiftBean extends HaveGetGiftBean {
}
