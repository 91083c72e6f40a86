package cn.melsanor.android.app.fragment.ui;

/**
 * The Interface PromptHandler.
 *
 */
public interface PromptHandler {

    /**
     * Show prompt.
     *
     * @param prompt the prompt
     */
    void showPrompt(String prompt);

}
