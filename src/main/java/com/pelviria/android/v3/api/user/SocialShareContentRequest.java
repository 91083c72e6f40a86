/*
 * Fetches share content from an address the caller supplies and parses the reply into a
 * SocialShareContent. The call is an unauthenticated GET over HTTPS. setSocialShareContentUrl must
 * be called before the request runs, because getAPIName returns that field and the base URL is
 * empty. SocialShareContent then builds the link to share, adding a signature when trace is true.
 * It also decodes its Base64 icon fields into bitmaps on demand.
 */
package com.pelviria.android.v3.api.user;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.image.BitmapUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.BaseApiRequest;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.v2.api.request.BaseAPIRequest;

import java.io.Serializable;
import java.util.Map;

public class SocialShareContentRequest extends BaseApiRequest {
    @Override
    protected final boolean needToken() {
        return false;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIBaseURL() {
        return "";
    }

    @Override
    protected boolean usePost() {
        return false;
    }

    /**
     * Holds the whole request address and stays null until the setter is called.
     */
    private String socialShareContentUrl;

    public void setSocialShareContentUrl(String socialShareContentUrl) {
        this.socialShareContentUrl = socialShareContentUrl;
    }

    @Override
    public String getAPIName() {
        return socialShareContentUrl;
    }

    @Override
    protected int connectTimeout() {
        // Ten seconds in milliseconds: 1000 * 10 = 10000.
        return 1000 * 10;
    }

    @Override
    public Map<String, Object> getParams() {
        // The builder is empty, so the GET sends no parameters of its own.
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return SocialShareContent.class;
    }

    public static class SocialShareContent extends BaseApiResponse implements Serializable {
        public boolean bXiaochengxu;
        public boolean bshareliaotian;
        public String desc;
        public String icon;
        public String shareIcon;
        public String url;
        public String title;
        /**
         * true: 可追踪 false不可追踪
         */
        public boolean trace;
        public static class Xiaochengxu{
            public String XCXId;
            public String desc;
            public String hdimage;
            public String hdimagePath;
            public String path;
            public String title;
            public String webpageUrl;
        }

        public Xiaochengxu xiaochengxu;

        public boolean hasImg() {
            return !TextUtils.isEmpty(shareIcon);
        }

        public boolean hasSmallImg() {
            return !TextUtils.isEmpty(icon);
        }

        /**
         * When trace is false, url is returned unchanged. When trace is true, url goes through
         * BaseAPIRequest.assembleSignedUrl with null extra parameters, so the shared link carries
         * whatever signing that method adds.
         */
        public String getEffectiveUrl() {
            String result = url;
            if (trace) {
                result = BaseAPIRequest.assembleSignedUrl(result, null);
            }
            return result;
        }
        /**
         * Appends the title and the effective URL with no separator between them.
         * StringBuffer.append writes a null title as the text "null".
         */
        public String getFullDes(){
            StringBuffer sb = new StringBuffer();
            sb.append(title).append(getEffectiveUrl());
            return sb.toString();
        }
        /**
         * Decodes shareIcon as Base64 into a bitmap and returns null when shareIcon is null or
         * empty. In a debuggable build the empty case is logged and shareIcon is set to "", so
         * hasImg still reports false afterwards.
         */
        public Bitmap getShareImage() {
            Bitmap result = null;
            if (TextUtils.isEmpty(shareIcon)) {
                if (CoreUtils.isDebuggable()) {
                    LogUtil.logInfo("share img", shareIcon);
                    shareIcon = "";
                }
            } else {
                result = BitmapUtil.decodeBase64(shareIcon);
            }

            return result;
        }

        /**
         * Works like getShareImage, but on icon, the small image that hasSmallImg checks.
         */
        public Bitmap getSmallShareImage() {
            Bitmap result = null;
            if (TextUtils.isEmpty(icon)) {
                if (CoreUtils.isDebuggable()) {
                    LogUtil.logInfo("share img", icon);
                    icon = "";
                }
            } else {
                result = BitmapUtil.decodeBase64(icon);
            }

            return result;
        }

    }

}
