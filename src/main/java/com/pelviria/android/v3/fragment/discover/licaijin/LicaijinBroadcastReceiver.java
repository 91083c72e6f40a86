/*
 * Base class for receivers of the licaijin refresh signal. notifyRefresh sends a local broadcast
 * with a refresh flag on a fixed action, and getUniqueAction returns that same action. onReceive
 * calls the subclass's performRefresh only when the intent has the flag set to true.
 */
package com.pelviria.android.v3.fragment.discover.licaijin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.melsanor.android.core.common.AbsLocalBroadcastReceiver;

public abstract class LicaijinBroadcastReceiver extends AbsLocalBroadcastReceiver {

	private static final String ACTION_LICAIJIN = "745292cd09460da4";
	private static final String EXTRA_REFRESH = "refresh";
	@Override
	protected String getUniqueAction() {
		return ACTION_LICAIJIN;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			boolean refresh = intent.getBooleanExtra(EXTRA_REFRESH, false);
			if (refresh) {
				performRefresh();
			}
		}
	}

	/**
	 * sendBroadcastSync delivers the intent to every registered receiver on the calling thread
	 * before it returns.
	 */
	public static void notifyRefresh(Context context) {
		Intent intent = new Intent(ACTION_LICAIJIN);
		intent.putExtra(EXTRA_REFRESH, true);
		LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
	}

	/**
	 * 处理刷新通知
	 */
	protected abstract void performRefresh();
}
