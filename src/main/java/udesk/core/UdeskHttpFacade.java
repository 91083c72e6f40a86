/*
 * Builds and sends the SDK's backend HTTP requests through a lazily created singleton that owns
 * one shared UdeskHttp client. Most request methods first check their required arguments and
 * report "Parameter error" through the caller's UdeskCallBack. They then build an endpoint from
 * the sdk URL base plus a UdeskConst.Api path. Parameters go out in one of three forms: a signed
 * query string (sorted pairs plus an MD5 "sign"), the buildParams set (timestamp, nonce, echostr,
 * signature), or a JSON body. Each response goes to a dedicated callback object built with this
 * facade. The shared state is the client, which cancel() discards, and the user-fields cache read
 * by getUserFields.
 */
package udesk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import udesk.core.event.InvokeEventContainer;
import udesk.core.http.UdeskHttp;
import udesk.core.http.UdeskHttpCallBack;
import udesk.core.http.UdeskHttpConfig;
import udesk.core.http.UdeskHttpParams;
import udesk.core.utils.UdeskUtils;

public class UdeskHttpFacade {
	
	/**
	 * Shared client for every request. getHttp creates it on demand and cancel() drops it, so the
	 * next request builds a fresh client with a new config.
	 */
	private UdeskHttp http = null;
	/**
	 * Declared volatile so the double-checked locking in getInstance cannot hand another thread a
	 * reference to a partly constructed facade.
	 */
	private static volatile   UdeskHttpFacade instance = null;
	/**
	 * Millisecond time that getUserFields compares with the current clock to decide whether
	 * userFieldsError is still fresh; this class only reads it.
	 */
	long userFieldsTime;
	/**
	 * When non-empty, getUserFields answers from this value without sending a request; it is never
	 * assigned in this class.
	 */
	String userFieldsCache = null;
	/**
	 * Failure text that getUserFields returns through onFail while it is less than 300000 ms older
	 * than userFieldsTime; never assigned in this class.
	 */
	String userFieldsError = null;
	/**
	 * getUserFields sets this flag and clears it on every branch that answers directly. The
	 * request branch leaves it true, so later calls return at once, without using their callback,
	 * until other code clears it.
	 */
	volatile boolean userFieldsLoading = false;
	
	private UdeskHttpFacade() {
		// Builds the shared client eagerly; getHttp still rebuilds it later if cancel() has
		// cleared it.
		getHttp();
	}

	private String buildUrl(String sdkurl,String url) {
		String builder;
		if(!isAbsoluteUrl(sdkurl)) {
			builder = UdeskConst.HTTP + sdkurl + url;
		}else {
			builder = sdkurl + url;
		}
		return builder;
	}
	
	/**
	 * Applies the same prefix rule as buildUrl, then appends the query from buildSignedQuery. The
	 * key argument is hashed after the pairs; most callers pass the domain here, while
	 * updateUserInfo passes the sdk token.
	 */
	private String buildSignedUrl(HashMap params,String subDomain,String key, String path) {
		String builder;
		if(!isAbsoluteUrl(subDomain)) {
			builder = UdeskConst.HTTP + subDomain + path + buildSignedQuery(params, key);
		}else {
			builder = subDomain + path + buildSignedQuery(params, key);
		}
		return builder;
	}
	/**
	 * Produces "?k1=v1&k2=v2&sign=<md5>". For example, {app_id:"a1", user_id:"u"} with key "d", if
	 * the comparator puts app_id first, hashes "app_id=a1&user_id=u&d" and returns
	 * "?app_id=a1&user_id=u&sign=" followed by that hash. Values are cast to String, so a map
	 * holding other value types fails with a ClassCastException.
	 */
	private String buildSignedQuery(Map params,String key) {
		StringBuilder builder = new StringBuilder();
		if (params != null && !params.isEmpty()) {
			String paramsKey[] = new String[params.size()];
			int i = 0;
			for (Iterator iterator = params.keySet().iterator(); iterator
					.hasNext();) {
				String paramName = (String) iterator.next();
				paramsKey[i] = paramName;
				i++;
			}
			// The one sorted order is used for both the query and the hashed text, so the two
			// always list the pairs alike.
			Arrays.sort(paramsKey, new ParamKeyComparator(this));
			if (paramsKey.length > 0) {
				try {
					// Empty or null values are skipped, so they appear neither in the query nor in
					// the signed text.
					for (int j = 0; j < paramsKey.length; j++)
						if (!TextUtils.isEmpty((CharSequence) params.get(paramsKey[j])))
							builder.append(paramsKey[j]).append("=").append(URLEncoder.encode((String) params.get(paramsKey[j]), "UTF-8")).append("&");

				} catch (UnsupportedEncodingException unsupportedencodingexception) {
					// UTF-8 is required on every Java platform, so this branch is not expected to
					// run. If it did, only the pairs appended so far would be kept and signed.
					unsupportedencodingexception.printStackTrace();
				}
			}
		}
		String bufferString = builder.toString();
		// The hash covers the URL-encoded pairs, each ending in "&", followed directly by the key.
		// With no non-empty values the hash is MD5(key) alone and the result is "?sign=<hash>".
		bufferString = bufferString + key;
		// The "?" is inserted only after the signed text was taken, so it is not part of the hash.
		builder.insert(0, "?");
		builder.append("sign=").append(
				UdeskUtils.MD5(bufferString)
			);
		return builder.toString();
	}
	
	/**
	 * Lazily rebuilds the client after cancel(). Every request method goes through here instead of
	 * reading the field directly.
	 */
	private UdeskHttp getHttp() {
		if (http == null) {
			UdeskHttpConfig config = new UdeskHttpConfig();
			config.setHttpConnectNetWork();
			http = new UdeskHttp(config);
		}
		return http;
	}
	
	private UdeskHttpParams buildParams(String sdktoken,String domain,String app_id) {
		UdeskHttpParams params = new UdeskHttpParams();
		long currentTime = System.currentTimeMillis();
		// The clock is read a second time, so the nonce is that second reading times
		// JsonObjectUtils.getRandom(), not exactly the timestamp times it.
		long nonce = System.currentTimeMillis() * JsonObjectUtils.getRandom();
		String echostr = UUID.randomUUID().toString();
		params.put("nonce", String.valueOf(nonce));
		params.put("timestamp", String.valueOf(currentTime));
		params.put("sdk_token", sdktoken);
		params.put("echostr", echostr);
		params.put("sdk_version", UdeskConst.sdkversion);
		params.put("platform_name", "android");
		params.put("language", LocalManageUtil.getSetLanguageLocale());
		// app_id is added only when non-empty, so it is left out of the request entirely
		// otherwise.
		if(!TextUtils.isEmpty(app_id)){
			params.put("app_id", app_id);
		}
		// Only domain, token, timestamp and nonce feed the signature. The other fields, such as
		// echostr, language and any parameters callers add later, are not inputs to it.
		String signature = UdeskUtils.getSignature(domain, sdktoken, currentTime, nonce);
		params.put("signature",signature);
		return params;
	}
	
	/**
	 * Registers or updates the customer with a JSON POST for callers that pass no UdeskCallBack.
	 * An argument error goes out through the create-customer event, and the response goes to
	 * CreateCustomerNoCallbackCallback along with the sdk URL, domain and app id.
	 */
	private void createCustomer(final Context context,String sdkUrl,String domain,String sdktoken,Map customerInfo,Map customerExtras,Map customerTags,String app_id,final String deviceToken){
		try {
			if(TextUtils.isEmpty(sdkUrl) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdktoken)){
				// Without a callback, missing arguments are reported on the global create-customer
				// event with a "failure" status and false.
				InvokeEventContainer.getInstance().event_OncreateCustomer.invoke("failure",false,"Parameter error");
				return;
			}
			// A caller's non-empty map is used in place and gains an sdk_token entry; a null or
			// empty map is replaced by a new one.
			if(customerInfo == null || customerInfo.isEmpty()){
				customerInfo = new HashMap();
			}
			customerInfo.put("sdk_token", sdktoken);
			String url = "";
			UdeskHttpParams params;
			try {
				 url = buildUrl(sdkUrl,UdeskConst.Api.V3customers);
				long currentTime = System.currentTimeMillis();
				long nonce = System.currentTimeMillis() * JsonObjectUtils.getRandom();
				String echostr = UUID.randomUUID().toString();
				params = new UdeskHttpParams();
				JSONObject jsonObject = JsonObjectUtils.buildCustomersJsonObject(customerInfo,customerExtras,customerTags);
				JSONObject devicesJsonObject = JsonObjectUtils.buildDevicesJsonObject(context, deviceToken);
				// The body carries the customer and device objects plus the same nonce, timestamp,
				// echostr and signature scheme as buildParams, but inside the JSON instead of as
				// form fields.
				JSONObject json = JsonObjectUtils.buildV3CustomersJsonObject(jsonObject,devicesJsonObject,String.valueOf(nonce),String.valueOf(currentTime),echostr,sdktoken,UdeskConst.sdkversion,
						UdeskUtils.getSignature(domain, sdktoken, currentTime, nonce),app_id);
				params.putJsonParams(json.toString());
			} catch (Exception e) {
				// Any failure while building the body ends the call quietly: no event fires and no
				// request is sent.
				return;
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "createCustomer url =" + url
						+ "  ;createCustomer params =" + params.getJsonParams());
			}	
			getHttp().jsonPost(url, params, new CreateCustomerNoCallbackCallback(this, sdkUrl, domain, app_id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as createCustomer. The difference is that argument errors and the response go
	 * to the given UdeskCallBack instead of the global event.
	 */
	private void createCustomerWithCallback(final Context context,String sdkUrl,String domain,String sdktoken,Map customerInfo,Map customerExtras,Map customerTags,String app_id,final String deviceToken,final UdeskCallBack callBack){
		try {
			if(TextUtils.isEmpty(sdkUrl) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			if(customerInfo == null || customerInfo.isEmpty()){
				customerInfo = new HashMap();
			}
			customerInfo.put("sdk_token", sdktoken);
			String url = "";
			UdeskHttpParams params;
			try {
				 url = buildUrl(sdkUrl,UdeskConst.Api.V3customers);
				long currentTime = System.currentTimeMillis();
				long nonce = System.currentTimeMillis() * JsonObjectUtils.getRandom();
				String echostr = UUID.randomUUID().toString();
				params = new UdeskHttpParams();
				JSONObject jsonObject = JsonObjectUtils.buildCustomersJsonObject(customerInfo,customerExtras,customerTags);
				JSONObject devicesJsonObject = JsonObjectUtils.buildDevicesJsonObject(context, deviceToken);
				JSONObject json = JsonObjectUtils.buildV3CustomersJsonObject(jsonObject,devicesJsonObject,String.valueOf(nonce),String.valueOf(currentTime),echostr,sdktoken,UdeskConst.sdkversion,
						UdeskUtils.getSignature(domain, sdktoken, currentTime, nonce),app_id);
				params.putJsonParams(json.toString());
			} catch (Exception e) {
				// A failure while building the body returns without calling callBack, so the
				// caller gets no answer.
				return;
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "createCustomer url =" + url
						+ "  ;createCustomer params =" + params.getJsonParams());
			}	
			getHttp().jsonPost(url, params, new CreateCustomerCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches the IM connection data with a signed GET. Missing arguments are reported on the
	 * create-customer event, because this method takes no callback.
	 */
	final void getImJson(String sdkurl,String domain,String imuserid,String appid,String clientVersion) {
		try {
			if(TextUtils.isEmpty(imuserid) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain)){
				InvokeEventContainer.getInstance().event_OncreateCustomer.invoke("failure",false,"Parameter error");
				return;
			}
			HashMap params = new HashMap();
			params.put("user_id", imuserid);
			if(!TextUtils.isEmpty(appid)){
				params.put("app_id", appid);
			}
			// Signed with the domain as key. With imuserid "u" and no app id, the query is
			// "?user_id=u&sign=" followed by the MD5 of "user_id=u&" plus the domain.
			String url = buildSignedUrl(params,sdkurl,domain, UdeskConst.Api.ImJson);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "imJsonAPi url =" + url);
			}
			// clientVersion is handed to the callback rather than sent with the request.
			getHttp().get(url, new ImJsonCallback(this, clientVersion));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private boolean isAbsoluteUrl(String url) {
		return TextUtils.isEmpty(url) ? false : url.contains("https://");
	}
	
	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the second
	 * check stops two threads from each building a facade.
	 */
	public static UdeskHttpFacade getInstance() {
		if (instance == null) {
			synchronized (UdeskHttpFacade.class) {
				if (instance == null) {
					instance = new UdeskHttpFacade();
 				}
			}
		}
		return instance;
	}

	/**
	 * API:获取机器人页面H5链接
	 */
	public String buildRobotUrlWithH5(Context context,String domain,String url,String sdkToken) {
		String urlString = url;
		try {
			long currentTime = System.currentTimeMillis();
			// The nonce comes from a second clock read doubled, so it can differ slightly from
			// twice currentTime.
			long nonce = System.currentTimeMillis() * 2;
			String echostr = UUID.randomUUID().toString();
			StringBuilder builderSiture = new StringBuilder();
			// The signed text follows the pattern
			// "nonce=2000&sdk_token=t&timestamp=1000&<domain>". Its SHA1 is uppercased. echostr
			// and the other query fields are not covered by it.
			builderSiture.append("nonce").append("=").append(nonce)
					.append("&").append("sdk_token").append("=")
					.append(sdkToken)
					.append("&").append("timestamp").append("=")
					.append(currentTime)
					.append("&").append(domain);
			String signature = UdeskUtils.Sha1(builderSiture.toString())
					.toUpperCase();
			// String.valueOf turns a null url into the text "null", so the result then starts with
			// "null?".
			StringBuilder stringBuilder = new StringBuilder(String.valueOf(url));
			String appName = UdeskUtils.getAppName(context);
			String appversion = UdeskUtils.getAppversion(context);
			// Values are appended without URL encoding, so any "&", space or "=" inside the token,
			// app name, version or device text goes into the link unchanged.
			stringBuilder
					.append("?")
					.append("sdk_token").append("=").append(sdkToken)
					.append("&").append("sdk_version").append("=").append(UdeskConst.sdkversion)
					.append("&").append("timestamp").append("=").append(currentTime)
					.append("&").append("nonce").append("=").append(nonce)
					.append("&").append("echostr").append("=").append(echostr)
					.append("&").append("signature").append("=").append(signature)
					.append("&").append("sign_type").append("=").append("SHA1")
					.append("&").append("app_name").append("=").append(appName)
					.append("&").append("app_version").append("=").append(appversion)
					.append("&").append("device").append("=").append(UdeskUtils.getDevice())
					.append("&").append("platform_name").append("=").append("android")
					.append("&").append("platform_version").append("=").append(UdeskConst.sdkversion);
			urlString = stringBuilder.toString();
		} catch (Exception e) {
		}
		return urlString;
	}

	/**
	 * API:取消当前请求
	 */
	public void cancel() {
		// The client is destroyed and dropped together; the next request goes through getHttp and
		// gets a new client with a fresh config.
		getHttp().destroy();
		http = null;
	}

	/**
	 * API:文件下载
	 */
	public void downloadFile(String url, String fileName, UdeskHttpCallBack callBack) {
		try {
			// Only the file name is encoded, through UdeskUtils.uRLEncoder; the url is passed as
			// given. An exception here is only printed, and callBack is not told.
			getHttp().download(url, UdeskUtils.uRLEncoder(fileName), callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * synchronized only serializes building and dispatching the request; the response still
	 * arrives later through AgentInfoCallback.
	 */
	synchronized public void getAgentInfo(String sdkurl,String domain,String sdktoken, String agent_id, final String group_id,final boolean isredirect,final String app_id,final String previewId,JSONObject jsonObjectDesc,final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.V3AgentJson);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			// redirect, agent_id, group_id and pre_session_id are sent only when set, so a missing
			// value is left out rather than sent empty.
			if (isredirect) {
				params.put("redirect", "true");
			}
			if (!TextUtils.isEmpty(agent_id)) {
				params.put("agent_id", agent_id);
			}
			if (!TextUtils.isEmpty(group_id)) {
				params.put("group_id", group_id);
			}
			if(!TextUtils.isEmpty(previewId)){
				params.put("pre_session_id", previewId);
			}
			// The same queue_mode value is sent on every call.
			params.put("queue_mode", "cannel_mark");
			if(jsonObjectDesc!=null){
				String json = jsonObjectDesc.toString();
				// Only "&" is escaped. For example, {"a":"x&y"} is sent as {"a":"x%26y"}, while
				// other reserved characters stay as they are.
				json = json.replaceAll("&", "%26");
				params.put("pre_session_log",json );
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "agentInfo url =" + url + ";params ="
						+ params.getUrlParams().toString());
			}
			getHttp().post(url, params, new AgentInfoCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public void getArticlesContentJsonApiById(final String sdkurl,final String domain,final int id,final String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) ){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			HashMap params = new HashMap();
			if(!TextUtils.isEmpty(app_id)){
				params.put("app_id", app_id);
			}
			String url = buildSignedUrl(params, sdkurl, domain,
					UdeskConst.Api.ArticleJson + id + ".json");
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "articlesJsonById url =" + url);
			}
			getHttp().get(url,
					new ArticlesContentCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getArticlesSearchJsonAPi(final String sdkurl,String domain,final String key, String app_id, final UdeskCallBack callBack){
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) ){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = getArticlesSearchJsonUrl(key, sdkurl, domain, app_id);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "articlesSearchJsonAPi url =" + url);
			}
			// getArticlesSearchJsonUrl returns "" after an internal error. The call then ends here
			// without calling callBack, although the empty url was already logged above.
			if(TextUtils.isEmpty(url)){
				return;
			}
			getHttp().get(url, new ArticlesSearchCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the search URL by hand rather than through buildSignedQuery, in the fixed order q,
	 * then app_id. The hash covers the raw key while the query carries it encoded. For example,
	 * key "a b" with domain "d" and no app id hashes "q=a b&d" and sends "?q=a+b&sign=<hash>".
	 */
	public String getArticlesSearchJsonUrl(final String key,String sdkurl,String domain, String app_id) {
		String builder = null;
		try {
			if (TextUtils.isEmpty(app_id)) {
				String sign = "q=" + key + "&" + domain;
				if(!isAbsoluteUrl(sdkurl)){
					builder = new StringBuilder().append(UdeskConst.HTTP).append(sdkurl).append(UdeskConst.Api.ArticlesSearchJson)
							.append("?q=")
							.append(URLEncoder.encode(key, "UTF-8"))
							.append("&sign=").append(UdeskUtils.MD5(sign)).toString();
				}else{
					builder = new StringBuilder().append(sdkurl).append(UdeskConst.Api.ArticlesSearchJson)
							.append("?q=")
							.append(URLEncoder.encode(key, "UTF-8"))
							.append("&sign=").append(UdeskUtils.MD5(sign)).toString();
				}
			} else {
				// app_id is appended raw both to the signed text and to the query; only the search
				// key is URL-encoded.
				String sign = "q=" + key + "&app_id=" + app_id + "&" + domain;
				if(!isAbsoluteUrl(sdkurl)){
					builder = new StringBuilder().append(UdeskConst.HTTP).append(sdkurl).append(UdeskConst.Api.ArticlesSearchJson)
							.append("?q=")
							.append(URLEncoder.encode(key, "UTF-8"))
							.append("&app_id=").append(app_id).append("&")
							.append("sign=").append(UdeskUtils.MD5(sign)).toString();
				}else{
					builder = new StringBuilder().append(sdkurl).append(UdeskConst.Api.ArticlesSearchJson)
							.append("?q=")
							.append(URLEncoder.encode(key, "UTF-8"))
							.append("&app_id=").append(app_id).append("&")
							.append("sign=").append(UdeskUtils.MD5(sign)).toString();
				}
			}
		} catch (Exception e) {
			// A null key makes URLEncoder.encode throw, which ends up here and yields "", so
			// getArticlesSearchJsonAPi skips the request.
			builder = "";
			e.printStackTrace();
		}
		return builder;
	}
	
	public void getIMSettings(String sdkurl,String domain,String sdktoken, String app_id, final UdeskCallBack callBack) {
		try {
			// Unlike the survey calls, this one also requires app_id.
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(app_id) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.ImSetTings);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "getIMSettings url =" + url
						+ ";  im_settings params =" + params.getUrlParams());
			}

			getHttp().post(url, params, new IMSettingsCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getIMSurveyOptions(String sdkurl,String domain,String sdktoken, String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String builder;
			builder = buildUrl(sdkurl,UdeskConst.Api.V3IM_SURVEY);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk","iMSurveyJson url =" + builder+"; params = "+params.getUrlParams().toString());
			}
			getHttp().post(builder, params, new IMSurveyCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getIMSurveyOptionsNew(String sdkurl,String domain,String sdktoken, String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			// Same parameters as getIMSurveyOptions; only the endpoint path differs.
			String  url  = buildUrl(sdkurl, UdeskConst.Api.V3_SURVEY);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);

			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "im_survey_new url =" + url+"; params = "+params.getUrlParams().toString());
			}
			getHttp().post(url, params, new IMSurveyNewCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getIMstatus(String sdkurl,String domain ,String sdktoken,  String imUserId, String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) ||  TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.V3Status);
			UdeskHttpParams params = buildParams(sdktoken,domain, app_id);
			// imUserId is not checked and is sent as jid whatever it holds.
			params.put("jid", imUserId);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk","getIMstatus url =" + url +"  :params = "+params.getUrlParams());
			}

			getHttp().post(url, params, new IMStatusCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getImGroupApi(String sdkurl, String domain , String sdktoken,  String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) ||  TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.V3IMGROUP);
			UdeskHttpParams params = buildParams(sdktoken,domain, app_id);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk","getImGroupApi url =" + url +"  :params = "+params.getUrlParams());
			}
			getHttp().post(url, params, new ImGroupCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getListArticlesJsonAPi(final String sdkurl,final String domain,String app_id,
			final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) ){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			HashMap params = new HashMap();
			if(!TextUtils.isEmpty(app_id)){
				params.put("app_id", app_id);
			}
			String url = buildSignedUrl(params, sdkurl, domain,
					UdeskConst.Api.ArticlesJson);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "listArticlesJsonAPi url =" + url);
			}
			getHttp().get(url, new ListArticlesCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getMessages(String sdkurl,String domain ,String sdktoken, String app_id,String customer_id,String subSessionId,int seq,
			final UdeskCallBack callBack) {
		try {
			// Missing arguments return without calling callBack, unlike most methods here; app_id
			// and subSessionId are required as well.
			if(TextUtils.isEmpty(domain) ||TextUtils.isEmpty(subSessionId) ||  TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(app_id) || TextUtils.isEmpty(sdktoken)){
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.Messages);
			UdeskHttpParams params = buildParams(sdktoken,domain, app_id);
			params.put("customer_id", customer_id);
			// The mode is always "reconnected". seq is sent as seq_num so the server can pick
			// messages by sequence.
			params.put("mode", "reconnected");
			params.put("im_sub_session_id", subSessionId);
			params.put("seq_num", seq);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk",
						"getMessages url = " + url + " ; params ="
								+ params.getUrlParams().toString());
			}
			getHttp().post(url, params, new MessagesCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getPreSessionsInfo(String sdkurl, String domain,String sdktoken, String agent_id,
			String group_id,boolean redirect,  String app_id,
			final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl, UdeskConst.Api.V3RESESSIONS);
			UdeskHttpParams params = buildParams(sdktoken, domain,app_id);
			if (redirect) {
				params.put("redirect", "true");
			}
			if (!TextUtils.isEmpty(agent_id)) {
				params.put("agent_id", agent_id);
			}
			if (!TextUtils.isEmpty(group_id)) {
				params.put("group_id", group_id);
			}

			// The platform field is sent in addition to the platform_name field that buildParams
			// already adds.
			params.put("platform", "android");
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "presessioninfo url =" + url
						+"; params = "+ params.getUrlParams().toString());
			}
			getHttp().post(url, params, new PreSessionsCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getTicketReplies(String sdkurl,String domain,final String ticketId,String app_id,int page,int per_page,String createdAt,final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(sdkurl) ||TextUtils.isEmpty(domain) || TextUtils.isEmpty(ticketId) ){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			HashMap params = new HashMap();
			if(!TextUtils.isEmpty(app_id)){
				params.put("app_id", app_id);
			}
			// Only positive values are sent; 0 or a negative page or per_page leaves the parameter
			// out.
			if(page > 0){
				params.put("page", String.valueOf(page));
			}
			if(per_page > 0){
				params.put("per_page", String.valueOf(per_page));
			}
			if(!TextUtils.isEmpty(createdAt)){
				params.put("created_at", createdAt);
			}
			// Ticket "7" gives the path UdeskConst.Api.getTicketReplies + "7/replies". The signed
			// query holds only the optional app_id, page, per_page and created_at values.
			String url = buildSignedUrl(params, sdkurl, domain,
					UdeskConst.Api.getTicketReplies + ticketId + "/replies");
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "getTicketReplies url =" + url);
			}
			getHttp().get(url, new TicketRepliesCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void getUploadService(String sdkurl,String domain,String sdktoken,  String app_id,String key,final UdeskCallBack callBack){
		// This method has no try block, so exceptions reach the caller. Missing arguments return
		// without calling callBack.
		if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) ||TextUtils.isEmpty(app_id) || TextUtils.isEmpty(sdktoken)){
			return;
		}
		HashMap params = new HashMap();
		params.put("marking", "sdk.upload");
		// A null or empty key is dropped by buildSignedQuery, so it appears neither in the query
		// nor in the signature.
		params.put("key", key);
		params.put("app_id", app_id);
		String url = buildSignedUrl(params, sdkurl, domain,
				UdeskConst.Api.Uploads);
		if (UdeskConst.isDebug) {
			Log.i("udesksdk", "url ="+url);
		}
		getHttp().get(url, new UploadServiceCallback(this, callBack));
	}
	
	/**
	 * Answers from the cached user fields, or from a failure cached less than
	 * five minutes ago, before requesting the user fields again.
	 */
	synchronized public void getUserFields(String sdkurl,String domain,String app_id, final UdeskCallBack callBack) {
		try {
			// A call made while an earlier one is still marked as loading returns at once, and its
			// callBack is never called.
			if(userFieldsLoading){
				return;
			}
			userFieldsLoading = true;
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(app_id)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				userFieldsLoading = false;
				return;
			}
			// A cached success wins even when an error is also recorded.
			if (!TextUtils.isEmpty(userFieldsCache)) {
				if(callBack != null){
					callBack.onSuccess(userFieldsCache);
				}
				userFieldsLoading = false;
			} else if(!TextUtils.isEmpty(userFieldsError) && System.currentTimeMillis() - userFieldsTime < 300 * 1000){
				if(callBack != null){
					callBack.onFail(userFieldsError);
				}
				userFieldsLoading = false;
			}else {
				HashMap params = new HashMap();
				if(!TextUtils.isEmpty(app_id)){
					params.put("app_id", app_id);
				}
				String url = buildSignedUrl(params, sdkurl, domain, UdeskConst.Api.UserFieldsJson);
				if (UdeskConst.isDebug) {
					Log.i("udesksdk", " getUserFieldsresponse url =" + url);
				}
				// The loading flag stays true after this request is sent; this method does not
				// clear it on this branch.
				getHttp().get(url, new UserFieldsCallback(this, callBack));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hasSurvey(String sdkurl, String domain,String sdktoken, String agentId,String customerId,String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String builder;
			builder = buildUrl(sdkurl,UdeskConst.Api.V3hasSurvey);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			// agentId and customerId are sent without being checked.
			params.put("agent_id", agentId);
			params.put("customer_id", customerId);
			if (UdeskConst.isDebug) {
				Log.i("udesksdk","hasSurvey url =" + builder + "hasSurvey params =" 
						+ params.getUrlParams());
			}
			getHttp().post(builder, params, new HasSurveyCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	public void messageSave(String sdkurl, String domain,String sdktoken, String message_id,String imUserId, String content,
			String timestamp, String msgType, String duration, String jid,String app_id,long seqnumber,int can_reply,String user_field_key,String user_field_content, int id,
			String uuid,final UdeskCallBack callBack){
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url;
			UdeskHttpParams params;
			try {
				url = buildUrl(sdkurl,UdeskConst.Api.MessageSave);
				params = new UdeskHttpParams();
				// The JSON combines the message fields with a reply-info object built from the
				// delivery details, such as duration, jid, sequence number and user-field data.
				JSONObject json = JsonObjectUtils.buildV3MessageJsonObject(domain,sdktoken,message_id,imUserId,content,timestamp,msgType,id,uuid,
						JsonObjectUtils.buildMessageReplyInfo(duration,jid,app_id,seqnumber,timestamp,can_reply,user_field_key,user_field_content));
				params.putJsonParams(json.toString());
			} catch (Exception e) {
				// A failure while building the body returns without calling callBack.
				return;
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "messageSave url =" + url
						+ ";  messageSave  params ="
						+ params.getJsonParams());
			}
			getHttp().jsonPost(url, params, new MessageSaveCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void putReplies(String sdkurl, String domain,final String ticketId,String app_id,String content, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) ||TextUtils.isEmpty(ticketId) || TextUtils.isEmpty(content)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			HashMap params = new HashMap();
			if(!TextUtils.isEmpty(app_id)){
				params.put("app_id", app_id);
			}
			// The signed query covers only app_id. The content and the other body fields below are
			// sent as form data outside the signature.
			String url = buildSignedUrl(params, sdkurl, domain, UdeskConst.Api.getTicketReplies + ticketId + "/replies.json");
			UdeskHttpParams createTicketParams = new UdeskHttpParams();
			// The platform value here is "Android" with a capital A, where other requests send
			// "android".
			createTicketParams.put("platform", "Android");
			createTicketParams.put("content", content);
			createTicketParams.put("id", ticketId);
			createTicketParams.put("language", LocalManageUtil.getSetLanguageLocale());
			if (UdeskConst.isDebug) {
				Log.i("udesksdk",
						"putReplies url =" + url + "putReplies params ="
								+ createTicketParams.getUrlParams());
			}

			getHttp().post(url, createTicketParams, new PutRepliesCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void putSurveyVote(String sdkurl, String domain,String sdktoken,
			String agent_id,String customerId,String optionId,String app_id,String imSubSessionId, String showType,String surveyRemark, String tags, final UdeskCallBack callBack) {
		try {
			// Eight values must be non-empty; surveyRemark and tags are optional and added below
			// only when set.
			if(TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(sdktoken)
					|| TextUtils.isEmpty(agent_id) || TextUtils.isEmpty(customerId)
					|| TextUtils.isEmpty(optionId) || TextUtils.isEmpty(imSubSessionId) || TextUtils.isEmpty(showType)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.V3SURVEYVOTE);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			params.put("agent_id", agent_id);
			params.put("customer_id", customerId);
			params.put("option_id", optionId);
			params.put("im_sub_session_id", imSubSessionId);
			params.put("show_type", showType);
			if(!TextUtils.isEmpty(surveyRemark)){
			   params.put("survey_remark", surveyRemark);
			}
			if(!TextUtils.isEmpty(tags)){
				params.put("tags", tags);
			}
			if (UdeskConst.isDebug) {
				// This debug line uses the tag "putSurveyVote" instead of "udesksdk".
				Log.i("putSurveyVote",
						"url =" + url +"  :params = "+params.getUrlParams());
			}
			getHttp().post(url, params, new PutSurveyVoteCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void queueMessageSave(String sdkurl,String domain,String sdktoken, String message_id,String agent_id, String content,String timestamp,
			String type,long seq,int can_reply ,String user_field_key,String user_field_content,
			final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url;
			UdeskHttpParams params;
			try {
				url = buildUrl(sdkurl,UdeskConst.Api.QueueMessageSave);
				params = new UdeskHttpParams();
				// Builds a JSON body for a message stored while queued; it holds the agent id and
				// a reply-info object with the content, time, type and sequence.
				JSONObject json = JsonObjectUtils.buildV3QueueMessageJsonObject(domain,sdktoken,message_id,agent_id,
						JsonObjectUtils.buildQueueMessageReplyInfo(content,timestamp,type,seq,can_reply,user_field_key,user_field_content));
				params.putJsonParams(json.toString());
			} catch (Exception e) {
				// A failure while building the body returns without calling callBack.
				return;
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "queueMessageSave url =" + url
						+ ";  queueMessageSave  params ="
						+ params.getJsonParams());
			}
			getHttp().jsonPost(url, params, new QueueMessageSaveCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void quitQueue(String sdkurl,String domain, String sdktoken, String app_id, String mode, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) ||  TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(app_id) || TextUtils.isEmpty(sdktoken)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.quitQueue);
			UdeskHttpParams params = buildParams(sdktoken,domain,app_id);
			// An empty mode falls back to "mark".
			if(TextUtils.isEmpty(mode)){
				params.put("mode", "mark");
			}else{
				params.put("mode", mode);
			}
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "quitQueue url =" + url
						+ ";  quitQueue params ="
						+ params.getUrlParams());
			}
			getHttp().post(url, params, new QuitQueueCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sdkPushStatus(String sdkurl, String domain,String agent_id, String customerId,
			String device_token,String app_id, final UdeskCallBack callBack) {
		try {
			if(TextUtils.isEmpty(domain) ||TextUtils.isEmpty(domain)  ||  TextUtils.isEmpty(sdkurl) || TextUtils.isEmpty(agent_id) || TextUtils.isEmpty(device_token)){
				if(callBack != null){
					callBack.onFail("Parameter error");
				}
				return;
			}
			String url = buildUrl(sdkurl,UdeskConst.Api.V3Sdk_push);
			// agent_id is passed where buildParams takes the sdk token, so it is sent as sdk_token
			// and feeds the signature.
			UdeskHttpParams params = buildParams(agent_id,domain ,app_id);
			// customerId is sent under the name status.
			params.put("status", customerId);
			params.put("device_token", device_token);

			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "sdkPushStatus url =" + url
						+ " ;sdkPushStatus params =" + params.getUrlParams());
			}

			getHttp().post(url, params, new SdkPushStatusCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null udeskCallBack selects the event-based createCustomer; otherwise the callback variant
	 * reports errors and the response to the caller.
	 */
	public void setUserInfo(Context context,String sdkurl,String domain,String sdktoken,Map customerInfo,Map customerExtras,Map customerTags, String appId,String deviceToken,UdeskCallBack udeskCallBack) {
		if(udeskCallBack == null){
			createCustomer(context, sdkurl, domain, sdktoken, customerInfo, customerExtras, customerTags, appId, deviceToken);
		}else{
			createCustomerWithCallback(context, sdkurl, domain, sdktoken, customerInfo, customerExtras, customerTags, appId, deviceToken, udeskCallBack);
		}
	}

	public void setXmppDebuggerEnabled(boolean isDebugger) {
		// Sets the global flag that gates every Log.i in this class. Those lines print request
		// URLs and parameters, including sdk tokens and signatures.
		UdeskConst.isDebug = isDebugger;
	}

	public void updateUserInfo(Map customerInfo,Map customerExtras,Map customerTags,String userId,String domain,String sdktoken, String app_id, final UdeskCallBack callBack) {
		try {
			// An empty userId returns without calling callBack.
			if (TextUtils.isEmpty(userId)) {
				return;
			}
			HashMap params = new HashMap();
			if(!TextUtils.isEmpty(app_id)){
				params.put("app_id", app_id);
			}
			// Here the domain argument is the URL base and sdktoken is the signing key, unlike the
			// other signed calls that use the sdk URL and the domain.
			String url = buildSignedUrl(params, domain, sdktoken,
					UdeskConst.Api.UpdateUserJson + userId + ".json");
			UdeskHttpParams updatedurlparams = new UdeskHttpParams();
			JSONObject json = JsonObjectUtils.buildupdateCustomersJsonObject(customerInfo,customerExtras,customerTags);
			updatedurlparams.putJsonParams(json.toString());
			if (UdeskConst.isDebug) {
				Log.i("udesksdk", "updateUserInfo url =" + url
						+ "   ;params = "
						+ updatedurlparams.getJsonParams());
			}
			// The signed query carries only app_id; the customer JSON goes in the body, outside
			// the signature.
			getHttp().jsonPost(url, updatedurlparams,
					new UpdateUserInfoCallback(this, callBack));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
