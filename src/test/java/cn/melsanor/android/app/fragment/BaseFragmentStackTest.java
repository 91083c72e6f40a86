/*
 * Runs the base activity and fragments under Robolectric to check page stacking, and separately
 * checks swipe direction. After each fragment transaction the main looper is drained so the change
 * takes effect before the assertions read the top fragment. Work queued on a covered page must
 * wait until a back press uncovers it.
 */
package cn.melsanor.android.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import cn.melsanor.android.app.activity.BaseActivity;
import cn.melsanor.android.ui.SwipeDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A page started over another is shown; back pops it and the page below runs its queued work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentStackTest {

    @Test
    public void backPopsToPageBelowWhichRunsWorkQueuedWhileCovered() {
        // setupActivity takes the activity through create, start and resume before any fragment is
        // loaded.
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        BaseFragment home = new BaseFragment();
        activity.loadRootFragment(android.R.id.content, home);
        // Fragment transactions are posted to the main looper, so it must be drained before the
        // stack can be inspected.
        ShadowLooper.idleMainLooper();
        BaseFragment detail = new BaseFragment();
        // Starting from home pushes detail above it in the same activity.
        home.start(detail);
        ShadowLooper.idleMainLooper();
        assertSame(detail, activity.getTopFragment());

        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        final int[] runs = {0};
        // home is covered by detail at this point, so the task is held rather than run.
        home.runWhenVisible(() -> runs[0]++);
        assertEquals(0, runs[0]);

        // The back press pops detail; draining the looper then lets home become visible and run
        // the held task exactly once.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(home, activity.getTopFragment());
        assertEquals(1, runs[0]);
    }

    @Test
    public void swipeDetectorTellsLeftFromRight() {
        // The detector needs a context only; the application context is enough here.
        SwipeDetector detector = new SwipeDetector(RuntimeEnvironment.getApplication());
        // A finger moving from x 300 to 200 goes left.
        detector.feedEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        detector.feedEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200, 100, 0));
        assertTrue(detector.isLeftward());
        assertFalse(detector.isRightward());

        // A new ACTION_DOWN begins a fresh gesture, so the earlier leftward result must not carry
        // over.
        detector.feedEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 200, 100, 0));
        detector.feedEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_MOVE, 300, 100, 0));
        // Moving from x 200 to 300 goes right, and the leftward flag from the first gesture is now
        // false.
        assertTrue(detector.isRightward());
        assertFalse(detector.isLeftward());
    }
}
