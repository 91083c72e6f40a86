/*
 * Shows a page with an update action; the layout calls onUpdateClick through the fragment
 * reference set on the binding. A click that passes the ClickUtil check fetches the version config
 * from GlobalConfigs. Once the fragment is visible, it opens the config's latest URL with a view
 * intent. A null config or a failing launch ends silently.
 */
package com.pelviria.android.v3.fragment.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.PushErrorBinding;

/**
 * 版本更新
 */
public class PushUpdateSoftwareFragment extends PelviriaFragment {

    PushErrorBinding binding;

    /**
     * 页面是否显示提示页
     *
     * @return
     */
    @Override
    protected boolean shouldShowPrompt() {
        // Returning false keeps the base class from showing its prompt page over this screen.
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.cantsee);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = PushErrorBinding.inflate(inflater);
        // Hands the fragment to the binding so the layout can call onUpdateClick on click.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void onUpdateClick(View view) {
        // Clicks that ClickUtil does not allow return here without fetching anything.
        if (!ClickUtil.isClickAllowed()) return;
        openLatestVersion();
    }

    private void openLatestVersion() {
        GlobalConfigs.fetchVersionConfig(new ResultListener<VersionConfig>() {
            @Override
            public void onResult(final VersionConfig versionConfig) {
                // A null config means no URL is known, so nothing is opened and the user sees no
                // message.
                if (versionConfig != null) {
                    // The fetch can finish while the page is hidden; runWhenVisible postpones the
                    // launch until the fragment is visible.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            openInBrowser(versionConfig.getLatestUrl());
                        }
                    });
                }
            }
        });
    }

    private void openInBrowser(String url) {
        try {
            // The action string is the standard view action, so the system picks an app that
            // handles the URL; any exception, such as no app being able to open it, is swallowed.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception exc) {
        }
    }
}
