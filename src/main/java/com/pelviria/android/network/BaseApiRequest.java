/*
 * Runs a signed HTTP request through OkGo and RxJava and reports the outcome to an ApiCallback.
 * call checks connectivity, builds a POST or GET for the base URL plus the API name, and attaches
 * the tag and signed parameters. It then parses the body on an io thread, first into
 * getResponseType() and otherwise into BaseApiResponse. A nonzero errcode becomes an ApiException,
 * which handleError maps to logout, redirects, toasts, bus events or a plain error callback.
 * getResponse is a blocking variant of the same parse path.
 */
package com.pelviria.android.network;

import android.content.Context;
import android.os.Bundle;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.util.HashUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.ui.view.ToastUtil;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx.adapter.ObservableBody;
import com.pelviria.R;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.dynamics.DynamicsManager;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.errorResponse.ErrorLendingRiskAssessmentResponse;
import com.pelviria.android.v2.api.APIErrorAware;
import com.pelviria.android.v2.api.ResultCodes;
import com.pelviria.android.v2.model.other.Hint;

import java.net.SocketTimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseApiRequest<T> extends ApiRequest implements ResultCodes {

    private static final String TAG = "BaseApiRequest";
    private String reqTag;//请求的tag，用于取消请求
    private Subscription sub;//持有当前请求的链接通道

    /**
     * 默认使用Post方式请求
     */
    protected boolean usePost() {
        return true;
    }

    /**
     * 网络请求连接超时时间
     */
    protected int connectTimeout() {
        return 20000;
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getCoreUrl(useHttps());
    }

    public String getApiUrl() {
        LogUtil.logInfo("appUrl", getAPIBaseURL() + getAPIName());
        return getAPIBaseURL() + getAPIName();
    }

    protected boolean useHttps() {
        return true;
    }

    protected boolean needToken() {
        return true;
    }

    @Override
    public String getGetRequestTag() {
        // Derives the tag from this object's hashCode and stores it in reqTag, which cancelRequest
        // later uses to cancel the matching OkGo request.
        reqTag = this.hashCode() + "";
        return reqTag;
    }

    @Override
    public void cancelRequest() {
        OkGo.getInstance().cancelTag(reqTag);
    }

    @Override
    public Subscription call(ApiCallback callback) {
        //检测网络连接情况
        if (NetworkUtil.isNetworkAvailable(CoreUtils.getContext())) {
            try {
                // Nothing runs until subscribe: proRequest fires on subscription, then usePost()
                // flows into getReq and getReqObs; parsing happens after the switch to an io
                // thread, and the result or error consumer runs on the main thread.
                sub = Observable.just(usePost())
                        //创建当前请求的链接
                        .map((usePost) -> getReq(usePost))
                        //异步进行网络请求操作，返回一个Observable<String>包含请求获得的字符串,生命流生成并开始触发
                        .flatMap((req) -> getReqObs(req))
                        //订阅时通知回调请求开始
                        .doOnSubscribe(() -> proRequest(callback))
                        //由rx.schedulers 进行调度,以多线程方式执行
                        .observeOn(Schedulers.io())
                        //对返回的值进行json反序列化&校验业务异常情况
                        .map((response) -> praseJson(response))
                        .map((response) -> praseBaseRsq(response))
                        //转换成android ui 所处的线程
                        .observeOn(AndroidSchedulers.mainThread())
                        //订阅事件
                        .subscribe((result) -> handleRsp(callback, result), (error) -> handleError(callback, error));
            } catch (Exception e) {
                handleError(callback, e);
            }
            return sub;
        } else {
            callback.onAPIError(0, CoreUtils.getContext().getResources().getString(R.string.msg_on_no_network));
        }
        return null;
    }

    public Request<String, ? extends Request> getReq(boolean usePost) {
        return usePost ? OkGo.post(getApiUrl()) : OkGo.get(getApiUrl());
    }

    public Observable<String> getReqObs(Request<String, ?> req) {
        printPidId("getReqObs");
        // For an https URL outside the app's own API host path, the request is switched to a
        // client built from the shared one through getClient(false); other URLs keep the OkGo
        // global client.
        if (getApiUrl().indexOf("https://") >= 0 && getApiUrl().indexOf("app.lendapp.example/app") == -1) {
            LogUtil.logInfo("ssl", "not lendapp https");
            req.client(NetworkClient.getClient(false));
        }
        req.tag(getGetRequestTag());
        // Parameters are signed here, so the tm timestamp and nc nonce are fresh for each request;
        // needToken decides whether the user id and token take part.
        req.params(RequestSigner.toHttpParams(getParams(), needToken()));
        req.converter(new StringConvert());
        return req.adapt(new ObservableBody<String>());
    }

    private void proRequest(ApiCallback callback) {
        printPidId("proRequest");
        callback.apiTag(this.reqTag);
        callback.onAPIStart();
    }

    public Object praseJson(String json) {
        printPidId("praseJson");
        ObjectMapper objectMapper = new ObjectMapper();
        Object obj = null;
        try {
            // A body that does not fit getResponseType(), such as an error payload, is retried as
            // a plain BaseApiResponse so its errcode still reaches praseBaseRsq.
            obj = objectMapper.readValue(json, getResponseType());
        } catch (Exception e) {
            try {
                obj = objectMapper.readValue(json, BaseApiResponse.class);
            } catch (Exception e2) {
                // If both parses fail, the result is an ApiException with code 0, which
                // handleError reports to no callback.
                throw new ApiException(0, "解析json出错", 0);
            }
        }
        return obj;
    }


    protected BaseApiResponse praseBaseRsq(Object response) {
        printPidId("praseBaseRsq");
        BaseApiResponse baseApiResponse = null;
        try {
            // A parsed type that is not a BaseApiResponse fails this cast and is reported as the
            // same code-0 parse error.
            baseApiResponse = (BaseApiResponse) response;
            LogUtil.logInfo(TAG, "praseBaseRsq -->" + baseApiResponse.toString());
        } catch (Exception e) {
            LogUtil.logInfo(TAG, e.getMessage());
            throw new ApiException(0, "解析json出错", 0);
        }

        // Any nonzero errcode, negative ones included, turns the response into an ApiException
        // carrying its code, message and type, and skips praseExtra.
        if (baseApiResponse.errorCode != 0) {
            throw new ApiException(baseApiResponse);
        }
        praseExtra(baseApiResponse);
        return baseApiResponse;
    }

    /**
     * Applies the hint only when the response, extra and hint are all non-null; the server and
     * local parts update red points, and the local part also goes to DynamicsManager.
     */
    private void praseExtra(BaseApiResponse baseApiResponse) {
        if (null != baseApiResponse) {
            if (null != baseApiResponse.extra) {
                Hint hint = baseApiResponse.extra.getHint();
                if (null != hint) {
                    RedPointController.getInstance().updateRedPoints(hint.getServer(), hint.getLocal());
                    DynamicsManager.getInstance().handleConfig(hint.getLocal());
                }
            }
        }
    }

    protected void handleRsp(ApiCallback callback, BaseApiResponse baseAPIResponse) {
        LogUtil.logInfo("BaseAPIRequest", "onApiCallback");
        printPidId("handleRsp");
        callback.onAPIResponse(baseAPIResponse);
    }

    /**
     * 统一处理http请求异常
     */
    protected void handleError(ApiCallback callback, Throwable error) {
        LogUtil.logInfo("BaseAPIRequest", "onApiError");
        printPidId("handleError");
        if (error instanceof ApiException) {
            LogUtil.logInfo("BaseAPIRequest", "onApiError----》ApiErrorException");
            ApiException ex = (ApiException) error;
            int errCode = ex.getErrorCode();
            String errMsg = ex.getErrorMsg();
            int errType = ex.getErrorType();
            // Code 0 is the success value checked in praseBaseRsq, so an ApiException with that
            // code ends here without notifying the callback.
            switch (errCode) {
                case 0:
                    break;
                default:
                    switch (errType) {
                        // Type 2 logs the user out, toasts the message and reports the code with
                        // an empty message; code 65550 skips the redirect to the mine screen.
                        case 2:
                            PelviriaAccountController.getInstance().logout();
                            if (errCode == 65550) {
                                //这个错误码只退出登录，不跳转
                            } else {
                                PelviriaRedirectActivity.redirectToMine(getContext(), null);
                            }
                            ToastUtil.showShort(errMsg);
                            notifyError(callback, errCode, "");
                            break;
                        // Type 1 shows the message on the alert screen under the key
                        // suggestMessage, then reports the code with an empty message.
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putString("suggestMessage", errMsg);
                            PelviriaRedirectActivity.redirectToAlert(getContext(), bundle);
                            notifyError(callback, errCode, "");
                            break;

                        default:
                            /**
                             * -268435439(系统繁忙，请稍后重试) 使用统一的提示文案
                             */
                            if (-268435439 == errCode) {
                                errMsg = getContext().getString(R.string.msg_on_system_busy);
                            } else if (APIErrorAware.ERROR_ILLEGAL_TOKEN == errCode) { //token失效
                                PelviriaAccountController.getInstance().logout();

                                PelviriaRedirectActivity.redirectToMine(getContext(), null);
                                ToastUtil.showShort(errMsg);
                                notifyError(callback, errCode, errMsg);
                                return;
                            } else if (errType == 3) {
                                // 未通过风控评估
                                try {
                                    // Type 3 carries JSON in errmsg, which is parsed and posted on
                                    // RxBus under id 25; a parse failure only prints the trace,
                                    // and the callback still gets the code with an empty message.
                                    ErrorLendingRiskAssessmentResponse response = new Gson().fromJson(errMsg, ErrorLendingRiskAssessmentResponse.class);
                                    RxBus.getInstance().postById(25, response);
                                } catch (Exception e) {
                                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                                }
                                notifyError(callback, errCode, "");
                                return;
                            }
                            // Remaining cases report ERROR_CODE_WEAK_PROMPT instead of the server
                            // code; a blank message becomes the error_from_srv_x text with the
                            // code in alternate hex form, so 255 gives 0xff and -1 gives
                            // 0xffffffff.
                            notifyError(callback, ErrorAware.ERROR_CODE_WEAK_PROMPT, HashUtil.isBlank(errMsg)
                                    ? CoreUtils.getContext().getString(R.string.error_from_srv_x, String.format("%1$#x", errCode))
                                    : errMsg);
                            break;
                    }
                    break;
            }
        } else {
            LogUtil.logInfo("BaseAPIRequest", "onApiError----》not ApiErrorException");
            LogUtil.logInfo("BaseAPIRequest", "onApiError----》" + error.getMessage());
            // && binds before ||, so a SocketTimeoutException counts as a timeout even with a null
            // message; timeouts get the net_busy text, other failures get their raw message, both
            // with code 0.
            if (error.getMessage() != null && error.getMessage().equals("timeout") || error instanceof SocketTimeoutException) {
                LogUtil.logInfo("BaseAPIRequest", "timeout");
                notifyError(callback, 0, getContext().getString(R.string.net_busy));
            } else {
                notifyError(callback, 0, error.getMessage());
            }

        }
    }

    private void notifyError(ApiCallback callback, int errCode, String errMsg) {
        callback.onAPIError(errCode, errMsg);
    }

    private Context getContext() {
        return CoreUtils.getContext();
    }

    protected void printPidId(String TAG) {
        LogUtil.logInfo("BaseAPIRequest", TAG + "  pid--->" + Thread.currentThread().getId());
    }

    //同步
    public BaseApiResponse getResponse() {
        // Blocks the calling thread and always uses POST, with no connectivity check, Rx
        // scheduling or handleError mapping.
        Call call = OkGo.<String>post(getApiUrl())     // 请求方式和请求url
                .tag(getGetRequestTag())                      // 请求的 tag, 主要用于取消对应的请求
                .params(RequestSigner.toHttpParams(getParams(), needToken()))
                .converter(new StringConvert())
                .adapt();
        BaseApiResponse response = null;
        try {
            // Any network, parse or API error, including a nonzero errcode, is swallowed and
            // yields null, so callers must treat null as failure; on success the hint side effects
            // of praseExtra still run.
            response = praseBaseRsq(praseJson(((String) call.execute().body())));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return response;
    }


}
