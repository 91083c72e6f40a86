/*
 * Uploads ID-card images (front, back and hand-held) to upload/user.pic/idCard on the ext URL over
 * HTTPS. Callers set the SafeFile images and, if they want progress, a ProgressListener.
 * performRequest then sends the images as parameters through RestClient with its own timeouts and
 * caching off, and reports progress to that listener. The reply is an array of Data entries, each
 * with a message, a file name and a success flag.
 */
package com.pelviria.android.v2.api.account.security;

import cn.melsanor.android.rest.RestClient;
import cn.melsanor.android.rest.RestConfig;
import cn.melsanor.android.rest.listener.ProgressListener;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.security.SafeFile;
import com.pelviria.android.v2.api.LegacyApi;
import com.pelviria.android.v2.api.PelviriaAPIResponse;

import java.util.Map;

public class IDCardImageUploadRequest extends LegacyApi {

    private static final String TAG = "IDCardImageUploadRequest";

    /**
     * Each image goes under its own key, front, back or handHeld; an image never set is null when
     * getParams builds the map.
     */
    private SafeFile frontImage;
    private SafeFile backImage;
    private SafeFile handHeldImage;

    /**
     * Passed straight to RestClient.request and may be null if never set.
     */
    private ProgressListener progressListener;

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public SafeFile getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(SafeFile frontImage) {
        this.frontImage = frontImage;
    }

    public SafeFile getBackImage() {
        return backImage;
    }

    public void setBackImage(SafeFile backImage) {
        this.backImage = backImage;
    }

    public SafeFile getHandHeldImage() {
        return handHeldImage;
    }

    public void setHandHeldImage(SafeFile handHeldImage) {
        this.handHeldImage = handHeldImage;
    }

    @Override
    public String getAPIBaseURL() {
        // Because useHttps returns true, this asks UrlConfig for the HTTPS form of the ext URL;
        // overriding useHttps would change this base URL too.
        return UrlConfig.getExtUrl(useHttps());
    }

    @Override
    public String getAPIName() {
        return "upload/user.pic/idCard";
    }

    @Override
    protected boolean useHttps() {
        return true;
    }

    @Override
    public Map<String, Object> getParams() {
        return new APIRequest.ParamsBuilder()
                .put("front", frontImage)
                .put("back", backImage)
                .put("handHeld", handHeldImage)
                .build();
    }

    @Override
    public Object performRequest(String url, Map<String, Object> parameters, Class<?> responseType) {
        // A fresh config is built for each upload, with both timeouts at 10 * 1000 and caching
        // turned off.
        RestConfig restConfig = new RestConfig();
        restConfig.connectTimeout = 10 * 1000;
        restConfig.readTimeout = 10 * 1000;
        restConfig.cache = false;

        // A GET configuration fails at once with a RuntimeException. It is thrown before the try
        // below, so it reaches the caller instead of being turned into a result.
        if (!usePost()) {
            throw new RuntimeException("can not upload file using HTTP GET");
        }

        Object object;
        try {
            // Any exception from the network call is turned by RestClient.fromException into the
            // returned object, so callers get a result rather than an exception.
            object = RestClient.request(url, parameters, responseType, progressListener, restConfig);
        } catch (Exception ex) {
            object = RestClient.fromException(ex);
        }
        return object;
    }

    @Override
    public Class<?> getResponseType() {
        return IDCardImageUploadResponse.class;
    }

    public static class IDCardImageUploadResponse extends PelviriaAPIResponse {

        public static class Data extends JsonAwareObject {
            private String message;
            private String fileName;
            private boolean success;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }

        /**
         * An array rather than a single object, so each element's isSuccess and fileName must be
         * read separately.
         */
        private Data[] data;

        public Data[] getData() {
            return data;
        }

        public void setData(Data[] data) {
            this.data = data;
        }
    }
}
