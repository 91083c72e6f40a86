/*
 * Passes the activity and the whole share content to WeiboShare.shareWebpage.
 */
package com.pelviria.android.v3.fragment.user.share.handlers;

import android.app.Activity;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.ShareHandler;
import com.pelviria.android.v3.fragment.user.share.WeiboShare;

public class ShareSheetAltHandler implements ShareHandler {

    @Override
    public void share(Activity activity, SocialShareContentRequest.SocialShareContent shareContent) {
        // Unlike the WeChat handlers, this one uses the activity; WeiboShare picks the fields it
        // needs.
        WeiboShare.shareWebpage(activity, shareContent);
    }

}
