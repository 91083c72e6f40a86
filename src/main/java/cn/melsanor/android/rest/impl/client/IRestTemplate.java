/*
 * RestTemplate that picks a request factory by Android version, never reports HTTP status codes as
 * errors, and pushes its request options and progress listener into the factory each time the
 * factory is fetched. Options set through setRequestOptions may also replace the factory outright;
 * keep-alive, timeouts and, for the buffering simple factory, the progress callback are then
 * applied lazily, falling back to default options when none were given.
 */
package cn.melsanor.android.rest.impl.client;

import android.os.Build;
import android.util.Log;

import cn.melsanor.android.rest.RequestOptions;
import cn.melsanor.android.rest.impl.KeepAlivePropertyAware;
import cn.melsanor.android.rest.impl.ProgressAware;

import java.io.IOException;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class IRestTemplate extends RestTemplate { 

	private static final String TAG = IRestTemplate.class.getSimpleName();

	public IRestTemplate() {
		init();
	}

	private void init() {
		// From Gingerbread on, the HttpURLConnection-based factory is used; older releases get the
		// HttpComponents one.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD) {
			setRequestFactory(new ISimpleClientHttpRequestFactory());
		} else {
			setRequestFactory(new IHttpComponentsClientHttpRequestFactory());
		}

		//设置异常处理句柄
		setErrorHandler(new ResponseErrorHandler() {

			@Override
			public void handleError(ClientHttpResponse response) throws IOException {
                String errorMsg = "handleError: " + response.getRawStatusCode() + " " + response.getStatusText();
                Log.e(TAG, errorMsg);
			}

			// Returning false makes RestTemplate treat every status as success, so it never calls
			// handleError and error statuses only show up in the log.
			@Override
			public boolean hasError(ClientHttpResponse response) throws IOException {
                String errorMsg = "hasError:  " + response.getRawStatusCode() + " " + response.getStatusText();
                Log.e(TAG, errorMsg);
				return false;
			}
		});
	}
	
	private ProgressAware mProgressAware;
	public void setProgressAware(ProgressAware progressAware) {
		mProgressAware = progressAware;
	}
	
	private RequestOptions mRequestOptions;
	public void setRequestOptions(RequestOptions options) {
		mRequestOptions = options;
		
		// A null options object, or one without a factory, keeps the current factory.
		if (mRequestOptions != null && mRequestOptions.requestFactory != null) {
			setRequestFactory(mRequestOptions.requestFactory);
		}
	}
	
	@Override
	public ClientHttpRequestFactory getRequestFactory() {
		// RestTemplate fetches the factory when it builds each request, so configuring here
		// applies the latest options and listener to that request.
		ClientHttpRequestFactory requestFactory = super.getRequestFactory();
		configureRequestFactory(requestFactory);
		return requestFactory;
	}
	
	private void configureRequestFactory(ClientHttpRequestFactory requestFactory) {
		if (mRequestOptions == null) {
			mRequestOptions = RequestOptions.defaultOptions();
		}
		
		if (requestFactory instanceof KeepAlivePropertyAware) {
			((KeepAlivePropertyAware) requestFactory).setKeepAlive(mRequestOptions.keepAlive);
		}
		
		// ISimpleClientHttpRequestFactory is a SimpleClientHttpRequestFactory, so it takes this
		// first branch and then also gets the progress listener below.
		if (requestFactory instanceof SimpleClientHttpRequestFactory) {
            ((SimpleClientHttpRequestFactory) requestFactory).setConnectTimeout(mRequestOptions.connectTimeout);
			((SimpleClientHttpRequestFactory) requestFactory).setReadTimeout(mRequestOptions.readTimeout);
		} else if (requestFactory instanceof HttpComponentsClientHttpRequestFactory) {
            ((HttpComponentsClientHttpRequestFactory) requestFactory).setConnectTimeout(mRequestOptions.connectTimeout);
			((HttpComponentsClientHttpRequestFactory) requestFactory).setReadTimeout(mRequestOptions.readTimeout);
		}
		
		if (requestFactory instanceof ISimpleClientHttpRequestFactory) {
			((ISimpleClientHttpRequestFactory)requestFactory).setProgressAware(mProgressAware);
		}
	}
}
