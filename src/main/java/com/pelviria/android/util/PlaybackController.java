/*
 * Once resume sets running, a main-thread handler runs the next runnable every three seconds. Each
 * run advances the index cyclically and sets the switcher's text, but skips the change while the
 * list is empty or the fragment is not visible. It keeps reposting itself until pause clears
 * running and removes it. The controller keeps its own copy of the list, which updateItems
 * replaces.
 */
package com.pelviria.android.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import com.pelviria.android.v3.fragment.PelviriaFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a list of texts in a TextSwitcher, one after another every few seconds, while the page
 * that shows it is visible.
 */
public class PlaybackController {

    private static final long INTERVAL_MILLIS = 3000;

    private final TextSwitcher switcher;
    private final PelviriaFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> items = new ArrayList<>();
    private int index = 0;
    private boolean running = false;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // A hidden fragment only skips the change; the runnable still reposts, so the texts
            // move on at the next tick after the fragment becomes visible.
            if (!items.isEmpty() && (fragment == null || fragment.isVisible())) {
                // Example: with three items, index 2 wraps around to 0.
                index = (index + 1) % items.size();
                switcher.setText(items.get(index));
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public PlaybackController(TextSwitcher switcher, List<String> items, PelviriaFragment fragment) {
        this.switcher = switcher;
        this.fragment = fragment;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void updateItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // A shorter new list could leave the index past its end, so the index restarts at 0.
        if (index >= items.size()) {
            index = 0;
        }
    }

    /** Shows the first text and starts playing. */
    public void start() {
        index = 0;
        if (!items.isEmpty()) {
            switcher.setCurrentText(items.get(0));
        }
        resume();
    }

    public void resume() {
        // The running check keeps a second resume from posting a second runnable, which would
        // double the pace.
        if (!running) {
            running = true;
            handler.postDelayed(next, INTERVAL_MILLIS);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(next);
    }

    public void stop() {
        pause();
        index = 0;
    }
}
