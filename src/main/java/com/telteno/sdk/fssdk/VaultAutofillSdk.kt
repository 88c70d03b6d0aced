/*
 * Declares the vault access used by autofill: lock-state checks, unlocking by master key or
 * biometrics, and reads of stored web accounts, credit cards and identities. It has no methods
 * that add, change or remove documents. Every method except createRequestParser returns a Flow of
 * SdkResult, which pairs a success value with its own error type.
 */
package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.Flow

/**
 * Autofill sdk interface
 */
public interface VaultAutofillSdk : Feat<VaultInitializationError> {
    public fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>>
    public fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>>
    public fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>>
    public fun unlockVaultUsingBiometrics(biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>>
    public fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>>
    /**
     * Its error type is AutofillGetVaultStateError, not the GetVaultStateError used by
     * VaultSdk.getVaultState.
     */
    public fun getVaultState(): Flow<SdkResult<VaultState, AutofillGetVaultStateError>>

    public fun getAllWebAccounts(): Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>>
    public fun getAllCreditCards(): Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>>
    public fun getAllIdentities(): Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>>

    public fun getWebAccount(webAccount: VaultDocument.WebAccount): Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>>

    /**
     * Both rule sets default to new instances, so callers may pass either, both or neither, and
     * the parser is returned directly rather than through a Flow.
     */
    public fun createRequestParser(
        inclusionRules: InclusionRules = InclusionRules(),
        exclusionRules: ExclusionRules = ExclusionRules()
    ): AutofillRequestParser
}
