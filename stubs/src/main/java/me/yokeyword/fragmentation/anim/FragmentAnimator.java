// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword:fragmentation): the slide a page
// makes when it enters, is covered, comes back, and leaves. This base one does not move at all.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class FragmentAnimator {
    private static final long DURATION = 300;

    private final boolean animated;
    private final boolean horizontal;
    /** Start of enter, end of exit, start of pop enter, end of pop exit, in page widths/heights. */
    private final float enterFrom;
    private final float exitTo;
    private final float popEnterFrom;
    private final float popExitTo;

    public FragmentAnimator() {
        this(false, false, 0, 0, 0, 0);
    }

    protected FragmentAnimator(boolean animated, boolean horizontal, float enterFrom, float exitTo, float popEnterFrom, float popExitTo) {
        this.animated = animated;
        this.horizontal = horizontal;
        this.enterFrom = enterFrom;
        this.exitTo = exitTo;
        this.popEnterFrom = popEnterFrom;
        this.popExitTo = popExitTo;
    }

    /**
     * The animation for a page that enters (or comes back, when pop) or leaves (or is covered),
     * or null when this animator does not animate.
     */
    public Animation createAnimation(boolean enter, boolean pop) {
        if (!animated) {
            return null;
        }
        float from = enter ? (pop ? popEnterFrom : enterFrom) : 0;
        float to = enter ? 0 : (pop ? popExitTo : exitTo);
        int self = Animation.RELATIVE_TO_SELF;
        Animation animation = horizontal
                ? new TranslateAnimation(self, from, self, to, self, 0, self, 0)
                : new TranslateAnimation(self, 0, self, 0, self, from, self, to);
        animation.setDuration(DURATION);
        return animation;
    }
}
