/*
 * Sets the converter's own charset to UTF-8 and replaces its part converters with a byte-array, a
 * UTF-8 string and a resource converter, in that order. Each multipart part is written by the
 * first of these that can handle its value.
 */
package cn.melsanor.android.rest.impl.converter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;

/**
 * Form converter whose text values, in url-encoded and multipart bodies alike, are sent in UTF-8.
 */
public class IFormHttpMessageConverter extends FormHttpMessageConverter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public IFormHttpMessageConverter() {
        setCharset(UTF_8);
        StringHttpMessageConverter stringConverter = new StringHttpMessageConverter(UTF_8);
        // Leaves out the Accept-Charset header that the string converter would otherwise write
        // into each text part.
        stringConverter.setWriteAcceptCharset(false);
        List<HttpMessageConverter<?>> partConverters = new ArrayList<HttpMessageConverter<?>>();
        partConverters.add(new ByteArrayHttpMessageConverter());
        partConverters.add(stringConverter);
        // Resources, such as files, are written as binary parts.
        partConverters.add(new ResourceHttpMessageConverter());
        setPartConverters(partConverters);
    }
}
