/*
 * Carries three kinds of home-tab message over a single local broadcast action, told apart by an
 * integer actionType extra. The static send methods build the intent and deliver it with
 * sendBroadcastSync, so registered receivers run their hooks before the send call returns.
 * onReceive reads the type and calls onProjectTypeChanged, onVisibilityChanged or onRefresh, which
 * do nothing by default and are meant to be overridden. getAction and onReceive are final, so
 * every subclass listens on the same action.
 */
package com.pelviria.android.v3.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

public class HomeTabBroadcastReceiver extends AbsLocalBroadcastReceiver {

    private static final int    ACTION_TYPE_PROJECT = 1;
    private static final int    ACTION_TYPE_VISIBLE = 2;
    private static final int    ACTION_TYPE_REFRESH = 3;

    private static final String ACTION = "185e476bd0a542bc";

    private static final String EXTRA_ACTION_TYPE = "actionType";
    private static final String EXTRA_PROJECT_TYPE = "projectType";
    private static final String EXTRA_VISIBLE_TO_USER = "visibleToUser";

    @Override
    protected final String getAction() {
        return ACTION;
    }

    public static void sendProjectType(Context context, int projectType) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_ACTION_TYPE, ACTION_TYPE_PROJECT);
        intent.putExtra(EXTRA_PROJECT_TYPE, projectType);
        // sendBroadcastSync delivers to all matching local receivers before returning, so callers
        // can rely on the handlers having run.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public static void sendVisibility(Context context, boolean visibleToUser) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_ACTION_TYPE, ACTION_TYPE_VISIBLE);
        intent.putExtra(EXTRA_VISIBLE_TO_USER, visibleToUser);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public static void sendRefresh(Context context) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_ACTION_TYPE, ACTION_TYPE_REFRESH);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing type reads as 0, which matches no case, so such intents are ignored.
            int actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, 0);
            switch (actionType) {
            case ACTION_TYPE_PROJECT:
                // A missing project type reaches the handler as -1.
                onProjectTypeChanged(intent.getIntExtra(EXTRA_PROJECT_TYPE, -1));
                break;
            case ACTION_TYPE_VISIBLE:
                // A missing visibility flag reaches the handler as false.
                onVisibilityChanged(intent.getBooleanExtra(EXTRA_VISIBLE_TO_USER, false));
                break;
            case ACTION_TYPE_REFRESH:
                onRefresh();
                break;
            }
        }
    }

    public void onProjectTypeChanged(int type) {

    }

    public void onVisibilityChanged(boolean visibleToUser) {

    }

    public void onRefresh() {

    }

}
