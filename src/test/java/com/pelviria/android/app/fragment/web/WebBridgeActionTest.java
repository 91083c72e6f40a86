/*
 * Robolectric tests that open a WebViewFacadeFragment on a PageStackActivity and feed it raw
 * bridge JSON, as if the page had sent it. Each test then checks one effect of the page's request:
 * text on the clipboard, the page leaving the top of the stack, or picked files reaching the
 * page's callback. openPage runs before each test and leaves the page on top of a root
 * SupportFragment. pageSends idles the main looper after each message, so the handler's work is
 * done before the assertions run.
 */
package com.pelviria.android.app.fragment.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.melsanor.android.core.CoreUtils;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PageStackActivity;
import com.pelviria.android.web.WebViewJavascriptBridge;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page in the web container calls the native bridge ("task" handler with an action, as the
 * page's WebViewJavascriptBridge.callHandler sends it) and the app acts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeActionTest {

    private PageStackActivity activity;
    private WebViewFacadeFragment page;

    @Before
    public void openPage() {
        // CoreUtils is set up with the application before the activity is built.
        CoreUtils.setUp(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(PageStackActivity.class).setup().get();
        // A plain root fragment sits under the web page, so closing the page leaves another
        // fragment on top.
        activity.loadRootFragment(R.id.fl_container, new SupportFragment());
        page = new WebViewFacadeFragment();
        page.setArguments(BaseWebViewFragment.createTitleUrlArgs("Activity", "https://m.example.test/activity"));
        activity.start(page);
        // Runs the pending main-thread work, so the page's view and WebView exist before a test
        // reads them.
        ShadowLooper.idleMainLooper();
    }

    private void pageSends(String message) {
        WebView webView = page.getView().findViewWithTag("PelviriaWebView");
        // The WebView's client is the bridge itself, so the cast gives the object whose
        // handleMessageFromJs takes the page's message.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(webView).getWebViewClient();
        bridge.handleMessageFromJs(message);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void copyTextToClipboardPutsTheTextOnTheClipboard() {
        // The message names the task handler and carries the action, its extra and a callback id.
        pageSends("{\"handlerName\":\"task\",\"data\":{\"action\":\"copyTextToClipboard\","
                + "\"extra\":{\"copyContent\":\"INVITE-7Q2\"}},\"callbackId\":\"cb_1\"}");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-7Q2", clipboard.getText().toString());
    }

    @Test
    public void exitClosesThePage() {
        assertSame(page, activity.getTopFragment());

        // exit is sent without extra or callbackId and must still pop the page.
        pageSends("{\"handlerName\":\"task\",\"data\":{\"action\":\"exit\"}}");

        assertNotSame(page, activity.getTopFragment());
    }

    @Test
    public void filesPickedForAMultipleFileInputReachThePage() {
        WebView webView = page.getView().findViewWithTag("PelviriaWebView");
        // A one-slot array, so the anonymous callback can store the value it receives.
        final Uri[][] received = new Uri[1][];
        // The chrome client must start an activity for result from the params' intent; the test
        // answers that started intent below.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received[0] = value;
            }
        }, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[0];
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        });

        // The picker hands back the two chosen files as clip data.
        Uri first = Uri.parse("content://media/external/file/11");
        Uri second = Uri.parse("content://media/external/file/12");
        ClipData picked = ClipData.newRawUri(null, first);
        picked.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(picked);
        // Answers the next started-for-result intent with RESULT_OK and the clip data, as a picker
        // returning two files would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);

        // Both URIs must arrive in the callback in clip-data order.
        assertArrayEquals(new Uri[]{first, second}, received[0]);
    }
}
