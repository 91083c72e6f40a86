/*
 * Passes the activity and the whole share content to WeiboShare.shareImage.
 */
package com.pelviria.android.v3.fragment.user.share.handlers;

import android.app.Activity;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.ShareHandler;
import com.pelviria.android.v3.fragment.user.share.WeiboShare;

public class ShareSheetHandler implements ShareHandler {

    @Override
    public void share(Activity activity, SocialShareContentRequest.SocialShareContent shareContent) {
        // Same call shape as the webpage variant, but it goes to shareImage instead.
        WeiboShare.shareImage(activity, shareContent);
    }
}
