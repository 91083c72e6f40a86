/*
 * Base class for the app's REST calls. It checks connectivity first, then on a background executor
 * builds the URL from getAPIBaseURL plus getAPIName, adds the shared device, version and signature
 * keys to getParams, and posts or gets through RestClient. The reply, or an error object made from
 * any exception, goes back on the UI thread, where processExtra applies any server hint before the
 * listener is notified. Subclasses choose the name, params and response type, and set the
 * transport through useHttps, needToken and usePost. The static helpers reuse the same signing to
 * turn a plain URL into a signed one.
 */
package com.pelviria.android.v2.api.request;

import android.content.Context;
import android.text.TextUtils;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.thread.ThreadManager;
import cn.melsanor.android.core.util.DeviceInfo;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.core.util.NetworkUtil;
import cn.melsanor.android.rest.RestClient;
import cn.melsanor.android.rest.RestConfig;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.rest.api.request.ActiveListener;
import cn.melsanor.android.rest.api.request.StateAwareRequest;
import cn.melsanor.android.rest.api.request.error.NoNetworkError;

import com.pelviria.android.app.AppVersion;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.UrlConfig;
import com.pelviria.android.control.account.impl.PelviriaAccountController;
import com.pelviria.android.control.dynamics.DynamicsManager;
import com.pelviria.android.control.redpoint.RedPointController;
import com.pelviria.android.security.signature.RequestSigner;
import com.pelviria.android.v2.api.ApiPaths;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.PelviriaAPIResponse;
import com.pelviria.android.v2.model.other.Hint;
import com.pelviria.android.v2.model.person.User;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseAPIRequest extends StateAwareRequest implements ApiPaths {
    private static final String TAG = "PelviriaBaseAPIRequest";

    public static final int DEFAULT_PAGE_SIZE = 10;

    protected final Context getContext() {
        return CoreUtils.getContext();
    }

    protected final String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    @Override
    protected final void runOnUIThread(Runnable runnable) {
        CoreUtils.runOnUiThread(runnable);
    }

    @Override
    protected final void runOffUIThread(Runnable runnable) {
        // Network work runs on the shared HTTP executor, so call() never blocks the thread it is
        // invoked from.
        ThreadManager.HTTP_EXECUTOR.execute(runnable);
    }

    @Override
    public String getAPIBaseURL() {
        return UrlConfig.getCoreUrl(useHttps());
    }

    @Override
    public void call(final ResponseListener l) {
        // Before calling task in background, let's try to figure out the
        // network problems at first.
        if (!NetworkUtil.isNetworkAvailable(CoreUtils.getContext())) {
            // No background work starts when offline: the listener gets a NoNetworkError as a
            // local response and call returns at once.
            notifyLocalResponse(l, new NoNetworkError());
            return;
        }

        // The account is read on the calling thread before the hand-off. The request is therefore
        // signed for the user who was logged in when call() ran, even if a logout happens while it
        // is queued.
        final long userIdLoggedIn = getUserIdLoggedIn();
        final String userTokenLoggedIn = getUserTokenLoggedIn();

        runOffUIThread(new Runnable() {
            @Override
            public void run() {
                // The API name is appended directly to the base URL, with no separator added
                // between them.
                final String appUrl = getAPIBaseURL() + getAPIName();
                LogUtil.logInfo("appUrl", appUrl);
                // A token is used only when the request needs one and the user has a non-empty
                // token; otherwise signing gets a null token. Because appendSignature adds "ui"
                // only for a non-empty token, the -1 id is never sent.
                Map<String, Object> params = needToken() && !TextUtils.isEmpty(userTokenLoggedIn) ?
                        appendSignature(getParams(), userTokenLoggedIn, userIdLoggedIn) :
                        appendSignature(getParams(), null, -1);

                final Object response = performRequest(appUrl, params, getResponseType());
                /* Dispatch the response to UI thread */
                CoreUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // processExtra runs before the listener, so red points and dynamic config
                        // already reflect the reply's hint when the listener sees the reply.
                        processExtra(response);
                        notifyAPIResponse(l, response);
                    }
                });
            }
        });
    }

    /**
     * Same call for callers written against the v2 listener: its callbacks (and isActive) are
     * handed on from the ResponseListener ones.
     */
    public void call(final PelviriaAPIListener l) {
        call(new ActiveListener() {
            @Override
            public boolean isActive() {
                return l.isActive();
            }

            @Override
            public void onLocalResponse(Object response) {
                l.onLocalResponse(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                l.onAPIResponse(response);
            }

            @Override
            public void onError(int errorCode, String msg) {
                l.onAPIError(errorCode, msg);
            }
        });
    }

    /**
     * Only a PelviriaAPIResponse whose extra has a hint changes anything; other objects are ignored.
     */
    public void processExtra(Object object) {
        if (object instanceof PelviriaAPIResponse) {
            PelviriaAPIResponse.Extra extra = ((PelviriaAPIResponse) object).getExtra();
            if (extra != null) {
                Hint hint = extra.getHint();
                if (hint != null) {
                    RedPointController.getInstance().updateRedPoints(hint.getServer(), hint.getLocal());
                    DynamicsManager.getInstance().handleConfig(hint.getLocal());
                }
            }
        }
    }

    /**
     * Both timeouts default to 20 000 ms; subclasses override them to change how long a call may
     * take.
     */
    protected int getReadTimeOut() {
        return 20 * 1000;
    }

    protected int getConnectTimeOut() {
        return 20 * 1000;
    }

    public Object performRequest(String url, Map<String, Object> params, Class<?> responseClazz) {
        Object result;
        RestConfig config = new RestConfig();
        config.connectTimeout = getConnectTimeOut();
        LogUtil.logInfo("Timeout", getConnectTimeOut() + "");
        config.readTimeout = getReadTimeOut();
        config.retry = false;
        try {
            if (usePost()) {
                result = RestClient.post(url, params, responseClazz, config);
            } else {
                result = RestClient.get(url, params, responseClazz, config);
            }
        } catch (Exception exception) {
            // Any exception becomes a response object through RestClient.fromException.
            // performRequest therefore returns instead of throwing, and the error object is handed
            // to notifyAPIResponse like any other reply.
            result = RestClient.fromException(exception);
        }
        return result;
    }

    protected boolean useHttps() {
        return true;
    }

    protected boolean needToken() {
        return true;
    }

    protected boolean usePost() {
        return true;
    }

    public static Map<String, Object> appendSignature(Map<String, Object> params) {
        // Signs for whoever is logged in at this moment. With no user, the token is null and no
        // "ui" is added.
        return appendSignature(params, BaseAPIRequest.getUserTokenLoggedIn(), BaseAPIRequest.getUserIdLoggedIn());
    }

    public static Map<String, Object> appendSignature(Map<String, Object> params, String token, long userIdLoggedIn) {
        // A non-null map is changed in place, so the caller's own map ends up holding every added
        // key, including "si".
        if (null == params) {
            params = new HashMap<>();
        }

        if (token != null && token.length() > 0) {
            params.put("ui", userIdLoggedIn);
        }
        // "tm" is whole seconds, so 12 345 ms becomes 12. "nc" is the first six characters of a
        // random UUID, so each call gets a new value.
        params.put("tm", (System.currentTimeMillis()) / 1000L);
        params.put("nc", UUID.randomUUID().toString().substring(0, 6));
        params.put("di", DeviceInfo.getDeviceId());
        params.put("mt", 0x03);
        params.put("v", AppVersion.getVersionCode());
        params.put("ost", 0x14);
        params.put("channelId", StatisticsCollector.getInstance().getChannel());
        params.put("sid", StatisticsCollector.getInstance().getSid());
        params.put("dn", DeviceInfo.getDeviceName());
        params.put("sh", DeviceInfo.getScreenHeight(CoreUtils.getContext()));
        params.put("sw", DeviceInfo.getScreenWidth(CoreUtils.getContext()));
        params.put("ss", String.valueOf(DeviceInfo.getScreenDensity(CoreUtils.getContext())));
        params.put("osv", String.valueOf(DeviceInfo.getOsVersion()));

        String si = "";
        try {
            // Production and non-production servers differ only in the boolean passed to the
            // signer.
            if (UrlConfig.isProductionServer()) {
                si = RequestSigner.signWithAlternateMode(params, token, false);
            } else {
                si = RequestSigner.signWithAlternateMode(params, token, true);
            }
        } catch (Exception e) {
            // If signing throws, si stays empty and the parameters still go out with an empty "si"
            // value.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // "si" is put after signing, so it is not in the map the signer was given.
        params.put("si", si);
        return params;
    }

    public static long getUserIdLoggedIn() {
        User user = PelviriaAccountController.getInstance().<User>getAccountInfo();
        // 0 stands for no logged-in user; the token getter below returns null in the same case.
        return (null == user) ? 0L : user.getId();
    }

    public static String getUserTokenLoggedIn() {
        User user = PelviriaAccountController.getInstance().<User>getAccountInfo();
        return (null == user) ? null : user.getToken();
    }

    public String getSignedUrl() {
        // When getParams() returns a map rather than null, assembleSignedUrl modifies that map in
        // place.
        return assembleSignedUrl(getAPIBaseURL() + getAPIName(), getParams());
    }

    public static String assembleSignedUrl(String unsignedUrl, Map<String, Object> unsignedQueryParams) {
        String singedurl = null;
        if (unsignedUrl != null) {
            String[] urlItem = unsignedUrl.split("\\?");
            if (urlItem.length > 1) {
                String baseUrl = urlItem[0];
                if (null == unsignedQueryParams) {
                    unsignedQueryParams = new HashMap<>();
                }
                LogUtil.logInfo("PAGE_ID_WEB_URL", unsignedUrl);
                String urls = unsignedUrl.substring(unsignedUrl.indexOf("?") + 1, unsignedUrl.length());
                LogUtil.logInfo("PAGE_ID_WEB_URL", urls);
                String[] strPress = urls.split("&");
                LogUtil.logInfo("PAGE_ID_WEB_URL", "" + strPress.length);
                for (int i = 0; i < strPress.length; i++) {
                    String[] key = strPress[i].split("=");
                    if (key.length < 2) {
                        continue;
                    }
                    if (key.length == 2) {
                        unsignedQueryParams.put(key[0], key[1]);
                    } else if (key.length > 2) {
                        String keyTemp = key[0];
                        String valueTemp = key[1];
                        for (int j = 2; j < key.length; j++) {
                            valueTemp = valueTemp + "=" + key[j];
                        }
                        unsignedQueryParams.put(keyTemp, valueTemp);
                    }
                }
                unsignedUrl = baseUrl;
            }
            // Signing runs whether or not the URL had a query. A URL without '?' keeps its full
            // text as the base and gets only the map plus the common keys.
            unsignedQueryParams = appendSignature(unsignedQueryParams, getUserTokenLoggedIn(), getUserIdLoggedIn());
            // The result stays null when buildUrl returns null or when the input URL is null.
            if (RestClient.buildUrl(unsignedUrl, unsignedQueryParams) != null) {
                singedurl = RestClient.buildUrl(unsignedUrl, unsignedQueryParams).toString();
                LogUtil.logVerbose("singedurl:", singedurl);
            }
        }
        return singedurl;
    }

    /**
     * Adds only "ui" and "di", with no signature; "ui" is 0 when nobody is logged in.
     */
    public static String assembleUnsignedUrlWithUserIdAndDi(String unsignedUrl) {
        String singedurl = null;
        if (unsignedUrl != null) {
            Map<String, Object> unsignedQueryParams = new HashMap<>();
            unsignedQueryParams.put("ui", getUserIdLoggedIn());
            unsignedQueryParams.put("di", DeviceInfo.getDeviceId());
            singedurl = RestClient.buildUrl(unsignedUrl, unsignedQueryParams).toString();
        }
        return singedurl;
    }
}
