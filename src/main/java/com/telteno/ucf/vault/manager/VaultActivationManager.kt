/*
 * Activates a password manager from a stream of authentication results. While the initialized flag
 * is true and an auth failure carries activation extras, it initializes or reconfigures the
 * manager. Once that has been tried, it passes any authorization code from the failure to the
 * manager's code handler and publishes the code. Setting isInitialized is what starts the chain,
 * because all three state flows depend on that flag. withPasswordManager runs work on the main
 * dispatcher and retries once after three specific API errors.
 */
package com.telteno.ucf.vault.manager

import com.passwordsdk.api.error.ApiException
import com.passwordsdk.api.model.ActivationResponse
import com.passwordsdk.client.config.ActivationParams
import com.passwordsdk.client.manager.PasswordManager
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.VaultStateSource
import com.telteno.ucf.pedestal.interfaces.auth.AuthResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.provisioning.ProvisioningManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

class VaultActivationManager(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val source: VaultStateSource,
    private val passwordManager: PasswordManager,
    private val provisioning: ProvisioningManager,
) {
    private val scope = CoroutineScope(mainDispatcher)
    private val initializedFlag = MutableStateFlow(false)
    /**
     * Turns true only when the flag is set, the manager reports itself initialized and activation
     * params could be built. configureUrls runs again each time either input emits, including
     * plain flag changes.
     */
    private val urlsConfigured = combine(
        initializedFlag,
        source.authState().map { result ->
            result?.let { activationValues(it) }?.let {
                // The decoded map is keyed "default" and is paired with the companion's item type
                // list.
                ActivationParams(it, itemTypes, "acmevault", true)
            }
        }.distinctUntilChanged().flowOn(ioDispatcher),
        ::configureUrls,
    ).stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * A code is submitted and published only while urlsConfigured is true. If configuration drops
     * to false, the published value falls back to null.
     */
    val authorizationCode: StateFlow<String?> = combine(
        urlsConfigured,
        source.authState().map { result -> result?.let { authCode(it) } }.distinctUntilChanged(),
    ) { enabled, code ->
        if (enabled && code != null) {
            try {
                passwordManager.authCodeHandler().submit(code)
            } catch (e: Exception) {
                // the code is published even when handing it over fails
            }
            code
        } else {
            null
        }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * This reads the flag only when authorizationCode emits, so the result reflects the flag at
     * that moment.
     */
    val authorized: StateFlow<Boolean> = authorizationCode.map {
        it != null && isInitialized
    }.stateIn(scope, SharingStarted.Eagerly, false)

    private suspend fun configureUrls(enabled: Boolean, config: ActivationParams?): Boolean {
        if (!enabled) return false
        // An auth result without extras, or one whose extras fail to decode, gives null params and
        // stops here.
        if (!passwordManager.isInitialized() || config == null) return false
        // An already configured manager gets setConfig, and a fresh one gets initialize. An
        // exception skips the step's execute call.
        if (passwordManager.isConfigured()) {
            val s = provisioning.Step("set_config", false, true)
            try {
                passwordManager.setConfig(config)
                Logger.log("VaultActivationManager", "passwordManager.setConfig()")
                s.execute()
            } catch (e: Exception) {
                // failures here still count as configured
            }
        } else {
            val s = provisioning.Step("initialized", false, true)
            try {
                passwordManager.initialize(config)
                Logger.log("VaultActivationManager", "passwordManager.initialize()")
                s.execute()
            } catch (e: Exception) {
                // failures here still count as configured
            }
        }
        // Reaching here means an attempt was made, so code submission proceeds even if the call
        // threw.
        return true
    }

    suspend fun <T> withPasswordManager(block: suspend PasswordManager.() -> T): T = withContext(mainDispatcher) {
        // The code seen before the call lets the retry path tell whether a newer code has arrived
        // since.
        val initialCode = authorizationCode.value
        try {
            return@withContext passwordManager.block()
        } catch (e: ApiException) {
            // Any other error code is rethrown untouched.
            if (e.code !in setOf("token_expired_or_invalid", "authorization_code_required", "temporary_user_not_found")) {
                throw e
            }
            // waits for the authentication to settle, then hands over a fresh code and retries once
            val ready = source.events().first { event ->
                event is DeviceAdminEvents.Ready<*> || event is DeviceAdminEvents.Failed<*> || event is DeviceAdminEvents.Cancelled<*>
            }
            // Only a Failed event leads to a retry. A Ready or Cancelled event rethrows the
            // original error.
            if (ready !is DeviceAdminEvents.Failed<*>) {
                throw e
            }
            val fail = e.code == "authorization_code_required"
            val s = source.authState().firstOrNull()?.let { authCode(it) }
            if (!isInitialized) {
                throw e
            } else if (!fail) {
                // For expired-token or temporary-user errors, a new, different code is required.
                // For example, an initial code "A" with a current code "A" rethrows.
                if (s == null || initialCode == s) {
                    throw e
                }
                passwordManager.authCodeHandler().submit(s)
            } else {
                // For authorization_code_required, the current code is used, falling back to the
                // code captured before the call.
                val authResultCode = if (s != null) s else initialCode
                if (authResultCode == null) {
                    throw e
                }
                passwordManager.authCodeHandler().submit(authResultCode)
            }
        }
        // This is the single retry, and any exception it throws propagates.
        passwordManager.block()
    }

    var isInitialized: Boolean
        get() = initializedFlag.value
        set(configured) {
            // Writing the flag makes urlsConfigured re-evaluate, which starts or stops
            // configuration.
            initializedFlag.value = configured
        }

    companion object {
        private val jsonFormat = lazy {
            Json {
                ignoreUnknownKeys = true
            }
        }

        private var itemTypes = listOf(
            "Account",
            "BlockedWebsite",
            "CreditCard",
            "GeneratedPassword",
            "BankAccount",
            "Email",
            "Username",
            "Phone",
            "SocialSecurityNumber",
            "DriverLicense",
            "Passport",
            "HealthInsurance",
            "NationalId",
            "Identity",
        )

        fun authCode(result: AuthResult): String? {
            // Returns null when there is no failure or the details lack an "authorizationCode"
            // field.
            return result.failure()?.details()?.fields()?.get("authorizationCode")
        }

        fun activationValues(result: AuthResult): Map<String, ActivationResponse>? {
            val extras = result.failure()?.extras() ?: return null
            return try {
                val json = jsonFormat.value
                // Each extras field is wrapped as a JSON primitive, and the resulting object is
                // decoded with unknown keys ignored. Any decode exception yields null instead.
                mapOf("default" to json.decodeFromJsonElement<ActivationResponse>(JsonObject(extras.fields().mapValues {
                    JsonPrimitive(it.value)
                })))
            } catch (e: Exception) {
                null
            }
        }
    }
}
