/*
 * Pager adapter that treats a ViewPager as a page stack. pageInfoList holds one PageInfo per page
 * in stack order, and getItem builds each Fragment from that entry's class name and args. Pages
 * are appended at the top and dropped from the top. Instantiation and destruction are overridden
 * so the bottom page is only hidden, pages below the current one keep saved state, and pages above
 * it are discarded. saveState and restoreState carry the PageInfo list along with the inherited
 * pager state, so the stack survives recreation.
 */
package cn.melsanor.android.app.stack.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.view.viewpager.ViewPagerCompat;
import cn.melsanor.android.view.viewpager.adapter.FragmentStatePagerAdapterCompat;

import java.util.LinkedList;
import java.util.List;

public class FragmentStackAdaper extends FragmentStatePagerAdapterCompat {

    private static final String TAG = "FragmentStackAdaper";
    /**
     * Holds the stack with the bottom page at index 0, indexed in step with the inherited
     * mFragments and mSavedState lists.
     */
    private List<PageInfo> pageInfoList = new LinkedList<>();
    private Context mContext;
    private ViewPagerCompat mViewPager;

    public FragmentStackAdaper(FragmentManager fm, ViewPagerCompat viewPager) {
        super(fm);
        mViewPager = viewPager;
        // Kept for getItem, which needs a Context to instantiate fragments.
        mContext = viewPager.getContext();
    }

    public final PageInfo getPageInfo(int position) {
        return pageInfoList.get(position);
    }

    /**
     * 找到最后一个指定页面
     *
     * @param clss page fragment's class
     */
    public final int indexOf(Class<?> clss) {
        // Scans from the top down, so the highest match wins: for [A, B, A], indexOf(A) is 2.
        // Classes are compared by identity, so a subclass does not match, and the result is -1
        // when no page has the class.
        for (int i = pageInfoList.size() - 1; i >= 0; i--) {
            PageInfo pageInfo = pageInfoList.get(i);
            if (pageInfo.clss == clss) {
                return i;
            }
        }
        return -1;
    }

    public final void addPage(PageInfo pageInfo) {
        if (pageInfo == null) {
            throw new IllegalArgumentException("page info can not be null");
        }
        // notifyDataSetChanged makes the pager read getCount again and pick up the new top page.
        pageInfoList.add(pageInfo);
        notifyDataSetChanged();
    }

    public final boolean removePagesAfterPosition(int position) {
        boolean removed = false;
        // Walks downward from the top so each removal leaves lower indices intact: with size 4 and
        // position 1, indices 3 and then 2 are removed. Saved state at a removed index is dropped
        // too, so a page pushed there later does not inherit it. A position at or past the top
        // removes nothing and skips the notification.
        for (int i = pageInfoList.size() - 1; i > position; i--) {
            pageInfoList.remove(i);
            if (mSavedState.size() > i) {
                mSavedState.remove(i);
            }
            removed = true;
        }
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo pageInfo = pageInfoList.get(position);
        // Returns a new Fragment on every call, so instantiateItem checks mFragments for an
        // existing instance before calling this.
        return Fragment.instantiate(mContext, pageInfo.clss.getName(),
                pageInfo.args);
    }

    @Override
    public int getCount() {
        return pageInfoList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment found above the current item reports POSITION_NONE, so the pager drops it
        // after a pop; every other fragment keeps its place. The Fragment argument resolves to an
        // inherited indexOf overload, not the class lookup above.
        int currentPosition = mViewPager.getCurrentItem();
        int targetPosition = indexOf((Fragment) object);
        return targetPosition > currentPosition ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        // 如果存在则直接返回，没有则需要创建并保存
        if (mFragments.size() > position) {
            // A reused fragment may have been hidden by destroyItem at position 0, so its view is
            // made visible again.
            Fragment fragment = mFragments.get(position);
            if (fragment != null) {
                if (fragment.getView() != null) {
                    fragment.getView().setVisibility(View.VISIBLE);
                }
                return fragment;
            }
        }

        // The shared transaction is begun lazily, only when there is work to add to it;
        // destroyItem does the same.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);

        //恢复之前保存的状态
        if (mSavedState.size() > position) {
            // Restores the state that destroyItem saved when this page was scrolled past earlier.
            Fragment.SavedState state = mSavedState.get(position);
            if (state != null) {
                fragment.setInitialSavedState(state);
            }
        }

        //空出空间用于存储
        while (mFragments.size() <= position) {
            // Pads mFragments with nulls so the set below is in range: size 1 and position 3 add
            // three nulls.
            mFragments.add(null);
        }

        // A newly created fragment starts with its menu and user-visible hint turned off.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //only remove, but not destroy last fragment.
        if (position == 0) {
            // The bottom page is never removed, only hidden, so the stack keeps its root fragment;
            // instantiateItem shows it again later.
            Fragment fragment = (Fragment) object;
            if (fragment.getView() != null) {
                fragment.getView().setVisibility(View.GONE);
            }
        } else {
            Fragment fragment = (Fragment) object;
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }

            int currentPosition = mViewPager.getCurrentItem();
            // Only pages at or below the current item remain on the stack, so only their state is
            // saved for when they are recreated. A page above the current item is being popped,
            // and its state is discarded.
            if (currentPosition >= position) {
                while (mSavedState.size() <= position) {
                    mSavedState.add(null);
                }
                mSavedState.set(position, mFragmentManager.saveFragmentInstanceState(fragment));
            }
            // Clearing the slot makes instantiateItem build a fresh fragment for this position
            // next time.
            mFragments.set(position, null);

            mCurTransaction.remove(fragment);
        }
    }

    @Override
    public Parcelable saveState() {
        // Adds the page list to the Bundle from the inherited saveState under the key pageInfos;
        // an empty list adds nothing.
        Bundle ret = (Bundle) super.saveState();
        if (pageInfoList.size() > 0) {
            PageInfo[] pageInfos = new PageInfo[pageInfoList.size()];
            pageInfoList.toArray(pageInfos);
            ret.putParcelableArray("pageInfos", pageInfos);
        }
        return ret;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);

        Bundle bundle = (Bundle) state;
        if (bundle != null) {
            // The class loader must be set before PageInfo entries can be unparceled. The list is
            // replaced only when the pageInfos key is present.
            bundle.setClassLoader(loader);
            Parcelable[] pageInfos = bundle.getParcelableArray("pageInfos");
            if (pageInfos != null) {
                pageInfoList.clear();
                for (int i = 0; i < pageInfos.length; i++) {
                    pageInfoList.add((PageInfo) pageInfos[i]);
                }
                notifyDataSetChanged();
            }
        }
    }
}
