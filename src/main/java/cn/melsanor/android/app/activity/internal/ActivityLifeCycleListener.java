/*
 * Declares an interface with no methods, so implementers need to provide nothing.
 */
package cn.melsanor.android.app.activity.internal;

public interface ActivityLifeCycleListener {
}
