/*
 * Keeps one Otto Bus in a static field, created on the first getInstance call and shared by all
 * later callers.
 */
package com.bralarel.robnewgrain.event;

import com.squareup.otto.Bus;

/**
 * otto事件总线
 */

public class ShuoShuoMessageBus extends Bus {

    private static ShuoShuoMessageBus bus;

    public static ShuoShuoMessageBus getInstance(){
        if(bus == null) {
            bus = new ShuoShuoMessageBus();
        }
        return bus;
    }
}
