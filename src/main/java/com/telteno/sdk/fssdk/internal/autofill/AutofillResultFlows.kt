/*
 * Adapts the vault library's OperationResult flows into the SDK's public SdkResult flows for the
 * autofill calls. Five classes implement collect by hand: each wraps its source with a mapping
 * extension imported from the internal r package and passes the caller's collector on. The three
 * list classes instead delegate the whole Flow to the flow that such an extension returns. Each
 * class keeps only its source flow. The top-level converter casts the result of toInternal, so it
 * throws ClassCastException if that result is not a Document.WebAccount.
 */
package com.telteno.sdk.fssdk.internal.autofill

import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toInternal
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
import com.telteno.sdk.fssdk.internal.r.vaultExistFlow
import com.telteno.sdk.fssdk.internal.r.unlockResultFlow
import com.telteno.sdk.fssdk.internal.r.biometricsRegisteredFlow
import com.telteno.sdk.fssdk.internal.r.unlockStateFlow
import com.telteno.sdk.fssdk.internal.r.vaultDocumentFlow
import com.telteno.sdk.fssdk.internal.r.webAccountResultFlow
import com.telteno.sdk.fssdk.internal.r.promptResultFlow
import com.telteno.sdk.fssdk.internal.r.documentListFlow
import com.telteno.sdk.fssdk.internal.r.biometricFlow

// The autofill calls' results as the SDK's results. Each flow is cold: every collect collects the
// use case's flow again and maps each of its results to one SdkResult, in order.

/** The account as the vault library's document, for a lookup by its id. */
internal fun VaultDocument.WebAccount.toDomainWebAccount(): Document.WebAccount =
    toInternal() as Document.WebAccount

/**
 * Whether a vault exists, as a Boolean result; vaultExistFlow turns VaultExistenceError into
 * DoesVaultExistError.
 */
internal class DoesVaultExistFlow(
    private val flow: Flow<OperationResult<Boolean, VaultExistenceError>>,
) : Flow<SdkResult<Boolean, DoesVaultExistError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>) {
        // The wrapper is built inside collect, so two collects get two independent mapped flows.
        flow.vaultExistFlow().collect(collector)
    }
}

/**
 * Outcome of unlocking with the master key: Unit on success, with UnlockWithMasterKeyError turned
 * into UnlockVaultError by unlockResultFlow.
 */
internal class MasterKeyFlow(
    private val flow: Flow<OperationResult<Unit, UnlockWithMasterKeyError>>,
) : Flow<SdkResult<Unit, UnlockVaultError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, UnlockVaultError>>) {
        flow.unlockResultFlow().collect(collector)
    }
}

/** Whether biometrics can unlock the vault; any failure is reported with its code. */
internal class BiometricsRegisteredFlow(
    private val flow: Flow<OperationResult<Boolean, BiometricsAvailabilityError>>,
) : Flow<SdkResult<Boolean, BiometricStatus>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, BiometricStatus>>) {
        // BiometricsAvailabilityError is turned into BiometricStatus only inside
        // biometricsRegisteredFlow; this class adds no handling of its own.
        flow.biometricsRegisteredFlow().collect(collector)
    }
}

/**
 * Whether the vault is unlocked right now; unlockStateFlow turns VaultUnlockedError into
 * IsVaultUnlockedError.
 */
internal class UnlockedFlow(
    private val flow: Flow<OperationResult<Boolean, VaultUnlockedError>>,
) : Flow<SdkResult<Boolean, IsVaultUnlockedError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>>) {
        flow.unlockStateFlow().collect(collector)
    }
}

/** The account read from the vault; a document that is not a web account counts as not found. */
internal class WebAccountFlow(
    private val flow: Flow<OperationResult<Document, FetchDocumentError>>,
) : Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>>) {
        // No type check happens here; any narrowing of the fetched Document to a web account is
        // done in vaultDocumentFlow.
        flow.vaultDocumentFlow().collect(collector)
    }
}

/**
 * Delegation evaluates webAccountResultFlow once, when the class is constructed, and every later
 * collect reuses that same flow object.
 */
internal class WebAccountsFlow(flow: Flow<OperationResult<List<Document.WebAccount>, DecryptedDocumentsError>>) :
    Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>> by flow.webAccountResultFlow()

/**
 * Decrypted identities, converted by promptResultFlow; built once per instance, like
 * WebAccountsFlow.
 */
internal class IdentitiesFlow(flow: Flow<OperationResult<List<Document.Identity>, DecryptedDocumentsError>>) :
    Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>> by flow.promptResultFlow()

/**
 * Decrypted credit cards, converted by documentListFlow; all three list classes report
 * DecryptedDocumentsError as AutofillGetDocumentsError.
 */
internal class CreditCardsFlow(flow: Flow<OperationResult<List<Document.CreditCard>, DecryptedDocumentsError>>) :
    Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>> by flow.documentListFlow()
