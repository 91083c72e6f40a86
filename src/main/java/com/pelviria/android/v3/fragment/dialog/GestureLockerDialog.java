/*
 * A full-screen, non-cancelable dialog where the user draws a gesture pattern, either to unlock or
 * to set a new pattern. onCreate reads the mode from the arguments bundle, and that mode chooses
 * which listener is installed on the GestureLockerView. Set mode moves to a confirm step
 * (MODE_RESET) after a valid first pattern, and the reset button moves back again. The greeting,
 * title, hint and visibility observables reach the layout through binding.setDialog(this). Results
 * go to GesturePasswordGuard: resetGuard on success, and returnToHome on logout, on running out of
 * attempts, or from the forgot and other-account actions.
 */
package com.pelviria.android.v3.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.databinding.GestureLockerBinding;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.view.gesture.locker.GestureLockerView;

/**
 * 手势锁对话框
 */
public class GestureLockerDialog extends Dialog {

    public static final String TAG = "GesLockerDialog";

    /**
     * Shared by every instance: show() sets it, and onDetachedFromWindow clears it. While it is
     * true, show() on any instance does nothing.
     */
    public static boolean open = false;

    GestureLockerBinding binding;

    Bundle arguments;

    /**
     * Assigned in onCreate. The enter*Mode methods install their listeners on it, so they must not
     * run before onCreate.
     */
    GestureLockerView lockerView;

    // 模式
    public static final String LOCK_MODE_KEY = "lockMode";

    /**
     * 解锁模式
     */
    public static final int MODE_UNLOCK = 1;

    /**
     * 设置模式
     */
    public static final int MODE_SET = 1 << 5;

    /**
     * 重置密码
     */
    public static final int MODE_RESET = MODE_SET + 1;

    /**
     * -1 means no mode has been chosen. It equals getLockMode's default, so with no arguments
     * setMode(-1) returns early: no exception is thrown and no listener is installed.
     */
    private int mode = -1;

    // 重新登录前所允许的尝试次数
    public static final int MAX_UNLOCK_RETRY = 5;

    /**
     * Counts the attempts left in unlock mode, starting from MAX_UNLOCK_RETRY (5).
     */
    private int retryCount;

    // 重设模式下用来进行第一步保存第一次密码使用
    private String firstPassword = null;

    public ObservableField<String> greeting = new ObservableField<>();
    /**
     * title starts empty. hint starts as the set-password prompt and is replaced when set or
     * confirm mode is entered.
     */
    public ObservableField<Spanned> title = new ObservableField<>(),
            hint = new ObservableField<>(UiUtils.getHtml(R.string.prompt_on_set_gesture_password));
    /**
     * firstStepVisible starts true and confirmVisible starts false. enterSetMode clears both,
     * enterResetMode turns confirmVisible on, and unlock mode leaves them alone.
     */
    public ObservableBoolean firstStepVisible = new ObservableBoolean(true), confirmVisible = new ObservableBoolean(false);

    Vibrator vibrator;
    User user;
    FragmentActivity activity;

    /**
     * The context must be a FragmentActivity, or the cast below throws ClassCastException. The
     * user is read once, here. The unlock listener still checks isLoggedIn() on every gesture.
     */
    public GestureLockerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        user = PelviriaAccountController.getInstance().getAccountInfo();
        retryCount = MAX_UNLOCK_RETRY;
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the shared flag here is what lets a later show() display any instance again.
        open = false;
        LogUtil.print("界面销毁");
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and lockerView must exist before setMode, because the mode methods install
        // listeners on lockerView.
        binding = GestureLockerBinding.inflate(getLayoutInflater());
        lockerView = binding.gestureLockerView;
        binding.setDialog(this);
        setContentView(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Not cancelable, so the back key cannot close the dialog. Only a mode outcome or
        // dismiss() closes it.
        setCancelable(false);
        setMode(getLockMode());
        LogUtil.printTagged(TAG, "initMode->" + this);
        // With no account, the greeting and photo stay unset.
        if (user != null) {
            greeting.set(user.greeting());
            user.setCirclePhotoToImageView(getContext(), binding.imgUser, false);
        }
    }

    @Override
    public void show() {
        // Locking on the class makes the check and the setting of open one step, even across
        // threads and instances. A second show() while one dialog is open is ignored.
        synchronized (GestureLockerDialog.class) {
            if (!open) {
                open = true;
                super.show();
            }
        }
    }

    /**
     * Must be called before the first show(), since onCreate reads the mode from this bundle.
     */
    public void setArguments(Bundle bundle) {
        arguments = bundle;
    }

    private int getLockMode() {
        return arguments != null ? arguments.getInt(LOCK_MODE_KEY, -1) : -1;
    }

    private void setMode(int desMode) {
        // A repeated mode is a no-op. Only MODE_UNLOCK (1) and MODE_SET (32) are accepted.
        // MODE_RESET (33) or any other value except -1 throws IllegalArgumentException.
        if (mode == desMode) return;
        mode = desMode;

        switch (mode) {
            case MODE_UNLOCK:
                enterUnlockMode();
                break;
            case MODE_SET:
                enterSetMode();
                break;
            default:
                throw new IllegalArgumentException("initMode: illegal mode");
        }
    }

    /**
     * 进入解锁模式
     */
    private void enterUnlockMode() {
        LogUtil.printTagged(TAG, "toModeUnlock->" + this);
        // Restores the full five attempts each time unlock mode is entered.
        retryCount = MAX_UNLOCK_RETRY;

        /**
         * 用户未登录，返回到首页
         */
        if (user == null) {
            // With no account captured at construction, no listener is installed and control goes
            // home at once.
            GesturePasswordGuard.getInstance().returnToHome();
            return;
        }

        lockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
            @Override
            public void onGestureFinished(String sequence) {
                if (!PelviriaAccountController.getInstance().isLoggedIn()) {
                    GesturePasswordGuard.getInstance().returnToHome();
                    return;
                }

                // The count is decremented before the password is checked. Example: five wrong
                // gestures take it 5→4→3→2→1→0, and the fifth wrong one then hits the retryCount
                // <= 0 branch below. The else branch here runs only if a gesture arrives with the
                // count already at 0.
                if (retryCount > 0) retryCount--;
                else {
                    ToastUtil.showResource(R.string.msg_on_re_log_in);
                    GesturePasswordGuard.getInstance().returnToHome();
                    return;
                }

                LogUtil.printTagged(TAG, "unlockRetryCount->" + retryCount);
                // checkGesturePassword is called twice per gesture: once for this log line and
                // once for the decision.
                LogUtil.printTagged(TAG, "checkGesturePassword->" + PelviriaAccountController.getInstance().checkGesturePassword(sequence));

                if (PelviriaAccountController.getInstance().checkGesturePassword(sequence)) {
                    GesturePasswordGuard.getInstance().resetGuard();
                } else {
                    if (retryCount <= 0) {
                        ToastUtil.showResource(R.string.msg_on_re_log_in);
                        GesturePasswordGuard.getInstance().returnToHome();
                        return;
                    }

                    // Shows the remaining count in the error title (for example 3 after two
                    // misses) and vibrates for 200 ms.
                    title.set(UiUtils.getHtml(R.string.alert_lock_error, retryCount));
                    vibrator.vibrate(200);
                }
            }
        });
    }

    /**
     * 进入设置模式状态
     */
    private void enterSetMode() {
        // mode is set here directly because onResetClick reaches this method without going through
        // setMode. Clearing firstPassword throws away any earlier first entry.
        firstStepVisible.set(false);
        confirmVisible.set(false);
        mode = MODE_SET;
        firstPassword = null;
        title.set(UiUtils.getHtml(R.string.set_gesture_password));
        hint.set(UiUtils.getHtml(R.string.prompt_on_set_gesture_password));


        lockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
            @Override
            public void onGestureFinished(String sequence) {
                // A null sequence or one shorter than four characters is rejected with a warning
                // title and a vibration, and the dialog stays in this step.
                if (sequence == null || sequence.length() < 4) {
                    title.set(UiUtils.getHtml(R.string.alert_set_lock_to_short));
                    vibrator.vibrate(200);
                    return;
                }

                firstPassword = sequence;
                // A valid first sequence moves the dialog to the confirm step, which replaces this
                // listener.
                enterResetMode();
            }
        });
    }

    /**
     * 进入重置模式
     */
    private void enterResetMode() {
        confirmVisible.set(true);
        mode = MODE_RESET;
        title.set(UiUtils.getHtml(R.string.alert_set_lock_again));
        hint.set(UiUtils.getHtml(R.string.reset_lock_click));

        // The next gesture must equal firstPassword. On a mismatch firstPassword is kept, so the
        // user can try again, or press reset to start over.
        lockerView.setOnGestureListener(new GestureLockerView.OnGestureListener() {
            @Override
            public void onGestureFinished(String sequence) {
                if (sequence == null || sequence.length() < 4) {
                    title.set(UiUtils.getHtml(R.string.alert_set_lock_to_short));
                    vibrator.vibrate(200);
                    return;
                }

                if (sequence.equals(firstPassword)) {
                    // The pattern is saved only after two matching entries, and then the guard is
                    // reset.
                    PelviriaAccountController.getInstance().setGesturePassword(sequence);
                    GesturePasswordGuard.getInstance().resetGuard();
                } else {
                    title.set(UiUtils.getHtml(R.string.alert_reset_lock_dif));
                    vibrator.vibrate(200);
                }
            }
        });
    }

    public boolean isUnlockMode() {
        // False in the set and confirm steps, and before any mode is chosen.
        return mode == MODE_UNLOCK;
    }

    /**
     * Acts only when ClickUtil.isClickAllowed() returns true. Only the confirm step restarts set
     * mode; in every other mode nothing happens.
     */
    public void onResetClick(View view) {
        if (ClickUtil.isClickAllowed())
            switch (mode) {
                case MODE_RESET:
                    enterSetMode();
                    break;
                case MODE_SET:
                    break;
            }
    }

    /**
     * Works the same way in every mode: it shows the re-login toast and goes home.
     */
    public void onForgotClick(View view) {
        if (ClickUtil.isClickAllowed()) {
                ToastUtil.showResource(R.string.msg_on_re_log_in);
                GesturePasswordGuard.getInstance().returnToHome();
        }
    }

    public void onOtherAccountClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            showOtherAccountAlert();
        }
    }

    /**
     * Asks for confirmation through a PelviriaAlertDialog on the activity captured in the
     * constructor. Only the right button leaves; the left button does nothing.
     */
    private void showOtherAccountAlert() {
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(
                BaseFragment.getResString(R.string.hint),
                BaseFragment.getResString(R.string.hint_use_other_account),
                BaseFragment.getResString(R.string.cancel),
                BaseFragment.getResString(R.string.ok_verify)
        );

        PelviriaAlertDialog alertDialog = new PelviriaAlertDialog();

        alertDialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {}

            @Override
            public void onRightClick() {
                ToastUtil.showResource(R.string.msg_on_re_log_in);
                GesturePasswordGuard.getInstance().returnToHome();
            }
        });
        alertDialog.setArguments(args);
        alertDialog.show(activity.getSupportFragmentManager(), "alertDialog");
    }

    @Override
    public void dismiss() {
        // Dismissal is skipped once the activity is finishing or destroyed.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            super.dismiss();
        }
    }
}
