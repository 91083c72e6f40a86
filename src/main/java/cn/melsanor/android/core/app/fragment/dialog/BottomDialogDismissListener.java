/*
 * Click listener that reports each click to NBSEventTrace and then dismisses its bottom dialog
 * fragment, but only when ClickUtil.onClick() returns true.
 */
package cn.melsanor.android.core.app.fragment.dialog;

import android.view.View;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 
 * 关闭按钮
 * 
 */
class BottomDialogDismissListener implements View.OnClickListener {
	final BottomDialogFragment dialogFragment;
	BottomDialogDismissListener(BottomDialogFragment dialogFragment) {
		this.dialogFragment=dialogFragment;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// When this returns false the click is ignored and the dialog stays open.
		if (ClickUtil.onClick()) {
			dialogFragment.dismiss();
		}
	}

}
