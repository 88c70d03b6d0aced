/*
 * Declares the full vault API: creating, deleting, locking and unlocking the vault; changing and
 * resetting the master key and managing biometrics; adding, updating, removing, importing and
 * exporting documents; and password tools. Every function returns a Flow of SdkResult with an
 * error type specific to that operation. The documents property instead exposes the document set
 * as a StateFlow.
 */
package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * VaultSdk API interface
 */
public interface VaultSdk : Feat<VaultInitializationError> {

    /**
     * On success it emits a VaultDocument, while removeDocument emits only Unit.
     */
    public fun addDocument(
        document: VaultDocument, monitor: Boolean
    ): Flow<SdkResult<VaultDocument, AddDocumentError>>

    public fun updateDocument(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, UpdateDocumentError>>

    public fun removeDocument(vaultDocument: VaultDocument): Flow<SdkResult<Unit, DeleteDocumentError>>

    public fun exportDocuments(exportSpec: ExportSpecification): Flow<SdkResult<String, ExportDocumentError>>

    /**
     * password is nullable, and getSupportedImportSources lists the ImportSource values a caller
     * can offer.
     */
    public fun importDocuments(
        source: ImportSource.ProviderCode,
        importData: String,
        format: ImportSource.FormatType,
        password: String?
    ): Flow<SdkResult<ImportResult, ImportFileError>>

    /**
     * This is the only member that is a StateFlow, so collectors always read a current Documents
     * value without calling a function.
     */
    public val documents: StateFlow<Documents>

    public fun getDocumentDetail(vaultDocument: VaultDocument): Flow<SdkResult<VaultDocument, GetDocumentError>>

    public fun getAllDocumentDetails():
            Flow<SdkResult<Documents, GetAllDocumentDetailsError>>

    /**
     * Failures are reported with GetDocumentError, the same error type that getDocumentDetail
     * uses.
     */
    public fun synchronize(): Flow<SdkResult<Unit, GetDocumentError>>

    /**
     * createVault, changeMasterKey and resetMasterKey all emit a String on success.
     */
    public fun createVault(masterKey: String): Flow<SdkResult<String, CreateVaultError>>

    public fun deleteVault(): Flow<SdkResult<Unit, DeleteVaultError>>

    public fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>>
    public fun lockVault(wipeCache: Boolean): Flow<SdkResult<Unit, LockVaultError>>

    public fun changeMasterKey(oldMasterKey: String, newMasterKey: String): Flow<SdkResult<String, ChangeMasterKeyError>>
    public fun resetMasterKey(recoveryKey: String, newMasterKey: String): Flow<SdkResult<String, ResetMasterKeyError>>

    public fun getPasswordStrength(password: String): Flow<SdkResult<PasswordStrength, GetPasswordStrengthError>>

    public fun checkLeakedPassword(password: String): Flow<SdkResult<Int, CheckLeakedPasswordError>>

    /**
     * options is a Set, so each AllowedCharacters value counts at most once.
     */
    public fun generatePassword(length: Int, options: Set<AllowedCharacters>): Flow<SdkResult<String, GeneratePasswordError>>

    public fun isMasterKeyValid(masterKey: String): Flow<SdkResult<Boolean, CheckMasterKeyError>>

    public fun isRecoveryKeyValid(recoveryKey: String): Flow<SdkResult<Boolean, CheckRecoveryKeyError>>

    public fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>>
    /**
     * Its error type is Unit, so a failure carries no detail.
     */
    public fun unregisterBiometrics(): Flow<SdkResult<Unit, Unit>>
    public fun unlockVaultUsingBiometrics(biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>>
    /**
     * Registration takes the master key together with BiometricInfo, while
     * unlockVaultUsingBiometrics needs only BiometricInfo.
     */
    public fun registerBiometrics(masterKey: String, biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>>
    public fun getVaultState(): Flow<SdkResult<VaultState, GetVaultStateError>>
    public fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>>
    public fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>>
    public fun getSupportedImportSources():
            Flow<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>>
}
