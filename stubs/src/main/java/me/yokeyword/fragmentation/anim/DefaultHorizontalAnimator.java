// Stand-in for Fragmentation's DefaultHorizontalAnimator: pages slide in from the right and the
// covered page slides out to the left; popping reverses it.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(true, true, 1f, -1f, -1f, 1f);
    }
}
