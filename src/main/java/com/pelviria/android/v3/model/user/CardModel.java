/*
 * Describes one key/value row shown in a VerticalListLinearLayout, with optional hints, a link and
 * a flag that is passed to the web view. getValue renders the value as HTML. The hint-length
 * methods give 0 when a hint is missing. onClickValue turns a tap into a hint dialog, an in-app
 * web page or a redirect, depending on the view tag and url.
 */
package com.pelviria.android.v3.model.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.fragment.web.WebViewFacadeFragment;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.view.VerticalListLinearLayout;

public class CardModel extends JsonAwareObject implements VerticalListLinearLayout.ListItem {
    public String key;
    public String value;
    public String vHint;
    public String kHint;
    public String title;
    public String url;
    public boolean sign;

    /**
     * Null stays null. Otherwise UiUtils.fromHtml turns the markup in value into styled text.
     */
    public CharSequence getValue() {
        return value != null ? UiUtils.fromHtml(value) : null;
    }

    /**
     * TextUtils.isEmpty covers both null and the empty string, so either one gives 0.
     */
    public int getKHintLength() {
        return !TextUtils.isEmpty(kHint) ? kHint.length() : 0;
    }

    public int getVHintLength() {
        return !TextUtils.isEmpty(vHint) ? vHint.length() : 0;
    }

    public String getVHintText() {
        if (!TextUtils.isEmpty(key) && key.equals(UiUtils.getString(R.string.home_annual_interest_reinvest))) {
        }
        return vHint;
    }

    /**
     * Does nothing unless the enclosing content container's context is a PelviriaRedirectActivity.
     * The view tag must be null or a String, or the cast throws.
     */
    public void onClickValue(View v) {
        ViewGroup contentContainer = DialogUtils.findContentContainer(v);
        if (contentContainer == null || contentContainer.getContext() == null) return;
        if (contentContainer.getContext() instanceof PelviriaRedirectActivity) {
            // A non-empty tag is passed to DialogUtils.showHomeDialog under the fragment tag
            // alertDialog. If the view is a TextView, the tap is also logged with its text.
            if (!TextUtils.isEmpty((String) v.getTag())) {
                DialogUtils.showHomeDialog((String) v.getTag(), ((PelviriaRedirectActivity) contentContainer.getContext()).getSupportFragmentManager(), "alertDialog");
                if (v instanceof TextView) {
                    AnalyticsEvents.trackDcbDetailDepositHintDialogClick(((TextView) v).getText() + "");
                }
            }
            // This check is independent of the tag, so one tap can both show the dialog and open
            // the link.
            if (!TextUtils.isEmpty(url)) {
                // The prefix test also matches https. The page opens as a WebViewFacadeFragment
                // with sign, url and title as extras.
                if (url.startsWith("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("sign", sign);
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    ((PelviriaRedirectActivity) contentContainer.getContext())
                            .getSelf().addFragmentWithExtras(WebViewFacadeFragment.class, bundle, 0);
                } else if (url.startsWith("pelviria")) {
                    // A url that starts with neither prefix is ignored.
                    PelviriaRedirectActivity.redirectToPage(contentContainer.getContext(), null, url);
                }
            }

        }
    }
}
