/*
 * Runs private-folder authorization by choosing between an ID3 login, an ID3 registration or
 * device authentication, and reports the outcome through a single stored callback. authorize,
 * resetPin, resetPinWithSecurityQuestions and changeEmail each store their callback first and then
 * start an asynchronous ID3 or device flow; the listener for that flow invokes the callback later.
 * The shared PrivateFolderAuthSession holds the auth-needed flag and the session validity. It also
 * holds the userInId3 marker, which is raised before each ID3 call and lowered on success or in
 * handleId3Error. Registration state is cached in preferences, so isUserRegistered and doAuthorize
 * can decide without a network call.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization

import android.content.Context
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.Id3Configurable
import com.minonia.android.Id3Listener
import com.minonia.android.Id3RestListener
import com.minonia.android.Id3Service
import com.minonia.android.uservalidation.UserValidationListener
import com.minonia.android.uservalidation.UserValidationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3Authorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderAuthSession
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Being a singleton, there is one shared callback field, so a new entry call replaces the callback
 * of any flow still in progress.
 */
@Singleton
class AuthorizationImpl @Inject constructor(
    private val userValidationManager: UserValidationManager,
    private val configuration: PrivateFolderConfigurable,
    internal val preferenceManager: PreferenceManager,
    private val id3Configuration: Id3Configurable,
    private val context: Context,
    private val id3Service: Id3Service,
    private val privateFolderDropOffRateAnalytics: PrivateFolderDropOffRateAnalytics,
    private val log: Log,
    private val privateFolderAuthSession: PrivateFolderAuthSession,
    private val id3Authorization: Id3Authorization,
    private val id3AuthorizationService: Id3AuthorizationService,
    private var preferencesEndPoint: PreferencesEndPoint,
) : Authorization, UserValidationListener {

    companion object {
        private const val LOG_TAG = "AuthorizationImpl"
        /**
         * 200 and 302 are matched against the pin-registration response. 999 is the default when
         * reading the stored status, and any stored value other than 200 counts as not registered.
         */
        const val USER_ALREADY_REGISTERED = 200
        const val USER_NOT_REGISTERED = 302
        const val REGISTRATION_STATUS_FAILED = 998
        const val REGISTRATION_STATUS_UNKNOWN = 999
        /**
         * USER_REGISTRATION_STATUS holds 200 once registration is known.
         * USER_FIRST_TIME_ID3_REGISTRATION is set to true after a fresh registration and to false
         * when an already registered user logs in.
         */
        const val USER_REGISTRATION_STATUS = "user_registration_status"
        const val USER_FIRST_TIME_ID3_REGISTRATION = "user_first_time_id3_registration"
    }

    /**
     * Every listener and device-auth callback invokes this. If one fires before an entry method
     * has assigned it, the lateinit access throws.
     */
    lateinit var callback: (AuthResponse, AuthorizationException?) -> Unit

    override fun authorize(forceId3Auth: Boolean, callback: (AuthResponse, AuthorizationException?) -> Unit) {
        this.callback = callback
        doAuthorize(forceId3Auth)
    }

    override fun changeEmail(callback: (AuthResponse, AuthorizationException?) -> Unit) {
        this.callback = callback
        // The auth-needed flag is cleared and userInId3 is raised before handing off to ID3. The
        // success listener lowers userInId3 only after the callback has run.
        privateFolderAuthSession.setAuthNeeded(false)
        privateFolderAuthSession.userInId3 = true
        id3Service.changeEmail(
            id3Configuration,
            id3Authorization.getId3User(),
            context,
            object : Id3Listener {
                override fun onSuccess(idTokenResponse: TokenResponse?) {
                    log.d(LOG_TAG, "Change Email success")
                    callback.invoke(AuthResponse.ChangeEmailSuccess, null)
                    privateFolderAuthSession.userInId3 = false
                }

                override fun onError(errCode: Int) {
                    log.d(LOG_TAG, "Change Email error $errCode")
                    // Type 3 is not 0, so handleAuthCancel does nothing here. An error reaches the
                    // callback once from handleId3Error, or not at all for code 109.
                    handleId3Error(errCode, 3)
                }
            }
        )
    }

    /**
     * 1. if forceId3Auth is set, call ID3 authorize.
     *
     * 2. if session is not valid then trigger id3 authorization flow if ID3 authorization is needed
     * else trigger GRC authentication, if ID3 authorization is not needed.
     *
     * 3. If Session is valid navigate to private folder view
     *
     */
    internal fun doAuthorize(forceId3Auth: Boolean = false) {
        // If the preferences do not record ID3 registration, any existing session is dropped, so
        // the valid-session branch below cannot bypass registration.
        privateFolderAuthSession.setAuthNeeded(false)
        if (!preferenceManager.isPrivateFolderUserId3Registered()) {
            privateFolderAuthSession.invalidateAuthSession()
        }
        when {
            // Branches are checked in order, so a forced ID3 login happens even when the session
            // is still valid.
            forceId3Auth -> performId3Auth()
            privateFolderAuthSession.isValidAuthSession -> {
                log.d(LOG_TAG, "Session is valid launching  private folder")
                callback.invoke(AuthResponse.AuthValidationSuccess, null)
            }
            // Example: if ID3 is needed and enabled and the user is registered, the first-time
            // flag is set to false and login starts. If the user is unregistered, registration
            // starts. If ID3 is needed but disabled, device authentication runs with false; if ID3
            // is not needed, the else branch passes true.
            configuration.getId3AuthorizationNeeded() -> {
                if (id3AuthorizationService.isId3AuthEnabled(context)) {
                    if (preferenceManager.isPrivateFolderUserId3Registered()) {
                        preferenceManager.savePref(USER_FIRST_TIME_ID3_REGISTRATION,false)
                        performId3Auth()
                    } else {
                        performId3Registration()
                    }
                } else {
                    userValidationManager.triggerAuthentication(context, this, false)
                }
            }
            else -> {
                userValidationManager.triggerAuthentication(context, this, true)
            }
        }
    }

    /**
     *
     * read registration status form preference if available
     * else make get pin story API call to know if user is registered or not,
     *
     * 1. If response code is 200, user is registered with ID3
     * 2. If response code is 302, user is not registered with ID3
     *
     */
    override fun isUserRegistered(callback: (Boolean, String?) -> Unit) {
        // A cached status answers without a network call; only 200 gives true. From the network,
        // only a 200 result is cached, so a 302 is queried again on the next call. Other response
        // codes match no branch and leave the callback uninvoked. A failure reports false and
        // drops the message.
        if (preferenceManager.contains(USER_REGISTRATION_STATUS)) {
            val status = preferenceManager.readPref(USER_REGISTRATION_STATUS, REGISTRATION_STATUS_UNKNOWN)
            log.d(LOG_TAG, "reading registration status from preference: $status")
            when (status) {
                USER_ALREADY_REGISTERED -> callback.invoke(true, null)
                else -> callback.invoke(false, null)
            }
        } else {
            id3Authorization.isUserRegisteredForPin(context, object :  Id3RestListener {
                override fun onSuccess(responseCode: Int) {
                    when (responseCode) {
                        USER_NOT_REGISTERED -> callback.invoke(false, null)

                        USER_ALREADY_REGISTERED -> {
                            preferenceManager.savePref(USER_REGISTRATION_STATUS, USER_ALREADY_REGISTERED)
                            preferenceManager.setPrivateFolderUserId3Registered(true)
                            callback.invoke(true, null)
                        }
                    }
                }

                override fun onFailure(message: String) {
                    callback.invoke(false, null)
                }
            })
        }
    }

    /**
     * AuthSuccess state will be triggered only if authorization is successful which would have been
     * initiated via fallback mechanism like PIN or pattern or biometrics. For authorization via ID3
     * onSuccess() will be received via Id3Listener.
     */
    override fun onDeviceAuthSuccess() {
        // Only device authentication reaches this callback; ID3 successes are handled in the
        // Id3Listener objects.
        privateFolderAuthSession.setAuthNeeded(false)
        callback.invoke(AuthResponse.AuthSuccess, null)
    }

    /**
     * if authentication is cancelled send an error response, mark authorization as needed
     * and invalidate the session.
     *
     */
    override fun onDeviceAuthCancelled() {
        log.e(LOG_TAG, "onDeviceAuthCancelled")
        // Type 0 is the only value for which handleAuthCancel sends an error and invalidates the
        // session.
        handleAuthCancel(0)
    }

    /**
     * Any type other than 0 does nothing here. For a login error (type 0) in handleId3Error, the
     * callback therefore receives Error twice: first with the exception, then with null.
     */
    private fun handleAuthCancel(id3RequestType: Int) {
        if (id3RequestType == 0) {
            callback.invoke(AuthResponse.Error, null)
            privateFolderAuthSession.setAuthNeeded(true) // do auth should be shown
            privateFolderAuthSession.invalidateAuthSession()
        }
    }

    /**
     * if authentication is aborted mark authorization is needed and  invalidated but once
     * invalidated do not trigger ID3 authorization until user again clicks/tries to enter app
     *
     */
    fun handleAuthAborted() {
        // Unlike handleAuthCancel, this invokes no callback, so the caller hears nothing for this
        // path.
        privateFolderAuthSession.setAuthNeeded(true) // do auth should be shown
        privateFolderAuthSession.invalidateAuthSession()
    }

    /**
     * if ID3 authorization is needed start ID3 authorization.
     *
     */
    override fun onDeviceAuthFallback() {
        // When ID3 is not needed, nothing happens and the callback is not invoked.
        if (configuration.getId3AuthorizationNeeded()) {
            performId3Auth()
        }
    }

    /**
     * mark auth needed as true so that do auth is shown and send auth response with error
     */
    override fun onDeviceAuthNotSetup() {
        // Reports the DEVICE_BIOMETRICS_NOT_SETUP exception, but the session is left as it is.
        privateFolderAuthSession.setAuthNeeded(true)
        callback.invoke(AuthResponse.Error, AuthorizationException(AuthorizationException.DEVICE_BIOMETRICS_NOT_SETUP))
    }

    override fun resetPin(callback: (AuthResponse, AuthorizationException?) -> Unit) {
       this.callback = callback
        privateFolderAuthSession.setAuthNeeded(false)
        privateFolderAuthSession.userInId3 = true
        // Errors are passed on as type 2, the same type used by the security-question reset.
        id3Service.resetPinAction(
            id3Configuration,
            id3Authorization.getId3User(),
            context ,
            object : Id3Listener {
                override fun onSuccess(idTokenResponse: TokenResponse?) {
                    log.d(LOG_TAG, "Reset Pin success")
                    callback.invoke(AuthResponse.ResetPinSuccess, null)
                    privateFolderAuthSession.userInId3 = false
                }

                override fun onError(errCode: Int) {
                    log.d(LOG_TAG, "Reset Pin error $errCode")
                    handleId3Error(errCode, 2)
                }
            }
        )
    }

    override fun resetPinWithSecurityQuestions(callback: (AuthResponse, AuthorizationException?) -> Unit) {
        this.callback = callback
        privateFolderAuthSession.setAuthNeeded(false)
        privateFolderAuthSession.userInId3 = true
        id3Service.resetPinWithSecurityQuestion(
            id3Configuration,
            id3Authorization.getId3User(),
            context,
            object : Id3Listener {
                override fun onSuccess(idTokenResponse: TokenResponse?) {
                    log.d(LOG_TAG, "Reset Pin with security question success: tokenResponse:: $idTokenResponse")
                    // With a null token response, neither token processing nor the callback runs,
                    // yet userInId3 is still lowered.
                    if (idTokenResponse != null) {
                        processId3TokenResponse(idTokenResponse)
                        callback.invoke(AuthResponse.ResetPinWithSecurityQuestionSuccess, null)
                    }
                    privateFolderAuthSession.userInId3 = false
                }

                override fun onError(errCode: Int) {
                    log.d(LOG_TAG, "Reset Pin with security question error $errCode")
                    handleId3Error(errCode, 2)
                }
            }
        )
    }

    /**
     * Only invalidates the session; the auth-needed flag is left untouched.
     */
    override fun invalidate() {
        privateFolderAuthSession.invalidateAuthSession()
    }

    fun performId3Auth() {
        context?.let {
            privateFolderAuthSession.userInId3 = true
            // On success, the token is processed before the callback, so the email-verified
            // preference is already saved when the caller reacts. The auth-needed flag is cleared
            // only after the callback.
            id3Service.authorizeUser(
                id3Configuration,
                id3Authorization.getId3User(),
                it,
                object : Id3Listener {
                    override fun onSuccess(idTokenResponse: TokenResponse?) {
                        log.d(LOG_TAG, "Login success")
                        processId3TokenResponse(idTokenResponse)
                        callback.invoke(AuthResponse.AuthSuccess, null)
                        privateFolderAuthSession.setAuthNeeded(false)
                        privateFolderAuthSession.userInId3 = false
                        privateFolderDropOffRateAnalytics.removePrivateFolderEntryTag()
                    }

                    override fun onError(errCode: Int) {
                        log.d(LOG_TAG, "Login error $errCode")
                        handleId3Error(errCode, 0)
                    }
                }
            )
        }
    }

    /**
     * The only flow that records a new registration; its errors are passed on as type 1.
     */
    fun performId3Registration() {
        privateFolderAuthSession.userInId3 = true
        id3Service.registerUser(
            id3Configuration,
            id3Authorization.getId3User(),
            context,
            object : Id3Listener {
                override fun onSuccess(tokenResponse: TokenResponse?) {
                    log.d(LOG_TAG, "Registration success")
                    privateFolderAuthSession.userInId3 = false
                    // These three preference writes come before the callback, so a later
                    // doAuthorize or isUserRegistered call sees the user as registered.
                    preferenceManager.savePref(USER_REGISTRATION_STATUS, USER_ALREADY_REGISTERED)
                    preferenceManager.savePref(USER_FIRST_TIME_ID3_REGISTRATION,true)
                    preferenceManager.setPrivateFolderUserId3Registered(true)
                    processId3TokenResponse(tokenResponse)
                    callback.invoke(AuthResponse.RegistrationSuccess, null)
                    privateFolderDropOffRateAnalytics.addPrivateFolderSetUpCompeltedTag()
                    privateFolderDropOffRateAnalytics.tagEvents()
                }

                override fun onError(errCode: Int) {
                    log.d(LOG_TAG, "Registration error $errCode")
                    handleId3Error(errCode, 1)
                }
            }
        )
    }

    /**
     * Decodes the id token payload, reads "email_verified" (defaulting to false when the key is
     * absent) and stores it. When the parser returns one of its error strings, the JSONObject
     * constructor throws and the catch leaves the preference unchanged; a null response takes the
     * same path.
     */
    fun processId3TokenResponse(tokenResponse: TokenResponse?) {
        val idToken = tokenResponse?.idToken
        val decodedPayload = parseTokenIdFromTokenResponse(idToken)
        log.d(LOG_TAG, "Decoded JWT Payload: $decodedPayload")

        try {
            val jsonObject = JSONObject(decodedPayload)
            val emailVerified = jsonObject.optBoolean("email_verified", false)
            preferencesEndPoint.saveBooleanPreference("pref_key_is_user_registered_with_email_in_id3", emailVerified)
        } catch (e: Exception) {
            log.d(LOG_TAG, "Error parsing JSON: ${e.message}")
        }
    }

    /**
     * Never throws: a missing token, an undecodable payload and a token without a dot all return a
     * message instead. Example: "abc" splits into one part, so the invalid-format text is
     * returned. The URL decoder accepts payloads without "=" padding.
     */
    fun parseTokenIdFromTokenResponse(tokenId : String?) : String {
        if (tokenId == null) return "Invalid id_token format"
        // Split the token into header, payload, and signature
        val parts = tokenId.split(".")
        if (parts.size < 2) return "Invalid id_token format"

        // Decode the payload (second part)
        return try {
            val payload = parts[1]
            // Only the second dot-separated part is decoded; the header and signature are ignored.
            val decodedPayload = Base64.getUrlDecoder().decode(payload)
            String(decodedPayload, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            log.d(LOG_TAG, "Error parsing JWT: ${e.message}")
            "Error parsing JWT: ${e.message}"
        }
    }

    /**
     * id3RequestType: 0 login, 1 registration, 2 reset pin, 3 change email
     */
    fun handleId3Error(errCode: Int, id3RequestType: Int) {
        // userInId3 is lowered first, for every error code and request type.
        privateFolderAuthSession.userInId3 = false
        when (errCode) {

            // No callback is sent here; the user is marked as registered and a login starts, and
            // that login's own listener reports the result.
            102 -> {
                privateFolderDropOffRateAnalytics.removePrivateFolderEntryTag()
                preferenceManager.setPrivateFolderUserId3Registered(true)
                performId3Auth()
            }

            // For registration (type 1), analytics events are tagged before the error is reported.
            104, 108 -> {
                if (id3RequestType == 1) {
                    privateFolderDropOffRateAnalytics.tagEvents()
                }
                callback.invoke(AuthResponse.Error, AuthorizationException(errCode))
                handleAuthCancel(id3RequestType)
            }

            109 -> {
                // Leaves the caller without any callback, and a new attempt needs a fresh entry
                // call.
                handleAuthAborted()
            }

            else -> {
                callback.invoke(AuthResponse.Error, AuthorizationException(errCode))
                handleAuthCancel(id3RequestType)
            }
        }
    }

    override fun refresh() {
    }
}
