/*
 * Shows password recovery as two tabs, by mobile and by email. Each tab is a
 * RetrievePasswordViaFragment that learns its channel from the RetrievePasswordVia argument. The
 * pages and their titles go to a ViewPagerFragmentAdapter on the child fragment manager, and the
 * tab indicator is attached to the pager afterwards.
 */
package com.pelviria.android.v3.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.RetrievePasswordBinding;

import java.util.ArrayList;

public class RetrievePasswordFragment extends PelviriaFragment {

    RetrievePasswordBinding binding;

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.retrieve_password);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, @Nullable Bundle savedInstanceState) {
        binding = RetrievePasswordBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pages are built only while the fragment is added to its activity.
        if (isAdded()) {

            // build fragments
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();
            // 0 goes to the first page and 1 to the second, matching the mobile-then-email title
            // order below.
            Bundle mobileArgs = new Bundle();
            mobileArgs.putInt("RetrievePasswordVia", 0);
            Bundle emailArgs = new Bundle();
            emailArgs.putInt("RetrievePasswordVia", 1);
            fragments.add(Fragment.instantiate(getAppContext(),
                    RetrievePasswordViaFragment.class.getName(), mobileArgs));
            fragments.add(Fragment.instantiate(getAppContext(),
                    RetrievePasswordViaFragment.class.getName(), emailArgs));

            // titles
            ArrayList<String> titles = new ArrayList<String>();
            titles.add(getResString(R.string.recover_by_mobile));
            titles.add(getResString(R.string.recover_by_email));

            // build adapter
            ViewPagerFragmentAdapter adapter =
                    new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles);
            // The child fragment manager passed to the adapter nests the pages inside this
            // fragment.
            binding.viewPager.setAdapter(adapter);
            // Runs after setAdapter, so the pager already has its pages when the indicator is
            // attached.
            binding.tabIndicator.setViewPager(binding.viewPager);
        }
    }

}
