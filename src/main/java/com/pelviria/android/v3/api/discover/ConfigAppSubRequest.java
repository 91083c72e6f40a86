/*
 * Fetches supplementary app configuration from "config/app/supplement" synchronously through
 * call(). It keeps the token, HTTPS and empty-parameter setup of ConfigAppRequest, but with a
 * connect timeout of 50 * 1000. call() blocks while OkGo executes, then passes the body through
 * praseJson and praseBaseRsq and casts the result to SupplementConfigProvider.DataWrapper.
 * Transport failures and empty bodies return null. Parse failures also return null, and they
 * additionally post an error to the UI thread.
 */
package com.pelviria.android.v3.api.discover;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.pelviria.android.config.impl.SupplementConfigProvider;
import com.pelviria.android.network.ApiRequest;
import com.pelviria.android.network.ApiCallback;
import com.pelviria.android.network.RequestSigner;
import com.pelviria.android.network.AltBaseApiRequest;

import java.util.Map;

//补充信息参数
public class ConfigAppSubRequest extends AltBaseApiRequest {

    @Override
    public final boolean needToken() {
        return true;
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "config/app/supplement";
    }

    @Override
    protected int connectTimeout() {
        return 50 * 1000;
    }

    @Override
    public Map<String, Object> getParams() {
        return new ApiRequest.ApiRequestBuilder().build();
    }

    @Override
    public Class<?> getResponseType() {
        return SupplementConfigProvider.DataWrapper.class;
    }

    public SupplementConfigProvider.DataWrapper call() {

        // adapt() yields a Call so execute() runs on the calling thread; call() therefore belongs
        // off the Android main thread, where network I/O is forbidden.
        Call<String> call = OkGo.<String>post(getApiUrl())
                .tag(getGetRequestTag())
                .params(RequestSigner.toHttpParams(getParams(), needToken()))
                .converter(new StringConvert())
                .adapt();
        com.lzy.okgo.model.Response<String> response = null;
        // Any exception from execute() is only printed and leaves response null, so the check
        // below returns null instead of throwing.
        try {
            response = call.execute();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        if (response == null || response.body() == null) {
            return null;
        }
        SupplementConfigProvider.DataWrapper responseObj = null;
        try {
            // The cast relies on getResponseType() naming DataWrapper; a ClassCastException falls
            // into the same catch as JSON errors.
            responseObj = (SupplementConfigProvider.DataWrapper) praseBaseRsq(praseJson(response.body()));
        } catch (Exception e) {
            // handleError needs the UI thread because the callback may show a toast; only
            // onAPIError does anything, and call() still returns null.
            CoreUtils.runOnUiThread(() -> handleError(new ApiCallback() {
                @Override
                public void apiTag(String path) {

                }

                @Override
                public void onAPIStart() {

                }

                @Override
                public void onAPIResponse(Object response) {

                }

                @Override
                public void onAPIError(int code, String msg) {
                    // A toast appears only for the weak-prompt error code; any other code is
                    // dropped without feedback.
                    if (code==ErrorAware.ERROR_CODE_WEAK_PROMPT)
                        ToastUtil.showShort(msg);
                }
            }, e));
        }
        return responseObj;
    }
}
