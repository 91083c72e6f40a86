/*
 * Shares a webpage through WeChatShare to SCENE_SESSION, built from the content's title, desc and
 * icon and its effective URL; the activity is unused.
 */
package com.pelviria.android.v3.fragment.user.share.handlers;

import android.app.Activity;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.ShareHandler;
import com.pelviria.android.v3.fragment.user.share.WeChatShare;

public class ShareLinkType257 implements ShareHandler {

    @Override
    public void share(Activity activity, SocialShareContentRequest.SocialShareContent shareContent) {
        // The link comes from getEffectiveUrl, not from a raw field, so whatever URL that method
        // returns is the one shared.
        WeChatShare.shareWebpage(WeChatShare.SCENE_SESSION,
                shareContent.title, shareContent.desc, shareContent.icon, shareContent.getEffectiveUrl());
    }

}
