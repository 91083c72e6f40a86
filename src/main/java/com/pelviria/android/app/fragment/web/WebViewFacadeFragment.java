/*
 * Inherits the WeChat pay web fragment unchanged and adds no members.
 */
package com.pelviria.android.app.fragment.web;

public class WebViewFacadeFragment extends WeiXinPayWebViewFragment {

}
