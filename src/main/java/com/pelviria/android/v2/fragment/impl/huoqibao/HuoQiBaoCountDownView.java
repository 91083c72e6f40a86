/*
 * Shows a countdown and an add-reminder button for one fixed reminder type. While the view is
 * attached to a window, it receives onTick, onFinish and onReset through ReminderHelper. Those
 * calls turn the remaining milliseconds into day, hour, minute and second text. The button text,
 * style and click action come from ReminderStore each time updateReminderButton runs. That happens
 * at construction and whenever a reminder-added or reminder-removed broadcast arrives. setActivity
 * must be called before the add button is tapped, because the click passes that activity to
 * ReminderHelper.
 */
package com.pelviria.android.v2.fragment.impl.huoqibao;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.reminder.ReminderHelper;
import com.pelviria.android.control.reminder.ReceiverHandle;
import com.pelviria.android.control.reminder.ReminderStore;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;

public class HuoQiBaoCountDownView extends FrameLayout implements ReminderHelper.ReminderListener {

	/** 预约类型 */
	private final int reminderType = 8;
	private TextView countDownText;
	private TextView labelText;
	private Button addReminderButton;
	/** 用于提交点击提醒 */
	android.support.v4.app.FragmentActivity activity;
	/**
	 * Refreshes the button when a reminder is added or removed anywhere, so the button tracks
	 * changes made outside this view.
	 */
	private ReceiverHandle receiverHandle = new ReceiverHandle() {

		@Override
		public void processBroadcast(Intent intent) {
			String action = intent.getAction();
			if (Constants.Actions.REMINDER_ADDED.equals(action) || Constants.Actions.REMINDER_REMOVED.equals(action)) {
				updateReminderButton();
			}
		}

		@Override
		public String[] registerActions() {
			return new String[] { Constants.Actions.REMINDER_ADDED, Constants.Actions.REMINDER_REMOVED };
		}
	};

	public HuoQiBaoCountDownView(Context context) {
		super(context);
		initViews();
	}

	public HuoQiBaoCountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public HuoQiBaoCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.view_module_huoqibao_countdown, this);
		countDownText = (TextView) findViewById(R.id.textView);
		labelText = (TextView) findViewById(R.id.textViewLabel);
		addReminderButton = (Button) findViewById(R.id.btn);
		// 更新预约按钮
		if (!isInEditMode()) {
			updateReminderButton();
		}
	}

	public void setActivity(android.support.v4.app.FragmentActivity activity) {
		this.activity = activity;
	}

	public void setUpdatingQuota(boolean updatingQuota) {
		if (updatingQuota) {
			labelText.setText(R.string.huoqibao_update_countdown_text_on_going);
			PelviriaBusinessAwareFragment.setSubTextColor(labelText, 0, 5, getResources().getColor(R.color.text_orange));
		} else {
			labelText.setText(R.string.huoqibao_update_countdown_text);
		}
	}

	// ---------------------------------------------------- 提醒 ----------------------------------------------------//

	@Override
	public void onTick(long millisUntilFinished) {
		// Negative remaining time is clamped to zero, so the text never shows negative fields;
		// zero renders as 0 hours 0 minutes 0 seconds.
		if (millisUntilFinished < 0) {
			millisUntilFinished = 0;
		}
		// Calculate the duration
		long d = 86400000L;
		long days = millisUntilFinished / d;
		long hours = (millisUntilFinished % d) / 3600000L;
		long minutes = (millisUntilFinished % 3600000L) / 60000L;
		long seconds = (millisUntilFinished % 60000L) / 1000L;

		// Below one full day the shorter format is used, and hours then range from 0 to 23.
		if (days > 0) {
			countDownText.setText(getResources().getString(R.string.huoqibao_update_countdown_x_day_x_hour_x_min_x_sec, days, hours, minutes, seconds));
		} else {
			countDownText.setText(getResources().getString(R.string.huoqibao_update_countdown_x_hour_x_min_x_sec, hours, minutes, seconds));
		}
	}

	@Override
	public void onFinish() {
		countDownText.setText("");
	}

	@Override
	public void onReset() {
		countDownText.setText("");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration here is paired with unregistration on detach, so a view removed from the
		// window stops receiving broadcasts and ticks.
		receiverHandle.register(getContext());

		if (!isInEditMode()) {
			attachReminder();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		receiverHandle.unregister(getContext());

		// Unlike attach, removal is not guarded by edit mode.
		detachReminder();
	}

	public void attachReminder() {
		ReminderHelper.addListener(reminderType, this);
	}

	public void detachReminder() {
		ReminderHelper.removeListener(reminderType, this);
	}

	/**
	 * 更新添加提醒按钮
	 */
	final void updateReminderButton() {
		// Rebuilds text, background, colour and click listener on each call, so repeated calls
		// simply overwrite the previous state.
		if (ReminderStore.isReminderAdded(reminderType)) {
			addReminderButton.setText(R.string.reminder_added);
			addReminderButton.setBackgroundResource(0);
			addReminderButton.setTextColor(getResources().getColor(R.color.text_gray_light));
			// Replaces the add handler from the other branch, so tapping an already-added reminder
			// does nothing.
			addReminderButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		} else {
			addReminderButton.setText(R.string.add_reminder);
			addReminderButton.setBackgroundResource(R.drawable.selector_button_round_green_stroke);
			addReminderButton.setTextColor(getResources().getColorStateList(R.color.selector_txt_color_green_to_white));
			addReminderButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the add-reminder flow for this view's reminder type using the stored
					// activity.
					ReminderHelper.showAddReminder(HuoQiBaoCountDownView.this.activity, new ReminderHelper.Options().setType(reminderType));
				}
			});
		}
	}
}
