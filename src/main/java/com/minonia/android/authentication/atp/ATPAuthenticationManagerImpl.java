/*
 * Supplies short-lived ATP access tokens to network code and re-authenticates when they can't be
 * used. getAuthenticationToken reads the stored tokens under a lock shared by all instances and
 * returns the cached short-lived token when it is usable. Otherwise it registers itself with the
 * authentication SDK and refreshes with the stored context token, or, when no context token is
 * stored, runs the interactive AuthFallback. authenticationCompleted, authenticationFailed and
 * doAuthFallback write the shared snsAuthToken field, which getAuthenticationToken reads once the
 * refresh or fallback call returns. getAuthorizationToken handles a rejected request by marking
 * its token expired, re-authenticating and rebuilding the request with a new header.
 */
package com.minonia.android.authentication.atp;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving;
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk;
import com.minonia.mockable.android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implementation of the AuthenticationManager interface
 * <p>
 * Step in authentication flow:
 * 1.If available, trying to login with refresh token.
 * 2.If unavailable or trying to login with refresh token, failed - trying fallback
 */
@Singleton
public class ATPAuthenticationManagerImpl implements AuthenticationManager, TokenProvider, Constants, AuthenticationObserving {

    private static final String TAG = "ATPAuthenticationManagerImpl";

    /**
     * Static, so every instance shares one lock. getAuthTokenIfNeeded calls getAuthenticationToken
     * while already holding it, which works because Java monitors are reentrant.
     */
    private static final Object mAuthLock = new Object();

    private final AtpHelper mAtpHelper;

    private final ApiConfigManager mApiConfigManager;

    private final AtpCondition atpCondition;

    private final Log mLog;

    private final Provider<AuthenticationListener> authenticationListenerProvider;

    private final AuthenticationStorage mAuthenticationStorage;

    private final TextUtils mTextUtils;

    private final com.minonia.mockable.java.lang.ThreadUtils mThreadUtils;

    /**
     * Keeps a 500-505 server error from raising repeated dialogs: set after the first such dialog
     * and cleared only by authenticationCompleted.
     */
    private final AtomicBoolean isErrorDialogShown = new AtomicBoolean(false);

    /**
     * Set by cancel() and reset at the start of each getAuthenticationToken call; volatile so
     * isCanceled sees a write made on another thread.
     */
    private volatile boolean mCanceled;

    AuthFallback authFallback;

    /**
     * Hand-off between the callbacks and getAuthenticationToken, which reads it after a refresh or
     * fallback.
     */
    private SnsAuthToken snsAuthToken;

    /**
     * Copied from doRetry when full auth starts; doAuthFallback reads it to decide whether an
     * IOException shows an error dialog.
     */
    private boolean allowedRetry;

    private final AuthenticationSdk authenticationSdk;

    private final AtpConfiguration atpConfiguration;

    private final SncConfigFetcher sncConfigFetcher;

    private final AtpAuthAnalyticsEvent atpAuthAnalyticsEvent;

    /**
     * The listener arrives as a Provider and is resolved at each success or failure, not at
     * construction.
     */
    @Inject
    public ATPAuthenticationManagerImpl(AtpHelper atpHelper, ApiConfigManager apiConfigManager,
                                        Log log, Provider<AuthenticationListener> authenticationListenerProvider, AuthenticationStorage authenticationStorage,
                                        TextUtils textUtils, com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                                        AuthFallback authFallback, AuthenticationSdk authenticationSdk,
                                        @Named("atp") AtpConfiguration atpConfiguration, AtpCondition atpCondition,
                                        SncConfigFetcher sncConfigFetcher, AtpAuthAnalyticsEvent atpAuthAnalyticsEvent) {
        mAtpHelper = atpHelper;
        mApiConfigManager = apiConfigManager;
        mLog = log;
        this.authenticationListenerProvider = authenticationListenerProvider;
        mAuthenticationStorage = authenticationStorage;
        mTextUtils = textUtils;
        mThreadUtils = threadUtils;
        this.authFallback = authFallback;
        this.authenticationSdk = authenticationSdk;
        this.atpConfiguration = atpConfiguration;
        this.atpCondition = atpCondition;
        this.sncConfigFetcher = sncConfigFetcher;
        this.atpAuthAnalyticsEvent = atpAuthAnalyticsEvent;
    }

    @Override
    public SnsAuthToken getAuthenticationToken() throws ModelException
    {
        // A real (non-dummy) request with retries allowed, so a fallback IOException may show a
        // dialog.
        return getAuthenticationToken(false, true);
    }

    @Override
    public SnsAuthToken getAuthenticationToken(final boolean dummyRequest, boolean doRetry) throws ModelException {
        mLog.d(TAG, "> getAuthenticationToken");
        // Clears any cancel left from an earlier call; a cancel that arrives after this point is
        // still seen by the later isCanceled checks.
        mCanceled = false;
        boolean canPerformAuth = canPerformAuth();
        if (!canPerformAuth) {
            return null;
        }

        SnsAuthToken result = null;
        String refreshToken;
        String shortLivedToken;
        String urlPrefix;
        boolean hasDvUserId, hasRefreshToken, hasShortLivedToken, hasLocationUri, sltExpired, hasEmptyContextToken;
        // All stored values are read once under the lock, so the branch below works on one
        // consistent snapshot.
        synchronized (mAuthLock) {
            boolean isDeactivated = mAuthenticationStorage.isDvAccountDeactivated();
            shortLivedToken = mAuthenticationStorage.getShortLivedToken();
            refreshToken = mAuthenticationStorage.getContextToken();
            hasDvUserId = !mTextUtils.isEmpty(mAuthenticationStorage.getDvUserUid());
            hasRefreshToken = !mTextUtils.isEmpty(refreshToken);
            hasShortLivedToken = !mTextUtils.isEmpty(shortLivedToken);
            // Only a non-empty token is checked; getAuthorizationToken records tokens rejected
            // with a 401 through addExpiredAccessToken before calling here.
            sltExpired = hasShortLivedToken && mAuthenticationStorage.isAccessTokenKnownToBeExpired(shortLivedToken);
            urlPrefix = mApiConfigManager.getSncLocationUri();
            hasLocationUri = !mTextUtils.isEmpty(urlPrefix);
            hasEmptyContextToken = !hasRefreshToken;
            if (!hasLocationUri) {
                mLog.d(TAG, "locationUri is not set yet. Refresh auth will not be attempted as it must be done against the local ATP instance (unknown).");
            }
            mLog.d(TAG, "Tokens: hasDvUserId=%b hasRefreshToken=%b, hasShortLivedToken=%b; SLTExpired=%b, hasLocationUri=%b", hasDvUserId, hasRefreshToken, hasShortLivedToken, sltExpired, hasLocationUri);

            // Get tokens from storage or request them from the ATP server
            if (isDeactivated) {
                mLog.d(TAG, "DV Account is deactivated, returning null #authflow");
            } else if (!dummyRequest && hasDvUserId && hasShortLivedToken && !sltExpired && hasLocationUri) {
                boolean interrupted = isCanceled();
                mLog.d(TAG, "isInterrupted=%b before returning cached tokens", interrupted);
                if (!interrupted) {
                    mLog.d(TAG, "Returning cached tokens #authflow");
                    result = new SnsAuthToken();
                    result.setToken(mAuthenticationStorage.getShortLivedToken());
                }
            } else {
                mLog.d(TAG, "Performing auth (can not use cached tokens) #authflow");
                // Stored in the field because doAuthFallback, which reads it, is also reached from
                // authenticationFailed.
                allowedRetry = doRetry;
                boolean interrupted = isCanceled();
                mLog.d(TAG, "isInterrupted=%b before possibly(!) attempting auth with the refreshToken", interrupted);

                // If locationUri is not set, authentication cannot be performed.
                if (hasLocationUri && !interrupted) {
                    if (!hasEmptyContextToken) {
                        // Registered before the refresh so the SDK can call
                        // authenticationCompleted or authenticationFailed; both of those
                        // unregister again.
                        authenticationSdk.register(this);
                        //Clearing the old stored value of shortLived
                        mAuthenticationStorage.setShortLivedToken("");
                        try {
                            atpCondition.addGlobalSncConditionToAuthenticate();
                            authenticationSdk.atpRefresh(atpConfiguration);
                        } catch (IOException e) {
                            // authenticationFailed also calls doAuthFallback, which acts only if
                            // the stored context token has become empty by then.
                            authenticationFailed(e);
                        }
                        // Runs whether the refresh succeeded or failed.
                        sncConfigFetcher.fetchLocalConfig();
                    } else {
                        doAuthFallback();
                    }
                    // Set only if authenticationCompleted or doAuthFallback stored a token;
                    // otherwise result stays null.
                    if (snsAuthToken != null) {
                        result = snsAuthToken;
                    }
                }
            }
            if (result != null) {
                authenticationListenerProvider.get().onAuthSuccess();
            } else {
                // Re-read because the refresh or a failure handler may have changed the stored
                // context token. A null result while a context token is still stored and the
                // location URI is known fires neither listener callback.
                hasEmptyContextToken = mTextUtils.isEmpty(mAuthenticationStorage.getContextToken());
                mLog.d(TAG, "getAuthenticationToken has null result, hasEmptyContextToken=%b and hasLocationUri=%b", hasEmptyContextToken, hasLocationUri);
                if (hasEmptyContextToken || !hasLocationUri) {
                    authenticationListenerProvider.get().onAuthFailure();
                }
            }
        }
        return result;
    }

    /**
     * Auth is allowed unless ApiConfigManager reports logged out; doAuthFallback repeats this
     * check before showing a dialog.
     */
    private boolean canPerformAuth() {
        boolean canPerformAuth = !mApiConfigManager.isLoggedOut();
        mLog.d(TAG, "canPerformAuth: %b", canPerformAuth);
        return canPerformAuth;
    }

    /**
     * Either thread interruption or an explicit cancel() counts as canceled.
     */
    private boolean isCanceled()
    {
        return mThreadUtils.interrupted() || mCanceled;
    }

    /**
     * Clears the token-throttle prefs, then shows the dialog for this code through
     * handleModelException's parsing.
     */
    private void showErrorDialog(Integer errorCode) {
        mAtpHelper.removeNabGetTokenThrottlePrefs();
        ModelException modelException = new ModelException(errorCode.intValue());
        handleModelException(modelException);

    }

    @Override
    public void authenticationCompleted() {
        // Set customerId
        mApiConfigManager.setCustomerID(mAuthenticationStorage.getDvUserUid());
        isErrorDialogShown.set(false);
        mAtpHelper.removeNabGetTokenThrottlePrefs();
        atpAuthAnalyticsEvent.saveAuthenticationAttemptedState();
        authenticationSdk.unregister(this);
        try {
            snsAuthToken = mAtpHelper.handleAuthSuccess(mAuthenticationStorage.getDvUserUid(), mAuthenticationStorage.getShortLivedToken(), mApiConfigManager.getSncLocationUri());
        } catch (ModelException e) {
            // snsAuthToken keeps its earlier value, and the failure handling below shows a dialog
            // for the exception's code.
            authenticationFailed(e);
        }
        atpAuthAnalyticsEvent.tagAuthenticationProfileAttribute("Authenticated");
    }

    @Override
    public void authenticationFailed(@NonNull Throwable e) {
        authenticationSdk.unregister(this);
        if (e instanceof AtpException) {
            final AtpException atpException = (AtpException) e;


            if (401 == atpException.getCode().intValue()) {
                boolean isAtAccountNotFound = mAtpHelper.handleAtpErrors(atpException.getListOfError());
                if (isAtAccountNotFound) {
                    mAtpHelper.handleAtpAccountNotFound();
                } else {
                    mAtpHelper.removeNabGetTokenThrottlePrefs();
                }
            } else if (atpException.getCode().intValue() >= 500 &&
                    atpException.getCode().intValue() <= 505) {
                if (!isErrorDialogShown.get()) {
                    showErrorDialog(atpException.getCode());
                    isErrorDialogShown.set(true);
                }
            } else {
                showErrorDialog(atpException.getCode());
            }
        } else if (e instanceof IOException) {
            authenticationSdk.unregister(this);
            mLog.e(TAG, "IO Exception while refreshing atp ", e);
            handleIoException();

        } else if (e instanceof ModelException) {
            handleModelException((ModelException) e);
        } else {
            mAtpHelper.removeNabGetTokenThrottlePrefs();
        }
        atpAuthAnalyticsEvent.tagAppLaunchAuthFailureReasonEvent(e);
        atpAuthAnalyticsEvent.tagAuthenticationProfileAttribute("Not Authenticated");

        // The fallback acts only when no context token is stored, so a failed refresh that still
        // has a context token does not start interactive auth.
        doAuthFallback();
    }

    /**
     * Produces the NWB scheme, with the token in the first pair of double quotes, where
     * getAuthorizationToken looks for it.
     */
    public String buildAuthorizationHeader(String accessToken) {
        StringBuilder sb = new StringBuilder("NWB token=\"")
                .append(accessToken)
                .append("\" authVersion=\"1.0\"");
        return sb.toString();
    }

    @Override
    public void cancel() {
        mLog.d(TAG, "cancel.called");
        mCanceled = true;
    }

    /**
     * OkHttp's header() replaces any existing Authorization value. AtpHelper then adds or updates
     * the auth-count header from the original request.
     */
    public Request constructRequestBuilder(String accessToken, Request originalRequest) {
        Request.Builder builder = originalRequest.newBuilder();
        // Add the Authorisation header
        builder.header("Authorization", buildAuthorizationHeader(accessToken));
        // Add/Update Authentication counter "auth-count"
        mAtpHelper.addAuthCountHeader(originalRequest, builder);
        return builder.build();
    }

    /**
     * Runs interactive auth only when no context token is stored and nothing is canceled, putting
     * its result in snsAuthToken. An IOException caused by OperationException shows no dialog; any
     * other IOException shows code 0 only when a retry was allowed, the call was not canceled and
     * the user is still logged in.
     */
    public void doAuthFallback() {
        if (mTextUtils.isEmpty(mAuthenticationStorage.getContextToken())) {
            boolean interrupted = isCanceled();
            mLog.d(TAG, "isInterrupted=%b before possibly(!) attempting interactive auth", interrupted);
            if (!interrupted) {
                try {
                    snsAuthToken = authFallback.doAuthFallback();
                } catch (IOException e) {
                    if (e.getCause() instanceof OperationException) {
                        OperationException operationException = (OperationException) e.getCause();
                        operationException.getCode();
                    } else {
                        // Checked again because a cancel may arrive while the fallback call runs.
                        interrupted |= isCanceled();
                        // Show the error dialog only when a retry is allowed and the request was not canceled
                        if (allowedRetry && !interrupted) {
                            boolean canPerformAuth = canPerformAuth();
                            if (canPerformAuth) {
                                mAtpHelper.showErrorDialog(0);
                            }
                        } else {
                            mLog.d(TAG, "retry is not allowed, ignore 2, interrupted: %b, appForeground: %b", interrupted, mApiConfigManager.isApplicationForeground());
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean getAuthTokenIfNeeded() throws ModelException {
        boolean requestedAuthToken = false;
        mLog.d(TAG, "> getAuthTokenIfNeeded()");

        synchronized (mAuthLock) {

            boolean isUserUidNull = mAuthenticationStorage.getDvUserUid() == null ||
                    mAuthenticationStorage.getDvUserUid().isEmpty();

            boolean isLltNull = mAuthenticationStorage.getContextToken() == null ||
                    mAuthenticationStorage.getContextToken().isEmpty();

            boolean isSltNull = mAuthenticationStorage.getShortLivedToken() == null ||
                    mAuthenticationStorage.getShortLivedToken().isEmpty();

            if (isSltNull || isUserUidNull || isLltNull) {
                mLog.d(TAG, "isSltNull = %b, isUserUidNull = %b, isLltNull = %b", isSltNull, isUserUidNull, isLltNull);
                getAuthenticationToken();                   // Go retrieve a new auth tokens
                requestedAuthToken = true;
            }

            mLog.d(TAG, "< getAuthTokenIfNeeded(): %b", requestedAuthToken);
            return requestedAuthToken;
        }
    }

    /**
     * Marks the rejected access token as expired, re-authenticates and rebuilds the request with the new token.
     */
    @Override
    public Request getAuthorizationToken(Response response) {
        Request request;
        mLog.d(TAG, " 401 received for :" + response.request().url());
        request = response.request();
        String headerValue = request.header("Authorization");
        // Takes the text between the first two double quotes. Example: NWB token="abc"
        // authVersion="1.0" gives abc.
        String accessToken = headerValue.substring(headerValue.indexOf("\"") + 1, headerValue.indexOf("\"", headerValue.indexOf("\"") + 1));
        mAuthenticationStorage.addExpiredAccessToken(accessToken);
        SnsAuthToken authTokenResp = null;
        try {
            // The token was just marked expired, so the cached branch is skipped and a refresh or
            // fallback runs.
            authTokenResp = getAuthenticationToken(false, true);
        } catch (ModelException e) {
            mLog.e(TAG, "caught model exception : " + e.getMessage());
        }

        if (authTokenResp != null) {
            mLog.d(TAG, "> after getAuthenticationToken");
            // Uses the newly stored short-lived token; when re-auth yields nothing, this method
            // returns null.
            request = constructRequestBuilder(mAuthenticationStorage.getShortLivedToken(), request);
            return request;
        }
        return null;
    }

    /**
     * getter for Short lived token
     */
    @Override
    public String getShortLivedToken() {
        return mAuthenticationStorage.getShortLivedToken();
    }

    /**
     * Method for retrieval of the user uid.
     *
     * @return value of the user uid.
     */
    @Override
    public String getUserUid() {
        return mAuthenticationStorage.getDvUserUid();
    }

    public void handleIoException() {
        mAtpHelper.showErrorDialog(0);
    }

    public void handleModelException(ModelException exception) {
        // A non-numeric code leaves 0, the same generic code handleIoException uses.
        int errorCode = 0;
        try {
            errorCode = Integer.parseInt(exception.getCode());
        } catch (NumberFormatException nfE) {
            mLog.e(TAG, "ERROR in handleModelException()", nfE);
        }

        mAtpHelper.showErrorDialog(errorCode);
    }

    @Override
    public boolean shouldProceedAuthorization(Response response) {
        // Whether a response needs re-authorization is left entirely to AtpHelper.
        return mAtpHelper.isAuthorizationRequired(response);
    }
}
