/*
 * Gives every caller the same Otto Bus, created lazily on the first getInstance call.
 */
package com.bralarel.robnewgrain.event;

import com.squareup.otto.Bus;

/**
 * otto事件总线
 */

public class FriendMessageBus extends Bus {

    private static FriendMessageBus bus;

    public static FriendMessageBus getInstance(){
        if(bus == null) {
            bus = new FriendMessageBus();
        }
        return bus;
    }
}
