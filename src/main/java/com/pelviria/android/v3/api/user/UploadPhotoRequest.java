/*
 * Uploads a local image file as a portrait photo to the extended-version URL, with progress
 * handled by ProgressUploadRequest. The path given to setPath is used twice: wrapped in a SafeFile
 * as the imageFile parameter, and again in the upload tag. The reply's Data gives the stored image
 * path, the user id and whether the upload succeeded.
 */
package com.pelviria.android.v3.api.user;

import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.progress.ProgressUploadRequest;
import com.pelviria.android.security.SafeFile;

import java.io.Serializable;
import java.util.Map;

/**
 * 上传头像
 *
 */
public class UploadPhotoRequest extends ProgressUploadRequest {

    private static final String TAG = "UploadPhotoRequest";

    /**
     * Public, so callers may assign it directly instead of calling setPath; set it before the
     * request runs.
     */
    public String path;

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String upLoadTag() {
        // Joins the class tag and the path, for example "UploadPhotoRequest:/sdcard/a.jpg", so
        // uploads of different files get different tags.
        return TAG + ":" + path;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getExtVersionUrl();
    }

    @Override
    public String getAPIName() {
        return "picture/upload/portrait";
    }

    @Override
    public Map<String, Object> getParams() {
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        // The file is sent under the key imageFile and is the only parameter.
        builder.addParam("imageFile", new SafeFile(path));
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return UploadPhotoResponse.class;
    }

    public static class UploadPhotoResponse extends BaseApiResponse implements Serializable {

        public static class Data extends JsonAwareObject {

            /**
             * 图片路径
             */
            public String path;

            /**
             * 用户id
             */
            public int userId;

            /**
             * 是否成功
             */
            public boolean uploadSuccess;

            /**
             * 上传结果
             */
            public boolean isSuccess() {
                // Returns the uploadSuccess flag as parsed; it is false unless something set it.
                return uploadSuccess;
            }
        }

        /**
         * 上传返回的 数据
         */
        public Data data;
    }
}
