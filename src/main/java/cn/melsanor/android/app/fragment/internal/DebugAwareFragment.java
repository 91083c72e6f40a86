/*
 * Logs every lifecycle callback through d, which stays silent while DEBUG is false, and tracks two
 * pieces of state the callbacks share. viewCreated is set in onViewCreated and cleared in
 * onDestroyView, so isViewCreated tells whether the fragment currently holds a view. postOnResumed
 * runs a task at once when the fragment is resumed and queues it otherwise. onResume drains that
 * queue after the superclass has resumed.
 */
package cn.melsanor.android.app.fragment.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.LinkedList;
import java.util.List;

public class DebugAwareFragment extends InterLayerFragment {
    private static final boolean DEBUG = false;
    private static final String TAG = "DebugAwareFragment";
    /**
     * Created lazily on the first deferred task and reset to null once drained, so a fragment that
     * never defers a task holds no list.
     */
    private List<Runnable> taskListOnResumed = null;
    private boolean viewCreated = false;
    
    public final boolean isViewCreated() {
        return viewCreated;
    }
    
    /**
     * Null tasks are ignored. Tasks deferred while not resumed keep their order: posting A then B
     * while paused runs A, then B, on the next onResume.
     */
    public final void postOnResumed(Runnable r) {
        if (r == null)
            return;

        if (isResumed()) {
            r.run();
        }
        else {
            if (taskListOnResumed == null) {
                taskListOnResumed = new LinkedList<Runnable>();
            }
            taskListOnResumed.add(r);
        }
    }

    /**
     * Runs the queued tasks in insertion order. The list is cleared only after the loop has
     * finished.
     */
    private void performTasksOnResumed() {
        if (taskListOnResumed != null) {
            for (Runnable r : taskListOnResumed) {
                r.run();
            }

            // Dropping the list keeps drained tasks from running again on a later resume.
            taskListOnResumed = null;
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        d(TAG,  "onAttach: " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d(TAG,  "onCreate: " + this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d(TAG,  "onCreateView: " + this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        d(TAG,  "onViewCreated: " + this);
        // Pairs with the reset in onDestroyView. Between the two, the fragment has a live view.
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(TAG,  "onActivityCreated: " + this);
        // A non-null bundle means the fragment is being rebuilt from saved state, which is noted
        // at info level.
        if(savedInstanceState != null) {
            i(TAG,  "onActivityCreated: savedInstanceState exist");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        d(TAG,  "onStart: " + this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        d(TAG,  "onResume: " + this);

        // Deferred tasks run only after super.onResume has returned.
        performTasksOnResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        d(TAG,  "onPause: " + this);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        d(TAG,  "onStop: " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        d(TAG,  "onDestroyView: " + this);

        viewCreated= false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d(TAG,  "onDestroy: " + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d(TAG,  "onDetach: " + this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        d(TAG,  "onActivityResult: " + this + " requestCode " + requestCode + " resultCode " + resultCode + " data " + data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        d(TAG,  "onConfigurationChanged: " + this + " " + newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d(TAG,  "onSaveInstanceState: " + this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        d(TAG,  "onHiddenChanged: hidden " +hidden + " " + this);
    }
    
    @Override
    public Animation onCreateAnimation (int transit, boolean enter, int nextAnim) {
        d(TAG,  "onCreateAnimation: "+ this + " transit " + transit + " enter " + enter + " enter " + nextAnim);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        d(TAG,  "onViewStateRestored: " + this);
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Logged through w, which ignores DEBUG, so low-memory events show even when the other
        // lifecycle logs are off.
        w(TAG,  "onLowMemory: " + this);
    }
    
    /**
     * d, v and i log only when DEBUG is true; e and w log in every build.
     */
    public final void d(String tag, String message) {
        if(DEBUG) Log.d(tag, message);
    }
    
    public final void v(String tag, String message) {
        if(DEBUG) Log.v(tag, message);
    }
    
    public final void i(String tag, String message) {
        if(DEBUG) Log.i(tag, message);
    }
    
    public final void e(String tag, String message) {
        Log.e(tag, message);
    }
    
    public final void w(String tag, String message) {
        Log.w(tag, message);
    }
}
