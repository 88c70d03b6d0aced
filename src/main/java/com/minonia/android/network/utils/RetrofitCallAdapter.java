/*
 * Retrofit call adapter that wraps each Retrofit Call in a RetrofitCall. The wrapper carries the
 * error body type, the logger, the Retrofit instance and the endpoint annotations that were
 * captured when RetrofitCallAdapterFactory created the adapter.
 */
package com.minonia.android.network.utils;

import com.minonia.android.network.wrapper.retrofit.RetrofitCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class RetrofitCallAdapter<R, E> implements CallAdapter<R, RetrofitCall<R, E>> {

    private final NetworkLogger log;
    private final Retrofit retrofit;
    private final Type responseType;
    private final Type responseErrorType;
    private final Annotation[] requestAnnotations;

    public RetrofitCallAdapter(
            NetworkLogger log,
            Retrofit retrofit,
            Type responseType,
            Type responseErrorType,
            Annotation[] annotations) {
        this.log = log;
        this.retrofit = retrofit;
        this.responseType = responseType;
        this.responseErrorType = responseErrorType;
        this.requestAnnotations = annotations;
    }

    @Override
    public RetrofitCall<R, E> adapt(Call<R> call) {
        // This cast needs the error type argument to be a plain class, so a parameterized error
        // type fails here.
        return RetrofitCall.newRetrofitCall(
                log,
                retrofit,
                call,
                (Class<E>) responseErrorType,
                requestAnnotations);
    }

    /**
     * Retrofit uses this type to choose the response body converter.
     */
    @Override
    public Type responseType() {
        return responseType;
    }
}
