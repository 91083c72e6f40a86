/*
 * HttpComponents-based request factory that stamps each created request with a Connection header,
 * Keep-Alive by default or close when keep-alive is turned off.
 */
package cn.melsanor.android.rest.impl.client;

import cn.melsanor.android.rest.impl.KeepAlivePropertyAware;

import java.net.URI;

import org.apache.http.client.methods.HttpUriRequest;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;

public class IHttpComponentsClientHttpRequestFactory extends HttpComponentsClientHttpRequestFactory implements KeepAlivePropertyAware{

	private static final boolean DEBUG = false;
	private static final String TAG = IHttpComponentsClientHttpRequestFactory.class.getSimpleName();

	private boolean mKeepAlive = true;

	@Override
	protected HttpUriRequest createHttpRequest(HttpMethod httpMethod, URI uri) {
		HttpUriRequest request = super.createHttpRequest(httpMethod, uri);
		// The flag is read at creation time, so a change affects only requests created afterwards;
		// IRestTemplate sets it each time the factory is fetched.
		if (!mKeepAlive) {
			request.setHeader("Connection", "close");
		} else {
			request.setHeader("Connection", "Keep-Alive");
		}
		return request;
	}

	@Override
	public void setKeepAlive(boolean value) {
		mKeepAlive = value;
	}

	@Override
	public boolean getKeepAlive(){
		return mKeepAlive;
	}
}
