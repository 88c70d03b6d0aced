/*
 * Adapts the vault library's autofill results into public SdkResult flows. Each extension prepares
 * its source flow, mostly with asAdminEvents or asResults given the identity lambda. It then wraps
 * that flow in one of this package's flow classes. List results first wrap each document in a
 * record type (WebAccountRecord, IdentityRecord, DocumentRecord.Entry), and the single-document
 * flow maps straight to DeviceAdminEvents. The plain functions further down supply the error and
 * document mappings, built on VaultSdkImpl's byCode, toBiometricError and toVaultDocument.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.byCode
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toBiometricError
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toVaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.model.BiometricsAvailabilityError
import com.telteno.ucf.vault.api.model.ContainedInView
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
import com.telteno.ucf.vault.api.model.errors.FetchDocumentError
import com.telteno.ucf.vault.api.model.errors.RejectPayload
import com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError
import com.telteno.ucf.vault.api.model.errors.VaultExistenceError
import com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
import com.telteno.ucf.vault.domain.model.DocumentRecord
import com.telteno.ucf.vault.domain.model.VaultDocumentModel
import com.telteno.ucf.vault.domain.model.status.BiometricStatus as BiometricRefusal
import com.telteno.ucf.vault.domain.model.status.DocumentStatus
import com.telteno.ucf.vault.domain.model.status.UnlockStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The autofill calls' library results through the flows of this package that map them to the SDK's
 * results (the autofill SDK's calls hand on to these), and the mappings that those flows' collectors read.
 */

internal fun Flow<OperationResult<Boolean, VaultUnlockedError>>.unlockStateFlow(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> =
    UnlockStateFlow(asAdminEvents { it })

/**
 * Unlocking with the master key goes through asResults, as do the vault-existence check and the
 * credit card list. The other flows here, apart from the single document, go through
 * asAdminEvents.
 */
internal fun Flow<OperationResult<Unit, UnlockWithMasterKeyError>>.unlockResultFlow(): Flow<SdkResult<Unit, UnlockVaultError>> =
    UnlockResultFlow(asResults { it })

/**
 * The Boolean of whether a vault exists is handed to VaultExistFlow unchanged.
 */
internal fun Flow<OperationResult<Boolean, VaultExistenceError>>.vaultExistFlow(): Flow<SdkResult<Boolean, DoesVaultExistError>> =
    VaultExistFlow(asResults { it })

/**
 * Biometrics availability is a plain Boolean, so it goes to the generic BooleanResultFlow, typed
 * with the public BiometricStatus as its error.
 */
internal fun Flow<OperationResult<Boolean, BiometricsAvailabilityError>>.biometricsRegisteredFlow(): Flow<SdkResult<Boolean, BiometricStatus>> =
    BooleanResultFlow(asAdminEvents { it })

/** A document that is no login is not found, as autofill asks for logins only. */
internal fun Flow<OperationResult<Document, FetchDocumentError>>.vaultDocumentFlow(): Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> =
    VaultDocumentFlow(
        map<OperationResult<Document, FetchDocumentError>, DeviceAdminEvents<VaultDocumentModel.WebAccount, DocumentStatus>> { result ->
            when (result) {
                is OperationResult.Success -> (result.value as? Document.WebAccount)
                    ?.let { DeviceAdminEvents.Completed(VaultDocumentModel.WebAccount(it)) }
                    ?: DeviceAdminEvents.Rejected(DocumentStatus.NotFound)
                is OperationResult.Loading -> DeviceAdminEvents.Loading()
                is OperationResult.Failure -> DeviceAdminEvents.Rejected(documentStatus(result.error.code))
                is OperationResult.Error -> DeviceAdminEvents.Rejected(documentStatus(result.error.code))
            }
        }
    )

/**
 * On Success, each decrypted login is wrapped in ContainedInView.WebAccountRecord before the
 * events step, keeping order and count. Every other result passes through as it is. toWebAccount
 * below unwraps the records again.
 */
internal fun Flow<OperationResult<List<Document.WebAccount>, DecryptedDocumentsError>>.webAccountResultFlow(): Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>> =
    WebAccountResultFlow(
        map { result -> if (result is OperationResult.Success) OperationResult.Success(result.value.map { ContainedInView.WebAccountRecord(it) }) else result }
            .asAdminEvents { it }
    )

/**
 * Same shape as the login list: on Success each identity is wrapped in
 * ContainedInView.IdentityRecord, which toIdentity unwraps.
 */
internal fun Flow<OperationResult<List<Document.Identity>, DecryptedDocumentsError>>.promptResultFlow(): Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>> =
    PromptResultFlow(
        map { result -> if (result is OperationResult.Success) OperationResult.Success(result.value.map { ContainedInView.IdentityRecord(it) }) else result }
            .asAdminEvents { it }
    )

/**
 * On Success each card becomes a DocumentRecord.Entry, so two cards give two entries in the same
 * order. Any other result is cast to the mapped OperationResult type with a Nothing value and
 * passed on.
 */
internal fun Flow<OperationResult<List<Document.CreditCard>, DecryptedDocumentsError>>.documentListFlow(): Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>> =
    DocumentListFlow(
        map<OperationResult<List<Document.CreditCard>, DecryptedDocumentsError>, OperationResult<List<DocumentRecord.Entry>, DecryptedDocumentsError>> { result ->
            if (result is OperationResult.Success) OperationResult.Success(result.value.map { DocumentRecord.Entry(it) }) else result as OperationResult<Nothing, DecryptedDocumentsError>
        }.asResults { it }
    )

/**
 * The refusal arrives as the library's BiometricStatus, imported as BiometricRefusal so it does
 * not clash with the public BiometricStatus. biometricErrorOf below gives its public error.
 */
internal fun Flow<OperationResult<Unit, BiometricRefusal>>.biometricFlow(): Flow<SdkResult<Unit, BiometricError>> =
    BiometricFlow(asAdminEvents { it })

/** The SDK's [BiometricError] for a refused biometric unlock. */
internal fun BiometricRefusal.biometricErrorOf(): BiometricError = toBiometricError()

/**
 * vaultDocumentFlow calls this with the code of both Failure and Error results. The candidate
 * statuses are missing vault, locked vault and inactive feature, with null in the first slot, the
 * same slot toDetails leaves null for byCode. The fallback lambda wraps its argument in
 * DocumentStatus.Other.
 */
internal fun documentStatus(code: String): DocumentStatus = failureOf(
    code, null, DocumentStatus.Vault.Missing, DocumentStatus.Vault.Locked, DocumentStatus.Feature.NotActive
) { DocumentStatus.Other(it) }

/** The SDK's [IsVaultUnlockedError] for a refused check whether the vault is unlocked. */
internal fun UnlockStatus.unlockErrorOf(): IsVaultUnlockedError =
    byCode(code, IsVaultUnlockedError.ServerError.NetworkOffline, IsVaultUnlockedError.VaultDoesNotExist, null,
        { IsVaultUnlockedError.NotActive("Feature not activated.") }) { m -> IsVaultUnlockedError.UnknownError(m) }

/** The SDK's [AutofillGetDocumentsError] for a refused list of documents. */
internal fun RejectPayload.toDetails(): AutofillGetDocumentsError =
    byCode(code, null, AutofillGetDocumentsError.VaultDoesNotExist, AutofillGetDocumentsError.VaultIsLocked,
        { AutofillGetDocumentsError.NotActive("Feature not activated.") }) { m -> AutofillGetDocumentsError.UnknownError(m) }

/**
 * toVaultDocument returns a general VaultDocument. Since vaultDocumentFlow only builds this model
 * from a Document.WebAccount, the cast narrows it to the public WebAccount.
 */
internal fun VaultDocumentModel.WebAccount.webAccountOf(): VaultDocument.WebAccount = document.toVaultDocument() as VaultDocument.WebAccount

/**
 * Undoes the wrapping from webAccountResultFlow, returning each login as its public WebAccount.
 */
internal fun ContainedInView.WebAccountRecord.toWebAccount(): VaultDocument.WebAccount = document.toVaultDocument() as VaultDocument.WebAccount

/**
 * Undoes the wrapping from promptResultFlow, returning each identity as its public Identity.
 */
internal fun ContainedInView.IdentityRecord.toIdentity(): VaultDocument.Identity = document.toVaultDocument() as VaultDocument.Identity
