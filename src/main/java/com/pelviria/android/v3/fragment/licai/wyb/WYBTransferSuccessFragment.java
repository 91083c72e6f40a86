/*
 * Shows the result screen after a transfer out, with the transferred amount and the estimated
 * arrival time passed in as fragment arguments. Callers build those arguments with prepareArgs.
 * onActivityCreated reads them, fills the two text views, starts an account refresh and records a
 * statistics event. The button then closes the screen.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBTransferSuccessFragment extends PelviriaFragment {

    /**
     * These keys are shared by prepareArgs and onActivityCreated, so changing one side alone
     * breaks the hand-off of amount and time.
     */
    public final static String ARGS_TO_ACCOUNT_TIME = "time", ARGS_TRANSFER_AMOUNT = "amount";

    @ViewById
    Button btnTransferSuccess;

    @ViewById
    TextView itemToAccountTime, textViewTransferAmount;

    String time;

    double amount;

    public static Bundle prepareArgs(double amount, String time) {
        Bundle args = new Bundle();
        args.putDouble(ARGS_TRANSFER_AMOUNT, amount);
        args.putString(ARGS_TO_ACCOUNT_TIME, time);
        return args;
    }
        @Override
        public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
                return createTitleView(inflater, container, R.string.huoqibao_transfer);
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
                return inflater.inflate(R.layout.view_page_huoqibao_transfer_success, container, false);
            }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);

                // 获取上个界面传过来的数据
                if(getArguments() != null){
                        // Without arguments, amount stays 0.0 and time stays null, and those
                        // values are still formatted into the texts below.
                        amount = getArguments().getDouble(ARGS_TRANSFER_AMOUNT);
                        time = getArguments().getString(ARGS_TO_ACCOUNT_TIME);
                    }
                itemToAccountTime.setText(getStringSafe(R.string.estimated_to_account_time, time));
                textViewTransferAmount.setText(getStringSafe(R.string.wyb_transfer_amount_yuan, formatMoney(amount)));
                refreshAccountInfoAsync();

                // The event is recorded each time onActivityCreated runs, so a recreated fragment
                // records it again.
                PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_page_transfer_out_success", "wyb_page_transfer_out_success_inc");
            }

            @Click
        public void btnTransferSuccess(){
                // finish runs only when ClickUtil.onClick() returns true; otherwise the tap does
                // nothing.
                if(ClickUtil.onClick()){
                        finish();
                    }
            }
}
