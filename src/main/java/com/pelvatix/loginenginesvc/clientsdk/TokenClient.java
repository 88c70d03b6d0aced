/*
 * Runs token requests, fetch and invalidate, against the login service through the
 * bind-then-request cycle of AutoBindLoginSvcClient. A send method starts an operation named
 * GetToken or InvalidateToken. Once bound, the base class calls buildJsonRequest, where this class
 * adds the fields set by setUseAuthToken and setDeleteAll. The base class then routes the JSON
 * reply, error or timeout to handleResponse, handleError or handleTimeout, which turn them into
 * calls on the ICallback.
 */
package com.pelvatix.loginenginesvc.clientsdk;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.pelvatix.loginengine.clientsdk.ITokenClient;
import com.pelvatix.loginenginesvc.clientsdk.internal.AutoBindLoginSvcClient;
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for performing token operations.
 */
public class TokenClient extends AutoBindLoginSvcClient implements ITokenClient {
    /**
     * Earliest engine version to support underlying operations.
     */
    private static final int INITIAL_ENGINE_VERSION = 247;
    private final ICallback mCallback;
    private boolean mDeleteAll = false;
    /**
     * Null until setUseAuthToken is called, and while null no token-type field is sent.
     */
    private String mTokenType = null;

    public TokenClient(Context ctx, ICallback callback) {
        this(ctx, callback, null, null);
    }

    public TokenClient(Context ctx, ICallback callback, Integer targetSubId, Looper looper) {
        super(ctx, targetSubId, looper);
        mCallback = callback;
    }

    @Override
    public JSONObject buildJsonRequest(String opName, Integer subId) throws JSONException {
        JSONObject request = super.buildJsonRequest(opName, subId);
        // These fields are read when the request is built after the bind completes, so the setters
        // must run before a send call to take effect.
        if ("GetToken".equals(opName)) {
            if (mTokenType != null) {
                request.put("token-type", mTokenType);
            }
        }
        if ("InvalidateToken".equals(opName)) {
            if (mDeleteAll) {
                request.put("delete-all", true);
            }
        }
        return request;
    }

    @Override
    public String getFeatureName() {
        return FeatureStateProviderClient.FEATURE_EAP_TOKEN;
    }

    @Override
    public long getMinServiceEngineVersion() {
        return INITIAL_ENGINE_VERSION;
    }

    @Override
    public void handleError(int errorCode, String message, Throwable error) {
        mCallback.onError(errorCode, message);
    }

    @Override
    public void handleResponse(String op, JSONObject response) {
        // A missing result-code becomes -99 and is reported as an error; a missing token comes
        // back as an empty string, which is rejected below.
        final int resultCode = response.optInt("result-code", -99);
        String message = response.optString("message");
        String token = response.optString("token");
        int subId = response.optInt("subscription-id");

        if (resultCode != 0) {
            mCallback.onError(resultCode, message);
            return;
        }
        if ("InvalidateToken".equals(op)) {
            mCallback.onInvalidateSuccess();
        } else if ("GetToken".equals(op)) {
            if (token.isEmpty()) {
                mCallback.onError(302, "token null/empty");
            } else {
                // The token's UTF-8 bytes are Base64-encoded without line breaks, so a token "ab"
                // is delivered as "YWI=".
                String tokenStr = Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                mCallback.onTokenSuccess(tokenStr, subId);
            }
        } else {
            // Operation names other than the two sent by this class are reported with code 302.
            mCallback.onError(302, "unhandled operation '" + op + "'");
        }
    }

    @Override
    public void handleTimeout() {
        mCallback.onTimeout();
    }

    /**
     * Initiates async GetToken operation
     */
    @Override
    public synchronized void sendGetTokenRequest(long requestTimeoutMs) {
        // If another operation is still active, the base class posts error 401 to this new handler
        // instead of binding.
        super.sendRequest(requestTimeoutMs, getOperationHandler("GetToken"));
    }

    /**
     * Initiates async InvalidateToken operation
     *
     * @see #setDeleteAll(boolean)
     */
    @Override
    public synchronized void sendInvalidateTokenRequest(long requestTimeoutMs) {
        super.sendRequest(requestTimeoutMs, getOperationHandler("InvalidateToken"));
    }

    /**
     * Sets the "delete-all" flag sent with InvalidateToken requests.
     *
     * @see #sendInvalidateTokenRequest(long)
     */
    @Override
    public void setDeleteAll(boolean delete) {
        mDeleteAll = delete;
    }

    /**
     * Selects the token type ("auth-token" or "app-token") sent with GetToken requests.
     */
    @Override
    public void setUseAuthToken(boolean use) {
        mTokenType = use ? "auth-token" : "app-token";
    }
}
