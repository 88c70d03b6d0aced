package com.pelvatix.uafids.sdk

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.pelvatix.uafids.dblr.PersonalDataCleanUpManager
import com.pelvatix.uafids.dblr.UAFPersonalDataCleanUpManagerImpl
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupStatus
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupUserInfo
import com.pelvatix.uafids.dblr.model.UafPersonalDataCleanupAutoFillData
import com.pelvatix.uafids.devices.deleteLinkedDevice
import com.pelvatix.uafids.devices.getSyncedLinkedDevices
import com.pelvatix.uafids.devices.renameLinkedDevice
import com.pelvatix.uafids.devices.LinkedDevicesModel
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.monitoring.UAFBreach
import com.pelvatix.uafids.news.SecurityNewsManager
import com.pelvatix.uafids.news.UafBreachNewsArticle
import com.pelvatix.uafids.news.UafBreachNewsTopic
import com.pelvatix.uafids.news.error.UAFBreachNewsArticleError
import com.pelvatix.uafids.news.error.UAFBreachNewsError
import com.pelvatix.uafids.sdk.error.UAFActivationError
import com.pelvatix.uafids.sdk.error.UAFSdkInitError
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringAlert
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringViewModel
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformData
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformManager
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformManagerImpl
import com.pelvatix.uafids.smm.UAFSocialMediaPlatformType
import com.pelvatix.uafids.smm.UafSocialMediaMonitoringRisks
import com.pelvatix.uafids.utils.TimerUtils
import com.pelvatix.uafids.utils.Utils
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafids.vault.documents.PasswordManager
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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The central management class of the Unified Identity Secure SDK functions. It also serves as an access point for UAF SDK Features.
 */

class UnifiedIdentitySecureImpl private constructor() : UnifiedIdentitySecure {

    /**
     * Holds the single shared instance and the DEVICE_ID string, both reachable without an
     * instance.
     */
    companion object {
        /**
         * Volatile makes a write to instance by one thread visible to other threads that read it
         * outside the lock in getInstance.
         */
        @Volatile
        private var instance: UnifiedIdentitySecureImpl? = null

        /**
         * Public and mutable on the companion, so one value is seen by every caller in the process
         * until something reassigns it.
         */
        var DEVICE_ID = ""

        /**
         * Double-checked locking: the first null check skips the lock once the instance exists,
         * and the second check inside the lock stops a racing thread from building a second
         * object. For example, if threads A and B both see null, A enters the lock and creates the
         * instance, then B enters, sees it is set and returns the same object.
         */
        fun getInstance(): UnifiedIdentitySecureImpl {
            return instance ?: synchronized(this) {
                instance ?: UnifiedIdentitySecureImpl().also { instance = it }
            }
        }
    }

    /**
     * Captured once when the singleton is built. Property initializers run in declaration order,
     * so this field must stay above the status flows below that read from it.
     */
    private val unifiedIdentitySecureSdkManager: UnifiedIdentitySecureSdkManagerImpl =
        UnifiedIdentitySecureSdkManagerImpl.getInstance()

    /**
     * Read directly, without an initialization check, by archiveBreachesByDocument,
     * unarchiveBreachesByDocument, getAutofillData, getExportDocumentsData and setPrimaryEmail.
     */
    private lateinit var vaultManager: VaultManager
    /**
     * Set by enableIDSecureFeatures, or on first use by the password methods: generatePassword,
     * strength, duplicate and weak-login checks.
     */
    private lateinit var passwordManager: PasswordManager
    /**
     * Built with a constructor rather than getInstance, so each assignment creates a new object,
     * and enableIDSecureFeatures replaces whichever one was held before.
     */
    private lateinit var securityNewsManager: SecurityNewsManager
    /**
     * Shared by every social media method, and fetched with getInstance whenever it is still
     * unset.
     */
    private lateinit var smmManager: UAFSocialMediaPlatformManager
    /**
     * Backs all personal data cleanup calls: user info, records, status, scan status and autofill
     * data.
     */
    private lateinit var dblrManager: PersonalDataCleanUpManager

    /**
     * Cache progress stages and activation stages share this one type, so a single StateFlow can
     * carry either kind of value.
     */
    enum class CacheStatus {
        WebAccountsPersonalInfosInitialized,
        CacheNotInitialized,
        BreachesUpdated,
        MonitoringUpdated,
        PersonalInfosUpdated,
        WebAccountsUpdated,
        // Activation stages read by NeonSdkHelperListenToTelteNoSDKActivation.
        ACTIVATED,
        READY_TO_ACTIVATE,
        DEACTIVATED,
        NOT_READY,
    }

    /**
     * The mutable flow is public, so code outside this class can assign its value. It starts at
     * CacheNotInitialized, and as with any StateFlow, assigning a value equal to the current one
     * emits nothing new.
     */
    val _cacheStatusState: MutableStateFlow<CacheStatus> =
        MutableStateFlow(CacheStatus.CacheNotInitialized)

    /**
     * asStateFlow wraps the mutable flow in a read-only view, so holders of this property cannot
     * cast it back and write to it.
     */
    override val cacheStatusState: StateFlow<CacheStatus> = _cacheStatusState.asStateFlow()

    /**
     * Taken from the SDK manager once, at construction, and exposed as is; this class never writes
     * to it.
     */
    override val isActivated: StateFlow<Boolean> =
        unifiedIdentitySecureSdkManager.isActivated

    /**
     * This and the three feature flows below are forwarded the same way, one per feature area, all
     * read from the SDK manager at construction.
     */
    override val vaultFeatureStatus: StateFlow<FeatureStatus> =
        unifiedIdentitySecureSdkManager.vaultFeatureState

    override val smmFeatureStatus: StateFlow<FeatureStatus> =
        unifiedIdentitySecureSdkManager.smmFeatureState

    override val dblrFeatureStatus: StateFlow<FeatureStatus> =
        unifiedIdentitySecureSdkManager.dblrFeatureState

    override val newsFeatureStatus: StateFlow<FeatureStatus> =
        unifiedIdentitySecureSdkManager.newsFeatureState

    /**
     * Forwarded from the SDK manager at construction, like the feature flows above it.
     */
    override val licenseStatus: StateFlow<LicenseStatus> =
        unifiedIdentitySecureSdkManager.licenseStatus

    /**
     * Single-platform variant: the completion receives one UafSocialMediaMonitoringRisks for the
     * given platformType. The result reaches the caller only through that callback.
     */
    override suspend fun getSocialMediaMonitoringAlerts(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<UafSocialMediaMonitoringRisks, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getSocialMediaMonitoringAlerts invoked"
        )
        // Check-then-assign on the lateinit field; the same pattern guards each manager field in
        // most methods below.
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.getSocialMediaMonitoringAlerts(platformType, completion)
    }

    /**
     * Overload without a platform type; here the completion receives a list of
     * UAFSocialMediaMonitoringViewModel instead of a single risks object.
     */
    override suspend fun getSocialMediaMonitoringAlerts(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaMonitoringViewModel>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getSocialMediaMonitoringAlerts invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.getSocialMediaMonitoringAlerts(completion)

    }


    /**
     * Context is used only for logging; activationId goes unchanged to the SDK manager, whose Flow
     * is returned as is.
     */
    override suspend fun activateSdk(
        context: Context,
        activationId: String,
    ): Flow<UnifiedIdentitySecureResult<UAFActivationData, UAFActivationError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "activateSdk invoked"
        )

        return unifiedIdentitySecureSdkManager.activateSdk(activationId)
    }

    /**
     * Restarts the auto-lock countdown before returning the manager's add flow.
     */
    override suspend fun addDocument(
        context: Context,
        uafVaultDocument: UAFVaultDocument
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "addDocument invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        // Because the timer work is launched in its own coroutine, this call does not delay the
        // return, and the countdown restarts when addDocument is called, not when the document is
        // stored.
        startVaultExpiryTimer(context)
        return vaultManager.addDocument(uafVaultDocument)
    }

    /**
     * platformType and redirectURL are forwarded unchanged, and the completion receives a String
     * result from the manager.
     */
    override suspend fun addSocialMediaAccountToMonitor(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "addSocialMediaAccountToMonitor invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.addSocialMediaAccountToMonitor(platformType, redirectURL, completion)
    }

    /**
     * Does no logging and no manager setup; it asks IdentityMonitoringImpl.instance to mark the
     * breach with this bID as archived.
     */
    override suspend fun archiveBreach(
        context: Context,
        bID: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return IdentityMonitoringImpl.instance.markAsArchived(bID)
    }

    /**
     * Passes the vaultManager field along, so it requires that field to be set already, by
     * enableIDSecureFeatures or an earlier vault call.
     */
    override suspend fun archiveBreachesByDocument(
        context: Context,
        documentID: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return IdentityMonitoringImpl.instance
            .markAllBreachesAsArchivedByDocumentId(documentID, vaultManager)
    }

    /**
     * Both keys go to the SDK manager unchanged. No countdown restart happens here, unlike the
     * document calls.
     */
    override suspend fun changeMasterKey(
        context: Context,
        oldMasterKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "changeMasterKey invoked"
        )
        unifiedIdentitySecureSdkManager.changeMasterKey(
            oldMasterKey,
            newMasterKey,
            completion
        )
    }

    /**
     * Starts the auto-lock countdown before delegating. The countdown itself begins only if the
     * asynchronous isVaultUnlocked check inside startVaultExpiryTimer succeeds.
     */
    override suspend fun createVault(
        context: Context,
        masterKey: String
    ): Flow<UnifiedIdentitySecureResult<String, UAFCreateVaultError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "createVault invoked"
        )
        startVaultExpiryTimer(context)
        return unifiedIdentitySecureSdkManager.createVault(masterKey)
    }

    /**
     * Calls the deleteLinkedDevice extension on TelteNoSdk.provisioning directly, with no logging
     * and no context use.
     */
    override suspend fun deleteLinkedDevice(
        context: Context,
        lID: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return TelteNoSdk.provisioning.deleteLinkedDevice(lID)
    }


    /**
     * On success, the completion receives the deleted UAFSocialMediaMonitoringAlert.
     */
    override suspend fun deleteSocialMediaMonitoringAlert(
        context: Context,
        alertId: String,
        completion: (UnifiedIdentitySecureResult<UAFSocialMediaMonitoringAlert, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "deleteSocialMediaMonitoringAlert invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.deleteSocialMediaMonitoringAlert(alertId, completion)

    }

    /**
     * Not suspend: it returns the cleanup manager's Flow right away, after fetching that manager
     * if needed.
     */
    override fun deleteUserInfo(context: Context): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getUserInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.deleteUserInfo()
    }

    /**
     * Delegates vault removal to the SDK manager and does not touch the auto-lock countdown.
     */
    override suspend fun deleteVault(
        context: Context
    ): Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "deleteVault invoked"
        )
        return unifiedIdentitySecureSdkManager.deleteVault()
    }

    @Deprecated(
        message = "use getVaultState",
    )
    /**
     * Callback form kept for existing callers; getVaultState returns a Flow with the vault state
     * instead.
     */
    override suspend fun doesVaultExists(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "doesVaultExists invoked"
        )
        unifiedIdentitySecureSdkManager.doesVaultExists(completion)
    }

    /**
     * Assigns all five manager fields unconditionally, replacing any set earlier, and returns
     * success without checking anything. After this call, the methods that read vaultManager
     * directly can run.
     */
    override fun enableIDSecureFeatures(context: Context): UnifiedIdentitySecureResult<Unit, UAFSdkInitError> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "enableIDSecureFeatures invoked"
        )
        vaultManager = VaultManager.getInstance()
        passwordManager = PasswordManager.getInstance()
        securityNewsManager = SecurityNewsManager()
        smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        dblrManager = UAFPersonalDataCleanUpManagerImpl.getInstance()
        return UnifiedIdentitySecureResult.success(Unit)
    }

    /**
     * Context goes to the manager as well as to the log, together with the target directory Uri
     * and the format. The outcome arrives through the completion.
     */
    override suspend fun exportDocuments(
        context: Context,
        exportDirectory: Uri,
        uafExportFormat: UAFExportFormat,
        completion: (UnifiedIdentitySecureResult<UAFExportResult, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "exportDocuments invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        vaultManager.exportDocuments(
            context,
            exportDirectory,
            uafExportFormat,
            completion
        )
    }

    /**
     * Does no checking of its own; the length and the four character-class flags reach
     * PasswordManager exactly as given.
     */
    override suspend fun generatePassword(
        context: Context,
        passwordLength: Int,
        hasUpperCaseChars: Boolean,
        hasLowerCaseChars: Boolean,
        hasNumbers: Boolean,
        hasSpecialChars: Boolean,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "generatePassword invoked"
        )
        if (!this::passwordManager.isInitialized) {
            passwordManager = PasswordManager.getInstance()
        }
        passwordManager.generatePassword(
            passwordLength,
            hasUpperCaseChars,
            hasLowerCaseChars,
            hasNumbers,
            hasSpecialChars,
            completion
        )
    }

    /**
     * Restarts the auto-lock countdown, then returns the manager's flow of account logins as a
     * DocumentsViewModel.
     */
    override suspend fun getAccountLogins(context: Context): Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getAccountLogins invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.getAccountLogins()
    }

    /**
     * Creates a SecurityNewsManager on first use, then passes the topics through the completion.
     */
    override suspend fun getAllBreachTopics(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getAllBreachTopics invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        securityNewsManager.getAllBreachTopics(completion)
    }

    /**
     * Returns a Flow of plain lists with no result wrapper, so this call has no error type to
     * report failures.
     */
    override suspend fun getArchiveBreachList(context: Context): Flow<List<UAFBreach>> {
        return IdentityMonitoringImpl.instance.getArchivedBreachList()
    }

    /**
     * Feeds the cleanup manager with the documents vaultManager holds in its cache at the moment
     * of the call, so vaultManager must already be set; only dblrManager gets the lazy check here.
     */
    override fun getAutofillData(
        context: Context,
        completion: (UnifiedIdentitySecureResult<UafPersonalDataCleanupAutoFillData, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getAutofillData invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        dblrManager.getVaultAutoFillDataForPersonalDataCleanUp(
            vaultManager.getAllCachedDocumentMap(),
            completion
        )
    }

    /**
     * Fetches the social media manager if needed, then hands the completion straight to it.
     */
    override suspend fun getAvailableSocialMediaPlatforms(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UAFSocialMediaPlatformData>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getAvailableSocialMediaPlatforms invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.getAvailableSocialMediaPlatforms(completion)
    }

    /**
     * Returns the news manager's flow for one article, typed with UAFBreachNewsArticleError rather
     * than the shared infra error.
     */
    override suspend fun getBreachArticleById(
        context: Context,
        articleId: String
    ): Flow<UnifiedIdentitySecureResult<UafBreachNewsArticle, UAFBreachNewsArticleError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getSubscribedBreachArticles invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        return securityNewsManager.getBreachArticleById(articleId)
    }

    /**
     * Like archiveBreach, this goes straight to IdentityMonitoringImpl.instance with no logging.
     */
    override suspend fun getBreachDetails(
        context: Context,
        bID: String
    ): Flow<UnifiedIdentitySecureResult<UAFBreach, UnifiedInfraError>> {
        return IdentityMonitoringImpl.instance.getBreachDetails(bID)
    }

    /**
     * Active breaches; the archived ones come from getArchiveBreachList. Both are plain-list
     * Flows.
     */
    override suspend fun getBreachList(context: Context): Flow<List<UAFBreach>> {
        return IdentityMonitoringImpl.instance.getBreachList()
    }

    /**
     * Restarts the countdown, then returns the manager's flow for the single document with
     * documentId.
     */
    override suspend fun getDocumentByDocumentId(
        context: Context,
        documentId: String
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getDocumentByDocumentId invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.getDocumentByDocumentId(documentId)
    }

    /**
     * The completion receives a nested list of DocumentCellViewModel, grouped as
     * PasswordManager.getDuplicatePasswords builds them.
     */
    override suspend fun getDuplicateAccountLogins(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<List<DocumentCellViewModel>>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getDuplicatePasswords invoked"
        )
        if (!this::passwordManager.isInitialized) {
            passwordManager = PasswordManager.getInstance()
        }
        passwordManager.getDuplicatePasswords(completion)
    }

    /**
     * Returns the export data as a flow rather than writing files to a directory as
     * exportDocuments does; vaultManager must already be set.
     */
    override suspend fun getExportDocumentsData(
        context: Context,
        uafExportFormat: UAFExportFormat
    ): Flow<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getExportDocumentsData invoked"
        )
        return vaultManager.getExportDocumentsData(
            context,
            uafExportFormat,
        )
    }

    /**
     * Uses the top-level getSyncedLinkedDevices, passing context, instead of any manager field.
     */
    override suspend fun getListOfLinkedDevices(context: Context): Flow<UnifiedIdentitySecureResult<List<LinkedDevicesModel>, UnifiedInfraError>> {
        return getSyncedLinkedDevices(context)
    }

    /**
     * Passes context on to the SDK manager; the completion receives the lockout time as an Int.
     */
    override suspend fun getLockoutTime(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Int, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "resetMasterKey invoked"
        )
        unifiedIdentitySecureSdkManager.getLockoutTime(context, completion)
    }

    /**
     * Synchronous and not logged: it takes no context and returns the manager's count directly.
     */
    override fun getMonitoredSSMAccountsCount(): Int {
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        return smmManager.getMonitoredAccountsCount()
    }

    /**
     * Restarts the countdown even though only a password string is checked, then passes the
     * completion to PasswordManager.
     */
    override suspend fun getPasswordStrength(
        context: Context,
        password: String,
        completion: (UnifiedIdentitySecureResult<PasswordStrength, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getPasswordStrength invoked"
        )
        if (!this::passwordManager.isInitialized) {
            passwordManager = PasswordManager.getInstance()
        }
        startVaultExpiryTimer(context)
        passwordManager.getPasswordStrength(password, completion)
    }

    /**
     * Restarts the countdown; the completion receives a list of PersonalInfoDocumentType.
     */
    override suspend fun getPersonalInfoCounts(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<PersonalInfoDocumentType>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getPersonalInfoCounts invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        vaultManager.getPersonalInfoCounts(completion)
    }

    /**
     * Same shape as getAccountLogins, but returns the manager's personal info flow.
     */
    override suspend fun getPersonalInfos(context: Context): Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getPersonalInfos invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.getPersonalInfos()
    }

    /**
     * Passes false as the first argument to getBreachArticles; getSubscribedBreachArticles passes
     * true. That Boolean is the only difference between the two calls, and the cache and
     * activation flags go through unchanged.
     */
    override suspend fun getRecentBreachArticles(
        context: Context,
        waitForFeatureActivation: Boolean,
        useCache: Boolean
    ): Flow<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getRecentBreachArticles invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        return securityNewsManager.getBreachArticles(
            false,
            waitForFeatureActivation = waitForFeatureActivation,
            useCache = useCache
        )
    }

    /**
     * Returns the cleanup manager's flow for the one record with this id.
     */
    override fun getRecord(
        context: Context,
        id: String
    ): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getUserInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.getRecord(id)
    }

    /**
     * Same as getRecord but without an id, so the flow carries a list of records.
     */
    override fun getRecords(
        context: Context
    ): Flow<UnifiedIdentitySecureResult<List<UAFPersonalDataCleanupRecord>, UAFPersonalDataCleanupRecordError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getUserInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.getRecords()
    }

    /**
     * Returns the cleanup manager's getStatus flow; observeScanStatus calls observeScanStatus on
     * the same manager.
     */
    override fun getStatus(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getStatus invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.getStatus()
    }

    /**
     * Passes true to getBreachArticles, the only change from getRecentBreachArticles.
     */
    override suspend fun getSubscribedBreachArticles(
        context: Context,
        waitForFeatureActivation: Boolean,
        useCache: Boolean
    ): Flow<UnifiedIdentitySecureResult<List<UafBreachNewsArticle>, UAFBreachNewsError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getSubscribedBreachArticles invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        return securityNewsManager.getBreachArticles(
            true,
            waitForFeatureActivation = waitForFeatureActivation,
            useCache = useCache
        )
    }

    /**
     * The completion receives the list of UAFImportSource the vault manager supports.
     */
    override suspend fun getSupportedImportSources(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<UAFImportSource>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getSupportedImportSources invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        vaultManager.getSupportedImportSources(completion)
    }

    /**
     * Not suspend: it returns the cleanup manager's flow for the stored user info.
     */
    override fun getUserInfo(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupUserInfo, UAFPersonalDataCleanupUserInfoError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getUserInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.getUserInfo()
    }

    /**
     * Named as the replacement by both deprecated vault checks; it forwards to the SDK manager.
     */
    override suspend fun getVaultState(context: Context): Flow<UnifiedIdentitySecureResult<UAFVaultState, UAFGetVaultStateError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getVaultState invoked"
        )
        return unifiedIdentitySecureSdkManager.getVaultState()
    }

    /**
     * The completion receives a flat list of DocumentCellViewModel from
     * PasswordManager.getWeakPasswords.
     */
    override suspend fun getWeakAccountLogins(
        context: Context,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getWeakPasswords invoked"
        )
        if (!this::passwordManager.isInitialized) {
            passwordManager = PasswordManager.getInstance()
        }
        passwordManager.getWeakPasswords(completion)
    }

    /**
     * Suspends until the cleanup manager answers, and returns a plain Boolean with no error type.
     */
    override suspend fun hasUserSuppliedInfo(context: Context): Boolean {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "hasUserSuppliedInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.hasUserSuppliedInfo()
    }

    /**
     * password may be null and is forwarded as is, together with the file Uri, display name and
     * format.
     */
    override suspend fun importDocuments(
        context: Context,
        importFileUri: Uri,
        displayName: String,
        importFormatType: UAFFormatType,
        password: String?,
    ): Flow<UnifiedIdentitySecureResult<UAFImportResult, UAFImportFileError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "importDocuments invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        return vaultManager.importDocuments(
            context,
            importFileUri,
            displayName,
            importFormatType,
            password
        )
    }

    /**
     * Context is used only for logging. application, the diagnostics flag and the nullable device
     * limit go unchanged to the SDK manager, whose result is returned directly.
     */
    override fun initializeSdk(
        context: Context,
        application: Application,
        enableDiagnostics: Boolean,
        releaseDevicesAtLimit: Int?
    ): UnifiedIdentitySecureResult<Unit, UAFSdkInitError> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "initializeSdk invoked"
        )
        return unifiedIdentitySecureSdkManager.initializeSdk(
            application,
            enableDiagnostics,
            releaseDevicesAtLimit
        )
    }

    /**
     * Forwards only the completion; the SDK manager decides the registration state.
     */
    override suspend fun isBiometricsRegistered(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "isBiometricsRegistered invoked"
        )
        unifiedIdentitySecureSdkManager.isBiometricsRegistered(completion)
    }

    /**
     * Hands the master key and completion to the SDK manager without changing the auto-lock
     * countdown.
     */
    override suspend fun isMasterKeyValid(
        context: Context,
        masterKey: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "isMasterKeyValid invoked"
        )
        unifiedIdentitySecureSdkManager.isMasterKeyValid(masterKey, completion)
    }

    /**
     * Not suspend, unlike the other password calls; it still fetches PasswordManager if needed.
     */
    override fun isPasswordDuplicate(
        context: Context,
        password: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "isPasswordDuplicate invoked"
        )
        if (!this::passwordManager.isInitialized) {
            passwordManager = PasswordManager.getInstance()
        }
        passwordManager.isPasswordDuplicate(password, completion)
    }

    /**
     * Same shape as isMasterKeyValid, but checks a recovery key.
     */
    override suspend fun isRecoveryKeyValid(
        context: Context,
        recoveryKey: String,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "isRecoveryKeyValid invoked"
        )
        unifiedIdentitySecureSdkManager.isRecoveryKeyValid(recoveryKey, completion)
    }

    @Deprecated(
        message = "use getVaultState",
    )
    /**
     * Deprecated for callers, yet startVaultExpiryTimer still calls it to decide whether to start
     * the countdown.
     */
    override suspend fun isVaultUnlocked(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "isVaultUnlocked invoked"
        )
        unifiedIdentitySecureSdkManager.isVaultUnlocked(completion)
    }

    /**
     * wipeCache goes through unchanged; this call does not stop the expiry timer, which
     * stopVaultExpiryTimer does.
     */
    override suspend fun lockVault(
        context: Context,
        wipeCache: Boolean,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "lockVault invoked"
        )
        unifiedIdentitySecureSdkManager.lockVault(wipeCache, completion)
    }

    /**
     * Returns the manager's observeScanStatus flow rather than the getStatus one.
     */
    override fun observeScanStatus(context: Context): Flow<UnifiedIdentitySecureResult<UAFPersonalDataCleanupStatus, UAFPersonalDataCleanupStatusError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "getStatus invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager =
                UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.observeScanStatus()
    }

    /**
     * Mirrors addSocialMediaAccountToMonitor: the same platformType and redirectURL inputs and a
     * String completion.
     */
    override suspend fun reAuthenticateMonitoredSocialMediaAccount(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        redirectURL: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "reAuthenticateMonitoredSocialMediaAccount invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.reAuthenticateMonitoredSocialMediaAccount(platformType, redirectURL, completion)
    }

    /**
     * The master key and BiometricInfo go to the SDK manager unchanged.
     */
    override suspend fun registerBiometricAuthentication(
        context: Context,
        masterKey: String,
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit,
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "registerBiometricAuthentication invoked"
        )
        unifiedIdentitySecureSdkManager.registerBiometricAuthentication(
            masterKey,
            biometricInfo,
            completion
        )
    }

    /**
     * Restarts the countdown, then calls removeDocument on the vault manager with documentId.
     */
    override suspend fun removeDocumentByDocumentId(
        context: Context,
        documentId: String
    ): Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "removeDocumentByDocumentId invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.removeDocument(documentId)
    }

    /**
     * The completion carries Unit on success.
     */
    override suspend fun removeMonitoredSocialMediaAccount(
        context: Context,
        platformType: UAFSocialMediaPlatformType,
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "addSocialMediaAccountToMonitor invoked"
        )
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.removeMonitoredSocialMediaAccount(platformType, completion)
    }

    /**
     * Like deleteLinkedDevice, this calls a provisioning extension directly, passing lID and the
     * new name.
     */
    override suspend fun renameLinkedDevice(
        context: Context,
        lID: String,
        name: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return TelteNoSdk.provisioning.renameLinkedDevice(lID, name)
    }

    /**
     * Forwards only the completion to the SDK manager's reset.
     */
    override suspend fun reset(
        context: Context,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "reset invoked"
        )
        unifiedIdentitySecureSdkManager.reset(completion)
    }

    /**
     * Unlike the other key calls, the completion takes a UnifiedIdentityResetKeyResult, and
     * context is passed on to the SDK manager.
     */
    override suspend fun resetMasterKey(
        context: Context,
        recoveryKey: String,
        newMasterKey: String,
        completion: (UnifiedIdentityResetKeyResult) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "resetMasterKey invoked"
        )
        unifiedIdentitySecureSdkManager.resetMasterKey(
            context,
            recoveryKey,
            newMasterKey,
            completion
        )
    }

    /**
     * Restarts the countdown, then passes searchParameters unchanged to searchAccountLogins.
     */
    override suspend fun searchAccountLogin(
        context: Context,
        searchParameters: String,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "searchAccountLogin invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        vaultManager.searchAccountLogins(searchParameters, completion)
    }

    /**
     * The search string goes unchanged to the news manager.
     */
    override suspend fun searchBreachTopics(
        context: Context,
        searchBreachTopics: String,
        completion: (UnifiedIdentitySecureResult<List<UafBreachNewsTopic>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "searchBreachTopics invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        securityNewsManager.searchBreachTopics(searchBreachTopics, completion)
    }

    /**
     * Counterpart of searchAccountLogin for personal info documents, also restarting the
     * countdown.
     */
    override suspend fun searchPersonalInfo(
        context: Context,
        searchParameters: String,
        completion: (UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "searchPersonalInfo invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        vaultManager.searchPersonalInfo(searchParameters, completion)
    }

    /**
     * No logging here; it only makes sure the social media manager exists before forwarding.
     */
    override suspend fun sendAddSocialMediaMonitoringAccountFeedEvent(
        context: Context,
        completion: (UnifiedIdentitySecureResult<Unit, UnifiedInfraError>) -> Unit
    ) {
        if (!this::smmManager.isInitialized) {
            smmManager = UAFSocialMediaPlatformManagerImpl.getInstance()
        }
        smmManager.sendAddSocialMediaMonitoringAccountFeedEvent(completion)

    }

    /**
     * Reads vaultManager without the initialization check, so a vault call or
     * enableIDSecureFeatures must come first.
     */
    override suspend fun setPrimaryEmail(
        context: Context,
        email: UAFVaultDocument
    ): Flow<UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>> {
        return vaultManager.setPrimaryEmail(email)
    }

    /**
     * Stores the user and a session token in Utils globals that other code reads,
     * startVaultExpiryTimer among them.
     */
    override fun setUser(
        context: Context,
        user: User,
        sessionToken: String?
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "setUser invoked"
        )
        // startVaultExpiryTimer returns at once while this is null.
        Utils.user = user
        // A null or empty token is replaced with text built from user.hashCode(); for a hash of
        // 12345 the token becomes "user-hash-12345", and a negative hash such as -7 gives
        // "user-hash--7".
        Utils.SESSION_TOKEN =
            if (sessionToken.isNullOrEmpty()) "user-hash-${user.hashCode()}" else sessionToken
    }

    /**
     * Forwards the given user info to the cleanup manager and returns its flow.
     */
    override fun setUserInfo(
        context: Context,
        userInfo: UAFPersonalDataCleanupUserInfo
    ): Flow<UnifiedIdentitySecureResult<Unit, UAFPersonalDataCleanupUserInfoError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "setUserInfo invoked"
        )
        if (!this::dblrManager.isInitialized) {
            dblrManager = UAFPersonalDataCleanUpManagerImpl.getInstance()
        }
        return dblrManager.setUserInfo(userInfo)
    }

    /**
     * Both LiveData values are reset to false at the start of each countdown in
     * startVaultExpiryTimer.
     */
    override val preExpiredTimerLiveData = MutableLiveData<Boolean>()
    override val expiredTimerLiveData = MutableLiveData<Boolean>()

    /**
     * Starts nothing unless Utils.user is set and autoLockVault is on. Otherwise it clears both
     * LiveData flags, converts the user's minute settings to milliseconds, and, after an
     * asynchronous vault check, starts the timer callbacks on the main thread.
     */
    override fun startVaultExpiryTimer(context: Context) {
        // With no user set, for example before setUser, the method does nothing.
        val user = Utils.user ?: return
        // With auto-lock turned off, the flags are left as they are and no timer starts.
        if (!user.autoLockVault) return

        // postValue is used so the reset works from any thread. If several posts arrive before the
        // main thread runs them, observers see only the last one.
        preExpiredTimerLiveData.postValue(false)
        expiredTimerLiveData.postValue(false)

        // Minutes become milliseconds: 5 minutes gives 5 * 60 * 1000 = 300000.
        val expiryDurationInMillis = user.autoLockVaultExpiryMinutes * 60 * 1000L
        // Same conversion for the earlier warning point; for example, 4 minutes gives 240000 ms.
        val preExpiryDurationInMillis = user.autoLockVaultPreExpiryMinutes * 60 * 1000L
        // One tick per minute, 60000 ms.
        val tickDurationInMillis = 60 * 1000L

        // The countdown only starts while the vault is unlocked
        CoroutineScope(Dispatchers.IO).launch {
            // Only result.isSuccessful decides whether the countdown starts. If it is false,
            // nothing starts and both flags keep the false values posted above.
            isVaultUnlocked(context) { result ->
                Timber.d("VaultExpiryTimer >> isVaultUnlocked lockResult $result")
                if (result.isSuccessful) {
                    // The callbacks are launched on Dispatchers.Main, so they run on the main
                    // thread whatever thread the completion arrives on.
                    CoroutineScope(Dispatchers.Main).launch {
                        startVaultExpiryTimerCallbacks(
                            context,
                            expiryDurationInMillis,
                            preExpiryDurationInMillis,
                            tickDurationInMillis
                        )
                    }
                }
            }
        }
    }

    /**
     * Stops the timer synchronously first, then locks the vault in a background coroutine, so the
     * lock never races a still-running countdown.
     */
    override fun stopVaultExpiryTimer(context: Context) {
        Timber.d("VaultExpiryTimer enter stopVaultExpiryTimer")
        TimerUtils.stopTimer(context)
        CoroutineScope(Dispatchers.IO).launch {
            // Here `this` is the launched coroutine's CoroutineScope, not this class.
            lockVaultForStopTimer(this, context)
        }
    }

    /**
     * The chosen topics go to the news manager, and the completion reports a Boolean.
     */
    override suspend fun subscribeBreachTopics(
        context: Context,
        topics: List<UafBreachNewsTopic>,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "subscribeBreachTopics invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        securityNewsManager.subscribeBreachTopics(topics, completion)
    }

    /**
     * Forwards only the completion to the SDK manager's syncVault.
     */
    override suspend fun syncVault(
        context: Context,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "syncVault invoked"
        )
        unifiedIdentitySecureSdkManager.syncVault(completion)
    }

    /**
     * Reverses archiveBreach for the one bID.
     */
    override suspend fun unarchiveBreach(
        context: Context,
        bID: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return IdentityMonitoringImpl.instance.markAsUnArchived(bID)
    }

    /**
     * Like archiveBreachesByDocument, this needs vaultManager set before it is called.
     */
    override suspend fun unarchiveBreachesByDocument(
        context: Context,
        documentID: String
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return IdentityMonitoringImpl.instance
            .markAllBreachesAsUnarchivedByDocumentId(documentID, vaultManager)
    }

    /**
     * BiometricInfo goes straight to the SDK manager. The countdown is not started here, only by
     * the vault calls that call startVaultExpiryTimer.
     */
    override suspend fun unlockVaultUsingBiometricAuthentication(
        context: Context,
        biometricInfo: BiometricInfo,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "unlockVaultUsingBiometricAuthentication invoked"
        )
        unifiedIdentitySecureSdkManager.unlockVaultUsingBiometricAuthentication(
            biometricInfo,
            completion
        )
    }

    /**
     * Unlocks with the master key through the SDK manager; the completion receives a String.
     */
    override suspend fun unlockVaultUsingMasterKey(
        context: Context,
        masterKey: String,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "unlockVaultUsingMasterKey invoked"
        )
        unifiedIdentitySecureSdkManager.unlockVaultUsingMasterKey(masterKey, completion)
    }

    /**
     * Forwards only the completion, as the reverse of registerBiometricAuthentication.
     */
    override suspend fun unregisterBiometricAuthentication(
        context: Context,
        completion: (UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "unregisterBiometricAuthentication invoked"
        )
        unifiedIdentitySecureSdkManager.unregisterBiometricAuthentication(completion)
    }

    /**
     * Mirrors subscribeBreachTopics with the same topic list and a Boolean completion.
     */
    override suspend fun unsubscribeBreachTopics(
        context: Context,
        topics: List<UafBreachNewsTopic>,
        completion: (UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "unsubscribeBreachTopics invoked"
        )
        if (!this::securityNewsManager.isInitialized) {
            securityNewsManager = SecurityNewsManager()
        }
        securityNewsManager.unsubscribeBreachTopics(topics, completion)
    }

    /**
     * Restarts the countdown, then returns the manager's flow with the updated document.
     */
    override suspend fun updateDocument(
        context: Context,
        uafVaultDocument: UAFVaultDocument
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "updateDocument invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.updateDocument(uafVaultDocument)
    }

    /**
     * Logs under the updateDocument name, restarts the countdown, and passes the document with
     * newStatus to updateDocumentMonitoringStatus.
     */
    override suspend fun updateDocumentMonitoringStatus(
        context: Context,
        uafDocument: UAFVaultDocument,
        newStatus: Boolean
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> {
        Utils.log(
            context,
            Utils.requestTime(),
            message = "updateDocument invoked"
        )
        if (!this::vaultManager.isInitialized) {
            vaultManager = VaultManager.getInstance()
        }
        startVaultExpiryTimer(context)
        return vaultManager.updateDocumentMonitoringStatus(uafDocument, newStatus)
    }
}
