/*
 * Starts a Koin container for the SDK, loads only the feature modules that FeatureConfig enables,
 * and exposes each feature facade as a lazily resolved property. notifyActivationState runs setup
 * in a blocking call: it collects SetupUseCase states until setup either starts or fails, maps the
 * outcome to an SdkResult, and runs the startup use cases only after success. Two atomic flags
 * shared across calls stop a second run while one is in progress and reject any call after a
 * success. The companion holds a process-wide interactive id, maps library errors to SDK errors,
 * and builds the reset flow from whatever Koin context exists at that moment.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.telteno.sdk.fssdk.internal

import android.app.Application
import androidx.lifecycle.Observer
import com.telteno.sdk.fssdk.BreachNewsSdk
import com.telteno.sdk.fssdk.DeepfakeDetectionSdk
import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.TelteNoSdkInitError
import com.telteno.sdk.fssdk.IdentityInsuranceSdk
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.NotificationsSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.R
import com.telteno.sdk.fssdk.ResetError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SecureBrowsingSdk
import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.SystemAdvisorSdk
import com.telteno.sdk.fssdk.VaultAutofillSdk
import com.telteno.sdk.fssdk.VaultSdk
import com.telteno.sdk.fssdk.internal.di.sdkClientModule
import com.telteno.ucf.breachnews.di.breachNewsModules
import com.telteno.ucf.core.di.coreModules
import com.telteno.ucf.datacleanup.di.personalDataCleanupModules
import com.telteno.ucf.deepfakedetection.di.deepfakeDetectionModules
import com.telteno.ucf.epp.di.eppModules
import com.telteno.ucf.domain.app.SetupConfiguration
import com.telteno.ucf.domain.app.StartupSettings
import com.telteno.ucf.domain.instantmessage.InstantMessageStartupUseCase
import com.telteno.ucf.domain.setup.ApplyStartupSettingsUseCase
import com.telteno.ucf.domain.setup.PostStartupUseCase
import com.telteno.ucf.domain.setup.ResetFailure
import com.telteno.ucf.domain.setup.ResetState
import com.telteno.ucf.domain.setup.ResetUseCase
import com.telteno.ucf.domain.setup.SetupFailure
import com.telteno.ucf.domain.setup.SetupState
import com.telteno.ucf.domain.setup.SetupUseCase
import com.telteno.ucf.domain.setup.StartupUseCase
import com.telteno.ucf.identityinsurance.di.identityInsuranceModules
import com.telteno.ucf.idp.di.idpModules
import com.telteno.ucf.instantmessageprotection.di.instantMessageProtectionModules
import com.telteno.ucf.interfaces.StartupDependency
import com.telteno.ucf.optional.di.optionalModules
import com.telteno.ucf.passcode.di.passcodeCheckModules
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.privacyadvisor.di.privacyAdvisorModules
import com.telteno.ucf.smsprotection.di.smsProtectionModules
import com.telteno.ucf.socialmedia.di.socialMediaMonitoringModules
import com.telteno.ucf.vault.di.vaultModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.dsl.module
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Internal implementation of FSSDK
 */
internal class SdkCore(private val application: Application) : KoinComponent {

    // Use cases run once the SDK setup has succeeded
    private val startupTasks: List<StartupTask<out Any>> by lazy {
        // Because this property is lazy, these get calls run on its first read, which is inside
        // notifyActivationState after setup succeeded and after init has loaded every module. The
        // list order is the run order: startup settings are applied first, then StartupUseCase,
        // then PostStartupUseCase.
        val tasks: Collection<StartupTask<out Any>> = mutableListOf(
            StartupTask(
                get<ApplyStartupSettingsUseCase>(),
                StartupSettings(get<FeatureConfig>().startupSettingsValue())
            ),
            StartupTask(get<StartupUseCase>(), Unit),
            StartupTask(get<PostStartupUseCase>(), Unit)
        )
        // Uses the same isInstantMessageProtectionEnabled check that decides, in init, whether the
        // instant message modules are loaded, so this use case is requested only when that module
        // set was loaded.
        val optionalTasks: List<StartupTask<out Any>> =
            if (get<FeatureConfig>().isInstantMessageProtectionEnabled()) {
                mutableListOf(StartupTask(get<InstantMessageStartupUseCase>(), Unit))
            } else {
                ArrayList()
            }
        // The plus operator builds a new list with the optional task appended last. With instant
        // message protection enabled, four tasks run and the instant message startup task comes
        // last; without it, three run.
        tasks + optionalTasks
    }

    /**
     * Runs before the initialized and initializing initializers below, since Kotlin runs
     * initializers and init blocks in declaration order; nothing here reads those flags.
     */
    init {
        // Initialize Koin with the application context
        startKoin {
            // Discards Koin's own log output; see SilentKoinLogger.
            logger(SilentKoinLogger())
            androidContext(application)
            // When the checks below first run, sdkClientModule and the androidContext definitions
            // are the only ones loaded, so they must supply the FeatureConfig those checks read.
            modules(sdkClientModule)
        }

        // Load the modules of the enabled features
        if (getKoin().get<FeatureConfig>().isEnabled(Feature.IDP)) {
            loadKoinModules(idpModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.BREACH_NEWS)) {
            loadKoinModules(breachNewsModules)
        }
        if (get<FeatureConfig>().isOptionalFeatureEnabled()) {
            loadKoinModules(optionalModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.SOCIAL_MEDIA_MONITORING)) {
            loadKoinModules(socialMediaMonitoringModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.SMS_PROTECTION)) {
            // Adds an empty module to the module set built from moduleSettings, giving one list
            // that loads in a single call.
            loadKoinModules(
                module { } + smsProtectionModules(get<FeatureConfig>().moduleSettings())
            )
        }
        if (get<FeatureConfig>().isInstantMessageProtectionEnabled()) {
            loadKoinModules(
                module { } + instantMessageProtectionModules(get<FeatureConfig>().moduleSettings())
            )
        }
        if (get<FeatureConfig>().isEnabled(Feature.PASSCODE_CHECK)) {
            loadKoinModules(passcodeCheckModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.PRIVACY_ADVISOR)) {
            loadKoinModules(privacyAdvisorModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.PERSONAL_DATA_CLEANUP)) {
            loadKoinModules(personalDataCleanupModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.IDENTITY_INSURANCE)) {
            loadKoinModules(identityInsuranceModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.DEEPFAKE_DETECTION)) {
            loadKoinModules(deepfakeDetectionModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.ANTIVIRUS)) {
            loadKoinModules(eppModules)
        }
        if (get<FeatureConfig>().isEnabled(Feature.VAULT)) {
            loadKoinModules(vaultModules)
        }

        // Core modules load after all of the optional feature modules, whichever features are
        // enabled.
        loadKoinModules(coreModules(get<FeatureConfig>().moduleSettings()))
    }

    /**
     * Set to true only when setup reports Started; nothing in this class sets it back to false, so
     * every later notifyActivationState call returns AlreadyInitialized.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Marks a setup call in progress; cleared at the end of notifyActivationState.
     */
    private val initializing = AtomicBoolean(false)

    /**
     * Each facade is looked up in Koin on its first read, not when SdkCore is built, and the same
     * instance is returned for the rest of this SdkCore's life.
     */
    val endpointProtection: EndpointProtectionSdk by lazy { get<EndpointProtectionSdk>() }
    val identityMonitoring: IdentityMonitoringSdk by lazy { get<IdentityMonitoringSdk>() }
    val identityInsurance: IdentityInsuranceSdk by lazy { get<IdentityInsuranceSdk>() }
    val vault: VaultSdk by lazy { get<VaultSdk>() }
    val vaultAutofill: VaultAutofillSdk by lazy { get<VaultAutofillSdk>() }
    val provisioning: ProvisioningSdk by lazy { get<ProvisioningSdk>() }
    val breachNews: BreachNewsSdk by lazy { get<BreachNewsSdk>() }
    val socialMediaMonitoring: SocialMediaMonitoringSdk by lazy { get<SocialMediaMonitoringSdk>() }
    val messageProtection: MessageProtectionSdk by lazy { get<MessageProtectionSdk>() }
    val instantMessageProtection: InstantMessageProtectionSdk by lazy { get<InstantMessageProtectionSdk>() }
    val personalDataCleanup: PersonalDataCleanupSdk by lazy { get<PersonalDataCleanupSdk>() }
    val secureBrowsing: SecureBrowsingSdk by lazy { get<SecureBrowsingSdk>() }
    val systemAdvisor: SystemAdvisorSdk by lazy { get<SystemAdvisorSdk>() }
    val notifications: NotificationsSdk by lazy { get<NotificationsSdk>() }
    val deepfakeDetection: DeepfakeDetectionSdk by lazy { get<DeepfakeDetectionSdk>() }

    /**
     * Get the privacy policy URI from the SDK resources
     */
    fun getPrivacyPolicyUri(): String {
        // Reads the value from the SDK's string resources.
        return application.resources.getString(R.string.TELTENO_SDK_PRIVACY_POLICY_URI)
    }

    /**
     * Runs the SDK setup
     * Blocks until the setup operation completes
     */
    fun notifyActivationState(): SdkResult<Unit, TelteNoSdkInitError> {
        // Check if already initialized
        if (initialized.get()) {
            // A finished setup cannot run again through this method.
            return SdkResult.Error(TelteNoSdkInitError.AlreadyInitialized)
        }

        // Check if already initializing
        if (initializing.getAndSet(true)) {
            // getAndSet checks and claims the flag in one atomic step. Of two threads calling at
            // once, only the one that reads false goes on; the other gets
            // TelteNoSdkInitAlreadyOngoing.
            return SdkResult.Error(TelteNoSdkInitError.TelteNoSdkInitAlreadyOngoing)
        }

        // Stays null if the setup flow ends without emitting Started or InitializationError; the
        // return statement handles that case.
        var result: SdkResult<Unit, TelteNoSdkInitError>? = null

        // Blocks the calling thread until the setup flow completes or is cut short by
        // transformWhile.
        runBlocking {
            // StartupDependency is resolved right after this for its side effects alone; its value
            // is dropped.
            val setupUseCase = get<SetupUseCase>()
            // Resolved before the setup starts
            get<StartupDependency>()

            // Use application directly as Context since it extends Context
            val context: Application = application
            val previousBuildNumber = ""
            // getExternalFilesDir returns null when shared storage is not available; in that case
            // an empty path is passed instead of failing.
            val dbPath = context.getExternalFilesDir(null)?.absolutePath ?: ""

            val filesDirPath = context.filesDir.absolutePath

            val customizationCode = context.resources.getString(R.string.TELTENO_SDK_CUSTOMIZATION_CODE)

            // transformWhile emits each state, including the one that ends it, then stops the
            // flow. For the states Initializing, Started, collect receives both, and no state
            // after Started is collected.
            setupUseCase.invoke(
                SetupConfiguration(
                    "TelteNoSDK",
                    "release",
                    "1.25.0.205",
                    customizationCode,
                    "W;V;I;D;E",
                    previousBuildNumber,
                    dbPath,
                    filesDirPath
                )
            )
                .transformWhile { state ->
                    emit(state)
                    // Stop once the setup has finished either way
                    state !is SetupState.Started && state !is SetupState.InitializationError
                }
                .collect { state ->
                    when (state) {
                        is SetupState.Started -> {
                            // Set before the startup tasks run, so initialized is already true
                            // while they run and even if one of them fails.
                            initialized.set(true)
                            result = SdkResult.Success(Unit)
                        }

                        is SetupState.InitializationError -> {
                            // Convert to SDK error format
                            result = SdkResult.Error(mapInitError(state.error))
                        }

                        else -> Unit
                    }
                }
        }

        // The first read of startupTasks happens here, so its Koin lookups are made only once
        // setup has succeeded. The tasks then run one at a time in list order.
        runBlocking {
            if (result is SdkResult.Success) {
                startupTasks.forEach { it.execute() }
            }
        }

        // Reset initialization flag
        initializing.set(false)

        // A null result means setup never reported a final state, which is turned into
        // UnknownError.
        return result ?: SdkResult.Error(TelteNoSdkInitError.UnknownError("No result received"))
    }

    /**
     * These members are static, so all SdkCore instances in the process share them.
     */
    companion object {
        // Random id created when the class is loaded; can be replaced with setWindowInteractiveId
        private var windowInteractiveId: UUID = UUID.randomUUID()

        /**
         * Replaces the shared id; every later getWindowInteractiveId call returns the new value.
         */
        fun setWindowInteractiveId(id: UUID) {
            windowInteractiveId = id
        }

        fun getWindowInteractiveId(): UUID = windowInteractiveId

        /**
         * Maps library error types to SDK error types
         */
        fun mapResetError(reset: ResetFailure): ResetError =
            when (reset) {
                is ResetFailure.AlreadyOngoing ->
                    ResetError.ResetAlreadyOngoing

                is ResetFailure.LicenseReleaseError ->
                    ResetError.LicenseReleaseError(
                        reset.errorMessage,
                        reset.releaseErrorCode
                    )

                is ResetFailure.UnknownError ->
                    ResetError.UnknownError(reset.errorMessage)
            }

        /**
         * Maps library setup errors to SDK init errors
         */
        fun mapInitError(failure: SetupFailure): TelteNoSdkInitError =
            when (failure) {
                is SetupFailure.Downgrade ->
                    TelteNoSdkInitError.DowngradeError

                is SetupFailure.DataValidity ->
                    TelteNoSdkInitError.DataValidityError

                is SetupFailure.ResourceMissing ->
                    TelteNoSdkInitError.ExpectedResourceMissing(failure.resourceName)

                is SetupFailure.ActivationInterrupted ->
                    TelteNoSdkInitError.ActivationInterruptedError
            }

        /**
         * Finds ResetUseCase in the global Koin context at call time, so it works even when no
         * SdkCore instance is at hand.
         */
        fun getResetUseCaseFlow(): Flow<SdkResult<String, ResetError>> {
            // GlobalContext.getOrNull returns null when Koin has not been started, and
            // rootScope.getOrNull returns null when no ResetUseCase is defined. Either case leaves
            // resetUseCase null.
            val resetUseCase = runBlocking(Dispatchers.Main.immediate) {
                GlobalContext.getOrNull()?.let { it.scopeRegistry.rootScope.getOrNull<ResetUseCase>() }
            }
            if (resetUseCase != null) {
                // Maps every reset state one to one: Completed carries its string value into
                // Success, and Failed passes through mapResetError.
                return resetUseCase.invoke(Unit).map { state ->
                    when (state) {
                        is ResetState.Completed -> SdkResult.Success(state.value)
                        is ResetState.Failed -> SdkResult.Error(mapResetError(state.failure))
                    }
                }
            }
            // A flow with a single Error item, used when Koin is not running or has no
            // ResetUseCase.
            return flowOf(SdkResult.Error(ResetError.UnknownError("Reset use case not found")))
        }
    }

    /**
     * Pairs a use case with the parameter it should run with, so tasks with different parameter
     * types can sit in one list under out Any.
     */
    data class StartupTask<P : Any>(
        val useCase: UseCase<P, Unit>,
        val param: P,
        val observer: Observer<in UseCaseResult<Unit>>? = null
    ) {
        /**
         * Passes the stored parameter to the use case's execute.
         */
        fun execute() {
            useCase.execute(param)
        }
    }

    // Koin logger that outputs nothing
    class SilentKoinLogger(level: Level = Level.INFO) : Logger(level) {
        /**
         * Every branch does nothing, so no message is written at any level, whatever level is
         * passed to the constructor.
         */
        override fun display(level: Level, msg: String) {
            when (level) {
                Level.WARNING, Level.DEBUG, Level.INFO, Level.ERROR, Level.NONE -> Unit
            }
        }
    }
}
