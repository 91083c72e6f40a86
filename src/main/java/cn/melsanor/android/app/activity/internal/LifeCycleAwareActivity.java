/*
 * Forwards each lifecycle callback of the activity to the shared ActivityLifeCycleTracker, logs
 * it, and lets work wait until the activity is resumed. The inResumed flag becomes true in
 * onResumeFragments and false in onPause. runWhenResumed runs a task at once while the flag is
 * true and otherwise queues it, and the queue is drained in onResumeFragments. Several overrides
 * catch exceptions from the superclass so the tracker update after them still happens.
 */
package cn.melsanor.android.app.activity.internal;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.melsanor.android.core.activity.ApiPermitActivity;
import cn.melsanor.android.core.util.LogUtil;

import java.util.LinkedList;
import java.util.List;

public class LifeCycleAwareActivity extends ApiPermitActivity {
    private static final String TAG = "LifeCycleAwareActivity";

    /**
     * All instances share the one tracker; each activity registers itself in onCreate.
     */
    private ActivityLifeCycleTracker lifeCycleTracker = ActivityLifeCycleTracker
            .getInstance();

    /**
     * Set in onResumeFragments rather than onResume, so queued tasks run only after fragments have
     * resumed.
     */
    private boolean inResumed = false;

    private List<Runnable> pendingRuns = null;

    /**
     * Run the specified runnable when activity in resumed state.
     * 
     * @param r runnable
     */
    public final void runWhenResumed(Runnable r) {
        // Null tasks are ignored. Tasks given between onPause and the next onResumeFragments are
        // queued and run in the order they were added.
        if (r != null) {
            if (inResumed) {
                r.run();
            } else {
                if (pendingRuns == null) {
                    pendingRuns = new LinkedList<Runnable>();
                }
                pendingRuns.add(r);
            }
        }
    }
    
    /**
     * The list is dropped after draining, so each task runs once. A task that calls runWhenResumed
     * while draining has its new task run at once, because inResumed is already true.
     */
    private void runPendingRunnables() {
        if (pendingRuns != null) {
            for (Runnable runnable : pendingRuns) {
               runnable.run();
            }
            pendingRuns = null;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LogUtil.logDebug(TAG, "onCreate: " + this);
        
        // The tracker entry must exist before onStart, because the tracker's start, resume, pause
        // and stop handlers only update existing entries.
        lifeCycleTracker.onActivityCreated(this);
        
        if (savedInstanceState == null) {
            LogUtil.logDebug(TAG, "onCreate: activity newly created");
        } else {
            LogUtil.logDebug(TAG, "onCreate: activity restored!!!!!");
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "onDestroy: " + this);
        // Removes this activity's entry from the tracker.
        lifeCycleTracker.onActivityDestroyed(this);
    }
    
    @Override
    protected void onPause() {
        // An exception from the superclass is logged by its message. The tracker still records the
        // pause, and inResumed is still cleared.
        try {
            super.onPause();
        } catch (Exception e) {
            LogUtil.logError(TAG, e.getMessage());
        }
        LogUtil.logDebug(TAG, "onPause: " + this);
        lifeCycleTracker.onActivityPaused(this);
        // Cleared so that runWhenResumed queues tasks until the next onResumeFragments.
        inResumed = false;
    }
    
    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            LogUtil.logError(TAG, e.getMessage());
        }
        LogUtil.logDebug(TAG, "onResume: " + this);
        // The tracker marks the activity resumed here, but inResumed waits for onResumeFragments.
        lifeCycleTracker.onActivityResumed(this);
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        LogUtil.logDebug(TAG, "onPostResume: " + this);
    }
    
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        LogUtil.logDebug(TAG, "onResumeFragments: " + this);
        inResumed = true;
        runPendingRunnables();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.logDebug(TAG, "onStart: " + this);
        lifeCycleTracker.onActivityStarted(this);
    }
    
    @Override
    protected void onStop() {
        // Exceptions from the superclass are dropped without logging. The tracker still records
        // the stop, which can fire the leaving event.
        try {
            super.onStop();
        } catch (Exception e) {
            // ignore
        }
        LogUtil.logDebug(TAG, "onStop: " + this);
        lifeCycleTracker.onActivityStopped(this);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug(TAG, "onNewIntent: " + this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.logDebug(TAG, "onSaveInstanceState: " + this);
        // A superclass failure while saving state is logged at verbose level only and does not
        // propagate.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            LogUtil.logVerbose(TAG, e.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.logDebug(TAG, "onRestoreInstanceState: " + this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.logDebug(TAG, "onConfigurationChanged: " + this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LogUtil.logDebug(TAG, "onUserLeaveHint: " + this);
    }
}
