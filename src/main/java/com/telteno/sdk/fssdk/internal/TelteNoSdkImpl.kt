package com.telteno.sdk.fssdk.internal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.IdentityInsuranceSdk
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.NotificationsSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.ResetError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SecureBrowsingSdk
import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.SystemAdvisorSdk
import com.telteno.sdk.fssdk.TelteNoSdkInitError
import com.telteno.sdk.fssdk.VaultAutofillSdk
import com.telteno.sdk.fssdk.VaultSdk
import com.telteno.ucf.domain.error.DomainError
import com.telteno.ucf.domain.initialization.CoreInitError
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The object behind [com.telteno.sdk.fssdk.TelteNoSdk].
 *
 * Creating it starts Koin through [SdkCore] with the SDK's own module definitions and the modules
 * of the features that the host build includes. [initialize] runs the core setup, then the
 * upgrade step ([ActivationStateCollector] → [ReceiverStateCollector]), which attaches the
 * [featureBindings] and runs the initialize steps of each area, and finally raises
 * [initializedFlag].
 */
internal class TelteNoSdkImpl(private val application: Application) : KoinComponent {

    private val core = SdkCore(application)

    private val initialized = AtomicBoolean(false)

    /** The areas the initialize steps start, each with the features that belong to it. */
    internal enum class Area {
        CORE, SETTINGS, LICENSE, SCANNING, PROTECTION, BROWSING, NETWORK, MESSAGING,
        NOTIFICATIONS, REPORTING, SCHEDULING, SERVICES
    }

    /**
     * A feature SDK that is built once its area is started.
     *
     * [prepare] reads whether the feature is included in this build; [publish], run by the
     * initialize step of its [area], then reports that on [state], and the observer attached by
     * [ReceiverStateCollector] builds the SDK through [instance] (success) or logs why it was not
     * built (error).
     */
    internal class FeatureHolder<T : Any>(
        val area: Area,
        private val included: () -> Boolean,
        private val statusObserver: Observer<Outcome<Unit>>? = null,
        create: () -> T,
    ) {
        private val lazyInstance = lazy(create)
        private val liveState = MutableLiveData<Outcome<Unit>>()
        private var isIncluded = false

        fun prepare() {
            isIncluded = included()
        }

        fun publish() {
            liveState.value = if (isIncluded) {
                Outcome.Success(Unit)
            } else {
                Outcome.Error(IllegalStateException("Feature of area $area is not included"))
            }
        }

        fun observer(): Observer<Outcome<Unit>>? = statusObserver

        fun feature(): FeatureHolder<T> = this

        fun state(): LiveData<Outcome<Unit>> = liveState

        fun instance(): T = lazyInstance.value

        fun isCreated(): Boolean = lazyInstance.isInitialized()
    }

    private fun included(feature: Feature): () -> Boolean = { get<FeatureConfig>().isEnabled(feature) }

    private val always: () -> Boolean = { true }

    private val bindings: List<FeatureHolder<*>> by lazy {
        listOf(
            FeatureHolder(Area.CORE, always) { core.provisioning },
            FeatureHolder(Area.SETTINGS, included(Feature.PRIVACY_ADVISOR)) { core.systemAdvisor },
            FeatureHolder(Area.LICENSE, included(Feature.IDP)) { core.identityMonitoring },
            FeatureHolder(Area.LICENSE, included(Feature.IDENTITY_INSURANCE)) { core.identityInsurance },
            FeatureHolder(Area.SCANNING, included(Feature.ANTIVIRUS)) { core.endpointProtection },
            FeatureHolder(Area.PROTECTION, included(Feature.VAULT)) { core.vault },
            FeatureHolder(Area.PROTECTION, included(Feature.VAULT)) { core.vaultAutofill },
            FeatureHolder(Area.BROWSING, included(Feature.BROWSING_PROTECTION)) { core.secureBrowsing },
            FeatureHolder(Area.NETWORK, included(Feature.BREACH_NEWS)) { core.breachNews },
            FeatureHolder(Area.MESSAGING, included(Feature.SMS_PROTECTION)) { core.messageProtection },
            FeatureHolder(Area.MESSAGING, { get<FeatureConfig>().isInstantMessageProtectionEnabled() }) {
                core.instantMessageProtection
            },
            FeatureHolder(Area.NOTIFICATIONS, always) { core.notifications },
            FeatureHolder(Area.REPORTING, included(Feature.SOCIAL_MEDIA_MONITORING)) { core.socialMediaMonitoring },
            FeatureHolder(Area.SCHEDULING, included(Feature.PERSONAL_DATA_CLEANUP)) { core.personalDataCleanup },
            FeatureHolder(Area.SERVICES, included(Feature.DEEPFAKE_DETECTION)) { core.deepfakeDetection },
        )
    }

    fun featureBindings(): List<FeatureHolder<*>> = bindings

    fun initializedFlag(): AtomicBoolean = initialized

    /**
     * Runs the setup; blocks until it ends. A second call after a successful one reports
     * [TelteNoSdkInitError.AlreadyInitialized] from the core.
     */
    fun initialize(): SdkResult<Unit, TelteNoSdkInitError> {
        val result = Ref.ObjectRef<SdkResult<Unit, TelteNoSdkInitError>>()
        result.element = core.notifyActivationState()
        runBlocking {
            if (result.element is SdkResult.Success) {
                flowOf<DeviceAdminEvents<Unit, CoreInitError>>(DeviceAdminEvents.Success(Unit))
                    .collect(ActivationStateCollector(this@TelteNoSdkImpl, result))
            }
            SuspendInterruptRecovery(result, this@TelteNoSdkImpl)
        }
        return result.element
    }

    /** Reports the state of the features of [area]; their observers build the included ones. */
    private fun start(area: Area) {
        bindings.filter { it.area == area }.forEach { it.publish() }
    }

    fun initializeCore() = start(Area.CORE)
    fun initializeSettings() = start(Area.SETTINGS)
    fun initializeLicense() = start(Area.LICENSE)
    fun initializeScanning() = start(Area.SCANNING)
    fun initializeProtection() = start(Area.PROTECTION)
    fun initializeBrowsing() = start(Area.BROWSING)
    fun initializeNetwork() = start(Area.NETWORK)
    fun initializeMessaging() = start(Area.MESSAGING)
    fun initializeNotifications() = start(Area.NOTIFICATIONS)
    fun initializeReporting() = start(Area.REPORTING)
    fun initializeScheduling() = start(Area.SCHEDULING)
    fun initializeServices() = start(Area.SERVICES)

    fun completeInitialization() {
        Logger.info(TAG, "SDK ${core.javaClass.simpleName} started with ${bindings.count { it.isCreated() }} features")
    }

    /** Same as the companion's [Companion.reset], for callers holding the instance. */
    fun reset(): Flow<SdkResult<String, ResetError>> = Companion.reset()

    fun endpointProtection(): EndpointProtectionSdk = core.endpointProtection
    fun instantMessageProtection(): InstantMessageProtectionSdk = core.instantMessageProtection
    fun messageProtection(): MessageProtectionSdk = core.messageProtection
    fun identityInsurance(): IdentityInsuranceSdk = core.identityInsurance
    fun identityMonitoring(): IdentityMonitoringSdk = core.identityMonitoring
    fun vault(): VaultSdk = core.vault
    fun vaultAutofill(): VaultAutofillSdk = core.vaultAutofill
    fun deepfakeDetection(): DeepfakeDetectionSdk = core.deepfakeDetection
    fun breachNews(): BreachNewsSdk = core.breachNews
    fun secureBrowsing(): SecureBrowsingSdk = core.secureBrowsing
    fun systemAdvisor(): SystemAdvisorSdk = core.systemAdvisor
    fun socialMediaMonitoring(): SocialMediaMonitoringSdk = core.socialMediaMonitoring
    fun personalDataCleanup(): PersonalDataCleanupSdk = core.personalDataCleanup
    fun notifications(): NotificationsSdk = core.notifications
    fun provisioning(): ProvisioningSdk = core.provisioning
    fun privacyPolicyUrl(): String = core.getPrivacyPolicyUri()

    companion object {
        private const val TAG = "TelteNoSdkImpl"

        /**
         * Resets the SDK data. A completed reset rotates the session id, so ephemeral IDs handed out
         * before no longer decode.
         */
        fun reset(): Flow<SdkResult<String, ResetError>> =
            SdkCore.getResetUseCaseFlow().onEach { if (it is SdkResult.Success) updateId(UUID.randomUUID()) }

        fun updateId(id: UUID) {
            OnDeviceAdminActionReceiver.update(id)
        }

        fun toResetError(error: DomainError): ResetError = ResetError.UnknownError(error.toString())

        fun toInitError(error: CoreInitError): TelteNoSdkInitError = TelteNoSdkInitError.UnknownError(error.toString())
    }
}
