/*
 * Hosts two vertically paged pages: a product deposit page built by the subclass, and a web detail
 * page whose URL comes from the global web config according to getDetailPageType. Swiping to the
 * detail page stays off until that URL is known, and also while the keyboard is shown. On the
 * detail page, a floating deposit button returns to the product page. Back from the footer or from
 * the back handler first returns to the product page before the screen closes. The keyboard
 * listener and bus subscriptions registered in onActivityCreated are released in onDestroyView.
 */
package com.pelviria.android.v3.fragment.licai.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.business.BusinessAware;
import com.pelviria.databinding.DepositDcbWrapBinding;
import com.pelviria.android.app.fragment.web.BaseWebViewFragment;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.dcb.deposit.DCBDepositWrapFragment;
import com.pelviria.android.v3.fragment.licai.wyb.deposit.WybDepositWrapFragment;
import com.pelviria.android.v3.view.VerticalTransformer;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import rx.functions.Action1;

public abstract class DepositWrapFragment extends PelviriaFragment {
    public static final String TAG = "DepositWrapFragment";
    /**
     * Index 0 is the product page from createDepositFragment and index 1 is the web detail page.
     * Code below casts index 1 directly.
     */
    List<Fragment> fragments = new ArrayList<>(2);
    private ViewPagerFragmentAdapter pagerAdapter;
    private DepositDcbWrapBinding binding;

    private String detailUrl;

    @Override
    @Nullable
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and its root becomes the fragment content.
        binding = DepositDcbWrapBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View navbar = createBackButton();
        navbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.isClickAllowed()) {
                    // On the web page, back is passed to the web fragment. Otherwise the page
                    // closes only while the keyboard is hidden; while it shows, the soft input is
                    // hidden instead.
                    if (binding.viewPager.getCurrentItem() == 1) {
                        ((BaseWebViewFragment) fragments.get(1)).onBackPressedSupport();
                    } else {
                        if (KeyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                            hideSoftInput();
                        } else {
                            runWhenVisible(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    }
                }
            }
        });
        return navbar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both fragments are added once and kept when the view is recreated, as the pager reuses
        // them; callbacks reach index 1 through fragments.get(1).
        loadDetailPage();
        if (fragments.isEmpty()) {
            fragments.add(createDepositFragment(getArguments()));
            fragments.add(new WebViewFacadeFragment());
        }
        // A new adapter is built over the same retained list on every call.
        pagerAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        // Page transitions are drawn by VerticalTransformer in reverse drawing order, and
        // over-scroll effects are turned off.
        binding.viewPager.setPageTransformer(true, new VerticalTransformer());
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Returning to page 0 hides the floating button and resets the first page's
                // scroll. Each arrival on the detail page shows the button with a fade-in and
                // sends an exposure event.
                if (position == 0) {
                    binding.btnDepositFloat.setVisibility(View.GONE);
                    binding.viewPager.resetFirstPageScroll();
                } else {
                    binding.btnDepositFloat.setVisibility(View.VISIBLE);

                    Animation fadeInAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.fade_in);
                    binding.btnDepositFloat.setAnimation(fadeInAnimation);

                    AnalyticsEvents.trackDepositTargetProductDetailExpose();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.btnDepositFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtil.isClickAllowed()) {
                    setCurrentPage(0);

                    // The click event depends on the concrete subclass; any subclass other than
                    // these two sends none.
                    if (DepositWrapFragment.this instanceof WybDepositWrapFragment) {
                        StatisticsCollector.sendEventMap(getResString(R.string.wyb_click_go_deposit), null);
                    } else if (DepositWrapFragment.this instanceof DCBDepositWrapFragment) {
                        StatisticsCollector.sendEventMap(getResString(R.string.dcb_click_go_deposit), null);
                    }
                }
            }
        });

        // Swiping starts disabled. setScrollEnabled also needs a non-null detailUrl, so it is
        // called again once the URL is loaded, and whenever the keyboard shows or hides.
        setScrollEnabled(false);

        // The soft keyboard starts hidden, and the window pans rather than resizing when the
        // keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The returned Unregistrar is kept so that onDestroyView can remove the listener.
        keyboardHelper = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Swiping is turned off while the keyboard is visible and back on when it is
                // hidden. Page changes then cannot happen while typing.
                setScrollEnabled(!visible);
            }
        });

        // A true value on bus id 13 runs the same back handling, which moves from the detail page
        // to the product page.
        addSubscription(RxBus.getInstance().observeById(13, Boolean.class).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {

                if (result) {
                    onBackPressedSupport();
                }
            }
        }));
    }

    protected abstract int getDetailPageType();

    /**
     * The config is fetched right away, and again on each bus id 9 event while no URL is known.
     * Once a URL exists, each such event reloads it in the web page instead. The event string is
     * only logged, because fetchWebConfig does not use its argument.
     */
    public void loadDetailPage() {

        fetchWebConfig(null);



        addSubscription(RxBus.getInstance().observeById(9, String.class).subscribe(s -> {
            logInfo(TAG, "RxBus ACTION_DEPOSIT_DETAIL_URL-->" + detailUrl + "" + s);
            if (TextUtils.isEmpty(detailUrl)) {
                fetchWebConfig(s);
            } else {
                ((WebViewFacadeFragment) fragments.get(1)).loadPage(detailUrl);
            }
        }));
    }

    private void fetchWebConfig(String s) {

        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig result) {
                // getDetailPageType is called for each check. PROJECT_TYPE_WUYOUBAO selects the
                // current product URL. PROJECT_TYPE_DCB selects the finance plan URL, built only for
                // DCBDepositWrapFragment with a non-empty title and with typeId appended. Any
                // other value leaves detailUrl unchanged.
                if (getDetailPageType() == BusinessAware.PROJECT_TYPE_WUYOUBAO) {
                    if(result!=null&&result.currentProductDetails!=null){
                        detailUrl = result.currentProductDetails.getUrl();
                    }
                } else if (getDetailPageType() == BusinessAware.PROJECT_TYPE_DCB) {
                    if (result != null && result.financePlanDetails != null &&DepositWrapFragment.this instanceof DCBDepositWrapFragment) {
                        DCBDepositWrapFragment wrapFragment=(DCBDepositWrapFragment)DepositWrapFragment.this;
                       if(!TextUtils.isEmpty(wrapFragment.getActivityDesc())) {
                           // A base URL U, description D and term count 6 give U?title=D&typeId=6.
                           detailUrl = result.financePlanDetails.getUrl() + "?title=" + wrapFragment.getActivityDesc() + "&typeId=" + wrapFragment.getTermCount();
                       }
                    }
                }
                logInfo(TAG, "ACTION_DEPOSIT_DETAIL_URL-->" + detailUrl);
                // An empty URL leaves the web page unloaded and swiping off. Otherwise the page is
                // loaded when runWhenVisible runs the task, and swiping follows the keyboard state
                // at that moment.
                if (!TextUtils.isEmpty(detailUrl)) {
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            ((WebViewFacadeFragment) fragments.get(1)).loadPage(detailUrl);
                            setScrollEnabled(!KeyboardVisibilityEvent.isKeyboardVisible(getActivity()));
                        }
                    });
                }
            }
        });
    }

    /**
     * Swiping is allowed only when it is requested and detailUrl is non-null; before the binding
     * exists, the call does nothing.
     */
    public void setScrollEnabled(boolean isScrollEnabled) {

        if (binding != null && binding.viewPager != null) {
            binding.viewPager.setScanScroll(isScrollEnabled && detailUrl != null);
        }
    }

    public boolean isPageScrollEnabled() {

        // Reports false while no binding exists.
        if (binding != null && binding.viewPager != null) {
            return binding.viewPager.isScanScrollEnabled();
        }

        return false;
    }

    /**
     * The floating deposit button follows whether the product can be bought now.
     */
    public void setDepositEnabled(boolean enabled) {
        if (binding != null) {
            binding.btnDepositFloat.setEnabled(enabled);
        }
    }

    public void setCurrentPage(int position) {

        if (binding != null && binding.viewPager != null) {
            binding.viewPager.setCurrentItem(position);
        }
    }

    /**
     * Set in onActivityCreated; onDestroyView unregisters it without a null check, so
     * onActivityCreated must have run before the view is destroyed.
     */
    Unregistrar keyboardHelper;

    /**
     * Receives the fragment's arguments from onActivityCreated and must return the page placed at
     * index 0.
     */
    protected abstract Fragment createDepositFragment(Bundle savedInstanceState);

    @Override
    public boolean onBackPressedSupport() {
        // The superclass result is always replaced below. Away from page 0, the pager moves back
        // to 0 and consumes the press. On page 0 it returns false, leaving the press to the
        // caller. With no binding, the press is consumed.
        boolean consumed = super.onBackPressedSupport();

        if (binding != null && binding.viewPager != null) {
            if (binding.viewPager.getCurrentItem() != 0) {
                binding.viewPager.setCurrentItem(0);
                consumed = true;
            } else {
                consumed = false;
            }
        } else {
            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onDestroyView() {
        // The listener and all subscriptions, including the bus subscriptions, are released before
        // the superclass tears down the view.
        keyboardHelper.unregister();

        clearSubscriptions();

        super.onDestroyView();
    }
}
