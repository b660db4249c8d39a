/*
 * Keeps one Otto Bus in a static field, created on the first getInstance call and shared by all
 * later callers.
 */
package com.bralarel.robnewgrain.event;

import com.squareup.otto.Bus;

/**
 * otto事件总线
 */

public class ChangeGroupNumberBus extends Bus {

    private static ChangeGroupNumberBus bus;

    public static ChangeGroupNumberBus getInstance(){
        if(bus == null) {
            bus = new ChangeGroupNumberBus();
        }
        return bus;
    }
}
