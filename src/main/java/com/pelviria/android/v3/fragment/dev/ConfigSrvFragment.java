/*
 * Developer screen for choosing which backend base URL the app uses. onActivityCreated fills six
 * preset rows, each with a label and a URL as its sub text. selectServer reads the sub text of the
 * row view it receives, and showServerInput lets the user type or pick a URL in a dialog. Both
 * paths end in switchServer, which sets the new base on UrlConfig, stores the config URL read back
 * from it, removes this fragment, reloads global configs and sends the home activity back to its
 * launch screen.
 */
package com.pelviria.android.v3.fragment.dev;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ConfigSrvBinding;

public class ConfigSrvFragment extends PelviriaFragment {
    ConfigSrvBinding binding;

    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.config_srv);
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
        binding = ConfigSrvBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * The sub text set here is exactly the string selectServer later passes to switchServer, so
     * each row's label and URL must be kept paired when editing this list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.itemAccount.setLabel(R.string.config_srv_253);
        binding.itemAccount.setSubText("http://172.16.12.114:8080/app");
        binding.itemTimeout.setLabel(R.string.config_srv_production);
        binding.itemTimeout.setSubText("https://app.lending.example/app");
        binding.itemRetry.setLabel(R.string.config_srv_production_http);
        binding.itemRetry.setSubText("http://app.lending.example/app");
        binding.itemServer.setLabel("Beta");
        binding.itemServer.setSubText("http://appbeta.internal-lending.example/app");
        binding.itemPort.setLabel("BetaB");
        binding.itemPort.setSubText("http://appbetab.internal-lending.example/app");
        binding.itemProxy.setLabel("BetaF");
        binding.itemProxy.setSubText("http://appbetaf.internal-lending.example/app");
    }

    public void showServerInput(View view) {
        if (ClickUtil.isClickAllowed()) {
            // The field starts filled with a preset URL, and the four entries of arr are offered
            // as drop-down suggestions; the cursor is placed at character index 14 of the preset
            // text.
            final AutoCompleteTextView input = new AutoCompleteTextView(getActivity());
            input.setText("http://appbeta.qa.lending-corp.example/app");
            input.setSelection(14);
            String[] arr = new String[]{
                    "http://appbeta.qa.lending-corp.example/app",
                    "https://appbeta.partner-lending.example/app",
                    "http://app.lending.example/app",
                    "https://app.lending.example/app",
            };
            input.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, arr));
            // The dialog is not cancelable, so back presses and outside taps do nothing and one of
            // the two buttons must be pressed to close it.
            new AlertDialog.Builder(getActivity())
                    .setTitle("请输入")
                    .setView(input)
                    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        // Empty text is ignored and the dialog just closes; any non-empty string
                        // is passed on exactly as typed, with no format check.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String subText = input.getText().toString();
                            if (!subText.isEmpty()) {
                                switchServer(subText);
                            }
                        }
                    }).setNegativeButton("取消", null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        // Whichever way the dialog closes, the keyboard opened below is hidden
                        // again.
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            hideSoftInput();
                        }
                    })
                    .setCancelable(false)
                    .show();
            // Called right after show so the keyboard opens for the new input field.
            showSoftInput(input);
        }
    }

    public void selectServer(View view) {
        if (ClickUtil.isClickAllowed()) {
            // The clicked view must be a TextArrowComposite or the cast throws ClassCastException;
            // its sub text is used as the new base URL.
            String subText = ((TextArrowComposite) view).getSubTextView().getText().toString();
            switchServer(subText);
        }
    }

    /**
     * The base URL is set first because the config URL saved to settings is read from UrlConfig
     * afterwards. Cached global configs are cleared before a refresh is requested. The removal is
     * committed with commitAllowingStateLoss, so it does not throw after the host has saved its
     * state, and the host must be a PelviriaHomeActivity or the final cast fails.
     */
    private void switchServer(String subText) {
        UrlConfig.setBaseUrl(subText);
        SettingsManager.setConfigUrl(UrlConfig.getConfigUrl());
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        GlobalConfigs.clearCache();
        GlobalConfigs.refreshGlobalConfig();
        ((PelviriaHomeActivity) getActivity()).showLaunchFragment();
    }
}
