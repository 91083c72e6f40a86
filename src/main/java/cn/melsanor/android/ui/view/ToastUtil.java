/*
 * Shows toasts built from the context supplied by CoreUtils and keeps at most one on screen. Every
 * public method goes through show, which cancels the toast remembered from the previous call
 * before showing the new one. The remembered toast is held only weakly, so one that has been
 * collected is skipped.
 */
package cn.melsanor.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.melsanor.android.R;
import cn.melsanor.android.core.CoreUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {

    /**
     * Null until the first show. The weak reference means this class does not keep a finished
     * toast alive.
     */
    private static WeakReference<Toast>  currentToast = null;

    private static void cancelCurrent() {
        if (currentToast != null) {
            Toast cachedToast = currentToast.get();
            if (cachedToast != null) {
                cachedToast.cancel();
                // The reference is cleared and dropped only when its toast was still reachable. A
                // collected referent leaves the stale reference until show replaces it.
                currentToast.clear();
                currentToast = null;
            }
        }
    }

    public static void show(Toast toast) {
        // Cancelling first means a new message replaces the previous one instead of waiting behind
        // it.
        cancelCurrent();
        currentToast = new WeakReference<Toast>(toast);
        toast.show();
    }

    public static void showResource(int stringId) {
        showShort(CoreUtils.getContext().getString(stringId));
    }

    public static void showShort(CharSequence msg) {
        // Null or empty messages show nothing; showLong and showLongIfDebug have no such check.
        if (!TextUtils.isEmpty(msg)) {
            show(Toast.makeText(CoreUtils.getContext(), msg, Toast.LENGTH_SHORT));
        }
    }

    public static void showLongIfDebug(CharSequence msg) {
        // Shown only when CoreUtils reports a debuggable build; otherwise the call does nothing.
        if (CoreUtils.isDebuggable()) {
            show(Toast.makeText(CoreUtils.getContext(), msg, Toast.LENGTH_LONG));
        }
    }

    public static void showLong(CharSequence msg) {
        show(Toast.makeText(CoreUtils.getContext(), msg, Toast.LENGTH_LONG));
    }

    public static void showSignToast(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            Context context = CoreUtils.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the toast owns the view. The layout must contain a
            // TextView with id toastText for the cast and setText below to work.
            View layout = inflater.inflate(R.layout.view_sign_black_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.toastText);
            text.setText(msg);
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            show(toast);
        }
    }

    /**
     * Same custom layout and centering as showSignToast, but with a caller-chosen duration and no
     * empty-message check.
     */
    public static void showSignToastWithDuration(CharSequence msg, int duration) {
        Context context = CoreUtils.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.view_sign_black_toast, null);
        TextView text = (TextView) layout.findViewById(R.id.toastText);
        text.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(duration);
        show(toast);
    }
}
