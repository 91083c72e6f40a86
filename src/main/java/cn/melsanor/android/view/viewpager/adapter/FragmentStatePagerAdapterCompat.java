/*
 * Gives a ViewPager one fragment per page. It makes each fragment through getItem when the pager
 * asks for a page, and removes the fragment when the page leaves, keeping its saved state so a
 * later instantiateItem can restore it. mFragments and mSavedState are indexed by page position
 * and padded with nulls as needed. The adds and removes of one pager update are gathered in
 * mCurTransaction, which instantiateItem or destroyItem opens on first use and finishUpdate
 * commits. saveState and restoreState carry both lists across a configuration change in a Bundle.
 */
package cn.melsanor.android.view.viewpager.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A pager adapter that keeps a fragment for each page in view and only the saved state of the
 * others, like the support library's FragmentStatePagerAdapter, with its bookkeeping open to
 * subclasses: the fragments by position, their saved states, and the transaction being built.
 */
public abstract class FragmentStatePagerAdapterCompat extends PagerAdapter {

    protected final FragmentManager mFragmentManager;
    protected FragmentTransaction mCurTransaction = null;
    protected ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();
    protected ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private Fragment mCurrentPrimaryItem = null;

    public FragmentStatePagerAdapterCompat(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The fragment at position, or null when there is none now. */
    public Fragment getFragment(int position) {
        return position >= 0 && position < mFragments.size() ? mFragments.get(position) : null;
    }

    public int indexOf(Fragment fragment) {
        return mFragments.indexOf(fragment);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The transaction adds fragments into the container by its id, so a pager without an id
        // cannot hold them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment already at this position, such as one put back by restoreState, is reused
        // instead of created again, and no transaction is opened.
        if (mFragments.size() > position && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // State saved by an earlier destroyItem at this position goes to the new fragment before
        // it is added, so the page comes back as it was left.
        if (mSavedState.size() > position && mSavedState.get(position) != null) {
            fragment.setInitialSavedState(mSavedState.get(position));
        }
        // Pads with nulls so that set(position) works; with size 1 and position 3, nulls are added
        // at indexes 1, 2 and 3.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start without menu or user-visible hint; setPrimaryItem turns both on for the
        // current page only.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // A fragment that was never added has no state to save, so null is stored and the next
        // instantiateItem creates the page fresh.
        mSavedState.set(position, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }
        mCurTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Repeated calls for the same page do nothing; on a change the old page loses its menu and
        // hint before the new page gets them.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committed synchronously, so the adds and removes are done before finishUpdate
            // returns; a commit after the state is saved goes through instead of throwing.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /** A Bundle with the saved states and the fragments in view. */
    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Each fragment in view is stored under "f" plus its position, such as "f2", and
        // restoreState parses that key back into an index.
        state.putParcelableArray("states", mSavedState.toArray(new Fragment.SavedState[mSavedState.size()]));
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null && f.isAdded()) {
                mFragmentManager.putFragment(state, "f" + i, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state == null) {
            return;
        }
        Bundle bundle = (Bundle) state;
        bundle.setClassLoader(loader);
        Parcelable[] states = bundle.getParcelableArray("states");
        // The restored lists replace the current ones and are not merged with them.
        mSavedState.clear();
        mFragments.clear();
        if (states != null) {
            for (Parcelable s : states) {
                mSavedState.add((Fragment.SavedState) s);
            }
        }
        for (String key : bundle.keySet()) {
            // Only keys starting with "f" are read as fragments; the number after the "f" gives
            // the position.
            if (key.startsWith("f")) {
                int index = Integer.parseInt(key.substring(1));
                Fragment f = mFragmentManager.getFragment(bundle, key);
                if (f != null) {
                    while (mFragments.size() <= index) {
                        mFragments.add(null);
                    }
                    // Restored fragments start with their menu hidden until setPrimaryItem marks
                    // the current one.
                    f.setMenuVisibility(false);
                    mFragments.set(index, f);
                }
            }
        }
    }
}
