/*
 * Full-screen gesture lock page that either unlocks for the logged-in user or records a new
 * gesture password. onActivityCreated reads the mode from the fragment arguments, and initMode
 * then wires the gesture view's listener and the four text views for that mode. Unlock mode counts
 * down five attempts. It disarms the shared GesturePasswordGuard on success and sends the user to
 * login after the last failure. Setting a password takes two steps: a first gesture at least four
 * characters long is kept in gestureSequence, and a matching confirmation saves it and disarms the
 * guard.
 */
package com.pelviria.android.v3.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.security.UserInfoCipher;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import cn.melsanor.android.ui.view.ToastUtil;
import com.pelviria.android.view.gesture.locker.GestureLockerView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class GestureLockerFragment extends PelviriaFragment {
  private static final String TAG                     = "GestureLockerFragment";

  /**
   * initMode accepts only MODE_UNLOCK and MODE_SET_LOCK; MODE_SET_LOCK_CONFIRM is reached only
   * from the set step.
   */
  public static final int     MODE_UNLOCK             = 1;
  public static final int     MODE_SET_LOCK           = 32;
  public static final int     MODE_SET_LOCK_CONFIRM   = 33;

  public static final int     MAX_UNLOCK_RETRY_COUNT  = 5;

  public static final String  ARGS_LOCK_MODE          = "lockMode";


  @ViewById(R.id.gestureLockerView)
  GestureLockerView gestureLockerView;

  @ViewById
  TextView          textViewTop, textViewBottomLeft, textViewBottomRight, textViewBottomCenter;


  /**
   * Starts at -1, meaning no mode has been applied yet.
   */
  private int         mLockMode           = -1;
  /**
   * First gesture entered in set mode, which the confirmation must equal; it is cleared whenever
   * set mode restarts.
   */
  private String      gestureSequence     = null;
  /**
   * Unlock attempts left; reset to the maximum each time unlock mode starts.
   */
  private int         unlockRetryCount    = MAX_UNLOCK_RETRY_COUNT;


  @Override
  protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.view_page_gesture_locker, container, false);
  }


  @Override
  public View createFooterView(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  @Override
  public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  @Override
  public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
    return null;
  }

  protected boolean enablePullGesture() {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Called here, after the views exist, because each mode handler writes to the text views and
    // the gesture view.
    initMode(getArgsLockMode());
  }


  private int getArgsLockMode() {
    // Missing arguments or a missing key give -1, which equals the initial mLockMode, so initMode
    // then does nothing and no gesture listener is attached.
    return null != getArguments() ? getArguments().getInt(ARGS_LOCK_MODE, -1) : -1;
  }


  private void initMode(int mode) {
    // Asking for the current mode again is a no-op, so listeners are not rewired.
    if (mLockMode != mode) {
      mLockMode = mode;

      switch (mLockMode) {
        case MODE_UNLOCK:
          toModeUnlock();
          break;
        case MODE_SET_LOCK:
          toModeSetGesture();
          break;
        // Any other value, including MODE_SET_LOCK_CONFIRM, throws.
        default:
          throw new IllegalArgumentException("initMode: illegal mode");
      }
    }
  }


  private void toModeUnlock() {
    unlockRetryCount = MAX_UNLOCK_RETRY_COUNT;

    textViewTop.setVisibility(View.VISIBLE);
    textViewBottomCenter.setVisibility(View.GONE);
    textViewBottomLeft.setVisibility(View.VISIBLE);
    textViewBottomRight.setVisibility(View.VISIBLE);

    User user = getUser();
    // With no user there is nothing to unlock, so the page goes straight to login.
    if (null == user) {
      toLoginPageAndClearHistory();
    } else {
      String accountName = user.getNickName();
      if (null != accountName) {
        String cipherName = UserInfoCipher.cipherName(accountName);
        textViewTop.setText(cipherName);
      } else {
        // A null nickname leaves the header empty.
        textViewTop.setText("");
      }

      textViewBottomLeft.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTrace.onClickEvent(view);
          ToastUtil.showResource(R.string.msg_on_re_log_in);
          GesturePasswordGuard.getInstance().disarm();
          toLoginPageAndClearHistory();
        }
      });

      textViewBottomRight.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NBSEventTrace.onClickEvent(view);
          changeUserAccount();
        }
      });

      gestureLockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
        @Override
        public void onGestureFinished(String gestureSequence) {
          // Checks run in order: login state first, then attempts already used up, then the
          // gesture itself.
          if (!isLoggedIn()) {
            // 未登录；
            toLoginPageAndClearHistory();
          } else if (unlockRetryCount <= 0) {
            // 手势密码输入次数过多；
            ToastUtil.showResource(R.string.msg_on_re_log_in);
            toLoginPageAndClearHistory();
          } else {
            // The count drops before the check. With 5 attempts, the fifth wrong gesture brings it
            // to 0 and sends the user to login in that same call; the outer branch handles any
            // gesture after that.
            --unlockRetryCount;

            if (checkGesturePassword(gestureSequence)) {
              // Success only disarms the guard; nothing in this listener closes the page.
              GesturePasswordGuard.getInstance().disarm();
            } else {
              if (unlockRetryCount <= 0) {
                ToastUtil.showResource(R.string.msg_on_re_log_in);
                toLoginPageAndClearHistory();
                GesturePasswordGuard.getInstance().disarm();
              } else {
                // For example, after the second wrong gesture the message shows 3 attempts
                // remaining.
                ToastUtil.showShort(getStringSafe(R.string.msg_on_wrong_gesture_password,
                        unlockRetryCount));
              }
            }
          }
        }
      });
    }

  }

  /**
   * Asks for confirmation before switching accounts; only the right button acts, by disarming the
   * guard and going to login.
   */
  private void changeUserAccount() {

    Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getStringSafe(R.string.hint),
            getStringSafe(R.string.hint_use_other_account),
            getStringSafe(R.string.cancel),
            getStringSafe(R.string.ok_verify));
    PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();
    alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {

      @Override
      public void onLeftClick() {
      }

      @Override
      public void onRightClick() {
        ToastUtil.showResource(R.string.msg_on_re_log_in);
        GesturePasswordGuard.getInstance().disarm();
        GestureLockerFragment.this.toLoginPageAndClearHistory();
      }
    });

    alertDialog.setArguments(args);
    alertDialog.show(getFragmentManager(), "alertDialog");

  }

  private void toModeSetGesture() {
    // Set here as well as in initMode, because confirm mode also comes back here through its reset
    // link.
    mLockMode = MODE_SET_LOCK;
    gestureSequence = null;

    textViewTop.setVisibility(View.VISIBLE);
    textViewBottomCenter.setVisibility(View.VISIBLE);
    textViewBottomLeft.setVisibility(View.GONE);
    textViewBottomRight.setVisibility(View.GONE);

    textViewTop.setText(R.string.set_gesture_password);
    textViewBottomCenter.setText(R.string.prompt_on_set_gesture_password);

    // Removes the reset listener that confirm mode leaves on textViewBottomCenter.
    textViewTop.setOnClickListener(null);
    textViewBottomCenter.setOnClickListener(null);

    gestureLockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
      @Override
      public void onGestureFinished(String gestureSequence) {
        // Gestures shorter than four characters are rejected and the page stays in set mode.
        if (null == gestureSequence || gestureSequence.length() < 4) {
          ToastUtil.showResource(R.string.msg_on_gesture_too_short);
        } else {
          GestureLockerFragment.this.gestureSequence = gestureSequence;
          toModeConfirmGesture();
        }
      }
    });
  }

  private void toModeConfirmGesture() {
    mLockMode = MODE_SET_LOCK_CONFIRM;

    textViewTop.setVisibility(View.VISIBLE);
    textViewBottomCenter.setVisibility(View.VISIBLE);
    textViewBottomLeft.setVisibility(View.GONE);
    textViewBottomRight.setVisibility(View.GONE);

    textViewTop.setText(R.string.confirm_gesture_password);
    textViewBottomCenter.setText(R.string.reset_gesture_password);

    // Lets the user drop the stored first gesture and start setting it again.
    textViewBottomCenter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        toModeSetGesture();
      }
    });

    gestureLockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
      @Override
      public void onGestureFinished(String gestureSequence) {
        if (null == gestureSequence || gestureSequence.length() < 4) {
          ToastUtil.showResource(R.string.msg_on_gesture_too_short);
        } else if (gestureSequence.equals(GestureLockerFragment.this.gestureSequence)) {
          setGesturePassword(gestureSequence);

          GesturePasswordGuard.getInstance().disarm();
        } else {
          // On a mismatch the stored first gesture is kept, so the user can try the confirmation
          // again.
          ToastUtil.showResource(R.string.msg_on_gesture_password_not_match_with_last);
        }
      }
    });
  }
}
