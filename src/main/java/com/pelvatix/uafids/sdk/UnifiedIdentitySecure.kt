/*
 * Declares the single contract through which app code reaches the identity-protection SDK: setup
 * and activation, the vault and its master key or biometric unlock, vault documents, breach
 * monitoring and breach news, personal data cleanup, import and export, social media monitoring
 * and linked devices. Results come back in one of two shapes: a Flow of
 * UnifiedIdentitySecureResult, or a completion callback that receives one. Live SDK and feature
 * state is shared through StateFlow and LiveData properties rather than method calls. Every
 * function except getMonitoredSSMAccountsCount takes a Context.
 */
package com.pelvatix.uafids.sdk

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.telteno.sdk.fssdk.BiometricInfo
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillData
import com.pelvatix.uafids.devices.LinkedDevicesModel
import com.pelvatix.uafids.monitoring.UAFBreach
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.news.error.UAFBreachNewsArticleError
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.error.UAFActivationError
import com.pelvatix.uafids.sdk.error.UAFSdkInitError
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringAlert
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringViewModel
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformData
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformType
import com.pelvatix.uafids.smm.UafSocialMediaMonitoringRisks
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.PasswordStrength
import com.pelvatix.uafids.vault.documents.model.PersonalInfoDocumentType
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.User
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import com.pelvatix.uafids.vault.error.UAFCreateVaultError
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import com.pelvatix.uafids.vault.error.UAFDeleteVaultError
import com.pelvatix.uafids.vault.error.UAFGetDocumentError
import com.pelvatix.uafids.vault.error.UAFGetVaultStateError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafids.vault.impexport.UAFExportResult
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import com.pelvatix.uafids.vault.impexport.UAFImportResult
import com.pelvatix.uafids.vault.impexport.UAFImportSource
import com.pelvatix.uafids.vault.impexport.error.UAFImportFileError
import com.pelvatix.uafids.vault.model.UAFVaultState
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult
import com.pelvatix.uafinfra.error.UnifiedInfraError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Abstraction for the Identity Secure SDK calls
 */
interface UnifiedIdentitySecure {

    /**
     * Not suspend, so the outcome is returned directly rather than through a Flow or callback.
     * Diagnostics default to off and releaseDevicesAtLimit defaults to null, so a caller can pass
     * only the context and application.
     */
    fun initializeSdk(
        context: Context,
        application: Application,
        enableDiagnostics: Boolean = false,
        releaseDevicesAtLimit: Int? = null
    ):
        UnifiedIdentitySecureResult<Unit, UAFSdkInitError>

    /**
     * Fails with the same UAFSdkInitError type as initializeSdk, so one error branch can handle
     * failures from both calls.
     */
    fun enableIDSecureFeatures(context: Context): UnifiedIdentitySecureResult<Unit, UAFSdkInitError>

    /**
     * Returns nothing and has no error channel, so a caller cannot learn from this call whether
     * the user was accepted; sessionToken may be left out.
     */
    fun setUser(
        context: Context,
        user: User,
        sessionToken: String? = null
    )

    /**
     * The outcome arrives as values of the returned Flow, so callers must collect it to see
     * success or a UAFActivationError.
     */
    suspend fun activateSdk(
        context: Context,
        activationId: String
    ): Flow<UnifiedIdentitySecureResult<UAFActivationData, UAFActivationError>>

    /**
     * A StateFlow always holds a current value, so readers can check activation at once and
     * collectors also receive later changes.
     */
    val isActivated: StateFlow<Boolean>

    // Features States
    val vaultFeatureStatus: StateFlow<FeatureStatus>
    val smmFeatureStatus: StateFlow<FeatureStatus>
    val newsFeatureStatus: StateFlow<FeatureStatus>
    /**
     * Typed as LicenseStatus, unlike the four FeatureStatus flows beside it, so it needs its own
     * handling.
     */
    val licenseStatus: StateFlow<LicenseStatus>
    val dblrFeatureStatus: StateFlow<FeatureStatus>

    /**
     * The value type is nested in UnifiedIdentitySecureImpl, so this interface cannot be compiled
     * without that class.
     */
    val cacheStatusState: StateFlow<UnifiedIdentitySecureImpl.CacheStatus>
    /**
     * Exposed as MutableLiveData, so anything holding this interface can post values to it, not
     * only the SDK itself; the same holds for preExpiredTimerLiveData.
     */
    val expiredTimerLiveData: MutableLiveData<Boolean>
    val preExpiredTimerLiveData: MutableLiveData<Boolean>
    /**
     * The master key is passed as a plain String; success yields a String and failure a
     * UAFCreateVaultError.
     */
    suspend fun createVault(context: Context, masterKey: String): Flow<UnifiedIdentitySecureResult<String, UAFCreateVaultError>>
    /**
     * Suspends, but its result is handed to completion rather than returned, so code after the
     * call must not expect the result to be there yet.
     */
    suspend fun unlockVaultUsingMasterKey(
        context: Context,
        masterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    suspend fun unlockVaultUsingBiometricAuthentication(
        context: Context,
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Callers should move to getVaultState, which delivers a UAFVaultState through a Flow instead
     * of a Boolean through a callback.
     */
    @Deprecated(
        message = "Use getVaultState and check for UAFVaultState.Unlocked",
        replaceWith = ReplaceWith("getVaultState(context)", "com.pelvatix.uafids.sdk.UnifiedIdentitySecure")
    )
    suspend fun isVaultUnlocked(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    /**
     * wipeCache has no default, so every caller must decide whether locking also clears the cache.
     */
    suspend fun lockVault(
        context: Context,
        wipeCache: Boolean,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    suspend fun reset(
        context: Context,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Success carries only Unit; the useful signal is whether a UAFDeleteVaultError arrives
     * instead.
     */
    suspend fun deleteVault(context: Context):
        Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>>

    suspend
    /**
     * Needs both the master key and the BiometricInfo in one call, so a caller must hold the
     * master key at registration time.
     */
    fun registerBiometricAuthentication(
        context: Context,
        masterKey: String,
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    suspend
    fun isBiometricsRegistered(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    suspend
    fun unregisterBiometricAuthentication(
        context: Context,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Neither timer call suspends or reports a result, so the only feedback visible here is
     * through the two timer LiveData properties.
     */
    fun startVaultExpiryTimer(context: Context)
    fun stopVaultExpiryTimer(context: Context)

    suspend
    /**
     * Both the old and the new key must be supplied; the outcome goes to completion as a String or
     * a UnifiedInfraError.
     */
    fun changeMasterKey(
        context: Context,
        oldMasterKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    suspend
    @Deprecated(
        message = "Use getVaultState and check for UAFVaultState.DoesNotExist",
        replaceWith = ReplaceWith("getVaultState(context)", "com.pelvatix.uafids.sdk.UnifiedIdentitySecure")
    )
    /**
     * Callers should move to getVaultState and test for UAFVaultState.DoesNotExist instead of this
     * Boolean.
     */
    fun doesVaultExists(context: Context, completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit)

    /**
     * Both getAccountLogins and getPersonalInfos yield a DocumentsViewModel, so one rendering path
     * can serve either list.
     */
    suspend fun getAccountLogins(context: Context):
        Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>>

    suspend fun getPersonalInfos(context: Context):
        Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>>

    /**
     * On success the Flow carries a UAFVaultDocument. Each kind of change (add, update, delete,
     * get) has its own error type.
     */
    suspend fun addDocument(
        context: Context,
        uafVaultDocument: UAFVaultDocument
    ):
        Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>>

    suspend fun updateDocument(
        context: Context,
        uafVaultDocument: UAFVaultDocument
    ):
        Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>

    /**
     * Shares UAFUpdateDocumentError with updateDocument and setPrimaryEmail, so their failures can
     * be handled alike.
     */
    suspend fun updateDocumentMonitoringStatus(
        context: Context,
        uafDocument: UAFVaultDocument,
        newStatus: Boolean
    ):
        Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>

    /**
     * Success is a Boolean here, not the updated document as with updateDocument.
     */
    suspend fun setPrimaryEmail(
        context: Context,
        email: UAFVaultDocument
    ):
        Flow<UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>>

    /**
     * Search text goes in as one String; matches come back as DocumentCellViewModel rows through
     * completion.
     */
    suspend fun searchPersonalInfo(
        context: Context,
        searchParameters: String,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    )

    suspend fun searchAccountLogin(
        context: Context,
        searchParameters: String,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    )

    /**
     * Emits bare lists with no UnifiedIdentitySecureResult wrapper, so unlike most calls here it
     * offers no typed error value; getArchiveBreachList is shaped the same way.
     */
    suspend fun getBreachList(context: Context): Flow<List<UAFBreach>>

    suspend fun getArchiveBreachList(context: Context): Flow<List<UAFBreach>>

    /**
     * bID selects the breach; a single UAFBreach or a UnifiedInfraError comes back.
     */
    suspend fun getBreachDetails(context: Context, bID: String):
        Flow<UnifiedIdentitySecureResult<UAFBreach, UnifiedInfraError>>

    suspend fun archiveBreach(context: Context, bID: String):
        Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>

    /**
     * Works by documentID rather than bID, so it acts on the breaches tied to one vault document.
     */
    suspend fun archiveBreachesByDocument(context: Context, documentID: String):
        Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>

    suspend fun unarchiveBreach(context: Context, bID: String):
        Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>

    suspend fun unarchiveBreachesByDocument(context: Context, documentID: String):
        Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>

    /**
     * waitForFeatureActivation and useCache have no defaults, so each caller must choose both, as
     * with getSubscribedBreachArticles.
     */
    suspend fun getRecentBreachArticles(
        context: Context,
        waitForFeatureActivation: Boolean,
        useCache: Boolean
    ): Flow<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>>

    suspend fun getAllBreachTopics(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit
    )

    suspend fun subscribeBreachTopics(
        context: Context,
        topics: List<UafBreachNewsTopic>,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    suspend fun unsubscribeBreachTopics(
        context: Context,
        topics: List<UafBreachNewsTopic>,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    suspend fun getSubscribedBreachArticles(
        context: Context,
        waitForFeatureActivation: Boolean,
        useCache: Boolean
    ): Flow<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>>

    /**
     * Uses its own UAFBreachNewsArticleError rather than the UAFBreachNewsError of the list calls.
     */
    suspend fun getBreachArticleById(
        context: Context,
        articleId: String
    ): Flow<UnifiedIdentitySecureResult<UafBreachNewsArticle, UAFBreachNewsArticleError>>

    suspend fun searchBreachTopics(
        context: Context,
        searchBreachTopics: String,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit
    )

    /**
     * With defaults the request is 8 characters with upper, lower, digits and special characters
     * all on. Because completion comes last, generatePassword(ctx) { } uses every default, and
     * generatePassword(ctx, passwordLength = 16, hasSpecialChars = false) { } changes only those
     * two.
     */
    suspend fun generatePassword(
        context: Context,
        passwordLength: Int = 8,
        hasUpperCaseChars: Boolean = true,
        hasLowerCaseChars: Boolean = true,
        hasNumbers: Boolean = true,
        hasSpecialChars: Boolean = true,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Overloaded by platformType: this form yields a list of UAFSocialMediaMonitoringViewModel,
     * while the form with a platform yields a single UafSocialMediaMonitoringRisks.
     */
    suspend fun getSocialMediaMonitoringAlerts(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaMonitoringViewModel>, UnifiedInfraError>) -> Unit
    )

    suspend fun getSocialMediaMonitoringAlerts(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit
    )

    suspend fun getWeakAccountLogins(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    )

    /**
     * Success is a list of lists of DocumentCellViewModel, one level deeper than
     * getWeakAccountLogins.
     */
    suspend fun getDuplicateAccountLogins(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<List<DocumentCellViewModel>>, UnifiedInfraError>) -> Unit
    )

    suspend
    /**
     * Despite the name, success carries a List of PersonalInfoDocumentType, not plain numbers.
     */
    fun getPersonalInfoCounts(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<PersonalInfoDocumentType>, UnifiedInfraError>) -> Unit
    )

    suspend fun getPasswordStrength(
        context: Context,
        password: String,
        completion: (UnifiedIdentitySecureResult<PasswordStrength, UnifiedInfraError>) -> Unit
    )

    /**
     * Not suspend, unlike getPasswordStrength, so it can be called outside a coroutine; the answer
     * still arrives through completion.
     */
    fun isPasswordDuplicate(
        context: Context,
        password: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    /**
     * Replaces the deprecated isVaultUnlocked and doesVaultExists checks with one UAFVaultState
     * value.
     */
    suspend fun getVaultState(context: Context): Flow<UnifiedIdentitySecureResult<UAFVaultState, UAFGetVaultStateError>>

    suspend fun getDocumentByDocumentId(
        context: Context,
        documentId: String
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>>

    suspend fun removeDocumentByDocumentId(
        context: Context,
        documentId: String
    ): Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>>

    /**
     * Returns a plain Boolean with no error wrapper, so a failure cannot be told apart from false
     * at this level.
     */
    suspend fun hasUserSuppliedInfo(context: Context): Boolean

    /**
     * Reports through UnifiedIdentityResetKeyResult rather than the generic
     * UnifiedIdentitySecureResult used elsewhere, so it needs its own result handling.
     */
    suspend fun resetMasterKey(
        context: Context,
        recoveryKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentityResetKeyResult) -> Unit
    )

    /**
     * Both key checks, isRecoveryKeyValid and isMasterKeyValid, answer with a Boolean through
     * completion.
     */
    suspend fun isRecoveryKeyValid(
        context: Context,
        recoveryKey: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    suspend fun isMasterKeyValid(
        context: Context,
        masterKey: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    )

    /**
     * Takes nothing but the context; the String or UnifiedInfraError goes to completion.
     */
    suspend fun syncVault(context: Context, completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit)

    // Personal data cleanup
    /// User info for the scan
    fun getUserInfo(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>>
    /**
     * Like the other personal data cleanup calls this is not suspend and returns a Flow, so
     * nothing happens for the caller until it collects. It shares
     * UAFPersonalDataCleanupUserInfoError with getUserInfo and deleteUserInfo.
     */
    fun setUserInfo(context: Context, userInfo: UAFPersonalDataCleanupUserInfo): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>
    fun deleteUserInfo(context: Context): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>>

    /// To fetch the result of the scan
    fun getRecords(context: Context): Flow<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>>
    /**
     * id selects one UAFPersonalDataCleanupRecord; getRecords returns them all.
     */
    fun getRecord(context: Context, id: String): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>>

    /// To know the status of the scan
    fun getStatus(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>

    /// Observes the scan status
    fun observeScanStatus(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>>

    /// Autofill data for the user info
    fun getAutofillData(context: Context, completion: (UnifiedIdentitySecureResult<UafPersonalDataCleanupAutoFillData, UnifiedInfraError>) -> Unit)

    /**
     * The lockout time comes back as an Int through completion.
     */
    suspend fun getLockoutTime(context: Context, completion: (UnifiedIdentitySecureResult<Int, UnifiedInfraError>) -> Unit)

    // Import exports
    suspend fun exportDocuments(
        context: Context,
        exportDirectory: Uri,
        uafExportFormat: UAFExportFormat,
        completion: (UnifiedIdentitySecureResult<UAFExportResult, UnifiedInfraError>) -> Unit
    )

    /**
     * Unlike exportDocuments, this takes no directory Uri and returns UAFExportDataResult through
     * a Flow instead of a callback.
     */
    suspend fun getExportDocumentsData(
        context: Context,
        uafExportFormat: UAFExportFormat
    ): Flow<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>>

    /**
     * Lists the UAFImportSource values through completion.
     */
    suspend fun getSupportedImportSources(context: Context, completion: (UnifiedIdentitySecureResult<List<UAFImportSource>, UnifiedInfraError>) -> Unit)
    /**
     * password is nullable, so it may be left null; failures are typed as UAFImportFileError.
     */
    suspend fun importDocuments(
        context: Context,
        importFileUri: Uri,
        displayName: String,
        importFormatType: UAFFormatType,
        password: String?
    ): Flow<UnifiedIdentitySecureResult<UAFImportResult, UAFImportFileError>>

    // Social Media Monitoring
    suspend fun getAvailableSocialMediaPlatforms(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>) -> Unit
    )

    /**
     * Success carries only Unit; the account to drop is chosen by platformType alone.
     */
    suspend fun removeMonitoredSocialMediaAccount(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    )

    /**
     * Adding and re-authenticating both take a platformType and redirectURL and return a String
     * through completion.
     */
    suspend fun addSocialMediaAccountToMonitor(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    suspend fun reAuthenticateMonitoredSocialMediaAccount(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    )

    /**
     * Success hands back the UAFSocialMediaMonitoringAlert, not just a flag.
     */
    suspend fun deleteSocialMediaMonitoringAlert(
        context: Context,
        alertId: String,
        completion: (UnifiedIdentitySecureResult<UAFSocialMediaMonitoringAlert, UnifiedInfraError>) -> Unit
    )

    /**
     * The only member that takes no Context and neither suspends nor uses a result wrapper; the
     * count is returned directly.
     */
    fun getMonitoredSSMAccountsCount(): Int

    /**
     * Success carries only Unit through completion.
     */
    suspend fun sendAddSocialMediaMonitoringAccountFeedEvent(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    )

    /**
     * Linked device calls use Flows; this one yields a list of LinkedDevicesModel.
     */
    suspend fun getListOfLinkedDevices(
        context: Context,
    ): Flow<UnifiedIdentitySecureResult<List<LinkedDevicesModel>, UnifiedInfraError>>

    /**
     * lID picks the linked device; success is a Boolean.
     */
    suspend fun deleteLinkedDevice(
        context: Context,
        lID: String,
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>

    /**
     * Takes lID and the new name; the Boolean outcome comes through the Flow.
     */
    suspend fun renameLinkedDevice(
        context: Context,
        lID: String,
        name: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>
}
