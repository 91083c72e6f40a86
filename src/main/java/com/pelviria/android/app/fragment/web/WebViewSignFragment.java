/*
 * Turns on the sign2 signing path in performTask, and makes back always finish the page and report
 * the event as handled.
 */
package com.pelviria.android.app.fragment.web;

/**
 * 支持js调用的WebViewSignFragment
 */

public class WebViewSignFragment extends WebViewFacadeFragment {

    @Override
    protected boolean isSignSupported() {
        return true;
    }

    @Override
    public boolean handleBack() {
        finishPage();
        return true;
    }

}
