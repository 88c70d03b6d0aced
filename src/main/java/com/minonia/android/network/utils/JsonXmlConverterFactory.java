/*
 * Retrofit converter factory that sends each endpoint to Gson or to Jackson XML serialization
 * according to marker annotations. For request bodies it scans the method annotations. For
 * responses it scans the annotations Retrofit passes in. The first Json or Xml annotation found
 * wins. With neither, it returns null, so Retrofit moves on to the next registered converter
 * factory.
 */
package com.minonia.android.network.utils;

import com.minonia.android.network.annotations.Json;
import com.minonia.android.network.annotations.Xml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class JsonXmlConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonConverterFactory;
    private final JacksonConverterFactory xmlConverterFactory;

    public JsonXmlConverterFactory(
            GsonConverterFactory gsonConverterFactory,
            JacksonConverterFactory xmlConverterFactory) {
        this.gsonConverterFactory = gsonConverterFactory;
        this.xmlConverterFactory = xmlConverterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] annotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // Only method-level annotations are checked, so a Json or Xml annotation on the body
        // parameter has no effect.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Json) {
                return gsonConverterFactory.requestBodyConverter(
                        type, annotations, methodAnnotations, retrofit);
            } else if (annotation instanceof Xml) {
                return xmlConverterFactory.requestBodyConverter(
                        type, annotations, methodAnnotations, retrofit);
            }
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        // A method annotated with Xml before Json gets the Jackson XML converter, because the scan
        // stops at the first match.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Json) {
                return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
            } else if (annotation instanceof Xml) {
                return xmlConverterFactory.responseBodyConverter(type, annotations, retrofit);
            }
        }

        return null;
    }
}
