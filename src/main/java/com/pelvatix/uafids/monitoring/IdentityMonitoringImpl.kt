package com.pelvatix.uafids.monitoring

import android.util.Log

import com.telteno.sdk.fssdk.Breach
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafids.vault.documents.getCustomMetaData
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafids.vault.documents.isMonitoredSupported
import com.pelvatix.uafids.vault.documents.typeIsUnderMonitoringLimit
import com.pelvatix.uafinfra.error.UnifiedInfraError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex

import timber.log.Timber

class IdentityMonitoringImpl private constructor() {

    /**
     * Scope on the IO dispatcher that collects the monitoring updates of the SDK.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    internal val logTag = "IdentityMonitoringImpl"
    internal val TAG: String get() = logTag
    companion object {
        private const val TAG = "IdentityMonitoringImpl"

        @Volatile
        private var cachedInstance: IdentityMonitoringImpl? = null

        val instance: IdentityMonitoringImpl
            get() {
                // Double-checked locking: the unlocked read is the fast path, and @Volatile on
                // cachedInstance makes a fully constructed instance visible to other threads. The
                // second check inside synchronized keeps two racing callers from each building an
                // instance, which would start the SDK collectors twice.
                return cachedInstance ?: synchronized(this) {
                    cachedInstance ?: IdentityMonitoringImpl().also {
                        cachedInstance = it
                    }
                }
            }

        /**
         * The mutex lives in the companion object, so one lock is shared by every user of the
         * monitored-item state rather than one per instance.
         */
        val monitoringItemsMutex = Mutex()
    }

    /**
     * The collectors start as soon as the instance is built, so the first access to instance
     * begins collecting items, quota and breaches. ioScope is never cancelled here, so the
     * collection lasts as long as this singleton.
     */
    init {
        Log.d(TAG, "-->> IdentityMonitoringImpl initialized")

        // Each SDK flow gets its own coroutine, because collect suspends until its flow completes;
        // collecting these in sequence in one coroutine would stall the later ones behind the
        // first.
        ioScope.launch {
            TelteNoSdk.identityMonitoring.items.collect(MonitoredItemsCollector(this@IdentityMonitoringImpl))
        }
        ioScope.launch {
            TelteNoSdk.identityMonitoring.monitoringQuota.collect(MonitoringQuotaCollector(this@IdentityMonitoringImpl))
        }
        ioScope.launch {
            TelteNoSdk.identityMonitoring.breaches.collect(BreachesCollector(this@IdentityMonitoringImpl))
        }
    }

    /**
     * Only the first emission of the SDK breach flow is read, so later updates are ignored. An
     * empty flow gives null, which becomes an empty list.
     */
    internal suspend fun getArchivedBreaches(monitoredItem: MonitoredItem): List<Breach> {
        val start = System.nanoTime()
        val breaches = TelteNoSdk.identityMonitoring
            .getBreachesForItem(monitoredItem)
            .firstOrNull()
        Timber.tag(logTag)
            .d("${timeStampNano(start)} getArchivedBreaches id = ${monitoredItem.id} " +
                    "getBreachesForItem - size " +
                    "${breaches?.size} archived = ${(breaches?.filter { it.isArchived }
                        ?: listOf()).size} ")
        return breaches?.filter { it.isArchived } ?: listOf()
    }

    /**
     * This complements getArchivedBreaches: the two filters split one item's breaches with no
     * overlap. For example, 5 breaches with 2 archived give 3 here and 2 there.
     */
    internal suspend fun getBreaches(monitoredItem: MonitoredItem): List<Breach> {
        val start = System.nanoTime()
        val breaches = TelteNoSdk.identityMonitoring
            .getBreachesForItem(monitoredItem)
            .firstOrNull()
        Timber.tag(logTag)
            .d("${timeStampNano(start)} getBreaches id = ${monitoredItem.id} " +
                    "getBreachesForItem - size " +
                    "${breaches?.size} unarchive = ${(breaches?.filter { !it.isArchived }
                        ?: listOf()).size} ")
        return breaches?.filter { !it.isArchived } ?: listOf()
    }

    internal fun printMonitoringItemsInfo(monitoredItems: List<MonitoredItem>) {
        Timber.tag(logTag).d("-->> Internal monitored item map size is -> ${monitoredItems.size}")
    }

    internal fun printMonitoringQuotaInfo() {
        val monitoringQuota = TelteNoSdk.identityMonitoring.monitoringQuota.value

        val bankAccountQuota = monitoringQuota?.bankAccount?.used ?: 0
        val creditCardQuota = monitoringQuota?.creditCard?.used ?: 0
        val driverLicenseQuota = monitoringQuota?.driverLicense?.used ?: 0
        val emailQuota = monitoringQuota?.email?.used ?: 0
        val medicalInsuranceQuota = monitoringQuota?.medicalInsurance?.used ?: 0
        val passportQuota = monitoringQuota?.passport?.used ?: 0
        val phoneNumberQuota = monitoringQuota?.phoneNumber?.used ?: 0
        val ssnQuota = monitoringQuota?.ssn?.used ?: 0
        val usernameQuota = monitoringQuota?.username?.used ?: 0

        // Unused quota kinds and a missing quota each add 0, so the total is 0 when the quota is
        // unknown.
        val finalQuota = bankAccountQuota + creditCardQuota +
                driverLicenseQuota + emailQuota +
                medicalInsuranceQuota + passportQuota + phoneNumberQuota + ssnQuota + usernameQuota
        Timber.tag(logTag).d("quota total $finalQuota")
        // The /15 in these log lines is a fixed literal; the limit itself is not read from the
        // quota object.
        Timber.tag(logTag).d("quota bankAccount $bankAccountQuota/15")
        Timber.tag(logTag).d("quota creditCard $creditCardQuota/15")
        Timber.tag(logTag).d("quota driverLicense $driverLicenseQuota/15")
        Timber.tag(logTag).d("quota email $emailQuota/15")
        Timber.tag(logTag).d("quota medicalInsurance $medicalInsuranceQuota/15")
        Timber.tag(logTag).d("quota passport $passportQuota/15")
        Timber.tag(logTag).d("quota phoneNumber $phoneNumberQuota/15")
        Timber.tag(logTag).d("quota ssn $ssnQuota/15")
        Timber.tag(logTag).d("quota username $usernameQuota/15")
    }

    /**
     * returns the list of archived breaches
     *
     * @returns a [Flow] that emits the list of archived breaches [List<UAFBreach>]
     */
    fun getArchivedBreachList(): Flow<List<UAFBreach>> {
        // flowOn moves the block's SDK and vault work onto IO, while the collector still receives
        // results on its own dispatcher.
        return com.pelvatix.uafids.monitoring.getArchivedBreachList().flowOn(Dispatchers.IO)
    }

    /**
     * returns the details of the breach for a given breach id
     *
     * @param breachID - breach identifier
     *
     * @returns a [Flow] that emits the result holding the breach [UAFBreach]
     */
    fun getBreachDetails(breachID: String): Flow<UnifiedIdentitySecureResult<UAFBreach, UnifiedInfraError>> {
        return com.pelvatix.uafids.monitoring.getBreachDetails(breachID).flowOn(Dispatchers.IO)
    }

    /**
     * returns the breach list
     *
     * @returns a [Flow] that emits the list of breaches [List<UAFBreach>]
     */
    fun getBreachList(): Flow<List<UAFBreach>> {
        return flow { emitUnarchivedBreaches() }.flowOn(Dispatchers.IO)
    }

    /**
     * retrieves the number of archived breaches for a given vault document.
     *
     * @param document - a [VaultDocument] representing the document to check
     * @return integer value representing the number of archived breaches for the given document.
     */
    suspend fun getDocumentArchivedBreachCount(document: VaultDocument): Int {
        // Web accounts have no monitored item, so they never have archived breaches.
        if (document is VaultDocument.WebAccount) return 0

        // A document with no monitored item has no breaches, so it counts as 0 rather than raising
        // an error.
        val monitoredItem = document.getMonitoredItem() ?: return 0
        return getArchivedBreaches(monitoredItem).size
    }

    /**
     * retrieves the number of breaches for a given vault document.
     *
     * @param document - a [VaultDocument] representing the document to check
     * @return integer value representing the number of breaches for the given document.
     */
    suspend fun getDocumentBreachCount(document: VaultDocument): Int {
        // For web accounts the count comes from the stored password breach count in the document
        // metadata, not from the SDK. A missing value counts as 0.
        if (document is VaultDocument.WebAccount) {
            return document.getCustomMetaData()?.passwordBreachCount ?: 0
        }

        val monitoredItem = document.getMonitoredItem() ?: return 0
        return getBreaches(monitoredItem).size
    }

    /**
     * marks all breaches of a given vault document as archived.
     *
     * @param documentId - identifier of the document whose breaches are marked as archived
     * @param vaultManager - vault manager
     * @return [Flow] which represents the success or failure of marking the breaches as archived for the given document.
     */
    fun markAllBreachesAsArchivedByDocumentId(
        documentId: String,
        vaultManager: VaultManager
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        // The instance is handed to the block so that it can use this class's breach lookups; the
        // block runs only when the returned flow is collected.
        return flow {
            archiveBreachesOfDocument(this, vaultManager, documentId)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * marks all breaches of a given vault document as un-archived.
     *
     * @param documentId - identifier of the document whose breaches are marked as un-archived
     * @param vaultManager - vault manager
     * @return [Flow] which represents the success or failure of marking the breaches as un-archived for the given document.
     */
    fun markAllBreachesAsUnarchivedByDocumentId(
        documentId: String,
        vaultManager: VaultManager
    ): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return flow {
            unarchiveBreachesOfDocument(this, vaultManager, documentId)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * marks a breach as archived.
     *
     * @param breachID - the identifier of the breach to mark as archived
     * @return [Flow] which represents the success or failure of marking the breach as archived.
     *
     */
    fun markAsArchived(breachID: String): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        // Nothing is archived until the flow is collected; calling this method alone has no
        // effect.
        return flow {
            markAsArchivedFlow(breachID, this@IdentityMonitoringImpl)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * marks a breach as un-archived.
     *
     * @param breachID - the identifier of the breach to mark as un-archived
     * @return [Flow] which represents the success or failure of marking the breach as un-archived.
     *
     */
    fun markAsUnArchived(breachID: String): Flow<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>> {
        return flow {
            markAsUnArchivedFlow(breachID, this@IdentityMonitoringImpl)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Determines whether the application should attempt to add a document to the monitoring list.
     *
     * @param document The document to be checked.
     * @return `true` if the document should be added to the monitoring list, `false` otherwise.
     */
    fun shouldTryToAddToMonitoring(document: VaultDocument): Boolean {
        // A null quota value means the quota is not known yet, and the document is then never
        // proposed for monitoring. The limit check runs before the support check, so a full type
        // is logged as over the limit even when the document is unsupported.
        return TelteNoSdk.identityMonitoring.monitoringQuota.value?.let {
            if (!document.typeIsUnderMonitoringLimit(it)) {
                Timber.tag(logTag).d("Max number of documents for type already monitored.")
                return false
            }
            if (!document.isMonitoredSupported()) {
                Timber.tag(logTag).d("Document not supporting for monitoring.")
                return false
            }
            return true
        } ?: run {
            Timber.tag(logTag).d("Cannot fetch document monitoring quota.")
            return false
        }
    }
}
