package cn.melsanor.android.rest;

import org.springframework.http.client.ClientHttpRequestFactory;

/**
 * Options configured for a request.
 *
 */
public class RequestOptions {
	/**
	 * Read timeout for the IO operation.
	 */
	public int readTimeout = 0;
	
	/**
	 * Connect timeout for the IO operation.
	 */
	public int connectTimeout = 0;

	/**
	 * Whether to keep the connection alive. By default, it is set to <code>true</code>.
	 */
	public boolean keepAlive = true;

	public ClientHttpRequestFactory requestFactory = null;

	public RequestOptions() {
	}

	/**
	 * Each call returns a fresh instance, so callers may change it freely. A timeout of 0 means no
	 * timeout for URLConnection.
	 */
	public static RequestOptions defaultOptions() {
		return new RequestOptions();
	}

}
