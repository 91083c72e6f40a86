/*
 * Requests the debt-transfer area's app configuration. It reuses ConfigAppRequest's token, HTTPS,
 * API name and empty parameters, but builds its own OkGo post to UrlConfig.getConfigUrl(). The
 * body is parsed into DebtSwapAreaConfigAppResponse, whose Data is a GlobalConfig.
 */
package com.pelviria.android.v3.api.debt;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.config.model.GlobalConfig;
import com.pelviria.android.network.BaseApiResponse;
import com.pelviria.android.network.RequestSigner;
import com.pelviria.android.v3.api.discover.ConfigAppRequest;

/**
 * 获取债权转让专区配置
 *
 */
public class DebtSwapAreaConfigAppRequest extends ConfigAppRequest {

    public static class DebtSwapAreaConfigAppResponse extends BaseApiResponse {
        /**
         * Both setData and setGlobalConfig write this single field, and getGlobalConfig is the
         * only getter that reads it.
         */
        private Data data;

        public DebtSwapAreaConfigAppResponse() {
        }

        public void setData(Data data) {
            this.data = data;
        }

        public static class Data extends GlobalConfig {
            public Data() {
            }
        }

        public Data getGlobalConfig() {
            return data;
        }

        public void setGlobalConfig(Data data) {
            this.data = data;
        }
    }

    @Override
    public Request<String, ? extends Request> getReq(boolean async) {
        // Signs getParams() with needToken(), which ConfigAppRequest fixes to true, and keeps the
        // body as a raw String for later parsing.
        return OkGo.<String>post(UrlConfig.getConfigUrl())
                .tag(getGetRequestTag())
                .params(RequestSigner.toHttpParams(getParams(), needToken()))
                .converter(new StringConvert());
    }

    @Override
    public Class<?> getResponseType() {
        // Replaces ConfigAppRequest's DataWrapper type so the body maps into this class's nested
        // response.
        return DebtSwapAreaConfigAppResponse.class;
    }
}
