/*
 * Keeps one process-wide list of observers and tells each of them when a page, given by its id,
 * should refresh. Every method locks the class, so adding, removing and notifying never overlap.
 */
package com.pelviria.android;

import com.pelviria.android.business.BusinessAware;

import java.util.LinkedList;
import java.util.List;

public class AppObservable implements BusinessAware {
    public interface AppObserver {
        void onRefresh(int pageId);
    }

    private AppObservable() {
    };

    private static List<AppObserver> observers = new LinkedList<AppObservable.AppObserver>();

    public synchronized static void addObserver(final AppObserver observer) {
        // A null or already-registered observer is ignored, so each observer gets one callback per
        // notification.
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
    }

    public synchronized static void removeObserver(final AppObserver observer) {
        observers.remove(observer);
    }

    public synchronized static void notifyRefresh(final int pageId) {
        // Callbacks run on the caller's thread while the lock is held. An observer must not add or
        // remove observers from inside onRefresh, because the list would change during the loop
        // and throw ConcurrentModificationException.
        for (final AppObserver observer : observers) {
            observer.onRefresh(pageId);
        }
    }
}
