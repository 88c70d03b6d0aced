/*
 * Serves the VaultAutofillSdk contract with no vault behind it. Each flow-returning method builds
 * a fresh cold flow with flowOf that emits one SdkResult.Error and then completes, and no argument
 * is ever read. featureState exposes a StateFlow that stays NotLicensed. createRequestParser hands
 * back a parser whose every parse ends in AutofillParserFillRequestResult.None.
 */
package com.telteno.sdk.fssdk.internal.vault

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import android.view.autofill.AutofillId
import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.AutofillGetVaultStateError
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.AutofillRequestParser
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.ExclusionRules
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.InclusionRules
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.VaultAutofillSdk
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.VaultInitializationError
import com.telteno.sdk.fssdk.VaultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

// Autofill stand-in used when the vault feature is not part of the build.
internal class VaultAutofillSdkStub : VaultAutofillSdk {

    /**
     * Nothing in this class writes to it, so it holds NotLicensed for the object's whole lifetime
     * and no VaultInitializationError state is ever set.
     */
    private val featureStateFlow =
        MutableStateFlow<Feat.State<VaultInitializationError>>(Feat.State.NotLicensed)

    /**
     * Unlike the other calls, this reports BiometricStatus.UnknownError rather than a NotActive
     * variant, so callers that branch only on NotActive must also handle this case.
     */
    override fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>> {
        return flowOf(SdkResult.Error(BiometricStatus.UnknownError("Not included in build")))
    }

    /**
     * Both rule sets are ignored, and each call returns a new stateless parser, so sharing or
     * discarding it has no effect.
     */
    override fun createRequestParser(
        inclusionRules: InclusionRules,
        exclusionRules: ExclusionRules
    ): AutofillRequestParser {

        return AutofillRequestParserStub()
    }

    /**
     * Reports an error rather than false, so callers can tell a missing feature apart from an
     * absent vault; re-collecting the cold flow emits the same error again.
     */
    override fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>> {
        return flowOf(SdkResult.Error(DoesVaultExistError.NotActive("Not included in build")))
    }

    /**
     * Fails instead of emitting an empty list, so an empty result never appears; the two list
     * lookups below behave the same way.
     */
    override fun getAllCreditCards(): Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>> {
        return flowOf(SdkResult.Error(AutofillGetDocumentsError.NotActive("Not included in build")))
    }

    override fun getAllIdentities(): Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>> {
        return flowOf(SdkResult.Error(AutofillGetDocumentsError.NotActive("Not included in build")))
    }

    override fun getAllWebAccounts(): Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>> {
        return flowOf(SdkResult.Error(AutofillGetDocumentsError.NotActive("Not included in build")))
    }

    override val featureState: StateFlow<Feat.State<VaultInitializationError>>
        get() = featureStateFlow

    override fun getVaultState(): Flow<SdkResult<VaultState, AutofillGetVaultStateError>> {
        return flowOf(SdkResult.Error(AutofillGetVaultStateError.NotActive("Not included in the build")))
    }

    /**
     * The passed document is not inspected, so even a complete WebAccount yields the error.
     */
    override fun getWebAccount(document: VaultDocument.WebAccount): Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> {
        return flowOf(SdkResult.Error(AutofillGetDocumentError.NotActive("Not included in build")))
    }

    override fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> {
        return flowOf(SdkResult.Error(IsVaultUnlockedError.NotActive("Not included in build")))
    }

    /**
     * Neither unlock path changes anything, so isVaultUnlocked keeps reporting its error
     * afterwards.
     */
    override fun unlockVaultUsingBiometrics(info: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> {
        return flowOf(SdkResult.Error(BiometricError.NotActive("Not included in build")))
    }

    override fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>> {
        return flowOf(SdkResult.Error(UnlockVaultError.NotActive("Not included in build")))
    }

    /**
     * Nested rather than inner, so it keeps no reference to the enclosing stub and can be created
     * on its own.
     */
    class AutofillRequestParserStub : AutofillRequestParser {

        /**
         * Built once per parser; being cold, it gives every collector a single empty map and then
         * completes instead of waiting for updates.
         */
        private val autofillParseDebugFlow: Flow<Map<AutofillId, List<String>>> = flowOf(emptyMap())

        /**
         * Returns None whether or not the request was triggered manually.
         */
        override fun parseFillRequest(
            request: FillRequest,
            manualRequest: Boolean
        ): AutofillParserFillRequestResult {

            return AutofillParserFillRequestResult.None
        }

        override val autofillParseDebug: Flow<Map<AutofillId, List<String>>>
        get() = autofillParseDebugFlow

        override fun parseAssistStructure(structure: AssistStructure): AutofillParserFillRequestResult {
            return AutofillParserFillRequestResult.None
        }
    }
}
