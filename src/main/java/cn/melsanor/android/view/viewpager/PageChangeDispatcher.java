/*
 * Passes each of a pager's page change events on to a list of listeners, in the order they were
 * added. Adding ignores null and any listener already in the list, so each listener is called once
 * per event.
 */
package cn.melsanor.android.view.viewpager;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One page change listener that hands each event to every listener added.
 */
public class PageChangeDispatcher implements ViewPagerCompat.OnPageChangeListener {

    private final List<ViewPager.OnPageChangeListener> listeners = new ArrayList<ViewPager.OnPageChangeListener>();

    public void addListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ViewPager.OnPageChangeListener listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        listeners.remove(listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Iterating over a copy lets a listener add or remove listeners during the event without a
        // ConcurrentModificationException; such changes take effect from the next event.
        for (ViewPager.OnPageChangeListener l : new ArrayList<ViewPager.OnPageChangeListener>(listeners)) {
            l.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPager.OnPageChangeListener l : new ArrayList<ViewPager.OnPageChangeListener>(listeners)) {
            l.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPager.OnPageChangeListener l : new ArrayList<ViewPager.OnPageChangeListener>(listeners)) {
            l.onPageScrollStateChanged(state);
        }
    }
}
