/*
 * Fans each page change callback out to every registered listener, so several listeners can
 * observe one pager through a single delegate. Listeners are called in the order they were added,
 * and adding one that is already present by equals does nothing.
 */
package cn.melsanor.android.view.viewpager;

import java.util.LinkedList;
import java.util.List;

public class OnPageChangeDelegate implements ViewPagerCompat.OnPageChangeListener {

    private List<ViewPagerCompat.OnPageChangeListener> onPageChangeListeners = new LinkedList<ViewPagerCompat.OnPageChangeListener>();

    public void add(ViewPagerCompat.OnPageChangeListener onPageChangeListener) {
        if (!onPageChangeListeners.contains(onPageChangeListener))
            onPageChangeListeners.add(onPageChangeListener);
    }

    public void remove(ViewPagerCompat.OnPageChangeListener onPageChangeListener) {
        // Removes the first equal listener; removing an unregistered one is a no-op.
        onPageChangeListeners.remove(onPageChangeListener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adding or removing listeners from inside a callback alters the list during this
        // iteration, which LinkedList's iterator rejects with ConcurrentModificationException.
        for (ViewPagerCompat.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (ViewPagerCompat.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (ViewPagerCompat.OnPageChangeListener listener : onPageChangeListeners) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
