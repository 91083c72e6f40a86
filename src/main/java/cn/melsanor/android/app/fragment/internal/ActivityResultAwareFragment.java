/*
 * Lets a fragment register itself as an observer of activity results on a host
 * ActivityResultAwareActivity, and unregister again. Both methods throw a RuntimeException unless
 * the host is that type. This includes a detached fragment, because instanceof is false for a null
 * activity. Their boolean result is whatever the activity's add or remove method returns.
 */
package cn.melsanor.android.app.fragment.internal;

import android.content.Intent;

import cn.melsanor.android.app.activity.internal.ActivityResultAwareActivity;

public class ActivityResultAwareFragment extends ContextAwareFragment
        implements ActivityResultAwareActivity.ActivityResultObserver {

    public ActivityResultAwareFragment() {
    }
    
    protected boolean startObservingActivityResult() {
        if(!(getActivity() instanceof ActivityResultAwareActivity)) {
            throw new RuntimeException("startObservingActivityResult: not supported by host activity " + getActivity());
        }
        ActivityResultAwareActivity activity = (ActivityResultAwareActivity)getActivity();

        return activity.addActivityResultObserver(this);
    }

    protected boolean stopObservingActivityResult() {
        if(!(getActivity() instanceof ActivityResultAwareActivity)) {
            throw new RuntimeException("stopObserveActivityResult: not supported by host activity " + getActivity());
        }
        ActivityResultAwareActivity activity = (ActivityResultAwareActivity)getActivity();
        
        return activity.removeActivityResultObserver(this);
    }

    /**
     * Only forwards to DebugAwareFragment, which logs the call; subclasses override it to act on
     * the results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
