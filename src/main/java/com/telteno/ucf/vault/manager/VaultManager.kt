/*
 * Implements the vault API on top of a vault SDK session: each public operation returns a cold
 * Flow that, when collected, runs one SDK or key-storage call, wraps the value in
 * OperationResult.Success and turns any thrown error into a typed failure through an ErrorMapper,
 * inside a flow tracked by EventTracker. Most operations on stored documents or on the vault's
 * lock state hold spsdkMutex, so they run one at a time; card, password, validation and
 * biometric-storage checks skip it. A shared DocumentCache holds the decrypted documents.
 * fetchAllDocuments refills it after an unlock, on synchronize, on a debounced data-change signal
 * or on a refresh request, and observeDocuments exposes it. An UnlockState flow, moved by unlock,
 * lock, reset, the session ending and a timeout timer, decides how long synchronize waits before
 * fetching.
 */
package com.telteno.ucf.vault.manager

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.network.NetworkMonitor
import com.telteno.ucf.pedestal.interfaces.observers.StateObserver
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.BiometricKey
import com.telteno.ucf.vault.api.model.BiometricsAvailabilityError
import com.telteno.ucf.vault.api.model.CreditCardType
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.DocumentType
import com.telteno.ucf.vault.api.model.ExportFormat
import com.telteno.ucf.vault.api.model.ImportFormat
import com.telteno.ucf.vault.api.model.ImportResult
import com.telteno.ucf.vault.api.model.PasswordOptions
import com.telteno.ucf.vault.api.model.ValidationIssue
import com.telteno.ucf.vault.api.model.VaultDocuments
import com.telteno.ucf.vault.api.model.VaultState
import com.telteno.ucf.vault.api.model.errors.AddDocumentError
import com.telteno.ucf.vault.api.model.errors.BiometricError
import com.telteno.ucf.vault.api.model.errors.ChangeMasterKeyError
import com.telteno.ucf.vault.api.model.errors.CreateVaultError
import com.telteno.ucf.vault.api.model.errors.CreditCardTypeError
import com.telteno.ucf.vault.api.model.errors.CreditCardValidityError
import com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
import com.telteno.ucf.vault.api.model.errors.DeleteVaultError
import com.telteno.ucf.vault.api.model.errors.DocumentLimitError
import com.telteno.ucf.vault.api.model.errors.ExportDocumentsError
import com.telteno.ucf.vault.api.model.errors.FetchDocumentError
import com.telteno.ucf.vault.api.model.errors.GeneratePasswordError
import com.telteno.ucf.vault.api.model.errors.ImportDocumentsError
import com.telteno.ucf.vault.api.model.errors.LeakedPasswordError
import com.telteno.ucf.vault.api.model.errors.LockError
import com.telteno.ucf.vault.api.model.errors.MasterKeyValidityError
import com.telteno.ucf.vault.api.model.errors.PasswordStrengthError
import com.telteno.ucf.vault.api.model.errors.RecoveryKeyValidityError
import com.telteno.ucf.vault.api.model.errors.RemoveDocumentError
import com.telteno.ucf.vault.api.model.errors.ResetMasterKeyError
import com.telteno.ucf.vault.api.model.errors.SupportedImportFormatsError
import com.telteno.ucf.vault.api.model.errors.SyncError
import com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError
import com.telteno.ucf.vault.api.model.errors.UpdateDocumentError
import com.telteno.ucf.vault.api.model.errors.ValidateDocumentError
import com.telteno.ucf.vault.api.model.errors.VaultErrors
import com.telteno.ucf.vault.api.model.errors.VaultExistenceError
import com.telteno.ucf.vault.api.model.errors.VaultStateError
import com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
import com.telteno.ucf.vault.keys.KeyStorage
import com.telteno.ucf.vault.manager.errors.reportError
import com.telteno.ucf.vault.mapping.ErrorMapper
import com.telteno.ucf.vault.storage.VaultStorage
import com.telteno.ucf.vault.telemetry.EventTracker
import com.telteno.upstream.UpstreamError
import com.sdk.common.errors.SdkException
import com.sdk.common.sync.events.SyncEvent
import com.sdk.vault.VaultSdk
import com.sdk.vault.client.VaultClient
import com.sdk.vault.client.store.DocumentStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.annotation.concurrent.GuardedBy
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * dispatcher backs backgroundScope, which assigns LiveData.value and runs reset on
 * Dispatchers.Main.immediate, so it must be a main-thread dispatcher. ioDispatcher backs homeScope
 * and every document fetch. documentRequests is the single cache that fetches write and
 * observeDocuments reads.
 */
class VaultManager(
    private val context: Context,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val eventTracker: EventTracker,
    private val vaultSession: VaultSession,
    private val telemetry: VaultClient,
    private val documentStore: VaultStorage,
    private val documentRequests: DocumentCache = DocumentCache(),
    private val keyStorage: KeyStorage,
    private val networkMonitor: NetworkMonitor
) : VaultApi {

    companion object {
        /**
         * Quiet period applied to dataSyncEvents: signals at 0, 50 and 120 ms produce one fetch
         * about 200 ms after the last one, at roughly 320 ms.
         */
        private val syncDebounce = 200.milliseconds
        /**
         * How long unlockState may stay OFFLINE_WAIT after an unlock before the timer moves it to
         * OFFLINE_TIMED_OUT; synchronize can wait at most this long for the state to change.
         */
        private val onlineTimeout = 10.seconds

        /**
         * Only the SDK error code is used; the code is null when the thrown error is not an
         * SdkException, so UnlockWithMasterKeyError.from must accept null.
         */
        val unlockErrorMapper: ErrorMapper<UnlockWithMasterKeyError> =
            ErrorMapper<UnlockWithMasterKeyError> { code, _ -> UnlockWithMasterKeyError.from(code) }

        /**
         * Shared by unregisterBiometrics, storeMasterKeyToBiometrics and unlockWithBiometrics, so
         * key-storage failures and SDK unlock failures in the biometric path both map to
         * BiometricError.
         */
        val biometricErrorMapper: ErrorMapper<BiometricError> =
            ErrorMapper<BiometricError> { code, _ -> BiometricError.from(code) }
    }

    /**
     * Holds at most one pending timeout. A new one replaces it only when an unlock starts from
     * LOCKED. lock() leaves it running, but its compareAndSet changes nothing unless the state is
     * still OFFLINE_WAIT.
     */
    private var onlineTimeoutJob: Job? = null

    /**
     * Both scopes are created here and cancelled nowhere in this class, so the collectors launched
     * in init live as long as the manager.
     */
    private val homeScope = CoroutineScope(ioDispatcher)
    private val backgroundScope = CoroutineScope(dispatcher)

    /**
     * This initializer launches into backgroundScope, so backgroundScope must stay declared above
     * it; Kotlin runs property initializers in declaration order, and a later declaration would
     * still be null here.
     */
    private val enabledLive = MutableLiveData(false).also { live ->
        backgroundScope.launch {
            // Assigning LiveData.value is only allowed on the main thread, which is why this
            // collector runs in backgroundScope and not homeScope.
            vaultSession.activeState.collect { live.value = it }
        }
    }

    override val enabled: LiveData<Boolean> = enabledLive

    /**
     * A MediatorLiveData forwards from its source only while it has an active observer itself.
     * Without one, this stays at its last value, starting with false.
     */
    override val isActive: LiveData<Boolean> = MediatorLiveData(false).apply {
        addSource(enabled) { value = it }
    }

    /**
     * kotlinx Mutex is not reentrant: code that already holds it must not call anything that takes
     * it again, or it suspends forever. Because of this, isVaultCreated and isVaultUnlocked rely
     * on their callers to hold it.
     */
    private val spsdkMutex = Mutex()

    /** The lock of the SDK calls, taken by a data sync too. */
    internal val syncMutex: Mutex get() = spsdkMutex

    /** Reports the failures of background syncs. */
    internal val syncNotifier = SyncNotifier(eventTracker)

    /** A sync runs only while the vault is provisioned and its session is active. */
    internal fun canSync(): Boolean = provisioned && active

    /** A fetch is worth it only while the vault is not locked. */
    internal fun shouldFetch(): Boolean = unlockState.value != UnlockState.LOCKED

    /**
     * Runs the default fetch: it updates the cache and swallows errors. It does not take
     * spsdkMutex, and fetchAllDocuments does not take it either.
     */
    internal suspend fun fetch() = fetchAllDocuments()
    /**
     * Starts LOCKED. unlockVault moves it to OFFLINE_WAIT, the timer moves it to
     * OFFLINE_TIMED_OUT, and lock, reset or the session ending force it back to LOCKED.
     * shouldFetch and awaitOnline read it.
     */
    private val unlockState = MutableStateFlow(UnlockState.LOCKED)
    /**
     * This is the cache's own StateFlow, so every documentRequests.update, restore or clear
     * reaches observeDocuments collectors and logDocumentStatistics.
     */
    private var documentsState: StateFlow<VaultDocuments?> = documentRequests.documents
    private var isReadyLive: LiveData<Boolean> = MutableLiveData(false)

    /**
     * No replay and one buffered slot with DROP_LATEST: tryEmit never suspends, a burst collapses
     * into one pending signal, and emissions made while nobody collects are lost.
     */
    internal val dataSyncEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Same buffering as dataSyncEvents. The collector in init drops a string equal to the previous
     * one, so repeats in a row log statistics once.
     */
    private val documentEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Same buffering: while one fetch runs, at most one further request waits, and extra requests
     * are dropped.
     */
    private val refreshRequests = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    init {
        backgroundScope.launch {
            // collectLatest cancels a fetch still running when a newer debounced signal arrives,
            // so only the latest one finishes. The provisioned filter is read at each signal, so
            // after reset sets it to false, pending signals fetch nothing.
            dataSyncEvents
                .debounce(syncDebounce)
                .filter { provisioned }
                .collectLatest { fetchAllDocuments() }
        }
        backgroundScope.launch {
            // dropWhile skips the false values seen before the session first becomes active. For
            // example, false, false, true, false sets LOCKED only on the final false, and every
            // later false does the same.
            vaultSession.activeState
                .dropWhile { !it }
                .collect { sessionActive ->
                    if (!sessionActive) unlockState.value = UnlockState.LOCKED
                }
        }
        homeScope.launch {
            // Runs on ioDispatcher and reads whatever document set is cached when the string
            // arrives; the string itself is not used.
            documentEvents
                .distinctUntilChanged()
                .collect { logDocumentStatistics() }
        }
        homeScope.launch {
            // Uses collect, not collectLatest, so each requested fetch runs to completion before
            // the next one starts.
            refreshRequests.collect { fetchAllDocuments() }
        }
    }

    /**
     * A plain callback can't suspend, so it signals with tryEmit, which the buffer settings make
     * non-blocking; the debounced collector in init does the actual fetch.
     */
    private val dataChangeListener: (SyncEvent) -> Unit = { dataSyncEvents.tryEmit(Unit) }
    private val syncEventListener: (SyncEvent) -> Unit = {}
    private val messageListener: (String) -> Unit = {}

    /**
     * Read on every access from the session's StateFlow, so it can differ from enabled, which
     * updates only when the main-thread collector runs.
     */
    override val active: Boolean
        get() = vaultSession.activeState.value

    /**
     * Stored by vaultSession. The debounced sync collector reads it, and reset sets it to false
     * before clearing anything else.
     */
    override var provisioned: Boolean
        get() = vaultSession.provisioned
        set(value) {
            vaultSession.provisioned = value
        }

    override fun setObserver(observer: StateObserver) {
    }

    override fun setInForeground(foreground: Boolean) {
    }

    /**
     * A StateFlow, so a new collector first receives the current cached set (null when nothing has
     * been fetched or after reset) and then every later update.
     */
    override fun observeDocuments(): Flow<VaultDocuments?> = documentsState

    /**
     * Every public operation passes its event name and builds its flow inside block, which
     * receives the tracking event. The scope defaults to backgroundScope, and reportCompletion is
     * turned off only for the two biometric operations that store or use the master key.
     */
    private fun <T, E> track(
        name: String,
        scope: CoroutineScope = backgroundScope,
        reportCompletion: Boolean = true,
        block: (EventTracker.Event) -> Flow<OperationResult<T, E>>
    ): Flow<OperationResult<T, E>> = eventTracker.trackFlow(name, scope, reportCompletion, block)

    /**
     * The single path to the SDK client: each vault call in this class goes through
     * vaultSession.execute.
     */
    private suspend fun <T> withVault(block: suspend (VaultClient) -> T): T =
        vaultSession.execute { block(it) }

    private suspend fun unlockVault(masterKey: String) {
        eventTracker.measure("vault_unlock_vault_perf_event") {
            // If the SDK unlock throws, the state update and timer below are skipped, and the
            // error reaches toOperationResult through the caller's runCatching.
            withVault { it.unlock(masterKey) }
            // Changes only LOCKED, to OFFLINE_WAIT, and returns the previous value. A second
            // unlock while already OFFLINE_WAIT leaves the state alone and starts no new timer, so
            // the first 10-second deadline still holds.
            val previous = unlockState.getAndUpdate {
                if (it == UnlockState.LOCKED) UnlockState.OFFLINE_WAIT else it
            }
            if (previous == UnlockState.LOCKED) {
                onlineTimeoutJob?.cancel()
                // The timer runs in backgroundScope, detached from the caller's flow, so it keeps
                // running after the unlock result has been emitted.
                onlineTimeoutJob = backgroundScope.launch {
                    delay(onlineTimeout)
                    // compareAndSet keeps the timer from overwriting a newer state: if lock()
                    // already set LOCKED, the timer does nothing.
                    unlockState.compareAndSet(UnlockState.OFFLINE_WAIT, UnlockState.OFFLINE_TIMED_OUT)
                }
            }
        }
        // Launched in homeScope and not awaited, so the unlock result is emitted before the
        // documents arrive. The fetch does not take spsdkMutex, which the caller still holds at
        // this point.
        homeScope.launch { fetchAllDocuments() }
    }

    @GuardedBy("spsdkMutex")
    private suspend fun isVaultUnlocked(): Boolean {
        // When the client is not logged in, this returns false without an SDK call.
        // checkIsVaultUnlocked then reports Success(false), not an error.
        if (!telemetry.isLoggedIn()) {
            return false
        }
        return eventTracker.measure("vault_is_vault_unlocked_perf_event") {
            withVault { it.isUnlocked() }
        }
    }

    @GuardedBy("spsdkMutex")
    private suspend fun isVaultCreated(): Boolean {
        // Same shortcut as isVaultUnlocked: when logged out, checkVaultExistence gets
        // Success(false) and toOperationResult treats the vault as not created.
        if (!telemetry.isLoggedIn()) {
            return false
        }
        return eventTracker.measure("vault_is_vault_created_perf_event") {
            withVault { it.isCreated() }
        }
    }

    /**
     * Suspends while the state is OFFLINE_WAIT and then returns true only for ONLINE. From LOCKED
     * or OFFLINE_TIMED_OUT it returns false at once; three seconds after an unlock, it waits up to
     * about seven more seconds for the timer.
     */
    private suspend fun awaitOnline(): Boolean =
        unlockState.first { it != UnlockState.OFFLINE_WAIT } == UnlockState.ONLINE

    @GuardedBy("spsdkMutex")
    private suspend fun fetchAllDocuments(updateCache: Boolean = true, rethrow: Boolean = false) {
        // Always switches to ioDispatcher, so callers on the main dispatcher, such as the
        // debounced collector, don't block it.
        withContext(ioDispatcher) {
            val event = eventTracker.Event("fetched_all_documents", false, true)
            try {
                // On failure the cache is left as it was, so observers keep the previous document
                // set.
                val documents = withVault { it.allDocuments() }
                if (updateCache) {
                    documentRequests.update(documents)
                }
                event.finish()
            } catch (e: Throwable) {
                Logger.error("VaultManager", "Error getting all documents.", e)
                event.fail(VaultErrors.fromThrowable(e))
                if (rethrow) {
                    throw e
                }
            }
        }
    }

    private suspend fun restoreSnapshot(snapshot: DocumentCache.Snapshot) {
        // A false return from restore leads to a minor error event and a full fetch that replaces
        // the cache with the SDK's current documents.
        if (!documentRequests.restore(snapshot)) {
            val error = UpstreamError("race_condition", null, UpstreamError.Severity.MINOR)
            eventTracker.Event("restore_snapshot", false, false).fail(error)
            fetchAllDocuments(true, false)
        }
    }

    private fun logDocumentStatistics() {
        // Nothing is recorded when the cache holds no document set, for example before the first
        // fetch or after reset.
        val documents = documentsState.value ?: return
        val event = eventTracker.Event("document_statistics", false, false)
        val properties = event.properties
        // Each property is a category size. For example, a cache with two cards and no passports
        // records credit_card_count = 2 and passport_count = 0.
        properties.put("bank_account_count", documents.bankAccounts.size)
        properties.put("credit_card_count", documents.creditCards.size)
        properties.put("driver_license_count", documents.driverLicenses.size)
        properties.put("email_count", documents.emails.size)
        properties.put("identity_count", documents.identities.size)
        properties.put("medical_insurance_count", documents.medicalInsurances.size)
        properties.put("national_id_count", documents.nationalIds.size)
        properties.put("passport_count", documents.passports.size)
        properties.put("phone_count", documents.phones.size)
        properties.put("social_security_number_count", documents.socialSecurityNumbers.size)
        properties.put("username_count", documents.usernames.size)
        properties.put("web_account_count", documents.webAccounts.size)
        event.finish()
    }

    /**
     * The when has no else branch, so adding a Document subtype won't compile until it gets a
     * store here. getDocument, removeDocument, updateDocument, addDocument and validateDocument
     * all route through it.
     */
    private fun storeFor(document: Document): DocumentStore = when (document) {
        is Document.CreditCard -> telemetry.creditCards()
        is Document.MedicalInsurance -> telemetry.medicalInsurances()
        is Document.Email -> telemetry.emails()
        is Document.NationalId -> telemetry.nationalIds()
        is Document.Passport -> telemetry.passports()
        is Document.Identity -> telemetry.identities()
        is Document.BankAccount -> telemetry.bankAccounts()
        is Document.DriverLicense -> telemetry.driverLicenses()
        is Document.WebAccount -> telemetry.webAccounts()
        is Document.Username -> telemetry.usernames()
        is Document.SocialSecurityNumber -> telemetry.socialSecurityNumbers()
        is Document.Phone -> telemetry.phones()
    }

    /**
     * Maps a failed operation to a failure result. The offline, not-created and locked errors are
     * preferred over the mapped SDK error when their condition holds.
     */
    private suspend fun <T, E> toOperationResult(
        result: Result<OperationResult<T, E>>,
        offlineError: E? = null,
        notCreatedError: E? = null,
        lockedError: E? = null,
        errorMapper: ErrorMapper<E>
    ): OperationResult<T, E> {
        // A successful result skips this block and is returned unchanged. On failure, the optional
        // errors are checked in this order: offline, not created, locked. Only when none applies
        // is the SDK error reported and mapped. runCatching catches every Throwable, including
        // cancellation thrown inside the operation.
        val mapped: Result<OperationResult<T, E>> = result.exceptionOrNull()?.let { error ->
            runCatching {
                if (notCreatedError != null || lockedError != null) {
                    // Lock state read only; the value is not used.
                    spsdkMutex.isLocked
                }
                when {
                    // Each check runs only when its error was supplied. The two vault checks call
                    // the SDK, so a caller that supplies notCreatedError or lockedError must
                    // already hold spsdkMutex.
                    offlineError != null && !networkMonitor.isOnline() -> OperationResult.Failure(offlineError)
                    notCreatedError != null && !isVaultCreated() -> OperationResult.Failure(notCreatedError)
                    lockedError != null && !isVaultUnlocked() -> OperationResult.Failure(lockedError)
                    else -> {
                        reportError(error)
                        // A non-SDK exception has no code, so the mapper receives null along with
                        // the throwable.
                        OperationResult.Failure(errorMapper.map((error as? SdkException)?.code, error))
                    }
                }
            }
        } ?: result
        // Reached with an error only when one of the checks above threw. That new exception, not
        // the original, is then reported and mapped; for example, an SdkException from
        // isVaultCreated is mapped by its own code.
        return mapped.getOrElse { error ->
            reportError(error)
            OperationResult.Failure(errorMapper.map((error as? SdkException)?.code, error))
        }
    }

    override fun getSupportedImportFormats(): Flow<OperationResult<List<ImportFormat>, SupportedImportFormatsError>> =
        track<List<ImportFormat>, SupportedImportFormatsError>("checked_supported_import_formats") {
            // The logged-out case is answered without the lock or any SDK call.
            if (!telemetry.isLoggedIn()) {
                flowOf(OperationResult.Failure(SupportedImportFormatsError.Session.NotLoggedIn))
            } else {
                flow {
                    emit(spsdkMutex.withLock {
                        toOperationResult(
                            runCatching { OperationResult.Success(withVault { it.supportedImportFormats() }) },
                            errorMapper = ErrorMapper<SupportedImportFormatsError> { code, _ ->
                                SupportedImportFormatsError.from(code)
                            }
                        )
                    })
                }
            }
        }

    override fun checkCreditCardValidity(number: String): Flow<OperationResult<Boolean, CreditCardValidityError>> =
        track("checked_credit_card_validity") {
            // Card, password and generation checks don't take spsdkMutex, so they can run while a
            // locked operation such as an import is in progress.
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(withVault { it.isValidCreditCard(number) }) },
                    errorMapper = ErrorMapper<CreditCardValidityError> { code, _ -> CreditCardValidityError.from(code) }
                ))
            }
        }

    override fun getDecryptedDocuments(): Flow<OperationResult<VaultDocuments, DecryptedDocumentsError>> =
        track("fetched_decrypted_documents") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.allDocuments() }) },
                        errorMapper = ErrorMapper<DecryptedDocumentsError> { code, _ -> DecryptedDocumentsError.from(code) }
                    )
                })
            }
        }

    /**
     * Clearing key storage does not lock the vault or change unlockState; only stored biometric
     * keys are affected.
     */
    override fun unregisterBiometrics(): Flow<OperationResult<Unit, BiometricError>> =
        track("unregistered_biometrics") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(keyStorage.clear()) },
                    errorMapper = biometricErrorMapper
                ))
            }
        }

    override fun getCreditCardType(number: String): Flow<OperationResult<CreditCardType, CreditCardTypeError>> =
        track("fetched_credit_card_type") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(withVault { it.creditCardType(number) }) },
                    errorMapper = ErrorMapper<CreditCardTypeError> { code, _ -> CreditCardTypeError.from(code) }
                ))
            }
        }

    override fun checkLeakedPassword(password: String): Flow<OperationResult<Int, LeakedPasswordError>> =
        track("checked_leaked_password") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(withVault { it.leakCount(password) }) },
                    errorMapper = ErrorMapper<LeakedPasswordError> { code, _ -> LeakedPasswordError.from(code) }
                ))
            }
        }

    override fun storeMasterKeyToBiometrics(
        key: BiometricKey,
        masterKey: String
    ): Flow<OperationResult<Unit, BiometricError>> =
        track("stored_master_key_to_biometrics", reportCompletion = false) {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(keyStorage.store(key, masterKey)) },
                    errorMapper = biometricErrorMapper
                ))
            }
        }

    override fun synchronize(): Flow<OperationResult<Unit, SyncError>> =
        track("synchronized") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching {
                            // Returns at once unless an unlock is still in OFFLINE_WAIT; its
                            // Boolean is ignored, so the fetch runs even after a timeout. While it
                            // waits it holds spsdkMutex, which delays every other locked
                            // operation.
                            awaitOnline()
                            // rethrow makes a fetch failure reach runCatching and become a
                            // SyncError. The success value is the fetch's Unit.
                            OperationResult.Success(fetchAllDocuments(rethrow = true))
                        },
                        errorMapper = ErrorMapper<SyncError> { code, _ -> SyncError.from(code) }
                    )
                })
            }
        }

    override fun unlockWithMasterKey(masterKey: String): Flow<OperationResult<Unit, UnlockWithMasterKeyError>> =
        track("unlocked_using_master_key") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(unlockVault(masterKey)) },
                        errorMapper = unlockErrorMapper
                    )
                })
            }
        }

    override fun checkRecoveryKeyValidity(recoveryKey: String): Flow<OperationResult<Boolean, RecoveryKeyValidityError>> =
        track("checked_recovery_key_validity") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.isValidRecoveryKey(recoveryKey) }) },
                        errorMapper = ErrorMapper<RecoveryKeyValidityError> { code, _ -> RecoveryKeyValidityError.from(code) }
                    )
                })
            }
        }

    override fun unlockWithBiometrics(key: BiometricKey): Flow<OperationResult<Unit, BiometricError>> =
        track("unlocked_using_biometrics", reportCompletion = false) {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(unlockVault(keyStorage.load(key))) },
                        errorMapper = biometricErrorMapper
                    )
                })
            }
        }

    override fun getDocument(document: Document): Flow<OperationResult<Document, FetchDocumentError>> =
        track("fetched_document") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(storeFor(document).get(document)) },
                        errorMapper = ErrorMapper<FetchDocumentError> { code, _ -> FetchDocumentError.from(code) }
                    )
                })
            }
        }

    override fun removeDocument(document: Document): Flow<OperationResult<Unit, RemoveDocumentError>> =
        track("removed_document") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(storeFor(document).remove(document)) },
                        errorMapper = ErrorMapper<RemoveDocumentError> { code, _ -> RemoveDocumentError.from(code) }
                    )
                })
            }
        }

    override fun checkBiometricsAvailability(context: Context): Flow<OperationResult<Boolean, BiometricsAvailabilityError>> =
        track("checked_biometrics_availability") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(keyStorage.isAvailable(context)) },
                    errorMapper = ErrorMapper<BiometricsAvailabilityError> { code, _ -> BiometricsAvailabilityError.from(code) }
                ))
            }
        }

    override fun checkVaultExistence(): Flow<OperationResult<Boolean, VaultExistenceError>> =
        track("checked_vault_existence") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(isVaultCreated()) },
                        errorMapper = ErrorMapper<VaultExistenceError> { code, _ -> VaultExistenceError.from(code) }
                    )
                })
            }
        }

    override fun createVault(masterKey: String): Flow<OperationResult<String, CreateVaultError>> =
        track("created_vault") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.createVault(masterKey) }) },
                        errorMapper = ErrorMapper<CreateVaultError> { code, _ -> CreateVaultError.from(code) }
                    )
                })
            }
        }

    override fun getVaultState(): Flow<OperationResult<VaultState, VaultStateError>> =
        track("fetched_vault_state") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.state() }) },
                        errorMapper = ErrorMapper<VaultStateError> { code, _ -> VaultStateError.from(code) }
                    )
                })
            }
        }

    override fun changeMasterKey(
        oldMasterKey: String,
        newMasterKey: String
    ): Flow<OperationResult<String, ChangeMasterKeyError>> =
        track("changed_master_key") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching {
                            OperationResult.Success(withVault { it.changeMasterKey(oldMasterKey, newMasterKey) })
                        },
                        errorMapper = ErrorMapper<ChangeMasterKeyError> { code, _ -> ChangeMasterKeyError.from(code) }
                    )
                })
            }
        }

    override fun deleteVault(): Flow<OperationResult<Unit, DeleteVaultError>> =
        track("deleted_vault") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.deleteVault() }) },
                        errorMapper = ErrorMapper<DeleteVaultError> { code, _ -> DeleteVaultError.from(code) }
                    )
                })
            }
        }

    override fun checkMasterKeyValidity(masterKey: String): Flow<OperationResult<Boolean, MasterKeyValidityError>> =
        track("checked_master_key_validity") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.isValidMasterKey(masterKey) }) },
                        errorMapper = ErrorMapper<MasterKeyValidityError> { code, _ -> MasterKeyValidityError.from(code) }
                    )
                })
            }
        }

    override fun updateDocument(document: Document): Flow<OperationResult<Document, UpdateDocumentError>> =
        track("updated_document") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(storeFor(document).update(document)) },
                        errorMapper = ErrorMapper<UpdateDocumentError> { code, _ -> UpdateDocumentError.from(code) }
                    )
                })
            }
        }

    override fun addDocument(document: Document): Flow<OperationResult<Document, AddDocumentError>> =
        track("added_document") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(storeFor(document).add(document)) },
                        errorMapper = ErrorMapper<AddDocumentError> { code, _ -> AddDocumentError.from(code) }
                    )
                })
            }
        }

    override fun checkIsVaultUnlocked(): Flow<OperationResult<Boolean, VaultUnlockedError>> =
        track("checked_is_vault_unlocked") {
            flow {
                emit(spsdkMutex.withLock {
                    // Logged out means Success(false) here, not a VaultExistenceError.
                    toOperationResult(
                        runCatching { OperationResult.Success(isVaultUnlocked()) },
                        errorMapper = ErrorMapper<VaultUnlockedError> { code, _ -> VaultUnlockedError.from(code) }
                    )
                })
            }
        }

    override fun generatePassword(options: PasswordOptions): Flow<OperationResult<String, GeneratePasswordError>> =
        track("generated_password") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(withVault { it.generatePassword(options) }) },
                    errorMapper = ErrorMapper<GeneratePasswordError> { code, _ -> GeneratePasswordError.from(code) }
                ))
            }
        }

    override fun lock(): Flow<OperationResult<Unit, LockError>> =
        track("locked") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching {
                            // The state becomes LOCKED only after the SDK lock returns; if the SDK
                            // call throws, unlockState keeps its old value.
                            withVault { it.lock() }
                            unlockState.value = UnlockState.LOCKED
                            OperationResult.Success(Unit)
                        },
                        errorMapper = ErrorMapper<LockError> { code, _ -> LockError.from(code) }
                    )
                })
            }
        }

    override fun resetMasterKey(
        recoveryKey: String,
        newMasterKey: String
    ): Flow<OperationResult<String, ResetMasterKeyError>> =
        track("reset_master_key") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching {
                            OperationResult.Success(withVault { it.resetMasterKey(recoveryKey, newMasterKey) })
                        },
                        errorMapper = ErrorMapper<ResetMasterKeyError> { code, _ -> ResetMasterKeyError.from(code) }
                    )
                })
            }
        }

    override fun checkPasswordStrength(password: String): Flow<OperationResult<Number, PasswordStrengthError>> =
        track("checked_password_strength") {
            flow {
                emit(toOperationResult(
                    runCatching { OperationResult.Success(withVault { it.passwordStrength(password) }) },
                    errorMapper = ErrorMapper<PasswordStrengthError> { code, _ -> PasswordStrengthError.from(code) }
                ))
            }
        }

    override fun exportDocuments(format: ExportFormat): Flow<OperationResult<String, ExportDocumentsError>> =
        track("exported_documents") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.exportDocuments(format) }) },
                        errorMapper = ErrorMapper<ExportDocumentsError> { code, _ -> ExportDocumentsError.from(code) }
                    )
                })
            }
        }

    override fun importDocuments(
        type: ImportFormat.Type,
        source: ImportFormat.Source,
        password: String,
        fileName: String?
    ): Flow<OperationResult<ImportResult, ImportDocumentsError>> =
        track("imported_documents") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching {
                            OperationResult.Success(withVault { it.importDocuments(type, source, password, fileName) })
                        },
                        errorMapper = ErrorMapper<ImportDocumentsError> { code, _ -> ImportDocumentsError.from(code) }
                    )
                })
            }
        }

    override fun validateDocument(document: Document): Flow<OperationResult<List<ValidationIssue>, ValidateDocumentError>> =
        track("validated_document") {
            flow {
                // Validation picks a store but does not take spsdkMutex, so it may run alongside
                // locked operations.
                emit(toOperationResult(
                    runCatching { OperationResult.Success(storeFor(document).validate(document)) },
                    errorMapper = ErrorMapper<ValidateDocumentError> { code, _ -> ValidateDocumentError.from(code) }
                ))
            }
        }

    override fun getDocumentLimit(type: DocumentType): Flow<OperationResult<Int, DocumentLimitError>> =
        track("fetched_document_limit") {
            flow {
                emit(spsdkMutex.withLock {
                    toOperationResult(
                        runCatching { OperationResult.Success(withVault { it.documentLimit(type) }) },
                        errorMapper = ErrorMapper<DocumentLimitError> { code, _ -> DocumentLimitError.from(code) }
                    )
                })
            }
        }

    /**
     * Terminates and resets the user session.
     */
    override fun reset() {
        // Dispatchers.Main.immediate runs the body at once when reset is called on the main
        // thread, up to the first suspension. reset does not take spsdkMutex.
        backgroundScope.launch(Dispatchers.Main.immediate) {
            val event = eventTracker.Event("reset", false, true)
            try {
                // Setting provisioned to false first makes the debounced sync collector skip
                // further signals while local data is being cleared.
                provisioned = false
                keyStorage.clear()
                documentStore.reset()
                documentRequests.clear()
                unlockState.value = UnlockState.LOCKED
                try {
                    try {
                        // Sign-out is attempted only while logged in, and event.finish follows it,
                        // so a logged-out reset finishes the event without signing out.
                        if (telemetry.isLoggedIn()) {
                            telemetry.account().signOut(true)
                        }
                        event.finish()
                    } catch (e: SdkException) {
                        // A not_logged_in error from sign-out is swallowed, and the reset goes on
                        // to clear SDK data; any other SdkException goes to the outer catch.
                        if (e.code != "not_logged_in") {
                            throw e
                        }
                    }
                } finally {
                    // Runs whether sign-out succeeded, was skipped or threw, so SDK data is
                    // cleared in each of these cases.
                    VaultSdk.clearData(context)
                }
            } catch (e: Throwable) {
                // Every failure in the steps above is recorded on the reset event and then
                // rethrown into backgroundScope.
                event.fail(VaultErrors.fromThrowable(e))
                throw e
            }
        }
    }

    /**
     * LOCKED is the initial state. OFFLINE_WAIT follows an unlock that started from LOCKED, and
     * OFFLINE_TIMED_OUT follows ten seconds in OFFLINE_WAIT. awaitOnline reports success only for
     * ONLINE.
     */
    enum class UnlockState {
        LOCKED,
        OFFLINE_WAIT,
        OFFLINE_TIMED_OUT,
        ONLINE
    }
}
