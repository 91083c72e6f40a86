/*
 * Keeps a process-wide record of each activity's last lifecycle callback and turns those records
 * into app-level foreground transitions. Activities report create, start, resume, pause, stop and
 * destroy through the package-private on* methods, keyed by the activity's hashCode in a
 * SparseArray. When a start arrives while no tracked activity is visible, the listener gets an
 * entering event with the time spent in background. When a stop leaves no tracked activity
 * visible, it gets a leaving event with the time spent in foreground. The two query methods read
 * the same map, and the two notify methods share the entering and leaving timestamps.
 */
package cn.melsanor.android.app.activity.internal;

import android.app.Activity;
import android.os.SystemClock;
import android.util.SparseArray;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

public class ActivityLifeCycleTracker {

    private static final String TAG = "ActivityLifeCycleTracker";

    /**
     * Gates only the info logs in the notify methods; error and debug logs are written regardless.
     */
    private static final boolean DEBUG = CoreUtils.isDebuggable();

    /**
     * Created lazily in getInstance under the class lock, so every caller shares one tracker.
     */
    private static ActivityLifeCycleTracker instance = null; 

    /**
     * Milliseconds of SystemClock.elapsedRealtime at the last entering event; stays 0 until the
     * first one.
     */
    private long enteringAppTime = 0;
    
    /**
     * Stays 0 until the first leaving event, and notifyEnteringApp reads 0 as "never left".
     */
    private long leavingAppTime = 0;

    /**
     * Entries are added in onActivityCreated and removed in onActivityDestroyed, so the map holds
     * only activities between those two callbacks.
     */
    private SparseArray<ActivityState> activityStates = new SparseArray<ActivityState>();

    /**
     * Each mark method sets exactly one flag and clears the other five, so a state that went
     * through a mark method has exactly one flag true.
     */
    private static class ActivityState {
        private boolean created = false;
        private boolean destroyed = false;
        private boolean started = false;
        private boolean stopped = false;
        private boolean resumed = false;
        private boolean paused = false;
        
        void markCreated() {
            created = true;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = false;
            paused = false;
        }
        
        void markDestroyed() {
            created = false;
            destroyed = true;
            started = false;
            stopped = false;
            resumed = false;
            paused = false;
        }
        
        void markStarted() {
            created = false;
            destroyed = false;
            started = true;
            stopped = false;
            resumed = false;
            paused = false;
        }
        
        void markStopped() {
            created = false;
            destroyed = false;
            started = false;
            stopped = true;
            resumed = false;
            paused = false;
        }

        void markResumed() {
            created = false;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = true;
            paused = false;
        }

        void markPaused() {
            created = false;
            destroyed = false;
            started = false;
            stopped = false;
            resumed = false;
            paused = true;
        }
        
        /**
         * Joins the names of the set flags, each followed by a space, e.g. "resumed ". Zero or
         * several set flags are logged as an error, but the text is still returned.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            if (created) {
                sb.append("created ");
                count++;
            }
            if (destroyed) {
                sb.append("destroyed ");
                count++;
            }
            if (started) {
                sb.append("started ");
                count++;
            }
            if (stopped) {
                sb.append("stopped ");
                count++;
            }
            if (resumed) {
                sb.append("resumed ");
                count++;
            }
            if (paused) {
                sb.append("paused ");
                count++;
            }
            
            String value = sb.toString();
            if (count > 1) {
                LogUtil.logError(TAG, "toString: illegal activity state - " + value);
            } else if (count < 1) {
                LogUtil.logError(TAG, "toString: unknown activity state");
            }
            
            return value;
        }
    }

    private ActivityLifeCycleTracker() {
    }

    public static ActivityLifeCycleTracker getInstance() {
        // Locking on the class object means two threads calling this for the first time still end
        // up with one instance.
        synchronized (ActivityLifeCycleTracker.class) {
            if (instance == null) {
                instance = new ActivityLifeCycleTracker();
            }
            return instance;
        }
    }

    /**
     * Check if there is some activity in the foreground.
     * @return true if there's at least one non-null resumed activity, 
     * false otherwise.
     */
    public boolean hasForegroundActivity() {
        // Returns at the first resumed entry; null values are logged and skipped rather than
        // ending the scan.
        int size = activityStates.size();
        for (int i = 0; i < size; i++) {
            ActivityState activityState = activityStates.valueAt(i);
            if (activityState != null) {
                if (activityState.resumed) {
                    return true;
                }
            } else {
                LogUtil.logError(TAG, "hasForegroundActivity: fatal error");
            }
            
        }
        return false;
    }

    /**
     * Check if there any activity visible to user.
     * 
     * @return true if there's at least one non-null started, resumed or paused activity,
     * false otherwise.
     */
    public boolean hasVisibleActivity() {
        int size = activityStates.size();
        for (int i = 0; i < size; i++) {
            ActivityState activityState = activityStates.valueAt(i);
            if (activityState != null) {
                // Paused counts as visible. When activity A is paused behind a starting activity
                // B, A still counts, which is what keeps B's start from being reported as entering
                // the app.
                if (activityState.resumed || activityState.started || activityState.paused) {
                    return true;
                }
            } else {
                LogUtil.logError(TAG, "hasVisibleActivity: fatal error");
            }

        }
        return false;
    }

    /**
     * Counts how many entries have each flag set and writes one debug line with those counts, the
     * total tracked and both query results.
     */
    public void printTrackedState() {
        StringBuilder sb = new StringBuilder();
        sb.append("printTrackedState: hasVisibleActivity " + hasVisibleActivity() + ", hasForegroundActivity "
                + hasForegroundActivity());
        int size = activityStates.size();
        int createdCount = 0;
        int destroyedCount = 0;
        int startedCount = 0;
        int stoppedCount = 0;
        int resumedCount = 0;
        int pausedCount = 0;
        for (int i = 0; i < size; i++) {
            ActivityState activityState = activityStates.valueAt(i);
            if (activityState != null) {
                if (activityState.created) {
                    createdCount++;
                }
                if (activityState.destroyed) {
                    destroyedCount++;
                }
                if (activityState.paused) {
                    pausedCount++;
                }
                if (activityState.resumed) {
                    resumedCount++;
                }
                if (activityState.started) {
                    startedCount++;
                }
                if (activityState.stopped) {
                    stoppedCount++;
                }
            } else {
                LogUtil.logError(TAG, "printTrackedState: fatal error");
            }
        }

        sb.append(" tracking activity count " + size);
        sb.append(" created " + createdCount);
        sb.append(" destroyed " + destroyedCount);
        sb.append(" started " + startedCount);
        sb.append(" stopped " + stoppedCount);
        sb.append(" resumed " + resumedCount);
        sb.append(" paused " + pausedCount);

        LogUtil.logDebug(TAG, sb.toString());
    }

    /**
     * If an entry already exists under this hash key, it is logged and reset to created rather
     * than replaced; otherwise a new entry is made.
     */
    void onActivityCreated(Activity activity) {
        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState != null) {
            LogUtil.logError(TAG, "onCreate: activity recorded, last state " + activityState + ", is it a singleton? or ERROR! " + activity);
        } else {
            activityState = new ActivityState();
        }
        activityState.markCreated();
        activityStates.put(key, activityState);
    }

    /**
     * The key is removed whether or not an entry was found, so the map shrinks once the activity
     * is gone.
     */
    void onActivityDestroyed(Activity activity) {
        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState == null) {
            LogUtil.logError(TAG, "onDestroy: missing activity " + activity);
        } else {
            activityState.markDestroyed();
        }
        activityStates.remove(key);
    }

    /**
     * A missing entry is only logged; no entry is made here, so an activity that never reported
     * creation stays untracked.
     */
    void onActivityPaused(Activity activity) {
        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState == null) {
            LogUtil.logError(TAG, "onPause: missing activity " + activity);
        } else {
            activityState.markPaused();
        }
    }

    void onActivityResumed(Activity activity) {
        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState == null) {
            LogUtil.logError(TAG, "onResume: missing activity " + activity);
        } else {
            activityState.markResumed();
        }
    }

    void onActivityStarted(Activity activity) {
        // This check runs before this activity is marked started, so it reflects only the other
        // activities. With the platform order A.onPause, B.onCreate, B.onStart, B.onResume,
        // A.onStop, A is still paused at B.onStart, so no entering event fires. On a cold launch
        // the map holds only B's created entry, so it does fire.
        if (!hasVisibleActivity()) {
            notifyEnteringApp(activity);
        }

        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState == null) {
            LogUtil.logError(TAG, "onStart: missing activity " + activity);
        } else {
            activityState.markStarted();
        }
    }

    /**
     * The activity is marked stopped before the check so it no longer counts as visible.
     */
    void onActivityStopped(Activity activity) {
        int key = activity.hashCode();
        ActivityState activityState = activityStates.get(key);
        if (activityState == null) {
            LogUtil.logError(TAG, "onStop: missing activity " + activity);
        } else {
            activityState.markStopped();
        }

        // In the A-to-B sequence, B is already resumed when A stops, so no leaving event fires. It
        // fires only when the last started, resumed or paused activity stops.
        if (!hasVisibleActivity()) {
            notifyLeavingApp(activity);
        }
    }

    protected void notifyEnteringApp(Activity activity) {
        if (DEBUG) {
            LogUtil.logInfo(TAG, "onEnteringApp: " + activity);
        }
        
        // Stored so that the next notifyLeavingApp can measure the time spent in foreground.
        enteringAppTime = SystemClock.elapsedRealtime();
        
        long lastBackgroundDuration = 0;
        if (leavingAppTime == 0) {
            if (DEBUG) {
                LogUtil.logInfo(TAG, "onEnteringApp: last never");
            }
            // Long.MAX_VALUE tells the listener that the app has never been left since this
            // tracker was created.
            lastBackgroundDuration = Long.MAX_VALUE;
        } else {
            if (DEBUG) {
                LogUtil.logInfo(TAG, "onEnteringApp: last " + ((enteringAppTime - leavingAppTime) / 1000) + " seconds ago");
            }
            // Example: left at 10000 ms and re-entered at 25000 ms gives 15000 ms, which the debug
            // log shows as 15 seconds.
            lastBackgroundDuration = enteringAppTime - leavingAppTime;
        }
        
        if (listener != null) {
            listener.onEnteringApp(activity, lastBackgroundDuration);
        }
    }

    protected void notifyLeavingApp(Activity activity) {
        if (DEBUG) {
            LogUtil.logInfo(TAG, "onLeavingApp: " + activity);
        }
        
        leavingAppTime = SystemClock.elapsedRealtime();
        
        if (DEBUG) {
            LogUtil.logInfo(TAG, "onLeavingApp: within app duration " + ((leavingAppTime - enteringAppTime) / 1000) + " seconds");
        }
        
        // Measured from the last entering event, in milliseconds of elapsedRealtime.
        long withinForegroundDuration = leavingAppTime - enteringAppTime;
        
        if (listener != null) {
            listener.onLeavingApp(activity, withinForegroundDuration);
        }
    }

    /**
     * Both durations are in milliseconds, and both callbacks run on the thread that delivered the
     * lifecycle callback.
     */
    public static interface ForegroundListener {

        void onEnteringApp(Activity activity, long lastBackgroundDuration);
        
        void onLeavingApp(Activity activity, long withinForegroundDuration);
    }

    /**
     * Holds a single listener: setListener replaces it, and null stops notifications.
     */
    private ForegroundListener listener = null;

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }
}
