// Stand-in for Fragmentation's DefaultNoAnimator: pages change without animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
        super();
    }
}
