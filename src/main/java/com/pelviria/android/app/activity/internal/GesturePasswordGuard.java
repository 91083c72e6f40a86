/*
 * Shows a gesture-lock dialog when the user comes back to the app, if the guard says a check is
 * needed. A single shared instance registers itself as the foreground listener of
 * ActivityLifeCycleTracker when it is built. onEnteringApp arms the guard. Activities then call
 * checkGesturePassword on resume, which picks one of three dialogs: the set-lock dialog, the
 * unlock dialog or the fingerprint dialog. The choice depends on login state, a stored flag, the
 * armed state and whether a password exists. disarm clears the state, dismisses both dialogs and
 * posts true on RxBus id 28, which PelviriaRedirectActivity.runAfterUnlock waits on before running
 * deferred actions.
 */
package com.pelviria.android.app.activity.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import cn.melsanor.android.app.activity.internal.ActivityLifeCycleTracker;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.Logger;
import cn.melsanor.android.core.util.LogUtil;

import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v3.fragment.captcha.CountdownTimer;
import com.pelviria.android.v3.fragment.dialog.FingerPrintDialog;
import com.pelviria.android.v3.fragment.dialog.GestureLockerDialog;
import com.pelviria.android.v3.fragment.home.HomeTabBroadcastReceiver;
import com.pelviria.android.v3.fragment.home.HomeTabFragment;
import com.pelviria.android.v3.fragment.internal.PelviriaRedirectFragment;

import rx.Subscriber;

/**
 * 手势密码
 */
public class GesturePasswordGuard extends Logger implements ActivityLifeCycleTracker.ForegroundListener {
    private  final static  String TAG = "GesturePasswordGuard";
    /**
     * Created lazily under the class lock in getInstance, so the tracker listener is registered
     * only once.
     */
    private static GesturePasswordGuard instance = null;

    /**
     * Set by onEnteringApp and cleared only by disarm; while true, with a password and no open
     * dialog, a check opens the unlock dialog.
     */
    private boolean armed = false;
    /**
     * Set by markPasswordSet and cleared by disarm. It only matters when the guard is not armed:
     * then an existing password still leads to the set-lock page.
     */
    private boolean passwordJustSet = false;
    /**
     * Blocks arming on the next onEnteringApp only, because that call clears it. The 60-second
     * countdown from beginSkipCheck also clears it.
     */
    private boolean skipCheck = false;
    /**
     * The last activity passed to checkGesturePassword. refreshHomeTab and returnToHome act on it.
     */
    private Activity activity;

    GestureLockerDialog unlockDialog;
    FingerPrintDialog fingerPrintDialog;
    /**
     * Once the fingerprint dialog object exists, showing it again needs this flag. disarm sets it
     * back to true.
     */
    private boolean showFingerPrint = true;
    private FingerprintIdentify fingerPrintIdentify;
    public static GesturePasswordGuard getInstance() {
        synchronized (GesturePasswordGuard.class) {
            if (instance == null) {
                instance = new GesturePasswordGuard();
            }
            return instance;
        }
    }

    /**
     * Registering here means no arming happens until getInstance is first called.
     */
    private GesturePasswordGuard() {
        LogUtil.debug(TAG,"initializing gesture password guard...");
        ActivityLifeCycleTracker.getInstance().setListener(this);
        initFingerPrint();
    }

    @Override
    public void onEnteringApp(Activity activity, long leavingDurationInMillis) {
        LogUtil.debug(TAG,"leavingDurationInMillis->" + leavingDurationInMillis);
        LogUtil.debug(TAG,"duration->" + getLockDelay());
        // The delay is compared directly with the millisecond absence. With a delay of 30000, a
        // 45000 ms absence arms the guard; a 10000 ms absence arms it only if the general flag is
        // set.
        if (!skipCheck && (leavingDurationInMillis > getLockDelay() || SettingsManager.isGeneralFlagSet())) {
            arm();
            LogUtil.debug(TAG,"onEnteringApp: check gesture pw? yes");
        } else {
            LogUtil.debug(TAG,"onEnteringApp: check gesture pw? no");
        }
        skipCheck = false;
    }

    public long getLockDelay() {
        return SettingsManager.getGestureDuration();
    }

    @Override
    public void onLeavingApp(Activity activity, long duration) {
        // NOOP
    }

    /**
     * Returns false only when this call opens the set-lock or unlock dialog. Returns true when not
     * logged in, when the stored flag is off, or when only the delayed fingerprint path is taken.
     */
    public synchronized boolean checkGesturePassword(FragmentActivity activity) {
        LogUtil.debug(TAG,"check: " + activity);
        this.activity = activity;
        boolean ret = false;
        boolean hasPassword = PelviriaAccountController.getInstance().hasGesturePassword();
        LogUtil.debug(TAG,"check: hasGesturePassword " + hasPassword);

        if (PelviriaAccountController.getInstance().isLoggedIn() && SettingsManager.getStoredFlagThree()) {
            LogUtil.debug(TAG,"isArmed--》" + isArmed());
            LogUtil.debug(TAG,"hasGesturePassword--》" + hasPassword);
            LogUtil.debug(TAG,"gesAlreadyShow--》" + isGestureShown());


            // Unlock is skipped when the guard is not armed, has no password, or a dialog is
            // already open. Example: armed, with a password and nothing shown, goes to
            // showUnlockPage.
            if (!isArmed() || !hasPassword || isGestureShown()) { //如果当前已有手势的show
                LogUtil.print("Ges-->isShow-->" + !isGestureShown());
                LogUtil.print("Ges-->hasGesturePassword-->" + (!hasPassword || passwordJustSet));
                // With no password, or one just set, and no dialog open, the user is sent to set a
                // lock. If a dialog is already open, the fingerprint path is taken instead.
                if ((!hasPassword || passwordJustSet) && !isGestureShown()) {
                    showSetLockPage(activity);
                } else {
                    // The no-argument Handler binds to the calling thread's Looper. After 300 ms
                    // the fingerprint dialog appears only if an unlock-mode dialog is open by
                    // then.
                    new Handler().postDelayed(() -> {
                        LogUtil.debug("FingerPrintDialog","check");
                        if (isFingerPrintReady()) {
                            showFingerPrint(activity);
                        }
                    }, 300);
                    ret = true;
                }
            } else {
                showUnlockPage(activity);
            }
        } else {
            LogUtil.debug(TAG,"check: not logged in");
            ret = true;
        }

        return ret;
    }

    private boolean isGestureShown() {
        return isUnlockShowing();
    }

    private boolean isFingerPrintReady(){
         if (unlockDialog == null || !unlockDialog.isOpen() || !unlockDialog.isUnlockMode()){
             return false;
         }
         return true;
    }

    public synchronized void markPasswordSet() {
        passwordJustSet = true;
    }

    public synchronized void beginSkipCheck() {
        skipCheck = true;
        // After 60 seconds, completion or an error clears skipCheck even if the app was never
        // re-entered. The ticks do nothing.
        CountdownTimer.countdown(60).subscribe(new Subscriber(){

            @Override
            public void onCompleted() {
                skipCheck = false;
            }

            @Override
            public void onError(Throwable e) {
                skipCheck = false;
            }

            @Override
            public void onNext(Object o) {
                onTick((Integer) o);
            }

            void onTick(Integer seconds) {
            }
        });
    }

    public synchronized void setSkipCheck() {
        skipCheck = true;
    }

    /**
     * Besides disarming, asks the home tab to refresh when the last checked activity shows it on
     * top.
     */
    public void resetGuard() {
        disarm();
        refreshHomeTab();
    }

    public synchronized void disarm() {
        armed = false;
        passwordJustSet = false;
        showFingerPrint = true;
        if (unlockDialog != null) {
            LogUtil.print("Ges-->disarm" + unlockDialog.toString());
            unlockDialog.dismiss();
        }

        if (fingerPrintDialog != null) {
            fingerPrintDialog.dismissAllowingStateLoss();
        }

        // Fires on every disarm, whether or not a dialog was open. Subscribers get true.
        RxBus.getInstance().postById(28,true);
    }

    private synchronized void arm() {
        armed = true;
    }

    public synchronized boolean isArmed() {
        return armed;
    }

    public boolean isUnlockPageShowing() {
        boolean showing = false;
        if (unlockDialog != null) {
            if (unlockDialog.isOpen() && unlockDialog.isUnlockMode()) {
                showing = true;
            }
        }

        return showing;
    }

    /**
     * Each call replaces the unlockDialog reference. This variant passes lockMode 1 and offers the
     * fingerprint dialog right away.
     */
    private void showUnlockPage(FragmentActivity activity) {
        Bundle b = new Bundle();
        b.putInt("lockMode", 1);
        unlockDialog = new GestureLockerDialog(activity, R.style.AppTheme_NoActionBar);
        unlockDialog.setArguments(b);
        unlockDialog.show();
        showFingerPrint(activity);
        LogUtil.print("Ges-->showUnlockPage" + unlockDialog.toString());
    }

    /**
     * Same as showUnlockPage but with lockMode 32 and no fingerprint offer.
     */
    private void showSetLockPage(FragmentActivity activity) {
        Bundle b = new Bundle();
        b.putInt("lockMode", 32);
        unlockDialog = new GestureLockerDialog(activity, R.style.AppTheme_NoActionBar);
        unlockDialog.setArguments(b);
        unlockDialog.show();
        LogUtil.print("Ges-->showSetLockPage" + unlockDialog.toString());
    }

    /**
     * True for any open dialog, in set mode or unlock mode. isUnlockPageShowing also requires
     * unlock mode.
     */
    public boolean isUnlockShowing() {
        return unlockDialog != null ? unlockDialog.isOpen() : false;
    }


    /**
     * Does nothing unless the device reports fingerprint as enabled. The first call creates the
     * dialog and shows it; later calls reuse it and show it only while showFingerPrint is true.
     */
    public void showFingerPrint(FragmentActivity activity) {
        if (fingerPrintIdentify != null && fingerPrintIdentify.isFingerprintEnable() ) {
            if (fingerPrintDialog == null) {
                fingerPrintDialog = new FingerPrintDialog();
                fingerPrintDialog.show(activity.getSupportFragmentManager(),"fingerDialog");
            } else if (showFingerPrint) {
                fingerPrintDialog.show(activity.getSupportFragmentManager(),"fingerDialog");
            }
        }
    }

    public void setShowFingerPrint(boolean show) {
        showFingerPrint = show;
    }

    public void initFingerPrint() {
        fingerPrintIdentify = new FingerprintIdentify(CoreUtils.getContext());
    }

    public FingerprintIdentify getFingerPrintIdentify() {
        return fingerPrintIdentify;
    }
    public void refreshHomeTab() {
        if (activity instanceof PelviriaHomeActivity) {
            if (((PelviriaHomeActivity) activity).getTopFragment() instanceof HomeTabFragment) {
                HomeTabBroadcastReceiver.sendRefresh(CoreUtils.getContext());
            }
        }
    }

    /**
     * Acts only when the last checked activity is a PageStackActivity. Without a HomeTabFragment
     * in its stack it opens the login page through the home activity; otherwise the home tab
     * returns to login and the guard is disarmed.
     */
    public void returnToHome() {
        if (activity instanceof PageStackActivity) {
            PelviriaRedirectFragment fragment = ((PageStackActivity) activity).getSelf().findFragment(HomeTabFragment.class);

            if (fragment == null) {
                ((PelviriaHomeActivity)activity).openLoginPage();
            } else {
                fragment.returnToLogin();
                disarm();
            }

        }
    }

}
