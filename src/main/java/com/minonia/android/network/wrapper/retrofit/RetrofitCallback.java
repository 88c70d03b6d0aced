package com.minonia.android.network.wrapper.retrofit;

/**
 * RetrofitCallback acts as wrapper for native callback used with Retrofit.java.
 */

public interface RetrofitCallback<R, E> {
    /**
     * Called for transport-level failures or cancellation, when no HTTP response was received.
     */
    void onRetrofitFailure(final Throwable throwable);
    void onRetrofitResponseError(int statusCode, final E responseBodyError);
    void onRetrofitResponseSuccess(final R response);
}
