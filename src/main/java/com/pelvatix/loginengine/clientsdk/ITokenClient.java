package com.pelvatix.loginengine.clientsdk;

import android.content.Context;

import com.pelvatix.loginenginesvc.clientsdk.UserDisableResult;

/**
 * Client for requesting and invalidating tokens; outcomes arrive through its ICallback rather than
 * return values.
 */
public interface ITokenClient {

    interface ICallback extends ICallbackBase {

        /**
         * expiresIn gives the token lifetime reported by the service.
         */
        void onTokenSuccess(String token, int expiresIn);

        void onInvalidateSuccess();
    }

    /**
     * Result comes through onTokenSuccess, onError or onTimeout after at most timeoutMs.
     */
    void sendGetTokenRequest(long timeoutMs);

    void sendInvalidateTokenRequest(long timeoutMs);

    UserDisableResult getUserDisableState(Context context);

    void setUseAuthToken(boolean useAuthToken);

    /**
     * Boxed Integer, so null can be passed.
     */
    void setTargetSubscriptionId(Integer subscriptionId);

    /**
     * Configures whether all tokens are deleted before sending the request.
     */
    void setDeleteAll(boolean deleteAll);

    /**
     * Configures whether overlapping requests are accepted.
     */
    void setIgnoreOverlappingRequests(boolean ignore);

    /**
     * Cancels the outstanding request.
     */
    void cancelRequest();

    /**
     * Returns whether there is an outstanding request.
     */
    boolean hasActiveRequest();
}
