/*
 * Shows, for one project type, a countdown to the next bid opening and a button that toggles the
 * bid-opening reminder. BidOpeningCountDownUtil drives it through onTick, onFinish and onRelease
 * once startCountdown registers it under mProjectType. The reminder button's look and click action
 * come from SettingsUtil and are rebuilt by onRemindSettingsChanged on construction, on
 * setProjectType and when a settings broadcast of type 1 arrives. The settings receiver is
 * registered only while the view is attached, and detaching also stops the countdown.
 */
package com.pelviria.android.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.ui.view.BaseFrameLayout;
import cn.melsanor.android.view.text.widget.LinkTextView;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.android.control.settings.SettingsBroadcastReceiver;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.util.BidOpeningCountDownUtil;
import com.pelviria.android.v2.view.textview.PelviriaTextView;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;

/**
 * 计时器和倒计时View(号标投资详情间距、已关闭、众盈按钮下、)
 *
 */
public class ProjectCountDownView extends BaseFrameLayout implements
        BidOpeningCountDownUtil.CountDownListener {

    /**
     * Tag for the d() log calls made on attach and detach.
     */
    private static final String TAG = "BidOpeningCountdownView";
    /** 标类型 */
    private int mProjectType;
    private PelviriaTextView textViewNextFreshTime;
    // 倒计时
    private LinearLayout reminderLinearLayout;
    private TextView textViewProjecOpenStatus;
    private LinearLayout reminderPauseLinearLayout;
    private ImageView imageViewReminderStatus;

    // 固定的倒计时时间，比如 明日10点（服务端返回的）
    private String fixedRefreshTime = "";
    /**
     * Host fragment whose activity shows the cancel-reminder dialog; while it is null that dialog
     * cannot appear.
     */
    private PelviriaFragment fragment;

    public ProjectCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProjectCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProjectCountDownView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 设备布局
        inflate(getContext(), R.layout.view_module_project_count_view, this);
        // 获取所有视图
        textViewNextFreshTime = (PelviriaTextView) findViewById(R.id.textViewNextFreshTime);
        reminderLinearLayout = (LinearLayout) findViewById(R.id.reminderLinearLayout);
        reminderPauseLinearLayout = (LinearLayout) findViewById(R.id.reminderPauseLinearLayout);
        textViewProjecOpenStatus = (TextView) findViewById(R.id.textViewProjecOpenStatus);
        imageViewReminderStatus = (ImageView) findViewById(R.id.imageViewReminderStatus);
        // Runs with mProjectType still 0, so the button first reflects the type-0 setting until
        // setProjectType rebuilds it.
        onRemindSettingsChanged();
    }

    // 设置gone
    public void disableViews() {
        textViewNextFreshTime.setVisibility(GONE);
        reminderLinearLayout.setVisibility(GONE);
    }

    // 设置显示
    public void enableViews() {
        textViewNextFreshTime.setVisibility(VISIBLE);
        reminderLinearLayout.setVisibility(VISIBLE);
    }

    // 重置为暂停状态
    public void setPauseStatus() {
        // enableViews makes both views visible, then the reminder views are hidden again, leaving
        // only the fixed time text.
        enableViews();
        reminderPauseLinearLayout.setBackgroundResource(R.drawable.shape_button_round_gray_stroke_gray_fill);
        reminderPauseLinearLayout.setVisibility(View.GONE);
        reminderLinearLayout.setVisibility(View.GONE);
        textViewNextFreshTime.setText(fixedRefreshTime);
    }

    // 设置标类型,和提醒按钮的背景
    public void setProjectType(int projectType) {
        mProjectType = projectType;
        // The button is rebuilt because the reminder setting is stored per project type.
        onRemindSettingsChanged();
    }

    public void setFragment(PelviriaFragment fragment) {
        this.fragment = fragment;
    }

    public PelviriaFragment getFragment() {
        return fragment;
    }

    // 用来监测标的开始倒计时
    @Override
    public void onTick(long tickInMillis) {
        updateCountdown(tickInMillis);
    }

    // 网络问题
    @Override
    public void onFinish() {
        // The error text replaces the countdown, and later ticks overwrite it.
        textViewNextFreshTime.setText(R.string.project_update_countdown_error);
    }

    // 标的暂停
    @Override
    public void onRelease() {
        textViewNextFreshTime.setText(R.string.project_update_countdown_paused);
    }

    public void setFixRefreshTime(String fixRefreshTime) {

        fixedRefreshTime = fixRefreshTime;
    }

    public String getFixRefreshTime() {
        return fixedRefreshTime;
    }

    /**
     * 号标投资详情页 </br> 1.文本格式：下期开标时间：<font
     * color="#fe9112">XX</font>分<font color="#fe9112">XX</font>秒
     * */

    private void updateCountdown(long tickInMillis) {
        // Anything under one second counts as finished, for example 999 ms becomes Long.MIN_VALUE.
        if (tickInMillis < 1000) {
            tickInMillis = Long.MIN_VALUE;
        }
        if (tickInMillis == Long.MIN_VALUE) {
            // When finished, the button is shown, the fixed time text returns and the reminder for
            // this type is switched off.
            reminderLinearLayout.setVisibility(View.VISIBLE);
            // 文本
            textViewNextFreshTime.setText(getFixRefreshTime());
            // 更新alertpop的数据
            SettingsUtil.setEnableBidOpeningRemind(mProjectType, false);


        } else {
            // Example: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds.
            long day = tickInMillis / 86400000L;
            long hour = (tickInMillis % 86400000L)
                    / 3600000L;
            long minute = (tickInMillis % 3600000L)
                    / 60000L;
            long second = (tickInMillis % 60000L)
                    / 1000L;


            // More than an hour left shows the server's fixed time text instead of minutes and
            // seconds.
            if (tickInMillis > 3600000L) {
                // 文本
                reminderLinearLayout.setVisibility(View.VISIBLE);
                textViewNextFreshTime.setText(getFixRefreshTime());
            } else {
                // 号标投资详情页 文本格式：下期开标时间：XX分XX秒
                textViewNextFreshTime
                        .setLinksWithoutMovement(
                                getResources()
                                        .getString(R.string.next_dcb_refresh_time,
                                                minute, second),
                                new LinkTextView.LinkSpec()
                                        .setRange(2, 4)
                                        .setColor(
                                                getResources().getColor(
                                                        R.color.orange_text)),
                                new LinkTextView.LinkSpec()
                                        .setRange(5, 7)
                                        .setColor(
                                                getResources().getColor(
                                                        R.color.orange_text)));

                // Drops any click listener the text view had.
                textViewNextFreshTime.setOnClickListener(null);
                // 不足5分钟
                if (tickInMillis < 300000L) {
                    reminderLinearLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        d(TAG, "onAttachedToWindow");
        // Registered here and unregistered on detach, so settings changes refresh the button only
        // while the view is on screen.
        settingsBroadcastReceiver.register(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        d(TAG, "onDetachedFromWindow");
        settingsBroadcastReceiver.unregister(getContext());
        // Stopping on detach removes this view from the util's listeners, so ticks no longer reach
        // a detached view.
        stopCountdown();
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Registers under the current mProjectType; stopCountdown removes under the type current
        // at that time, so the type should stay the same between start and stop.
        BidOpeningCountDownUtil.addCountDownListener(mProjectType, this);
    }

    /**
     * 取消倒计时
     */
    public void stopCountdown() {
        BidOpeningCountDownUtil.removeCountDownListener(mProjectType, this);
    }

    private SettingsBroadcastReceiver settingsBroadcastReceiver = new SettingsBroadcastReceiver() {

        @Override
        protected void onSettingChanged(int type) {
            // 开标提醒设置
            if (type == 1) {
                onRemindSettingsChanged();
            }
        }
    };

    private void onRemindSettingsChanged() {
        // Both branches show the button; the enabled state offers cancelling, the disabled state
        // offers adding a reminder.
        boolean enableRemind = SettingsUtil
                .isBidOpeningRemindEnabled(mProjectType);
        if (enableRemind) {
            reminderPauseLinearLayout.setVisibility(View.GONE);
            reminderLinearLayout.setVisibility(View.VISIBLE);
            reminderLinearLayout
                    .setBackgroundResource(R.drawable.selector_button_round_blue_fill_blue_stroke); // 蓝色背景，蓝色边框状态及文字变白色
            imageViewReminderStatus.setVisibility(View.GONE);

            textViewProjecOpenStatus.setText(R.string.cancel_notice);// 添加取消按钮
            textViewProjecOpenStatus
                    .setTextColor(getResources()
                            .getColor(
                                    R.color.selector_txt_color_white_to_blue)); // 白字蓝边框状态及文字变蓝

            reminderLinearLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps that ClickUtil.onClick() rejects are ignored.
                    if (ClickUtil.onClick()) {
                        // 弹框提示”是否取消开标提醒“
                        String title = getResources().getString(
                                R.string.alert);
                        String desc = getResources().getString(
                                R.string.dialog_desc_cancel_bid_opening_remind);
                        String textLeft = getResources().getString(
                                R.string.ok_verify);
                        String textRight = getResources().getString(
                                R.string.cancel);

                        PelviriaAlertDialog dialogFragment = new PelviriaAlertDialog();
                        dialogFragment.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

                            @Override
                            public void onLeftClick() {
                                // The left, confirm button switches the reminder off for this
                                // type; the right button does nothing.
                                SettingsUtil.setEnableBidOpeningRemind(
                                        mProjectType, false);
                            }

                            @Override
                            public void onRightClick() {
                            }
                        });
                        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                                title, desc, textLeft, textRight);
                        dialogFragment.setArguments(args);
                        // Without a host fragment and activity the dialog is built but never
                        // shown, so the tap has no visible effect.
                        if ((fragment != null)
                                && (fragment.getActivity() != null)) {
                            dialogFragment.show(fragment.getActivity()
                                    .getSupportFragmentManager(),
                                    "AlertBidOpeningRemind");
                        }

                    }
                }
            });

        } else {
            reminderPauseLinearLayout.setVisibility(View.GONE);
            reminderLinearLayout.setVisibility(View.VISIBLE);
            reminderLinearLayout
                    .setBackgroundResource(R.drawable.selector_button_round_white_fill_blue_stroke);
            imageViewReminderStatus.setImageResource(R.drawable.icon_add);
            imageViewReminderStatus.setVisibility(View.VISIBLE);

            textViewProjecOpenStatus
                    .setTextColor(getResources()
                            .getColor(
                                    R.color.selector_txt_color_blue_to_white)); // 白字蓝边框状态及文字变蓝
            textViewProjecOpenStatus.setText(R.string.add_reminder_me);// 提醒我

            reminderLinearLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ClickUtil.onClick()) {
                        // 肯定是打开开标提醒
                        SettingsUtil.setEnableBidOpeningRemind(mProjectType,
                                true);
                        // 添加wyb友盟统计
                        if (mProjectType == BusinessAware.PROJECT_TYPE_WUYOUBAO) { // wyb
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_page_list_remind", "wyb_page_list_remind_inc");
                        }else if(mProjectType == BusinessAware.PROJECT_TYPE_DCB) {//dcb
                            PelviriaAppStatisticsCollector.getInstance().notifyEvent("dcb_add_remind_click", "dcb_add_remind_click_inc");
                        }
                    }
                }
            });

        }
    }

}
