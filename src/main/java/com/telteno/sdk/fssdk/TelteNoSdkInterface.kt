/*
 * Declares the SDK's entry contract: initialize runs on the main thread and returns an SdkResult
 * whose failure side is a TelteNoSdkInitError, reset streams SdkResult values as a Flow, and the
 * properties hand out each feature's sub-SDK. Most accessors are declared to throw
 * NotInitializedException, which marks initialize as the call expected before them. Java callers
 * of those annotated getters must handle that checked exception, while the unannotated getters
 * carry no such declaration.
 */
package com.telteno.sdk.fssdk

import android.app.Application
import androidx.annotation.MainThread
import kotlinx.coroutines.flow.Flow

interface TelteNoSdkInterface {

    /*
        ------------------------------------------------------------------
        ||                         SDK functions                        ||
        ------------------------------------------------------------------
     */

    /**
     * Initializes the sdk. It runs on main thread.
     *
     * @param application Application class [Application]
     * @return [SdkResult], success if activation completes successfully,
     * failure if any errors occur - see [TelteNoSdkInitError] for details
     *
     * @see TelteNoSdkInitError
     */
    @MainThread
    fun initialize(application: Application): SdkResult<Unit, TelteNoSdkInitError>

    /**
     * Resets the sdk
     */
    fun reset(): Flow<SdkResult<String, ResetError>>

    /**
     * @returns True if the sdk has been initialized at least once
     */
    val isInitialized: Boolean

    /*
        ------------------------------------------------------------------
        ||                        Public properties                     ||
        ------------------------------------------------------------------
     */

    @get:Throws(NotInitializedException::class)
    @set:Throws(NotInitializedException::class)
    var trackingAllowed: Boolean
    val diagnosticMeasurements: Flow<DiagnosticMeasurement>
    val privacyPolicyURL: String

    /*
        ------------------------------------------------------------------
        ||                        Feature interfaces                    ||
        ------------------------------------------------------------------
     */

    @get:Throws(NotInitializedException::class)
    val deepfakeDetection: DeepfakeDetectionSdk
    @get:Throws(NotInitializedException::class)
    val endpointProtection: EndpointProtectionSdk
    @get:Throws(NotInitializedException::class)
    val instantMessageProtection: InstantMessageProtectionSdk
    @get:Throws(NotInitializedException::class)
    val messageProtection: MessageProtectionSdk
    @get:Throws(NotInitializedException::class)
    val notifications: NotificationsSdk
    val provisioning: ProvisioningSdk
    @get:Throws(NotInitializedException::class)
    val secureBrowsing: SecureBrowsingSdk
    val socialMediaMonitoring: SocialMediaMonitoringSdk
    @get:Throws(NotInitializedException::class)
    val systemAdvisor: SystemAdvisorSdk

    /*
        ------------------------------------------------------------------
        ||                         Public interfaces                    ||
        ------------------------------------------------------------------
     */

    @get:Throws(NotInitializedException::class)
    val identityInsurance: IdentityInsuranceSdk
    val identityMonitoring: IdentityMonitoringSdk
    val vault: VaultSdk
    val vaultAutofill: VaultAutofillSdk
    val breachNews: BreachNewsSdk
    val personalDataCleanup: PersonalDataCleanupSdk
}
