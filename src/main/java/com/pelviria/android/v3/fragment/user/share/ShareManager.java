/*
 * Process-wide singleton that routes share requests to a ShareHandler chosen by an integer type,
 * plus helpers that send share analytics events. The constructor fills a type-to-handler map with
 * seven handlers and installs the Weibo SDK. setActivity should run before shareContent, because
 * handlers receive whatever activity is stored at that moment, possibly null. shareConfig copies a
 * ShareConfig into share content and passes it to shareContent. trackShareActivity turns a
 * business/shareType pair into a named statistics event whose title parameter comes from
 * buildParams.
 */
package com.pelviria.android.v3.fragment.user.share;

import android.app.Activity;
import android.text.TextUtils;

import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.model.ShareConfig;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareImageType257;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareImageType258;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareLinkType257;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareLinkType258;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareSheetAltHandler;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareSheetHandler;
import com.pelviria.android.v3.fragment.user.share.handlers.ShareTextHandler;
import cn.melsanor.android.core.util.LogUtil;

import java.util.HashMap;

public class ShareManager {
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WEIBO = 2;
    public static final int SHARE_MESSAGE = 3;
    public static final int SHARE_MINI_PROGRAM = 4;
    public static final int SHARE_IMAGE = 5;
    public static final int SHARE_WEBPAGE = 6;
    public static final int SHARE_TEXT = 7;
    /**
     * The singleton holds a strong reference to the last activity passed to setActivity, until it
     * is replaced.
     */
    private Activity activity;
    /**
     * Keys are the SHARE_* constants 1 to 7. In this class, entries are added only in the
     * constructor.
     */
    private HashMap<Integer, ShareHandler> shareHandlers = new HashMap<>();

    public static ShareManager getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * The holder class is initialized on the first getInstance call, so the manager, and with it
     * the Weibo SDK install, is created lazily and once through this path.
     */
    private static class Holder {
        public static ShareManager INSTANCE = new ShareManager();
    }

    public ShareManager() {

        shareHandlers.put(SHARE_WECHAT, new ShareLinkType257());
        shareHandlers.put(SHARE_WEIBO, new ShareImageType257());
        shareHandlers.put(SHARE_MESSAGE, new ShareLinkType258());
        shareHandlers.put(SHARE_MINI_PROGRAM, new ShareImageType258());
        shareHandlers.put(SHARE_IMAGE, new ShareSheetAltHandler());
        shareHandlers.put(SHARE_WEBPAGE, new ShareSheetHandler());
        shareHandlers.put(SHARE_TEXT, new ShareTextHandler());
        // Installing here guarantees the Weibo SDK is set up before any handler is reached through
        // this manager.
        WeiboShare.initSdk();
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void shareContent(int shareType, SocialShareContentRequest.SocialShareContent content) {
        // The map is created at declaration, so this check always passes. A shareType with no
        // entry, such as 0 or 8, makes get return null, and the share call then throws
        // NullPointerException.
        if (shareHandlers != null) {
            // Logs whether setActivity has been called, because handlers get the activity as-is.
            LogUtil.logInfo("Share", "context==null :" + (activity == null));
            shareHandlers.get(shareType).share(activity, content);
        }
    }

    //process config
    public void shareConfig(int shareType, ShareConfig config) {
        // Only title, desc, trace (from isSign), icon and url are carried over; other content
        // fields keep their defaults.
        SocialShareContentRequest.SocialShareContent content = new SocialShareContentRequest.SocialShareContent();
        content.title = config.getTitle();
        content.desc = config.getDesc();
        content.trace = config.isSign();
        content.icon = config.getIcon();
        content.url = config.getUrl();
        shareContent(shareType, content);
    }


    /**
     * Builds the analytics parameter map. A null or empty title is replaced by a fixed
     * placeholder, so the map always has a "title" key.
     */
    public static HashMap<String, String> buildParams(String title) {
        HashMap<String, String> p = new HashMap<>();
        if (TextUtils.isEmpty(title)) {
            p.put("title", "示例平台活动Titel为空");
        } else {
            p.put("title", title);
        }
        return p;
    }

    /**
     * business picks the channel part of the event name (0 friends, 1 moments, 2 weibo, 3
     * message). shareType 0 means a link ("chain") and 1 means a picture, unlike the SHARE_*
     * constants. For example, business 1 with shareType 1 sends "share_activity_pic_moments".
     * Other shareType values send nothing for business 0 to 2, business 3 ignores shareType, and
     * any other business sends nothing.
     */
    public static void trackShareActivity(int business, int shareType, String title) {
        switch (business) {
            case 0:
                if (shareType == 0) {
                    StatisticsCollector.onEventMap("share_activity_chain_friends", buildParams(title));
                } else if (shareType == 1) {
                    StatisticsCollector.onEventMap("share_activity_pic_friends", buildParams(title));
                }
                break;
            case 1:
                if (shareType == 0) {
                    StatisticsCollector.onEventMap("share_activity_chain_moments", buildParams(title));
                } else if (shareType == 1) {
                    StatisticsCollector.onEventMap("share_activity_pic_moments", buildParams(title));
                }
                break;
            case 2:
                if (shareType == 0) {
                    StatisticsCollector.onEventMap("share_activity_chain_weibo", buildParams(title));
                } else if (shareType == 1) {
                    StatisticsCollector.onEventMap("share_activity_pic_weibo", buildParams(title));
                }
                break;
            case 3:
                StatisticsCollector.onEventMap("share_activity_chain_message", buildParams(title));
                break;

        }


    }


}
