/*
 * Describes one API call through abstract accessors for name, base URL, parameters and response
 * class, plus call(listener) to run it; ParamsBuilder assembles the parameter map.
 */
package cn.melsanor.android.rest.api;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class APIRequest {

    public abstract String getAPIName();

    public abstract String getAPIBaseURL();

    public abstract Map<String, Object> getParams();

    public abstract Class<?> getResponseType();

    public abstract void call(ResponseListener listener);

    public static final class ParamsBuilder {
        /**
         * Insertion-ordered; putting an existing key again replaces its value but keeps its first
         * position.
         */
        private Map<String, Object> params;

        public ParamsBuilder() {
            params = new LinkedHashMap<>();
        }

        public ParamsBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /** put under another name, for values of any type (boxed). */
        public ParamsBuilder append(String key, Object value) {
            return put(key, value);
        }

        public Map<String, Object> build() {
            // Returns the builder's own map, so later puts still change it.
            return params;
        }
    }
}
