/*
 * Lets request factories switch the Connection header between keep-alive and close.
 */
package cn.melsanor.android.rest.impl;

public interface KeepAlivePropertyAware {
    void setKeepAlive(boolean value);
    boolean getKeepAlive();
}
