/*
 * Builds a settings page with four toggle rows, each bound to a numbered SettingsManager int flag:
 * 8, 0, 2 and 99. createContent takes the four row views from the binding, and onActivityCreated
 * then runs one init method per row. Each init creates a Switch, puts it in the row's extra
 * container, hides the row arrow and sets the label. It then attaches a listener that writes the
 * switch state back to the same flag, and finally loads the stored state. Refresh is fully
 * disabled on this page.
 */
package com.pelviria.android.v3.fragment.other;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ProjectUpdateRemindBinding;

/**
 * 更新提醒
 */
public class ProjectUpdateRemindFragment extends PelviriaFragment {

    ProjectUpdateRemindBinding binding;
    /**
     * The four switches are created in code rather than in the layout, one per row, by the init
     * methods.
     */
    private Switch yuexitongSwitch;
    private Switch wuyoubaoSwitch;
    private Switch dingcunbaoSwitch;
    private Switch newbieSwitch;
    /**
     * These row references are copied from the binding in createContent and must be set before
     * onActivityCreated runs the init methods.
     */
    TextArrowComposite wuyoubaoItem;
    TextArrowComposite yuexitongItem;
    TextArrowComposite dingcunbaoItem;
    TextArrowComposite newbieItem;

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.update_remind);
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        // Pull-to-refresh and refresh are both turned off, so the empty onRefresh is never
        // expected to do any work.
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = ProjectUpdateRemindBinding.inflate(inflater);
        wuyoubaoItem = binding.wybItem;
        yuexitongItem = binding.yxtItem;
        dingcunbaoItem = binding.dcbItem;
        newbieItem = binding.newBieItem;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The calls are independent of each other; each one touches only its own row, its own
        // switch and its own flag.
        initWuyoubaoSwitch();  // 悟优宝
        initYuexitongSwitch();   // 悦系统
        initDingcunbaoSwitch();          // 定存宝
        initNewbieSwitch();      // 新手
    }

    /**
     * 悦系统
     */
    private void initYuexitongSwitch() {
        // The switch is created with the application context instead of the activity.
        yuexitongSwitch = new Switch(getAppContext());
        // The layout params pin the switch to the right edge of the row and center it vertically,
        // at its own wrap-content size.
        yuexitongItem.getExtraContainer().addView(yuexitongSwitch,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        // With the arrow hidden, the switch is the only thing shown at the row's end.
        yuexitongItem.hideArrow();
        yuexitongItem.setLabel(R.string.next_yuexitong);

        /**
         * 监听
         */
        yuexitongSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches pass isChecked through unchanged, so flag 0 always mirrors the
                // switch and the change is announced through setIntFlagAndNotify.
                if (isChecked) {
                    SettingsManager.setIntFlagAndNotify(0, true);
                } else {
                    SettingsManager.setIntFlagAndNotify(0, false);
                }
            }
        });
        // The listener is attached before this call, so restoring a stored true value changes the
        // switch and runs the listener once, writing true to flag 0 again.
        boolean check = SettingsManager.isIntFlagSet(0);
        yuexitongSwitch.setChecked(check);
    }

    /**
     * 悟优宝
     */
    private void initWuyoubaoSwitch() {
        wuyoubaoSwitch = new Switch(getAppContext());
        wuyoubaoItem.getExtraContainer().addView(wuyoubaoSwitch,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        wuyoubaoItem.hideArrow();
        wuyoubaoItem.setLabel(R.string.next_wuyoubao);

        /**
         * 监听
         */
        wuyoubaoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Flag 8 follows this switch whenever it is toggled.
                    SettingsManager.setIntFlagAndNotify(8, true);
                } else {
                    SettingsManager.setIntFlagAndNotify(8, false);
                }
            }
        });
        // Same restore order as the other rows: the listener is attached first, then the stored
        // flag 8 sets the checked state.
        boolean check = SettingsManager.isIntFlagSet(8);
        wuyoubaoSwitch.setChecked(check);
    }

    /**
     * 定存宝
     */
    private void initDingcunbaoSwitch() {
        dingcunbaoSwitch = new Switch(getAppContext());
        dingcunbaoItem.getExtraContainer().addView(dingcunbaoSwitch,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        dingcunbaoItem.hideArrow();
        dingcunbaoItem.setLabel(R.string.next_dingcunbao);

        /**
         * 监听
         */
        dingcunbaoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Flag 2 follows this switch whenever it is toggled.
                    SettingsManager.setIntFlagAndNotify(2, true);
                } else {
                    SettingsManager.setIntFlagAndNotify(2, false);
                }
            }
        });
        // Restores the stored flag 2; the listener runs if the stored value is true.
        boolean check = SettingsManager.isIntFlagSet(2);
        dingcunbaoSwitch.setChecked(check);
    }

    /**
     * 新手
     */
    private void initNewbieSwitch() {
        newbieSwitch = new Switch(getAppContext());
        newbieItem.getExtraContainer().addView(newbieSwitch,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        newbieItem.hideArrow();
        newbieItem.setLabel(R.string.next_newbie);

        /**
         * 监听
         */
        newbieSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Flag 99 follows this switch whenever it is toggled.
                    SettingsManager.setIntFlagAndNotify(99, true);
                } else {
                    SettingsManager.setIntFlagAndNotify(99, false);
                }
            }
        });
        // Restores the stored flag 99 after the listener is attached, the same order as the other
        // three rows.
        boolean check = SettingsManager.isIntFlagSet(99);
        newbieSwitch.setChecked(check);
    }
}
