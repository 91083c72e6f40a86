/*
 * Delivers every listener callback by posting it through runOnUIThread, which subclasses implement
 * along with runOffUIThread.
 */
package cn.melsanor.android.rest.api.request;

import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.ResponseListener;

public abstract class ThreadedRequest extends APIRequest {
    /**
     * Listener and response are final so the anonymous Runnable can capture them.
     */
    protected void notifyLocalResponse(final ResponseListener listener, final Object response) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onLocalResponse(response);
            }
        });
    }

    protected void notifyAPIResponse(final ResponseListener listener, final Object response) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onAPIResponse(response);
            }
        });
    }

    protected void notifyError(final ResponseListener listener, final int errorCode, final String msg) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(errorCode, msg);
            }
        });
    }

    /**
     * Implementations decide how and when the runnable runs; all three notify methods depend on
     * it.
     */
    protected abstract void runOnUIThread(Runnable runnable);

    /**
     * Counterpart for work that must stay off the UI thread.
     */
    protected abstract void runOffUIThread(Runnable runnable);
}
