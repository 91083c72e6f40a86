/*
 * Settings page with four arrow rows: default invest amount, update check, about, and help center.
 * The layout binds to this fragment and calls its click handlers; createContent caches the rows
 * and onActivityCreated labels them afterwards. The update check fetches a version config,
 * compares its latest version code with the installed one and, when newer, remembers the download
 * URL so the next tap opens it in a browser instead of checking again. The help row requests the
 * global config and opens its help-center page when present.
 */
package com.pelviria.android.v3.fragment.other;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.ApplicationUtil;

import com.pelviria.R;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.config.model.VersionConfig;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageMoreV3Binding;

/**
 * <p>设置更多</p>
 */
public class MoreFragment extends PelviriaFragment {
    ViewPageMoreV3Binding binding;
    TextArrowComposite defaultInvestItem;
    TextArrowComposite updateItem;
    TextArrowComposite aboutItem;
    TextArrowComposite helpItem;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ViewPageMoreV3Binding.inflate(inflater);
        binding.setFragment(this);

        // Binding names do not follow the row roles: arrowCompositeThree is the invest row,
        // arrowCompositeTwo the update row and arrowCompositeOne the about row.
        defaultInvestItem = binding.arrowCompositeThree;
        updateItem = binding.arrowCompositeTwo;
        aboutItem = binding.arrowCompositeOne;
        helpItem = binding.thirdItem;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        defaultInvestItem.setLabel(R.string.default_invest_amount);
        updateItem.setLabel(R.string.check_for_update);
        updateItem.setBottomDivider(true);

        // Written through the binding directly; updateItem refers to the same view.
        binding.arrowCompositeTwo.setSubText(formatResString(R.string.current_verison_is, AppVersion.getVersionName()));
        // Debug builds may replace this subtext with a build-time string from manifest metadata.
        if (CoreUtils.isDebuggable()) {
            try {
                PackageManager pm = getActivity().getPackageManager();
                String packageName = getActivity().getPackageName();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // Missing metadata throws inside the try and is caught below, leaving the version
                // subtext as set above.
                String values = appInfo.metaData.getString("DEBUG_TIME");
                if (!TextUtils.isEmpty(values)) {
                    updateItem.setSubText(AppVersion.getVersionName() + " Debug:" + values);
                }
            } catch (Exception e) {

            }

        }

        aboutItem.setLabel(R.string.about_pelviria);
        aboutItem.setBottomDivider(true);
        helpItem.setLabel(R.string.help_center);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.more);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onInvestAmountClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(DefaultInvestAmountFragment.class, null, 0);
        }
    }

    public void onUpdateClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            checkForUpdate();
        }
    }

    public void onAboutClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(AboutPelviriaFragment.class, null, 0);
        }
    }

    public void onHelpClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // No loading dialog here; a null config, web config or help page makes the tap do
            // nothing.
            GlobalConfigs.requestGlobalConfig(new ResultListener<GlobalConfig>() {
                @Override
                public void onResult(GlobalConfig config) {
                    if (config == null || config.getWebConfig() == null) {
                        return;
                    }

                    HtmlPage helpCenter = config.getWebConfig().getHelpCenter();
                    if (helpCenter != null) {
                        openHtmlPage(helpCenter);
                    }
                }
            });
        }
    }

    /**
     * Set only once an update is found; from then on checkForUpdate skips the fetch and opens this
     * URL.
     */
    private String latestUrl = null;
    private HtmlPage helpPage = null;

    private void checkForUpdate() {
        // Nothing resets the cached URL, so it holds for the rest of this fragment's life.
        if (latestUrl != null) {
            openInBrowser(latestUrl);
        } else {
            final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_checking_for_update), true);
            dialog.show();

            GlobalConfigs.fetchVersionConfig(new ResultListener<VersionConfig>() {
                @Override
                public void onResult(VersionConfig versionConfig) {
                    dialog.dismiss();
                    if (versionConfig == null) {
                        showPromptRes(R.string.msg_failed_to_fetch_app_version_update);
                    } else {
                        int appVersion = ApplicationUtil.getApplicationVersionCode(getAppContext());
                        int latestVersion = versionConfig.getLatestVersion();
                        // Equal or higher installed code means up to date: installed 120 against
                        // latest 120 prompts already updated, while 119 against 120 announces the
                        // update.
                        if (appVersion >= latestVersion) {
                            showPrompt(getResString(R.string.msg_on_app_already_updated));
                        } else {
                            String version = ApplicationUtil.formatVersionCode(latestVersion);
                            showPrompt(getResString(R.string.msg_on_app_update_detected) + " " + version);
                            // The subtext and orange color advertise the download; latestUrl, set
                            // below, makes the next tap open it.
                            updateItem.setSubText(formatResString(R.string.click_to_download_new_app_version_x, version));
                            updateItem.getSubTextView().setTextColor(getResColor(R.color.orange_text));
                            // A null URL from the config leaves the cache empty, so the next tap
                            // checks again.
                            latestUrl = versionConfig.getLatestUrl();
                        }
                    }
                }
            });
        }
    }

    private void openInBrowser(String url) {
        try {
            // Any failure to start a viewer, such as no app handling the URL, is swallowed with no
            // prompt.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            getActivity().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
