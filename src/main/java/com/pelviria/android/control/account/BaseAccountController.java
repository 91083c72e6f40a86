/*
 * Keeps the signed-in account's id and info in memory, restoring them once from subclass storage
 * and changing them on login, update and logout. whenReady starts the one-time setup on the serial
 * background executor. performSetUp restores the id and then the info, and finishSetUp wakes every
 * thread blocked in wait(). The settingUp and setUpDone flags are guarded by the instance monitor,
 * so only one setup runs at a time. Login persists and broadcasts on the background executor,
 * while logout clears state synchronously and sends the server logout request off the UI thread.
 */
package com.pelviria.android.control.account;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.Logger;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.rest.RestClient;
import cn.melsanor.android.rest.RestConfig;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.control.push.PushManager;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.request.BaseAPIRequest;
import com.pelviria.android.v2.api.user.DoUserLogoutRequest;
import com.pelviria.android.v2.model.observer.ObservableInitializer;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;

public abstract class BaseAccountController<T extends ObservableInitializer> extends Logger {

  private static final String LOG_TAG = "AccountController";

  /**
   * -1 marks no account; logout resets to it, and setup only loads info for ids above zero.
   */
  private long accountId = -1;
  private T accountInfo = null;
  private boolean settingUp = false;
  private boolean setUpDone = false;

  /**
   * Being logged in means having info, not an id: an id whose info fails to load still counts as
   * logged out.
   */
  public final synchronized boolean isLoggedIn() {
    return accountInfo != null;
  }

  private synchronized void setAccountId(long accountId) {
    this.accountId = accountId;
  }

  private synchronized void setAccountInfo(T accountInfo) {
    if (accountInfo != null) {
      accountInfo.initObs();
    }
    LogUtil.debug("USER", "setAccountInfo");
    this.accountInfo = accountInfo;
  }

  protected abstract long restoreAccountId();
  protected abstract T loadAccountInfo(long accountId);
  protected abstract void saveAccountId(long accountId);
  protected abstract void saveAccountInfo(final T accountInfo);

  public final synchronized T getAccountInfo() {
    // Starts setup if needed, then waits until finishSetUp sets setUpDone; wait() releases the
    // monitor so the background setters can run meanwhile.
    whenReady(null);
    while (!setUpDone) {
      logDebug(LOG_TAG, "getAccountInfo: wait for set up...");
      try {
        wait();
      } catch (InterruptedException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    return accountInfo;
  }

  /**
   * callback may be null, as getAccountInfo passes it; it runs on the main thread either at once
   * or after setup finishes.
   */
  public synchronized void whenReady(final Runnable callback) {
    if (setUpDone) {
      runOnMainThread(callback);
    } else {
      // ensure no other setUp in procedure
      while (settingUp) {
        logDebug(LOG_TAG, "setUp: wait...");
        try {
          wait();
        } catch (InterruptedException e) {
          ThrowableExtension.printStackTrace(e);
        }
      }
      // test setUpDone again
      if (setUpDone) {
        runOnMainThread(callback);
      } else {
        // Set while still holding the lock, so a concurrent caller waits in the loop above instead
        // of starting a second setup.
        settingUp = true;
        runInBackground(new Runnable() { // in background
          @Override
          public void run() {
            performSetUp();
            runOnMainThread(callback); // notify
          }
        });
      }
    }
  }

  // call in background
  private void performSetUp() {
    logVerbose(LOG_TAG, "performSetUp...");

    long accountId = restoreAccountId();
    setAccountId(accountId); // call in background

    if (accountId > 0) {
      final T accountInfo = loadAccountInfo(accountId);

      if (accountInfo == null) {
        logError(LOG_TAG, "performSetUp: failed to restore account info");
      }

      setAccountInfo(accountInfo); // call in background
    }

    // Reached even when loading failed, so blocked threads always wake; a null info just leaves
    // the account logged out.
    finishSetUp();
  }

  // call in background
  private synchronized void finishSetUp() {
    logVerbose(LOG_TAG, "finishSetUp...");
    settingUp = false;
    setUpDone = true;
    notifyAll();
  }

  public synchronized void login(final long accountId, final T accountInfo,
                                 final Runnable callback) {
    if (accountId <= 0) {
      throw new IllegalArgumentException("illegal user id " + accountId);
    }

    // The callback is posted to the main thread before the login broadcast is sent and before the
    // settings are cleared.
    runInBackground(new Runnable() {
      @Override
      public void run() {

        setAccountId(accountId); // call in background
        saveAccountId(accountId);

        setAccountInfo(accountInfo);
        saveAccountInfo(accountInfo);

        runOnMainThread(callback);

        AccountBroadcast.sendLogin();

        clearSettings();

        notifyFragment(accountInfo);

      }
    });
  }

  private void clearSettings() {
    SettingsManager.setStoredIntTwo(0);
    SettingsManager.setStoredIntThree(0);
    SettingsManager.setStoredLongFive(0);
    SettingsManager.setStoredLongSix(0);
    SettingsManager.setStoredFlagOne(false);
  }

  private void notifyFragment(T accountInfo) {
    if (accountInfo instanceof User) {
      PelviriaAccountAwareFragment.trackUserProfile((User) accountInfo);
    }
  }

  public synchronized void logout() {
    if (isLoggedIn()) {

      SettingsManager.setHomePopTime(0L);
      SettingsManager.setStoredFlagThree(false);

      // Saved before the id is reset below, while accountId still holds the outgoing account.
      RedPointController.getInstance().saveRootNode(accountId);

      // 保存相关ID和Token，用于请求登出接口
      final long userId = BaseAPIRequest.getUserIdLoggedIn();
      final String token = BaseAPIRequest.getUserTokenLoggedIn();

      clearSettings();

      // 清除推送设置
      PushManager.getInstance().clearPush(accountId);

      setAccountId(-1);
      saveAccountId(-1);

      setAccountInfo(null);

      // clear global config
      GlobalConfigs.logout();

      AccountBroadcast.sendLogout();

      // 请求登出接口
      CoreUtils.runOffUi(new Runnable() {
        @Override
        public void run() {
          try {
            DoUserLogoutRequest request = new DoUserLogoutRequest();
            RestConfig setting = new RestConfig();
            // Ten-second timeouts bound the call, and failures are only printed because local
            // state has already been cleared.
            setting.connectTimeout = 10000;
            setting.readTimeout = 10000;
            RestClient.request(
                request.getAPIBaseURL() + request.getAPIName(),
                BaseAPIRequest.appendSignature(null, token, userId),
                Object.class,
                setting);
          } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
          }
        }
      });

      GesturePasswordGuard.getInstance().disarm();

    }
  }

  /**
   * The in-memory change and the broadcast happen at once, while the disk write is queued on the
   * serial executor, so readers can see new info before it is saved.
   */
  public synchronized void updateAccountInfo(final T accountInfo) {
    if (!isLoggedIn()) {
      logError(LOG_TAG, "updateAccountInfo: not logged in");
    } else if (accountInfo == null) {
      logError(LOG_TAG, "updateAccountInfo: new info can not be null");
    } else {

      setAccountInfo(accountInfo);
      AccountBroadcast.sendUpdate();

      runInBackground(new Runnable() {
        @Override
        public void run() {
          saveAccountInfo(accountInfo);
        }
      });
    }
  }

  /**
   * Tasks run one at a time in submission order, so setup, login and saves queued here cannot
   * interleave.
   */
  protected final void runInBackground(Runnable r) {
    // just use serial executor
    CoreUtils.runSerial(r);
  }

  protected final void runOnMainThread(final Runnable r) {
    CoreUtils.runOnUiThread(r);
  }

}
