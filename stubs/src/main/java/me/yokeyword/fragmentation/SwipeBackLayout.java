// Stand-in for Fragmentation's SwipeBackLayout (me.yokeyword:fragmentation_swipeback): the frame a
// swipe-back page sits in, with its swipe listeners. Swipe dragging itself is not rebuilt.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    private final List<OnSwipeListener> listeners = new ArrayList<>();

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(OnSwipeListener listener) {
        listeners.add(listener);
    }

    public interface OnSwipeListener {
        void onDragStateChange(int state);

        void onEdgeTouch(int edgeFlag);

        void onDragScrolled(float scrollPercent);
    }
}
