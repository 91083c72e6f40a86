package cn.melsanor.android.rest.impl.converter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;

import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * JSON converter for the server's responses: fields the response classes don't declare are
 * skipped, and a body sent as text/plain or text/html is read as JSON too, so that a reply that
 * isn't JSON fails as unreadable rather than finding no converter.
 */
public class IMappingJackson2HttpMessageConverter extends MappingJackson2HttpMessageConverter {

    public IMappingJackson2HttpMessageConverter() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        setObjectMapper(mapper);
        setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON,
                new MediaType("application", "*+json"), MediaType.TEXT_PLAIN, MediaType.TEXT_HTML));
    }
}
