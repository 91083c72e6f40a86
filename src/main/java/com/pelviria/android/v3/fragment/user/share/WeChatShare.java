/*
 * Builds WeChat Open SDK messages for web pages, image files, in-memory bitmaps and mini programs,
 * and sends each through a fresh IWXAPI created with WXEntryActivity.APP_ID. Thumbnails are
 * encoded here as PNG for webpage and bitmap shares, as a square JPEG for file shares and as a
 * quality-60 JPEG for mini programs. shareWebpage is asynchronous when an icon URL is given:
 * ImageLoader fetches the icon and sendWithThumb runs from its callback, falling back to the
 * launcher icon if the load fails. The app's own scene codes are mapped to the SDK's session or
 * timeline scene at send time, and most send paths record the message title in
 * AnalyticsEvents.shareTitle.
 */
package com.pelviria.android.v3.fragment.user.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.wxapi.WXEntryActivity;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.LogUtil;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    /**
     * These app-level scene codes are never passed to the SDK directly; each send maps them to
     * WXSceneSession or WXSceneTimeline.
     */
    public static final int SCENE_SESSION = 257;
    public static final int SCENE_TIMELINE = 258;
    /**
     * The methods that build thumbnails declare local THUMB_SIZE constants with the same value,
     * which shadow this field.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * api and message are final because the anonymous image callbacks below capture them and send
     * later on the callback thread. The icon is requested at 80x80.
     */
    public static void shareWebpage(final int sence, String title, String des, String icon, String url) {
        final IWXAPI api = WXAPIFactory.createWXAPI(CoreUtils.getContext(), WXEntryActivity.APP_ID, false);
        api.registerApp(WXEntryActivity.APP_ID);
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = des;
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.with(CoreUtils.getContext())
                    .load(icon)
                    .override(80, 80)
                    .listener(new RequestListener<Drawable>() {
                        // On a failed icon load the share still goes out, using the bundled
                        // launcher icon. Returning false keeps the loader's normal failure
                        // handling, and the target below does not send on failure, so the share is
                        // sent once.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogUtil.logInfo("loadSplashImage", "onLoadFailed下载图片失败");
                            Bitmap bmp = BitmapFactory.decodeResource(CoreUtils.getContext().getResources(), R.drawable.ic_launcher_no_round);
                            sendWithThumb(sence, api, message, bmp);
                            return false;
                        }

                        // Returning false lets the resource reach the target below, which performs
                        // the send. Returning true would consume it, and nothing would be shared.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtil.logInfo("loadSplashImage", "onResourceReady下载图片成功");
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                // The cast assumes the loader delivers a BitmapDrawable. The RGB_565 copy gives
                // sendWithThumb its own bitmap to recycle, so the loader's bitmap is left intact.
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    LogUtil.logInfo("loadSplashImage", "onResourceReady下载图片成功");
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Bitmap bmp = bd.getBitmap().copy(Bitmap.Config.RGB_565, false);
                    sendWithThumb(sence, api, message, bmp);
                }
            });
        } else {
            // With no icon URL the share is sent synchronously with the launcher icon.
            Bitmap bmp = BitmapFactory.decodeResource(CoreUtils.getContext().getResources(), R.drawable.ic_launcher_no_round);
            sendWithThumb(sence, api, message, bmp);
        }

    }

    /**
     * The full image goes to WeChat by path, and the file is decoded here only to make a 150x150
     * thumbnail. Any exception, such as an unreadable path that makes decodeFile return null, is
     * swallowed and nothing is sent. Unlike the other methods, any scene other than SCENE_TIMELINE
     * goes to the session.
     */
    public static void shareImageFile(String path, int sence) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(CoreUtils.getContext(), WXEntryActivity.APP_ID, false);
            api.registerApp(WXEntryActivity.APP_ID);
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap myBitmap = BitmapFactory.decodeFile(path);
            final int THUMB_SIZE = 150;
            // Scaling straight to 150x150 ignores the aspect ratio, so the square crop that
            // follows keeps the whole scaled image.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(myBitmap, THUMB_SIZE, THUMB_SIZE, true);
            myBitmap.recycle();
            msg.thumbData = cropToSquareJpeg(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = (sence == SCENE_TIMELINE) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } catch (Exception e) {
        }
    }

    /**
     * Takes ownership of bmp and recycles it once the PNG bytes are taken. Any scene other than
     * SCENE_SESSION is sent to the timeline. The transaction id is the current time in
     * milliseconds.
     */
    private static void sendWithThumb(int sence, IWXAPI api, WXMediaMessage msg, Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        bmp.recycle();
        msg.thumbData = output.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (sence == SCENE_SESSION) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
        AnalyticsEvents.shareTitle = msg.title;

        try {
            output.close();
        } catch (Exception e) {

        }
    }

    /**
     * A null bitmap sends nothing. The caller's bitmap is recycled after the thumbnail is scaled
     * from it, so callers must not reuse it.
     */
    public static void shareBitmap(int scene, Bitmap bmp) {
        if (bmp != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(CoreUtils.getContext(), WXEntryActivity.APP_ID, false);
            api.registerApp(WXEntryActivity.APP_ID);
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            final int THUMB_SIZE = 150;
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = ImageUtil.bitmapToPng(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = (scene == SCENE_SESSION) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            AnalyticsEvents.shareTitle = msg.title;
        }
    }

    /**
     * Returns silently when userName or path is empty or there is no thumbnail; webpageUrl, title
     * and des may be empty. The message always goes to the chat session scene.
     */
    public static void shareMiniProgram(String webpageUrl, String userName, String path, String title, String des, Bitmap bmpThumbnail) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(path) || bmpThumbnail == null) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        // The mini program type is chosen by whether the build is debuggable.
        miniProgramObj.miniprogramType = CoreUtils.isDebuggable() ? 2 : 0;
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = des;               // 小程序消息desc
        msg.thumbData = compressJpeg(bmpThumbnail);      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(CoreUtils.getContext(), WXEntryActivity.APP_ID, false);
        api.sendReq(req);
        AnalyticsEvents.shareTitle = title;
    }

    /**
     * Prefixes the current millisecond time with type, such as "img" followed by the digits, so
     * ids differ between shares; a null type yields the digits alone.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes at JPEG quality 60 and leaves the source bitmap to the caller; it is not recycled.
     */
    public static byte[] compressJpeg(Bitmap source) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, 60, output);
        return output.toByteArray();
    }

    /**
     * Keeps the top-left square whose side is the shorter dimension, then encodes it at JPEG
     * quality 100. A 200x300 source gives wh = 200 and keeps the top 200 rows. The intermediate
     * bitmap is always recycled; the source only when recycle is true.
     */
    public static byte[] cropToSquareJpeg(Bitmap source, boolean recycle) {
        int wh = source.getHeight() > source.getWidth() ? source.getWidth() : source.getHeight();
        Bitmap croppedBmp = Bitmap.createBitmap(wh, wh, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(croppedBmp);
        Rect src = new Rect(0, 0, wh, wh);
        Rect dest = new Rect(0, 0, wh, wh);
        canvas.drawBitmap(source, src, dest, null);
        if (recycle) {
            source.recycle();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        croppedBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        croppedBmp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }
}
