package com.pelviria.android.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v3.fragment.dev.ConfigSrvFragment;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.launch.LaunchFragment;
import com.pelviria.android.v3.fragment.user.register.RegisterByPhoneFragment;
import com.pelviria.android.v3.fragment.user.weixin.WeiXinLoginFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The launcher: home tabs at the bottom of the page stack, the splash (LaunchFragment) on top of
 * them until it finishes, then the update check and any link the splash or the start intent
 * carried. Once the About page's developer section has turned the server chooser on, a start
 * shows ConfigSrvFragment first, which stores the server picked and then shows the splash.
 */
public class PelviriaHomeActivity extends PelviriaRedirectActivity {

    private static final String TAG = "PelviriaHomeActivity";

    private String launchUri;

    private boolean launching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreUtils.setCurrentActivity(this);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, new HomeTabFragment());
            if (SettingsManager.isShowServer()) {
                start(new ConfigSrvFragment());
            } else {
                showLaunchFragment();
            }
        }
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            setLaunchUri(intent.getDataString());
        }
    }

    /**
     * redirectToTargetPage brings this activity back with a launch flag (after a forced logout, an
     * alert from the server or a finished page): the home tabs come to the top, with the server's
     * message when it sent one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra(LaunchParams.LAUNCH_FLAG_KEY)) {
            final String message = intent.getStringExtra("suggestMessage");
            runWhenResumed(() -> {
                popTo(HomeTabFragment.class, false);
                if (!TextUtils.isEmpty(message)) {
                    showAlert(message);
                }
            });
        }
    }

    public void showLaunchFragment() {
        launching = true;
        start(new LaunchFragment());
    }

    /**
     * Takes the splash off the stack, then checks for updates and opens the link it left.
     */
    public void finishLaunch() {
        if (!launching) {
            return;
        }
        launching = false;
        popTo(HomeTabFragment.class, false);
        HomeUpdateChecker.getInstance(this).checkAppUpdate(true);
        if (!TextUtils.isEmpty(launchUri)) {
            LogUtil.debug(TAG, "finishLaunch: open " + launchUri);
            String uri = launchUri;
            launchUri = null;
            redirectToPage(this, null, uri);
        }
    }

    public void setLaunchUri(String launchUri) {
        this.launchUri = launchUri;
    }

    public boolean isLaunching() {
        return launching;
    }

    public void showRegisterPage() {
        startActivityWithExtrasForResult(RegisterByPhoneFragment.class, null, 0);
    }

    public void openLoginPage() {
        startActivityWithExtrasForResult(WeiXinLoginFragment.class, null, 0);
    }

    public void startPage(Class<?> page, Bundle extras, int requestCode) {
        startActivityWithExtrasForResult(page, extras, requestCode);
    }

    /**
     * The current page leaves the stack as the new one comes on.
     */
    public void replacePage(Class<?> page) {
        SupportFragment top = getTopFragment();
        if (top == null || !SupportFragment.class.isAssignableFrom(page)) {
            startPage(page, null, 0);
            return;
        }
        try {
            startWithPopTo((SupportFragment) page.newInstance(), top.getClass(), true);
        } catch (InstantiationException | IllegalAccessException e) {
            LogUtil.error(TAG, e.getMessage());
        }
    }

    public int getPageCount() {
        return getFragmentCount();
    }
}
