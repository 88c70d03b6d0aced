/*
 * Implements VaultSdk with no working vault behind it. Every operation returns a cold flow that
 * emits one SdkResult.Error and completes, while featureState and documents are StateFlows holding
 * fixed values: NotLicensed and an empty Documents. Most errors are the NotActive variant of the
 * method's own error type; areBiometricsRegistered reports BiometricStatus.UnknownError and
 * unregisterBiometrics carries Unit, so code that branches only on NotActive needs a fallback for
 * these two. No argument is read and no state changes, so calls may come in any order and be
 * repeated.
 */
package com.telteno.sdk.fssdk.internal.vault

import com.telteno.sdk.fssdk.AddDocumentError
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
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.VaultInitializationError
import com.telteno.sdk.fssdk.VaultSdk
import com.telteno.sdk.fssdk.VaultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

// Stand-in used when the vault feature is not part of the build: every call fails with NotActive.
internal class VaultSdkStub : VaultSdk {

    /**
     * No code here writes to it, so featureState always reads NotLicensed, and a collector waiting
     * for a later state suspends without ever receiving one.
     */
    private val featureStateFlow = MutableStateFlow<Feat.State<VaultInitializationError>>(Feat.State.NotLicensed)
    /**
     * Stays empty for the stub's whole lifetime: no documents are available.
     */
    private val documentsFlow = MutableStateFlow(Documents())

    /**
     * Neither the document nor overwrite is used, and nothing is stored, so documents stays empty
     * after any number of adds.
     */
    override fun addDocument(
        document: VaultDocument,
        overwrite: Boolean
    ): Flow<SdkResult<VaultDocument, AddDocumentError>> {
        return flowOf(SdkResult.Error(AddDocumentError.NotActive("Not included in build")))
    }

    /**
     * Reports UnknownError rather than NotActive, the same choice the autofill stub makes.
     */
    override fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>> {
        return flowOf(SdkResult.Error(BiometricStatus.UnknownError("Not included in build")))
    }

    /**
     * No key is checked or replaced, so the String result that would carry a new value is never
     * produced.
     */
    override fun changeMasterKey(
        oldKey: String,
        newKey: String
    ): Flow<SdkResult<String, ChangeMasterKeyError>> {
        return flowOf(SdkResult.Error(ChangeMasterKeyError.NotActive("Not included in build")))
    }

    /**
     * The Int count is never produced; only the error reaches collectors.
     */
    override fun checkLeakedPassword(password: String): Flow<SdkResult<Int, CheckLeakedPasswordError>> {
        return flowOf(SdkResult.Error(CheckLeakedPasswordError.NotActive("Not included in build")))
    }

    /**
     * No vault is created, so doesVaultExist and getVaultState keep failing after this call.
     */
    override fun createVault(masterKey: String): Flow<SdkResult<String, CreateVaultError>> {
        return flowOf(SdkResult.Error(CreateVaultError.NotActive("Not included in build")))
    }

    override fun deleteVault(): Flow<SdkResult<Unit, DeleteVaultError>> {
        return flowOf(SdkResult.Error(DeleteVaultError.NotActive("Not included in build")))
    }

    override fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>> {
        return flowOf(SdkResult.Error(DoesVaultExistError.NotActive("Not included in build")))
    }

    /**
     * The specification is not read, and no export String is ever emitted.
     */
    override fun exportDocuments(specification: ExportSpecification): Flow<SdkResult<String, ExportDocumentError>> {
        return flowOf(SdkResult.Error(ExportDocumentError.NotActive("Not included in build")))
    }

    /**
     * length and allowedCharacters are not validated; for example, a length of 0 gets the same
     * NotActive error as a length of 16.
     */
    override fun generatePassword(
        length: Int,
        allowedCharacters: Set<AllowedCharacters>
    ): Flow<SdkResult<String, GeneratePasswordError>> {
        return flowOf(SdkResult.Error(GeneratePasswordError.NotActive("Not included in build")))
    }

    /**
     * The declared return is a flow of the error case itself, so a caller holding a VaultSdkStub
     * reference sees the NotActive type statically, while calls through VaultSdk see the
     * interface's declared type.
     */
    override fun getAllDocumentDetails(): Flow<SdkResult.Error<GetAllDocumentDetailsError.NotActive>> {
        return flowOf(SdkResult.Error(GetAllDocumentDetailsError.NotActive("Not included in build")))
    }

    /**
     * The document argument is ignored; there is nothing to look it up in.
     */
    override fun getDocumentDetail(document: VaultDocument): Flow<SdkResult<VaultDocument, GetDocumentError>> {
        return flowOf(SdkResult.Error(GetDocumentError.NotActive("Not included in build")))
    }

    /**
     * Returns the same StateFlow instance every time, so all collectors share one empty value
     * rather than a cold one-shot flow.
     */
    override val documents: StateFlow<Documents>
        get() = documentsFlow

    override val featureState: StateFlow<Feat.State<VaultInitializationError>>
        get() = featureStateFlow

    /**
     * The password is not scored, so no PasswordStrength value reaches collectors.
     */
    override fun getPasswordStrength(password: String): Flow<SdkResult<PasswordStrength, GetPasswordStrengthError>> {
        return flowOf(SdkResult.Error(GetPasswordStrengthError.NotActive("Not included in build")))
    }

    /**
     * Because this fails, no ImportSource list is ever available from which to pick providerCode
     * and formatType for importDocuments.
     */
    override fun getSupportedImportSources(): Flow<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>> {
        return flowOf(SdkResult.Error(GetSupportedImportSourcesError.NotActive("Not included in build")))
    }

    override fun getVaultState(): Flow<SdkResult<VaultState, GetVaultStateError>> {
        return flowOf(SdkResult.Error(GetVaultStateError.NotActive("Not included in build")))
    }

    /**
     * The location is never opened and the nullable password is ignored whether null or not.
     */
    override fun importDocuments(
        providerCode: ImportSource.ProviderCode,
        location: String,
        formatType: ImportSource.FormatType,
        password: String?
    ): Flow<SdkResult<ImportResult, ImportFileError>> {
        return flowOf(SdkResult.Error(ImportFileError.NotActive("Not included in build")))
    }

    /**
     * Emits an error rather than false, so a caller cannot mistake the missing feature for a wrong
     * master key.
     */
    override fun isMasterKeyValid(masterKey: String): Flow<SdkResult<Boolean, CheckMasterKeyError>> {
        return flowOf(SdkResult.Error(CheckMasterKeyError.NotActive("Not included in build")))
    }

    /**
     * Behaves like isMasterKeyValid: an error, not a false verdict on the recovery key.
     */
    override fun isRecoveryKeyValid(recoveryKey: String): Flow<SdkResult<Boolean, CheckRecoveryKeyError>> {
        return flowOf(SdkResult.Error(CheckRecoveryKeyError.NotActive("Not included in build")))
    }

    override fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> {
        return flowOf(SdkResult.Error(IsVaultUnlockedError.NotActive("Not included in build")))
    }

    /**
     * force is ignored; with no vault there is nothing to lock.
     */
    override fun lockVault(force: Boolean): Flow<SdkResult<Unit, LockVaultError>> {
        return flowOf(SdkResult.Error(LockVaultError.NotActive("Not included in build")))
    }

    /**
     * The master key and BiometricInfo are ignored and nothing is registered, so biometric unlock
     * still fails afterwards.
     */
    override fun registerBiometrics(masterKey: String, info: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> {
        return flowOf(SdkResult.Error(BiometricError.NotActive("Not included in build")))
    }

    /**
     * Nothing is removed, as documents was already empty.
     */
    override fun removeDocument(document: VaultDocument): Flow<SdkResult<Unit, DeleteDocumentError>> {
        return flowOf(SdkResult.Error(DeleteDocumentError.NotActive("Not included in build")))
    }

    override fun resetMasterKey(
        recoveryKey: String,
        newMasterKey: String
    ): Flow<SdkResult<String, ResetMasterKeyError>> {
        // Neither key is checked, and no new value is returned.
        return flowOf(SdkResult.Error(ResetMasterKeyError.NotActive("Not included in build")))
    }

    /**
     * Reuses GetDocumentError for its failure type, so its NotActive case is the same one
     * getDocumentDetail returns.
     */
    override fun synchronize(): Flow<SdkResult<Unit, GetDocumentError>> {
        return flowOf(SdkResult.Error(GetDocumentError.NotActive("Not included in build")))
    }

    override fun unlockVaultUsingBiometrics(info: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> {
        return flowOf(SdkResult.Error(BiometricError.NotActive("Not included in build")))
    }

    override fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>> {
        return flowOf(SdkResult.Error(UnlockVaultError.NotActive("Not included in build")))
    }

    /**
     * The error payload is Unit, so unlike the other calls there is no message to show or log.
     */
    override fun unregisterBiometrics(): Flow<SdkResult<Unit, Unit>> {
        return flowOf(SdkResult.Error(Unit))
    }

    /**
     * The document is not applied, so documents keeps its empty value.
     */
    override fun updateDocument(document: VaultDocument): Flow<SdkResult<VaultDocument, UpdateDocumentError>> {
        return flowOf(SdkResult.Error(UpdateDocumentError.NotActive("Not included in build")))
    }
}
