/*
 * Lazily creates one TelteNoSdkImpl on the first initialize call and forwards most feature getters
 * to it. Those getters check isInitialized, which reads the implementation's initialized flag
 * under this object's lock, and throw NotInitializedException when it is false, so initialize must
 * succeed before any feature is used. Tracking consent is read and written through
 * TrackingSettings and TrackingWriter, which are resolved from the implementation's Koin scope.
 * Diagnostic measurements are mapped from DiagnosticsSource regardless of initialization.
 */
package com.telteno.sdk.fssdk

import android.app.Application
import androidx.annotation.MainThread
import com.bea.xml.stream.koinScope
import com.bea.xml.stream.w
import com.telteno.sdk.fssdk.internal.TelteNoSdkImpl
import com.telteno.ucf.domain.app.TrackingSettings
import com.telteno.ucf.domain.app.TrackingValue
import com.telteno.ucf.domain.app.TrackingWriter
import com.telteno.ucf.pedestal.core.diagnostics.DiagnosticsSource
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinScopeComponent
import kotlin.time.toJavaDuration

/**
 * You can use the SDK to offer people
 * identity monitoring and protection services
 * through your Android app and brand.
 *
 * @see TelteNoSdkInterface
 */
object TelteNoSdk : TelteNoSdkInterface {

    /**
     * Current SDK version
     */
    const val version: String = "1.25.0.205"

    /**
     * @see TelteNoSdkInterface.initialize
     */
    @MainThread
    override fun initialize(application: Application): SdkResult<Unit, TelteNoSdkInitError> {
        // Locking on this object makes the null check and the creation one step, so concurrent
        // callers share one implementation; later calls reuse it and run its initialize again
        // instead of building a new instance.
        return synchronized(this) {
            if (receiver == null) {
                receiver = TelteNoSdkImpl(application)
            }
            receiver!!.initialize()
        }
    }

    /**
     * @see TelteNoSdkInterface.isInitialized
     */
    override val isInitialized: Boolean
        get() {
            return synchronized(this) {
                // A missing receiver or a null flag reads as false, so this getter can be queried
                // before initialize without throwing.
                return@synchronized receiver?.initializedFlag()?.get() ?: false
            }
        }

    /**
     * @see TelteNoSdkInterface.reset
     */
    override fun reset(): Flow<SdkResult<String, ResetError>> {
        // This checks only that an implementation was created, not that its initialize succeeded;
        // the reset itself is called on the TelteNoSdkImpl class, not on the receiver instance.
        if (receiver == null) {
            throw NotInitializedException()
        }

        return TelteNoSdkImpl.reset()
    }

    /**
     * @see TelteNoSdkInterface.endpointProtection
     */
    override val endpointProtection get() = run {
        // When the isInitialized check passes, receiver was non-null at that moment, which is what
        // the following !! relies on; each feature getter below repeats this check-then-forward
        // pattern.
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.endpointProtection()
    }

    /**
     * @see TelteNoSdkInterface.instantMessageProtection
     */
    override val instantMessageProtection get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.instantMessageProtection()
    }

    /**
     * @see TelteNoSdkInterface.messageProtection
     */
    override val messageProtection get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.messageProtection()
    }

    /**
     * @see TelteNoSdkInterface.identityInsurance
     */
    override val identityInsurance get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.identityInsurance()
    }

    /**
     * @see TelteNoSdkInterface.identityMonitoring
     */
    override val identityMonitoring get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.identityMonitoring()
    }

    /**
     * @see TelteNoSdkInterface.vault
     */
    override val vault get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.vault()
    }

    /**
     * @see TelteNoSdkInterface.vaultAutofill
     */
    override val vaultAutofill get() = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.vaultAutofill()
    }

    /**
     * @see TelteNoSdkInterface.deepfakeDetection
     */
    override val deepfakeDetection get(): DeepfakeDetectionSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.deepfakeDetection()
    }

    /**
     * @see TelteNoSdkInterface.breachNews
     */
    override val breachNews get(): BreachNewsSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.breachNews()
    }

    /**
     * @see TelteNoSdkInterface.secureBrowsing
     */
    override val secureBrowsing get(): SecureBrowsingSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.secureBrowsing()
    }

    /**
     * @see TelteNoSdkInterface.systemAdvisor
     */
    override val systemAdvisor get(): SystemAdvisorSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.systemAdvisor()
    }

    /**
     * @see TelteNoSdkInterface.socialMediaMonitoring
     */
    override val socialMediaMonitoring get(): SocialMediaMonitoringSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.socialMediaMonitoring()
    }

    /**
     * @see TelteNoSdkInterface.personalDataCleanup
     */
    override val personalDataCleanup get(): PersonalDataCleanupSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.personalDataCleanup()
    }

    /**
     * @see TelteNoSdkInterface.notifications
     */
    override val notifications get(): NotificationsSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.notifications()
    }

    override val privacyPolicyURL: String get() {
        // Unlike the feature getters, this has no initialization check and falls back to an empty
        // string when no receiver exists.
        return receiver?.privacyPolicyUrl() ?: ""
    }

    /**
     * @see TelteNoSdkInterface.provisioning
     */
    override val provisioning get(): ProvisioningSdk = run {
        if (!isInitialized) { throw NotInitializedException() }
        receiver!!.provisioning()
    }
    /**
     * @see TelteNoSdkInterface.trackingAllowed
     */
    override var trackingAllowed: Boolean
        get() = run {
            if (!isInitialized) throw NotInitializedException()
            // Uses the receiver's own scope when it is a KoinScopeComponent, otherwise falls back
            // to receiver.koinScope().
            val injector = (receiver as? KoinScopeComponent)?.scope ?: receiver!!.koinScope()

            val result = injector.get<TrackingSettings>().execute(Unit)
            // Only a DeviceAdminEvents.Success carries the stored value; any other result is
            // logged through w and reported as false, so a failed read looks the same as tracking
            // being disallowed.
            if (result is DeviceAdminEvents.Success) {
                result.value
            } else {
                result.w("Unimplemented result from tracking Allowed ", "TelteNoSdkImpl")
                false
            }
        }
        set(value) = run {
            if (!isInitialized) throw NotInitializedException()
            // The scope is resolved the same way as in the getter, and the Boolean is wrapped in
            // TrackingValue; the writer's result is discarded, so the caller never sees a failed
            // write.
            val injector = (receiver as? KoinScopeComponent)?.scope ?: receiver!!.koinScope()
            injector.get<TrackingWriter>()
                .execute(TrackingValue(value))
        }

    /**
     * @see TelteNoSdkInterface.diagnosticMeasurements
     */
    override val diagnosticMeasurements : Flow<DiagnosticMeasurement> = DiagnosticsSource
        .measurements()
        .map {
            // Each measurement keeps its name and has its Kotlin Duration converted to
            // java.time.Duration; this flow is built once, when the object is first loaded.
            DiagnosticMeasurement(it.name, it.duration.toJavaDuration())
        }

    /**
     * main entry point for everything from the SDK
     */
    private var receiver: TelteNoSdkImpl? = null
}
