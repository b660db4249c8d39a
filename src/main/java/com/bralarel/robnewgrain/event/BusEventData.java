package com.bralarel.robnewgrain.event;

/**
 * otto 事件：在 FriendMessageBus 上 post 一个实例，订阅的朋友圈列表（FriendFragment）就从第一页重新加载。
 */
public class BusEventData {
}
