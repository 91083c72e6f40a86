/*
 * Calls do/access/cashier/check over HTTPS with an access type and a 0/1 WeChat flag, and maps the
 * reply into CashierResponse, whose data carries a reset-password URL and a result code. Set the
 * access type before the request is built, because getParams reads it at that moment.
 */
package com.pelviria.android.v2.api.account.recharge;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.rest.api.APIRequest;
import cn.melsanor.android.rest.api.JsonAwareObject;

import com.pelviria.android.util.CommonUtil;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v3.api.PelviriaV3APIRequest;

import java.util.Map;

public class CashierCheckRequest extends PelviriaV3APIRequest {

    private int accessType;
    private int wechatAvailable;

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setWechatAvailable(boolean availableOr) {
        this.wechatAvailable = availableOr ? 1 : 0;
    }

    public static class CashierResponse extends PelviriaAPIResponse {


        public static class Data extends JsonAwareObject {
            public String resetPasswordUrl;
            /**
             * result starts at 1, so a reply whose data omits result keeps 1 rather than reading
             * as 0.
             */
            public int result = 1;
        }

        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    @Override
    protected final boolean useHttps() {
        return true;
    }

    @Override
    public String getAPIName() {
        return "do/access/cashier/check";
    }

    @Override
    public Map<String, Object> getParams() {
        // The WeChat value is taken from CommonUtil.isWeChatInstalled each time the params are
        // built, as 1 or 0; accessType is sent as set, or as 0 if it was never set.
        return new APIRequest.ParamsBuilder()
                .put("accessType", accessType)
                .put("wechatAvailable", CommonUtil.isWeChatInstalled(CoreUtils.getContext()) ? 1 : 0)
                .build();
    }

    @Override
    public Class<?> getResponseType() {
        return CashierResponse.class;
    }
}
