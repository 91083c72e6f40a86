/*
 * Concrete account controller for User, used as a lazily created singleton. It stores the account
 * id as an encrypted preference string and the user as an encrypted file, named by a hash of the
 * id and read back as JSON. Both use a cipher from CryptoManager obtained with the device id.
 * Loading first tries the legacy path in V1AccountCacheCompat, then the current file. On top of
 * the base class it offers in-place edits of the cached user that go through updateAccountInfo,
 * gesture password storage and checks, and a throttled server refresh that merges the fetched user
 * with local fields.
 */
package com.pelviria.android.control.account.impl;

import android.os.SystemClock;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.common.Logger;
import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.common.support.Dispatcher;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.android.AppPreferences;
import com.pelviria.android.control.account.BaseAccountController;
import com.pelviria.android.security.CryptoManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.monetaryfund.MonetaryFund;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.DetailAccountFinanceRequest;
import com.pelviria.android.v3.model.user.Finance;

import java.io.IOException;

public class PelviriaAccountController extends BaseAccountController<User> {

  private static final String LOG_TAG = "PelviriaAccountController";

  private static final String KEY_USER_ID = "8B0B8532F634B8C4";
  private static PelviriaAccountController instance = null;

  /**
   * Filled at construction with the decrypted stored id string, or empty when nothing is stored;
   * login and logout do not update it.
   */
  public String token;

  public PelviriaAccountController() {
    this.token = readStoredUserId();
  }

  public static PelviriaAccountController getInstance() {
    synchronized (PelviriaAccountController.class) {
      if (instance == null) {
        instance = new PelviriaAccountController();
      }
      return instance;
    }
  }

  @Override
  protected User loadAccountInfo(long accountId) {
    return loadUserFromCache(accountId);
  }

  // call in background
  protected User loadUserFromCache(long accountId) {
    // The legacy result is used when it yields a user; otherwise, for example when the legacy
    // token preference is missing, loading falls through to the current cache file.
    User user = V1AccountCacheCompat.restoreLegacyAccount(accountId);
    if (user == null) {
      // The file name is the MD5 of the decimal id, so the same id always maps to the same file;
      // readLegacyCache reads this same file too.
      String key = cacheKeyFor(accountId);
      byte[] encrypted = FileUtil.readBytes(CoreUtils.getContext(), key);
      if (encrypted != null) {
        CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
            DeviceInfo.getDeviceId());
        byte[] decrypted = crypto.getCipher().decrypt(encrypted);
        if (decrypted != null) {
          try {
            // Parse failures are printed and leave user null, which performSetUp logs as a failed
            // restore.
            user = new ObjectMapper().readValue(decrypted, User.class);
          } catch (JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
          } catch (JsonMappingException e) {
            ThrowableExtension.printStackTrace(e);
          } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }
      }
    } // if (user == null)

    return user;
  }

  @Override
  protected void saveAccountInfo(final User accountInfo) {
    saveUserToCache(accountInfo);
  }

  protected void saveUserToCache(final User user) {
    if (user != null) {
      // Keyed by the user's own id, the same key loadUserFromCache derives from the account id;
      // null users are skipped.
      String key = cacheKeyFor(user.getId());
      byte[] data;
      CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
          DeviceInfo.getDeviceId());
      data = crypto.getCipher().encrypt(user.toBytes());
      FileUtil.writeBytes(CoreUtils.getContext(), data, key);
    }
  }

  @Override
  public long restoreAccountId() {
    // A missing entry or a non-numeric decrypted string gives -1, which setup treats as logged
    // out. After logout the stored value decrypts to "-1", which also parses to -1.
    String encrypted = AppPreferences.getInstance().getString(KEY_USER_ID, null);
    if (encrypted != null) {
      CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
          DeviceInfo.getDeviceId());
      String decrypted = crypto.getCipher().decrypt(encrypted);
      try {
        return Long.parseLong(decrypted);
      } catch (NumberFormatException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    return -1;
  }

  /**
   * Reads the same preference as restoreAccountId but returns the decrypted string unparsed, or an
   * empty string when it is absent.
   */
  public String readStoredUserId() {
    String encrypted = AppPreferences.getInstance().getString(KEY_USER_ID, null);
    if (encrypted != null) {
      CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
          DeviceInfo.getDeviceId());
      return crypto.getCipher().decrypt(encrypted);
    }
    return "";
  }


  @Override
  protected void saveAccountId(long accountId) {
    CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
        DeviceInfo.getDeviceId());
    // The id is stored as its decimal string, so 12345 becomes "12345" before encryption; logout
    // stores -1 the same way.
    String encrypted = crypto.getCipher().encrypt(String.valueOf(accountId));
    AppPreferences.getInstance().putString(KEY_USER_ID, encrypted);
  }

  public final void updateMonetaryFund(MonetaryFund monetaryFund) {
    // getAccountInfo may block until setup completes. Each update method changes the cached User
    // in place, then republishes it so an update broadcast is sent and the change is saved.
    User user = getAccountInfo();
    if (user != null) {
      user.setMonetaryFund(monetaryFund);
      updateAccountInfo(user);
    }
  }

  public final void updatePortrait(String portrait) {
    User user = getAccountInfo();
    if (user != null) {
      user.portraitPath = portrait;
      updateAccountInfo(user);
    }
  }

  public final void updateCash(double cash) {
    User user = getAccountInfo();
    if (user != null && user.getFinance() != null
        && user.getFinance().getAssets() != null
        && user.getFinance().getAssets().getCashAssets() != null) {
      logVerbose(LOG_TAG, "updateCash: updating cash as " + cash);
      user.getFinance().getAssets().getCashAssets().setCash(cash);
      updateAccountInfo(user);
    }
  }

  public final void decrementUnreadMail(int count) {
    User user = getAccountInfo();
    if (user != null) {
      int result = user.getUnreadInnerMailCount() - count;
      // Clamped at zero: 3 unread minus 5 leaves 0, not -2.
      user.setUnreadInnerMailCount(result < 0 ? 0 : result);
      updateAccountInfo(user);
    }
  }

  public final void clearUnreadMail() {
    User user = getAccountInfo();
    if (user != null) {
      user.setUnreadInnerMailCount(0);
      updateAccountInfo(user);
    }
  }

  public final void onLogoutHook() {
  }

  public boolean hasGesturePassword() {
    User user = getAccountInfo();
    return user != null && user.getGesturePassword() != null;
  }

  public void clearGesturePassword() {
    final User user = getAccountInfo();
    if (user != null) {
      user.setGesturePassword(null);
      // Only the cache file is rewritten here; unlike the update methods, no update broadcast is
      // sent.
      runInBackground(new Runnable() {
        @Override
        public void run() {
          saveUserToCache(user);
        }
      });
    }
  }

  public void setGesturePassword(String newPassword) {
    final User account = getAccountInfo();
    if (account != null) {
      // Stores the MD5 of the input; checkGesturePassword hashes its input the same way and
      // compares the strings.
      account.setGesturePassword(HashUtil.md5(newPassword));
      runInBackground(new Runnable() {
        @Override
        public void run() {
          saveUserToCache(account);
        }
      });
    }
  }

  public boolean checkGesturePassword(String input) {
    User user = getAccountInfo();
    if (user != null) {
      String storedPassword = user.getGesturePassword();
      if (storedPassword != null) {
        // Returns false when logged out or when no password is set.
        return storedPassword.equals(HashUtil.md5(input));
      }
    }
    return false;
  }

  private Dispatcher<User> pendingRequest = null;
  /**
   * Unless forced, requests within five seconds of the last successful fetch are served from the
   * cached user. lastRequestTime starts at minus the interval, so the first call is never
   * throttled: at elapsedRealtime 1000 the delta is 6000, which is not below 5000.
   */
  private final long minRequestIntervalMs = 1000 * 5;
  private long lastRequestTime = -minRequestIntervalMs;

  public synchronized void requestAccountInfoUpdate(final boolean force,
                                                    final ResultListener<User> listener) {
    // While a fetch is in flight, extra callers join its Dispatcher instead of starting another
    // request; force does not bypass this.
    if (pendingRequest != null) {
      logVerbose(LOG_TAG, "requestAccountInfoUpdate: already requested, wait...");
      pendingRequest.addListener(listener);
    } else {
      long deltaTime = SystemClock.elapsedRealtime() - lastRequestTime;
      if (!force && deltaTime < minRequestIntervalMs) {
        // Throttled callers get the currently cached user after a 1500 ms delay instead of a
        // server call.
        CoreUtils.runDelayed(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              listener.onResult(getAccountInfo());
            }
          }
        }, 1500);
      } else {
        pendingRequest = new Dispatcher<User>();
        pendingRequest.addListener(listener);
        // start fetching, consuming API call
        fetchAccountFromServer(pendingRequest);
      }
    }
  }

  /**
   * Clears pendingRequest after dispatching, so the next request starts a fresh fetch. Only a
   * non-null result resets the throttle clock, so a failed fetch can be retried at once.
   */
  private synchronized void onAccountInfoFetched(User finance) {
    if (pendingRequest != null) {
      pendingRequest.dispatch(finance);
      pendingRequest = null;
    }
    if (finance != null) {
      lastRequestTime = SystemClock.elapsedRealtime();
    }
  }

  // request for latest info
  private void fetchAccountFromServer(final Dispatcher<User> dispatcher) {
    // Without a logged-in user no request is made, and any waiting listeners are dispatched null.
    User account = getAccountInfo();
    if (account != null) {
      new DetailAccountFinanceRequest().call(
              new RestApi() {

                @Override
                public boolean isActive() {
                  return true;
                }

                @Override
                public void onAPIResponse(Object response) {
                  DetailAccountFinanceRequest.DetailAccountFinanceResponse financeRes
                          = (DetailAccountFinanceRequest.DetailAccountFinanceResponse) response;
                  User finalUser = null;
                  Finance finance = null;
                  if (financeRes.getData() != null) {
                    finalUser = financeRes.getData().getUser();
                    finance = financeRes.getData().getFinance();
                  }
                  if (finalUser != null) {
                    if (finance != null) {
                      finalUser.setFinance(finance);
                    }
                    // When a local user exists, its token and gesture password overwrite whatever
                    // the server sent. If it also has a monetary fund, that local object is kept
                    // and only its authorized flag is taken from the server copy.
                    User localUser = getAccountInfo();
                    if (localUser != null) {
                      finalUser.setToken(localUser.getToken());
                      finalUser.setGesturePassword(localUser.getGesturePassword());

                      if (localUser.getMonetaryFund() != null) {
                        MonetaryFund fund = localUser.getMonetaryFund();
                        // let monetary fund internal data decided by server.
                        if (finalUser.getMonetaryFund() != null) {
                          fund.setAuthorized(finalUser.getMonetaryFund().isAuthorized());
                        }
                        finalUser.setMonetaryFund(fund);
                      }
                    }
                    readProfitTotal(finalUser);
                    // updateAccountInfo runs before the listeners are dispatched, so a listener
                    // calling getAccountInfo sees the merged user.
                    updateAccountInfo(finalUser);
                  }
                  onAccountInfoFetched(finalUser);
                }

                @Override
                public void onLocalResponse(Object localResponse) {
                  // Local responses and errors both end the pending request with null.
                  onAccountInfoFetched(null);
                }

                @Override
                public void onError(final int status, final String message) {
                  onAccountInfoFetched(null);
                }
              }
      );
    } else {
      onAccountInfoFetched(null);
    }
  }

  private void readProfitTotal(User user) {
    if (user != null && user.getFinance() != null) {
      Finance.Profit p = user.getFinance().getProfit();
      if (p != null)
        p.getTotal();
    }
  }

  // ---------------------------------properties----------------------------------

  private static String cacheKeyFor(long userId) {
    return HashUtil.md5(String.valueOf(userId));
  }

  private int tempUserId;
  private String registerToken;

  public int getTempUserId() {
    return tempUserId;
  }

  public void setTempUserId(int tempUserId) {
    this.tempUserId = tempUserId;
  }

  public String getRegisterToken() {
    return registerToken;
  }

  public void setRegisterToken(String registerToken) {
    this.registerToken = registerToken;
  }

  public static String getStoredUserId() {
    // Goes through the singleton, creating it on first use.
    return PelviriaAccountController.getInstance().readStoredUserId();
  }

  // ---------------------------------V1 cache----------------------------------

  public static class V1AccountCacheCompat {

    private static final String LOG_TAG = "PelviriaAccountController";

    /**
     * Builds a User only when both the legacy token preference and a legacy cache matching userId
     * exist; that user carries only id, token, gesture password and nickname.
     */
    public static User restoreLegacyAccount(long userId) {
      User user = null;
      // try token
      String token = readLegacyToken();
      if (token == null) {
        Logger.logWarn(LOG_TAG, "restoreAccountInfo: no old cache found");
      } else {
        // try account info
        V1AccountCache cache = readLegacyCache(userId);
        if (cache == null) {
          Logger.logError(LOG_TAG, "restoreAccountInfo: failed to restore old info");
        } else {
          user = new User();
          user.setId(userId);
          user.setToken(token);
          user.setGesturePassword(cache.getGesturePassword());
          user.setNickName(cache.getUsername());
        }
      }
      return user;
    }

    private static String readLegacyToken() {
      String token = null;
      String key = "29013cd8f2abe314";
      String tokenEncrypted = AppPreferences.getInstance().getString(key, null);
      if (tokenEncrypted != null) {
        // The token preference is removed as soon as it is read, so a later call finds nothing
        // unless it is written again.
        AppPreferences.getInstance().remove(key);
        CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
            DeviceInfo.getDeviceId());
        token = crypto.getCipher().decrypt(tokenEncrypted);
      }
      return token;
    }

    private static V1AccountCache readLegacyCache(long userId) {
      V1AccountCache cache = null;

      String key = cacheKeyFor(userId);
      byte[] encrypted = FileUtil.readBytes(CoreUtils.getContext(), key);
      if (encrypted != null) {
        CryptoManager crypto = CryptoManager.getInstance(CoreUtils.getContext(),
            DeviceInfo.getDeviceId());
        byte[] decrypted = crypto.getCipher().decrypt(encrypted);
        if (decrypted != null) {
          try {
            cache = new ObjectMapper().readValue(decrypted, V1AccountCache.class);
            // check userId
            if (cache != null && cache.getUserId() != userId) {
              Logger.logError(LOG_TAG, "V1AccountCacheCompat: user id dismatch in cache");
              cache = null;
            }
          } catch (JsonParseException e) {
            ThrowableExtension.printStackTrace(e);
          } catch (JsonMappingException e) {
            ThrowableExtension.printStackTrace(e);
          } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }
      } // if (encrypted != null)

      return cache;
    }

    public static class V1AccountCache extends JsonAwareObject {

      /**
       * Both spellings are kept so either JSON field name maps. getUserId prefers userId and falls
       * back to userid when userId is 0, so a cache holding only userid 7 reports 7.
       */
      private long userId;
      private long userid;

      private String token;
      private String gesturePassword;
      private String username;

      public long getUserId() {
        return userId == 0 ? userid : userId;
      }

      public void setUserId(long userId) {
        this.userId = userId;
      }

      @Deprecated
      public long getUserid() {
        return userid;
      }

      public void setUserid(long userid) {
        this.userid = userid;
      }

      public String getToken() {
        return token;
      }

      public void setToken(String token) {
        this.token = token;
      }

      public String getGesturePassword() {
        return gesturePassword;
      }

      public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword;
      }

      public String getUsername() {
        return username;
      }

      public void setUsername(String username) {
        this.username = username;
      }

    }

  }

}
