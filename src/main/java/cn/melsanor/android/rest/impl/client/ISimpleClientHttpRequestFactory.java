/*
 * HttpURLConnection request factory that adds a Connection header to every opened connection and,
 * when request bodies are buffered, builds its own buffering request carrying a progress callback.
 * The proxy and buffering flag are copied as they are passed to the parent, so createRequest can
 * repeat the parent's connection setup itself.
 */
package cn.melsanor.android.rest.impl.client;

import cn.melsanor.android.rest.impl.KeepAlivePropertyAware;
import cn.melsanor.android.rest.impl.ProgressAware;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

public class ISimpleClientHttpRequestFactory extends SimpleClientHttpRequestFactory implements KeepAlivePropertyAware {
	
	private static final boolean DEBUG = false;
	private static final String TAG = ISimpleClientHttpRequestFactory.class.getSimpleName();
	
	private ProgressAware mProgressAware;
	public void setProgressAware(ProgressAware progressAware) {
		mProgressAware = progressAware;
	}
	
	@Override
	protected HttpURLConnection openConnection(URL url, Proxy proxy) throws IOException {
		
		HttpURLConnection connection = super.openConnection(url, proxy);
		
		// openConnection is also used by the parent's createRequest, so the header is set on both
		// the buffered and unbuffered paths.
		if (!mKeepAlive) {
			connection.setRequestProperty("Connection", "close");
		} else {
			connection.setRequestProperty("Connection", "Keep-Alive");
		}
		return connection;
	}
	
	private boolean mKeepAlive = true;
	@Override
	public void setKeepAlive(boolean value) {
		mKeepAlive = value;
	}

	@Override
	public boolean getKeepAlive(){
		return mKeepAlive;
	}

	private Proxy proxy;

    @Override
    public void setProxy(Proxy proxy) {
        super.setProxy(proxy);
        this.proxy = proxy;
    }

	private boolean bufferRequestBody = true;

    @Override
    public void setBufferRequestBody(boolean bufferRequestBody) {
        super.setBufferRequestBody(bufferRequestBody);
        this.bufferRequestBody = bufferRequestBody;
    }

    @Override
    public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {

		ClientHttpRequest request;
		// Only the buffered path receives the progress listener; with buffering off, the parent's
		// request is returned and no progress is reported through this factory.
		if (this.bufferRequestBody) {
			HttpURLConnection connection = openConnection(uri.toURL(), this.proxy);
			prepareConnection(connection, httpMethod.name());
			request = new ISimpleBufferingClientHttpRequest(connection);
			((ISimpleBufferingClientHttpRequest)request).setProgressAware(mProgressAware);
		} else {
			request = super.createRequest(uri, httpMethod);
		}
		return request;
    }

}
