/*
 * Static helpers for the network layer: retry back-off timing, null and empty checks, URL
 * validation, and lazily created shared Jackson XML objects. The XML mapper and the converter
 * factory built on it live in static fields. Each is created on its first request under the class
 * lock and reused after that.
 */
package com.minonia.android.network.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlFactory;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.minonia.android.network.exceptions.NetworkException;

import java.net.URL;
import java.util.Random;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

import retrofit2.converter.jackson.JacksonConverterFactory;

public class NetworkUtils {

    public static final int MAX_RANDOM = 1001;
    public static final double BASE = 2.0;
    private static final Random random = new Random();
    private static JacksonConverterFactory jacksonConverterFactory;
    private static XmlMapper xmlMapper;

    /**
     * Truncates retryAfter to whole seconds, multiplies by 2 to the power attempt and adds 0 to
     * 1000 ms of jitter. For example, retryAfter 1500 with attempt 2 gives 1 × 4 × 1000 = 4000
     * plus jitter, so 4000 to 5000 ms. A retryAfter below 1000 yields only the jitter.
     */
    public static long calculateRetryAfter(long retryAfter, int attempt) {
        Double exponential = Math.pow(BASE, attempt);
        return retryAfter / 1000L * exponential.intValue() * 1000L + random.nextInt(MAX_RANDOM);
    }

    public static <T> T checkNotNull(T object) throws NetworkException {
        if (object == null) {
            throw new NetworkException("Passing parameter is null");
        }
        return object;
    }

    public static synchronized JacksonConverterFactory getJacksonConverterFactoryInstance() {
        // This nested call re-enters the same class lock, so the converter factory wraps the one
        // shared mapper.
        if (jacksonConverterFactory == null) jacksonConverterFactory =
                JacksonConverterFactory.create(getXmlMapperInstance());
        return jacksonConverterFactory;
    }

    public static synchronized XmlMapper getXmlMapperInstance() {
        if (xmlMapper == null) {
            xmlMapper =
                    new XmlMapper(
                            new XmlFactory(
                                    XMLInputFactory.newInstance(), XMLOutputFactory.newInstance()));
            // Unknown XML elements are skipped on read instead of causing a failure.
            xmlMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            // Will exclude 'null' objects
            xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            // Will exclude empty objects and strings as well
            xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
        }
        return xmlMapper;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isValidUrl(String urlStr) {
        try {
            // Only the parse matters here. The URL constructor throws for a null string or an
            // unknown protocol, and that becomes false.
            new URL(urlStr).getAuthority();
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
