/*
 * A callback that receives a progress value as a float.
 */
package cn.melsanor.android.ui.view.progress;

public interface ProgressListener {
    void onProgressChanged(float progress);

}
