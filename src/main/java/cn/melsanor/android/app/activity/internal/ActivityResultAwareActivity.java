/*
 * Lets other objects receive this activity's onActivityResult calls without the activity keeping
 * them alive. Observers are held through weak references in a lazily created list. Adding,
 * removing and dispatching each walk that list and drop entries whose referent has been collected.
 * Results are passed on after the superclass has handled them, in the order the observers were
 * added.
 */
package cn.melsanor.android.app.activity.internal;

import android.content.Intent;

import cn.melsanor.android.core.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityResultAwareActivity extends LifeCycleAwareActivity {

    private static final  String TAG = "ActivityResultAwareActivity";

    /**
     * Stays null until the first non-null observer is added.
     */
    private List<WeakReference<ActivityResultObserver>> resultObservers = null;

    /**
     * 添加接收onActivityResult的观察者
     * 
     * @param o Object
     * @return true if o is not null, false otherwise
     */
    public final boolean addActivityResultObserver(ActivityResultObserver o) {
        if (o != null) {
            if (resultObservers == null) {
                resultObservers = new LinkedList<WeakReference<ActivityResultObserver>>();
            }
            // Observers are compared by identity. Adding the same observer twice returns true and
            // keeps one entry, so it is still called once per result.
            for (Iterator<WeakReference<ActivityResultObserver>> iterator = resultObservers.iterator(); iterator.hasNext();) {
                WeakReference<ActivityResultObserver> weakReference = iterator.next();
                ActivityResultObserver prev = weakReference.get();
                if (prev == null) {
                    iterator.remove();
                    LogUtil.logWarn(TAG, "addActivityResultAware: previously added object recycled");
                } else if (prev == o) {
                    LogUtil.logError(TAG, "addActivityResultAware: already added, check your code!");
                    return true;
                }
            }

            LogUtil.logInfo(TAG, "addActivityResultAware: adding " + o);
            
            resultObservers.add(new WeakReference<ActivityResultObserver>(o));
            
            return true;
        }
        
        // A null observer leaves the list untouched and returns false.
        return false;
    }
    
    /**
     * @param o Object
     * @return true found, false not found
     */
    public final boolean removeActivityResultObserver(final ActivityResultObserver o) {
        // Returns false when o is null, the list was never created, or o is not found. Cleared
        // entries seen before the match are pruned on the way.
        if (o != null) {
            if (resultObservers != null) {
                for (Iterator<WeakReference<ActivityResultObserver>> iterator = resultObservers.iterator(); iterator.hasNext();) {
                    WeakReference<ActivityResultObserver> weakReference = iterator.next();
                    ActivityResultObserver ref = weakReference.get();
                    if (ref == null) {
                        LogUtil.logWarn(TAG, "removeActivityResultObserver: previously added object recycled");
                        iterator.remove();
                    } else if (ref == o) {
                        iterator.remove();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo(TAG, "onActivityResult: requestCode " + requestCode + " resultCode " + resultCode);
        // Observers are called in insertion order, and cleared references are removed as they are
        // met.
        if (resultObservers != null && !resultObservers.isEmpty()) {
            for (Iterator<WeakReference<ActivityResultObserver>> iterator = resultObservers.iterator(); iterator.hasNext();) {
                WeakReference<ActivityResultObserver> weakReference = iterator.next();
                ActivityResultObserver observer = weakReference.get();
                if (observer != null) {
                    observer.onActivityResult(requestCode, resultCode, data);
                } else {
                    LogUtil.logWarn(TAG, "onActivityResult: previously added object recycled");
                    iterator.remove();
                }
            }
        }
    }

    public static interface ActivityResultObserver {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }


}
