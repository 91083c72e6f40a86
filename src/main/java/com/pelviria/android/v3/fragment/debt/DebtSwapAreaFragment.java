/*
 * Shows a vertical list of banners on the debt transfer tab of the home screen, and lets the user
 * open a banner's link or a signed transfer page. Every reload goes through loadBannerConfig: once
 * the view is created, on pull-to-refresh, from refresh(), and from onViewChanged when a new view
 * is reported. The response is applied through runWhenVisible. All loads share bannerList, which
 * the adapter shows by reference, so the list is refilled in place rather than replaced. The
 * binding made in createContent must exist before any of these paths touch the views.
 */
package com.pelviria.android.v3.fragment.debt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.adapter.PositionClickListener;
import cn.melsanor.android.ui.adapter.RecyclerItemAdapter;

import com.orhanobut.logger.Logger;
import com.pelviria.databinding.DebtSwapAreaFragmentBinding;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.debt.DebtSwapAreaConfigAppRequest;
import com.pelviria.android.v3.fragment.debt.banner.DebtBannerHolder;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class DebtSwapAreaFragment extends HomeTabBaseFragment {
    /**
     * Set in createContent; the response handler and the swipe layout getter both reach the views
     * through it.
     */
    DebtSwapAreaFragmentBinding binding;
    /**
     * Built on the first successful response and reused afterwards, so a null value also means the
     * list has not been wired up yet.
     */
    RecyclerItemAdapter<DebtBannerHolder, BannerConfig> adapter;
    private boolean needReload = true;

    @Override
    protected boolean isHeaderEnabled() {
        // The header is disabled here, and the header hooks below are left as empty or null
        // implementations to match.
        return false;
    }

    @Override
    protected void attachHeaderView(HomeTitleView headerView) {

    }

    @Override
    protected void onAccountLogin(User account) {
        super.onAccountLogin(account);
        Logger.d((Object) "onAccountLogin");
    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        Logger.d((Object) "onAccountLogout");
    }

    @Override
    public void onUpdate() {
        Logger.d((Object) "onAccountUpdate");
    }

    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return null;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView scrollView, int l, int t, int oldl, int oldt) {
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        // binding is only set in createContent, so this must not be called before the content is
        // created.
        return binding.swipeLayout;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is returned for the caller to
        // place.
        binding = DebtSwapAreaFragmentBinding.inflate(inflater);
        // Hands this fragment to the layout binding so the layout can reach this fragment's public
        // methods.
        binding.setFragment(this);
        // A default layout manager is set here; it is replaced by an explicit vertical one when
        // the adapter is first created.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return binding.getRoot();
    }

    public void refresh() {
        loadBannerConfig();
    }

    /**
     * Reports whether the list has settled at its last item: at least one child laid out, the last
     * visible position equal to itemCount - 1, and no scroll in progress. For example, with 10
     * items it is true only when position 9 is visible and the state is idle. With no items,
     * itemCount - 1 and the no-position result are both -1, so the childCount check is what makes
     * the answer false. The layout manager must be a LinearLayoutManager, or the cast fails.
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
        int childCount = llm.getChildCount();
        int itemCount = llm.getItemCount() - 1;
        int state = recyclerView.getScrollState();
        return (childCount > 0 && lastVisibleItemPosition == itemCount && state == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Both refresh paths go through loadBannerConfig, which just reloads the banners.
        loadBannerConfig();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts as soon as the view exists, because binding is set by then.
        loadBannerConfig();
    }

    /**
     * Owned by this fragment and handed to the adapter once; later loads must change this same
     * list, not reassign it, or the adapter would keep showing the old one.
     */
    private List<BannerConfig> bannerList = new ArrayList<>();
    /**
     * Set when a request starts and cleared on response or error.
     */
    private boolean loading;
    public void loadBannerConfig() {
        loading = true;
        DebtSwapAreaConfigAppRequest request = new DebtSwapAreaConfigAppRequest();
        addSubscription(request.call(new ApiCallback() {
            @Override
            public void apiTag(String s) {
            }

            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(final Object result) {
                // The spinner stops at once, while view updates wait in runWhenVisible until the
                // fragment can show them.
                hideRefreshing();
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        // A non-null result of another type changes nothing, and a null result
                        // hides both the content view and the error view.
                        if (result != null) {
                            if (result instanceof DebtSwapAreaConfigAppRequest.DebtSwapAreaConfigAppResponse) {
                                binding.contentLayout.setVisibility(View.VISIBLE);
                                binding.errorView.setVisibility(View.GONE);
                                DebtSwapAreaConfigAppRequest.DebtSwapAreaConfigAppResponse states = ((DebtSwapAreaConfigAppRequest.DebtSwapAreaConfigAppResponse)result);
                                // If the global config or its transfer zone array is missing, the
                                // previous banners stay as they are.
                                if (states.getGlobalConfig() != null && states.getGlobalConfig().getDebtTransferZone()!=null) {
                                    // Arrays.asList gives a fixed-size view of the response array,
                                    // so its entries are copied into bannerList instead of the
                                    // view being used directly.
                                    final List<BannerConfig> debtTransferZone = Arrays.asList(states.getGlobalConfig().getDebtTransferZone());
                                    // Cleared before filling so that a reload replaces the
                                    // banners; an empty array leaves the list with no rows.
                                    bannerList.clear();
                                    if (!CollectionUtils.isEmpty(debtTransferZone))
                                        bannerList.addAll(debtTransferZone);
                                    // The first response creates the adapter over bannerList and
                                    // wires clicks; later responses only notify, because the
                                    // adapter already holds the same list.
                                    if (adapter == null) {
                                        adapter = new RecyclerItemAdapter<>(DebtSwapAreaFragment.this, getContext(), DebtBannerHolder.class, bannerList);
                                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                        binding.recyclerView.setAdapter(adapter);

                                        adapter.setOnItemClickListener(new PositionClickListener() {
                                            @Override
                                            public void onItemClick(View v, int i) {
                                                // Taps are ignored unless ClickUtil allows a click
                                                // at this moment.
                                                if (ClickUtil.isClickAllowed()) {
                                                    // Position i indexes bannerList directly, which
                                                    // works because the adapter displays that same list.
                                                    BannerConfig item = bannerList.get(i);
                                                    if (item != null) {
                                                        // Passes the banner's title, URL and isSign flag to
                                                        // the opener, then logs the URL under the BannerItem
                                                        // tag.
                                                        openLinkOrExternal(item.getTitle(), item.getUrl(), item.isSign());
                                                        logInfo("BannerItem", item.getUrl());
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.errorView.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onAPIError(int error, String message) {
                // On failure the current list and its visibility stay untouched; only the spinner,
                // the loading flag and a prompt with the server message change.
                hideRefreshing();
                loading = false;
                showPrompt(message);
            }

        }));
    }

    private View lastView;
    /**
     * Reloads only when the fragment is visible, a click is allowed and the reported view differs
     * from the last one. For example, views A, A, B trigger loads on the first A and on B only.
     */
    public void onViewChanged(View view) {
        if (ClickUtil.isClickAllowed() && isSupportVisible()) {
            if (lastView == null || view != lastView) {
                lastView = view;
                needReload = true;
                loadBannerConfig();
            }
        }
    }

    /**
     * Opens the transfer page through the parent HomeTabFragment; if the parent is not one,
     * nothing happens.
     */
    public void onDebtTransferClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (getParentFragment() instanceof HomeTabFragment) {
                HomeTabFragment debtSwapAreaFragment = (HomeTabFragment) getParentFragment();
                // The transfer flag is the only parameter given to assembleSignedUrl, which builds
                // the signed address.
                HashMap<String, Object> value = new HashMap<>();
                value.put("transfer", "true");
                // Debuggable builds open the page on the test host and other builds on the
                // production host, with the same signed parameters.
                if (CoreUtils.isDebuggable())
                    debtSwapAreaFragment.openWebPlain("我要转让", BaseAPIRequest.assembleSignedUrl(
                            "http://beta.app.example/ns/equity", value));
                else
                    debtSwapAreaFragment.openWebPlain("我要转让", BaseAPIRequest.assembleSignedUrl(
                            "https://m.app.example/ns/equity", value));
            }
        }
    }
}
