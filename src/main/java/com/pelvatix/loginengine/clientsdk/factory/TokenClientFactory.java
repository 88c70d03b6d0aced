/*
 * Builds ITokenClient objects that reach the token engine by one of two paths: a service-based
 * TokenClient, or a ContentProvider-based TokenLoginClient wrapped to look like an ITokenClient.
 * getTokenClient builds the service client first and keeps it only when that client reports the
 * operation as supported; otherwise it falls back to the wrapper. A resolver stored by
 * setServiceResolver is read on each build, so later service clients become TargetedTokenSvcClient
 * instances that take their component name from it. The wrapper posts every ICallback call through
 * a Handler, and it turns ContentProvider ResultCodes into the ERROR_CP_* integers.
 */
package com.pelvatix.loginengine.clientsdk.factory;

import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvatix.loginengine.clientsdk.IServiceTargetResolver;
import com.pelvatix.loginengine.clientsdk.ITokenClient;
import com.pelvatix.loginengine.clientsdk.contentprovider.TokenLoginClient;
import com.pelvatix.loginengine.clientsdk.contentprovider.TokenLoginClient.ResultCode;
import com.pelvatix.loginenginesvc.clientsdk.TokenClient;
import com.pelvatix.loginenginesvc.clientsdk.UserDisableResult;
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient;

/**
 * SSO Login Engine Client Library
 *
 */
public class TokenClientFactory {

    private static final String TAG = "";
    private static final boolean DBG = false;

    /**
     * Codes the wrapper passes to ICallback.onError; getErrorCodeForStatus maps each ResultCode to
     * one of them.
     */
    public static final int ERROR_CP_ENGINE_NOT_FOUND = 251;
    public static final int ERROR_CP_ROGUE_ENGINE = 252;
    public static final int ERROR_CP_FAILURE = 253;
    public static final int ERROR_CP_DEVICE_NOT_CAPABLE = 254;
    public static final int ERROR_CP_SECURITY_EXCEPTION = 255;

    /**
     * Read only when a client is built, so setting it later leaves existing clients aimed where
     * they were.
     */
    private IServiceTargetResolver mSvcResolver = null;


    public TokenClientFactory() {
    }


    /**
     * The short overloads pass a null subscription id and a null looper to the full versions.
     */
    public ITokenClient getServiceTokenClient(Context context, ITokenClient.ICallback callback) {
        return getServiceTokenClient(context, callback, null, null);
    }


    public ITokenClient getTokenClient(Context context, ITokenClient.ICallback callback) {
        return getTokenClient(context, callback, null, null);
    }


    public ITokenClient getWrappedContentProviderTokenClient(Context context, ITokenClient.ICallback callback) {
        return getWrappedContentProviderTokenClient(context, callback, null, null);
    }


    /**
     * Always returns the service client, with no support check and no fallback.
     */
    public ITokenClient getServiceTokenClient(Context context, ITokenClient.ICallback callback, Integer targetSubscriptionId, Looper looper) {
        return buildServiceTokenClient(context, callback, targetSubscriptionId, looper);
    }


    public ITokenClient getTokenClient(Context context, ITokenClient.ICallback callback, Integer targetSubscriptionId, Looper looper) {
        TokenClient tokenClient = buildServiceTokenClient(context, callback, targetSubscriptionId, looper);
        ITokenClient result;
        // The result is a Boolean that may be null, and null is handled like false, so an
        // undetermined answer also falls back to the ContentProvider path.
        Boolean isServiceSupported = tokenClient.isOperationSupportedByService();
        if (isServiceSupported != null && isServiceSupported == true) {
            result = tokenClient;
        }
        else {
            // The service client built above is dropped here, and the same callback goes to the
            // wrapper.
            result = getWrappedContentProviderTokenClient(context, callback, targetSubscriptionId, looper);
        }
        return result;
    }


    public ITokenClient getWrappedContentProviderTokenClient(Context context, ITokenClient.ICallback callback, Integer targetSubscriptionId, Looper looper) {
        // this uses TokenLoginClient which accesses the ContentProvider
        ITokenClient result = new ContentProviderTokenClientWrapper(context, callback, looper, targetSubscriptionId);
        return result;
    }


    private TokenClient buildServiceTokenClient(Context context, ITokenClient.ICallback callback, Integer targetSubscriptionId, Looper looper) {
        TokenClient tokenClient;
        if (mSvcResolver == null) {
            tokenClient = new TokenClient(context, callback, targetSubscriptionId, looper);
        }
        else {
            // Passes the resolver so the subclass can override the service component it targets.
            tokenClient = new TargetedTokenSvcClient(context, callback, targetSubscriptionId, looper, mSvcResolver);
        }
        return tokenClient;
    }

    /********************************************************************************
     *************** Static Methods
     ********************************************************************************
     */

    public static int getErrorCode(ResultCode resultCode) {
        // For example, engineNotInstalled gives 251, and timeout falls to the default, giving 253.
        return getErrorCodeForStatus(resultCode);
    }


    /********************************************************************************
     *************** IServiceTargetResolver
     ********************************************************************************
     */

    public void setServiceResolver(IServiceTargetResolver serviceResolver) {
        // Passing null makes later builds create a plain TokenClient again.
        this.mSvcResolver = serviceResolver;
    }


    /********************************************************************************
     *************** Inner Classes
     ********************************************************************************
     */

    /**
     * Exposes the ContentProvider based TokenLoginClient as an ITokenClient.
     */
    public static class ContentProviderTokenClientWrapper implements ITokenClient {

        /**
         * With this default, a get request made while another is pending is handed to
         * queryTokenAsync rather than refused.
         */
        public static final boolean DEFAULT_IGNORE_OVERLAPPING_REQUEST = true;

        private final Handler mHandler;
        private final TokenLoginClient mContentProviderClient;
        private final ICallback mCallback;
        /**
         * Chooses invalidateAllTokens over invalidateToken on the next invalidate request.
         */
        private boolean mDeleteAll = false;
        private boolean mIgnoreOverlappingRequest = DEFAULT_IGNORE_OVERLAPPING_REQUEST;
        /**
         * Kept alongside the copy held by TokenLoginClient; setTargetSubscriptionId updates both.
         */
        private Integer mTargetSubscriptionId;


        public ContentProviderTokenClientWrapper(Context context, ICallback callback, Looper looper, Integer targetSubscriptionId) {
            mTargetSubscriptionId = targetSubscriptionId;
            mCallback = callback;
            // contentProviderCallback is already set here because field initializers run before
            // the constructor body. The looper is passed before the null default below is applied,
            // so TokenLoginClient gets null when the caller gave none.
            mContentProviderClient = new TokenLoginClient(context, contentProviderCallback, looper, targetSubscriptionId);
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            // Decides which thread every ICallback method runs on; with no looper given, that is
            // the main thread.
            mHandler = new Handler(looper);
        }


        /* ******************************
         * Public API
         ********************************
         */

        @Override
        public void cancelRequest() {
            mContentProviderClient.cancelQuery();
        }


        @Override
        public UserDisableResult getUserDisableState(Context context) {
            // The package name comes from the ContentProvider client and is checked under the
            // fixed feature key "eap_token".
            String packageName = mContentProviderClient.getPackageName();
            // call the public method into the feature state provider to see if the user has disabled the feature:
            return FeatureStateProviderClient.getInstance().getUserDisableState(context, packageName, "eap_token");
        }


        @Override
        public boolean hasActiveRequest() {
            // Reflects only the pending state of the wrapped TokenLoginClient.
            return mContentProviderClient.isWaitingOnContentProviderCallback();
        }


        @Override
        public void sendGetTokenRequest(long timeout) {
            // The timeout is stored even when the overlap check below refuses the request.
            mContentProviderClient.setTimeout(timeout);
            // A request is refused only when overlap-ignoring has been turned off and a query is
            // still pending; the error is posted and no new query starts.
            if (!mIgnoreOverlappingRequest && hasActiveRequest()) {
                mHandler.post(() -> {
                    this.mCallback.onError(401, "overlapping requests detected");
                });
                return;
            }
            mContentProviderClient.queryTokenAsync();
        }


        @Override
        public void sendInvalidateTokenRequest(long timeout) {
            // The invalidation runs on the caller's thread, and only its outcome is posted to the
            // handler.
            try {
                if (mDeleteAll) {
                    mContentProviderClient.invalidateAllTokens();
                }
                else {
                    mContentProviderClient.invalidateToken();
                }
                mHandler.post(mCallback::onInvalidateSuccess);
            }
            catch (SecurityException e) {
                mHandler.post(() -> {this.mCallback.onError(ERROR_CP_SECURITY_EXCEPTION, e.getMessage());});
            }
            catch (RuntimeException e) {
                // Any other runtime failure is reported as ERROR_CP_FAILURE (253).
                mHandler.post(() -> {this.mCallback.onError(ERROR_CP_FAILURE, e.getMessage());});
            }
        }


        @Override
        public void setDeleteAll(boolean value) {
            mDeleteAll = value;
        }


        @Override
        public void setUseAuthToken(boolean value) {
            mContentProviderClient.setUseAuthTokens(value);
        }


        @Override
        public void setIgnoreOverlappingRequests(boolean value) {
            mIgnoreOverlappingRequest = value;
        }


        @Override
        public void setTargetSubscriptionId(Integer targetSubscriptionId) {
            mTargetSubscriptionId = targetSubscriptionId;
            mContentProviderClient.setTargetSubscriptionId(mTargetSubscriptionId);
        }


        /* ******************************
         * Private Implementation
         ********************************
         */

        private final TokenLoginClient.ILoginClientReceiver contentProviderCallback = new TokenLoginClient.ILoginClientReceiver() {
            @Override
            public void onErrorResult(ResultCode resultCode, Throwable throwable) {
                // A timeout goes to onTimeout and never to onError.
                if (resultCode == ResultCode.timeout) {
                    mHandler.post(mCallback::onTimeout);
                }
                else {
                    // For example, engineNotInstalled with a throwable whose message is "x" yields
                    // code 251 and the message engineNotInstalled followed by " : x"; a null
                    // message yields " : null".
                    String errorMessage = (throwable==null) ? resultCode.toString() : resultCode.toString() + " : " + throwable.getMessage();
                    mHandler.post(() -> {ContentProviderTokenClientWrapper.this.mCallback.onError(getErrorCode(resultCode), errorMessage);});
                }
            }

            @Override
            public void onTokenResult(TokenLoginClient.TokenQueryData tokenData) {
                // The fields of tokenData are read when the posted task runs, not when the result
                // arrives.
                mHandler.post(() -> {ContentProviderTokenClientWrapper.this.mCallback.onTokenSuccess(tokenData.token, tokenData.subscriptionId);});
            }
        };


    } // end of ContentProviderTokenClientWrapper


    /**
     * This class overrides the implementation in TokenClient to return the component name given by the resolver.
     */
    public static class TargetedTokenSvcClient extends TokenClient {

        private final IServiceTargetResolver mResolver;


        public TargetedTokenSvcClient(Context context, ICallback callback, Integer targetSubscriptionId, Looper looper, IServiceTargetResolver resolver) {
            super(context, callback, targetSubscriptionId, looper);
            mResolver = resolver;
        }


        @Override
        public ComponentName getServiceComponentName() {
            // With a null resolver the class behaves like TokenClient; mContext is the context
            // inherited from it. The factory passes this class only a non-null resolver.
            return (mResolver==null) ? super.getServiceComponentName()
                                     : mResolver.getServiceComponentName(mContext);
        }
    }


    /********************************************************************************
     *************** Private Methods
     ********************************************************************************
     */

    private static int getErrorCodeForStatus(ResultCode resultCode) {
        int errorCode;
        // A null resultCode makes this switch throw NullPointerException.
        switch (resultCode) {
            case deviceNotCapable:
                errorCode = ERROR_CP_DEVICE_NOT_CAPABLE;
                break;
            case engineNotInstalled:
                errorCode = ERROR_CP_ENGINE_NOT_FOUND;
                break;
            case rogueEngineInstalled:
                errorCode = ERROR_CP_ROGUE_ENGINE;
                break;
            case securityException:
                errorCode = ERROR_CP_SECURITY_EXCEPTION;
                break;
            // Covers timeout and every other code not listed above.
            default:
                errorCode = ERROR_CP_FAILURE;
                break;
        }

        return errorCode;
    }

}
