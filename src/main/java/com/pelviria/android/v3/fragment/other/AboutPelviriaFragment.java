/*
 * Shows the about page: version text, a customer service number, links to feedback and a bundled
 * greeting page, and a developer section that stays hidden unless the build is debuggable or the
 * version label is tapped quickly. The layout binds to this fragment, so its public fields and
 * click methods are read and called from the binding made in createContent. onActivityCreated runs
 * after createContent, which is why it can write to that binding.
 */
package com.pelviria.android.v3.fragment.other;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.FragmentAboutBinding;

/**
 * 关于页面
 */
public class AboutPelviriaFragment extends PelviriaFragment {
    /**
     * Bundled asset page opened by onGreetingClick.
     */
    private final String greetingUrl = "file:///android_asset/html/greeting.htm";

    FragmentAboutBinding binding;
    public String versionText;
    public String debugInfo = "";
    /**
     * Bound visibility of the developer section; it starts as GONE and is only ever set to VISIBLE
     * in this class.
     */
    public ObservableInt devVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> serverMode = new ObservableField<>("");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        versionText = formatResString(R.string.pelviria_app_verison, AppVersion.getVersionName());
        // Fills debugInfo from the channel string and version code on each activity creation.
        buildDebugInfo();
        binding.arrowCompositeThree.setSubText("400-555-0123");
        if (CoreUtils.isDebuggable()) {
            devVisibility.set(View.VISIBLE);
        }
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.about_pelviria);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = FragmentAboutBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void onFeedbackClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            startFragment(FeedbackFragment.class, null, 0);
        }
    }

    public void onGreetingClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            openWebPage(getResString(R.string.greeting), greetingUrl);
        }
    }

    public void onClearClick(View clicked) {
        if (ClickUtil.isClickAllowed()) {
            dialHotline();
            AnalyticsEvents.trackCustomerServiceClick();
        }
    }

    /**
     * Times of the last ten version taps, oldest first; slots stay zero until ten taps have been
     * recorded.
     */
    long[] clickTimes = new long[10];

    public void onVersionClick(View versionText) {
        // 5秒内连续点击10次时显示调试信息
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // After the shift above drops the oldest entry, the newest tap goes into the last slot.
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // Compares the tenth-latest tap with now: taps from 16000 to 20000 ms give 16000 >= 15000,
        // so the section shows; once shown, nothing here hides it again.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 5 * 1000) {
            devVisibility.set(View.VISIBLE);
        }

        // Runs on each tap while serverMode holds exactly this literal, showing a toast and
        // recording the server chooser flag in settings.
        if (serverMode.get().equals("张三")) {
            ToastUtil.showLong("开启选择-服务器：开启");
            SettingsManager.markShowServerShown();
        }

    }

    public void buildDebugInfo() {
        // The second argument is the fallback returned when the package carries no channel; both
        // forms are colon-separated.
        String aboutPropreties = com.meituan.android.walle.WalleChannelReader.getChannel(getContext(), "defaultName:中文名:sid");
        if (aboutPropreties.contains(":")) {
            String[] arr = aboutPropreties.split(":");
            // Takes the second and third colon-separated fields; input without a colon leaves
            // debugInfo untouched, so only the version line is added.
            debugInfo = arr[1] + "     sid--->" + arr[2];
        }
        // Appends, so each call adds another version line after what debugInfo already holds.
        debugInfo += "\nversioncode--->" + AppVersion.getVersionCode();

    }

}
