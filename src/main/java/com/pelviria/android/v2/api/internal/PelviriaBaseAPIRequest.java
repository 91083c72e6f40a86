/*
 * Sends a named server API call with signed parameters and delivers the result to a listener. call
 * checks the network and reads the logged-in user's id and token on the calling thread. It then
 * builds the URL and signs the parameters on the shared HTTP executor, and performRequest sends
 * them. Back on the UI thread, processExtra acts on any hint before the listener is notified. The
 * static helpers reuse the same signing to build signed or unsigned URLs from the account
 * controller's current user.
 */
package com.pelviria.android.v2.api.internal;

import android.content.Context;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.thread.ThreadManager;
import cn.melsanor.android.core.util.ApplicationUtil;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.RestUtils;
import cn.melsanor.android.rest.api.APIListener;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.rest.api.impl.StateAwareAPIListener;
import cn.melsanor.android.rest.api.request.ActiveListener;
import cn.melsanor.android.rest.api.impl.StateAwareAPIRequest;
import cn.melsanor.android.rest.api.impl.model.NoNetworkResponse;

import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.config.AppConfig;
import com.pelviria.android.config.AppUrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.common.MessageHintBroadcastReceiver;
import com.pelviria.android.control.redpoint.RedPointContrller;
import com.pelviria.android.security.https.impl.client.PelviriaHttpsRequestFactory;
import com.pelviria.android.security.signature.SignatureGenerator;
import com.pelviria.android.v2.api.APINameAware;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.Hint;
import com.pelviria.android.v2.model.person.User;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class PelviriaBaseAPIRequest extends StateAwareAPIRequest
	implements APINameAware {

    protected final Context getContext() {
	return CoreUtils.getApplicationContext();
    }

    protected final String getString(int resId) {
	return getContext().getResources().getString(resId);
    }

    /**
     * 
     * 在UI线程执行
     * 
     * @param runnable
     */
    @Override
    protected final void runOnUIThread(Runnable runnable) {
	CoreUtils.runOnUIThread(runnable);
    }

    /**
     * 
     * 独立线程执行，不能执行UI操作
     * 
     * @param runnable
     */
    @Override
    protected final void runOffUIThread(Runnable runnable) {
	// Every network request started by call runs on this shared executor, never on the caller's
	// thread.
	ThreadManager.HTTP_EXECUTOR.execute(runnable);
    }

    @Override
    public String getAPIBaseURL() {
	// useHttps picks both the base URL's scheme here and the HTTPS request factory in
	// performRequest, so one override changes both.
	return AppUrlConfig.getAPIBaseUrl(useHttps());
    }

    @Override
    public void call(final APIListener listener) {
	// Without a network no background work is queued; the listener only receives a
	// NoNetworkResponse through notifyLocalResponse.
	if (!NetworkUtil.isNetworkAvailable(CoreUtils
		.getApplicationContext())) {
	    // 无可用网络

	    // 通知UI线程显示无网络错误提示
	    notifyLocalResponse(listener, new NoNetworkResponse());
	} else {
	    // Id and token are captured before the runnable is queued, so the request is signed for
	    // whoever was logged in when call was made, even if the login changes before it runs.
	    final long ui = getUserIdLoggedIn();
	    final String token = getUserTokenLoggedIn();
	    runOffUIThread(new Runnable() {

		@Override
		public void run() {
		    // Base URL and API name are joined with no separator between them, and a null base
		    // becomes the text "null" through String.valueOf.
		    final String url = new StringBuilder(String.valueOf(getAPIBaseURL()))
			    .append(getAPIName()).toString();

		    Map<String, Object> params;
		    // When needToken is false, the null token means appendSignature adds no "ui" key and
		    // signs without a token; the -1 id is never sent.
		    if (needToken()) {
			params = appendSignature(getParams(), token, ui);
		    } else {
			params = appendSignature(getParams(), null, -1);
		    }
		    // performRequest catches every exception, so a failure arrives here as the object
		    // returned by analyzeError rather than as a throw.
		    final Object response = performRequest(url, params,
			    getResponseType());

		    // processExtra runs before notifyAPIResponse, so the hint broadcast and the red point
		    // update happen before the listener sees the response.
		    CoreUtils.runOnUIThread(new Runnable() {

			@Override
			public void run() {
			    // 处理通过返回的值，目前处理消息提示
			    processExtra(response);
			    notifyAPIResponse(listener, response);
			}
		    });
		}
	    });
	}
    }

    /**
     * Same call for ResponseListener callers: errors reach onError, and an ActiveListener's
     * isActive still gates the responses.
     */
    @Override
    public void call(final ResponseListener l) {
	call(new StateAwareAPIListener() {
	    @Override
	    public boolean isActive() {
		// A listener that does not implement ActiveListener counts as always active.
		return !(l instanceof ActiveListener) || ((ActiveListener) l).isActive();
	    }

	    @Override
	    public void onLocalResponse(Object data) {
		l.onLocalResponse(data);
	    }

	    @Override
	    public void onAPIResponse(Object data) {
		l.onAPIResponse(data);
	    }

	    @Override
	    public void onAPIError(int errorCode, String errorMsg) {
		l.onError(errorCode, errorMsg);
	    }
	});
    }

    /**
     * Acts only on a PelviriaAPIResponse whose extra holds a non-null hint. Every other response is
     * ignored.
     */
    public void processExtra(Object response) {
	if (response instanceof PelviriaAPIResponse) {
	    PelviriaAPIResponse resp = (PelviriaAPIResponse) response;
	    PelviriaAPIResponse.Extra extra = resp.getExtra();
	    if (extra != null) {
		@SuppressWarnings("unused")
		User user = extra.getUser();
		Hint hint = extra.getHint();
		if (hint != null) {
		    // 发送本地通知
		    MessageHintBroadcastReceiver.notifyHintUpdate(getContext(),
			    hint);

		    // The red point state is updated from the hint's server and local values after the
		    // hint broadcast has been sent.
		    RedPointContrller.getInstance().update(hint.getServer(),
			    hint.getLocal());
		}
	    }
	}
    }

    /**
     * Both timeouts default to 10 * 1000 = 10000 and are copied into RequestOptions in
     * performRequest; a subclass overrides them to change the limits for one request type.
     */
    protected int getReadTimeOut() {
	return 10 * 1000;
    }

    protected int getConnectTimeOut() {
	return 10 * 1000;
    }

    public static final int DEFAULT_PAGE_SIZE = 15;

    public Object performRequest(String url, Map<String, Object> params,
	    Class<?> responseType) {
	RequestOptions options = new RequestOptions();

	options.connectTimeout = getConnectTimeOut();
	options.readTimeout = getReadTimeOut();
	// keepAlive is on only when AppConfig.DEBUG_DEEP is set.
	if (AppConfig.DEBUG_DEEP) {
	    options.keepAlive = true;
	} else {
	    options.keepAlive = false;
	}

	// Without HTTPS no factory is set, and RestUtils uses its own default.
	if (useHttps()) {
	    options.requestFactory = new PelviriaHttpsRequestFactory();
	}

	Object ret;
	try {
	    // usePost is final and returns true, so every request goes through postUrlEncoded.
	    if (usePost()) {
		ret = RestUtils.postUrlEncoded(url, params, responseType, options);
	    } else {
		ret = RestUtils.get(url, params, responseType, options);
	    }
	} catch (Exception e) {
	    // Any exception from the transport or parsing becomes a response object, so callers never
	    // need a try block around performRequest.
	    ret = RestUtils.analyzeError(e);
	}

	return ret;
    }

    protected boolean useHttps() {
	return true;
    }

    protected boolean needToken() {
	return true;
    }

    /**
     * 使用POST请求
     * 
     * @return
     */
    protected final boolean usePost() {
	return true;
    }

    /**
     * 附加签名
     * 
     * @param params
     * @return
     */
    public static Map<String, Object> appendSignature(
	    Map<String, Object> params) {
	String token4signature = getUserTokenLoggedIn();
	long ui = getUserIdLoggedIn();

	return appendSignature(params, token4signature, ui);
    }

    public static Map<String, Object> appendSignature(
	    Map<String, Object> params, String token4signature, long ui) {
	// A null map is replaced with a new HashMap; otherwise the caller's map is changed in place
	// and returned.
	if (params == null) {
	    params = new HashMap<String, Object>();
	}

	// "ui" is added only with a non-empty token, so requests made while logged out carry no user
	// id.
	if (token4signature != null && token4signature.length() > 0) {
	    params.put("ui", ui);
	}

	// 将系统级别的参数在这里默认附加上
	params.put("tm", System.currentTimeMillis() / 1000L);
	params.put("nc", UUID.randomUUID().toString().substring(0, 6));
	params.put("di", DeviceInfo.getDeviceId());

	// 移动终端类型
	params.put("mt", 3);

	// 版本号
	params.put("v",
		ApplicationUtil.getApplicationVersionCode(CoreUtils
			.getApplicationContext()));

	// 操作系统的类型
	params.put("ost", 20);

	params.put("channelId", PelviriaAppStatisticsCollector.getChannel(CoreUtils
		.getApplicationContext()));
	params.put("sid", PelviriaAppStatisticsCollector.getChannelID(CoreUtils
		.getApplicationContext()));

	params.put("dn", DeviceInfo.getDeviceName());
	params.put("sh",
		DeviceInfo.getScreenHeight(CoreUtils.getApplicationContext()));
	params.put("sw",
		DeviceInfo.getScreenWidth(CoreUtils.getApplicationContext()));
	params.put("ss", String.valueOf(DeviceInfo
		.getScreenDensity(CoreUtils.getApplicationContext())));

	// The signature covers every key put above, including "ui" when present. Any key added after
	// this line would not be covered, and "si" itself is left out of its own input.
	String signature = SignatureGenerator.genSignature3(params,
		token4signature, false);

	params.put("si", signature);

	return params;
    }

    public static long getUserIdLoggedIn() {
	User userLoggedIn = PelviriaAccountController.getInstance()
		.getAccountInfo();
	if (userLoggedIn != null) {
	    return userLoggedIn.getId();
	} else {
	    // 0 stands for "no user logged in"; the token getter returns null in the same case.
	    return 0l;
	}
    }

    public static String getUserTokenLoggedIn() {
	User userLoggedIn = PelviriaAccountController.getInstance()
		.getAccountInfo();
	if (userLoggedIn != null) {
	    return userLoggedIn.getToken();
	} else {
	    return null;
	}
    }

    /**
     * 返回带签名信息的URL
     * 
     * @return
     */
    public String getSignedUrl() {
	// The URL is built the same way as in call. It is always signed with the current login,
	// whatever needToken returns.
	String url = new StringBuilder(String.valueOf(getAPIBaseURL())).append(getAPIName())
		.toString();

	Map<String, Object> params = getParams();

	return assembleSignedUrl(url, params);
    }

    /**
     * 返回带签名信息的URL
     * 
     * @param url
     * @param params
     * @return
     */
    public static String assembleSignedUrl(String url,
	    Map<String, Object> params) {
	// A null url returns null before any signing, and the params map is left untouched.
	if (url != null) {
	    return RestUtils.toURI(
		    url,
		    appendSignature(params, getUserTokenLoggedIn(),
			    getUserIdLoggedIn())).toString();
	} else {
	    return null;
	}
    }

    /**
     * 返回拼接了用户id和di的URL
     * 
     * @param url
     * @return
     */
    public static String assembleUnsignedUrlWithUserIdAndDi(String url) {
	// This URL carries no signature, and "ui" is always added, as 0 when nobody is logged in.
	if (url != null) {
	    Map<String, Object> params = new HashMap<String, Object>();
	    params.put("ui", getUserIdLoggedIn());
	    params.put("di", DeviceInfo.getDeviceId());

	    return RestUtils.toURI(url, params).toString();
	} else {
	    return null;
	}
    }

    @SuppressWarnings("unused")
    private static final String TAG = "PelviriaBaseAPIRequest";
}
