/*
 * Exposes the welcome screen's PIN registration status and authorization result as read-only
 * StateFlows backed by internal MutableStateFlows. checkUserRegistrationStatus and setUpRequested
 * call the model and write each callback's outcome into those flows, so collectors see it whenever
 * the callback runs. A RegistrationSuccess from setup also marks the registration status as
 * registered, keeping both flows consistent.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.welcome.viewmodel

import androidx.lifecycle.ViewModel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model.PrivateFolderWelcomeModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public open class PrivateFolderWelcomeViewModel @Inject constructor(
    private val log: Log,
    private val model: PrivateFolderWelcomeModel
) : ViewModel() {

    public companion object {
        /**
         * Codes for registrationStatus: 200 means registered and 302 means checked but not
         * registered, while 998 for a failed check and 999 for not yet checked are set inline.
         */
        private const val PRIVATE_FOLDER_USER_REGISTERED = 200
        private const val PRIVATE_FOLDER_USER_NOT_REGISTERED = 302

        public val LOG_TAG: String = PrivateFolderWelcomeViewModel::class.java.simpleName
    }

    // 999 until the registration status has been checked
    internal val registrationStatus: MutableStateFlow<Int> = MutableStateFlow(999)
    public val pinRegistrationStatus: StateFlow<Int> = registrationStatus.asStateFlow()

    internal val authStatus: MutableStateFlow<AuthResponse> = MutableStateFlow(AuthResponse.Unknown)
    public val userAuthStatus: StateFlow<AuthResponse> = authStatus.asStateFlow()

    /**
     * A non-null error wins over the registered flag and yields 998.
     */
    public fun checkUserRegistrationStatus() {
        model.isUserRegisteredForPinAuth { registered, error ->
            when {
                // 998 when the registration check failed
                error != null -> registrationStatus.value = 998
                registered -> registrationStatus.value = PRIVATE_FOLDER_USER_REGISTERED
                else -> registrationStatus.value = PRIVATE_FOLDER_USER_NOT_REGISTERED
            }
        }
    }

    /**
     * Setting Unknown lets a later identical response emit again, because a StateFlow skips any
     * value equal to its current one.
     */
    public fun resetAuthStatus() {
        authStatus.value = AuthResponse.Unknown
    }

    public fun setUpRequested() {
        model.authorizationSetUp { response, exception ->
            when(response) {
                AuthResponse.RegistrationSuccess -> {
                    authStatus.value = AuthResponse.RegistrationSuccess
                    registrationStatus.value = PRIVATE_FOLDER_USER_REGISTERED
                }
                AuthResponse.Error -> {
                    authStatus.value = AuthResponse.Error
                    // Logs the exception's error code, or null when no exception was passed.
                    log.e(LOG_TAG, "Id3 auth failed with error code: ${exception?.errorCode}")
                }
                else -> authStatus.value = response
            }
        }
    }
}
