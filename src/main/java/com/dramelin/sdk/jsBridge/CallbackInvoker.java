/*
 * Pairs asynchronous results with the callbacks that asked for them. A caller registers a callback
 * with generateUDIDForCallback and passes the returned random UUID along. Later,
 * invokeSuccessCallback or invokeErrorCallback looks the id up, removes it, and routes the result
 * by the callback's concrete type. Sign-in and status results are parsed with Gson on a cached
 * thread pool. Boolean, plain-success and error results are delivered on the calling thread. A
 * successful InitializeSDKCallback also notifies OnSDKInitialized before its own onSuccess.
 */
package com.dramelin.sdk.jsBridge;

import com.google.gson.Gson;
import com.dramelin.sdk.callbacks.GetAreExpertsAvailableCallback;
import com.dramelin.sdk.callbacks.InitializeSDKCallback;
import com.dramelin.sdk.callbacks.SDKCallback;
import com.dramelin.sdk.callbacks.SignInSDKCallback;
import com.dramelin.sdk.callbacks.StatusCallback;
import com.dramelin.sdk.objects.LoggedInPayload;
import com.dramelin.sdk.objects.Status;
import com.dramelin.sdk.utils.JsonUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallbackInvoker {
    /**
     * Pending callbacks keyed by id. ConcurrentHashMap rejects null keys and values, so
     * registering a null callback, or looking up a null id, throws NullPointerException. Each
     * entry is removed on its first result, so an id fires at most once.
     */
    private final Map<String, SDKCallback> mCallbacks = new ConcurrentHashMap<>();
    private final OnSDKInitialized mOnSDKInitialized;
    private final Gson mGson;
    /**
     * Used only for Gson parsing of sign-in and status results, so those callbacks run on a pool
     * thread rather than on the caller's thread.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public CallbackInvoker(Gson gson, OnSDKInitialized onSDKInitialized) {
        mOnSDKInitialized = onSDKInitialized;
        mGson = gson;
    }

    /**
     * Runs on a pool thread. The literal "undefined" maps to a null payload, and anything else is
     * parsed as LoggedInPayload. A null result throws on equals, and malformed JSON makes Gson
     * throw; in both cases the task ends and the callback is not called.
     */
    private void deliverSignInResult(String result, SignInSDKCallback callback) {
        LoggedInPayload payload = result.equals("undefined") ?
                null : mGson.fromJson(result, LoggedInPayload.class);
        if (callback != null) {
            callback.onSuccess(payload);
        }
    }

    /**
     * Same route as the sign-in result, but parsing into Status: "undefined" gives null, and a
     * null or malformed result ends the pool task before onSuccess.
     */
    private void deliverStatusResult(String result, StatusCallback callback) {
        Status status = result.equals("undefined") ?
                null : mGson.fromJson(result, Status.class);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    /**
     * Reached by InitializeSDKCallback and any callback type not matched earlier. The result
     * string is ignored, and onSuccess always gets null.
     */
    private void handleGeneralSDKSuccessCallback(SDKCallback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * Only the exact, case-sensitive "true" gives true, so "false", "TRUE", "1" and "undefined"
     * all give false. The callback is checked first, so a null result throws only when a callback
     * was found.
     */
    private void handleGetAreExpertsAvailableCallback(String result, GetAreExpertsAvailableCallback callback) {
        if (callback != null) {
            Boolean areAvailable = result.equals("true");
            callback.onSuccess(areAvailable);
        }
    }

    /**
     * The error map may be null when the error call carried no parameter.
     */
    private void handleSDKFailureCallback(Map<String, Object> error, SDKCallback callback) {
        if (callback != null) {
            callback.onSDKError(error);
        }
    }

    /**
     * Hands the work to the pool, so invokeSuccessCallback returns before onSuccess runs.
     */
    private void handleSignInSuccessCallback(String result, SignInSDKCallback callback) {
        executorService.execute(() -> deliverSignInResult(result, callback));
    }

    private void handleStatusCallback(String result, StatusCallback callback) {
        executorService.execute(() -> deliverStatusResult(result, callback));
    }

    /**
     * Stores the callback under a fresh random UUID string and returns that id, which the other
     * side must echo back. The entry stays in the map until a success or error call uses the id.
     */
    public String generateUDIDForCallback(SDKCallback callback) {
        String callbackId = UUID.randomUUID().toString();
        mCallbacks.put(callbackId, callback);
        return callbackId;
    }

    /**
     * Error path. A non-null param is parsed as JSON and copied into a mutable HashMap; a null
     * param reaches onSDKError as a null map.
     */
    public void invokeErrorCallback(String param, String callbackId) {
        SDKCallback callback = mCallbacks.get(callbackId);
        // Removal happens before delivery, so a later success or error for the same id finds
        // nothing and is dropped.
        mCallbacks.remove(callbackId);
        Map<String, Object> error = null;

        if (param != null) {
            error = new HashMap<>(JsonUtilities
                    .jsonToMap(param));
        }
        handleSDKFailureCallback(error, callback);
    }

    /**
     * Success path. The callback is removed first, then dispatched by its type. An id that is
     * unknown or already used gives a null callback; that fails every instanceof test, and the
     * general handler skips it.
     */
    public void invokeSuccessCallback(String result, String callbackId) {
        SDKCallback callback = mCallbacks.get(callbackId);
        mCallbacks.remove(callbackId);
        // Runs before the payload dispatch, so the initialized listener is notified first, on the
        // calling thread. The same callback then falls to the general branch and gets
        // onSuccess(null).
        if (callback instanceof InitializeSDKCallback) {
            mOnSDKInitialized.onSDKInitialized();
        }
        // The order of these tests decides the handler for a callback that implements several of
        // these interfaces: sign-in wins over status, and status over availability. Example:
        // result "true" gives onSuccess(true) for a GetAreExpertsAvailableCallback, while for a
        // plain SDKCallback it is ignored and onSuccess(null) runs.
        if (callback instanceof SignInSDKCallback) {
            handleSignInSuccessCallback(result, (SignInSDKCallback) callback);
        } else if (callback instanceof StatusCallback) {
            handleStatusCallback(result, (StatusCallback) callback);
        } else if (callback instanceof GetAreExpertsAvailableCallback) {
            handleGetAreExpertsAvailableCallback(result, (GetAreExpertsAvailableCallback) callback);
        } else {
            handleGeneralSDKSuccessCallback(callback);
        }
    }
}
