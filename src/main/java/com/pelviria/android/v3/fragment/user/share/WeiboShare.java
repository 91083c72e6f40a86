/*
 * Wraps the Weibo SDK for two kinds of share. initSdk installs the SDK with the app key, redirect
 * URL and an empty scope, and ShareManager calls it from its constructor. shareImage sends an
 * image only, and shows a toast when the content has none. shareWebpage sends text with a title
 * and link, and when hasSmallImg is true it attaches an 80x80 icon fetched asynchronously. Each
 * share creates a WbShareHandler bound to the given activity and registers it before sending.
 */
package com.pelviria.android.v3.fragment.user.share;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.pelviria.android.v3.api.user.SocialShareContentRequest;
import cn.melsanor.android.app.fragment.ui.PromptToast;
import com.pelviria.android.util.glide.ImageLoader;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

public class WeiboShare {

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";//微博的APPKEY

    public static final String REDIRECT_URL = "https://www.lending-site.example";//这里是回调地址

    public static final String SCOPE = "";

    /**
     * Install failures are only logged, so later share calls still run whether or not the SDK was
     * installed.
     */
    public static void initSdk() {
        try {
            WbSdk.install(CoreUtils.getContext(), new AuthInfo(CoreUtils.getContext(),
                    APP_KEY, REDIRECT_URL, SCOPE));
        } catch (Exception x) {
            LogUtil.logError("WeiBo", x.getMessage());
        }
    }

    public static void shareImage(Activity activity, SocialShareContentRequest.SocialShareContent content) {
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // Null content is treated the same as content without an image: no message is sent and the
        // user sees a toast.
        if (content != null && content.hasImg()) {
            weiboMessage.imageObject = buildImageObject(content);
            shareHandler.shareMessage(weiboMessage, false);
        } else {
            LogUtil.logError("只分享图片没有图片");
            PromptToast.showToast("只分享图片没有图片");
        }
    }

    /**
     * Unlike shareImage, content must be non-null, because buildTextObject reads it directly. The
     * handler and message are captured by the image callback and sent from there when an icon is
     * present.
     */
    public static void shareWebpage(Activity activity, SocialShareContentRequest.SocialShareContent content) {
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        weiboMessage.textObject = buildTextObject(content);
        if (content.hasSmallImg()) {
            ImageLoader.with(CoreUtils.getContext()).load(content.icon).override(80, 80).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    LogUtil.logInfo("loadSplashImage", "onResourceReady下载图片成功");
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    ImageObject imageObject = new ImageObject();
                    imageObject.setImageObject(bd.getBitmap());
                    weiboMessage.imageObject = imageObject;
                    shareHandler.shareMessage(weiboMessage, false);
                }
            });
        } else {
            shareHandler.shareMessage(weiboMessage, false);
        }
        // This log runs immediately, before the asynchronous icon share completes.
        LogUtil.logInfo("weibo", "img");
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private static TextObject buildTextObject(SocialShareContentRequest.SocialShareContent content) {
        // The text comes from getFullDes, and the link from content.url becomes the action URL.
        TextObject textObject = new TextObject();
        textObject.text = content.getFullDes();
        textObject.title = content.title;
        textObject.actionUrl = content.url;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private static ImageObject buildImageObject(SocialShareContentRequest.SocialShareContent content) {
        ImageObject imageObject = new ImageObject();
        // The bitmap comes from content.getShareImage, which shareImage only calls after hasImg
        // has returned true.
        imageObject.setImageObject(content.getShareImage());
        return imageObject;
    }

}
