/*
 * Implements the vault autofill SDK by adapting vault use cases to the SDK's flow-based API. On
 * construction a feature gate is initialized, and its live state is collected on a background
 * scope. That state feeds featureStateFlow, which backs the public featureState. Most calls pass
 * guard.ifActive an error factory that builds a NotActive error naming the current state, plus a
 * block that runs one use case and wraps its result in a call-specific flow. The
 * biometric-registration check bypasses the guard, and request parsers are built directly from the
 * supplied rules and the parsing use case.
 */
package com.telteno.sdk.fssdk.internal.autofill

import android.content.Context
import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.AutofillGetVaultStateError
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
import com.telteno.ucf.domain.feature.FeatureGate
import com.telteno.ucf.vault.usecase.AreBiometricsRegisteredUseCase
import com.telteno.ucf.vault.usecase.AutofillParsingUseCase
import com.telteno.ucf.vault.usecase.DoesVaultExistUseCase
import com.telteno.ucf.vault.usecase.GetAllCreditCardsUseCase
import com.telteno.ucf.vault.usecase.GetAllIdentitiesUseCase
import com.telteno.ucf.vault.usecase.GetAllWebAccountsUseCase
import com.telteno.ucf.vault.usecase.GetVaultStateUseCase
import com.telteno.ucf.vault.usecase.GetWebAccountUseCase
import com.telteno.ucf.vault.usecase.IsVaultUnlockedUseCase
import com.telteno.ucf.vault.usecase.UnlockVaultWithBiometricsUseCase
import com.telteno.ucf.vault.usecase.UnlockVaultWithMasterKeyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Receives one use case per vault operation plus the feature gate and an Android context.
 * documentLoader and context are internal rather than private, so other code in this module can
 * read them.
 */
internal class AutofillSdkImpl(
    private val featureGate: FeatureGate,
    private val vaultDocuments: DoesVaultExistUseCase,
    private val vaultService: AreBiometricsRegisteredUseCase,
    internal val documentLoader: UnlockVaultWithBiometricsUseCase,
    private val webAccountLoader: UnlockVaultWithMasterKeyUseCase,
    private val accountLoader: GetAllWebAccountsUseCase,
    private val identityLoader: GetWebAccountUseCase,
    private val creditCardLoader: GetAllCreditCardsUseCase,
    private val vaultStateLoader: GetAllIdentitiesUseCase,
    private val unlockService: IsVaultUnlockedUseCase,
    private val registrationService: AutofillParsingUseCase,
    private val biometricService: GetVaultStateUseCase,
    internal val context: Context,
) : VaultAutofillSdk {
    /**
     * Coroutines here run on the IO dispatcher. In this class the scope is used only for the
     * feature-state collection started in init.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Wraps this instance for the guarded calls below. Its type parameter matches the error type
     * carried by featureState.
     */
    private val guard = com.telteno.sdk.fssdk.internal.FeatureGate<VaultInitializationError>(this)

    init {
        // The gate is initialized before its state LiveData is observed in the next step.
        featureGate.initialize(Unit)
        scope.launch {
            // asFlow turns the LiveData into a Flow, and each emission goes to a
            // FeatureStateCollector built around this instance. Collection lasts as long as scope.
            featureGate.featureStateLiveData().asFlow().collect(FeatureStateCollector(this@AutofillSdkImpl))
        }
    }

    /**
     * Starts as NotLicensed until a state is collected. It is internal and mutable so module code
     * can update it, while callers only see the read-only view below.
     */
    internal val featureStateFlow =
        MutableStateFlow<Feat.State<VaultInitializationError>>(Feat.State.NotLicensed)

    /**
     * The state of this feature indicating whether it is ready to handle requests.
     */
    override val featureState: StateFlow<Feat.State<VaultInitializationError>> = featureStateFlow

    // Calls
    override fun doesVaultExist(): Flow<SdkResult<Boolean, DoesVaultExistError>> =
        guard.ifActive(
            error = { DoesVaultExistError.NotActive("Feature state: ${featureState.value}") },
            block = {
                DoesVaultExistFlow(
                    vaultDocuments.execute(Unit)
                )
            }
        )

    /**
     * Same guarded shape as doesVaultExist. When inactive, the NotActive text includes the current
     * featureState value. Otherwise the GetVaultStateUseCase result is wrapped in VaultStateFlow.
     */
    override fun getVaultState(): Flow<SdkResult<VaultState, AutofillGetVaultStateError>> =
        guard.ifActive(
            error = { AutofillGetVaultStateError.NotActive("Feature state: ${featureState.value}") },
            block = {
                VaultStateFlow(
                    biometricService.execute(Unit)
                )
            }
        )

    /**
     * The master key string is passed to the unlock use case as is, with no check or
     * transformation here.
     */
    override fun unlockVaultUsingMasterKey(masterKey: String): Flow<SdkResult<Unit, UnlockVaultError>> =
        guard.ifActive(
            error = {
                UnlockVaultError.NotActive("Feature state: ${featureState.value}")
            },
            block = {
                MasterKeyFlow(
                    webAccountLoader.execute(masterKey)
                )
            }
        )

    /**
     * Unlike the other guarded calls, block is a BiometricFlowFactory object rather than a lambda.
     * It is given the biometric info and this instance, so the unlock flow is built by that
     * factory.
     */
    override fun unlockVaultUsingBiometrics(biometricInfo: BiometricInfo): Flow<SdkResult<Unit, BiometricError>> =
        guard.ifActive(
            error = {
                BiometricError.NotActive("Feature state: ${featureState.value}")
            },
            block = BiometricFlowFactory(
                biometricInfo,
                this
            ),
        )

    /**
     * Not guarded: it runs the registration use case with the Android context whatever the
     * featureState value is.
     */
    override fun areBiometricsRegistered(): Flow<SdkResult<Boolean, BiometricStatus>> {
        return BiometricsRegisteredFlow(
            vaultService.execute(context)
        )
    }

    override fun isVaultUnlocked(): Flow<SdkResult<Boolean, IsVaultUnlockedError>> =
        guard.ifActive(
            error = { IsVaultUnlockedError.NotActive("Feature state: ${featureState.value}") },
            block = {
                UnlockedFlow(
                    unlockService.execute(Unit)
                )
            }
        )

    override fun getWebAccount(id: VaultDocument.WebAccount): Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> =
        guard.ifActive(
            error = { AutofillGetDocumentError.NotActive("Feature state: ${featureState.value}") },
            block = {
                WebAccountFlow(
                    identityLoader.execute(id.toDomainWebAccount())
                )
            }
        )

    /**
     * The three list calls share AutofillGetDocumentsError, so a NotActive error does not by
     * itself show which document kind was requested.
     */
    override fun getAllWebAccounts(): Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>> =
        guard.ifActive(
            error = { AutofillGetDocumentsError.NotActive("Feature state: ${featureState.value}") },
            block = {
                WebAccountsFlow(
                    accountLoader.execute(Unit)
                )
            }
        )

    override fun getAllIdentities(): Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>> =
        guard.ifActive(
            error = { AutofillGetDocumentsError.NotActive("Feature state: ${featureState.value}") },
            block = {
                IdentitiesFlow(
                    vaultStateLoader.execute(Unit)
                )
            }
        )

    override fun getAllCreditCards(): Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>> =
        guard.ifActive(
            error = { AutofillGetDocumentsError.NotActive("Feature state: ${featureState.value}") },
            block = {
                CreditCardsFlow(
                    creditCardLoader.execute(Unit)
                )
            }
        )

    override fun createRequestParser(
        inclusionRules: InclusionRules,
        exclusionRules: ExclusionRules,
    ): AutofillRequestParser {
        // A new parser is created on every call, with the given rules and the shared parsing use
        // case. Nothing is cached here.
        return AutofillRequestParserImpl(
            inclusionRules,
            exclusionRules,
            registrationService,
        )
    }
}
