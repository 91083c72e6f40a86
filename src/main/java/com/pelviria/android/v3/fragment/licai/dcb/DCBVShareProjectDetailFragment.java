/*
 * Shows the detail page for one share the user holds, identified by getDcbVClaimId. Both
 * onActivityCreated and onRefresh call loadDataFromSrv, which requests the share and hands a
 * non-null result to parseData. parseData builds display strings, fills the injected views, and
 * toggles the redeem-info block, the right menu and the rate-reward view. Tapping the right menu
 * runs prepare, which calls the redemption-preparation request under a loading dialog and then
 * opens DCBVRedeemFragment_. The redeem and isPromotion fields are written by parseData and read
 * by prepare, so the redeem page depends on an earlier successful load.
 */
package com.pelviria.android.v3.fragment.licai.dcb;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsanor.android.core.app.fragment.dialog.LoadingDialogFragment;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.util.PelviriaTimeUtil;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.account.redeem.RedeemFinancePlanVSharePreparationRequest;
import com.pelviria.android.v2.model.invest.Redeem;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanVShareRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewAwareFragment;
import com.pelviria.android.v3.model.share.FinancePlanShare;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DCBVShareProjectDetailFragment extends PelviriaScrollViewAwareFragment {
	@ViewById
	ImageView imageViewZhuanrang;
	@ViewById
	TextView textViewProjectName;
	@ViewById
	TextView textViewProjectStatus;
	@ViewById
	TextView textViewProjectStatusInfo;
	@ViewById
	TextView textViewProjectAmount;
	@ViewById
	TextView textViewAnnualRate;
	@ViewById
	TextView textViewDepositDuration;
	@ViewById
	ImageView imageViewProjectStatus;
	@ViewById
	TextView textViewExpectedProfit;
	@ViewById
	TextView textViewRepayedProfitAmount;
	@ViewById
	TextView textViewLeftProfit;
	@ViewById
	TextView textViewRedeemFeeAmount;
	@ViewById
	TextView textViewRedeemFundAmount;
	@ViewById
	TextView textViewRepayPhase;
	@ViewById
	TextView textViewProjectInfo;
	@ViewById
	LinearLayout redeemInfoLinearLayout;
	/**
	 * Created hidden in createEmptyView; parseData shows it only when the loaded share carries a
	 * Redeem.
	 */
	View rightMenu;

	@ViewById(R.id.rateReward)
	RateRewardView mRateReward;
	/**
	 * Replaced on each parseData call, even when null; prepare passes it unchanged into the redeem
	 * page arguments.
	 */
	Redeem redeem;
	/**
	 * Only ever set to true, in parseData's non-transfer branch when a promotional rate above zero
	 * exists; prepare forwards it to the redeem page.
	 */
	boolean isPromotion;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
		rightMenu = createMenuText(inflater, container, R.string.redeem);
		rightMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports the click to the tracing agent before starting the redeem flow.
				NBSEventTrace.onClickEvent(view);
				toRedeemDcbPage();
			}
		});
		rightMenu.setVisibility(View.GONE);
        return rightMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_dcb_project_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadDataFromSrv only starts an asynchronous request, so the content is shown again at
        // once; the views are filled later, when parseData runs in the response callback.
        hideScrollViewContent();
        loadDataFromSrv();
        showScrollViewContent();
    }

	/**
	 * Only delegates to prepare; the redeem page opens only after the preparation request returns
	 * data.
	 */
	private void toRedeemDcbPage(){

		prepare();

	}

	/**
	 * Every display string defaults to empty and is filled only inside the data branch; all views
	 * are then set from these strings in a single pass.
	 */
	private void parseData(FinancePlanShare data){
		String projectName = "";
		String projectAmount = "";
		String projectStatus = "";
		String projectTime = "";
		String annualRate = "";
		String duration = "";
		String expectedProfit = "";
		String finishedProfit = "";
		String leftProfit = "";
		String redeemFee = "";
		String redeemFund = "";
		String repayPhase = "";
		String projectInfo = "";
		boolean isRedeem = false;
		boolean isTransfer = false;
		if(data!=null){
			int termCount = data.getLockedPeriod();
			projectName = getStringSafe(R.string.project_name,data.getTitle());
			int repaiedTerm = data.getBuyPhase();
			int status = data.getStatus();
			projectStatus = data.getStatusDesc();
			// projectTime starts as the join-time text; statuses 20 and 40 append the redeemed
			// time, 50 appends the settled time, and any other status keeps only the join time.
			projectTime = getStringSafe(R.string.dcb_join_time,PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getJoinTime(),true));
			switch(status){
				case 20:
				case 40:
					//已回购
					projectTime+=getStringSafe(R.string.dcb_redeemed_time,PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getRedeemedTime(),true));
					break;
				case 50:
					//已结清
					projectTime+=getStringSafe(R.string.dcb_settled_time,PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getLastSettleDate(),true));
					break;
			}
			projectAmount = formatMoney(data.getBuyPrice());

            // Remaining duration is lockedPeriod minus buyPhase plus the unit text, so 12 and 3
            // give "9" followed by the term-unit description.
            duration = (termCount-repaiedTerm)+getTermUnitDesc(data.getTermUnit(),data.getTermUnitDescription());

			expectedProfit = formatMoney(data.getExpectedProfit());
			finishedProfit = formatMoney(data.getSettledProfit());
			leftProfit = formatMoney(data.getLeftProfit());

			isTransfer = data.isTransfered();
			// For transferred shares the rate is the actual annual rate, and projectTime is
			// rebuilt from the buy time alone, dropping any redeemed or settled suffix appended
			// above.
			if(isTransfer){
				//转让标
				annualRate = formatInterest(data.getActualAnnualInterestRate());
				// The arguments are terms elapsed, total terms and buy phase; for example, 12
				// terms with 4 left and buy phase 3 give 8, 12, 3.
				repayPhase = getStringSafe(R.string.dcbv_share_buy_phase,termCount-data.getLeftTerm(),termCount,repaiedTerm);
				projectTime =  getStringSafe(R.string.dcb_join_time,PelviriaTimeUtil.formatDateYYYYMMDDWithChinese(data.getBuyTime(),true));
			}else{
				//非转让标
				if(data.getPromotionalAnnualInterestRate() != null && data.getPromotionalAnnualInterestRate() > 0){
					annualRate = getStringSafe(R.string.rate_percent,formatInterest(data.getAnnualInterestRate()))+"+"+
							getStringSafe(R.string.rate_percent,formatInterest(data.getPromotionalAnnualInterestRate()));
					isPromotion = true;
				}else{
					annualRate = getStringSafe(R.string.rate_percent,formatInterest(data.getAnnualInterestRate()));
				}
				repayPhase = getStringSafe(R.string.dcb_buy_phase,termCount-data.getLeftTerm(),termCount);
			}
			projectInfo = data.getProfitDisposalDetail();

			// redeem is read for every status, so whether the right menu shows depends only on its
			// presence and not on the status.
			redeem = data.getRedeem();
			// Only statuses 20 and 40 fill the fee and redeemed price and open the redeem-info
			// block; all others hide it.
			if(status==40||status==20){
				isRedeem = true;
				redeemFee = formatMoney(data.getRedeemCommissionFee());
				redeemFund = formatMoney(data.getRedeemedPrice());
			}
		}

		imageViewZhuanrang.setVisibility(isTransfer?View.VISIBLE:View.GONE);
		textViewProjectName.setText(projectName);
		textViewProjectStatus.setText(projectStatus);
		textViewProjectStatusInfo.setText(projectTime);
		textViewProjectAmount.setText(projectAmount);
		textViewAnnualRate.setText(annualRate);
		textViewDepositDuration.setText(duration);
		textViewExpectedProfit.setText(expectedProfit);
		textViewRepayedProfitAmount.setText(finishedProfit);
		textViewLeftProfit.setText(leftProfit);

		//回购状态下
		if(isRedeem){
			redeemInfoLinearLayout.setVisibility(View.VISIBLE);
			textViewRedeemFeeAmount.setText(redeemFee);
			textViewRedeemFundAmount.setText(redeemFund);
		}else{
			redeemInfoLinearLayout.setVisibility(View.GONE);
		}
		textViewRepayPhase.setText(repayPhase);
		textViewProjectInfo.setText(projectInfo);

		if(redeem!=null){
			rightMenu.setVisibility(View.VISIBLE);
		}else{
			rightMenu.setVisibility(View.GONE);
		}

		// The reward view is updated only for a positive promotional total; otherwise it keeps its
		// current state, which starts hidden.
		if(data.getPromotionalInterest() != null && data.getPromotionalInterest() > 0){
			mRateReward.setItemData(data.getPromotionalInterest(),data.getPromotionalInterestList());
		}

	}

    /**
     * startRefreshing(true) is paired with a stopRefreshing call in each of the three response
     * callbacks: true on success, false on a local response or an API error.
     */
    public void loadDataFromSrv(){
		startRefreshing(true);
    	DetailUserFinancePlanVShareRequest request = new DetailUserFinancePlanVShareRequest();
		request.setId(getDcbVClaimId());

		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object rsp) {
				showPromptObject(rsp);
				stopRefreshing(false);
			}

			@Override
			public void onAPIResponse(Object rsp) {
				stopRefreshing(true);
				// The cast expects the response type of this request; parseData runs only when the
				// response carries a share.
				DetailUserFinancePlanVShareRequest.DetailUserFinancePlanVShareResponse financePlanShareReponse = (DetailUserFinancePlanVShareRequest.DetailUserFinancePlanVShareResponse)rsp;

				if(financePlanShareReponse.getFinancePlanShare() != null){
					FinancePlanShare data = financePlanShareReponse.getFinancePlanShare();
					if(data!=null){
						parseData(data);
					}
				}
			}

			@Override
			public void onAPIError(int status, String msg) {
				showPrompt(msg);
				stopRefreshing(false);
			}

			@Override
			public boolean isActive() {
				// Callbacks see the fragment as active until it is removed or detached.
				return isAdded() && !isDetached();
			}
		});
    }

	@Override
	protected void onRefresh(){
		// Pull-to-refresh reloads through the same path as the first load, so parseData overwrites
		// every view again.
		loadDataFromSrv();
	}

	/**
	 * Shows a blocking loading dialog before the call; each of the three response callbacks
	 * dismisses it with dismissAllowingStateLoss, which also works after the fragment's state has
	 * been saved.
	 */
	private void prepare(){

		//调用准备赎回接口
		final DialogFragment dialogFragment = LoadingDialogFragment.newInstance(getString(R.string.msg_on_processing));
		dialogFragment.show(getFragmentManager(), "dialogFragment");
		RedeemFinancePlanVSharePreparationRequest request = new RedeemFinancePlanVSharePreparationRequest();
		request.setId(getDcbVClaimId());
		request.call(new PelviriaAPIListener() {
			@Override
			public void onLocalResponse(Object rsp) {
				showPromptObject(rsp);
				dialogFragment.dismissAllowingStateLoss();
			}

			@Override
			public void onAPIResponse(Object rsp) {
				dialogFragment.dismissAllowingStateLoss();
				RedeemFinancePlanVSharePreparationRequest.RedeemFinancePlanVSharePreparationResponse response = (RedeemFinancePlanVSharePreparationRequest.RedeemFinancePlanVSharePreparationResponse)rsp;
				//判断客户是否开启投资
				//判断用户的验证信息
				if(response.getData()!=null){
					boolean isCheckRequired = response.getData().isCaptchaRequired();
					boolean togglAutoInvest = response.getData().isAutoInvest();
					// The redeem page receives the promotion flag, the share id, the stored redeem
					// and the auto-invest and captcha flags from the response; the request code is
					// 0.
					startFragment(DCBVRedeemFragment_.class, DCBVRedeemFragment.prepareArgs(isPromotion,getDcbVClaimId(), redeem,togglAutoInvest,isCheckRequired), 0);
				}
			}

			@Override
			public void onAPIError(int status, String msg) {
				// Only errors with the weak-prompt code show their message; any other error just
				// closes the dialog.
				if(status==ErrorAware.ERROR_CODE_WEAK_PROMPT)
					showPrompt(msg);

				dialogFragment.dismissAllowingStateLoss();
			}

			@Override
			public boolean isActive() {
				return isAdded() && !isDetached();
			}
		});



	}
}
