package cn.melsanor.android.rest.api.impl;

import cn.melsanor.android.rest.api.APIListener;
import cn.melsanor.android.rest.api.APIRequest;

/**
 * Every listener callback goes through runOnUIThread, so subclasses choose the thread that
 * listeners run on.
 */
public abstract class UIThreadAwareAPIRequest extends APIRequest {

    /**
     * listener and data are final so the Runnable can capture them. The callback runs later, on
     * whatever thread runOnUIThread uses.
     */
    protected void notifyLocalResponse(final APIListener listener, final Object data) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onLocalResponse(data);
            }
        });
    }

    protected void notifyAPIResponse(final APIListener listener, final Object data) {
        runOnUIThread(new Runnable() {

            @Override
            public void run() {
                listener.onAPIResponse(data);
            }
        });
    }

    /**
     * StateAwareAPIRequest does not override this, so errors reach a listener whatever its
     * isActive value.
     */
    protected void notifyError(final APIListener listener, final int errorCode, final String errorMsg) {
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listener.onAPIError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Run Runnable in UI Thread.
     * @param runnable Runnable to be performed in UI Thread.
     */
    protected abstract void runOnUIThread(Runnable runnable);
    /**
     * Run Runnable in non UI Thread.
     * @param runnable Runnable to be performed in non UI Thread.
     */
    protected abstract void runOffUIThread(Runnable runnable) ;
}
