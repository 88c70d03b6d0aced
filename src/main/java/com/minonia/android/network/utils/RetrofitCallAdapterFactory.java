/*
 * Retrofit adapter factory that claims only endpoints returning RetrofitCall<R, E> and gives each
 * one a RetrofitCallAdapter for those two type arguments. Any other return type yields null, so
 * Retrofit tries its remaining factories.
 */
package com.minonia.android.network.utils;

import androidx.annotation.Nullable;

import com.minonia.android.network.wrapper.retrofit.RetrofitCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

@Singleton
public class RetrofitCallAdapterFactory extends CallAdapter.Factory {

    private static final int RESPONSE_ERROR_TYPE_INDEX = 1;
    private static final int RESPONSE_TYPE_INDEX = 0;
    private final NetworkLogger log;

    @Inject
    public RetrofitCallAdapterFactory(NetworkLogger log) {
        this.log = log;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        try {
            // A non-generic return type throws ClassCastException here, which the catch below
            // absorbs.
            ParameterizedType parameterizedReturnType = (ParameterizedType) returnType;
            Type rawType = parameterizedReturnType.getRawType();
            if (RetrofitCall.class == rawType) {
                // For RetrofitCall<User, ApiError>, index 0 gives User as the response type and
                // index 1 gives ApiError as the error type.
                Type[] actualTypeArguments = parameterizedReturnType.getActualTypeArguments();
                return new RetrofitCallAdapter<>(
                        log,
                        retrofit,
                        actualTypeArguments[RESPONSE_TYPE_INDEX],
                        actualTypeArguments[RESPONSE_ERROR_TYPE_INDEX],
                        annotations);
            }
            return null;
        } catch (Exception e) {
            // Not a parameterized RetrofitCall type; let other adapters handle it
        }

        return null;
    }
}
