// Stand-in for Fragmentation's DefaultVerticalAnimator: pages slide up from the bottom over the
// page below, which stays in place; popping slides the page back down.
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(true, false, 1f, 0f, 0f, 1f);
    }
}
