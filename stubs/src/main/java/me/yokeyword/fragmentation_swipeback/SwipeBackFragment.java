// Stand-in for Fragmentation's SwipeBackFragment (me.yokeyword:fragmentation_swipeback): a
// SupportFragment page; the swipe-back gesture is not rebuilt.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    /**
     * Wraps a page's content for the swipe-back gesture; with no gesture here the content is
     * returned as it is.
     */
    protected View attachToSwipeBack(View view) {
        return view;
    }
}
