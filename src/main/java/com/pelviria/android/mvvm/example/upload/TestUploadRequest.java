/*
 * Defines an upload request whose parameter map holds three SafeFile values under file1 to file3.
 * It posts them to test/upload, and its reply is parsed as a BaseApiResponse.
 */
package com.pelviria.android.mvvm.example.upload;

import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.progress.ProgressUploadRequest;
import com.pelviria.android.security.SafeFile;

import java.util.Map;

/**
 * The example upload of TestUploadFragment: three files sent as file parts in one request.
 */
public class TestUploadRequest extends ProgressUploadRequest {

    private static final String TAG = "TestUploadRequest";

    public SafeFile file1;
    public SafeFile file2;
    public SafeFile file3;

    @Override
    public String upLoadTag() {
        // Through ProgressUploadRequest this constant serves as both the request tag and the
        // cancel tag; since every instance shares it, cancelling one upload of this class cancels
        // all of them that are in flight.
        return TAG;
    }

    @Override
    public String getAPIName() {
        return "test/upload";
    }

    @Override
    public Map<String, Object> getParams() {
        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder();
        builder.addParam("file1", file1);
        builder.addParam("file2", file2);
        builder.addParam("file3", file3);
        return builder.build();
    }

    @Override
    public Class<?> getResponseType() {
        return BaseApiResponse.class;
    }
}
