/*
 * Single no-argument hook that implementers use to set up observers.
 */
package com.pelviria.android.v2.model.observer;

public interface ObservableInitializer {

    /** 初始化观察者 */
    void initObs();
}
