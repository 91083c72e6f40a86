/*
 * Runs the launch screen. It shows a splash banner taken from global config and then either ends
 * the launch or, when the app version changed and isLoggedIn is false, replaces the splash with a
 * three-page guide pager. onActivityCreated starts the banner fetch, and onLazyInitView chooses
 * between the guides and a timed dismissal. All delayed steps are posted on one Handler as
 * showGuidesRunnable or hideGuidesRunnable. Skip buttons, banner taps and guide buttons all lead
 * to scheduleDismiss or showGuides. The launch ends only through finishLaunch on a
 * PelviriaHomeActivity host.
 */
package com.pelviria.android.v3.fragment.launch;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.ResultCallback;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.SplashBannerConfig;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.SplashImageUtils;
import com.pelviria.android.util.ViewPagerFragmentAdapter;
import com.pelviria.android.util.glide.GlideUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.FragmentLaunchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 启动页面Fragment
 */
public class LaunchFragment extends PelviriaFragment {

    /**
     * Inflated in createContent; onActivityCreated and every later step read their views from it.
     */
    FragmentLaunchBinding binding;

    ViewPager viewPager;
    ViewGroup contentContainer;

    /**
     * Created with the field, so it runs its posts on the looper of the thread that builds the
     * fragment. Every delayed step goes through it, so onDestroyView can drop them all together.
     */
    Handler handler = new Handler();
    private static final String TAG = "LaunchFragment";
    private ViewPagerFragmentAdapter adapter;
    /**
     * Built on the first showGuides call and kept, so later calls reuse the same three page
     * fragments.
     */
    private List<Fragment> fragments;

    /**
     * Set by checkNewVersion. It is true only when no app version was stored before.
     */
    private boolean firstLaunch = false;


    @Override
    protected boolean shouldShowPrompt() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    public View createHeaderView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View createFooterView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return null;
    }

    @Override
    public View createEmptyView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected View createContent(final LayoutInflater inflater, final FrameLayout container,
                                 Bundle savedInstanceState) {
        binding = FragmentLaunchBinding.inflate(inflater);
        // Gives the layout's binding expressions this fragment to refer to.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true reports the back press as handled.
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding has been inflated by createContent by this point; showGuides depends on both
        // of these fields.
        contentContainer = binding.guideContainer;
        viewPager = binding.guideViewPager;
        // If starting the banner fetch throws, the launch ends at once instead of waiting for a
        // timer.
        try {

            loadSplashBanner();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            endLaunch();
        }
    }

    /**
     * Read by the advertisement skip click to decide between jumping straight to the guides and
     * dismissing.
     */
    boolean countdownEnabled;
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // checkNewVersion writes the stored version, so it must stay left of && to run every
        // time. The result is therefore true only once per version.
        countdownEnabled = checkNewVersion() && !isLoggedIn();

        // Either way nothing changes for 4000 ms: after that the guides replace the splash or the
        // launch ends.
        if (countdownEnabled) {
            scheduleShowGuides();
        } else {
            // 闪屏显示几秒钟 隐藏
            scheduleDismiss(4000);
        }

    }

    private void scheduleShowGuides() {
        handler.postDelayed(showGuidesRunnable, 4000);
    }

    Runnable showGuidesRunnable = new Runnable() {
        @Override
        public void run() {
            showGuides();
        }
    };

    /**
     * 显示引导页
     */
    private void showGuides() {
        // The splash's skip controls are hidden and the guide container is made visible.
        binding.skipLayout.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        if (fragments == null || fragments.isEmpty()) {
            fragments = new ArrayList<>(3);
            fragments.add(new FirstGuideFragment());
            fragments.add(new SecondGuideFragment());
            ThreeGuideFragment threeGuideFragment = new ThreeGuideFragment();
            // See dismisses at once. Get acts only in a PelviriaHomeActivity host: finishLaunch
            // runs first, then showRegisterPage 100 ms later on a new Handler for the click's
            // thread.
            threeGuideFragment.setGuideListener(new ThreeGuideFragment.GuideActionListener() {
                @Override
                public void onSeeClicked() {
                    scheduleDismiss(0);
                }

                @Override
                public void onGetClicked() {
                    //用户点击立即领取 按钮
                    FragmentActivity activity = getActivity();
                    if(activity instanceof PelviriaHomeActivity) {
                        final PelviriaHomeActivity home = (PelviriaHomeActivity)activity;
                        home.finishLaunch();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                home.showRegisterPage();
                            }
                        },100);
                    }

                }
            });
            fragments.add(threeGuideFragment);
        }
        // If building the adapter throws, endLaunch is called.
        try {
            adapter = new ViewPagerFragmentAdapter(
                    getChildFragmentManager(), fragments);
        } catch (Exception e) {
            endLaunch();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cast holds because every entry in fragments is a GuideBaseFragment subclass.
                // Each selected page starts its own animation.
                GuideBaseFragment fragment = (GuideBaseFragment)adapter.getItem(position);
                //启动动画
                fragment.startAnimation();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        // The indicator and the first page's animation are set up only when the pager holds an
        // adapter.
        if (viewPager.getAdapter() != null) {
            binding.pageIndicator.attachToViewPager(viewPager);
            binding.pageIndicator.setResources(R.drawable.dot_black, R.drawable.dot_normal);
            // Page 0 gets its animation from an idle handler, once the main queue has drained.
            // Returning false unregisters the handler after this single run.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    GuideBaseFragment firstGuide = (GuideBaseFragment)adapter.getItem(0);
                    firstGuide.startAnimation();

                    return false;
                }
            });
        }

        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the guides ends the launch with no delay.
                scheduleDismiss(0);
            }
        });
    }


    @Override
    protected final boolean isRefreshEnabled() {
        return false;
    }

    /**
     * 获取闪屏图片url及点击的url地址
     */
    private void loadSplashBanner() {
        GlobalConfigs.fetchSplashBanners(new ResultCallback<SplashBannerConfig[]>() {
            @Override
            public void onResult(SplashBannerConfig[] splashBannerConfigs) {
                // selectTopConfig picks a single config from the result. A null pick keeps the
                // bundled splash image.
                SplashBannerConfig data = SplashImageUtils.selectTopConfig(splashBannerConfigs);
                String imageUrl;
                String linkUrl;
                boolean sign = false;
                String title = "";
                // With no banner config the bundled splash is shown, and no countdown or click
                // handling is set.
                if (data == null) {
                    logInfo("load-launch-img", "data - null");
                    binding.splashImage.setImageResource(R.drawable.splash);
                } else {
                    imageUrl = data.getImage();
                    linkUrl = data.url;
                    sign = data.sign;
                    title = TextUtils.isEmpty(data.title)?"":data.title;
                    logInfo("load-launch-img", "data -index " + data);
                    logInfo("load-launch-img", "data - " + data.toString());
                    logInfo("load-launch-img", "imageUrl - " + imageUrl);
                    // When getPhotoCacheDir returns null, an empty path is passed, and
                    // showSplashImage then falls back to the bundled splash.
                    String filePath = GlideUtils.getPhotoCacheDir(BaseFragment.getAppContext(), imageUrl) == null ? "" : imageUrl;
                    showSplashImage(filePath, linkUrl,title,sign);
                }
            }
        });

    }

    private void showSplashImage(String imgUrl, final String clickUrl, final String title, final boolean sign) {

        // An empty URL loads the bundled splash. Otherwise the remote image is stretched with
        // FIT_XY to fill the view and shows the bundled splash as a placeholder while it loads.
        boolean hasImg = !TextUtils.isEmpty(imgUrl);
        if (!hasImg) {
            ImageLoader.with(CoreUtils.getContext()).load(R.drawable.splash).skipMemoryCache(true).into(binding.splashImage);

        } else {

            logInfo("load-launch-img", imgUrl);
            binding.splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.with(CoreUtils.getContext()).load(imgUrl).skipMemoryCache(true).placeholder(R.drawable.splash).into(binding.splashImage);
            // The skip button, countdown and tap-through are set up only when firstLaunch is
            // false, that is, when an app version was stored before.
            if (!firstLaunch) {
                binding.advertisementSkipLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // While the guides are pending, the queued showGuides run is cancelled and
                        // the guides are shown now. Otherwise the launch ends now.
                        if(countdownEnabled) {
                            handler.removeCallbacks(showGuidesRunnable);
                            showGuides();
                        }else {
                            scheduleDismiss(0);
                        }
                    }
                });
                // Ticks at once and then every second, five ticks in all. The countdown only
                // updates the label; the actual dismissal comes from the timers set in
                // onLazyInitView.
                Observable.interval(0, 1, TimeUnit.SECONDS)

                        .take(5)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long second) {
                            // Ticks 0, 1, 2, 3, 4 become 4, 3, 2, 1, 0, so the label reads 4s down
                            // to 0s.
                            return 4 - second;
                            }
                        })
                        .compose(LaunchFragment.this.<Long>bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long l) {
                                // The skip layout becomes visible on the first tick and stays
                                // visible.
                                binding.advertisementSkipLayout.setVisibility(View.VISIBLE);
                                binding.advertisementSkipText.setText(l + "s");
                            }
                        });
            }


            // The tap-through is added only when the banner has a click URL.
            if (!firstLaunch && !TextUtils.isEmpty(clickUrl)) {
                binding.splashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = clickUrl;

                        LogUtil.log("clickUrl", clickUrl);
                        // Web links are wrapped in the app's webPage scheme, with url and title
                        // encoded by Uri.encode and sign written as 1 or 0. Any other URL is
                        // passed on unchanged.
                        if (url.startsWith("http")) {

                            url = "pelviria://present/webPage?url=" + Uri.encode(clickUrl) + "&sign=" + (sign ? 1 : 0) + "&title=" + Uri.encode(title);
                        }
                        // The URL is handed to the home activity before dismissal, and only when
                        // that activity is the host.
                        if (getActivity() instanceof PelviriaHomeActivity) {
                            ((PelviriaHomeActivity) getActivity()).setLaunchUri(url);
                        }
                        scheduleDismiss(0);
                    }
                });


            }
        }


    }

    /**
     * Each call queues another run of the same runnable. endLaunch removes any still
     * pending when it runs.
     */
    private void scheduleDismiss(long delay) {
        handler.postDelayed(hideGuidesRunnable, delay);
    }

    Runnable hideGuidesRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by scheduleDismiss, with any delay.
            endLaunch();
        }
    };

    /**
     * Only a PelviriaHomeActivity host can end the launch. In any other host this does nothing.
     */
    private final void endLaunch() {
        FragmentActivity fragmentActivity = getActivity();

        if(fragmentActivity instanceof PelviriaHomeActivity) {
            final PelviriaHomeActivity home = (PelviriaHomeActivity) fragmentActivity;

            // Drops every queued dismissal so finishLaunch is not called again by a later run.
            handler.removeCallbacks(hideGuidesRunnable);
            home.finishLaunch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every runnable and message posted through handler, so no guide or dismiss step
        // runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private boolean checkNewVersion() {
        int currentVersion = ApplicationUtil.getApplicationVersionCode(BaseFragment.getAppContext());
        int localVersion = SettingsManager.getLocalAppVersion();
        // 首次启动
        firstLaunch = (localVersion == -1);
        // Returns true whenever the stored version differs from the current one, including the
        // first start, when the stored value is -1. With 41 stored and 42 current, 42 is stored
        // and true is returned; on the next start 42 equals 42 and false is returned.
        if (currentVersion != localVersion) {
            SettingsManager.setLocalAppVersion(currentVersion);
            SettingsManager.setLastLaunchTime(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes a View parameter so it can serve as a click handler. It records one analytics event
     * named splash_screen.
     */
    public void trackSplashScreen(View v) {
        FragmentActivity activity = getActivity();
        // Nothing is recorded without an attached activity, or when ClickUtil does not allow the
        // click.
        if (activity == null || !ClickUtil.isClickAllowed()) {
            return;
        }
        MobclickAgent.onEvent(activity, "splash_screen");
    }
}
