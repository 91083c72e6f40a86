package com.pelviria.android.control.account;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.AbsDataCallback;
import cn.melsanor.android.core.common.DebugAware;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;

import com.pelviria.android.app.service.push.PollingService;
import com.pelviria.android.config.GlobalConfigUtil;
import com.pelviria.android.config.model.PushConfig;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.v2.api.internal.PelviriaBaseAPIRequest;
import com.pelviria.android.v2.api.user.DoUserLogoutRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * This class defines the abstraction of the standard account controller according to the business requirement. The
 * subclasses who implement this class should override all abstract methods.
 */
public abstract class AccountController<T> extends DebugAware {
    private static final String TAG = "AccountController";

    /**
     * -1 means logged out. isLoggedIn accepts only ids above 0, so a 0 from restoreUserIdLoggedIn
     * also reads as logged out. All state is guarded by this object's monitor.
     */
    private long mUserIdLoggedIn = -1;
    private T mAccountInfo = null;
    /**
     * A one-shot latch. settingUp is true while performSetUp runs in the background, and hasSetUp
     * stays true after that. Waiters are woken by notifyAll in finishSetUp.
     */
    private boolean settingUp = false;
    private boolean hasSetUp = false;

    /**
     * The constructor
     */
    public AccountController() {
        super();
    }

    /**
     * Returns {@code true} if user has logged in.
     */
    public final synchronized boolean isLoggedIn() {
        return mUserIdLoggedIn > 0;
    }

    /*
     * Updates the logged-in user id
     */
    private synchronized void setUserIdLoggedIn(long userId) {
        this.mUserIdLoggedIn = userId;
    }

    /*
     * Updated the logged-in account info
     */
    private synchronized void setAccountInfo(T info) {
        this.mAccountInfo = info;
    }

    /**
     * Returns the user account info. If not setting up, then try first to set up the account controller such that the
     * account information is ready.
     *
     * @return the account info if the user has logged in; {@code null} otherwise.
     */
    public final synchronized T getAccountInfo() {
        // Blocks the caller until set-up completes, and the first call also starts it. wait()
        // releases the monitor so finishSetUp can enter. Interrupts are swallowed and the wait
        // continues. On the main thread this stalls for the whole restore.
        setUp(null);
        while (!hasSetUp) {
            w(TAG, "getAccountInfo: wait for set up...");
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return mAccountInfo;
    }

    /**
     * This method does the basic things, like loading the last log-in info, when the account controller has been
     * initialized. After that, you can safely get the logged-in user id or account info.
     *
     * @param callback the callback to run after this controller has been set up. Note this callback will be invoked on
     *                 the main thread.
     */
    public synchronized void setUp(final Runnable callback) {
        if (!hasSetUp) {
            // Concurrent callers wait here instead of starting a second set-up, then recheck
            // hasSetUp after waking.
            while (settingUp) {
                w(TAG, "setUp: wait...");
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (hasSetUp) {
                // this controller has been set up, so just notify the callback
                runOnUIThread(callback);
                return;
            }

            // Set before posting so any later caller sees that set-up is already in progress.
            settingUp = true;
            runOffUIThreadInSerial(new Runnable() {
                @Override
                public void run() {
                    performSetUp();
                    // The callback runs only after performSetUp has finished and waiters have been
                    // released.
                    runOnUIThread(callback);
                }
            });
        } else {
            runOnUIThread(callback);
        }
    }

    /**
     * The id is set before the info, and both are set before finishSetUp, so woken waiters see
     * both. The restore methods must not throw, or finishSetUp is never reached and getAccountInfo
     * keeps waiting. If a restored id of 42 comes back with null info, isLoggedIn is true and
     * getAccountInfo returns null.
     */
    private void performSetUp() {
        i(TAG, "performSetUp...");
        final long userId = restoreUserIdLoggedIn();
        setUserIdLoggedIn(userId);
        if (userId > 0) {
            T info = restoreAccountInfo(userId);
            if (info == null) {
                e(TAG, "performSetUp: failed to restore account info");
            }
            setAccountInfo(info);
        }
        finishSetUp();
    }

    private synchronized void finishSetUp() {
        i(TAG, "finishSetUp...");
        settingUp = false;
        hasSetUp = true;
        notifyAll();
    }

    /**
     * Handles the action of user logging in. This method should be invoked when the user has logged in or restored last
     * log-in status during the set-up process.
     *
     * @param userId   the user id that is logged in; must be a positive value
     * @param info     the account info of the user
     * @param callback the callback to run on the main thread once the login state has been saved
     * @throws IllegalArgumentException if userId is invalid
     */
    public synchronized void login(final long userId, final T info, final Runnable callback) {
        // Non-positive ids are rejected because isLoggedIn would treat them as logged out.
        if (userId <= 0) {
            throw new IllegalArgumentException("illegal user id " + userId);
        }
        // Queued on the serial worker behind any pending set-up or save. isLoggedIn may still be
        // false right after login returns. The caller's callback is posted before the login
        // broadcast.
        runOffUIThreadInSerial(new Runnable() {
            @Override
            public void run() {
                setUserIdLoggedIn(userId);
                saveUserIdLoggedIn(userId);
                setAccountInfo(info);
                saveAccountInfo(info);
                runOnUIThread(callback);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        AccountBroadcastReceiver.notifyAccountLogin(CoreUtils.getApplicationContext());
                    }
                });
                //clear push settings
                clearPushSettings();
                //register push
                doRegisterPush();
            }
        });
    }

    /**
     * Resets per-user push bookkeeping, including the registered flag. Both login and logout call
     * it before registering again, so the flag stays false until a registration succeeds.
     */
    private void clearPushSettings() {
        SettingsUtil.setLastPushDay(0);
        SettingsUtil.setNumsOfPushDay(0);
        SettingsUtil.setLastMessageId(0);
        SettingsUtil.setLastOpenMessageId(0);
        SettingsUtil.setRegisterPush(false);
    }

    /**
     * Handles the action of user logging out.
     */
    public synchronized void logout() {
        // Does nothing when already logged out, so a repeated call sends no second request.
        if (isLoggedIn()) {
            SettingsUtil.setIsEnterApp(false);
            RedPointContrller.getInstance().clearTree(mUserIdLoggedIn);
            // Captured before the local state is cleared, for signing the server logout request
            // that runs later.
            long userIdLoggedIn = PelviriaBaseAPIRequest.getUserIdLoggedIn();
            String tokenLoggedIn = PelviriaBaseAPIRequest.getUserTokenLoggedIn();
            //clear push settings
            clearPushSettings();
            // Local state clears on the caller's thread, so isLoggedIn is false as soon as logout
            // returns. Only the in-memory info is cleared; saveAccountInfo is not called.
            setUserIdLoggedIn(-1);
            saveUserIdLoggedIn(-1);
            setAccountInfo(null);
            CoreUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    AccountBroadcastReceiver.notifyAccountLogout(CoreUtils
                            .getApplicationContext());
                }
            });
            // The server logout uses 10-second timeouts (10 * 1000 ms). Any failure is printed and
            // ignored, so the local logout stands. Push re-registration runs only if the request
            // returns without throwing.
            CoreUtils.runOffUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DoUserLogoutRequest request = new DoUserLogoutRequest();
                        RequestOptions options = new RequestOptions();
                        options.connectTimeout = 10 * 1000;
                        options.readTimeout = 10 * 1000;
                        RestUtils.postUrlEncoded(request.getAPIBaseURL() + request.getAPIName(),
                                PelviriaBaseAPIRequest.appendSignature(null, tokenLoggedIn,
                                        userIdLoggedIn), PollingService.PushMessage.class, options);
                        //register push
                        doRegisterPush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Registers this device for push at the URL in PushConfig.register, sending the device ID as
     * "token" with 20-second timeouts. A null config does nothing. Only a response whose data
     * reports success sets the registered flag, and any exception is printed and ignored.
     */
    public void doRegisterPush() {
        GlobalConfigUtil.getPushConfig(new AbsDataCallback<PushConfig>() {
            @Override
            public void onDataAvailable(PushConfig data) {
                if (data != null) {
                    RequestOptions options = new RequestOptions();
                    options.connectTimeout = 20 * 1000;
                    options.readTimeout = 20 * 1000;
                    try {
                        final long userId = PelviriaBaseAPIRequest.getUserIdLoggedIn();
                        final String token = PelviriaBaseAPIRequest.getUserTokenLoggedIn();
                        final Map<String, Object> params = new HashMap<>();
                        params.put("token", DeviceInfo.getDeviceId());
                        PollingService.RegisterPushReponse reponse = RestUtils.postUrlEncoded(data.getRegister(),
                                PelviriaBaseAPIRequest.appendSignature(params, token, userId),
                                PollingService.RegisterPushReponse.class, options);
                        if (reponse != null && reponse.getData() != null) {
                            if (reponse.getData().isSuccess()) {
                                //设置注册成功
                                SettingsUtil.setRegisterPush(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Updates current account info with the new one.
     *
     * @param newInfo the account info to be updated; must not be {@code null}
     */
    public synchronized void updateAccountInfo(final T newInfo) {
        // A call while logged out, or with null info, is logged and leaves the state unchanged.
        if (!isLoggedIn()) {
            e(TAG, "updateAccountInfo: not logged in");
            return;
        }

        if (newInfo == null) {
            e(TAG, "updateAccountInfo: new info can not be null");
            return;
        }

        // Memory is updated and receivers are notified before persisting, so they see the new info
        // immediately. The broadcast runs on the caller's thread. The save is queued behind
        // earlier serial work, which keeps writes in order.
        setAccountInfo(newInfo);
        AccountBroadcastReceiver.notifyAccountUpdate(CoreUtils.getApplicationContext());
        runOffUIThreadInSerial(new Runnable() {
            @Override
            public void run() {
                saveAccountInfo(newInfo);
            }
        });
    }

    /**
     * A convenient method that actually delegates to {@link CoreUtils.runSerial(Runnable)}.
     */
    protected final void runOffUIThreadInSerial(Runnable runnable) {
        CoreUtils.runSerial(runnable);
    }

    /**
     * A convenient method that actually delegates to {@link CoreUtils#runOnUIThread(Runnable)}.
     */
    protected final void runOnUIThread(Runnable runnable) {
        CoreUtils.runOnUIThread(runnable);
    }

    /**
     * Saves the user id who last logged in. You can persist that id in whatever manner you like. Note this method will
     * be invoked on a working thread other than the main thread.
     *
     * @param userId the logged-in user id
     */
    protected abstract void saveUserIdLoggedIn(long userId);

    /**
     * Saves the user account info whose user id has been given as {@link #saveUserIdLoggedIn(long)}. You can persist
     * the account info in whatever manner you like. Note this method will be invoked on a working thread other than the
     * main thread.
     *
     * @param info the user information
     */
    protected abstract void saveAccountInfo(T info);

    /**
     * Restores the user id who last logged in. If user has never logged in before, just return zero.
     *
     * @return the specified user id is the user logged in before; or {@code 0} is the user has never logged in before.
     */
    protected abstract long restoreUserIdLoggedIn();

    /**
     * Restores the user account info who last logged in.
     *
     * @param userId the user id who last logged in
     * @return the account info
     */
    protected abstract T restoreAccountInfo(long userId);

}
