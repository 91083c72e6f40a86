/*
 * Shows one switch row that stores a single global setting through SettingsManager's general flag
 * and explains its effect in a hint line. createContent keeps the row and the hint view from the
 * binding. onActivityCreated builds the Switch in code, places it in the row's extra container,
 * and then syncs it with the stored flag. When the switch is on, the hint shows the "instantly"
 * text; when it is off, it shows the "one minute" text. The page needs no account and has refresh
 * turned off.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.gesture;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.view.DensityUtils;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ViewPageGesturePasswordIntervalBinding;

public class GesturePasswordIntervalFragment extends PelviriaFragment{
    private Switch intervalSwitch;
    /**
     * Assigned in createContent; onActivityCreated hides its arrow, sets its label and puts the
     * switch into its extra container.
     */
    TextArrowComposite intervalItem;
    TextView hintView;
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
        return createTitleView(inflater, container, R.string.gesture_interval_time);
    }
    @Override protected boolean isAccountRequired() {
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
        ViewPageGesturePasswordIntervalBinding binding= ViewPageGesturePasswordIntervalBinding.inflate(inflater);
        intervalItem=binding.arrowComposite;
        hintView=binding.hintText;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        intervalSwitch = new Switch(getContext());
        intervalSwitch.setThumbResource(R.drawable.shape_switch_oral);
        intervalSwitch.setTextOff(" ");
        intervalSwitch.setTextOn(" ");
        // Thumb padding of 13 dp and minimum width of 60 dp are converted to pixels with the
        // application context's resources.
        intervalSwitch.setThumbTextPadding(DensityUtils.dpToPx(CoreUtils.getContext().getResources(),13F));
        intervalSwitch.setSwitchMinWidth(DensityUtils.dpToPx(CoreUtils.getContext().getResources(),60F));
        intervalSwitch.setTrackResource(R.drawable.shape_switch_bg_selector);
        // Placed at the right edge and vertically centred inside the row's extra container.
        intervalItem.getExtraContainer().addView(intervalSwitch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        intervalItem.hideArrow();
        intervalItem.setLabel(R.string.gesture_interval_label);
        // Each toggle writes the flag at once and swaps the hint text, so there is no separate
        // save step.
        intervalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    SettingsManager.setGeneralFlag(true);
                    hintView.setText(R.string.gesture_password_interval_hint_instantly);
                }else {
                    SettingsManager.setGeneralFlag(false);
                    hintView.setText(R.string.gesture_password_interval_hint_one_minute);
                }

            }
        });
        boolean checked=SettingsManager.isGeneralFlagSet();
        // The listener is attached before setChecked. A stored true flips the new, unchecked
        // Switch, so the listener runs and writes true back. A stored false changes nothing and
        // the listener does not fire, which is why the hint is also set explicitly below.
        intervalSwitch.setChecked(checked);
        if (checked){
            hintView.setText(R.string.gesture_password_interval_hint_instantly);
        }else {
            hintView.setText(R.string.gesture_password_interval_hint_one_minute);
        }
    }
}
