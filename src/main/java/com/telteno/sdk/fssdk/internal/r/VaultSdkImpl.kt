/*
 * Implements the vault SDK over the library's VaultApi, which is resolved lazily from a Koin
 * scope. Most calls follow one shape: call the api, adapt its OperationResult flow with an as*
 * adapter and a failure factory, then wrap it in a result flow type; export and password
 * generation map directly with toSdk and byCode. Biometric registration and unlock keep an AES/CBC
 * keystore key plus its IV in shared preferences, open a cipher through a BiometricPrompt on the
 * main thread, and pass the unlocked cipher to the library. The companion holds the key helpers
 * and the string field-map conversion of documents.
 */
package com.telteno.sdk.fssdk.internal.r

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.AddDocumentError
import kotlinx.coroutines.flow.first
import com.telteno.sdk.fssdk.IdentityMonitoringSdk
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.AllowedCharacters
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.ChangeMasterKeyError
import com.telteno.sdk.fssdk.CheckLeakedPasswordError
import com.telteno.sdk.fssdk.CheckMasterKeyError
import com.telteno.sdk.fssdk.CheckRecoveryKeyError
import com.telteno.sdk.fssdk.CreateVaultError
import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.DeleteVaultError
import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.ExportDocumentError
import com.telteno.sdk.fssdk.ExportSpecification
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.GeneratePasswordError
import com.telteno.sdk.fssdk.GetAllDocumentDetailsError
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.GetPasswordStrengthError
import com.telteno.sdk.fssdk.GetSupportedImportSourcesError
import com.telteno.sdk.fssdk.GetVaultStateError
import com.telteno.sdk.fssdk.ImportFileError
import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.LockVaultError
import com.telteno.sdk.fssdk.PasswordStrength
import com.telteno.sdk.fssdk.ResetMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.UpdateDocumentError
import com.telteno.sdk.fssdk.VaultCreditCardType
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.VaultDocumentID
import com.telteno.sdk.fssdk.VaultImportErrorResult
import com.telteno.sdk.fssdk.VaultInitializationError
import com.telteno.sdk.fssdk.VaultSdk
import com.telteno.sdk.fssdk.VaultState
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toVaultDocument
import com.telteno.ucf.core.password.domain.errors.LeakedPasswordCheckError
import com.telteno.ucf.core.password.domain.errors.MasterKeyChangeError
import com.telteno.ucf.features.passwords.vault.ImportOutcome
import com.telteno.ucf.features.passwords.vault.errors.ImportFailure
import com.telteno.ucf.core.requests.PasswordRequests
import com.telteno.ucf.features.requests.VaultRequest
import com.telteno.ucf.interfaces.ServiceInfos
import com.telteno.ucf.pedestal.interfaces.result.OperationEvent
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.vault.domain.model.BiometricPromptRequest
import com.telteno.ucf.vault.domain.model.error.BiometricsSettingError
import com.telteno.ucf.vault.domain.model.error.ResetMasterKeyFailure
import com.telteno.ucf.vault.request.RegisteredChannels
import com.telteno.ucf.vault.request.RegistrationId
import com.telteno.ucf.passwords.vault.model.ImportSourceInfo
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.pedestal.interfaces.usecase.Status
import com.telteno.ucf.pedestal.interfaces.operation.OperationResult as DomainResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.BiometricKey
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.DocumentType
import com.telteno.ucf.vault.api.model.ExportFormat
import com.telteno.ucf.vault.api.model.ImportFormat
import com.telteno.ucf.vault.api.model.PasswordOptions
import com.telteno.ucf.vault.api.model.VaultDocuments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.koin.core.scope.Scope
import java.security.KeyStore
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.coroutines.resume

/**
 * The VaultSdk that [com.telteno.sdk.fssdk.internal.injection.VaultDefinition] builds when the
 * vault is included: every call goes to the library's [VaultApi] and its results are mapped to the
 * SDK's types. Documents travel as field maps keyed by the SDK's property names.
 */
internal class VaultSdkImpl(private val koinScope: Scope) : VaultSdk {

    /**
     * Resolved on first use; the init coroutine below triggers this soon after construction, on an
     * IO thread.
     */
    private val api: VaultApi by lazy { koinScope.get<VaultApi>() }
    /**
     * Used to open the IV preferences and to get the main executor for the biometric prompt.
     */
    private val context: Context by lazy { koinScope.get<Context>() }
    /**
     * Runs the enabled-state collection and keeps the documents StateFlow eagerly shared.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** Written from the library's enabled state; also set by [FeatureStateCollector]. */
    override val featureState: MutableStateFlow<Feat.State<VaultInitializationError>> =
        MutableStateFlow(Feat.State.NotInitialized)

    init {
        scope.launch {
            // Each enabled value of the library's LiveData becomes a Loaded status, ACTIVE when
            // true and PROVISIONED when false, which FeatureStateCollector turns into a
            // Feat.State.
            api.enabled.asFlow()
                .map { enabled -> Status.Loaded(if (enabled) ServiceInfos.ACTIVE else ServiceInfos.PROVISIONED) }
                .collect(FeatureStateCollector(this@VaultSdkImpl))
        }
    }

    /** State of a vault that is not active: initialized once provisioned, else not licensed. */
    fun provisionedFeatureState(): Feat.State<VaultInitializationError> =
        if (api.provisioned) Feat.State.Initialized else Feat.State.NotLicensed

    /**
     * Sharing starts eagerly on first access and begins with an empty Documents, so readers always
     * have a value before the library emits.
     */
    override val documents: StateFlow<Documents> by lazy {
        // A null from DocumentsFlow becomes an empty Documents too.
        DocumentsFlow(api.observeDocuments())
            .map { it ?: Documents() }
            .stateIn(scope, SharingStarted.Eagerly, Documents())
    }

    /**
     * Library failures are coded with vaultFailure; only a successful add with monitor set runs
     * monitored, so loading and error results pass through unchanged. Because monitored suspends
     * inside map, the success is emitted only once monitoring answers.
     */
    override fun addDocument(document: VaultDocument, monitor: Boolean): Flow<SdkResult<VaultDocument, AddDocumentError>> =
        ReceiverResultFlow(api.addDocument(VaultDocumentConverter.toVaultItem(document)).asDeviceEvents { vaultFailure(it.code) }).map { result -> if (monitor && result is SdkResult.Success) monitored(result) else result }

    /** Adds the added document to identity monitoring too; the monitoring's refusal is the add's error. */
    private suspend fun monitored(added: SdkResult.Success<VaultDocument>): SdkResult<VaultDocument, AddDocumentError> {
        // Only these eight document kinds have a monitorable form; any other kind, such as a
        // WebAccount, returns MonitoringNotSupported even though the library already reported the
        // add as successful.
        val item = when (val document = added.data) {
            is VaultDocument.Email -> MonitorableItem.Email(document.email)
            is VaultDocument.Phone -> MonitorableItem.Phone(document.number)
            is VaultDocument.CreditCard -> MonitorableItem.CreditCard(document.number)
            is VaultDocument.SocialSecurityNumber -> MonitorableItem.Ssn(document.number)
            is VaultDocument.Passport -> MonitorableItem.Passport(document.number)
            is VaultDocument.DriverLicense -> MonitorableItem.DriverLicense(document.number)
            is VaultDocument.BankAccount -> MonitorableItem.BankAccount(document.number)
            is VaultDocument.MedicalInsurance -> MonitorableItem.MedicalInsurance(document.number)
            else -> return SdkResult.Error(AddDocumentError.MonitoringNotSupported)
        }
        // Resolves IdentityMonitoringSdk from the same scope at call time and waits for the first
        // result that is not Loading; if the flow ends with only Loading values, first throws
        // NoSuchElementException.
        val monitoring = koinScope.get<IdentityMonitoringSdk>().addItem(item).first { it !is SdkResult.Loading }
        // Any non-error monitoring result, success included, keeps the originally added document
        // as the result.
        return if (monitoring is SdkResult.Error) SdkResult.Error(AddDocumentError.MonitoringError(monitoring.error)) else added
    }

    override fun updateDocument(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, UpdateDocumentError>> = flow {
        // The library call starts only when the returned flow is collected; UpdateErrorCollector
        // is handed this flow's collector together with each admin event.
        api.updateDocument(vaultDocument.toInternal()).asAdminEvents { imageChangeAlert(it.code) }.collect(UpdateErrorCollector(this))
    }

    /**
     * asFailures keeps the OperationResult shape, with codes turned into DeleteDocumentFailure
     * cases.
     */
    override fun removeDocument(vaultDocument: VaultDocument): Flow<SdkResult<Unit, DeleteDocumentError>> =
        DeleteDocumentResultFlow(api.removeDocument(vaultDocument.toInternal()).asFailures { deleteDocumentFailure(it.code) })

    /**
     * CSV export carries no password; JSON export passes the spec's password to the library's
     * encrypted JSON format.
     */
    override fun exportDocuments(exportSpec: ExportSpecification): Flow<SdkResult<String, ExportDocumentError>> =
        api.exportDocuments(
            when (exportSpec) {
                is ExportSpecification.Csv -> ExportFormat.Csv
                is ExportSpecification.Json -> ExportFormat.EncryptedJson(exportSpec.password)
            }
        ).toSdk({ it }) {
            // Unlike the fixed text used elsewhere, NotActive here gets the raw code, e.g.
            // NotActive("not_logged_in"); unrecognised codes become UnknownError with the code.
            byCode(it.code, ExportDocumentError.ServerError.NetworkOffline, ExportDocumentError.VaultDoesNotExist,
                ExportDocumentError.VaultIsLocked, { m -> ExportDocumentError.NotActive(m) }) { m -> ExportDocumentError.UnknownError(m) }
        }

    /**
     * A null password goes to ImportResultSupplier as an empty string; the supplier is built with
     * this SDK and invoked at once to produce the flow.
     */
    override fun importDocuments(
        source: ImportSource.ProviderCode,
        importData: String,
        format: ImportSource.FormatType,
        password: String?
    ): Flow<SdkResult<ImportResult, ImportFileError>> =
        ImportResultSupplier(source, format, importData, password ?: "", this)()

    /** Imports a password file for [ImportResultSupplier]; a format that the library does not read is refused. */
    internal fun importFile(request: VaultRequest.ImportFile): Flow<DeviceAdminEvents<Any, ImportFailure>> {
        // Matches the request's format to a library format by enum name; no match gives a single
        // Rejected(InvalidParameters) event without calling the library.
        val type = ImportFormat.Type.entries.firstOrNull { it.name == request.format().name }
            ?: return flowOf(DeviceAdminEvents.Rejected(ImportFailure.InvalidParameters))
        // The provider's name must exist in ImportFormat.Source, because valueOf throws
        // IllegalArgumentException otherwise.
        val provider = ImportFormat.Source.valueOf(request.provider().name)
        // Success values are rewritten into an ImportOutcome before adaptation: imported is always
        // empty and each failed index becomes a Failed entry with fixed text and code, e.g.
        // failedEntries [2, 5] gives Failed entries for 2 and 5.
        return api.importDocuments(type, provider, request.password(), request.data())
            .map { result ->
                if (result is OperationResult.Success) {
                    // The library reports only the entries that failed, by their index.
                    OperationResult.Success(
                        ImportOutcome(
                            imported = emptyList(),
                            failed = result.value.failedEntries.map { ImportOutcome.Failed(it, "Entry not imported", "import_failed") }
                        )
                    )
                } else {
                    // Loading, failure and error results pass through unchanged, still carrying
                    // the library error for importFailure to code.
                    result
                }
            }
            .asAdminEvents { importFailure(it.code) }
    }

    /**
     * Errors are coded into AccessibilityEvent cases and delivered as admin events.
     */
    override fun getDocumentDetail(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, GetDocumentError>> =
        ReceiverErrorFlow(api.getDocument(vaultDocument.toInternal()).asAdminEvents { accessibilityEvent(it.code) })

    /**
     * Decrypted documents arrive as service events, and faults land in Event.Connected holding a
     * ServiceState.
     */
    override fun getAllDocumentDetails(): Flow<SdkResult<Documents, GetAllDocumentDetailsError>> =
        DocumentsResultFlow(api.getDecryptedDocuments().asServiceEvents { serviceState(it.code) })

    /**
     * Synchronization failures reuse the get-document failure type and the SDK's GetDocumentError.
     */
    override fun synchronize(): Flow<SdkResult<Unit, GetDocumentError>> =
        GetDocumentResultFlow(api.synchronize().asFailures { getDocumentFailure(it.code) })

    /**
     * Codes go through createVaultFailure, so "vault_does_not_exist" or "locked" becomes
     * Unexpected.
     */
    override fun createVault(masterKey: String): Flow<SdkResult<String, CreateVaultError>> =
        CreateVaultFlow(api.createVault(masterKey).asRequestStates { createVaultFailure(it.code) })

    /**
     * DeleteVaultFailure has no locked case, so "vault_locked" becomes Unexpected.
     */
    override fun deleteVault(): Flow<SdkResult<Unit, DeleteVaultError>> =
        DeleteVaultFlow(api.deleteVault().asRequestStates { deleteVaultFailure(it.code) })

    /**
     * vaultUnlockError yields only the four cases UnlockVaultErrorMapper handles; "vault_locked"
     * becomes UnknownError.
     */
    override fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>> =
        DisableRequestedFlow(api.unlockWithMasterKey(masterKey).asDomainResults { vaultUnlockError(it.code) })

    /** The library lock always clears the decrypted cache, so [wipeCache] needs no extra call. */
    override fun lockVault(wipeCache: Boolean): Flow<SdkResult<Unit, LockVaultError>> =
        LockVaultResultFlow(api.lock().asEvents { lockVaultFailure(it.code) })

    /**
     * Builds a ChangeMasterKeyLambda with both keys and this SDK and invokes it at once.
     */
    override fun changeMasterKey(oldMasterKey: String, newMasterKey: String): Flow<SdkResult<String, ChangeMasterKeyError>> =
        ChangeMasterKeyLambda(oldMasterKey, newMasterKey, this)()

    /** Changes the master key for [ChangeMasterKeyLambda]; the new key must differ from the current one. */
    internal fun changeMasterKey(request: PasswordRequests.ChangeMasterKey): Flow<DomainResult<String, MasterKeyChangeError>> =
        if (request.currentKey() == request.newKey()) {
            // Equal keys are refused here as SamePassword in a one-element flow, with no library
            // call; the check is exact String equality, so "Abc" and "abc" count as different.
            flowOf(DomainResult.DomainError(MasterKeyChangeError.SamePassword))
        } else {
            // "vault_locked" maps to MasterKeyChangeError.Vault.Locked, since this type has every
            // coded group.
            api.changeMasterKey(request.currentKey(), request.newKey()).asDomainResults { masterKeyChangeError(it.code) }
        }

    /**
     * Builds a ResetMasterKeyRequest with the recovery key, the new key and this SDK and invokes
     * it at once.
     */
    override fun resetMasterKey(recoveryKey: String, newMasterKey: String): Flow<SdkResult<String, ResetMasterKeyError>> =
        ResetMasterKeyRequest(recoveryKey, newMasterKey, this)()

    /** The master key service: sets a new master key with the recovery key ([ResetMasterKeyRequest]). */
    internal fun masterKeyService(): FlowUseCase<RegistrationId.Request, OperationEvent<String, ResetMasterKeyFailure>> =
        object : FlowUseCase<RegistrationId.Request, OperationEvent<String, ResetMasterKeyFailure>>() {
            // Each execution starts a fresh library reset with the request's keys; a locked code
            // becomes ResetMasterKeyFailure.Other because that type has no locked case.
            override fun execute(input: RegistrationId.Request) =
                api.resetMasterKey(input.recoveryKey(), input.masterKey()).asEvents { resetMasterKeyFailure(it.code) }
        }

    /**
     * Password strength failures code only not-active distinctly; others become
     * PasswordStrengthFailure.Failed.
     */
    override fun getPasswordStrength(password: String): Flow<SdkResult<PasswordStrength, GetPasswordStrengthError>> =
        PasswordStrengthFlow(api.checkPasswordStrength(password).asServiceEvents { passwordStrengthFailure(it.code) })

    override fun checkLeakedPassword(password: String): Flow<SdkResult<Int, CheckLeakedPasswordError>> =
        if (password.isEmpty()) {
            // An empty password is answered here with PasswordEmptyError without calling the
            // library.
            CheckLeakedPasswordFlow(flowOf(DomainResult.DomainError(LeakedPasswordCheckError.PasswordEmptyError)))
        } else {
            // Any non-empty string, including one of only spaces, goes to the library.
            CheckLeakedPasswordFlow(api.checkLeakedPassword(password).asDomainResults { leakedPasswordCheckError(it.code) })
        }

    override fun generatePassword(length: Int, options: Set<AllowedCharacters>): Flow<SdkResult<String, GeneratePasswordError>> {
        // ALL turns on the four character classes whatever else is set, but easyToType still needs
        // EASY_TO_TYPE itself, e.g. {ALL} gives all four classes with easyToType false; an empty
        // set sends every flag false.
        val all = AllowedCharacters.ALL in options
        return api.generatePassword(
            PasswordOptions(
                length = length,
                lowercase = all || AllowedCharacters.LOWERCASE in options,
                uppercase = all || AllowedCharacters.UPPERCASE in options,
                numbers = all || AllowedCharacters.NUMERIC in options,
                special = all || AllowedCharacters.SYMBOLS in options,
                easyToType = AllowedCharacters.EASY_TO_TYPE in options
            )
        ).toSdk({ it }) {
            // Only not-active codes are distinct and they keep the raw code text; offline, missing
            // and locked codes all become UnknownError with the code.
            byCode(it.code, null, null, null, { m -> GeneratePasswordError.NotActive(m) }) { m -> GeneratePasswordError.UnknownError(m) }
        }
    }

    /**
     * Codes go through masterKeyFailure, so a locked vault gives MasterKeyFailure.Vault.Locked
     * before MasterKeyErrorFlow reads it.
     */
    override fun isMasterKeyValid(masterKey: String): Flow<SdkResult<Boolean, CheckMasterKeyError>> =
        MasterKeyErrorFlow(api.checkMasterKeyValidity(masterKey).asOutcomes { masterKeyFailure(it.code) })

    /**
     * Codes go through recoveryKeyFailure, which has no locked case, so "vault_locked" becomes
     * Thrown.
     */
    override fun isRecoveryKeyValid(recoveryKey: String): Flow<SdkResult<Boolean, CheckRecoveryKeyError>> =
        RecoveryKeyErrorFlow(api.checkRecoveryKeyValidity(recoveryKey).asOutcomes { recoveryKeyFailure(it.code) })

    /** Registered means strong biometrics are available and the biometric key of the vault exists. */
    override fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>> =
        BooleanResultFlow(
            api.checkBiometricsAvailability(context)
                .map { result ->
                    if (result is OperationResult.Success) {
                        // Library availability alone is not enough: the true result also needs the
                        // keystore key and a stored IV, so available hardware with no earlier
                        // registration still gives false.
                        OperationResult.Success(result.value && biometricKey() != null && storedIv(context) != null)
                    } else {
                        // Non-success results pass through, and asAdminEvents with the identity
                        // function keeps the library error as the failure.
                        result
                    }
                }
                .asAdminEvents { it }
        )

    /**
     * On success the local keystore key and stored IV are removed as well, so
     * areBiometricsRegistered then reports false; a failed unregister leaves them in place.
     */
    override fun unregisterBiometrics(): Flow<SdkResult<Unit, Unit>> =
        ReceiverUnitResultFlow(
            api.unregisterBiometrics()
                .onEach { if (it is OperationResult.Success) deleteBiometricKey() }
                .asAdminEvents { it }
        )

    /**
     * The companion handles key, IV and prompt; only after the cipher is unlocked does the library
     * unlock start with that key.
     */
    override fun unlockVaultUsingBiometrics(biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> =
        unlockWithBiometricKey(context, biometricInfo) { key ->
            BiometricResultFlow(api.unlockWithBiometrics(key).asFailures { biometricFailure(it.code) })
        }

    /**
     * Builds an EnabledStateRequest with the prompt info, the master key and this SDK and invokes
     * it at once.
     */
    override fun registerBiometrics(masterKey: String, biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> =
        EnabledStateRequest(biometricInfo, masterKey, this)()

    /**
     * The biometrics service ([EnabledStateRequest]): opens the vault's keystore key with the request's
     * prompt and stores the master key for the biometric unlock under it.
     */
    internal fun biometricsService(): FlowUseCase<RegisteredChannels, OperationEvent<Unit, BiometricsSettingError>> =
        object : FlowUseCase<RegisteredChannels, OperationEvent<Unit, BiometricsSettingError>>() {
            // A cold flow, so key lookup, prompt and library call run again for each collection.
            override fun execute(input: RegisteredChannels): Flow<OperationEvent<Unit, BiometricsSettingError>> = flow {
                val cipher = runCatching {
                    // Reuses the existing keystore key or generates one; init in encrypt mode lets
                    // the cipher choose a fresh IV, which is saved once the prompt passes.
                    Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, biometricKey() ?: createBiometricKey()) }
                }.getOrElse {
                    // Any failure to create the key or build or init the cipher ends the flow with
                    // this single fault.
                    emit(OperationEvent.Fault(BiometricsSettingError.SecretKeyInvalid))
                    return@flow
                }
                // Suspends until the user passes or the prompt ends with an error; the result is
                // the authenticated cipher from the crypto object.
                val unlocked = authenticate(context, input.prompt(), cipher)
                if (unlocked == null) {
                    // A cancelled or failed prompt emits Unauthorized and skips the library call.
                    emit(OperationEvent.Fault(BiometricsSettingError.Unauthorized))
                } else {
                    // The IV must be saved before the library call, since unlockWithBiometricKey
                    // later needs it to open the same key in decrypt mode.
                    storeIv(unlocked.iv)
                    // Hands the unlocked cipher to the library as the BiometricKey and re-emits
                    // its events with coded BiometricsSettingError failures.
                    emitAll(api.storeMasterKeyToBiometrics(BiometricKey(unlocked), input.masterKey()).asEvents { biometricsSettingError(it.code) })
                }
            }
        }

    /**
     * Only offline and not-active codes are distinct for the vault state; others become
     * VaultStateFailure.Unknown.
     */
    override fun getVaultState(): Flow<SdkResult<VaultState, GetVaultStateError>> =
        VaultStateFlow(api.getVaultState().asAdminEvents { vaultStateFailure(it.code) })

    override fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>> =
        DoesVaultExistFlow(api.checkVaultExistence().asRequestStates { vaultExistenceFailure(it.code) })

    /**
     * Outcomes carry VaultUnlockFailure cases, the four that UnlockErrorMapper handles.
     */
    override fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> =
        ResultMappingFlow(api.checkIsVaultUnlocked().asOutcomes { vaultUnlockFailure(it.code) })

    /** One source per provider with the formats the library reads for it. */
    override fun getSupportedImportSources(): Flow<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>> =
        ImportSourcesFlow(
            api.getSupportedImportFormats()
                .map { result ->
                    if (result is OperationResult.Success) {
                        // Groups the flat format list by source, one ImportSourceInfo per source
                        // in order of first appearance, each with all its types as primary; the
                        // display name lowercases the enum name and capitalises its first letter,
                        // e.g. "ABC_DEF" gives "Abc_def".
                        OperationResult.Success(result.value.groupBy { it.source }.map { (source, byType) ->
                            val types = byType.map { it.type }
                            // Each library source needs a Provider of the same name, because
                            // valueOf throws IllegalArgumentException otherwise.
                            ImportSourceInfo(
                                provider = ImportSourceInfo.Provider.valueOf(source.name),
                                name = source.name.lowercase().replaceFirstChar { it.uppercase() },
                                primary = types,
                                // The product's own export is password-protected JSON
                                secondary = if (source == ImportFormat.Source.TELTENO) types.filter { it == ImportFormat.Type.JSON } else emptyList()
                            )
                        })
                    } else {
                        // Non-success results pass through for importSourcesFailure to code.
                        result
                    }
                }
                .asServiceEvents { importSourcesFailure(it.code) }
        )

    // Biometric key of the vault: an Android keystore key that opens only after a biometric prompt

    private fun createBiometricKey(): SecretKey =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE).apply {
            // The key requires user authentication, so each use needs a cipher unlocked by a
            // biometric prompt; the CBC block mode and PKCS7 padding must match TRANSFORMATION.
            init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build()
            )
        }.generateKey()

    private fun deleteBiometricKey() {
        // Keystore errors are ignored here so that the IV preference is still removed.
        runCatching { keyStore().deleteEntry(KEY_ALIAS) }
        // apply writes to disk in the background, but the in-memory preferences drop the IV at
        // once, so storedIv returns null right away.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_IV).apply()
    }

    private fun storeIv(iv: ByteArray) {
        // Stored as Base64 with NO_WRAP, the same flag storedIv decodes with.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(PREF_IV, android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP)).apply()
    }

    /**
     * Holds the stateless keystore, prompt and document-conversion helpers, plus the lookups that
     * hand this SDK to the request helpers.
     */
    companion object {
        /** The vault's repository, which imports password files ([ImportResultSupplier]): the SDK itself. */
        internal fun getRepository(owner: VaultSdkImpl): VaultSdkImpl = owner

        /** The password vault, which changes the master key ([ChangeMasterKeyLambda]): the SDK itself. */
        internal fun passwordVault(sdk: VaultSdkImpl): VaultSdkImpl = sdk

        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * Shared by key creation, lookup and deletion; changing it leaves earlier registrations
         * unreachable.
         */
        private const val KEY_ALIAS = "telteno_vault_biometric_key"
        /**
         * Must match the block mode and padding set when the key is generated.
         */
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
        /**
         * Preference file holding only the IV of the biometric key.
         */
        private const val PREFS = "telteno_vault_biometrics"
        private const val PREF_IV = "iv"

        /**
         * The biometric unlock: the vault's keystore key, opened by the prompt of [info] with the stored IV,
         * goes to [unlock]; a missing key, a key that no longer opens or a failed prompt is a [BiometricError].
         */
        internal fun unlockWithBiometricKey(
            context: Context,
            info: BiometricInfo,
            unlock: (BiometricKey) -> Flow<SdkResult<Unit, BiometricError>>
        ): Flow<SdkResult<Unit, BiometricError>> = flow {
            // Any keystore error counts as no key, so this lookup never throws.
            val key = biometricKey()
            val iv = storedIv(context)
            // The key and IV must both exist; if either is missing, e.g. after
            // unregisterBiometrics removed them, the result is NotEnrolled with no prompt shown.
            if (key == null || iv == null) {
                emit(SdkResult.Error(BiometricError.NotEnrolled))
                return@flow
            }
            val cipher = runCatching {
                // Decrypt mode with the IV saved at registration; init fails for a key that has
                // become permanently invalid, and that becomes SecretKeyInvalid.
                Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }
            }.getOrElse {
                emit(SdkResult.Error(BiometricError.SecretKeyInvalid))
                return@flow
            }
            // BiometricInfoMapper turns the SDK prompt choice into the request that authenticate
            // reads.
            val unlocked = authenticate(context, BiometricInfoMapper.toInternal(info), cipher)
            if (unlocked == null) {
                // A cancelled or failed prompt emits Unauthorized and the library is never called.
                emit(SdkResult.Error(BiometricError.Unauthorized))
            } else {
                // The unlocked cipher is wrapped as the BiometricKey and the caller's library flow
                // is re-emitted unchanged.
                emitAll(unlock(BiometricKey(unlocked)))
            }
        }

        /**
         * load(null) opens the Android keystore; each call makes a new instance.
         */
        private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        /**
         * Any keystore error, or an entry that is not a SecretKey, gives null.
         */
        private fun biometricKey(): SecretKey? =
            runCatching { keyStore().getKey(KEY_ALIAS, null) as? SecretKey }.getOrNull()

        /**
         * Null when no IV was stored; decode throws IllegalArgumentException on malformed Base64.
         */
        private fun storedIv(context: Context): ByteArray? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_IV, null)
                ?.let { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) }

        /** Shows the prompt of [info] for [cipher]; the unlocked cipher, or null when the user did not pass. */
        private suspend fun authenticate(context: Context, info: BiometricPromptRequest, cipher: Cipher): Cipher? = withContext(Dispatchers.Main) {
            // BiometricPrompt must be built and started on the main thread, hence Main; the
            // coroutine stays suspended until a callback resumes it.
            suspendCancellableCoroutine { continuation ->
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        // Resumes with the crypto object's cipher, or null when the result has
                        // none; the isActive check avoids resuming after cancellation.
                        if (continuation.isActive) continuation.resume(result.cryptoObject?.cipher)
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        // Only an error, such as the user cancelling, ends the wait with null;
                        // onAuthenticationFailed is not overridden because the prompt stays open
                        // after a rejected attempt.
                        if (continuation.isActive) continuation.resume(null)
                    }
                }
                // Callbacks run on the main thread through this executor.
                val executor = ContextCompat.getMainExecutor(context)
                val prompt = when (info) {
                    is BiometricPromptRequest.ActivityPrompt -> BiometricPrompt(info.activity(), executor, callback)
                    is BiometricPromptRequest.FragmentPrompt -> BiometricPrompt(info.fragment(), executor, callback)
                }
                // The CryptoObject ties the cipher to this authentication, so the keystore lets it
                // be used only after success.
                prompt.authenticate(info.promptInfo, BiometricPrompt.CryptoObject(cipher))
                // Cancelling the collecting coroutine dismisses the prompt.
                continuation.invokeOnCancellation { prompt.cancelAuthentication() }
            }
        }

        /**
         * Same mapping as byCode, so not-active codes keep the raw code, e.g.
         * NotActive("user_not_found").
         */
        internal fun com.telteno.ucf.vault.api.model.errors.BiometricError.toBiometricError(): BiometricError =
            byCode(code, BiometricError.ServerError.NetworkOffline, BiometricError.VaultDoesNotExist,
                BiometricError.VaultIsLocked, { m -> BiometricError.NotActive(m) }) { m -> BiometricError.UnknownError(m) }

        /** Maps the library's result flow; failures and errors both become SdkResult.Error. */
        internal fun <T, E, R, F> Flow<OperationResult<T, E>>.toSdk(value: (T) -> R, error: (E) -> F): Flow<SdkResult<R, F>> =
            map { result ->
                when (result) {
                    is OperationResult.Success -> SdkResult.Success(value(result.value))
                    is OperationResult.Failure -> SdkResult.Error(error(result.error))
                    is OperationResult.Loading -> SdkResult.Loading(result.error?.let(error))
                    is OperationResult.Error -> SdkResult.Error(error(result.error))
                }
            }

        /** The library's error codes (see its error classes' from(code)) as the SDK's error of one call. */
        internal fun <F> byCode(
            code: String,
            offline: F?,
            notCreated: F?,
            locked: F?,
            notActive: (String) -> F,
            unknown: (String) -> F
        ): F = when (code) {
            "network_offline" -> offline
            "vault_does_not_exist" -> notCreated
            "vault_locked", "locked" -> locked
            "not_logged_in", "user_not_found" -> notActive(code)
            else -> null
        } ?: unknown(code)

        // Documents: field maps keyed by the SDK's property names

        private fun fieldsOf(vararg pairs: Pair<String, Any?>): Map<String, String> =
            pairs.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()

        fun VaultDocument.toInternal(): Document {
            // Values are written with toString, so Instants, LocalDates and YearMonths come out in
            // the ISO form that toVaultDocument parses back, booleans as "true" or "false", and
            // enums by default as their name.
            val common = fieldsOf(
                "title" to title, "isFavorite" to isFavorite, "notes" to notes,
                "customMetadata" to customMetadata, "createdAt" to createdAt, "updatedAt" to updatedAt
            )
            // A document with VaultDocumentID.invalidValue is sent with a null id; any other keeps
            // its realID.
            val id = id.takeIf { it != VaultDocumentID.invalidValue }?.realID
            // Each branch pairs a DocumentType with its own fields and type.create builds the
            // document from the common fields plus these; the keys must match those read in
            // toVaultDocument, e.g. "routingInfo" for bank accounts.
            return when (this) {
                is VaultDocument.CreditCard -> DocumentType.CreditCard to fieldsOf(
                    "name" to name, "number" to number, "securityCode" to securityCode, "pinCode" to pinCode,
                    "type" to type, "expiration" to expiration
                )
                is VaultDocument.DriverLicense -> DocumentType.DriverLicense to fieldsOf(
                    "number" to number, "country" to country, "state" to state, "dateOfExpiry" to dateOfExpiry
                )
                is VaultDocument.Passport -> DocumentType.Passport to fieldsOf(
                    "number" to number, "dateOfIssue" to dateOfIssue, "dateOfExpiry" to dateOfExpiry, "country" to country
                )
                is VaultDocument.SocialSecurityNumber -> DocumentType.SocialSecurityNumber to fieldsOf("number" to number)
                is VaultDocument.NationalId -> DocumentType.NationalId to fieldsOf("number" to number, "country" to country)
                is VaultDocument.BankAccount -> DocumentType.BankAccount to fieldsOf("number" to number, "routingInfo" to routingInfo)
                is VaultDocument.Phone -> DocumentType.Phone to fieldsOf("number" to number, "countryCode" to countryCode)
                is VaultDocument.Email -> DocumentType.Email to fieldsOf("email" to email)
                is VaultDocument.WebAccount -> DocumentType.WebAccount to fieldsOf(
                    "password" to password, "username" to username, "url" to url, "totpKey" to totpKey
                )
                is VaultDocument.Username -> DocumentType.Username to fieldsOf("username" to username)
                is VaultDocument.Identity -> DocumentType.Identity to fieldsOf(
                    "firstName" to firstName, "lastName" to lastName, "company" to company,
                    "addressLine1" to addressLine1, "addressLine2" to addressLine2, "city" to city, "state" to state,
                    "county" to county, "postalCode" to postalCode, "country" to country,
                    "phoneNumber" to phoneNumber, "email" to email
                )
                is VaultDocument.MedicalInsurance -> DocumentType.MedicalInsurance to fieldsOf(
                    "number" to number, "provider" to provider, "notes2" to notes2, "notes3" to notes3, "notes4" to notes4
                )
            }.let { (type, fields) -> type.create(id, common + fields) }
        }

        fun Document.toVaultDocument(): VaultDocument {
            // A missing key reads as null, so every field below falls back to null or a default.
            val f = fields
            // A document without an id gets the invalid sentinel, which toInternal turns back into
            // a null id.
            val id = id?.let { VaultDocumentID(it) } ?: VaultDocumentID.invalidValue
            val title = f["title"]
            // toBoolean gives true only for "true" in any letter case; null or other text gives
            // false.
            val favorite = f["isFavorite"].toBoolean()
            val notes = f["notes"]
            val meta = f["customMetadata"]
            // Unparsable timestamps become null instead of failing the whole conversion.
            val created = f["createdAt"]?.let { runCatching { Instant.parse(it) }.getOrNull() }
            val updated = f["updatedAt"]?.let { runCatching { Instant.parse(it) }.getOrNull() }
            // Parses an ISO date and gives null when it is absent or malformed.
            fun date(key: String) = f[key]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            // Required text fields default to an empty string when absent.
            fun text(key: String) = f[key] ?: ""
            // Each branch sets encrypted false; an unknown card type name gives GENERIC, a missing
            // or malformed expiration becomes YearMonth.now() at conversion time, and a web
            // account always gets an empty oldPasswords list.
            return when (this) {
                is Document.CreditCard -> VaultDocument.CreditCard(
                    id = id, encrypted = false, notes = notes, customMetadata = meta, title = title, isFavorite = favorite, createdAt = created, updatedAt = updated,
                    name = text("name"), number = text("number"), securityCode = f["securityCode"], pinCode = f["pinCode"],
                    type = f["type"]?.let { t -> VaultCreditCardType.entries.firstOrNull { it.name == t } } ?: VaultCreditCardType.GENERIC,
                    expiration = f["expiration"]?.let { runCatching { YearMonth.parse(it) }.getOrNull() } ?: YearMonth.now()
                )
                is Document.DriverLicense -> VaultDocument.DriverLicense(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated,
                    number = text("number"), country = f["country"], state = f["state"], dateOfExpiry = date("dateOfExpiry")
                )
                is Document.Passport -> VaultDocument.Passport(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated,
                    number = text("number"), dateOfIssue = date("dateOfIssue"), dateOfExpiry = date("dateOfExpiry"),
                    country = text("country")
                )
                is Document.SocialSecurityNumber -> VaultDocument.SocialSecurityNumber(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, number = text("number")
                )
                is Document.NationalId -> VaultDocument.NationalId(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, number = text("number"), country = text("country")
                )
                is Document.BankAccount -> VaultDocument.BankAccount(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, number = text("number"), routingInfo = f["routingInfo"]
                )
                is Document.Phone -> VaultDocument.Phone(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, number = text("number"), countryCode = text("countryCode")
                )
                is Document.Email -> VaultDocument.Email(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, email = text("email")
                )
                is Document.WebAccount -> VaultDocument.WebAccount(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated,
                    password = f["password"], username = text("username"), url = f["url"], totpKey = f["totpKey"],
                    oldPasswords = emptyList()
                )
                is Document.Username -> VaultDocument.Username(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated, username = text("username")
                )
                is Document.Identity -> VaultDocument.Identity(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated,
                    firstName = f["firstName"], lastName = f["lastName"], company = f["company"],
                    addressLine1 = text("addressLine1"), addressLine2 = f["addressLine2"], city = f["city"], state = f["state"],
                    county = f["county"], postalCode = f["postalCode"], country = f["country"],
                    phoneNumber = f["phoneNumber"], email = f["email"]
                )
                is Document.MedicalInsurance -> VaultDocument.MedicalInsurance(
                    id = id, encrypted = false, title = title, isFavorite = favorite, notes = notes, customMetadata = meta, createdAt = created, updatedAt = updated,
                    number = text("number"), provider = f["provider"], notes2 = f["notes2"], notes3 = f["notes3"], notes4 = f["notes4"]
                )
            }
        }
    }
}

/** The library's documents as the SDK's [Documents] (also read by [DocumentsResultCollector]). */
internal fun VaultDocuments.toDocuments(): Documents = all().map { it.toVaultDocument() }.let { docs ->
    Documents(
        emailDocuments = docs.filterIsInstance<VaultDocument.Email>(),
        phoneDocuments = docs.filterIsInstance<VaultDocument.Phone>(),
        medicalInsuranceDocuments = docs.filterIsInstance<VaultDocument.MedicalInsurance>(),
        nationalIdDocuments = docs.filterIsInstance<VaultDocument.NationalId>(),
        creditCardDocuments = docs.filterIsInstance<VaultDocument.CreditCard>(),
        driverLicenseDocuments = docs.filterIsInstance<VaultDocument.DriverLicense>(),
        bankAccountDocuments = docs.filterIsInstance<VaultDocument.BankAccount>(),
        passportDocuments = docs.filterIsInstance<VaultDocument.Passport>(),
        usernameDocuments = docs.filterIsInstance<VaultDocument.Username>(),
        webAccountDocuments = docs.filterIsInstance<VaultDocument.WebAccount>(),
        socialSecurityNumberDocuments = docs.filterIsInstance<VaultDocument.SocialSecurityNumber>(),
        identityDocuments = docs.filterIsInstance<VaultDocument.Identity>()
    )
}
