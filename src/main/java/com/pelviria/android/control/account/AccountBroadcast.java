/*
 * Relays account login, logout and update events through the shared RxBus on id 2, carrying an
 * Integer action code. The send methods post a code from any thread. bindToFragment subscribes a
 * fragment, moves each event to the main thread and calls the fragment's matching onLogin,
 * onLogout or onUpdate hook. The subscription is handed to the fragment through addSubscription,
 * which keeps it with the fragment.
 */
package com.pelviria.android.control.account;

import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.v3.fragment.internal.PelviriaAccountAwareFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AccountBroadcast {

  private static final String LOG_TAG = "AccountRxBroadcast";


  private static final int ACTION_LOGIN  = 1;
  private static final int ACTION_LOGOUT = 2;
  private static final int ACTION_UPDATE = 3;

  public static void sendLogin() {
    RxBus.getInstance().postById(2, ACTION_LOGIN);
  }

  public static void sendUpdate() {
    RxBus.getInstance().postById(2, ACTION_UPDATE);
  }

  public static void sendLogout() {
    RxBus.getInstance().postById(2, ACTION_LOGOUT);
  }

  /**
   *
   * @param fragment PelviriaAccountAwareFragment
   */
  public static void bindToFragment(PelviriaAccountAwareFragment fragment) {
    // observeOn makes the fragment hooks run on the main thread even when the post comes from the
    // background runnable in login. Codes other than 1 to 3 fall to default and are ignored.
    fragment.addSubscription(RxBus.getInstance().observeById(2, Integer.class).observeOn(AndroidSchedulers.mainThread()).
      subscribe(new Action1<Integer>() {
        @Override
        public void call(Integer integer) {
          handle(integer);
        }

        public void handle(Integer action) {
          fragment.logInfo(LOG_TAG, "regist  " + fragment.toString() + this);
          switch (action) {
            case ACTION_LOGIN:
              fragment.onLogin();
              fragment.logInfo(LOG_TAG, "ACTION_LOGIN");
              break;
            case ACTION_LOGOUT:
              fragment.onLogout();
              fragment.logInfo(LOG_TAG, "ACTION_LOGOUT");
              break;
            case ACTION_UPDATE:
              fragment.onUpdate();
              fragment.logInfo(LOG_TAG, "ACTION_UPATE");
              break;
            default:
              break;
          }
        }
      }));
  }
}
