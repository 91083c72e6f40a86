/*
 * Copies text supplied by the web page to the system clipboard. handle reads extra.copyContent,
 * answers empty text with a toast, writes the text through ClipboardManager, and then shows
 * extra.copyToast when it is present. Any exception thrown inside is turned into a failure toast.
 */
package com.pelviria.android.app.fragment.web.action;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelviria.R;
import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;
import com.pelviria.android.util.UiUtils;

import org.json.JSONObject;

public class CopyToClipboardAction extends JSActionBase {

    public CopyToClipboardAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        try {
            JSONObject extra = data.optJSONObject("extra");
            ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing clipboard service or a missing extra object ends the call silently, with
            // no toast.
            if (clipboard != null && extra != null) {
                String content = extra.optString("copyContent");
                // optString returns an empty string for an absent key, so a missing copyContent
                // also ends up here.
                if (TextUtils.isEmpty(content)) {
                    fragment.showToast(UiUtils.getString(R.string.copy_empty));
                    return;
                }
                clipboard.setText(content);
                String toast = extra.optString("copyToast");
                // Without copyToast the copy still succeeds, just with no feedback shown.
                if (!TextUtils.isEmpty(toast)) {
                    fragment.showToast(toast);
                }
            }
        } catch (Exception e) {
            // Reached for anything thrown above, such as a null data object or activity, and
            // reported as a copy failure.
            fragment.showToast(UiUtils.getString(R.string.copy_fail));
            ThrowableExtension.printStackTrace(e);
        }
    }
}
