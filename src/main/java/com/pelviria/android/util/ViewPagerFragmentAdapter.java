/*
 * Supplies a list of fragments, and optionally page titles, to a ViewPager through
 * FragmentPagerAdapter. The page count is the size of the fragment list. When the title list is
 * missing or shorter, the remaining pages get null titles. Both lists are held by reference, so
 * the adapter reads whatever they contain at each call.
 */
package com.pelviria.android.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.melsanor.android.core.util.LogUtil;

import java.util.List;

public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments,
            List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end returns null instead of throwing
        // IndexOutOfBoundsException.
        return fragments.size() > position ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && titles.size() > position ? titles.get(position) : null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Only a NullPointerException from the superclass's finishUpdate is caught and logged. Any
        // other exception still propagates to the caller.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
            LogUtil.log("TabAdapter",
                    "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

}
