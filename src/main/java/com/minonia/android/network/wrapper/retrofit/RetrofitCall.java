package com.minonia.android.network.wrapper.retrofit;

import com.minonia.android.network.exceptions.RetrofitResponseException;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * RetrofitCall acts as wrapper for Call.java class.
 */
public class RetrofitCall<R, E> {
    private static final String LOG_TAG = "RetrofitCall";

    private final Annotation[] requestAnnotations;
    private final Call<R> nativeRetrofitCall;
    private final ResponseErrorUtils<E> responseErrorUtils;

    /**
     * Get new instance of RetrofitCall Wrapper for native Retrofit call object
     * @param logMinonia log
     * @param retrofit Should be given, can be used for converting response for a produces type
     * @param nativeRetrofitCall Retrofit call object
     * @param responseErrorClassType Response error type to be used when Response is not success
     * @param requestAnnotations annotations of the request, used when converting the error body
     */
    private RetrofitCall(final NetworkLogger logMinonia, final Retrofit retrofit, final Call<R> nativeRetrofitCall,
                         final Class<E> responseErrorClassType, final Annotation[] requestAnnotations) {
        this.nativeRetrofitCall = nativeRetrofitCall;
        this.requestAnnotations = requestAnnotations;
        this.responseErrorUtils = getResponseErrorUtils(logMinonia, retrofit, responseErrorClassType);
    }

    public static <R, E> RetrofitCall<R, E> newRetrofitCall(final NetworkLogger logMinonia,
        final Retrofit retrofit, final Call<R> nativeRetrofitCall,
        final Class<E> responseErrorClassType, final Annotation[] requestAnnotations) {
        return new RetrofitCall<>(logMinonia, retrofit, nativeRetrofitCall, responseErrorClassType, requestAnnotations);
    }

    public void cancel() {
        nativeRetrofitCall.cancel();
    }
    /**
     * The callback is wrapped so that success, server error and transport failure reach the three
     * separate RetrofitCallback methods.
     */
    public void enqueue(final RetrofitCallback<R, E> callback) {
        //converting to native retrofit callback and invoking the method, retrofit uses worker thread to invoke the callback method
        nativeRetrofitCall.enqueue(getNativeRetrofitCallback(callback));
    }

    /**
     * Invoking execute method of a native call object
     * @return response
     * @throws IOException
     */
    public R execute() throws IOException, RetrofitResponseException {
        try {
            final Response<R> response = nativeRetrofitCall.execute();

            // A non-2xx response is turned into a RetrofitResponseException carrying the status
            // code and the error body converted to E, or null if it cannot be converted.
            if (!response.isSuccessful()) {
                throw responseErrorUtils.getRetrofitResponseErrorException(response.code(), response.errorBody());
            } else {
                //since response is success but response is still can be null for 200 OK and 200 OK without any response body
                if (response.body() != null) {
                    return response.body();
                } else {
                    // A successful response with no body is still treated as an error, so callers
                    // of execute never receive null.
                    throw responseErrorUtils.getRetrofitResponseException("Request is success. But ResponseBody is null",
                            response.code(), null);
                }
            }
        } catch (final IOException | RetrofitResponseException e) {
            throw e;
        } catch (final Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * converting given network callback to native retrofit callback
     * @param <R> response
     * @param <E> error
     * @param networkRetrofitCallback callback from user
     */
    public NativeRetrofitCallback<R, E> getNativeRetrofitCallback(final RetrofitCallback<R, E>
                                                                             networkRetrofitCallback) {
        return new NativeRetrofitCallback<>(responseErrorUtils, networkRetrofitCallback);
    }

    public ResponseErrorUtils<E> getResponseErrorUtils(final NetworkLogger log, final Retrofit retrofit, final Class<E> clazz) {
        return new ResponseErrorUtils<>(log, retrofit, clazz, requestAnnotations);
    }

    public boolean isCanceled() {
        return nativeRetrofitCall.isCanceled();
    }
    public boolean isExecuted() {
        return nativeRetrofitCall.isExecuted();
    }
    public Request request() {
        return nativeRetrofitCall.request();
    }

    public static class NativeRetrofitCallback<R, E> implements Callback<R> {
        private final ResponseErrorUtils<E> responseErrorUtils;
        private final RetrofitCallback<R, E> networkRetrofitCallback;

        private NativeRetrofitCallback(final ResponseErrorUtils<E> responseErrorUtils, final RetrofitCallback<R, E>
                networkRetrofitCallback) {
            this.responseErrorUtils = responseErrorUtils;
            this.networkRetrofitCallback = networkRetrofitCallback;
        }

        @Override
        public void onFailure(final Call<R> native_, final Throwable t) {
            networkRetrofitCallback.onRetrofitFailure(t);
        }

        @Override
        public void onResponse(final Call<R> native_, final Response<R> response) {
            // The body is read once and reused, and a 2xx with an empty body is routed to
            // onRetrofitResponseError with a null or converted error.
            final R responseBody = response.body();
            //since response is success but response is still can be null for 200 OK and 200 OK without any response body
            if (response.isSuccessful() && responseBody != null) {
                networkRetrofitCallback.onRetrofitResponseSuccess(responseBody);
            } else {
                //converting to network response error code/body provided by server
                networkRetrofitCallback.onRetrofitResponseError(response.code(), responseErrorUtils
                        .convertRetrofitResponseError(response.errorBody()));
            }
        }
    }

    public static class ResponseErrorUtils<E> {
        private final NetworkLogger log;
        private final Retrofit retrofit;
        private final Class<E> responseErrorClassType;
        private final Annotation[] requestAnnotations;

        private ResponseErrorUtils(final NetworkLogger log, final Retrofit retrofit, final Class<E> responseErrorClassType,
                                   final Annotation[] requestAnnotations) {
            this.log = log;
            this.retrofit = retrofit;
            this.responseErrorClassType = responseErrorClassType;
            this.requestAnnotations = requestAnnotations;
        }
        public RetrofitResponseException getRetrofitResponseErrorException(final int status, final ResponseBody responseErrorBody) {
            return getRetrofitResponseErrorException(status, convertRetrofitResponseError(responseErrorBody));
        }

        /**
         *
         * @param responseCode http response code
         * @param errorResponse converted entity for error body, can be null
         * @return new RetrofitResponseException
         */
        public RetrofitResponseException getRetrofitResponseErrorException(final int responseCode, final Object errorResponse) {
            return getRetrofitResponseException("Request failed with ErrorResponse", responseCode, errorResponse);
        }

        public E convertRetrofitResponseError(final ResponseBody responseErrorBody) {
            // An absent body or a declared length of zero yields null without conversion; an
            // unknown length (-1) still attempts conversion.
            if (responseErrorBody != null && 0 != responseErrorBody.contentLength()) {
                try {
                    //define converter since the response error class is defined
                    final List<Annotation> annotationList = new ArrayList<>(Arrays.asList(requestAnnotations));
                    annotationList.addAll(Arrays.asList(responseErrorClassType.getAnnotations()));
                    final Annotation[] annotations = annotationList.toArray(new Annotation[annotationList.size()]);
                    final Converter<ResponseBody, E> converter =
                            retrofit.responseBodyConverter(responseErrorClassType, annotations);
                    return converter.convert(responseErrorBody);
                } catch (final Exception exception) {
                    log.e(LOG_TAG, "exception while converting error %s", exception);
                }
            }
            return null;
        }

        /**
         * retrofit response exception, used in synchronous call only, for async call the response error will be part of
         * callback
         */
        public RetrofitResponseException getRetrofitResponseException(final String message, final int responseCode,
                                                                      final Object responseErrorBody) {
            return new RetrofitResponseException(message, responseCode, responseErrorBody);
        }
    }
}
