/*
 * Keeps one process-wide cache of vault documents, split by id into a web account map and a
 * personal info map, and mirrors it into two DocumentsViewModel instances. Incoming document sets
 * are diffed by applyChanges into a list of add, update and remove changes, which
 * updateDocumentViewModel then applies to the view model of each document's kind. The read methods
 * emit loading, suspend on a view model state flow until it leaves loading, and then emit the view
 * model. Each write method first looks the document up in the cache, fails early on a miss, and
 * otherwise collects an SDK flow into a collector that receives the caller's FlowCollector. The
 * update methods take IdentityMonitoringImpl.monitoringItemsMutex before they call the SDK.
 */
package com.pelvatix.uafids.vault

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.convertToUAFVaultDocument
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafids.vault.documents.getUAFDocumentType
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentChange
import com.pelvatix.uafids.vault.documents.model.DocumentOperation
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.PersonalInfoDocumentType
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.documents.model.addDocument
import com.pelvatix.uafids.vault.documents.model.removeDocument
import com.pelvatix.uafids.vault.documents.model.updateDocument
import com.pelvatix.uafids.vault.documents.setMonitoredCount
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import com.pelvatix.uafids.vault.error.UAFGetDocumentError
import com.pelvatix.uafids.vault.impexport.error.UAFImportFileError
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import com.pelvatix.uafids.vault.impexport.UAFExportDataResult
import com.pelvatix.uafids.vault.impexport.UAFExportFormat
import com.pelvatix.uafids.vault.impexport.UAFExportResult
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import com.pelvatix.uafids.vault.impexport.UAFImportResult
import com.pelvatix.uafids.vault.impexport.UAFImportSource
import com.pelvatix.uafids.vault.model.VaultDataState
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.EventPWMFeatureUsageSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

/**
 * Keeps the vault documents of the SDK in memory (web accounts apart from the personal infos), the
 * view models built from them, and runs the document operations of the identity suite. The cache
 * follows the SDK's document flow from the first use of the manager.
 */
class VaultManager private constructor() {

    /**
     * Lazily created singleton using double-checked locking.
     */
    companion object {
        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it on
         * the lock-free path.
         */
        @Volatile
        private var instance: VaultManager? = null

        /**
         * Once the instance is set, it is returned without locking. The second null check inside
         * synchronized means racing first callers build only one VaultManager, so the init
         * collection starts only once.
         */
        fun getInstance(): VaultManager =
            instance ?: synchronized(this) {
                instance ?: VaultManager().also { instance = it }
            }
    }

    internal val TAG = "VaultManager"

    /**
     * Shared by the init collection, the ready handlers and sendFeatureUsageSummaryEvent. It lives
     * as long as the singleton.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** Web account documents of the SDK by document id. */
    internal val _webDocMap: MutableMap<String, VaultDocument> = ConcurrentHashMap()

    /** All other documents of the SDK by document id. */
    internal val _personalDocMap: MutableMap<String, VaultDocument> = ConcurrentHashMap()

    /**
     * Starts as NotInitialized. getAccountLogins waits on this flow until
     * isLoadingOrNotInitialized is false.
     */
    internal val _accountViewModelState = MutableStateFlow(VaultDataState.NotInitialized)
    /**
     * Counterpart for the personal infos, which getPersonalInfos checks with
     * PersonalInfosLoadingCheck instead.
     */
    internal val _personalViewModelState = MutableStateFlow(VaultDataState.NotInitialized)

    /** Import sources of the last getSupportedImportSources call, as the SDK gives them. */
    internal val _supportedImportFormats = MutableStateFlow<List<ImportSource>>(emptyList())

    /** The last document whose title was updated. */
    private val _documentLiveData = MutableLiveData<VaultDocument>()

    /** Held while the titles of the personal infos are being updated one after the other. */
    private val updateTitleMutex = Mutex()

    /** View model of the web accounts. */
    val accountLogins = DocumentsViewModel()

    /** View model of the personal infos. */
    val personalInfos = DocumentsViewModel()

    var vaultUnlockedTime: Long = 0L

    /**
     * The feature usage summary is sent once both view models are ready after an unlock or an
     * import; resetEventFlags arms it again.
     */
    var isNeedSendEvent = true
    var webAccountReady = false
    var personalInfoReady = false

    /**
     * Each read copies the map values into a new list, so callers can iterate it while the
     * concurrent map keeps changing.
     */
    val cachedWebAccountDocumentList: List<VaultDocument>
        get() = _webDocMap.values.toList()

    val cachedPersonalDataDocumentList: List<VaultDocument>
        get() = _personalDocMap.values.toList()

    /** Every cached document, web accounts first. */
    val vaultDocuments: List<VaultDocument>
        get() = cachedWebAccountDocumentList + cachedPersonalDataDocumentList

    init {
        // collect suspends for as long as the SDK flow stays active, so this coroutine stays
        // running on the IO scope for the life of the manager.
        scope.launch {
            TelteNoSdk.vault.documents.collect(VaultDocumentsCollector<Unit>(this@VaultManager, scope))
        }
    }

    /**
     * Builds a new merged map. If an id is in both maps, the personal document wins, because the
     * right side of plus overwrites the left.
     */
    fun getAllCachedDocumentMap(): Map<String, VaultDocument> = _webDocMap + _personalDocMap

    /**
     * A null id returns null without any lookup. The web account map is checked before the
     * personal map.
     */
    private fun cachedDocument(documentId: String?): VaultDocument? =
        documentId?.let { _webDocMap[it] ?: _personalDocMap[it] }

    internal fun timeStampNano(startTime: Long): String = com.pelvatix.uafids.utils.timeStampNano(startTime)

    /**
     * Arms the summary event again and clears both readiness flags together, so a later send needs
     * both view models to report ready again.
     */
    fun resetEventFlags() {
        isNeedSendEvent = true
        webAccountReady = false
        personalInfoReady = false
    }

    // ---- reading

    fun getAccountLogins(): Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> = flow {
        // Loading goes out first, so collectors can show progress while the state flow is awaited.
        emit(UnifiedIdentitySecureResult.loading())
        // A StateFlow gives its current value at once, so if the view model is already ready this
        // returns without suspending.
        _accountViewModelState.first { !it.isLoadingOrNotInitialized() }
        // The ready handler runs before success is emitted.
        AccountLoginsReadyHandler(this@VaultManager)(scope)
        emit(UnifiedIdentitySecureResult.success(accountLogins))
    }

    fun getPersonalInfos(): Flow<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> = flow {
        emit(UnifiedIdentitySecureResult.loading())
        // The personal path decides readiness with this check rather than with
        // isLoadingOrNotInitialized.
        val isLoading = PersonalInfosLoadingCheck()
        _personalViewModelState.first { !isLoading(it) }
        PersonalInfosReadyHandler(this@VaultManager)(scope)
        emit(UnifiedIdentitySecureResult.success(personalInfos))
    }

    /**
     * Counts the cached personal infos per document type, with the monitoring quota used by each
     * monitored type.
     */
    fun getPersonalInfoCounts(
        completion: (UnifiedIdentitySecureResult<List<PersonalInfoDocumentType>, UnifiedInfraError>) -> Unit
    ) {
        // The quota is read once. If it is null, setMonitoredCount is skipped and each entry keeps
        // its default monitored count.
        val quota = TelteNoSdk.identityMonitoring.monitoringQuota.value
        // The list is taken once, so every type is counted against the same list.
        val documents = cachedPersonalDataDocumentList
        // One entry per PERSONAL_INFO_TYPES element in that order, including types with no
        // documents. For example, two passports and no SSN give passport count 2 and ssn count 0.
        // A cached document whose subtype getUAFDocumentType does not map makes it throw
        // NotImplementedError.
        val counts = PERSONAL_INFO_TYPES.map { type ->
            PersonalInfoDocumentType(type).apply {
                vaultDocumentsCount = documents.count { getUAFDocumentType(it) == type }
                isMonitored = type in MONITORED_TYPES
                quota?.let { setMonitoredCount(it) }
            }
        }
        // Every call that returns ends in success. No failure result is produced here.
        completion(UnifiedIdentitySecureResult.success(counts))
    }

    fun getDocumentByDocumentId(documentId: String): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>> = flow {
        val document = cachedDocument(documentId)
        // A cache miss emits DocumentNotFound and ends the flow without calling the SDK.
        if (document == null) {
            emit(UnifiedIdentitySecureResult.failure(UAFGetDocumentError.DocumentNotFound))
            return@flow
        }
        // The collector gets this flow's FlowCollector, so it emits the results downstream. The
        // start time is for its timing.
        TelteNoSdk.vault.getDocumentDetail(document)
            .collect(DocumentByIdCollector(this@VaultManager, System.nanoTime(), this))
    }

    fun searchAccountLogins(
        searchParameters: String,
        completion: (result: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) = VaultManagerSearchAccountLogins(searchParameters, this, completion)()

    fun searchPersonalInfo(
        searchParameters: String,
        completion: (result: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) = VaultManagerSearchPersonalInfo(searchParameters, this, completion)()

    // ---- changing

    fun addDocument(document: UAFVaultDocument): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFAddDocumentError>> = flow {
        // Everything after the flow starts is handled by addDocumentFlow.
        addDocumentFlow(this@VaultManager, document)
    }

    /**
     * Fetches the stored document, then updates it and its monitoring; monitoringItemsMutex is
     * held until the update ends.
     */
    fun updateDocument(document: UAFVaultDocument): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> = flow {
        val oldDocument = cachedDocument(document.documentId)
        // The not-found path returns before the mutex is taken, so it never holds
        // monitoringItemsMutex.
        if (oldDocument == null) {
            emit(UnifiedIdentitySecureResult.failure(UAFUpdateDocumentError.UnknownError(message = "document not found")))
            return@flow
        }
        // lock suspends until the mutex is free, so this update waits for any other holder of
        // monitoringItemsMutex. The collector is given the fetched detail, the new document and
        // the old document.
        IdentityMonitoringImpl.monitoringItemsMutex.lock()
        // The start time is taken after the lock is acquired, so waiting for the lock is not
        // counted.
        val startTime = System.nanoTime()
        TelteNoSdk.vault.getDocumentDetail(oldDocument)
            .collect(UpdateDocumentDetailCollector(this@VaultManager, startTime, document, oldDocument, this))
    }

    fun updateDocumentMonitoringStatus(
        document: UAFVaultDocument,
        newStatus: Boolean
    ): Flow<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> = flow {
        val vaultDocument = cachedDocument(document.documentId)
        if (vaultDocument == null) {
            emit(UnifiedIdentitySecureResult.failure(UAFUpdateDocumentError.UnknownError(message = "document not found")))
            return@flow
        }
        // Same locking order as updateDocument: cache check first, then lock, then the SDK call.
        IdentityMonitoringImpl.monitoringItemsMutex.lock()
        val startTime = System.nanoTime()
        TelteNoSdk.vault.getDocumentDetail(vaultDocument)
            .collect(UpdateMonitoringStatusCollector(this@VaultManager, startTime, vaultDocument, newStatus, this, document))
    }

    /**
     * A monitored document first loses its monitored item, then the document is removed.
     */
    fun removeDocument(documentId: String): Flow<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>> = flow {
        val vaultDocument = cachedDocument(documentId)
        if (vaultDocument == null) {
            emit(UnifiedIdentitySecureResult.failure(UAFDeleteDocumentError.DocumentNotFound))
            return@flow
        }
        // Both sizes are captured before any removal, so the counts passed on describe the vault
        // as it was before.
        val beforePwSize = _webDocMap.size
        val beforePiSize = _personalDocMap.size
        val startTime = System.nanoTime()
        // Whether a monitored item exists decides which SDK call runs first.
        val monitoredItem = vaultDocument.getMonitoredItem()
        if (monitoredItem != null) {
            // In this branch only removeItem is called here. RemoveItemCollector receives the
            // vault document and the sizes.
            TelteNoSdk.identityMonitoring.removeItem(monitoredItem)
                .collect(RemoveItemCollector(this@VaultManager, vaultDocument, this, startTime, beforePwSize, beforePiSize))
        } else {
            // A document without a monitored item is removed from the vault directly.
            TelteNoSdk.vault.removeDocument(vaultDocument)
                .collect(VaultManagerRemoveDocumentCollector(this@VaultManager, startTime, vaultDocument, beforePwSize, beforePiSize, this))
        }
    }

    /** Makes the email document's monitored item the primary contact. */
    fun setPrimaryEmail(email: UAFVaultDocument): Flow<UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>> = flow {
        // A null result covers three cases: the email is not cached, it has no monitored item, or
        // its item is not MonitoredItem.Email. All three give the same failure.
        val monitoredItem = cachedDocument(email.documentId)?.getMonitoredItem() as? MonitoredItem.Email
        if (monitoredItem == null) {
            emit(UnifiedIdentitySecureResult.failure(UAFUpdateDocumentError.UnknownError(message = "email is not monitored")))
            return@flow
        }
        TelteNoSdk.identityMonitoring.setPrimaryEmail(monitoredItem)
            .collect(SetPrimaryEmailCollector(this@VaultManager, System.nanoTime(), this))
    }

    // ---- import and export

    suspend fun getSupportedImportSources(
        completion: (UnifiedIdentitySecureResult<List<UAFImportSource>, UnifiedInfraError>) -> Unit
    ) {
        // The caller suspends until the SDK flow completes. The result reaches the caller only
        // through the completion passed to the collector.
        TelteNoSdk.vault.getSupportedImportSources()
            .collect(SupportedImportSourcesCollector(this, System.nanoTime(), completion))
    }

    fun importDocuments(
        context: Context,
        importFileUri: Uri,
        displayName: String,
        importFormatType: UAFFormatType,
        password: String?
    ): Flow<UnifiedIdentitySecureResult<UAFImportResult, UAFImportFileError>> = flow {
        // The import block gets this flow's FlowCollector and does all emitting.
        ImportDocumentsBlock(context, this@VaultManager, importFileUri, importFormatType, displayName, password)(this)
    }

    /**
     * Reports through completion rather than a returned flow, and suspends for the duration of
     * exportDocumentsFlow.
     */
    suspend fun exportDocuments(
        context: Context,
        exportDirectory: Uri,
        uafExportFormat: UAFExportFormat,
        completion: (UnifiedIdentitySecureResult<UAFExportResult, UnifiedInfraError>) -> Unit
    ) = exportDocumentsFlow(uafExportFormat, this, context, exportDirectory, completion)

    fun getExportDocumentsData(
        context: Context,
        uafExportFormat: UAFExportFormat
    ): Flow<UnifiedIdentitySecureResult<UAFExportDataResult, UnifiedInfraError>> = flow {
        // The export block receives this flow's FlowCollector. context is not used here.
        ExportDocumentsFlow(uafExportFormat, this@VaultManager)(this)
    }

    // ---- cache upkeep

    /**
     * The changes of the web accounts against the cache, which then holds the new documents.
     */
    internal fun checkForWebAccountChanges(webAccounts: Map<String, VaultDocument>): List<DocumentChange> =
        applyChanges(_webDocMap, webAccounts)

    /**
     * The changes of the personal infos against the cache, which then holds the new documents.
     */
    internal fun checkForPersonalDataChanges(personalData: Map<String, VaultDocument>): List<DocumentChange> =
        applyChanges(_personalDocMap, personalData)

    /**
     * Two passes over the data. First, ids missing from documents are removed; then each incoming
     * id is added or updated. For example, a cache of {a, b} against incoming {b2, c}, where b2
     * differs from b, gives [remove a, update b2, add c] and leaves the cache as {b2, c}.
     */
    private fun applyChanges(cache: MutableMap<String, VaultDocument>, documents: Map<String, VaultDocument>): List<DocumentChange> {
        val changes = mutableListOf<DocumentChange>()
        // filterKeys copies the entries, so removing from cache inside forEach does not change the
        // map being iterated.
        cache.filterKeys { it !in documents }.forEach { (id, document) ->
            changes.add(DocumentChange(DocumentOperation.remove, document))
            cache.remove(id)
        }
        documents.forEach { (id, document) ->
            val cached = cache[id]
            when {
                cached == null -> changes.add(DocumentChange(DocumentOperation.add, document))
                // The comparison uses equals, so an unchanged document yields no change.
                cached != document -> changes.add(DocumentChange(DocumentOperation.update, document))
            }
            // Written even when the documents are equal, so the cache holds the incoming instance.
            cache[id] = document
        }
        // Removals always come before additions and updates in the returned list.
        return changes
    }

    /** Applies the changes to the view model of their kind. */
    internal suspend fun updateDocumentViewModel(changes: List<DocumentChange>) {
        // Changes are applied in list order, so the removals from applyChanges reach the view
        // model first.
        for (change in changes) {
            // Any document that is not a WebAccount goes to personalInfos.
            val viewModel = if (change.document is VaultDocument.WebAccount) accountLogins else personalInfos
            when (change.operation) {
                DocumentOperation.add -> viewModel.addDocument(change.document)
                DocumentOperation.update -> viewModel.updateDocument(change.document)
                DocumentOperation.remove -> viewModel.removeDocument(change.document)
            }
        }
    }

    /**
     * Rebuilds the cells of every cached document, so that their monitoring state and breach
     * counts follow the identity monitoring.
     */
    internal suspend fun updateMonitoredItemsInCache(isBreachUpdate: Boolean) {
        // isBreachUpdate is only logged. Both kinds of rebuild do the same work.
        Timber.tag(TAG).d("updateMonitoredItemsInCache breaches=$isBreachUpdate")
        // Pushes every cached document through updateDocument, not only the changed ones.
        cachedWebAccountDocumentList.forEach { accountLogins.updateDocument(it) }
        cachedPersonalDataDocumentList.forEach { personalInfos.updateDocument(it) }
    }

    /**
     * Saves again the personal infos that have no title, so that they get their default title; one
     * run at a time.
     */
    internal fun updateTitlesForPersonalInfos() {
        // The favorites section is skipped when collecting untitled cells.
        val untitled = personalInfos.sections
            .filter { it.type != UafDocumentType.favorites }
            .flatMap { it.accounts }
            .filter { it.title.isNullOrBlank() }
        // tryLock does not suspend. If a title run already holds the mutex, this call returns at
        // once. An empty list returns before the lock is taken, so the lock is only held when
        // there is work to do.
        if (untitled.isEmpty() || !updateTitleMutex.tryLock()) return
        updateDocumentsWithNewTitle(0, untitled)
    }

    /**
     * Passes isPw first and add second, an order that differs from this method's own parameters.
     */
    internal fun sendInfraEvent(add: Boolean, isPw: Boolean, beforePwSize: Int, beforePiSize: Int) =
        VaultManagerSendInfraEvent(isPw, add, beforePwSize, beforePiSize, this)()

    /** Reports the numbers of saved passwords and personal infos. */
    internal fun sendFeatureUsageSummaryEvent(pwCount: Int, piCount: Int) {
        // Launched on the manager scope, so the caller returns immediately.
        scope.launch {
            // The feed result is only logged, and nothing is retried.
            UnifiedInfraServicesImpl.getInstance().updateFeeds(
                UnifiedIdentitySecureImpl.DEVICE_ID,
                UpdateFeedType.EVENT_PWM_FEATURE_USAGE_SUMMARY,
                EventPWMFeatureUsageSummary(pwCount, piCount)
            ) { completion ->
                when (completion) {
                    is ApiCompletion.Success<*> -> Timber.tag(TAG)
                        .d("${UpdateFeedType.EVENT_PWM_FEATURE_USAGE_SUMMARY.value} - ${completion.data}")
                    is ApiCompletion.Error<*> -> Timber.tag(TAG)
                        .e("${UpdateFeedType.EVENT_PWM_FEATURE_USAGE_SUMMARY.value} - ${completion.error}")
                }
            }
            // The analytics event is sent in the same coroutine after updateFeeds returns. Both
            // counts are sent as strings.
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventPWMFeatureUsageSummary",
                mapOf(
                    "pwmNumOfCredentials" to pwCount.toString(),
                    "pwmNumOfPrivateinfoDataSaved" to piCount.toString()
                )
            )
        }
    }

    // ---- logs

    internal fun printVaultDocumentInfo(documents: Documents?) {
        // A null documents value logs both counts as 0.
        Timber.tag(TAG).d("-->> vault documents: ${documents?.webAccountDocuments?.size ?: 0} web accounts, ${documents?.allVaultDocuments?.size ?: 0} documents")
    }

    internal fun printPwCacheInfo() {
        Timber.tag(TAG).d("-->> web account cache: ${_webDocMap.size} documents, ${accountLogins.accountsCount} cells")
    }

    internal fun printPersonalCacheInfo() {
        Timber.tag(TAG).d("-->> personal info cache: ${_personalDocMap.size} documents, ${personalInfos.accountsCount} cells")
    }

    internal fun updateDocumentsWithNewTitle(
        index: Int,
        documentList: List<DocumentCellViewModel>
    ) {
        // Each step launches a new coroutine on a new IO scope. The next step is started from
        // inside this step's collect, so the documents are updated one after another.
        CoroutineScope(Dispatchers.IO).launch {
            // Past the end, the mutex taken by updateTitlesForPersonalInfos is released. With
            // three cells, indexes 0, 1 and 2 run their updates and index 3 unlocks.
            if (index >= documentList.size) {
                updateTitleMutex.unlock()
                return@launch
            }

            val cell = documentList[index]
            // The chain stops here if the cell's document is no longer in the personal cache.
            val doc = _personalDocMap[cell.documentId] ?: return@launch

            val uafDoc: UAFVaultDocument = doc.convertToUAFVaultDocument()
            // The block runs for each value the update flow emits, whatever that value is.
            updateDocument(uafDoc).collect {
                Timber.tag(TAG).i("Document Successfully Updated")
                // postValue is used because this runs on an IO thread, not the main thread.
                _documentLiveData.postValue(doc)
                updateDocumentsWithNewTitle(index + 1, documentList)
            }
        }
    }
}

/** The personal info types, in the order they are listed. */
private val PERSONAL_INFO_TYPES = listOf(
    UafDocumentType.address,
    UafDocumentType.bankAccount,
    UafDocumentType.creditCard,
    UafDocumentType.driverLicense,
    UafDocumentType.email,
    UafDocumentType.medicalInsurance,
    UafDocumentType.nationalId,
    UafDocumentType.passport,
    UafDocumentType.phone,
    UafDocumentType.ssn,
    UafDocumentType.username
)

/** The types whose documents can be monitored for breaches. */
private val MONITORED_TYPES = setOf(
    UafDocumentType.bankAccount,
    UafDocumentType.creditCard,
    UafDocumentType.driverLicense,
    UafDocumentType.email,
    UafDocumentType.passport,
    UafDocumentType.phone,
    UafDocumentType.ssn,
    UafDocumentType.username
)
