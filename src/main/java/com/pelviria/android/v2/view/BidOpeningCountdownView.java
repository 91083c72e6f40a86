/*
 * Shows a bid-opening countdown and a reminder toggle button for one project type. While attached
 * to a window it registers itself with BidOpeningCountDownUtil under projectType, and the onTick,
 * onFinish and onRelease callbacks rewrite the countdown text. It also listens for settings
 * broadcasts so the button follows the flag that SettingsManager keeps for that same projectType.
 * Clicking the button changes that flag through setIntFlagAndNotify, and a settings broadcast of
 * type 1 redraws the button. Call setProjectType before the view is attached, since both
 * registration and unregistration use the projectType current at that moment; call setActivity so
 * the cancel dialog can be shown.
 */
package com.pelviria.android.v2.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.LoggingFrameLayout;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsBroadcastReceiver;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.BidOpeningCountDownUtil;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;

public class BidOpeningCountdownView extends LoggingFrameLayout implements BidOpeningCountDownUtil.CountDownListener {
    private static final String TAG = "BidOpeningCountdownView";
    private TextView countdownText;
    private Button actionButton;
    /**
     * Key shared by the countdown registry and the SettingsManager flag, so one value selects both
     * the timer and the reminder state.
     */
    private int projectType;
    /**
     * Host used only to show the cancel-reminder dialog; while it is null, clicking the
     * set-reminder button does nothing visible.
     */
    private FragmentActivity activity;

    public BidOpeningCountdownView(Context context) {
        super(context);
        initViews();
    }

    public BidOpeningCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BidOpeningCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each constructor calls this, so countdownText and actionButton are set before any countdown
     * or settings callback can arrive.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_module_project_update_countdown, this);
        countdownText = (TextView) findViewById(R.id.textViewCountdown);
        actionButton = (Button) findViewById(R.id.btnOperation);
    }

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; change types
     * other than 1 are ignored.
     */
    private SettingsBroadcastReceiver settingsReceiver = new SettingsBroadcastReceiver() {
        @Override
        protected void onSettingChanged(int type) {
            if (type == 1) {
                refreshReminderButton();
            }
        }
    };

    /**
     * Redraws the button at once, so it reflects the flag for the new type without waiting for a
     * broadcast.
     */
    public void setProjectType(int projectType) {
        this.projectType = projectType;
        refreshReminderButton();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        updateCountdownText(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        countdownText.setText(R.string.project_update_countdown_error);
    }

    @Override
    public void onRelease() {
        // The size is reset here because updateCountdownText may have left it at 32 for short
        // spans.
        countdownText.setTextSize(24f);
        countdownText.setText(R.string.project_update_countdown_paused);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds and drops any remaining fraction
     * of a second. For example, 90,061,000 ms gives 1 day 1 h 1 min 1 s, shown at 24sp with the
     * four-field string. 3,723,000 ms gives 0 days, so 1 h 2 min 3 s is shown at the larger 32sp
     * with the three-field string. A negative span is clamped to 0 and shows as 0 h 0 min 0 s.
     */
    private void updateCountdownText(long timespan) {
        if (timespan < 0) {
            timespan = 0;
        }
        long day = timespan / (24 * 60 * 60 * 1000);
        long hour = (timespan % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long min = ((timespan % (60 * 60 * 1000)) / (60 * 1000));
        long sec = (timespan % (60 * 1000) / 1000);
        if (day > 0) {
            countdownText.setTextSize(24f);
            countdownText.setText(getResources().getString(R.string.project_update_countdown_x_day_x_hour_x_min_x_sec, day, hour, min, sec));
        } else {
            countdownText.setTextSize(32f);
            countdownText.setText(getResources().getString(R.string.project_update_countdown_x_hour_x_min_x_sec, hour, min, sec));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logDebug(TAG, "onAttachedToWindow");

        // Settings listening and countdown registration are both tied to the attach and detach
        // lifecycle, so a detached view gets no callbacks.
        settingsReceiver.register(getContext());
        registerCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        logDebug(TAG, "onDetachedFromWindow");

        settingsReceiver.unregister(getContext());
        unregisterCountdown();
    }

    public void registerCountdown() {
        BidOpeningCountDownUtil.addCountDownListener(projectType, this);
    }

    public void unregisterCountdown() {
        BidOpeningCountDownUtil.removeCountDownListener(projectType, this);
    }

    /**
     * Installs a new click listener on every call, replacing the previous one, so the button's
     * behaviour always matches the flag as read here.
     */
    private void refreshReminderButton() {
        if (SettingsManager.isIntFlagSet(projectType)) {
            actionButton.setText(R.string.reminder_added);
            // A background resource of 0 removes the background, so the "added" state shows as
            // plain gray text.
            actionButton.setBackgroundResource(0);
            actionButton.setTextColor(getResources().getColor(R.color.gray_light_text));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is acted on only when ClickUtil.isClickAllowed returns true.
                    if (ClickUtil.isClickAllowed()) {
                        String title = getResources().getString(R.string.alert);
                        String content = getResources().getString(R.string.dialog_desc_cancel_bid_opening_remind);
                        String okText = getResources().getString(R.string.cancel);
                        String cancelText = getResources().getString(R.string.do_not_cancel);

                        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
                        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                            @Override
                            public void onLeftClick() {
                                // The left button carries the "cancel" text, so pressing it clears
                                // the reminder flag; the right button leaves the flag as it is.
                                SettingsManager.setIntFlagAndNotify(projectType, false);
                            }

                            @Override
                            public void onRightClick() {
                            }
                        });
                        alertDialog.setArguments(PelviriaAlertDialog.createArgumentsWithButtons(title, content, okText, cancelText));
                        // Without an activity the dialog is built but never shown, and the flag
                        // stays set.
                        if (activity != null) {
                            alertDialog.show(activity.getSupportFragmentManager(), "AlertBidOpeningRemind");
                        }
                    }
                }
            });
        } else {
            actionButton.setText(R.string.add_reminder);
            actionButton.setBackgroundResource(R.drawable.selector_button_round_green_stroke);
            actionButton.setTextColor(getResources().getColorStateList(R.color.selector_txt_color_green_to_white));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isClickAllowed()) {
                        // Sets the flag directly, with no confirmation step; the button's look
                        // changes when refreshReminderButton runs again.
                        SettingsManager.setIntFlagAndNotify(projectType, true);
                    }
                }
            });
        }
    }
}
