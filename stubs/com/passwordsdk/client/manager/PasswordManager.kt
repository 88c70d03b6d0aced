// Stand-in for the password manager SDK (com.passwordsdk), which is not published: keeps its
// configuration and the authorization code it was given.
package com.passwordsdk.client.manager

import com.passwordsdk.api.error.ApiException
import com.passwordsdk.client.config.ActivationParams

class PasswordManager {
    /** Takes the authorization codes that log the password manager in. */
    class AuthCodeHandler {
        @Volatile
        var code: String? = null
            private set

        fun submit(code: String) {
            if (code.isBlank()) throw ApiException("authorization_code_required")
            this.code = code
        }
    }

    @Volatile
    private var config: ActivationParams? = null

    @Volatile
    private var initialized = true

    private val authCodeHandler = AuthCodeHandler()

    fun authCodeHandler(): AuthCodeHandler = authCodeHandler

    /** Whether the SDK has loaded and can take a configuration. */
    fun isInitialized(): Boolean = initialized

    /** Whether a configuration was set before. */
    fun isConfigured(): Boolean = config != null

    fun initialize(params: ActivationParams) {
        config = params
    }

    fun setConfig(params: ActivationParams) {
        config = params
    }

    fun config(): ActivationParams? = config
}
