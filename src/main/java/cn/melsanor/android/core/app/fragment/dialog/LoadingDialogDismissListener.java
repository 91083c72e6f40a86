/*
 * Click listener that reports each click to NBSEventTrace and then dismisses its loading dialog
 * fragment every time, without the ClickUtil check.
 */
package cn.melsanor.android.core.app.fragment.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 
 * 关闭按钮
 * 
 */
class LoadingDialogDismissListener implements View.OnClickListener {
	final LoadingDialogFragment dialogFragment;
	LoadingDialogDismissListener(LoadingDialogFragment dialogFragment) {
		this.dialogFragment=dialogFragment;
	}
	
	@Override
	public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			dialogFragment.dismiss();
	}
}
