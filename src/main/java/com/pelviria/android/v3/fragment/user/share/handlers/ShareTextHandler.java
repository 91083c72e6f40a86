package com.pelviria.android.v3.fragment.user.share.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.ShareHandler;

/**
 * Shares by text message: opens the SMS app with the title and link as the message body. Nothing
 * happens without an activity.
 */
public class ShareTextHandler implements ShareHandler {

    @Override
    public void share(Activity activity, SocialShareContentRequest.SocialShareContent shareContent) {
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", shareContent.getFullDes());
            activity.startActivity(intent);
        }
    }

}
