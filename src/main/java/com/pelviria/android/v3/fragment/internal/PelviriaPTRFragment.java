/*
 * Pull-to-refresh base that limits how often refreshes can be triggered, using a shared
 * RefreshCounter. It also keeps the refreshing state visible for at least MIN milliseconds, timed
 * from notifyRefreshStart to notifyRefreshFinish.
 */
package com.pelviria.android.v3.fragment.internal;

import android.os.SystemClock;
import android.util.Log;

import cn.melsanor.android.app.fragment.ui.pull.AbsPDTRefreshFragment;
import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.util.RefreshCounter;

public abstract class PelviriaPTRFragment extends AbsPDTRefreshFragment {

	private long startTime = 0;
	//刷新状态最少保持的时长（毫秒）
	protected static final int MIN = 1500;
	
	@Override
	public final void triggerRefresh() {
		 // A result of 2 refuses the refresh and shows a prompt. A result of 1 warns and then
		 // refreshes, and any other value refreshes silently.
		 int rcs = RefreshCounter.getInstance().onRefresh();
	        // 刷新次数超负荷
	        if (2 == rcs) {
	            this.showPrompt(R.string.msg_on_refresh_count_limit_exceeded);
	        } else {
	            // 刷新次数过于频繁，但还没超出负荷
	            if (1 == rcs) {
	                this.showPrompt(R.string.msg_on_refresh_count_limit_close);
	            }
	            
	            super.triggerRefresh();
	        }
	}
	
	@Override
	protected void performRefresh() {
	}
	
	protected void notifyRefreshStart(boolean update) {
		if (!isRefreshing()) {
			// While a refresh is already showing, later starts keep the earlier start time.
			startTime = SystemClock.elapsedRealtime();
		}
		Log.d("TAG","notify");
		if (update) {
			super.notifyRefreshStart();
		}
	}


	
	@Override
	protected void notifyRefreshFinish(final boolean success) {
		long endTime = SystemClock.elapsedRealtime();
		// A refresh started at 1000 ms and finished at 1600 ms is delayed 900 ms. One that took
		// 2000 ms gets max(0, -500) = 0.
		long refreshTime = Math.max(0, MIN - (endTime - startTime));

		CoreUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				notifyRefreshFinishInner(success);

			}

		}, refreshTime);
	}
	
	/**
	 * super inside the anonymous Runnable would refer to Runnable, and calling notifyRefreshFinish
	 * there would re-enter the delaying override.
	 */
	private void notifyRefreshFinishInner(boolean success) {
		super.notifyRefreshFinish(success);
	}
}
