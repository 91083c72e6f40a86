/*
 * Shares the content's image as a bitmap through WeChatShare to SCENE_TIMELINE; the activity
 * argument is unused.
 */
package com.pelviria.android.v3.fragment.user.share.handlers;

import android.app.Activity;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.ShareHandler;
import com.pelviria.android.v3.fragment.user.share.WeChatShare;

public class ShareImageType258 implements ShareHandler {

    @Override
    public void share(Activity activity, SocialShareContentRequest.SocialShareContent shareContent) {
        // Only getShareImage is read, so the text fields of shareContent play no part.
        WeChatShare.shareBitmap(WeChatShare.SCENE_TIMELINE, shareContent.getShareImage());
    }

}
