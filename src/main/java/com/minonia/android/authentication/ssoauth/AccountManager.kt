/*
 * Runs the sign-in and authentication flows, each of which first downloads the global config
 * through SncConfigRequest with a one-shot ConfigurationObservable that continues once the
 * download reports back. The sign-in path passes the user id and refresh token to
 * AuthenticationHelper. The authenticate path registers this object with AuthenticationSdk and
 * starts SSO, whose results arrive in authenticationCompleted or authenticationFailed. The
 * four-argument signIn stores the user id, tokens and location URI first, and
 * authenticationCompleted reads them back from storage. Outcomes reach observers through
 * AuthenticationCallbackWrapper.
 */
package com.minonia.android.authentication.ssoauth

import android.content.Context
import android.text.TextUtils

import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.authentication.atp.AtpHelper
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mockable.android.os.Build

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * @implements [AuthenticationObserving]
 */
@Singleton
class AccountManager @Inject constructor(
    private val log: Log,
    private val atpHelper: AtpHelper,
    private val authenticationHelper: AuthenticationHelper,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val logoutCallback: LogoutCallback,
    private val authenticationCallbackWrapper: AuthenticationCallbackWrapper,
    private val apiConfigManager : ApiConfigManager,
    private val authenticationSdk : AuthenticationSdk,
    private val userAccount: UserAccount,
    private val client: Client,
    private val mAuthenticationStorage: AuthenticationStorage,
    private val build: Build,
    @param:Named("sso") private val atpConfiguration: AtpConfiguration,
    private val ssoConfigurable: SsoConfigurable,
    private val analyticsService: AnalyticsService,
    private val context: Context,
    private val sncConfigRequest : SncConfigRequest
) : AuthenticationObserving {



    fun signIn(customerId: String, customerToken: String) {
        log.d(
            LOG_TAG, "signIn: id = $customerId"
        )
        // The boolean passed is the negation of isStateProvisioned, so it is true only while the
        // API config state is not provisioned.
        sncConfigRequest.downloadGlobalConfig(
            !apiConfigManager.isStateProvisioned,
            getConfigurationObservableForSignIn(customerId, customerToken)
        )
    }

    fun signIn(lcId: String, accessToken: String, refreshToken: String, locationUri: String) {
        log.d(
            LOG_TAG, ("lcId: id = $lcId" +
                    ", locationUri = $locationUri")
        )
        // These writes must come before the download, because authenticationCompleted later reads
        // dvUserUid, shortLivedToken, contextToken and the location URI back from storage and from
        // ApiConfigManager.
        mAuthenticationStorage.dvUserUid = lcId
        mAuthenticationStorage.contextToken = refreshToken
        mAuthenticationStorage.shortLivedToken = accessToken
        apiConfigManager.saveSncLocationUri(locationUri)
        // The refresh token given to the observable is the same value just stored as contextToken.
        sncConfigRequest.downloadGlobalConfig(
            !apiConfigManager.isStateProvisioned,
            getConfigurationObservableForSignIn(lcId, refreshToken)
        )
    }

    fun authenticate(customerUserId: String, customerAccessToken: String) {
        log.d(LOG_TAG, "authenticate ", customerUserId)
        sncConfigRequest.downloadGlobalConfig(
            !apiConfigManager.isStateProvisioned,
            getConfigurationObservableForAuthenticate(customerUserId, customerAccessToken)
        )
    }

    internal fun signInAfterConfig(
        customerId: String,
        refreshToken: String
    ) {
        // The previous response stage is reset so that a new authenticate call does not start from
        // stale state.
        authenticationHelper.authResponseStage = null
        authenticationHelper.authenticate(customerId, refreshToken)
    }

    fun logout() {
        // A logout task is obtained from LogoutCallback and executed right away.
        logoutCallback.create().execute()
    }

    /*
    * AuthenticationObserving callbacks
    */
    override fun authenticationCompleted() {
        log.d(LOG_TAG, "authentication completed")
        try {
            // Any exception thrown here or by authenticate below lands in the catch block, which
            // reports failure code 271, the same code used for a missing token.
            val snsAuthToken =
                atpHelper.handleAuthSuccess(
                    mAuthenticationStorage.dvUserUid,
                    mAuthenticationStorage.shortLivedToken,
                    apiConfigManager.sncLocationUri
                )
            // A null result and a token that is null or empty are both treated as failure.
            if (snsAuthToken != null && !TextUtils.isEmpty(snsAuthToken.token)) {
                // When authenticate returns false, observers are told of success here. When it
                // returns true, this method sends no notification.
                if (!authenticationHelper.authenticate(
                        mAuthenticationStorage.dvUserUid,
                        mAuthenticationStorage.contextToken
                    )
                ) {
                    log.d(LOG_TAG, "Auth succeeded earlier, notify auth completed")
                    notifyAuthenticationCompleted()
                }
            } else {
                log.d(LOG_TAG, "snsAuthToken is null")
                notifyAuthenticationFailed(271L)
            }
        } catch (e: Exception) {
            log.e(
                LOG_TAG,
                "ERROR in authenticationCompleted().Exception ", e
            )
            notifyAuthenticationFailed(271L)
        }
    }

    /**
     * The SDK's throwable is forwarded unchanged, so observers receive the original cause.
     */
    override fun authenticationFailed(throwable: Throwable) {
        log.e(
            LOG_TAG,
            "ERROR in authenticationFailed, result is not success ",
            throwable
        )
        notifyAuthenticationFailed(throwable)
    }

    fun getConfigurationObservableForAuthenticate(customerUserId: String, customerAccessToken: String) : ConfigurationObservable {

        // Each call builds a new anonymous observable that captures the given user id and access
        // token.
        return object : ConfigurationObservable{
            override fun configurationUpdated(
                hasChanged: Boolean,
                sncException: SncException?
            ) {
                if (sncException != null) {
                    log.e(LOG_TAG, "downloadGlobalSnc onError", sncException)
                    notifyAuthenticationFailed(sncException)
                    tagSncErrorEvent(sncException)
                } else {
                    log.d(
                        LOG_TAG,
                        "getGlobalConfigStatusListenerForAuthenticate().onSucess()"
                    )
                    // This object is registered before ssoAuthentication starts, so the SDK's
                    // result is delivered to authenticationCompleted or authenticationFailed.
                    authenticationSdk.register(this@AccountManager)
                    authenticationSdk.ssoAuthentication(customerUserId, customerAccessToken, ssoConfigurable, atpConfiguration)
                }

                // The observable removes itself after either branch, so it handles a single config
                // update. Here removal runs after the handlers, whereas the sign-in observable
                // removes itself first.
                sncConfigRequest.unregister(true, this)
            }
        }
    }

    fun getConfigurationObservableForSignIn(customerId : String, refreshToken : String) : ConfigurationObservable {
        return object : ConfigurationObservable{
            override fun configurationUpdated(
                hasChanged: Boolean,
                sncException: SncException?
            ) {
                // Because it is unregistered before anything else, the observable is removed even
                // if signInAfterConfig throws.
                sncConfigRequest.unregister(true, this)
                if (sncException != null) {
                    log.e(
                        LOG_TAG,
                        "downloadGlobalSnc().onError() " + sncException
                    )
                    notifyAuthenticationFailed(sncException)
                    tagSncErrorEvent(sncException)
                } else {
                    log.d(LOG_TAG, "downloadGlobalSnc().onSuccess()")
                    signInAfterConfig(customerId, refreshToken)
                }
            }
        }
    }

    /**
     * Observers are kept by AuthenticationCallbackWrapper, and every notify method below goes
     * through it.
     */
    fun register(observer: AuthenticationObserver) {
        authenticationCallbackWrapper.register(observer)
    }

    fun unregister(observer: AuthenticationObserver) {
        authenticationCallbackWrapper.unregister(observer)
    }

    /**
     * This overload forwards a numeric error code, while the one below forwards the throwable
     * itself.
     */
    fun notifyAuthenticationFailed(error: Long) {
        log.e(
            LOG_TAG, "notifyAuthenticationFailed(%d)",
            error
        )
        authenticationCallbackWrapper.notifyAuthenticationFailed(error)
    }

    fun notifyAuthenticationFailed(throwable: Throwable) {
        log.e(
            LOG_TAG, "notifyAuthenticationFailed ",
            throwable
        )
        authenticationCallbackWrapper.notifyAuthenticationFailed(throwable)
    }

    fun notifyAuthenticationCompleted() {
        log.d(LOG_TAG, "notifyAuthenticationSucceeded()")
        authenticationCallbackWrapper.notifyAuthenticationSucceeded()
    }

    /**
     * Only reports to analytics. Observers have already been notified by the caller before this
     * runs.
     */
    fun tagSncErrorEvent(sncException: SncException) {
        // Error code 55 is reported as an SSL error
        if ("55" == sncException.code) {
            // The attribute map is built from the localized title and message resources together
            // with the numeric code 55.
            val attributes = analyticsService.initializeAppErrorMap(
                context.getString(R.string.ssl_error_title),
                context.getString(R.string.ssl_error_msg),
                55
            )
            analyticsService.tagEvent(
                AnalyticsEventConstants.EVENT_APP_ERROR,
                attributes
            )
        }
    }

    companion object {
        private const val LOG_TAG = "AccountManager"
        const val SSO_OAUTH_TOKEN_URL = "sso_oauth_token_url"
    }

}
