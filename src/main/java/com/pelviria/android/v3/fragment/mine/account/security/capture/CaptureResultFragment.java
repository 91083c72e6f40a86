/*
 * Shows the reviewer feedback text it was given in its arguments, with a button that restarts
 * capture by replacing the activity with CaptureFragment. Callers build the arguments with
 * newArguments. The binding is created in createContent and filled in onActivityCreated, so that
 * order must hold.
 */
package com.pelviria.android.v3.fragment.mine.account.security.capture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.CaptureResultBinding;

public class CaptureResultFragment extends PelviriaFragment {

    /**
     * Shared by newArguments and getReviewerFeedback, so both must use this key.
     */
    public static final String ARG_REVIEWER_FEEDBACK = "reviewerFeedback";
    
    /**
     * Assigned in createContent and read in onActivityCreated; it is null before createContent
     * runs.
     */
    CaptureResultBinding binding;


    public static Bundle newArguments(String reviewerFeedback) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REVIEWER_FEEDBACK, reviewerFeedback);
        return bundle;
    }
    
    
    private String getReviewerFeedback() {
        // Returns null when there are no arguments or the key is absent.
        return getArguments() != null ? getArguments().getString(ARG_REVIEWER_FEEDBACK) : null;
    }


    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.capture_verify);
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
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = CaptureResultBinding.inflate(inflater);

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restart only happens when ClickUtil.isClickAllowed() returns true.
                if (ClickUtil.isClickAllowed()) {
                    // Passes no extras and 0, opening a fresh CaptureFragment that starts again at
                    // step 1.
                    replaceActivityWithExtras(CaptureFragment.class, null, 0);
                }
            }
        });
        
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.textViewDesc.setText(getReviewerFeedback());
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
