/*
 * Builds the discover tab. It is a scrolling page with banners, an item grid, a shop mall, a
 * sign-in card and a three-page view pager whose pages load on tab change. loadAll fires the
 * discover, shop mall, hot posts and sign-in-state requests. It reruns on pull-to-refresh, login,
 * logout, the error view's retry, and account updates after the first layout. Sign-in goes through
 * setSignInState and SignInCallback, which writes signInResponse and the sign-in view;
 * pendingSignIn carries a sign-in tap across a login. binding comes from createContent, and every
 * later lifecycle step reads views through it.
 */
package com.pelviria.android.v3.fragment.find;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.ui.view.ToastUtil;
import cn.melsanor.android.view.viewpager.indicator.tab.TabChangeCallback;

import com.orhanobut.logger.Logger;
import com.pelviria.R;
import com.pelviria.android.config.ConfigManager;
import com.pelviria.android.config.model.CustomerService;
import com.pelviria.android.control.account.listener.ActionListener;
import com.pelviria.android.control.account.listener.OnAccountUpdateListener;
import com.pelviria.android.control.account.listener.PromotionListener;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.util.TrackUtil;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.discover.SignInRequest;
import com.pelviria.android.v3.api.find.BBSRequest;
import com.pelviria.android.v3.api.find.FindRequest;
import com.pelviria.android.v3.api.find.MediaNewsRequest;
import com.pelviria.android.v3.api.find.ShopMallRequest;
import com.pelviria.android.v3.api.find.UserNoticeRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePromotionRequest;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceCallDialogView;
import com.pelviria.android.v3.fragment.dialog.view.CustomerServiceDialogView;
import com.pelviria.android.v3.fragment.find.adapter.FindAdapter;
import com.pelviria.android.v3.fragment.find.view.HotPostsView;
import com.pelviria.android.v3.fragment.find.view.HotPostsView2;
import com.pelviria.android.v3.fragment.find.view.MediaCoverageView;
import com.pelviria.android.v3.fragment.home.HomeTitleView;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.PelviriaNestedScrollView;
import com.pelviria.databinding.FragmentFindBinding;

import java.util.List;

/**
 * 发现
 */

public class FindFragment extends HomeTabBaseFragment implements OnAccountUpdateListener, PromotionListener, ActionListener {

    FragmentFindBinding binding;

    FindAdapter adapter;

    /**
     * Last sign-in reply, written by SignInCallback and read back by it; null until the first
     * reply arrives.
     */
    SignInRequest.SignInResponse signInResponse;

    /**
     * Set to the flag of each setSignInState call that passes the guard, so a state query resets
     * it to false. SignInCallback clears it on error.
     */
    boolean signInRequesting = false;
    /**
     * Stays true until the first onBringToFront sizes the view pager; while it is true, onUpdate
     * does not reload.
     */
    private boolean firstLayout = true;
    /**
     * True only when the outer scroll view sits exactly at its maximum offset, as computed in the
     * scroll listener.
     */
    public boolean scrolledToBottom = false;
    /**
     * Null when no sign-in is waiting, true after the user tapped sign-in while logged out;
     * onAccountLogin reads it and resets it to null on every path.
     */
    private Boolean pendingSignIn = null;

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected void attachHeaderView(HomeTitleView headerView) {
    }


    @Override
    protected void onAccountLogin(User user) {
        super.onAccountLogin(user);
        Logger.d((Object) "onAccountLogin");

        refreshAccountState();
        // Finishes a sign-in the user asked for before logging in, but only if the sign-in view is
        // not already signed in. The flag is cleared either way, so a later login does not sign in
        // again.
        if (pendingSignIn != null && isLoggedIn() && pendingSignIn && !binding.signInView.signedIn) {
            setSignInState(true);
            pendingSignIn = null;
        } else {
            pendingSignIn = null;
        }

    }

    @Override
    protected void onAccountLogout() {
        super.onAccountLogout();
        Logger.d((Object) "onAccountLogout");

        refreshAccountState();
    }

    @Override
    public void onUpdate() {
        Logger.d((Object) "onAccountUpdate");

        // Until onBringToFront has run once, account updates do not trigger loadAll; onViewCreated
        // has already called it.
        if (!firstLayout) {
            refreshAccountState();
        }
    }

    private void refreshAccountState() {
        // The parent, when present, is cast to HomeTabFragment so its red points can be updated;
        // any other parent type throws.
        if (getParentFragment() != null)
            ((HomeTabFragment) getParentFragment()).updateRedPoints();

        loadAll();

    }

    private void updateServiceIcon(CustomerService customerService) {

        // The VIP icon needs a non-null config with ifVip set and a logged-in user. The tag
        // records the choice, "1" for VIP and null otherwise, and the service button's click
        // tracking reads it back as 1 or 0.
        if (customerService != null && customerService.ifVip && isLoggedIn()) {
            binding.serviceIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_navright_servicevip));
            binding.serviceIcon.setTag("1");
        } else {
            binding.serviceIcon.setBackground(UiUtils.getDrawable(R.drawable.icon_navright_service));
            binding.serviceIcon.setTag(null);
        }
    }


    @Override
    protected PelviriaNestedScrollView getHeaderScrollView() {
        return null;
    }

    @Override
    protected void onTabScrollChanged(PelviriaNestedScrollView v, int l,
                                      int t, int oldl, int oldt) {

    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    public void onAction() {
        // binding is null before createContent runs.
        if (binding != null) {
            binding.itemsView.refresh();
            binding.tabIndicator.reset();
        }

        if (getParentFragment() != null)
            ((HomeTabFragment) getParentFragment()).updateRedPoints();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflated without a container; every other method reaches views through binding, so this
        // must run before onViewCreated and onActivityCreated.
        binding = FragmentFindBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadAll();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The load methods cast page 0 to HotPostsView, page 1 to MediaCoverageView and page 2 to
        // HotPostsView2, so FindAdapter's page order must match.
        adapter = new FindAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.tabIndicator.setViewPager(binding.viewPager);
        // With three pages, a limit of 3 keeps every page attached while the user switches tabs,
        // instead of recreating them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabIndicator.setTabIndicatorChangeCallback(new TabChangeCallback() {
            @Override
            public void onTabChanged(int position) {
                // Tab changes are ignored while clicks are throttled or the fragment is hidden.
                // Otherwise the chosen tab refetches its own page and is tracked; tapping tab 1,
                // for example, reloads media news. A throttled tap does not move the indicator,
                // because selectTab is only reached inside this guard.
                if (ClickUtil.isClickAllowed() && isSupportVisible()) {
                    Logger.d((Object) ("position:" + position));
                    if (position == 1) {
                        loadMediaNews();
                        TrackUtil.trackFindTabClick(1);
                    } else if (position == 2) {
                        loadUserNotices();
                        TrackUtil.trackFindTabClick(2);
                    } else if (position == 0) {
                        loadHotPosts();
                        TrackUtil.trackFindTabClick(0);
                    }
                    binding.tabIndicator.selectTab(position);
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadAll();

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                // pos is the largest possible scroll offset, content height minus viewport height.
                // For example, 2400 - 1800 = 600, so scrollY 600 means the bottom. Pages are
                // allowed to scroll vertically only at that exact offset, and are told false
                // anywhere else.
                int pos = binding.scrollView.getChildAt(0).getHeight() - binding.scrollView.getHeight();
                if (adapter != null) {
                    /* 上滑到底部 */
                    scrolledToBottom = pos == scrollY;
                    adapter.setAllCanScrollVertically(pos == scrollY);
                }


            }
        });

        /// 在线客服弹窗
        binding.serviceButton.setOnClickListener(v -> {
            if (ClickUtil.isClickAllowed()) {
                // The dialog is added to the parent HomeTabFragment under the key CustomerService,
                // and its click-through opens the call dialog.
                CustomerServiceDialogView customerServiceView = new CustomerServiceDialogView((HomeTabFragment) getParentFragment(), "\u53d1\u73b0");
                customerServiceView.setClickListener(() -> openCustomerService());
                customerServiceView.showDialog("CustomerService");
                TrackUtil.trackCustomerServiceClick(0, binding.serviceIcon.getTag() == null ? 0 : 1);
            }
        });
    }

    private void loadAll() {

        // The four requests are started independently and are not ordered. The shop mall call may
        // be skipped by its own one-second throttle.
        loadDiscover();
        loadShopMall();

        loadHotPosts();

        // A state query only: no prompt follows the reply.
        resetSignIn();

        // Registers a listener that restyles the service icon whenever a CustomerService config
        // value is delivered.
        ConfigManager.registerListener(value -> updateServiceIcon((CustomerService) value));

        binding.signInView.setData(this);
    }


    @Override
    public void onBringToFront() {
        // rootView must be laid out here, since getHeight returns 0 before layout. The pager takes
        // the root height minus 86dp; if 86dp were 258px, a 2000px root would leave 1742px.
        if (firstLayout) {
            int rootHeight = rootView.getHeight();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.viewPager.getLayoutParams();
            lp.height = rootHeight - UiUtils.dpToPx(86);
            binding.viewPager.setLayoutParams(lp);

            Logger.d((Object) ("height:" + rootHeight));

            firstLayout = false;
        }

        TrackUtil.trackDiscoverPageExpose();

        // Shop mall data is refreshed each time the tab comes forward, subject to the throttle
        // inside loadShopMall, and then its countdown resumes.
        loadShopMall();

        if (binding.shopMallView != null) binding.shopMallView.resumeCountDown();
        super.onBringToFront();
    }

    /**
     * 获取发现页面
     */
    public void loadDiscover() {
        // showRefreshing on start and hideRefreshing on response or error bracket this request. A
        // null response hides both the content and the error view. An error shows the error view,
        // whose retry reruns loadAll.
        addSubscription(new FindRequest().call(new ApiCallback() {
            @Override
            public void apiTag(String tag) {

            }

            @Override
            public void onAPIStart() {
                showRefreshing();

            }

            @Override
            public void onAPIResponse(Object response) {
                hideRefreshing();

                if (response != null) {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.errorView.setVisibility(View.GONE);

                    FindRequest.NewDiscoverResponse.Data data = ((FindRequest.NewDiscoverResponse) response).getData();
                    /// 渲染轮播图
                    if (data != null) {
                        List<FindRequest.Banners> banners = data.banners;
                        if (banners != null && banners.size() > 0) {
                            binding.bannerView.setVisibility(View.VISIBLE);

                            binding.bannerView.setBanners(banners, FindFragment.this);
                        } else {
                            binding.bannerView.setVisibility(View.GONE);
                        }

                        List<FindRequest.InstituteBanners> instituteBanners = data.instituteBanners;
                        if (instituteBanners != null) {
                            binding.instituteBannerView.bindBanners(instituteBanners, FindFragment.this);
                        }

                        List<FindRequest.Items> items = data.items;
                        // An empty or missing item list hides itemsView.
                        if (items != null && items.size() > 0) {
                            binding.itemsView.bindItems(items, FindFragment.this);
                        } else {
                            binding.itemsView.setVisibility(View.GONE);
                        }

                        /// 渲染浮空图标
                        FindRequest.Suspension suspension = data.suspension;
                        // The floating image needs a non-empty url, title and image; sign is
                        // passed on unchecked.
                        if (suspension != null && !TextUtils.isEmpty(suspension.url) && !TextUtils.isEmpty(suspension.title) && !TextUtils.isEmpty(suspension.image)) {

                            showFloatingImage(suspension.image, suspension.url, suspension.title, suspension.sign);

                        }
                    }
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {
                hideRefreshing();

                binding.contentLayout.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
                binding.errorView.getBtnRefresh().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAll();
                    }
                });
            }
        }));
    }


    public void setSignInState(boolean signinFlag) {
        // true performs the sign-in and allows prompts, while false only asks for the current
        // state. A repeated true call is dropped while one is marked in flight; a false call
        // always goes through. Unlike the load methods, this request is not passed to
        // addSubscription.
        if (signinFlag && signInRequesting)
            return;
        signInRequesting = signinFlag;
        SignInRequest request = new SignInRequest();
        request.setActionSign(signinFlag);
        request.call(new SignInCallback(this, signinFlag));
    }


    public void loadHotPosts() {
        // Fills pager page 0. A null response leaves the page as it is; an error puts it back into
        // its loading state.
        addSubscription(new BBSRequest().call(new ApiCallback() {
            @Override
            public void apiTag(String tag) {

            }

            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(Object response) {
                if (response != null) {
                    BBSRequest.BBSResponse.Data data = ((BBSRequest.BBSResponse) response).getData();
                    if (adapter != null) {
                        ((HotPostsView) adapter.getViewAt(0)).bindData(data, FindFragment.this);
                        TrackUtil.trackFindTabShow(0);
                    }
                }


            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {

                if (adapter != null) {
                    ((HotPostsView) adapter.getViewAt(0)).showLoading();
                }
            }
        }));
    }

    public void loadMediaNews() {
        // Fills pager page 1, with the same null and error handling as loadHotPosts.
        addSubscription(new MediaNewsRequest().call(new ApiCallback() {
            @Override
            public void apiTag(String tag) {

            }

            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(Object response) {
                if (response != null) {
                    MediaNewsRequest.MediaNewsResponse.Data data = ((MediaNewsRequest.MediaNewsResponse) response).getData();
                    if (adapter != null) {
                        ((MediaCoverageView) adapter.getViewAt(1)).bindData(data, FindFragment.this);
                        TrackUtil.trackFindTabShow(1);
                    }
                }


            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {

                if (adapter != null) {
                    ((MediaCoverageView) adapter.getViewAt(1)).showLoading();
                }
            }
        }));
    }

    public void loadUserNotices() {
        // Fills pager page 2, with the same null and error handling as loadHotPosts.
        addSubscription(new UserNoticeRequest().call(new ApiCallback() {
            @Override
            public void apiTag(String tag) {

            }

            @Override
            public void onAPIStart() {

            }

            @Override
            public void onAPIResponse(Object response) {
                if (response != null) {
                    UserNoticeRequest.UserNoticeResponse.Data data = ((UserNoticeRequest.UserNoticeResponse) response).getData();
                    if (adapter != null) {
                        ((HotPostsView2) adapter.getViewAt(2)).bindData(data, FindFragment.this);
                        TrackUtil.trackFindTabShow(2);
                    }
                }


            }

            @Override
            public void onAPIError(int errorCode, String errorMessage) {

                if (adapter != null) {
                    ((HotPostsView2) adapter.getViewAt(2)).showLoading();
                }
            }
        }));
    }

    public void loadShopMall() {
        // Does nothing if called within 1000ms of the last allowed call. A null response binds
        // null into shopMallView, and an error leaves the view unchanged.
        if (ClickUtil.isClickAllowedAfter(1000)) {
            addSubscription(new ShopMallRequest().call(new ApiCallback() {
                @Override
                public void apiTag(String tag) {

                }

                @Override
                public void onAPIStart() {

                }

                @Override
                public void onAPIResponse(Object response) {
                    if (response != null) {
                        ShopMallRequest.ShopMallResponse.Data data = ((ShopMallRequest.ShopMallResponse) response).getData();
                        binding.shopMallView.bindData(data, FindFragment.this);
                    } else {
                        binding.shopMallView.bindData(null, FindFragment.this);
                    }
                }

                @Override
                public void onAPIError(int errorCode, String errorMessage) {

                }
            }));
        }
    }


    public void onSignInClick() {
        if (ClickUtil.isClickAllowed()) {
            // When logged in, signs in unless already signed and otherwise just toasts. When
            // logged out, sets pendingSignIn and starts openWeiXinLoginNoExtras; onAccountLogin
            // finishes the sign-in afterwards.
            if (isLoggedIn()) {
                if (!binding.signInView.signedIn)
                    setSignInState(true);
                else
                    ToastUtil.showSignToast("已签到");
            } else {
                pendingSignIn = true;
                openWeiXinLoginNoExtras(false, "pelviria://home/faxian");
            }

        }
    }

    public void resetSignIn() {
        setSignInState(false);
    }

    public void openCustomerService() {
        // The parent must be a HomeTabFragment; the dialog is shown under the key
        // CustomerServiceCall.
        CustomerServiceCallDialogView view = new CustomerServiceCallDialogView((HomeTabFragment) getParentFragment());
        view.showDialog("CustomerServiceCall");
    }

    @Override
    public void onPromotionLoaded(DetailUserFinancePromotionRequest.DetailUserCurrentProductResponse response) {

        // Both binding and itemsView may be absent when the promotion arrives.
        if (binding != null && binding.itemsView != null) {
            binding.itemsView.refresh();
        }
    }
}
