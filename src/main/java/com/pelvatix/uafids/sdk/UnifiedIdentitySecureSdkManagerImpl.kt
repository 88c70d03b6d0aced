/*
 * Wraps TelteNoSdk behind a process-wide singleton that initializes the SDK, activates a license
 * and forwards each vault operation, translating every SdkResult into a
 * UnifiedIdentitySecureResult or a UnifiedIdentityResetKeyResult. After initializeSdk succeeds,
 * collectors launched on the private IO scope feed the SDK's activation, license and per-feature
 * states into the internal MutableStateFlows, and callers read them through the matching read-only
 * StateFlows. Vault calls come in two shapes: some return a cold Flow that runs on Dispatchers.IO,
 * and others switch to IO and call a completion callback once for each SDK emission, so a callback
 * can see Loading several times before its final result. Most calls log their outcome and elapsed
 * milliseconds through sendInfraEvent. Whether a vault exists is cached in _doesVaultExist, which
 * doesVaultExists reads and createVault, getVaultState and deleteVault update.
 */
package com.pelvatix.uafids.sdk

import android.app.Application
import android.content.Context
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.error.UAFActivationError
import com.pelvatix.uafids.sdk.error.UAFSdkInitError
import com.pelvatix.uafids.sdk.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.sdk.error.unifiedIdentitySecureActivationError
import com.pelvatix.uafids.sdk.error.unifiedIdentitySecureError
import com.pelvatix.uafids.vault.error.UAFCreateVaultError
import com.pelvatix.uafids.vault.error.UAFDeleteVaultError
import com.pelvatix.uafids.vault.error.UAFGetVaultStateError
import com.pelvatix.uafids.vault.error.UAFLockoutState
import com.pelvatix.uafids.vault.error.UAFResetKeyFailure
import com.pelvatix.uafids.vault.model.UAFVaultState
import com.pelvatix.uafids.vault.model.convertToUAFVaultState
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult
import com.telteno.sdk.fssdk.CreateVaultError
import com.telteno.sdk.fssdk.GetVaultStateError
import com.telteno.sdk.fssdk.DeleteVaultError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * The constructor is private, so getInstance is the only way to obtain the manager, and every
 * caller shares the state flows, the cache and the scope below.
 */
class UnifiedIdentitySecureSdkManagerImpl private constructor() {
    companion object {
        @Volatile
        private var instance: UnifiedIdentitySecureSdkManagerImpl? = null
        const val TAG = "UnifiedIdentitySecureSdkManagerImpl"

        /**
         * Uses double-checked locking. The outer null check skips the lock once the instance
         * exists. The inner check, made while holding the lock, stops two threads that both saw
         * null from each building a manager. When the last line runs, instance has already been
         * assigned.
         */
        fun getInstance(): UnifiedIdentitySecureSdkManagerImpl {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UnifiedIdentitySecureSdkManagerImpl()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Holds the simple class name, which is the same text as the TAG constant. All Timber calls in
     * this class use it, except the ones in isMasterKeyValid and deleteVault.
     */
    private val logTag = UnifiedIdentitySecureSdkManagerImpl::class.java.simpleName

    /** The log tag, for the collectors that log on behalf of this manager. */
    internal val TAG: String = Companion.TAG

    /**
     * Used as the receiver of sendInfraEvent, the private extension at the end of this file.
     */
    internal val infra = UnifiedInfraServicesImpl.getInstance()
    /**
     * All state collectors and the diagnostics task run here on the IO dispatcher. Nothing in this
     * class cancels the scope, so each coroutine keeps running until its flow completes or throws.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts false. Being internal, it can be written by code in this module, such as the
     * collectors given this manager. Callers get only the read-only isActivated view.
     */
    internal val isActivatedInternal = MutableStateFlow(false)
    val isActivated: StateFlow<Boolean> = isActivatedInternal.asStateFlow()

    // Cached result of doesVaultExists
    internal var _doesVaultExist: Boolean? = null

    /**
     * Each feature flow starts at NOT_INITIALIZED and keeps that value until its collector,
     * launched by initializeLicenseStates, writes to it.
     */
    internal val _vaultFeatureState = MutableStateFlow(FeatureStatus.NOT_INITIALIZED)
    val vaultFeatureState: StateFlow<FeatureStatus> = _vaultFeatureState.asStateFlow()

    internal val _smmFeatureState = MutableStateFlow(FeatureStatus.NOT_INITIALIZED)
    val smmFeatureState: StateFlow<FeatureStatus> = _smmFeatureState.asStateFlow()

    internal val _dblrFeatureState = MutableStateFlow(FeatureStatus.NOT_INITIALIZED)
    val dblrFeatureState: StateFlow<FeatureStatus> = _dblrFeatureState.asStateFlow()

    /**
     * Starts at NOT_ACTIVATED until SdkLicenseStatusCollector runs, which happens only after a
     * successful initializeSdk.
     */
    internal val licenseStatusInternal = MutableStateFlow(LicenseStatus.NOT_ACTIVATED)
    val licenseStatus: StateFlow<LicenseStatus> = licenseStatusInternal.asStateFlow()

    internal val _newsFeatureState = MutableStateFlow(FeatureStatus.NOT_INITIALIZED)
    val newsFeatureState: StateFlow<FeatureStatus> = _newsFeatureState.asStateFlow()


    /**
     * Initializes the SDK with the Application context.
     * Returns [UnifiedIdentitySecureResult.Success] if initialization succeeds,
     * [UnifiedIdentitySecureResult.Failure] if it fails, or [UnifiedIdentitySecureResult.Loading] if in progress.
     */
     fun initializeSdk(application: Application, enableDiagnostics: Boolean, releaseDevicesAtLimit: Int?): UnifiedIdentitySecureResult<Unit, UAFSdkInitError> {

        // Only the duration of the blocking TelteNoSdk.initialize call is logged, converted from
        // nanoseconds to milliseconds.
        val time1 = System.nanoTime()
        // initializeSdk is not a suspend function, so this blocking call runs on whatever thread
        // called it.
        val result = TelteNoSdk.initialize(application)
        val time2 = System.nanoTime()
        Timber.tag(logTag).d("initialize - duration ${TimeUnit.NANOSECONDS.toMillis(time2 - time1)} ms")

        // Maps each of the three SdkResult cases one to one onto a UnifiedIdentitySecureResult of
        // the same kind.
        return when (result) {

            is SdkResult.Error -> {
                Timber.tag(logTag).d("-->> initializeSdk Error " + result.error)
                // The SDK error becomes a UAFSdkInitError through the unifiedIdentitySecureError
                // extension imported from the sdk.error package.
                UnifiedIdentitySecureResult.failure((result.error).unifiedIdentitySecureError)
            }

            is SdkResult.Loading -> {
                // Loading returns without launching any collectors. The state flows keep their
                // initial values until a later call gets Success.
                UnifiedIdentitySecureResult.loading()
            }

            is SdkResult.Success -> {
                Timber.tag(logTag).d("-->> initializeSdk Success " + result.data)
                // The collectors are launched before Success is returned. Each successful call
                // launches a complete new set, so initializing twice leaves two collectors on each
                // SDK flow.
                initializeLicenseStates(enableDiagnostics, releaseDevicesAtLimit)
                UnifiedIdentitySecureResult.success(result.data)
            }

        }

    }

    /**
     * Each flow gets its own coroutine because collect suspends until its flow completes. If they
     * shared one coroutine, a flow that never ends would keep every later one from being
     * collected.
     */
    private fun initializeLicenseStates(enableDiagnostics: Boolean, releaseDevicesAtLimit: Int?) {
        scope.launch {
            // Each collector is given this manager, and through it the internal flows declared
            // above.
            TelteNoSdk.provisioning.isActivated().collect(ActivatedStatusCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }

        scope.launch {
            TelteNoSdk.provisioning.getLicenseStatus().collect(SdkLicenseStatusCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }

        scope.launch {
            TelteNoSdk.vault.featureState.collect(VaultFeatureStateCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }

        scope.launch {
            TelteNoSdk.socialMediaMonitoring.featureState.collect(SmmFeatureStateCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }

        scope.launch {
            TelteNoSdk.personalDataCleanup.featureState.collect(DblrFeatureStateCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }

        scope.launch {
            TelteNoSdk.breachNews.featureState.collect(NewsFeatureStateCollector(this@UnifiedIdentitySecureSdkManagerImpl))
        }


        // The diagnostics task is launched only when the flag is set, and once per successful
        // initialization.
        if (enableDiagnostics) {
            scope.launch { DiagnosticsCollectionTask().run() }
        }

        // When a limit is given, all activated devices but the current one are released once the
        // synced list reaches the limit (see ReleaseActivatedDevicesCollector). The collector keeps
        // running, so every later list that reaches the limit triggers another release.
        releaseDevicesAtLimit?.let { limit ->
            scope.launch {
                // collect {} throws away the sync emissions and suspends until the sync flow
                // completes. Only after that does the activated-device list start being collected.
                // If the sync flow never completes, ReleaseActivatedDevicesCollector never starts.
                TelteNoSdk.provisioning.syncActivatedDevices().collect { }
                TelteNoSdk.provisioning.getActivatedDevices()
                    .collect(ReleaseActivatedDevicesCollector(this@UnifiedIdentitySecureSdkManagerImpl, limit))
            }
        }

    }

    /**
     * Runs as fire-and-forget in a fresh CoroutineScope, not in the shared scope. The caller does
     * not wait for it, and nothing it throws reaches the caller.
     */
    internal fun sendInfraBiometricLoginEvent(login: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // With the manager as the first argument, this calls the two-argument function of the
            // same name, not this one-argument member.
            sendInfraBiometricLoginEvent(this@UnifiedIdentitySecureSdkManagerImpl, login)
        }
    }

    /**
     * Launched the same way as sendInfraBiometricLoginEvent. Callers are
     * registerBiometricAuthentication, which passes true on success and false on error.
     */
    internal fun sendInfraKeyphraseCreationEvent(created: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            sendInfraKeyphraseCreationEvent(this@UnifiedIdentitySecureSdkManagerImpl, created)
        }
    }

    /**
     * Launched the same way. unlockVaultUsingMasterKey calls it with the outcome of each unlock
     * attempt.
     */
    internal fun sendInfraKeyphraseLoginEvent(login: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            sendInfraKeyphraseLoginEvent(this@UnifiedIdentitySecureSdkManagerImpl, login)
        }
    }

    /**
     * Activates the SDK with the specified activation ID.
     * Returns [UnifiedIdentitySecureResult.Success] with UAFActivationData if activation succeeds,
     * [UnifiedIdentitySecureResult.Failure] if it fails, or [UnifiedIdentitySecureResult.Loading] if in progress.
     */
     suspend fun activateSdk(activationId: String): Flow<UnifiedIdentitySecureResult<UAFActivationData, UAFActivationError>> =
        flow {
            // Declared as var because it is reset just before activate, so that each logged
            // duration covers only its own SDK call.
            var callStartTime = System.currentTimeMillis()
            // activate is called only after checkLicenseStatus emits Success. An Error from the
            // check emits Failure and no activation is tried.
            TelteNoSdk.provisioning.checkLicenseStatus().collect { result ->
                Timber.tag(logTag).d("activateSdk - duration ${System.currentTimeMillis() - callStartTime} ms")
                // SdkResult is matched exhaustively above, and the else branch sends any other
                // value on as Loading.
                when (result) {
                    is SdkResult.Error -> {
                        Timber.tag(logTag).d("-->> activateSdk Error " + result.error)
                        emit(
                            UnifiedIdentitySecureResult.Failure((result.error).unifiedIdentitySecureActivationError)
                        )
                    }

                    is SdkResult.Success -> {
                        Timber.tag(logTag).d("No license available, now start activation")

                        // Reset here so that the duration logged for activate does not include the
                        // time spent in checkLicenseStatus.
                        callStartTime = System.currentTimeMillis()
                        // The nested collect runs in the coroutine of the flow builder, which is
                        // why emit may be called inside it. The outer collector takes the next
                        // check result only after the activate flow completes. Every Success from
                        // the check starts another activation.
                        TelteNoSdk.provisioning.activate(activationId).collect { result ->
                            Timber.tag(logTag).d("activate - duration ${System.currentTimeMillis() - callStartTime} ms")

                            when (result) {
                                is SdkResult.Error -> {
                                    Timber.tag(logTag).d("-->> activateSdk Error " + result.error)
                                    emit(
                                        UnifiedIdentitySecureResult.Failure((result.error).getUnifiedIdentitySecureError())
                                    )
                                }

                                is SdkResult.Success -> {
                                    Timber.tag(logTag).d("activateSdk Success ${result.data}")
                                    // The SDK's activation data is turned into UAFActivationData
                                    // before it is emitted.
                                    emit(UnifiedIdentitySecureResult.success(result.data.convertToUAFActivationData()))
                                }

                                is SdkResult.Loading -> {
                                    emit(UnifiedIdentitySecureResult.Loading)
                                }

                                else -> {
                                    emit(UnifiedIdentitySecureResult.Loading)
                                }
                            }
                        }
                    }

                    is SdkResult.Loading -> {
                        emit(UnifiedIdentitySecureResult.Loading)
                    }

                    else -> {
                        emit(UnifiedIdentitySecureResult.Loading)
                    }
                }

            }

        }.flowOn(Dispatchers.IO)

    /**
     * Answers from _doesVaultExist when the cache is set, and otherwise asks the SDK and fills the
     * cache from the answer.
     */
    @Deprecated("use getVaultState")
     suspend fun doesVaultExists(completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {

        // Everything runs on IO, including the completion callback. A caller that touches UI must
        // switch threads itself.
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()

            // When the cache holds a value, the callback is called exactly once with Success, and
            // no SDK call or infra event is made.
            if (_doesVaultExist == null) {

                // Every emission is logged. Because only Success counts as success, Loading
                // emissions are logged as failures as well.
                TelteNoSdk.vault.doesVaultExist().collect { result ->

                    infra.sendInfraEvent(
                        "doesVaultExist",
                        result is SdkResult.Success,
                        (System.nanoTime() - callStartTime) / 1_000_000
                    )

                    when (result) {
                        is SdkResult.Success -> {
                            // Only a Success fills the cache with the SDK's answer. Later calls
                            // reuse it until createVault or deleteVault clears it or getVaultState
                            // overwrites it.
                            _doesVaultExist = result.data
                            completion(UnifiedIdentitySecureResult.success(result.data))
                        }

                        is SdkResult.Error -> {
                            // A NotActive error caches false, so this call reports Failure and the
                            // next one reports Success(false) without asking the SDK. Any other
                            // error leaves the cache null, so the next call asks again.
                            if (result.error is DoesVaultExistError.NotActive) {
                                _doesVaultExist = false
                            }
                            // The SDK error's text is wrapped in a UnifiedInfraError with code
                            // "1".
                            completion(UnifiedIdentitySecureResult.failure(getUnifiedIdentityInfraVaultError(result.error)))
                        }

                        is SdkResult.Loading -> {
                            completion(UnifiedIdentitySecureResult.Loading)
                        }

                        else -> {}

                    }
                }
            } else {
                // The cached value is reported as a plain Success, whether it came from SDK data
                // or from a NotActive error.
                completion(UnifiedIdentitySecureResult.success(_doesVaultExist!!))
            }
        }

    }

     /**
      * Returns a cold flow, so nothing happens until it is collected, and each collection calls
      * createVault on the SDK again.
      */
     suspend fun createVault(masterKey: String): Flow<UnifiedIdentitySecureResult<String, UAFCreateVaultError>> =
        flow {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.createVault(masterKey = masterKey).collect { result ->
                infra.sendInfraEvent(
                    "createVault",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                // The next existence check asks the SDK again instead of reusing a cached answer.
                if (result !is SdkResult.Loading) _doesVaultExist = null
                when (result) {
                    is SdkResult.Success -> {
                        // The SDK's Success data is available to the caller only inside this
                        // message text.
                        emit(UnifiedIdentitySecureResult.Success("Create Vault successful with recovery key ${result.data}"))
                    }

                    is SdkResult.Error -> {
                        emit(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultCreateError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        emit(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Cold flow. It logs each emission, maps the SDK state to UAFVaultState and keeps
     * _doesVaultExist in step with that state.
     */
    suspend fun getVaultState(): Flow<UnifiedIdentitySecureResult<UAFVaultState, UAFGetVaultStateError>> =
        flow {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.getVaultState().collect { result ->
                infra.sendInfraEvent(
                    "getVaultState",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        // The state is mapped one to one; the existence cache follows it, as in
                        // VaultStateCollector.
                        val vaultState = result.data.convertToUAFVaultState()
                        // Any state other than DoesNotExist caches true. DoesNotExist caches
                        // false, which doesVaultExists then reports without calling the SDK.
                        _doesVaultExist = vaultState != UAFVaultState.DoesNotExist
                        emit(UnifiedIdentitySecureResult.Success(vaultState))
                    }

                    is SdkResult.Error -> {
                        // The SDK error goes through the imported vault-error extension and
                        // becomes a UAFGetVaultStateError.
                        emit(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultGetStateError(result.error)))
                    }


                    is SdkResult.Loading -> {
                        emit(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Only Success and Error are logged here. Loading goes to the callback without an infra event.
     */
    @Deprecated("use getVaultState")
     suspend fun isVaultUnlocked(completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.isVaultUnlocked().collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        // The check result is SdkResult.Success is always true inside this branch,
                        // so the event is logged as a success.
                        infra.sendInfraEvent(
                            "isVaultUnlocked",
                            result is SdkResult.Success,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        completion(UnifiedIdentitySecureResult.success(result.data))
                    }

                    is SdkResult.Error -> {
                        // The error text is passed as the fourth argument, so the failure log line
                        // includes it.
                        infra.sendInfraEvent(
                            "isVaultUnlocked",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.failure(getUnifiedIdentityInfraVaultError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }
    }

     /**
      * Besides the infra event, each outcome starts a keyphrase-login event, true on success and
      * false on error.
      */
     suspend fun unlockVaultUsingMasterKey(
        masterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {

        withContext(Dispatchers.IO) {

            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.unlockVaultUsingMasterKey(masterKey = masterKey).collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        infra.sendInfraEvent(
                            "unlockVaultUsingMasterKey",
                            true,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        // The event is launched fire-and-forget, so it can finish after completion
                        // has already run.
                        sendInfraKeyphraseLoginEvent(true)
                        completion(UnifiedIdentitySecureResult.Success("Unlock Vault using master key successful"))
                    }

                    is SdkResult.Error -> {
                        infra.sendInfraEvent(
                            "unlockVaultUsingMasterKey",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        // The failed attempt is reported the same way before the mapped failure is
                        // handed to the callback.
                        sendInfraKeyphraseLoginEvent(false)
                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultUnlockError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }

    }

     /**
      * wipeCache is passed to the SDK unchanged. Success and Error are logged, and Loading is not.
      */
     suspend fun lockVault(
        wipeCache: Boolean,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.lockVault(wipeCache).collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        infra.sendInfraEvent(
                            "lockVault",
                            true,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        completion(UnifiedIdentitySecureResult.Success("Vault Lock successful"))
                    }

                    is SdkResult.Error -> {
                        infra.sendInfraEvent(
                            "lockVault",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultLockError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }
    }

     /**
      * Every emission, Loading included, is logged, with success true only for Success.
      */
     suspend fun syncVault(completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.synchronize().collect { result ->
                infra.sendInfraEvent(
                    "syncVault",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        completion(UnifiedIdentitySecureResult.success("Vault Sync Success"))
                    }

                    is SdkResult.Error -> {
                        completion(UnifiedIdentitySecureResult.failure(getUnifiedIdentityVaultSyncError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }

                }
            }
        }

    }

     /**
      * Registers biometrics under the given master key. Each outcome also starts a
      * keyphrase-creation event with true or false.
      */
     suspend fun registerBiometricAuthentication(
        masterKey: String,
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {

            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.registerBiometrics(masterKey = masterKey, biometricInfo = biometricInfo)
                .collect { result ->
                    infra.sendInfraEvent(
                        "registerBiometricAuthentication",
                        result is SdkResult.Success,
                        (System.nanoTime() - callStartTime) / 1_000_000
                    )
                    when (result) {
                        is SdkResult.Success -> {
                            // The creation event is launched before the callback and is not waited
                            // on.
                            sendInfraKeyphraseCreationEvent(true)
                            completion(UnifiedIdentitySecureResult.Success("Biometric Registration Success"))
                        }

                        is SdkResult.Error -> {
                            sendInfraKeyphraseCreationEvent(false)
                            completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultRegisterBiometricError(result.error)))
                        }

                        is SdkResult.Loading -> {
                            completion(UnifiedIdentitySecureResult.Loading) // Loading
                        }
                    }
                }

        }

    }

     /**
      * A biometric-login event with false is sent only after a successful unregister. An error
      * sends no such event.
      */
     suspend fun unregisterBiometricAuthentication(completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.unregisterBiometrics().collect { result ->
                infra.sendInfraEvent(
                    "unregisterBiometricAuthentication",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        sendInfraBiometricLoginEvent(false)
                        completion(UnifiedIdentitySecureResult.Success("Biometric Unregister Success"))
                    }

                    is SdkResult.Error -> {

                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultUnregisterBiometricError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)

                    }
                }
            }
        }

    }

     /**
      * Each outcome also starts a biometric-login event: true after a successful unlock, false
      * after an error.
      */
     suspend fun unlockVaultUsingBiometricAuthentication(
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {

            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.unlockVaultUsingBiometrics(biometricInfo).collect { result ->
                infra.sendInfraEvent(
                    "unlockVaultUsingBiometricAuthentication",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        sendInfraBiometricLoginEvent(true)
                        completion(UnifiedIdentitySecureResult.Success("Unlock Vault using Biometrics Success"))
                    }

                    is SdkResult.Error -> {
                        sendInfraBiometricLoginEvent(false)
                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultUnlockBiometricError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)

                    }
                }
            }
        }

    }

     /**
      * Returns the remaining lockout in whole minutes in every path; with no lockout stage stored
      * it returns 0.
      */
     suspend fun getLockoutTime(context: Context, completion: (UnifiedIdentitySecureResult<Int, UnifiedInfraError>) -> Unit) {
        // The completion is passed to fetchLockoutTime unchanged, so that function decides how
        // many times it is called.
        withContext(Dispatchers.IO) {
            // The remaining lockout comes from the locally stored lockout stage (whole minutes);
            // ResetMasterKeyCollector keeps that stage.
            fetchLockoutTime(context, completion)
        }

    }

     /**
      * Logs each emission and reports whether the SDK accepts the recovery key.
      */
     suspend fun isRecoveryKeyValid(recoveryKey: String, completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {

            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.isRecoveryKeyValid(recoveryKey).collect { result ->
                infra.sendInfraEvent(
                    "isRecoveryKeyValid",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        completion(UnifiedIdentitySecureResult.Success(result.data))
                    }

                    is SdkResult.Error -> {
                        // An SDK error is reported as Success(false), the same as a key the SDK
                        // rejects, and the error details are not passed on.
                        completion(UnifiedIdentitySecureResult.Success(false))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading) // Loading
                    }
                }
            }
        }

    }

     /**
      * No infra event is sent here. The results are logged only through Timber's default tag, not
      * logTag.
      */
     suspend fun isMasterKeyValid(masterKey: String, completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            TelteNoSdk.vault.isMasterKeyValid(masterKey).collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        Timber.d("validateMasterKey - Is valid master key result - isValid : ${result.data}")
                        completion(UnifiedIdentitySecureResult.Success(result.data))
                    }

                    is SdkResult.Error -> {
                        Timber.d("validateMasterKey - DataError")
                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultValidateMasterKeyError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading) // Loading
                    }
                }

            }
        }

    }

     /**
      * The old and new keys are passed in that order. Success and Error are logged with their
      * durations, and Loading is not.
      */
     suspend fun changeMasterKey(
        oldMasterKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.changeMasterKey(oldMasterKey, newMasterKey).collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        infra.sendInfraEvent(
                            "changeMasterKey",
                            true,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        completion(UnifiedIdentitySecureResult.Success("Master key changed successfully"))
                    }

                    is SdkResult.Error -> {
                        infra.sendInfraEvent(
                            "changeMasterKey",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultChangeMasterKeyError(result.error)))
                    }


                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading) // Loading
                    }
                }
            }
        }

    }

     /**
      * The duration is measured from before the reset attempt until each result reaches the
      * callback.
      */
     suspend fun resetMasterKey(
        context: Context,
        recoveryKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentityResetKeyResult) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            // Failed recovery attempts are counted and mapped onto a lockout stage by
            // ResetMasterKeyCollector, using getResetKeyError below.
            com.pelvatix.uafids.sdk.resetMasterKey(recoveryKey, newMasterKey, this@UnifiedIdentitySecureSdkManagerImpl, context) { result ->
                infra.sendInfraEvent(
                    "resetMasterKey",
                    result is UnifiedIdentityResetKeyResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                completion(result)
            }
        }
    }


    /**
     * Maps a failure count and a time window in minutes to a lockout stage. The branches are
     * checked in order and the first match wins. The attempt count must equal a stage's count
     * exactly, and the window must be at most that stage's limit.
     */
    internal fun getResetKeyError(noOfFailureAttempts: Int, windowTimeInMinutes: Long): UAFResetKeyFailure {
        return when {
            // STATGE0 needs both no failures and a window of -1 or less. For example, (0 failures,
            // window 0) falls through to Error.
            windowTimeInMinutes <= -1 && (noOfFailureAttempts == 0) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE0)
            }

            // For example, 6 failures within 8 minutes give STATGE1. The same 6 failures over 11
            // minutes match no branch and give Error.
            windowTimeInMinutes <= 10 && (noOfFailureAttempts == 6) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE1)
            }

            // Because the counts must match exactly, 12 failures within 5 minutes skip the
            // 10-minute branch, which needs 6, and give STATGE2.
            windowTimeInMinutes <= 30 && (noOfFailureAttempts == 12) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE2)
            }

            windowTimeInMinutes <= 45 && (noOfFailureAttempts == 18) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE3)
            }

            // The stages grow in steps of 6 failures: 24 failures within 60 minutes give STATGE4,
            // and 30 within 120 give STATGE5.
            windowTimeInMinutes <= 60 && (noOfFailureAttempts == 24) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE4)
            }

            windowTimeInMinutes <= 120 && (noOfFailureAttempts == 30) -> {
                UAFResetKeyFailure.LockOut(UAFLockoutState.STATGE5)
            }

            else -> {
                // Any count between stages, such as 7 failures, or a window over the limit gives a
                // plain Error with code "2".
                UAFResetKeyFailure.Error(
                    UnifiedInfraError("2", "Invalid Recovery Key.")

                )
            }
        }
    }


     /**
      * Success and Error are logged with their durations. On error the SDK text is wrapped with
      * code "1", and Loading is passed on unlogged.
      */
     suspend fun isBiometricsRegistered(completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.areBiometricsRegistered().collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        infra.sendInfraEvent(
                            "isBiometricsRegistered",
                            true,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        completion(UnifiedIdentitySecureResult.Success(result.data))
                    }

                    is SdkResult.Error -> {
                        infra.sendInfraEvent(
                            "isBiometricsRegistered",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.failure(getUnifiedIdentityInfraVaultError(result.error)))

                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }
                }

            }
        }

    }

     /**
      * Calls TelteNoSdk.reset for the whole SDK, not only the vault. Success and Error are logged,
      * and Loading is not.
      */
     suspend fun reset(completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit) {
        withContext(Dispatchers.IO) {
            val callStartTime = System.nanoTime()
            TelteNoSdk.reset().collect { result ->
                when (result) {
                    is SdkResult.Success -> {
                        infra.sendInfraEvent(
                            "reset",
                            true,
                            (System.nanoTime() - callStartTime) / 1_000_000
                        )
                        completion(UnifiedIdentitySecureResult.Success("Reset Complete"))
                    }

                    is SdkResult.Error -> {
                        infra.sendInfraEvent(
                            "reset",
                            false,
                            (System.nanoTime() - callStartTime) / 1_000_000,
                            result.error.toString()
                        )
                        completion(UnifiedIdentitySecureResult.failure(getUnifiedIdentityInfraVaultError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        completion(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }

    }

     /**
      * Works in three steps, in this order: remove every identity-monitoring item, remove the
      * remembered self item, then delete the vault. Item failures are only logged and do not stop
      * the vault deletion.
      */
     suspend fun deleteVault(): Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>> =
        flow {
            var identityTobeRemoved: MonitoredItem? = null

            // The current item list is read once and walked in order. Each removeItem flow is
            // collected to completion before the next item starts.
            TelteNoSdk.identityMonitoring.items.value.forEach { item ->
                val callStartTime = System.nanoTime()
                TelteNoSdk.identityMonitoring.removeItem(item = item)
                    .collect { result ->
                        when (result) {
                            is SdkResult.Success -> {
                                Timber.d("deleteVault - removeIdentityDataItem Success")
                                // When removal of the item whose id.realID is "self" succeeds,
                                // that item is remembered for the separate removeItem call below.
                                if (item.id.realID == "self") {
                                    identityTobeRemoved = item
                                }
                            }

                            is SdkResult.Loading -> {
                                Timber.d("deleteVault - removeIdentityDataItem Loading")
                            }

                            is SdkResult.Error -> {
                                Timber.d("deleteVault - removeIdentityDataItem Error")
                            }
                        }
                    }
            }

            // The remembered item gets its own removeItem call, logged under "removeSelf" with its
            // own duration.
            if (identityTobeRemoved != null) {
                val callStartTime = System.nanoTime()
                TelteNoSdk.identityMonitoring.removeItem(item = identityTobeRemoved!!)
                    .collect { result ->
                        when (result) {
                            is SdkResult.Success -> {
                                infra.sendInfraEvent(
                                    "removeSelf",
                                    true,
                                    (System.nanoTime() - callStartTime) / 1_000_000
                                )
                                Timber.d("deleteVault - removeSelf Success")
                                // The reference is cleared after that removal succeeds. On error
                                // it stays set, but nothing after this step reads it.
                                identityTobeRemoved = null
                            }

                            is SdkResult.Loading -> {
                                Timber.d("deleteVault - removeSelf Loading")
                            }

                            is SdkResult.Error -> {

                                infra.sendInfraEvent(
                                    "removeSelf",
                                    false,
                                    (System.nanoTime() - callStartTime) / 1_000_000,
                                    result.error.toString()
                                )
                                Timber.d("deleteVault - removeSelf Error")
                            }
                        }
                    }
            }

            // The vault is deleted only after both removal steps have completed, whatever their
            // outcomes.
            val callStartTime = System.nanoTime()
            TelteNoSdk.vault.deleteVault().collect { result ->
                infra.sendInfraEvent(
                    "deleteVault",
                    result is SdkResult.Success,
                    (System.nanoTime() - callStartTime) / 1_000_000
                )
                when (result) {
                    is SdkResult.Success -> {
                        // A successful delete clears the existence cache, so the next
                        // doesVaultExists call asks the SDK again.
                        _doesVaultExist = null
                        emit(UnifiedIdentitySecureResult.Success(Unit))
                    }

                    is SdkResult.Error -> {
                        // Errors are mapped through the imported vault-error extension into a
                        // UAFDeleteVaultError.
                        emit(UnifiedIdentitySecureResult.Failure(getUnifiedIdentityVaultDeleteError(result.error)))
                    }

                    is SdkResult.Loading -> {
                        emit(UnifiedIdentitySecureResult.Loading)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
}

/** Records the outcome and the duration of an SDK call of the vault in the logs. */
private fun UnifiedInfraServicesImpl.sendInfraEvent(name: String, success: Boolean, durationMs: Long = 0L, error: String? = null) {
    // The receiver is not used, and both branches log with code "2000". Callers pass nanoTime
    // differences divided by 1_000_000, which truncates. For example, 2_999_999 ns is logged as 2
    // ms.
    if (success) {
        logInfo("2000", "$name success - duration $durationMs ms")
    } else {
        logError("2000", "$name failure ${error.orEmpty()} - duration $durationMs ms")
    }
}

/** A vault error as an infra error carrying the SDK error's text. */
private fun getUnifiedIdentityInfraVaultError(error: Any?): UnifiedInfraError = UnifiedInfraError("1", "$error")

/**
 * Like the two helpers after it, this uses the getUnifiedIdentitySecureError extension from the
 * vault.error package, which gives a typed error instead of the code-"1" infra error.
 */
private fun getUnifiedIdentityVaultCreateError(error: CreateVaultError): UAFCreateVaultError = error.getUnifiedIdentitySecureError()

private fun getUnifiedIdentityVaultGetStateError(error: GetVaultStateError): UAFGetVaultStateError = error.getUnifiedIdentitySecureError()

private fun getUnifiedIdentityVaultDeleteError(error: DeleteVaultError): UAFDeleteVaultError = error.getUnifiedIdentitySecureError()

/**
 * This and the helpers below all return the same result: a UnifiedInfraError with code "1" and the
 * error's string form. A null error gives the text "null".
 */
private fun getUnifiedIdentityVaultUnlockError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultLockError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultSyncError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultRegisterBiometricError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultUnregisterBiometricError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultUnlockBiometricError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultValidateMasterKeyError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)

private fun getUnifiedIdentityVaultChangeMasterKeyError(error: Any?): UnifiedInfraError = getUnifiedIdentityInfraVaultError(error)
