/*
 * Shows the introduction page for the balance-interest product and lets the user begin opening it.
 * onActivityCreated sizes the image pager and asks for the global config asynchronously. When the
 * config arrives, the pager gets the guide's cash-interest images. The same method fills the yield
 * and accrual figures from the current user. The activate button, bound by AndroidAnnotations
 * through its matching name, checks the payment password and real-name status, then opens either
 * the generated confirmation fragment or a dialog that leads to real-name authentication.
 */
package com.pelviria.android.v3.fragment.mine.account.balanceinterest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;
import cn.melsanor.android.view.Util;

import com.pelviria.R;
import static com.pelviria.android.v3.fragment.internal.PelviriaCommonLogicFragment.setInterestStats;
import static com.pelviria.android.v3.fragment.internal.PelviriaCommonLogicFragment.setMoneyStats;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.config.model.GuideConfig;
import com.pelviria.android.config.model.ImageConfig;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.mine.account.security.RealNameAuthenticationFragment;
import com.pelviria.android.view.common.FixedRatioImagePager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 余利宝介绍界面
 * 
 */
@EFragment
public class BalanceInterestIntruductionFragment extends PelviriaFragment {
	/**
	 * Multiplying by 1.0f makes this float division, giving about 0.988 instead of the 0 that
	 * integer division 640 / 648 would yield.
	 */
	private final float IMAGE_RATIO = 640 * 1.0f / 648;

	@Override
	public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
		return createTitleView(inflater, container, R.string.balance_interest);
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
        return inflater.inflate(R.layout.view_page_balanceinterest_intruduction, container, false);
	}
	
	/**
	 * AndroidAnnotations injects these fields from views with matching ids, so they can only be
	 * used once the content view exists, as in onActivityCreated.
	 */
	@ViewById
	Button btnActivited;

	@ViewById
	FixedRatioImagePager imagePager;
	
	@ViewById
	TextView textViewSevenDayYield;
	@ViewById
	TextView textViewPercent;
	@ViewById
	TextView textViewTenThousandAccural;
	@ViewById
	TextView textViewCNY;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imagePager.setImageRatio(IMAGE_RATIO);
		// The indicator margin is given in dp and converted to pixels for the screen density, so
		// it keeps the same physical size on every device.
		imagePager.setIndicatorBottomMargin(Util.dpToPx(getResources(), 10));
		
		// The config comes back through a callback, so the pager may be filled after updateDisplay
		// below has already run. A null config or a missing guide config leaves the pager
		// untouched.
		GlobalConfigUtil.getGlobalConfig(new AbsDataCallback<GlobalConfig>() {
			@Override
			public void onDataAvailable(GlobalConfig data) {
				if (data != null) {
					GuideConfig guideConfig = data.getGuideConfig();
					if (guideConfig != null) {
						ImageConfig[] imageConfigs = guideConfig.getCashInterest();
						imagePager.setData(imageConfigs);
					}
				}
			}
		});
		
		// The figures are read from the user available at creation time, and nothing in this class
		// refreshes them later.
		updateDisplay(getUser());
	}
	
	
	/**
	 * 把余利宝的数据更新到界面中
	 * @param accountInfo
	 */
	private void updateDisplay(User accountInfo) {
		// Both stats stay null when there is no user or no monetary fund, and they are still
		// passed to the helpers below.
		MonetaryFund.Stats sevenDayYield = null;
		MonetaryFund.Stats tenThousandAccural = null;
		
		if(accountInfo!=null&&accountInfo.getMonetaryFund()!=null){
			sevenDayYield = accountInfo.getMonetaryFund().getSevenDayYield();
			tenThousandAccural = accountInfo.getMonetaryFund().getTenThousandAccural();
		}
		
		// Each helper's boolean result controls only the label beside its figure: textViewPercent
		// follows the yield and textViewCNY follows the accrual. The label is shown when the
		// result is true and removed from the layout with GONE when it is false.
		if(setInterestStats(sevenDayYield, textViewSevenDayYield)){
			textViewPercent.setVisibility(View.VISIBLE);
		}else{
			textViewPercent.setVisibility(View.GONE);
		}
		if(setMoneyStats(tenThousandAccural,textViewTenThousandAccural,4)){
			textViewCNY.setVisibility(View.VISIBLE);
		}else{
			textViewCNY.setVisibility(View.GONE);
		}
	}
	
	@Click
	public void btnActivited(){
		// Nothing happens, not even the statistics event, unless ClickUtil.onClick() returns true.
		if (ClickUtil.onClick()) {
			PelviriaAppStatisticsCollector.getInstance().notifyEvent("cash_interest_open_click");
			// When checkSetPayPassword() returns false, this handler stops here and shows nothing
			// itself.
			if (checkSetPayPassword()) {//检查是否设置了支付密码
				if (hasRealName()) {//检查是否实名认证了
					// The underscore class is the subclass AndroidAnnotations generates for the
					// @EFragment, and that subclass performs the view injection and click binding.
					startFragment(BalanceInterestOpenComfirmFragment_.class, null, 0);
				} else {
					popComfirmDialog();
				}
			}
		}
	}
	
	/**
	 * Builds a two-button alert whose left handler is empty, while the right handler opens
	 * RealNameAuthenticationFragment. The arguments are set before show, so the dialog has its
	 * title, message and button texts when it is displayed.
	 */
	private void popComfirmDialog() {
		Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
				getStringSafe(R.string.hint),
    			getStringSafe(R.string.hint_open_balance_interest_real_name),
    			getStringSafe(R.string.cancel), 
    			getStringSafe(R.string.ok_verify)
    	);
		 
		PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
		alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
			@Override
			public void onLeftClick() {
				
			}

			@Override
			public void onRightClick() {
				startFragment(RealNameAuthenticationFragment.class, null, 0);
			}
		});
		alertDialog.setArguments(args);
		alertDialog.show(getFragmentManager(), "alertDialog");
	}
}
