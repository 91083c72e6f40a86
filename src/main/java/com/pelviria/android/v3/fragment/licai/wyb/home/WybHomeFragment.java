/*
 * Shows the user's holdings in one product through a data-binding layout whose WybHomeViewModel
 * fills observable fields. loadUserProduct requests the current product each time the screen is
 * brought to front or pulled to refresh. On a successful response it stores the data, shows or
 * hides the transfer-out menu item based on the total amount, saves the daily free-withdrawal
 * count in SettingsManager and hands the data to the view model. The view model calls back into
 * this fragment to open the summary dialog and other screens. It also reads this fragment's
 * binding, so createContent must have run before any response arrives.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DetailUserCurrentProductRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.totala.mount.summary.SummaryView;
import com.pelviria.android.view.widget.WYBInterestTrendContrastView;
import com.pelviria.databinding.WybHomeBinding;

import java.util.List;

/**
 * Description:我的无忧宝
 */

public class WybHomeFragment extends PelviriaFragment {

    /**
     * Public because WybHomeViewModel.setCurrentProduct sets typefaces on views through this
     * binding.
     */
    public WybHomeBinding binding;
    private WybHomeViewModel viewModel;
    TotalAmountSummaryTipDialog summaryDialog;
    /**
     * Built in createEmptyView and hidden until a server response reports a non-zero total.
     */
    private View transferOutView;
    /**
     * Latest product data from the server; null before the first successful response.
     */
    private DetailUserCurrentProductRequest.DetailUserCurrentProductResponse.Data productData;
    private WebConfig webConfig;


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
        // The transfer-out menu text is created here and returned as this fragment's view for this
        // slot.
        transferOutView = createMenuText(inflater, container, R.string.transfer_out);
        // Starts hidden so that transfer-out is not offered before the holdings are known.
        transferOutView.setVisibility(View.GONE);
        transferOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.trackMyWybTransferClick();
                // Logs the click for analytics, opens the transfer screen, then records a
                // statistics event.
                openWybTransfer();
                StatisticsCollector.onEventName("wyb_redeem_invest");
            }
        });
        return transferOutView;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstance) {
        // Assign the binding before creating the view model, because setCurrentProduct reads
        // fragment.binding directly.
        binding = WybHomeBinding.inflate(inflater);
        viewModel = new WybHomeViewModel(getContext(), this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // Pull-to-refresh uses the SwipeRefreshLayout inside the inflated binding, so binding must
        // already exist when this is called.
        return binding.swipeRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatisticsCollector.onEventName("wyb_load");
    }

    private void updateTransferOutVisibility() {
        // The comparison is exact: a total of 0 hides the menu, while any other value, such as
        // 0.01, shows it.
        if (productData.getTotalAmount() == 0) {
            transferOutView.setVisibility(View.GONE);
        } else {
            transferOutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewGroup getTopNoticeContainer() {
        // Top notices are placed in the root view of this screen's binding.
        return binding.root;
    }

    @Override
    public void onBringToFront() {
        // Bringing the screen to front reloads the product, so the data is refreshed each time the
        // user returns.
        loadUserProduct();
    }

    @Override
    protected void onRefresh() {
        // A pull-to-refresh takes the same path as bringing the screen to front.
        loadUserProduct();
    }

    private void loadUserProduct() {
        new DetailUserCurrentProductRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object object) {
                // A local response carries only a prompt to show, with no product data; refreshing
                // is stopped with false.
                showPromptObject(object);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object object) {
                // Only this server-response path passes true to stopRefreshing; the local and
                // error paths pass false.
                stopRefreshing(true);
                DetailUserCurrentProductRequest.DetailUserCurrentProductResponse response = (DetailUserCurrentProductRequest
                        .DetailUserCurrentProductResponse)object;
                productData = response.getData();
                // When data is null, the screen and the menu keep their old state, although
                // productData has already been replaced with null.
                if (productData != null) {
                    updateTransferOutVisibility();
                    // 获取我的无忧宝每日可免费提现次数
                    SettingsManager.setWybWithdrawFreeTime(productData.freeTimes);
                    // response.getData() is the same object that was just stored in productData.
                    viewModel.setCurrentProduct(response.getData());
                }
            }

            @Override
            public void onError(int result, String info) {
                showPrompt(info);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // The request treats the fragment as active only while it is added and not
                // detached.
                return isAdded() && !isDetached();
            }
        });
    }

    public void setInterestTrend(List<WYBInterestTrendContrastView.InterestData> datas) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showSummaryDialog(SummaryView.SummaryData summary) {
        summaryDialog = new TotalAmountSummaryTipDialog();
        summaryDialog.setSummary(summary);
        // Uses the child fragment manager while the fragment is added and its own fragment manager
        // otherwise, with the tag "alertDialog".
        summaryDialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
