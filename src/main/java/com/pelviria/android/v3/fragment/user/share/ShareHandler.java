/*
 * Strategy that ShareManager looks up by share type and calls with its stored activity and the
 * content.
 */
package com.pelviria.android.v3.fragment.user.share;

import android.app.Activity;

import com.pelviria.android.v3.api.user.SocialShareContentRequest;

public interface ShareHandler {

    void share(Activity activity, SocialShareContentRequest.SocialShareContent content);

}
