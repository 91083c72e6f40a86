package com.pelviria.android.app.fragment.web.action;

import android.content.Intent;
import android.net.Uri;

import com.pelviria.android.app.fragment.web.JSAwareWebViewFragment;
import com.pelviria.android.app.fragment.web.action.base.JSActionBase;

import org.json.JSONObject;

public class OpenLicaiHomeAction extends JSActionBase {

    public OpenLicaiHomeAction(final JSAwareWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handle(final JSONObject data) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("pelviria://home/licai"));
        // If no activity resolves this URI, startActivity throws ActivityNotFoundException, and
        // this method does not catch it.
        fragment.startActivity(i);
    }
}
