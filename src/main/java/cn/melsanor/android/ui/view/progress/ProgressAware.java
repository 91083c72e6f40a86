package cn.melsanor.android.ui.view.progress;

/**
 * 用来更新当前的进度条状态
 * */
public interface ProgressAware {

	/** 设置进度
	 * @param progress 状态范围为 0～1*/
	public void setProgress(float progress);
}
