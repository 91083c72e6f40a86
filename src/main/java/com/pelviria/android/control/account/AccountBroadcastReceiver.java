package com.pelviria.android.control.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * This class is the broadcast receiver which can be used to register to receive the related action broadcasts.
 */
public abstract class AccountBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AccountBroadcastReceiver";

    /**
     * All three events share one action. The "actionMode" extra carries which event it is.
     * LocalBroadcastManager keeps delivery inside this process.
     */
    private static final String ACTION_ACCOUNT_BROADCAST = "157afc89a44e36df";
    private static final String EXTRA_ACTION_MODE = "actionMode";

    /**
     * Mode values must stay distinct and nonzero. A missing extra reads as 0, which is logged as
     * illegal.
     */
    private static final int ACTION_MODE_LOGIN = 1;
    private static final int ACTION_MODE_LOGOUT = 2;
    private static final int ACTION_MODE_UPDATE = 3;

    /**
     * The constructor
     */
    public AccountBroadcastReceiver() {
        super();
    }

    public static void notifyAccountLogin(Context context) {
        Intent intent = new Intent(ACTION_ACCOUNT_BROADCAST);
        intent.putExtra(EXTRA_ACTION_MODE, ACTION_MODE_LOGIN);
        // sendBroadcastSync dispatches to receivers on the calling thread before returning. The
        // "main thread" notes below therefore hold only when the notify method is called from the
        // main thread.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public static void notifyAccountUpdate(Context context) {
        Intent intent = new Intent(ACTION_ACCOUNT_BROADCAST);
        intent.putExtra(EXTRA_ACTION_MODE, ACTION_MODE_UPDATE);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public static void notifyAccountLogout(Context context) {
        Intent intent = new Intent(ACTION_ACCOUNT_BROADCAST);
        intent.putExtra(EXTRA_ACTION_MODE, ACTION_MODE_LOGOUT);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public final void register(Context context) {
        // Pair this with unregister on the same instance. Until then the manager keeps a reference
        // to this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_ACCOUNT_BROADCAST));
    }

    public final void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or unknown mode is logged and ignored, never thrown.
        if (intent != null) {
            final int actionMode = intent.getIntExtra(EXTRA_ACTION_MODE, 0);
            switch (actionMode) {
                case ACTION_MODE_LOGIN:
                    onLogin();
                    break;
                case ACTION_MODE_LOGOUT:
                    onLogout();
                    break;
                case ACTION_MODE_UPDATE:
                    onUpdate();
                    break;
                default:
                    Log.e(TAG, "onReceive: illegal action mode " + actionMode);
                    break;
            }
        } else {
            Log.e(TAG, "onReceive: fatal error, null intent");
        }
    }

    /**
     * Invoked when the user account is logged in. This method is called on the main thread.
     */
    public abstract void onLogin();

    /**
     * Invoked when the user account is logged out. This method is called on the main thread.
     */
    public abstract void onLogout();

    /**
     * Invoked when the user account has been updated. This method is called on the main
     * thread.
     */
    public abstract void onUpdate();
}
