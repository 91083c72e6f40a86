/*
 * Gives subclasses JSON text and byte forms of themselves through Jackson, falling back on failure
 * instead of throwing.
 */
package cn.melsanor.android.rest.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Unknown JSON properties are skipped rather than failing when Jackson reads into this type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAwareObject {

    @Override
    public String toString() {
        ObjectMapper objectMapper = new ObjectMapper();
        String result;
        try {
            result = objectMapper.writeValueAsString(this);
        }
        catch (JsonProcessingException e) {
            ThrowableExtension.printStackTrace(e);
            // On a serialization error, the default Object identity string is returned instead.
            result = super.toString();
        }

        return result;
    }

    public byte[] toBytes() {
        ObjectMapper objectMapper = new ObjectMapper();
        byte[] result;
        try {
            result = objectMapper.writeValueAsBytes(this);
        }
        catch (JsonProcessingException e) {
            ThrowableExtension.printStackTrace(e);
            // Callers get null, not an exception, when serialization fails.
            result = null;
        }

        return result;
    }
}
