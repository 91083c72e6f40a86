/*
 * Adds the common device, app and session parameters to a request map, signs them, and converts
 * the result to OkGo HttpParams. addCommonParams writes into the caller's map when one is given,
 * so the request's own map ends up carrying the signature fields.
 */
package com.pelviria.android.network;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;

import com.lzy.okgo.model.HttpParams;
import com.pelviria.android.app.AppVersion;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.v2.model.person.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RequestSigner {
    public static Map<String, Object> signParams(final Map<String, Object> params) {
        return addCommonParams(params, getToken(), getUserId());
    }

    /**
     * Without a token the user id is -1, which is never written because ui is only added for a
     * non-empty token.
     */
    public static Map<String, Object> signParams(final Map<String, Object> params, boolean hasToken) {
        return hasToken ?
                addCommonParams(params, getToken(), getUserId()) : addCommonParams(params, null, -1);
    }

    public static HttpParams toHttpParams(final Map<String, Object> params, boolean hasToken) {
        HttpParams httpParams = new HttpParams();
        // File values become multipart file parts; everything else is sent as a string, and
        // stringify turns null into an empty string.
        for (Map.Entry<String, Object> param : signParams(params, hasToken).entrySet()) {
            if (param.getValue() instanceof File) {
                if(param.getValue() != null){
                    httpParams.put(param.getKey(), (File)param.getValue());
                }else{
                    LogUtil.logInfo("SignatureUtil","httpParams--file--null");
                }
            } else {
                httpParams.put(param.getKey(), stringify(param.getValue()));
            }
        }

        return httpParams;
    }

    public static String stringify(Object val) {
        return val != null ? val.toString() : "";
    }

    public static Map<String, Object> addCommonParams(final Map<String, Object> params, String token, long userId) {
        // A null map is replaced by a new HashMap; otherwise the given map is modified in place
        // and returned.
        Map<String, Object> dst = params == null ? new HashMap<String, Object>() : params;

        //签名
        String sigInfo = "";

        if (token != null && token.length() > 0) {
            dst.put("ui", userId);
        }

        // tm is seconds since the epoch and nc is the first six characters of a random UUID,
        // giving each signature a fresh timestamp and nonce.
        dst.put("tm", System.currentTimeMillis() / 1000);
        dst.put("nc", UUID.randomUUID().toString().substring(0, 6));

        dst.put("di", DeviceInfo.getDeviceId());

        dst.put("mt", 3);
        dst.put("v", AppVersion.getVersionCode());

        dst.put("ost", 20);
        dst.put("channelId", StatisticsCollector.getInstance().getChannel());
        dst.put("sid", StatisticsCollector.getInstance().getSid());

        dst.put("dn", DeviceInfo.getDeviceName());
        dst.put("sh", DeviceInfo.getScreenHeight(CoreUtils.getContext()));
        dst.put("sw", DeviceInfo.getScreenWidth(CoreUtils.getContext()));
        dst.put("ss", String.valueOf(DeviceInfo.getScreenScale(CoreUtils.getContext())));
        dst.put("osv", String.valueOf(DeviceInfo.getOsVersion()));

        // The signature covers every parameter added above, and the boolean passed differs between
        // production and other servers; if signing throws, si stays an empty string and the
        // parameters are still returned.
        try {
            sigInfo = UrlConfig.isProductionServer() ? com.pelviria.android.security.signature.RequestSigner.signWithAlternateMode(dst, token, false)
                    : com.pelviria.android.security.signature.RequestSigner.signWithAlternateMode(dst, token, true);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        // si is put after signing, so it is not part of the signed input.
        dst.put("si", sigInfo);

        return dst;
    }

    /**
     * Gets the logged in user`s identity
     */
    public static long getUserId() {
        User currentUser = PelviriaAccountController.getInstance().getAccountInfo();

        // Returns 0 when no account is logged in.
        return currentUser != null ? currentUser.getId() : 0;
    }

    /**
     * Gets the user`s token.
     */
    public static String getToken() {
        User currentUser = PelviriaAccountController.getInstance().getAccountInfo();

        return currentUser != null ? currentUser.getToken() : null;
    }

}
