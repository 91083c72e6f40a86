/*
 * Contract for showing a short text prompt, with or without a display duration.
 */
package cn.melsanor.android.app.fragment.ui;

public interface PromptAware {

    void showPrompt(String msg);

    void showPrompt(String msg, long duration);
}
