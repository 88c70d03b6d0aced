package com.telteno.sdk.fssdk.internal.autofill

import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.byCode
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toInternal
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toSdk
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toVaultDocument
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.model.BiometricsAvailabilityError
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
import com.telteno.ucf.vault.api.model.errors.FetchDocumentError
import com.telteno.ucf.vault.api.model.errors.UnlockWithMasterKeyError
import com.telteno.ucf.vault.api.model.errors.VaultExistenceError
import com.telteno.ucf.vault.api.model.errors.VaultUnlockedError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

// The autofill calls' results as the SDK's results. Each flow is cold: every collect collects the
// use case's flow again and maps each of its results to one SdkResult, in order.

/** The account as the vault library's document, for a lookup by its id. */
internal fun VaultDocument.WebAccount.toDomainWebAccount(): Document.WebAccount =
    toInternal() as Document.WebAccount

internal class DoesVaultExistFlow(
    private val flow: Flow<OperationResult<Boolean, VaultExistenceError>>,
) : Flow<SdkResult<Boolean, DoesVaultExistError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>) {
        flow.toSdk({ it }) {
            byCode(it.code, DoesVaultExistError.ServerError.NetworkOffline, null, null,
                { m -> DoesVaultExistError.NotActive(m) }) { m -> DoesVaultExistError.UnknownError(m) }
        }.collect(collector)
    }
}

internal class MasterKeyFlow(
    private val flow: Flow<OperationResult<Unit, UnlockWithMasterKeyError>>,
) : Flow<SdkResult<Unit, UnlockVaultError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>) {
        flow.toSdk({ it }) {
            byCode(it.code, UnlockVaultError.ServerError.NetworkOffline, UnlockVaultError.VaultDoesNotExist, null,
                { m -> UnlockVaultError.NotActive(m) }) { m -> UnlockVaultError.UnknownError(m) }
        }.collect(collector)
    }
}

/** Whether biometrics can unlock the vault; any failure is reported with its code. */
internal class BiometricsRegisteredFlow(
    private val flow: Flow<OperationResult<Boolean, BiometricsAvailabilityError>>,
) : Flow<SdkResult<Boolean, BiometricStatus>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, BiometricStatus>>) {
        flow.toSdk({ it }) { BiometricStatus.UnknownError(it.code) }.collect(collector)
    }
}

internal class UnlockedFlow(
    private val flow: Flow<OperationResult<Boolean, VaultUnlockedError>>,
) : Flow<SdkResult<Boolean, IsVaultUnlockedError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>) {
        flow.toSdk({ it }) {
            byCode(it.code, IsVaultUnlockedError.ServerError.NetworkOffline, IsVaultUnlockedError.VaultDoesNotExist, null,
                { m -> IsVaultUnlockedError.NotActive(m) }) { m -> IsVaultUnlockedError.UnknownError(m) }
        }.collect(collector)
    }
}

/** The account read from the vault; a document that is not a web account counts as not found. */
internal class WebAccountFlow(
    private val flow: Flow<OperationResult<Document, FetchDocumentError>>,
) : Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>>) {
        flow.toSdk({ it.toVaultDocument() as? VaultDocument.WebAccount }) {
            byCode(it.code, null, AutofillGetDocumentError.VaultDoesNotExist, AutofillGetDocumentError.VaultIsLocked,
                { m -> AutofillGetDocumentError.NotActive(m) }) { m -> AutofillGetDocumentError.UnknownError(m) }
        }.map { result ->
            when (result) {
                is SdkResult.Success -> result.data?.let { SdkResult.Success(it) }
                    ?: SdkResult.Error(AutofillGetDocumentError.DocumentNotFound)
                is SdkResult.Error -> result
                is SdkResult.Loading -> result
            }
        }.collect(collector)
    }
}

/** Documents of one kind from the unlocked vault, as the SDK's documents of that kind. */
internal open class DocumentsFlow<D : Document, V : VaultDocument>(
    private val flow: Flow<OperationResult<List<D>, DecryptedDocumentsError>>,
    private val convert: (D) -> V,
) : Flow<SdkResult<List<V>, AutofillGetDocumentsError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<V>, AutofillGetDocumentsError>>) {
        flow.toSdk({ documents -> documents.map(convert) }) {
            byCode(it.code, null, AutofillGetDocumentsError.VaultDoesNotExist, AutofillGetDocumentsError.VaultIsLocked,
                { m -> AutofillGetDocumentsError.NotActive(m) }) { m -> AutofillGetDocumentsError.UnknownError(m) }
        }.collect(collector)
    }
}

internal class WebAccountsFlow(flow: Flow<OperationResult<List<Document.WebAccount>, DecryptedDocumentsError>>) :
    DocumentsFlow<Document.WebAccount, VaultDocument.WebAccount>(flow, { it.toVaultDocument() as VaultDocument.WebAccount })

internal class IdentitiesFlow(flow: Flow<OperationResult<List<Document.Identity>, DecryptedDocumentsError>>) :
    DocumentsFlow<Document.Identity, VaultDocument.Identity>(flow, { it.toVaultDocument() as VaultDocument.Identity })

internal class CreditCardsFlow(flow: Flow<OperationResult<List<Document.CreditCard>, DecryptedDocumentsError>>) :
    DocumentsFlow<Document.CreditCard, VaultDocument.CreditCard>(flow, { it.toVaultDocument() as VaultDocument.CreditCard })
