/*
 * Shown to users who have no current-product holding. It loads the same
 * DetailUserCurrentProductRequest, but only to show the product note and the 7-day yield chart.
 * Deposit leads to login or the deposit flow, and transfer-out is made unclickable. When a
 * logged-in user becomes visible here, setUserVisibleHint checks hasCurrentProduct after resume;
 * refresh() runs the same check 3000 ms later on the UI thread. If the user now holds the product,
 * this page finishes and WYBProjectHomeFragment_ opens in single-instance mode.
 */
package com.pelviria.android.v3.fragment.licai.wyb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.model.product.CurrentProduct;
import com.pelviria.android.view.widget.WYBInterestTrendContrastView;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class WYBProjectNotInvestFragment extends PelviriaFragment {

    @ViewById
    TextView textViewRate;

    @ViewById
    WYBInterestTrendContrastView interestTrendChart;
    @ViewById
    Button btnDeposit;
    @ViewById(R.id.btnTransferOut)
    Button btnTransferOut;
    @ViewById
    ScrollView scrollView;

    CurrentProduct currentProduct;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.my_wyb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        View naviBarsMenu = createMenuText(inflater, container, R.string.help);
        naviBarsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Unlike the home fragment, the whole help action, including the statistics event,
                // runs only when ClickUtil.onClick() returns true.
                if (ClickUtil.onClick()) {
                    GlobalConfigUtil.getWebConfig(new AbsDataCallback<WebConfig>() {
                        @Override
                        public void onDataAvailable(WebConfig data) {
                            if (data != null && data.getCurrentProductHelp() != null) {
                                openWebPage(data.getCurrentProductHelp().getTitle(), data.getCurrentProductHelp().getSignUrl());
                            }
                        }
                    });
                    PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_no_invest_help_click", "wyb_no_invest_help_click_inc");
                }
            }
        });
        return naviBarsMenu;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_wyb_not_invest, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grey text colour is applied only to logged-in users, but the button is made
        // unclickable for everyone.
        if (isLoggedIn()) {
            btnTransferOut.setTextColor(getColorSafe(R.color.gray_not_avaible));
        }
        btnTransferOut.setClickable(false);
        loadDataFromSrv();
    }

    /**
     * Does nothing for logged-out users; otherwise it schedules the holding check below on the UI
     * thread with a 3000 ms delay.
     */
    public void refresh() {
        if (isLoggedIn()) {
            CoreUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // If the user now holds the product, this page is replaced by the home page.
                    if (hasCurrentProduct()) {
                        finish();
                        startFragment(WYBProjectHomeFragment_.class, null, LaunchParams.MODE_SINGLE_INSTANCE);
                    }
                }
            }, 3000L);
        }
    }

    private void loadDataFromSrv() {
        showRefreshing();
        DetailUserCurrentProductRequest request = new DetailUserCurrentProductRequest();
        request.call(new PelviriaAPIListener() {
            @Override
            public void onLocalResponse(final Object errorMsg) {
                showPromptObject(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                stopRefreshing(true);
                DetailUserCurrentProductRequest.DetailUserCurrentProductResponse detailResponse = (DetailUserCurrentProductRequest.DetailUserCurrentProductResponse) response;
                // Unlike the home fragment, the response data is not stored; it only feeds
                // updateView.
                if (detailResponse.getData() != null) {
                    updateView(detailResponse.getData());
                }
            }

            @Override
            public void onAPIError(final int errorCode, final String errorMsg) {
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Click
    public void btnDeposit() {
        // Recorded before the click guard, so every tap is counted, including those the guard
        // rejects.
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_no_invest_deposit_click", "wyb_no_invest_deposit_click_inc");
        if (ClickUtil.onClick()) {
            if (isLoggedIn()) {
                startFragment(WybDepositWrapFragment.class, null, 0);
            } else {
                // Logged-out users are sent to login instead of the deposit flow.
                startLogin(false, "");
            }
        }
    }

    @Click
    public void btnTransferOut() {
        // Only records the tap; the ClickUtil result is ignored and no page opens.
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("wyb_no_invest_transfer_out_click", "wyb_no_invest_transfer_out_click_inc");
        ClickUtil.onClick();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLoggedIn()) {
            // The holding check is put off until the fragment is resumed, and then runs the same
            // swap as refresh() but without the delay.
            postOnResumed(new Runnable() {
                @Override
                public void run() {
                    if (hasCurrentProduct()) {
                        finish();
                        startFragment(WYBProjectHomeFragment_.class, null, LaunchParams.MODE_SINGLE_INSTANCE);
                    }
                }
            });
        }
    }

    protected boolean enablePullGesture() {
        return true;
    }

    @Override
    protected void onRefresh() {
        loadDataFromSrv();
    }

    /**
     * 设置页面显示内容
     */
    private void updateView(DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data data) {

        // The note is set only when the yield list is also present, so a note on its own is not
        // shown.
        if (data != null && data.getCurrentProduct7DayYield() != null) {
            textViewRate.setText(data.getNote());
            List<WYBInterestTrendContrastView.InterestData> intesDatas = data.getCurrentProduct7DayYield();
            Collections.reverse(intesDatas);
            interestTrendChart.setData(intesDatas);
        }

    }
}
