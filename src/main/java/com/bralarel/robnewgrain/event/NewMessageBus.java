/*
 * Gives every caller the same Otto Bus, created lazily on the first getInstance call.
 */
package com.bralarel.robnewgrain.event;

import com.squareup.otto.Bus;

/**
 * otto事件总线
 */

public class NewMessageBus extends Bus {

    private static NewMessageBus bus;

    public static NewMessageBus getInstance(){
        if(bus == null) {
            bus = new NewMessageBus();
        }
        return bus;
    }
}
