package cn.melsanor.android.rest;

import android.net.Uri;
import android.util.Log;

import cn.melsanor.android.core.common.DebugAware;
import cn.melsanor.android.core.io.IoUtils;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.rest.impl.ProgressAware;
import cn.melsanor.android.rest.impl.client.IRestTemplate;
import cn.melsanor.android.rest.impl.client.response.ErrorAware;
import cn.melsanor.android.rest.impl.client.response.GeneralErrorAwareResponse;
import cn.melsanor.android.rest.impl.client.response.SocketTimeOutResponse;
import cn.melsanor.android.rest.impl.converter.IFormHttpMessageConverter;
import cn.melsanor.android.rest.impl.converter.IMappingJackson2HttpMessageConverter;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;

/**
 * The RestUtils class provides methods to interact with the REST interface.
 */
public class RestUtils extends DebugAware {
	private static final String TAG = "RestUtils";
    /**
     * The UTF-8 charset is sent as a parameter of the Content-Type header for URL-encoded posts.
     */
    private static final MediaType MEDIA_TYPE_APPLICATION_FORM_URLENCODED_UTF8 = new MediaType("application",
            "x-www-form-urlencoded", Charset.forName("UTF-8"));

    /**
     * Read the content from a given URL into a byte array.
     * @param url URL to be read
     * @param options options for the request
     * @return
     */
	public static byte[] readIntoBytes(String url, RequestOptions options) {
		InputStream is = read(url, options);
		if (is == null) {
			return null;
		}
		// The whole body is buffered in memory, starting from a 1 KB buffer.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		FileUtil.copy(is, baos);

        IoUtils.closeQuietly(is);
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the data.
		IoUtils.closeQuietly(baos);
		return baos.toByteArray();
	}

    /**
     * Read input of an HTTP URL connection.
     * @param url URL string to be read
     * @return a stream instance
     */
	public static InputStream read(String url) {
		return read(url, null);
	}

    /**
     * Read input of an HTTP URL connection.
     * @param url URL string to be read
     * @return a stream instance
     */
	public static InputStream read(String url, RequestOptions options) {
		URL u;
		try {
			u = new URL(url);
            // The connection passes through the instrumentation wrapper before any options are
            // applied.
            URLConnection urlConnection = NBSInstrumentation.openConnection(u.openConnection());
            // Null options mean zero timeouts, which wait without limit, plus keep-alive.
            if (options == null) {
                options = RequestOptions.defaultOptions();
            }
            urlConnection.setReadTimeout(options.readTimeout);
            urlConnection.setConnectTimeout(options.connectTimeout);
            if (!options.keepAlive) {
                urlConnection.setRequestProperty("Connection", "close");
            } else {
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
            }

			// getInputStream performs the request, and the caller owns and must close the stream.
			// A malformed URL or an IO failure returns null instead of throwing. For
			// HttpURLConnection an IO failure includes error statuses of 400 and above.
			return new BufferedInputStream(urlConnection.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * File values become file parts, other values their toString(), and null values an empty
	 * string. A null map yields a null body. Order follows the map's iteration order.
	 */
	private static MultiValueMap<String, Object> prepareRequestBody(Map<String, ?> multiValues) {
		MultiValueMap<String, Object> data;
		if (multiValues == null) {
			data = null;
		} else {
			data = new LinkedMultiValueMap<String, Object>();

			Set<String> keys = multiValues.keySet();
			for (String key : keys) {
				Object value = multiValues.get(key);
				if (value instanceof File) {
					File file = (File) value;
					d(TAG, "prepareRequestBody: file instance detected " + file.getPath());
					data.add(key, new FileSystemResource((File) value));
				} else if (value != null) {
					data.add(key, value.toString());
				} else {
					e(TAG, "prepareRequestBody: null value for key " + key);
					data.add(key, "");
				}
			}
		}

		return data;
	}
	
	/**
	 * Write the parameter to the URL as queryParameters.
	 * 
	 * @param url URL to be written
	 * @param multivalue queryParameters
	 * @return A new URI with query parameters appended
	 */
	public static URI toURI(String url, Map<String, ?> multivalue) {
		// Parameters are encoded by Uri.Builder and appended after any existing query. A null
		// value is sent as "name=". If the built string is not a valid java.net.URI, null is
		// returned.
		Uri.Builder ub = Uri.parse(url).buildUpon();
		
		if (multivalue != null) { // avoid iterating anything when multivalue is null
			for (Map.Entry<String, ?> entry : multivalue.entrySet()) {
				String name = entry.getKey();
				Object value = entry.getValue();
				
				if (value != null) {
					ub.appendQueryParameter(name, value.toString());
				} else {
					Log.w(TAG, "toURI: null value for key " + name);
					ub.appendQueryParameter(name, "");
				}
			}
		}
		
		URI uri = null;
		try {
			uri = new URI(ub.build().toString());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return uri;
	}
	
	/**
	 * Make an GET HTTP request.
	 * @param url URL string
	 * @param queryParameters HTTP parameters
	 * @param responseType
	 * @return
	 */
	public static <T> T get(String url, Map<String, Object> queryParameters, Class<T> responseType, RequestOptions requestOptions) {
		URI uri = toURI(url, queryParameters);
		return get(uri, responseType, requestOptions);
	}
	
	/**
	 * Make as GET HTTP request.
	 * @param uri URI to be requested
	 * @param responseType
	 * @return
	 */
    public static <T> T get(URI uri, Class<T> responseType, RequestOptions requestOptions) throws RestClientException {
        // Only JSON is accepted. A new template per call keeps one request's options from
        // affecting another.
        HttpHeaders requestHeaders = new HttpHeaders();
        List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
        acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
        requestHeaders.setAccept(acceptableMediaTypes);
        HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);
        
        IRestTemplate template = new IRestTemplate();
        template.setRequestOptions(requestOptions);
        // The Jackson converter is appended after any converters the template already holds, so an
        // earlier one that can read the type takes precedence.
        template.getMessageConverters().add(new IMappingJackson2HttpMessageConverter());
        ResponseEntity<T> response = template.exchange(uri, HttpMethod.GET, requestEntity, responseType);
        return response.getBody();
    }

	/**
	 * Post data using a POST request with multipart form data.
	 * @param url URL string of the service
     * @param multiValues data to post
	 * @param responseType
     * @param requestOptions request options for the POST request
	 * @return
	 * @throws RestClientException
	 */
	public static <T> T postFormData(String url, Map<String, ?> multiValues, Class<T> responseType, RequestOptions requestOptions) throws RestClientException {
        HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(prepareRequestBody(multiValues), requestHeaders);

		IRestTemplate template = new IRestTemplate();
		template.setRequestOptions(requestOptions);
		// The order is string, then form, then JSON. The first converter able to write the body or
		// read the response type is used.
		template.getMessageConverters().add(new StringHttpMessageConverter(Charset.defaultCharset(), null));
		template.getMessageConverters().add(new IFormHttpMessageConverter());
		template.getMessageConverters().add(new IMappingJackson2HttpMessageConverter());
		ResponseEntity<T> response = template.exchange(url, HttpMethod.POST, requestEntity, responseType);
		return response.getBody();
	}

    public static <T> T postUrlEncoded(String url , Map<String, ?> multiValues, Class<T> responseType, RequestOptions requestOptions) throws RestClientException {
        HttpHeaders httpHeaders = new HttpHeaders();
        // The body is built the same way as in postFormData, but it is sent URL-encoded with
        // UTF-8.
        httpHeaders.setContentType(MEDIA_TYPE_APPLICATION_FORM_URLENCODED_UTF8);
        HttpEntity<MultiValueMap<String, Object>> request = new HttpEntity<MultiValueMap<String, Object>>(prepareRequestBody(multiValues), httpHeaders);

        IRestTemplate restTemplate = new IRestTemplate();
		restTemplate.setRequestOptions(requestOptions);
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter(Charset.defaultCharset(), null));
        restTemplate.getMessageConverters().add(new IFormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new IMappingJackson2HttpMessageConverter());

        ResponseEntity<T> response = restTemplate.exchange(url, HttpMethod.POST, request, responseType);
        return response.getBody();
    }

	/**
	 * Post data using POST method and file upload, using multipart/form data encoding.
	 * @param url URL string of the service
     * @param multiValues data to upload
	 * @param responseType
     * @param requestOptions request options for the POST request
	 * @return
	 * @throws RestClientException
	 */
    public static <T> T postFile(String url, Map<String, Object> multiValues, Class<T> responseType, ProgressAware progressAware, RequestOptions requestOptions) throws RestClientException {
        // This is the same as postFormData, plus a JSON Accept header and progress reporting
        // through progressAware.
        HttpHeaders requestHeaders = new HttpHeaders();
		List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
		acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
		requestHeaders.setAccept(acceptableMediaTypes);
		requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
        HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(prepareRequestBody(multiValues), requestHeaders);

        IRestTemplate template = new IRestTemplate();
        template.setProgressAware(progressAware);
		template.setRequestOptions(requestOptions);
        template.getMessageConverters().add(new StringHttpMessageConverter(Charset.defaultCharset(), null));
		template.getMessageConverters().add(new IFormHttpMessageConverter());
		template.getMessageConverters().add(new IMappingJackson2HttpMessageConverter());
		ResponseEntity<T> response = template.exchange(url, HttpMethod.POST, requestEntity, responseType);
		return response.getBody();
	}

    /**
     * A RestClientException is unwrapped to its most specific cause. Only socket timeouts and
     * unreadable bodies map to a response. Anything else, including null, returns null, which
     * callers must handle.
     */
    public static ErrorAware analyzeError(Throwable throwable) {
        e(TAG, "analyzeError...");
        if (throwable != null) {
            throwable.printStackTrace();
        }

        ErrorAware errorAware = null;
        if (throwable instanceof RestClientException) {
            RestClientException restClientException = (RestClientException) throwable;
            throwable = restClientException.getMostSpecificCause();
        }
        if (throwable instanceof SocketTimeoutException) {
            errorAware = new SocketTimeOutResponse();
        } else if (throwable instanceof HttpMessageNotReadableException) {
            // The fixed code is paired with the exception message.
            errorAware = new GeneralErrorAwareResponse(ErrorAware.ERROR_CODE_ILLEGAL_RESPONSE_FORMAT, throwable.getMessage());
        }

        return errorAware;
    }

}
