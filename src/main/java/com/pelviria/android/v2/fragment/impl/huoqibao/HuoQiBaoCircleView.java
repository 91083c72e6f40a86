/*
 * A spinning circle with three stacked info panels (intro, open quota, last income), of which at
 * most one is visible at a time. setData fills all three panels from a HuoQiBaoInfo, then picks
 * one: open quota first, then a past income, else the intro. It then spins the background circle
 * once. When the data or either of its parts is missing, the view falls back to the intro panel
 * without animating. A single click listener can be shared by all three panels.
 */
package com.pelviria.android.v2.fragment.impl.huoqibao;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.v2.fragment.common.huoqibao.HuoQiBaoInfo;
import com.pelviria.android.v2.model.product.HuoQiBao;
import com.pelviria.android.util.UiUtils;

/**
 * 活期宝圈
 */
public class HuoQiBaoCircleView extends FrameLayout {

	/** 介绍文案 */
	public static final int INTRO_STATE = 0;
	/** 开放额度 */
	public static final int QUOTA_STATE = 1;
	/** 上期收益 */
	public static final int INCOME_STATE = 2;

	// view
	private View circleView;
	private View incomeView;
	private View quotaView;
	private View introView;
	// holder
	private AnnualInterestHolder annualInterestHolder;
	private QuotaHolder quotaHolder;
	private LastIncomeHolder lastIncomeHolder;

	public HuoQiBaoCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public HuoQiBaoCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HuoQiBaoCircleView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// attachToRoot is false, so each inflate returns the panel's own root instead of this
		// FrameLayout, letting it be stored in a field and added explicitly below.
		circleView = inflater.inflate(R.layout.view_module_huoqibao_circle, this, false);
		introView = inflater.inflate(R.layout.view_module_huoqibao_circle_intro, this, false);
		quotaView = inflater.inflate(R.layout.view_module_huoqibao_circle_quota, this, false);
		incomeView = inflater.inflate(R.layout.view_module_huoqibao_circle_income, this, false);
		// 添加
		addView(circleView);
		addView(incomeView);
		addView(quotaView);
		addView(introView);
		// holder
		annualInterestHolder = new AnnualInterestHolder(introView);
		quotaHolder = new QuotaHolder(quotaView);
		lastIncomeHolder = new LastIncomeHolder(incomeView);
		// 显示介绍文案
		showState(INTRO_STATE);
	}

	/**
	 * The circle itself gets no listener, so only a tap on whichever panel is visible reaches the
	 * listener.
	 */
	public void setOnClickDetailListener(OnClickListener listener) {
		introView.setOnClickListener(listener);
		quotaView.setOnClickListener(listener);
		incomeView.setOnClickListener(listener);
	}

	/**
	 * 更新数据，同时显示动画。
	 */
	public void setData(HuoQiBaoInfo info) {
		// On missing data no text is touched and no animation runs, so the hidden panels keep
		// whatever text they showed before.
		if (info == null || info.getQuotaInfo() == null || info.getIncomeInfo() == null) {
			showState(INTRO_STATE);
			return;
		}
		// 更新内容
		double annualInterest = info.getQuotaInfo().getAnnualInterest();
		// Remaining quota is total minus used, e.g. 10000 − 2500 = 7500 before formatting; nothing
		// stops it going negative when used exceeds total.
		double quota = info.getQuotaInfo().getTotalQuota() - info.getQuotaInfo().getUsedQuota();
		HuoQiBao.QtyWithSub incomeWithSub = info.getIncomeInfo().getLastIncome(); // 上期收益
		annualInterestHolder.text.setText(getResources().getString(R.string.huoqibao_annual_interest_x, annualInterest));
		quotaHolder.quotaText.setText(UiUtils.formatAmount(quota));
		quotaHolder.hintText.setText(getResources().getString(R.string.huoqibao_quota_hint_x, annualInterest));
		// A null last income leaves the old income text in place; when present, the sub text wins
		// over the formatted quantity.
		if (incomeWithSub != null) {
			if (incomeWithSub.getSub() != null) {
				lastIncomeHolder.text.setText(incomeWithSub.getSub());
			} else {
				lastIncomeHolder.text.setText(UiUtils.formatAmount(incomeWithSub.getQty()));
			}
		}

		// 更新状态，显示动画
		if (info.getQuotaInfo().isQuotaOpen()) { // 发额度显示额度
			showState(QUOTA_STATE);
		} else if (info.getIncomeInfo().hasIncome()) { // 有收益显示收益
			showState(INCOME_STATE);
		} else {
			showState(INTRO_STATE);
		}
		// The spin runs on every complete update, even when the chosen panel is the same as
		// before.
		showCircleAnimation();
	}

	/**
	 * Hides all panels first so exactly one is shown; a value other than the three constants
	 * leaves only the circle visible.
	 */
	private void showState(int state) {
		introView.setVisibility(GONE);
		quotaView.setVisibility(GONE);
		incomeView.setVisibility(GONE);

		switch (state) {
		case INTRO_STATE:
			introView.setVisibility(VISIBLE);
			break;
		case QUOTA_STATE:
			quotaView.setVisibility(VISIBLE);
			break;
		case INCOME_STATE:
			incomeView.setVisibility(VISIBLE);
			break;
		}
	}

	public void showCircleAnimation() {
		Log.i("View", "showCircleAnimation...");

		// Pivots at the view's centre (0.5 of its own width and height) for one full turn with no
		// repeat, so it ends where it started.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(800);
		circleView.startAnimation(rotateAnimation);
	}

	private static class QuotaHolder {
		final TextView quotaText;
		final TextView hintText;

		QuotaHolder(View itemView) {
			quotaText = (TextView) itemView.findViewById(R.id.textViewQuota);
			hintText = (TextView) itemView.findViewById(R.id.textViewHint);
		}
	}

	private static class AnnualInterestHolder {
		final TextView text;

		public AnnualInterestHolder(View itemView) {
			text = (TextView) itemView.findViewById(R.id.textViewAnnualInterest);
		}
	}

	private static class LastIncomeHolder {
		final TextView text;

		public LastIncomeHolder(View itemView) {
			text = (TextView) itemView.findViewById(R.id.textViewLastIncome);
		}
	}
}
