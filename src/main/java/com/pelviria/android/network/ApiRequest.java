package com.pelviria.android.network;

import com.pelviria.android.v2.api.ApiPaths;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Subscription;

/**
 * The API request.
 *
 */
public abstract class ApiRequest implements ApiPaths {

    /**
     * Gets the base URL of the API.
     *
     * @return  String  The URL.
     */
    public abstract String getAPIBaseURL();

    /**
     * Gets the API path.
     *
     * @return  String  The API path.
     */
    public abstract String getAPIName();

    /**
     * Get the request parameter.
     *
     * @return  Map     The request parameter.
     */
    public abstract Map<String, Object> getParams();

    /**
     * Gets the type of the object response corresponding to.
     *
     * @return  Class<?>    The type.
     */
    public abstract Class<?> getResponseType();

    /**
     * Gets the tag of the request.
     */
    public abstract String getGetRequestTag();

    /**
     * Cancel the request.
     */
    public abstract void cancelRequest();

    /**
     * Invoke asynchronously.
     *
     * @param callback  The callback.
     */
    public abstract Subscription call(ApiCallback callback);

    /**
     * The API request param builder.
     *
     */
    public static final class ApiRequestBuilder {

        /**
         * LinkedHashMap keeps params in insertion order. Repeating a name replaces the value but
         * keeps its first position.
         */
        private Map<String, Object> params = new LinkedHashMap<>();

        /**
         * Adds request param.
         *
         * @param name  The name.
         * @param value The value.
         *
         * @return  ApiRequestBuilder
         */
        public ApiRequestBuilder addParam(String name, Object value) {

            params.put(name, value);

            return this;
        }

        /**
         * Builds to a map.
         *
         * @return  Map     The map.
         */
        public Map<String, Object> build() {
            // Returns the live map, not a copy. RequestSigner adds its common keys into whatever
            // map getParams hands it.
            return params;
        }

    }

}
