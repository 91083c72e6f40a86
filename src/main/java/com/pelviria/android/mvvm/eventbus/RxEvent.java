/*
 * Pairs an integer id with any payload, so that RxBus.observeById can deliver events matched by id
 * and payload type.
 */
package com.pelviria.android.mvvm.eventbus;

/**
 * Rx Event
 */
public class RxEvent {
    /**
     * 事件ID
     */
    private int id;
    /**
     * 事件
     */
    private Object payload;

    public RxEvent(int id, Object payload) {
        this.id = id;
        this.payload = payload;
    }

    public RxEvent() {
    }

    public int getId() {
        return id;
    }

    public Object getPayload() {
        return payload;
    }

}
