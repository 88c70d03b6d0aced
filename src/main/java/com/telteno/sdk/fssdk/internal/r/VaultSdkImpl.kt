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
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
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

    private val api: VaultApi by lazy { koinScope.get<VaultApi>() }
    private val context: Context by lazy { koinScope.get<Context>() }
    private val scope = CoroutineScope(Dispatchers.IO)

    /** Written from the library's enabled state; also set by [FeatureStateCollector]. */
    override val featureState: MutableStateFlow<Feat.State<VaultInitializationError>> =
        MutableStateFlow(Feat.State.NotInitialized)

    init {
        scope.launch {
            api.enabled.asFlow().collect { enabled ->
                featureState.value = if (enabled) Feat.State.Active else provisionedFeatureState()
            }
        }
    }

    /** State of a vault that is not active: initialized once provisioned, else not licensed. */
    fun provisionedFeatureState(): Feat.State<VaultInitializationError> =
        if (api.provisioned) Feat.State.Initialized else Feat.State.NotLicensed

    override val documents: StateFlow<Documents> by lazy {
        api.observeDocuments()
            .map { it?.toDocuments() ?: Documents() }
            .stateIn(scope, SharingStarted.Eagerly, Documents())
    }

    override fun addDocument(document: VaultDocument, monitor: Boolean): Flow<SdkResult<VaultDocument, AddDocumentError>> =
        api.addDocument(document.toInternal()).toSdk({ it.toVaultDocument() }) {
            byCode(it.code, AddDocumentError.ServerError.NetworkOffline, AddDocumentError.VaultDoesNotExist,
                AddDocumentError.VaultIsLocked, { m -> AddDocumentError.NotActive(m) }) { m -> AddDocumentError.UnknownError(m) }
        }.map { result -> if (monitor && result is SdkResult.Success) monitored(result) else result }

    /** Adds the added document to identity monitoring too; the monitoring's refusal is the add's error. */
    private suspend fun monitored(added: SdkResult.Success<VaultDocument>): SdkResult<VaultDocument, AddDocumentError> {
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
        val monitoring = koinScope.get<IdentityMonitoringSdk>().addItem(item).first { it !is SdkResult.Loading }
        return if (monitoring is SdkResult.Error) SdkResult.Error(AddDocumentError.MonitoringError(monitoring.error)) else added
    }

    override fun updateDocument(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, UpdateDocumentError>> =
        api.updateDocument(vaultDocument.toInternal()).toSdk({ it.toVaultDocument() }) {
            byCode(it.code, UpdateDocumentError.ServerError.NetworkOffline, UpdateDocumentError.VaultDoesNotExist,
                UpdateDocumentError.VaultIsLocked, { m -> UpdateDocumentError.NotActive(m) }) { m -> UpdateDocumentError.UnknownError(m) }
        }

    override fun removeDocument(vaultDocument: VaultDocument): Flow<SdkResult<Unit, DeleteDocumentError>> =
        api.removeDocument(vaultDocument.toInternal()).toSdk({ it }) {
            byCode(it.code, DeleteDocumentError.ServerError.NetworkOffline, DeleteDocumentError.VaultDoesNotExist,
                DeleteDocumentError.VaultIsLocked, { m -> DeleteDocumentError.NotActive(m) }) { m -> DeleteDocumentError.UnknownError(m) }
        }

    override fun exportDocuments(exportSpec: ExportSpecification): Flow<SdkResult<String, ExportDocumentError>> =
        api.exportDocuments(
            when (exportSpec) {
                is ExportSpecification.Csv -> ExportFormat.Csv
                is ExportSpecification.Json -> ExportFormat.EncryptedJson(exportSpec.password)
            }
        ).toSdk({ it }) {
            byCode(it.code, ExportDocumentError.ServerError.NetworkOffline, ExportDocumentError.VaultDoesNotExist,
                ExportDocumentError.VaultIsLocked, { m -> ExportDocumentError.NotActive(m) }) { m -> ExportDocumentError.UnknownError(m) }
        }

    override fun importDocuments(
        source: ImportSource.ProviderCode,
        importData: String,
        format: ImportSource.FormatType,
        password: String?
    ): Flow<SdkResult<ImportResult, ImportFileError>> {
        val type = ImportFormat.Type.entries.firstOrNull { it.name == format.name }
            ?: return flowOf(SdkResult.Error(ImportFileError.InvalidParameters))
        val provider = ImportFormat.Source.valueOf(source.name)
        return api.importDocuments(type, provider, password ?: "", importData).toSdk({ result ->
            ImportResult(
                successLog = emptyList(),
                errorLog = result.failedEntries.map { VaultImportErrorResult(it, "Entry not imported", "import_failed") }
            )
        }) {
            byCode(it.code, ImportFileError.ServerError.NetworkOffline, ImportFileError.VaultDoesNotExist,
                ImportFileError.VaultIsLocked, { m -> ImportFileError.NotActive(m) }) { m -> ImportFileError.UnknownError(m) }
        }
    }

    override fun getDocumentDetail(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, GetDocumentError>> =
        api.getDocument(vaultDocument.toInternal()).toSdk({ it.toVaultDocument() }) {
            byCode(it.code, GetDocumentError.ServerError.NetworkOffline, GetDocumentError.VaultDoesNotExist,
                GetDocumentError.VaultIsLocked, { m -> GetDocumentError.NotActive(m) }) { m -> GetDocumentError.UnknownError(m) }
        }

    override fun getAllDocumentDetails(): Flow<SdkResult<Documents, GetAllDocumentDetailsError>> =
        api.getDecryptedDocuments().toSdk({ it.toDocuments() }) {
            byCode(it.code, GetAllDocumentDetailsError.ServerError.NetworkOffline, GetAllDocumentDetailsError.VaultDoesNotExist,
                GetAllDocumentDetailsError.VaultIsLocked, { m -> GetAllDocumentDetailsError.NotActive(m) }) { m -> GetAllDocumentDetailsError.UnknownError(m) }
        }

    override fun synchronize(): Flow<SdkResult<Unit, GetDocumentError>> =
        api.synchronize().toSdk({ it }) {
            byCode(it.code, GetDocumentError.ServerError.NetworkOffline, GetDocumentError.VaultDoesNotExist,
                GetDocumentError.VaultIsLocked, { m -> GetDocumentError.NotActive(m) }) { m -> GetDocumentError.UnknownError(m) }
        }

    override fun createVault(masterKey: String): Flow<SdkResult<String, CreateVaultError>> =
        api.createVault(masterKey).toSdk({ it }) {
            byCode(it.code, CreateVaultError.ServerError.NetworkOffline, null, null,
                { m -> CreateVaultError.NotActive(m) }) { m -> CreateVaultError.UnknownError(m) }
        }

    override fun deleteVault(): Flow<SdkResult<Unit, DeleteVaultError>> =
        api.deleteVault().toSdk({ it }) {
            byCode(it.code, DeleteVaultError.ServerError.NetworkOffline, DeleteVaultError.VaultDoesNotExist, null,
                { m -> DeleteVaultError.NotActive(m) }) { m -> DeleteVaultError.UnknownError(m) }
        }

    override fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>> =
        api.unlockWithMasterKey(masterKey).toSdk({ it }) {
            byCode(it.code, UnlockVaultError.ServerError.NetworkOffline, UnlockVaultError.VaultDoesNotExist, null,
                { m -> UnlockVaultError.NotActive(m) }) { m -> UnlockVaultError.UnknownError(m) }
        }

    /** The library lock always clears the decrypted cache, so [wipeCache] needs no extra call. */
    override fun lockVault(wipeCache: Boolean): Flow<SdkResult<Unit, LockVaultError>> =
        api.lock().toSdk({ it }) {
            byCode(it.code, LockVaultError.ServerError.NetworkOffline, LockVaultError.VaultDoesNotExist,
                LockVaultError.VaultAlreadyLocked, { m -> LockVaultError.NotActive(m) }) { m -> LockVaultError.UnknownError(m) }
        }

    override fun changeMasterKey(oldMasterKey: String, newMasterKey: String): Flow<SdkResult<String, ChangeMasterKeyError>> =
        if (oldMasterKey == newMasterKey) {
            flowOf(SdkResult.Error(ChangeMasterKeyError.PasswordMustDiffer))
        } else {
            api.changeMasterKey(oldMasterKey, newMasterKey).toSdk({ it }) {
                byCode(it.code, ChangeMasterKeyError.ServerError.NetworkOffline, ChangeMasterKeyError.VaultDoesNotExist,
                    ChangeMasterKeyError.VaultIsLocked, { m -> ChangeMasterKeyError.NotActive(m) }) { m -> ChangeMasterKeyError.UnknownError(m) }
            }
        }

    override fun resetMasterKey(recoveryKey: String, newMasterKey: String): Flow<SdkResult<String, ResetMasterKeyError>> =
        api.resetMasterKey(recoveryKey, newMasterKey).toSdk({ it }) {
            byCode(it.code, ResetMasterKeyError.ServerError.NetworkOffline, ResetMasterKeyError.VaultDoesNotExist, null,
                { m -> ResetMasterKeyError.NotActive(m) }) { m -> ResetMasterKeyError.UnknownError(m) }
        }

    override fun getPasswordStrength(password: String): Flow<SdkResult<PasswordStrength, GetPasswordStrengthError>> =
        api.checkPasswordStrength(password).toSdk({ score ->
            PasswordStrength.entries.firstOrNull { it.id == score.toInt() } ?: PasswordStrength.NONE
        }) {
            byCode(it.code, null, null, null, { m -> GetPasswordStrengthError.NotActive(m) }) { m -> GetPasswordStrengthError.UnknownError(m) }
        }

    override fun checkLeakedPassword(password: String): Flow<SdkResult<Int, CheckLeakedPasswordError>> =
        if (password.isEmpty()) {
            flowOf(SdkResult.Error(CheckLeakedPasswordError.EmptyPassword))
        } else {
            api.checkLeakedPassword(password).toSdk({ it }) {
                byCode(it.code, CheckLeakedPasswordError.ServerError.NetworkOffline, null, null,
                    { m -> CheckLeakedPasswordError.NotActive(m) }) { m -> CheckLeakedPasswordError.UnknownError(m) }
            }
        }

    override fun generatePassword(length: Int, options: Set<AllowedCharacters>): Flow<SdkResult<String, GeneratePasswordError>> {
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
            byCode(it.code, null, null, null, { m -> GeneratePasswordError.NotActive(m) }) { m -> GeneratePasswordError.UnknownError(m) }
        }
    }

    override fun isMasterKeyValid(masterKey: String): Flow<SdkResult<Boolean, CheckMasterKeyError>> =
        api.checkMasterKeyValidity(masterKey).toSdk({ it }) {
            byCode(it.code, CheckMasterKeyError.ServerError.NetworkOffline, CheckMasterKeyError.VaultDoesNotExist,
                CheckMasterKeyError.VaultIsLocked, { m -> CheckMasterKeyError.NotActive(m) }) { m -> CheckMasterKeyError.UnknownError(m) }
        }

    override fun isRecoveryKeyValid(recoveryKey: String): Flow<SdkResult<Boolean, CheckRecoveryKeyError>> =
        api.checkRecoveryKeyValidity(recoveryKey).toSdk({ it }) {
            byCode(it.code, CheckRecoveryKeyError.ServerError.NetworkOffline, CheckRecoveryKeyError.VaultDoesNotExist, null,
                { m -> CheckRecoveryKeyError.NotActive(m) }) { m -> CheckRecoveryKeyError.UnknownError(m) }
        }

    /** Registered means strong biometrics are available and the biometric key of the vault exists. */
    override fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>> =
        api.checkBiometricsAvailability(context).toSdk({ available -> available && biometricKey() != null && storedIv(context) != null }) {
            BiometricStatus.UnknownError(it.code)
        }

    override fun unregisterBiometrics(): Flow<SdkResult<Unit, Unit>> =
        api.unregisterBiometrics().map { result ->
            when (result) {
                is OperationResult.Success -> {
                    deleteBiometricKey()
                    SdkResult.Success(Unit)
                }
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Failure -> SdkResult.Error(Unit)
                is OperationResult.Error -> SdkResult.Error(Unit)
            }
        }

    override fun unlockVaultUsingBiometrics(biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> =
        unlockWithBiometricKey(context, biometricInfo) { key ->
            api.unlockWithBiometrics(key).toSdk({ it }) { it.toBiometricError() }
        }

    override fun registerBiometrics(masterKey: String, biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> = flow {
        val cipher = runCatching {
            Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, biometricKey() ?: createBiometricKey()) }
        }.getOrElse {
            emit(SdkResult.Error(BiometricError.SecretKeyInvalid))
            return@flow
        }
        val unlocked = authenticate(context, biometricInfo, cipher)
        if (unlocked == null) {
            emit(SdkResult.Error(BiometricError.Unauthorized))
        } else {
            storeIv(unlocked.iv)
            emitAll(api.storeMasterKeyToBiometrics(BiometricKey(unlocked), masterKey).toSdk({ it }) { it.toBiometricError() })
        }
    }

    override fun getVaultState(): Flow<SdkResult<VaultState, GetVaultStateError>> =
        api.getVaultState().toSdk({
            when (it) {
                com.telteno.ucf.vault.api.model.VaultState.NOT_CREATED -> VaultState.DoesNotExist
                com.telteno.ucf.vault.api.model.VaultState.LOCKED -> VaultState.Locked
                com.telteno.ucf.vault.api.model.VaultState.UNLOCKED -> VaultState.Unlocked
            }
        }) {
            byCode(it.code, GetVaultStateError.ServerError.NetworkOffline, null, null,
                { m -> GetVaultStateError.NotActive(m) }) { m -> GetVaultStateError.UnknownError(m) }
        }

    override fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>> =
        api.checkVaultExistence().toSdk({ it }) {
            byCode(it.code, DoesVaultExistError.ServerError.NetworkOffline, null, null,
                { m -> DoesVaultExistError.NotActive(m) }) { m -> DoesVaultExistError.UnknownError(m) }
        }

    override fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> =
        api.checkIsVaultUnlocked().toSdk({ it }) {
            byCode(it.code, IsVaultUnlockedError.ServerError.NetworkOffline, IsVaultUnlockedError.VaultDoesNotExist, null,
                { m -> IsVaultUnlockedError.NotActive(m) }) { m -> IsVaultUnlockedError.UnknownError(m) }
        }

    /** One source per provider with the formats the library reads for it. */
    override fun getSupportedImportSources(): Flow<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>> =
        api.getSupportedImportFormats().toSdk({ formats ->
            formats.groupBy { it.source }.mapNotNull { (source, byType) ->
                val provider = ImportSource.ProviderCode.entries.firstOrNull { it.name == source.name } ?: return@mapNotNull null
                val types = byType.map { ImportSource.FormatType.valueOf(it.type.name) }
                ImportSource(
                    displayName = source.name.lowercase().replaceFirstChar { it.uppercase() },
                    providerCode = provider,
                    supportedFormats = types,
                    // The product's own export is password-protected JSON
                    passwordRequired = if (provider == ImportSource.ProviderCode.TELTENO) {
                        types.filter { it == ImportSource.FormatType.JSON }.toSet()
                    } else {
                        emptySet()
                    }
                )
            }
        }) {
            byCode(it.code, null, null, null, { m -> GetSupportedImportSourcesError.NotActive(m) }) { m -> GetSupportedImportSourcesError.UnknownError(m) }
        }

    // Biometric key of the vault: an Android keystore key that opens only after a biometric prompt

    private fun createBiometricKey(): SecretKey =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE).apply {
            init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build()
            )
        }.generateKey()

    private fun deleteBiometricKey() {
        runCatching { keyStore().deleteEntry(KEY_ALIAS) }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(PREF_IV).apply()
    }

    private fun storeIv(iv: ByteArray) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(PREF_IV, android.util.Base64.encodeToString(iv, android.util.Base64.NO_WRAP)).apply()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val KEY_ALIAS = "telteno_vault_biometric_key"
        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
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
            val key = biometricKey()
            val iv = storedIv(context)
            if (key == null || iv == null) {
                emit(SdkResult.Error(BiometricError.NotEnrolled))
                return@flow
            }
            val cipher = runCatching {
                Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }
            }.getOrElse {
                emit(SdkResult.Error(BiometricError.SecretKeyInvalid))
                return@flow
            }
            val unlocked = authenticate(context, info, cipher)
            if (unlocked == null) {
                emit(SdkResult.Error(BiometricError.Unauthorized))
            } else {
                emitAll(unlock(BiometricKey(unlocked)))
            }
        }

        private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        private fun biometricKey(): SecretKey? =
            runCatching { keyStore().getKey(KEY_ALIAS, null) as? SecretKey }.getOrNull()

        private fun storedIv(context: Context): ByteArray? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREF_IV, null)
                ?.let { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) }

        /** Shows the prompt of [info] for [cipher]; the unlocked cipher, or null when the user did not pass. */
        private suspend fun authenticate(context: Context, info: BiometricInfo, cipher: Cipher): Cipher? = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        if (continuation.isActive) continuation.resume(result.cryptoObject?.cipher)
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        if (continuation.isActive) continuation.resume(null)
                    }
                }
                val executor = ContextCompat.getMainExecutor(context)
                val prompt = when (info) {
                    is BiometricInfo.ActivityPrompt -> BiometricPrompt(info.activity, executor, callback)
                    is BiometricInfo.FragmentPrompt -> BiometricPrompt(info.fragment, executor, callback)
                }
                prompt.authenticate(info.promptInfo, BiometricPrompt.CryptoObject(cipher))
                continuation.invokeOnCancellation { prompt.cancelAuthentication() }
            }
        }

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

        private fun VaultDocuments.toDocuments(): Documents = all().map { it.toVaultDocument() }.let { docs ->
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

        private fun fieldsOf(vararg pairs: Pair<String, Any?>): Map<String, String> =
            pairs.mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()

        fun VaultDocument.toInternal(): Document {
            val common = fieldsOf(
                "title" to title, "isFavorite" to isFavorite, "notes" to notes,
                "customMetadata" to customMetadata, "createdAt" to createdAt, "updatedAt" to updatedAt
            )
            val id = id.takeIf { it != VaultDocumentID.invalidValue }?.realID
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
            val f = fields
            val id = id?.let { VaultDocumentID(it) } ?: VaultDocumentID.invalidValue
            val title = f["title"]
            val favorite = f["isFavorite"].toBoolean()
            val notes = f["notes"]
            val meta = f["customMetadata"]
            val created = f["createdAt"]?.let { runCatching { Instant.parse(it) }.getOrNull() }
            val updated = f["updatedAt"]?.let { runCatching { Instant.parse(it) }.getOrNull() }
            fun date(key: String) = f[key]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            fun text(key: String) = f[key] ?: ""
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
