/*
 * Step 2 page: a single button which, when ClickUtil allows the click, asks the parent
 * CaptureFragment to start the hand-held photo capture. The header, footer and empty views are
 * null because the parent supplies the title and back menu.
 */
package com.pelviria.android.v3.fragment.mine.account.security.capture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.CaptureStep2Binding;

public class CaptureStep2Fragment extends PelviriaFragment {

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        CaptureStep2Binding binding = CaptureStep2Binding.inflate(inflater);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // When the parent is not a CaptureFragment, the click does nothing.
                    if (getParentFragment() instanceof CaptureFragment) {
                        ((CaptureFragment) getParentFragment()).captureHandHeld();
                    }
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
