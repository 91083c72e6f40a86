package cn.melsanor.android.app.activity;

import android.support.v4.app.Fragment;

import java.util.List;

import cn.melsanor.android.app.activity.internal.ActivityResultAwareActivity;

/**
 * Base class for app activities. It gets result observers and lifecycle tracking from its
 * superclasses.
 */
public class BaseActivity extends ActivityResultAwareActivity {

    /** The fragment on top: the last added one that is visible, or null. */
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

}
