/*
 * Runs the app's identity flows through AppAuth. Each browser flow stores the listener, creates an
 * AuthorizationService and opens Id3Activity with the service's authorization intent attached as
 * an extra. When the result reaches handleAuthorizationResponse, a returned code is exchanged for
 * tokens with this object as the callback. handleTokenResponse or handleOnError then reports to
 * the stored listener, disposes the service and finishes the stored activity. Because the
 * singleton shares authorizationService, listener and context across these calls, it tracks one
 * browser flow at a time. isUserRegistered instead sends the built request URI through the REST
 * service.
 */
package com.minonia.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.minonia.android.id3.R
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse

@Singleton
class Id3AuthenticatorImpl @Inject constructor(
    val log: Log,
    val id3AuthRestService: Id3AuthRestService
) : Id3Authenticator, AuthorizationService.TokenResponseCallback {

    companion object {
        const val LOG_TAG = "Id3Authenticator"
    }

    /**
     * Created by initSession for each flow. It builds the browser intent and runs the token
     * exchange. clearSession disposes it but does not clear the field.
     */
    var authorizationService: AuthorizationService? = null
    /**
     * Receives the result of the current browser flow and is replaced by each flow entry point.
     */
    var listener: Id3Listener? = null
    /**
     * Set by isUserRegistered before the REST call is made. The forwarding callbacks read it only
     * when they fire.
     */
    lateinit var id3RestListener: Id3RestListener

    /**
     * Set only in handleAuthorizationResponse, so the activity that received the result can be
     * finished when the flow ends.
     */
    private var context: Context? = null

    /**
     * Finishes the stored context only when it is an Activity, then drops the reference so this
     * singleton does not keep the ended activity.
     */
    private fun closeId3Activity() {
        (context as? Activity)?.finish()
        context = null
    }

    override fun authorizeUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "authorizeUser login_hint: ${id3User.loginHint}")
        // Stored before launching, because the result arrives on later calls that need to know
        // whom to notify.
        this.listener = listener
        // Creates a new service for this flow; processAuthorizationRequest reads it to build the
        // browser intent.
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getAuthenticationEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }

    override fun changeEmail(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "changeEmail login_hint: ${id3User.loginHint}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getChangeEmailEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }

    /**
     * Called first on both result paths, so the service is released before the listener runs.
     */
    fun clearSession() {
        authorizationService?.dispose()
    }

    @VisibleForTesting
    fun createLaunchIntent(context: Context) =
        Intent(context, Id3Activity::class.java).apply {
            log.d(LOG_TAG, "createLaunchIntent called")
        }

    @VisibleForTesting
    fun getAuthError(intent: Intent) = AuthorizationException.fromIntent(intent)

    @VisibleForTesting
    fun getAuthResponse(intent: Intent) = AuthorizationResponse.fromIntent(intent)

    @VisibleForTesting
    fun getAuthServiceInstance(context: Context) =
        AuthorizationService(context.applicationContext)

    /**
     * Sets up the authorization code flow: response type "code", with the client ID and redirect
     * URI taken from the configuration.
     */
    @VisibleForTesting
    fun getAuthorizationRequestBuilder(
        authenticationServiceConfiguration: AuthorizationServiceConfiguration,
        id3Configurable: Id3Configurable
    ) = AuthorizationRequest.Builder(
        authenticationServiceConfiguration,
        id3Configurable.clientId,
        "code",
        Uri.parse(id3Configurable.redirectUri)
    )

    /**
     * The authorization endpoint changes with each flow, while the token endpoint always comes
     * from baseUrl. No registration endpoint is set.
     */
    @VisibleForTesting
    fun getAuthorizationServiceConfiguration(id3EndPoint: String, baseUrl: String) =
        AuthorizationServiceConfiguration(
            Uri.parse(id3EndPoint),
            Uri.parse(Id3Util.getTokenEndPoint(baseUrl)),
            null
        )

    /**
     * Client authentication passed along with the token request.
     */
    @VisibleForTesting
    fun getClientSecretBasic() = ClientSecretBasic("")

    override fun handleAuthorizationAborted() =
        handleOnError(Id3Error.AUTHORIZATION_ABORTED)

    /**
     * Handles the result returned from the browser. An authorization response leads to a token
     * exchange, and an AppAuth error is mapped to an Id3Error. If neither is present,
     * UNKNOWN_ERROR is reported.
     */
    override fun handleAuthorizationResponse(intent: Intent, context: Context) {
        // Recreates the service when none exists, for example when this instance never ran
        // initSession, so the token exchange has a service to use.
        if (authorizationService == null) {
            initSession(context)
        }

        val authResponse = getAuthResponse(intent)
        val authError = getAuthError(intent)
        this.context = context

        // The response is checked first, so an intent carrying both a response and an error
        // follows the token path.
        when {
            authResponse != null -> {
                log.d(LOG_TAG, "handleAuthorizationResponse:: Handled Authorization Response")

                // The server can report a cancelled action through the kc_action_status parameter
                // of an otherwise successful response. That case ends the flow as
                // AUTHORIZATION_ABORTED without a token exchange.
                if ("cancelled" == authResponse.additionalParameters["kc_action_status"]) {
                    handleAuthorizationAborted()
                    return
                }

                val authService = authorizationService
                val clientAuth = getClientSecretBasic()
                try {
                    // Runs asynchronously. The result arrives in onTokenRequestCompleted because
                    // this object is passed as the callback.
                    authService?.performTokenRequest(
                        authResponse.createTokenExchangeRequest(),
                        clientAuth,
                        this
                    )
                } catch (illegalState: IllegalStateException) {
                    log.d(LOG_TAG, "IllegalStateException on performTokenRequest", illegalState.message)
                    handleOnError(Id3Error.UNKNOWN_ERROR)
                }
            }
            authError != null -> {
                log.d(LOG_TAG, "handleAuthorizationResponse:: Handled Authorization Error ${authError.code} ${authError.error} ${authError.errorDescription}")
                // Id3ErrorUtil maps the AppAuth exception's type, code or description to an
                // Id3Error value.
                handleOnError(Id3ErrorUtil.getError(authError))
            }
            else -> {
                log.d(LOG_TAG, "handleAuthorizationResponse:: Unknown Error")
                handleOnError(Id3Error.UNKNOWN_ERROR)
            }
        }
    }

    @VisibleForTesting
    fun handleOnError(@Id3Error errorType: Int) {
        clearSession()
        listener?.onError(errorType)
        closeId3Activity()
    }

    @VisibleForTesting
    fun handleTokenResponse(tokenResponse: TokenResponse?, exception: AuthorizationException?) {
        clearSession()

        when {
            exception != null -> {
                log.w(LOG_TAG, "handleTokenResponse:: Token Exchange failed", exception)
                listener?.onError(Id3ErrorUtil.getError(exception))
            }
            tokenResponse != null -> {
                log.d(LOG_TAG, "handleTokenResponse:: Token Response")
                listener?.onSuccess(tokenResponse)
            }
            else -> {
                log.d(LOG_TAG, "handleTokenResponse:: Unknown Error")
                listener?.onError(Id3Error.UNKNOWN_ERROR)
            }
        }

        closeId3Activity()
    }

    @VisibleForTesting
    fun initSession(context: Context) {
        // Uses the application context so the service does not hold the caller's Activity. Each
        // call replaces the previous instance.
        authorizationService = getAuthServiceInstance(context)
    }

    /**
     * Unlike the other entry points, reports through an Id3RestListener and makes an HTTP call
     * instead of opening the browser.
     */
    override fun isUserRegistered(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3RestListener
    ) {
        log.d(LOG_TAG, "authorizeUser login_hint: ${id3User.loginHint}")
        id3RestListener = listener

        initSession(context)

        processRestAuthorizationRequest(
            id3Configurable,
            Id3Util.getIsUserRegisteredEndPoint(id3Configurable.baseUrl),
            id3User.loginHint
        )
    }

    /**
     * Only logs and reports success with no token. No service, session or server call is involved.
     */
    override fun logoutUser(context: Context, listener: Id3Listener) {
        log.d(LOG_TAG, "logout")

        listener.onSuccess()
    }

    /**
     * AppAuth token callback; forwards directly to handleTokenResponse.
     */
    override fun onTokenRequestCompleted(response: TokenResponse?, ex: AuthorizationException?) =
        handleTokenResponse(response, ex)

    @VisibleForTesting
    fun processAuthorizationRequest(
        id3Configurable: Id3Configurable,
        id3EndPoint: String,
        loginHint: String,
        context: Context
    ) {
        log.d(LOG_TAG, "processAuthorizationRequest endpoint: $id3EndPoint redirectUri: ${id3Configurable.redirectUri} client_id: ${id3Configurable.clientId}")

        val config = getAuthorizationServiceConfiguration(id3EndPoint, id3Configurable.baseUrl)
        val authService = authorizationService

        val builder = getAuthorizationRequestBuilder(config, id3Configurable)

        // Adds one extra query parameter whose key and value both come from string resources.
        val additionalParameters = mapOf(
            context.getString(R.string.id3_current_locale_query_parameter_key) to
                    context.getString(R.string.id3_current_locale)
        )

        val request = builder.setLoginHint(loginHint)
            .setScope("openid")
            .setAdditionalParameters(additionalParameters)
            .build()

        val intent = createLaunchIntent(context)
        // The browser intent travels as an extra under extra_auth_intent; this method does not
        // start it directly.
        intent.putExtra(
            "extra_auth_intent",
            authService?.getAuthorizationRequestIntent(request)
        )
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // the context passed in may be any Context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    @VisibleForTesting
    fun processRestAuthorizationRequest(
        id3Configurable: Id3Configurable,
        id3EndPoint: String,
        loginHint: String
    ) {

        log.d(LOG_TAG, "Retrofit BaseUrl = ${id3Configurable.baseUrl}.plus(/)")
        log.d(LOG_TAG, "processAuthorizationRequest endpoint: $id3EndPoint redirectUri: ${id3Configurable.redirectUri} client_id: ${id3Configurable.clientId}")

        val config = getAuthorizationServiceConfiguration(id3EndPoint, id3Configurable.baseUrl)

        val builder = getAuthorizationRequestBuilder(config, id3Configurable)

        val request = builder.setLoginHint(loginHint)
            .setScope("openid")
            .build()

        // toUri gives the endpoint with the request's parameters in the query string. This is what
        // the REST service receives.
        val queryParams = request.toUri()

        id3AuthRestService.getAuthStatus(
            id3Configurable.baseUrl,
            queryParams,
            object : Id3RestListener {
                override fun onSuccess(code: Int) {
                    id3RestListener.onSuccess(code)
                }

                override fun onFailure(message: String) {
                    id3RestListener.onFailure(message)
                }

            })

    }

    override fun registerUser(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "registerUser: ${id3User.loginHint} and email is ${id3User.userEmail}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getRegistrationEndPoint(id3Configurable.baseUrl, id3User.userEmail),
            id3User.loginHint,
            context
        )
    }

    override fun resetPin(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "resetPin login_hint: ${id3User.loginHint}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getResetPinEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }

    override fun resetPinAction(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "resetPin login_hint: ${id3User.loginHint}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getResetPinActionEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }

    override fun resetPinWithSecurityQuestions(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "resetPin with security question: ${id3User.loginHint}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getResetPinEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }

    override fun resetSecurityQuestions(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    ) {
        log.d(LOG_TAG, "resetSecurityQuestions login_hint: ${id3User.loginHint}")
        this.listener = listener
        initSession(context)

        processAuthorizationRequest(
            id3Configurable,
            Id3Util.getChangeSecurityQuestionsEndPoint(id3Configurable.baseUrl),
            id3User.loginHint,
            context
        )
    }
}
