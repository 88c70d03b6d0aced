package com.telteno.ucf.vault.api

import android.content.Context
import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.observers.StateObserver
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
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
import com.telteno.ucf.vault.api.model.errors.VaultExistenceError
import com.telteno.ucf.vault.api.model.errors.VaultStateError
import com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
import kotlinx.coroutines.flow.Flow

/**
 * The password vault: its state, its documents and the operations on them. Each operation is a
 * flow that emits its result.
 */
interface VaultApi {
    var provisioned: Boolean
    val active: Boolean
    val isActive: LiveData<Boolean>
    val enabled: LiveData<Boolean>
    fun setObserver(observer: StateObserver)
    fun setInForeground(foreground: Boolean)
    fun observeDocuments(): Flow<VaultDocuments?>
    fun getSupportedImportFormats(): Flow<OperationResult<List<ImportFormat>, SupportedImportFormatsError>>
    fun checkCreditCardValidity(number: String): Flow<OperationResult<Boolean, CreditCardValidityError>>
    fun getDecryptedDocuments(): Flow<OperationResult<VaultDocuments, DecryptedDocumentsError>>
    fun unregisterBiometrics(): Flow<OperationResult<Unit, BiometricError>>
    fun getCreditCardType(number: String): Flow<OperationResult<CreditCardType, CreditCardTypeError>>
    fun checkLeakedPassword(password: String): Flow<OperationResult<Int, LeakedPasswordError>>
    fun storeMasterKeyToBiometrics(key: BiometricKey, masterKey: String): Flow<OperationResult<Unit, BiometricError>>
    fun synchronize(): Flow<OperationResult<Unit, SyncError>>
    fun unlockWithMasterKey(masterKey: String): Flow<OperationResult<Unit, UnlockWithMasterKeyError>>
    fun checkRecoveryKeyValidity(recoveryKey: String): Flow<OperationResult<Boolean, RecoveryKeyValidityError>>
    fun unlockWithBiometrics(key: BiometricKey): Flow<OperationResult<Unit, BiometricError>>
    fun getDocument(document: Document): Flow<OperationResult<Document, FetchDocumentError>>
    fun removeDocument(document: Document): Flow<OperationResult<Unit, RemoveDocumentError>>
    fun checkBiometricsAvailability(context: Context): Flow<OperationResult<Boolean, BiometricsAvailabilityError>>
    fun checkVaultExistence(): Flow<OperationResult<Boolean, VaultExistenceError>>
    fun createVault(masterKey: String): Flow<OperationResult<String, CreateVaultError>>
    fun getVaultState(): Flow<OperationResult<VaultState, VaultStateError>>
    fun changeMasterKey(oldMasterKey: String, newMasterKey: String): Flow<OperationResult<String, ChangeMasterKeyError>>
    fun deleteVault(): Flow<OperationResult<Unit, DeleteVaultError>>
    fun checkMasterKeyValidity(masterKey: String): Flow<OperationResult<Boolean, MasterKeyValidityError>>
    fun updateDocument(document: Document): Flow<OperationResult<Document, UpdateDocumentError>>
    fun addDocument(document: Document): Flow<OperationResult<Document, AddDocumentError>>
    fun checkIsVaultUnlocked(): Flow<OperationResult<Boolean, VaultUnlockedError>>
    fun generatePassword(options: PasswordOptions): Flow<OperationResult<String, GeneratePasswordError>>
    fun lock(): Flow<OperationResult<Unit, LockError>>
    fun resetMasterKey(recoveryKey: String, newMasterKey: String): Flow<OperationResult<String, ResetMasterKeyError>>
    fun checkPasswordStrength(password: String): Flow<OperationResult<Number, PasswordStrengthError>>
    fun exportDocuments(format: ExportFormat): Flow<OperationResult<String, ExportDocumentsError>>
    fun importDocuments(type: ImportFormat.Type, source: ImportFormat.Source, password: String, fileName: String?): Flow<OperationResult<ImportResult, ImportDocumentsError>>
    fun validateDocument(document: Document): Flow<OperationResult<List<ValidationIssue>, ValidateDocumentError>>
    fun getDocumentLimit(type: DocumentType): Flow<OperationResult<Int, DocumentLimitError>>
    fun reset()
}
