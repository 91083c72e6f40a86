/*
 * onShowFileChooser keeps the page's callback and starts the picker intent built from the page's
 * input. onActivityResult, which must receive the activity's results, turns the returned data into
 * URIs and answers that callback once. Only one chooser is pending at a time.
 */
package com.pelviria.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelviria.android.app.activity.PelviriaBaseActivity;

/**
 * Chrome client of the app's web pages: a page's file input opens the system picker from the
 * hosting activity, which hands the result back through onActivityResult.
 */
public class PelviriaChromeClient extends WebChromeClient {

    /**
     * Request code that ties the picker result back to this client.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x5e1;

    private final PelviriaBaseActivity activity;

    private ValueCallback<Uri[]> filePathCallback;

    public PelviriaChromeClient(PelviriaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A still-pending earlier callback is answered with null first, so it is not left open
        // when it is replaced.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Multiple picks arrive as clip data and take precedence, so three files give an array
            // of three. A cancel or an empty result answers null.
            if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                int count = data.getClipData().getItemCount();
                result = new Uri[count];
                for (int i = 0; i < count; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        filePathCallback.onReceiveValue(result);
        // Cleared so a later result cannot answer the callback twice.
        filePathCallback = null;
    }
}
