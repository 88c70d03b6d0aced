package com.telteno.pushclient;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteno.push.ApiCallback;
import com.telteno.push.PushClient;

/**
 * Registers this device's push token with the push endpoint and unregisters it again, through
 * {@link PushClient}; outcomes come back on a {@link PushCallback}.
 */
public final class PushRegistrar {
    private final PushClient client;

    public PushRegistrar(Context context, String endpointUrl, String appName) {
        this.client = new PushClient(context, endpointUrl, appName);
    }

    public PushRegistrar(Context context, String endpointUrl, String appName, @Nullable String userAgent) {
        this.client = new PushClient(context, endpointUrl, appName, userAgent);
    }

    /** Registers [token]; on success the callback gets the push service's id for this device. */
    public void register(String token, String tenantId, String customHeaders, String customParams,
                         @NonNull String transactionId, PushCallback<String> callback) {
        client.register(token, tenantId, customHeaders, customParams, transactionId, adapt(callback));
    }

    /** Unregisters the token registered last; fails when none is. */
    public void unregister(String customHeaders, String customParams, @NonNull String transactionId,
                           PushCallback<Void> callback) {
        client.unregister(customHeaders, customParams, transactionId, adapt(callback));
    }

    /** The token registered last, or an empty string when the device is not registered. */
    public String currentToken() {
        return client.getToken();
    }

    private static <T> ApiCallback<T> adapt(final PushCallback<T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(int code, @Nullable String errorBody) {
                callback.onHttpError(code, errorBody);
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure(t);
            }
        };
    }
}
