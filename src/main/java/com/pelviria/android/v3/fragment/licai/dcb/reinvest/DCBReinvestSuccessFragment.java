/*
 * Shows the result screen after a reinvest action, filling a data-bound layout from a SuccessData
 * that was serialized under KEY_DATA in the fragment arguments. The type field picks which nested
 * payload (settings, payout or transfer) is read and which texts are set; the other payloads are
 * ignored. Once the texts are set, an analytics event records the type, and the complete button
 * closes the screen. bindUntilEvent builds the bundle that showSuccessInfo reads, whereas
 * buildInvestArgs writes keys that showSuccessInfo never reads.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v3.api.product.ReinvestDCBRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.ReinvestSuccessBinding;

import java.io.Serializable;

public class DCBReinvestSuccessFragment extends PelviriaFragment {

    //设置续投
    public static final int TYPE_REINVEST_SET = 1;
    //出借无忧宝
    public static final int TYPE_PAYOUT = 2;
    //转让至余额
    public static final int TYPE_TRANSFER_CANCEL = 3;
    //修改续投设置
    public static final int TYPE_REINVEST_MODIFY = 4;

    ReinvestSuccessBinding binding;
    /**
     * This is the only argument key that showSuccessInfo reads.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_INVEST_RESPONSE = "investResponse";
    public static final String KEY_INVEST_PROFIT = "investProfit";
    public static final String KEY_INVEST_TYPE = "investType";

    /**
     * Stores the response, the profit text and the type under three separate keys.
     */
    public static Bundle buildInvestArgs(ReinvestDCBRequest.ReinvestDCBResponse response, String getProfit, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INVEST_RESPONSE, response);
        bundle.putString(KEY_INVEST_PROFIT, getProfit);
        bundle.putInt(KEY_INVEST_TYPE, type);
        return bundle;
    }

    /**
     * Wraps a SuccessData in the bundle that showSuccessInfo expects.
     */
    public static Bundle bindUntilEvent(SuccessData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        return bundle;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return createTitleView(inflater, parent, R.string.reinvest_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    @Override
    public View createEmptyView(final LayoutInflater inflater, final ViewGroup parent) {
        // No empty-area view is shown on this screen.
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ReinvestSuccessBinding.inflate(inflater, parent, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        // Returning true enables the base class's page notice, which onActivityCreated then loads.
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Success texts are filled first, and only then is the page notice loaded.
        showSuccessInfo();
        loadPageNotice();
    }

    private void showSuccessInfo() {
        // Without arguments the texts are left as they are, but the complete button still gets its
        // listener below.
        if(getArguments() != null) {
            SuccessData data = (SuccessData) getArguments().getSerializable(KEY_DATA);
            if(data != null) {
                // A type that matches no case leaves the layout's default texts in place yet is
                // still tracked below.
                switch (data.type) {
                    case TYPE_REINVEST_SET:
                    case TYPE_REINVEST_MODIFY:
                        // Types 1 and 4 require settings to be non-null; otherwise reading title
                        // throws a NullPointerException.
                        ReinvestSettings reinvestSettings = data.settings;
                        binding.waitDaysDescView.setText(reinvestSettings.title);
                        // For example, period "30", amount "1000.00" and profit "5.20" give three
                        // lines, one per value; a null field prints as "null".
                        String reinvestDescribeConTent = String.format("续投期限：%s \n设置续投金额：%s\n期待回报：%s", reinvestSettings.period, reinvestSettings.investAmount, reinvestSettings.expectedProfit);
                        binding.describeView.setText(reinvestDescribeConTent);
                        // Type 1 gets the set text and type 4 the modified text, so the two cases
                        // share every other step.
                        String successText = data.type == TYPE_REINVEST_SET ? "续投设置成功" : "续投设置已修改";
                        binding.successView.setText(successText);
                        break;
                    // Unlike the other cases, this one leaves successView unchanged and keeps the
                    // layout's text.
                    case TYPE_PAYOUT:
                        PayoutInfo info = data.payout;
                        binding.waitDaysDescView.setText(info.title);
                        String content = String.format("期待回款金额出借无忧宝 \n出借无忧宝金额：%s", info.amount);
                        binding.describeView.setText(content);
                        break;
                    case TYPE_TRANSFER_CANCEL:
                        TransferInfo transferInfo = data.transfer;
                        binding.waitDaysDescView.setText(transferInfo.label);
                        String describeContent = String.format("转让至余额：%s", transferInfo.balance);
                        binding.describeView.setText(describeContent);
                        binding.successView.setText("续投设置已取消");
                        break;
                }
                // Logged once for each non-null SuccessData, whatever its type.
                AnalyticsEvents.trackReinvestSuccessSource(data.type);
            }else {
                LogUtil.e("传入数据异常");
            }
        }

        // Pressing the button finishes the screen first and then logs the click.
        binding.completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AnalyticsEvents.trackLockUpCompleteClick();
            }
        });
    }


    /**
     * Serializable so that it can travel inside SuccessData through putSerializable.
     */
    public static class ReinvestSettings implements Serializable {
        public String title;
        public String period;
        public String investAmount;
        public String expectedProfit;
    }

    public static class PayoutInfo implements Serializable {
        public String title;
        public String amount;
    }

    public static class TransferInfo implements Serializable {
        public String label;
        public String balance;
    }

    /**
     * Only the payload that matches type is read; the others may be left null.
     */
    public static class SuccessData implements Serializable{
        public ReinvestSettings settings;
        public PayoutInfo payout;
        public TransferInfo transfer;
        public int type;
    }
}
