// Stand-in for Fragmentation's SwipeBackFragment (me.yokeyword:fragmentation_swipeback): a
// SupportFragment page; the swipe-back gesture is not rebuilt.
package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
}
