/*
 * Loads the product list for the first lending tab and fills the page from it. Every load goes
 * through loadProjects, which shows the refreshing state and sends one request. A response reaches
 * showContent, while a failure or a local answer reaches showError, whose retry button starts
 * another load. Loads start when the activity is created, on login, logout and account update, and
 * on onRefresh. The coupon hint is also redrawn through PromotionListener when a promotion
 * finishes loading.
 */
package com.pelviria.android.v3.fragment.lend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.PelviriaV3APIListener;
import com.pelviria.android.v3.api.product.LendDCBRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.lend.adapter.LendDCBProjectAdapter;
import com.pelviria.android.v3.fragment.lend.adapter.LendExPlainProjectAdapter;
import com.pelviria.android.v3.fragment.lend.view.NoScrollGridLayoutManager;
import com.pelviria.android.v3.fragment.lend.view.NoScrollLinearLayoutManager;
import com.pelviria.android.v3.model.user.CardModel;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.FragmentLendTabDcbBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 出借
 * <br>
 * 定存宝项目
 */
public class LendTabDCBFragment extends PelviriaFragment implements PromotionListener {

    /**
     * Set in createContent; every later method reads views through it.
     */
    FragmentLendTabDcbBinding binding;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        return true;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = FragmentLendTabDcbBinding.inflate(inflater);
        binding.swipeRefresh.setEnabled(false);// 直接禁用下拉刷新
        return binding.getRoot();
    }

    /**
     * Login, logout and account update all fetch the list again after the base handling.
     */
    @Override
    protected void onAccountLogin(User account) {
        super.onAccountLogin(account);

        loadProjects();
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();

        loadProjects();
    }

    @Override
    protected void onAccountUpdate(User account) {
        super.onAccountUpdate(account);

        loadProjects();
    }

    @Override
    protected void onRefresh() {
        loadProjects();
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the list; later loads come from account changes, onRefresh or the error
        // view's refresh button.
        loadProjects();
    }

    private void loadProjects() {
        // showContent and showError both end this refreshing state with stopRefreshing(true).
        showRefreshing();
        // 定存宝 - 获取项目列表
        LendDCBRequest request = new LendDCBRequest();
        request.call(new PelviriaV3APIListener() {
            @Override
            public boolean isActive() {
                // Reports the fragment as active only while it is added and not detached.
                return isAdded() && !isDetached();
            }

            @Override
            public void onApiV3Response(Object response) {
                // The cast expects LendDCBRequest to deliver a LendDCBResponse.
                handleResponse(((LendDCBRequest.LendDCBResponse) response));
            }

            public void handleResponse(final LendDCBRequest.LendDCBResponse response) {
                showContent(response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                showError(errorCode, errorMessage);
            }

            @Override
            public void onLocalResponse(Object response) {
                // A local answer is shown as an error, with its toString as the toast text, or an
                // empty string when it is null.
                showError(0, response != null ? response.toString() : "");
            }
        });
    }

    void showError(int errorCode, String errorMessage) {
        ToastUtil.showShort(errorMessage);

        stopRefreshing(true);
        binding.labelView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
        // Each error replaces the retry listener, so one click starts one new load.
        binding.errorView.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProjects();
            }
        });
    }

    void showContent(final LendDCBRequest.LendDCBResponse response) {
        stopRefreshing(true);
        binding.labelView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
        // The content views are made visible before this check, so a null response or null data
        // shows them with whatever they held before.
        if(response == null || response.getData() == null){
            return;
        }
        updateCouponHint();
        setAdvantageData(response);
        // An empty deadline leaves the text view as it was.
        if (!TextUtils.isEmpty(response.getData().dateDeadLine)) {
            binding.dateDeadLineText.setText(response.getData().dateDeadLine);
        }
        // New layout managers and adapters are built on every load, replacing those of the
        // previous load.
        NoScrollLinearLayoutManager productLayoutManager =
                new NoScrollLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        NoScrollGridLayoutManager lendLayoutManager =
                new NoScrollGridLayoutManager(getContext(), 2);
        List<LendDCBRequest.ProductModel> productList = new ArrayList<>();
        // The list must be non-null here, and the order is kept, so items of types 0, 1, 2 become
        // a list holding only the types 0 and 2.
        for (LendDCBRequest.ProductModel product : response.getData().list) {
            if (product.getItemType() != 1)// 过滤掉类型为1的项目
                productList.add(product);
        }
        LendDCBProjectAdapter adapter = new LendDCBProjectAdapter(productList, this);
        binding.lendList.setLayoutManager(productLayoutManager);
        binding.lendList.setAdapter(adapter);
        binding.lendExplainList.setLayoutManager(lendLayoutManager);
        // advantageList fills the two-column grid, while advantageTopList goes to labelView
        // through setAdvantageData.
        List<CardModel> list = response.getData().advantageList;
        LendExPlainProjectAdapter lendAdapter = new LendExPlainProjectAdapter(list);
        binding.lendExplainList.setAdapter(lendAdapter);
        // The listener captures this response, so the dialog shows the topPopStr of the most
        // recent response that had data.
        binding.cautionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 顶部提示弹窗
                if (response.getData() == null || !TextUtils.isEmpty(response.getData().topPopStr)) {
                    if (ClickUtil.isClickAllowed())
                        DialogUtils.showHomeDialog(response.getData().topPopStr, getFragmentManager(), "");
                }
            }
        });
        // 底部文字
        if (response.getData() != null && !TextUtils.isEmpty(response.getData().bottomStr)) {
            binding.riskCuesText.setText(response.getData().bottomStr);
        }
        // Index 0 matches this tab's position in LendFragment's adapter; the other tabs send 1 and
        // 2.
        AnalyticsEvents.trackBorrowPageExpose(0);
    }

    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse response) {
        // Only the coupon hint is redrawn; the product list is not fetched again.
        updateCouponHint();
    }

    /**
     * 提示文字不为空时显示，否则隐藏。
     */
    private void updateCouponHint() {
        // Text and icon are shown or hidden together; a null or empty description hides both.
        String content = getCouponMaxRateDesc();
        if (!TextUtils.isEmpty(content)) {
            binding.useVolumeText.setText(content);
            binding.useVolumeText.setVisibility(View.VISIBLE);
            binding.useVolumeIcon.setVisibility(View.VISIBLE);
        } else {
            binding.useVolumeText.setVisibility(View.GONE);
            binding.useVolumeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部优势标签显示
     */
    private void setAdvantageData(LendDCBRequest.LendDCBResponse dcbResponse) {
        binding.labelView.setData(dcbResponse.getData().advantageTopList);
    }


}
