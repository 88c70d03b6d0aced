/*
 * Turns a list of monitored assets into view models for a dark-web monitoring overview and a
 * per-type summary, and reports breach figures to an infra feed and to analytics. One lazily
 * created shared instance holds the infra services handle that the event senders use.
 * getDarkWebMonitoringOverviewData sorts the assets, groups them by type into sections, and hands
 * the model to the completion. For eligible customers it then fires background feed and analytics
 * events. getDarkWebMonitoringSummaryData produces one monitored-count/limit entry for each asset
 * type in a fixed list. The event senders launch on new coroutine scopes not tied to any
 * lifecycle, and skip the feed call when the device id is empty.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.asset.Asset
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.DwmAssetType
import com.pelvatix.uafinfra.tpdApis.model.events.DwmBreachStatus
import com.pelvatix.uafinfra.tpdApis.model.events.DwmNumBreach
import com.pelvatix.uafinfra.tpdApis.model.events.DwmNumBreachType
import com.pelvatix.uafinfra.tpdApis.model.events.EventDWMBreachCountMcAfeeSummary
import com.pelvatix.uafinfra.tpdApis.model.events.EventDWMBreachMcAfeeSummary
import com.pelvatix.uafinfra.tpdApis.model.events.EventDWMBreachStatusMcAfeeSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafanalytics.LocalyticsAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The private constructor means callers must obtain the shared object through getInstance.
 */
class AssetManagerImpl private constructor() {

    internal val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    companion object {
        @Volatile private var instance: AssetManagerImpl? = null

        // Double-checked locking. The volatile field makes a finished instance visible to other
        // threads, and the second null check inside the lock stops two racing threads from each
        // creating one.
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: AssetManagerImpl().also { instance = it }
            }
    }

    private var lastEventEnrollmentSummary: Boolean? = null

    /**
     * Sends the per-type breach counts as one feed update, then one analytics event per breach
     * entry. It also sends one analytics event per asset type carrying that type's number of
     * assets, under the same "dwmBreachCount" key.
     */
    private fun sendAssetBreachInfraFeedEvent(
        breachEventSummary: ArrayList<DwmNumBreach>,
        sectionViewModel: ArrayList<AssetSectionViewModel>,
        assetEventSummary: Map<DwmAssetType, Int>
    ) {
        // Runs on the IO dispatcher so the caller returns at once; nothing waits for or cancels
        // this job.
        CoroutineScope(Dispatchers.IO).launch {

            /**
             * INFRA RELATED EVENT FOR BREACH SUMMARY
             */
            if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty() && breachEventSummary.isNotEmpty()) {
                unifiedInfraServicesImpl.updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_DWM_BREACH_COUNT_MCAFEE_SUMMARY,
                    EventDWMBreachCountMcAfeeSummary(
                        breachEventSummary
                    )
                ) { isSuccess -> }

                breachEventSummary.forEach {
                    LocalyticsAnalytics.getInstance().trackEvent(
                        it.type.localyticsAssetType, mapOf("dwmBreachCount" to it.count.toString())
                    )
                }
            }
            if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty() && assetEventSummary.isNotEmpty()) {
                assetEventSummary.forEach { (t, u) ->
                    LocalyticsAnalytics.getInstance()
                        .trackEvent(t.getLocalyticsAssetType(), mapOf("dwmBreachCount" to u.toString()))
                }
            }
        }
    }


    /**
     * Builds the overview model and reports it through completion, either as success or as the
     * caught exception. When isAssetByTypeCalled is true, the per-type feed and analytics events
     * are suppressed, but the breach-status event at the end is still sent.
     */
    fun getDarkWebMonitoringOverviewData(
        result: List<Asset>, isAssetByTypeCalled: Boolean,
        completion: (DarkWebMonitoringCompletion) -> Unit
    ) {
        val model = AssetViewModel()
        try {
            if (result.isEmpty()) {
                model.accountsCount = 0
                model.breachesCount = 0
                model.sections = emptyList<AssetSectionViewModel>()
            } else {
                // Orders assets by the position of their type value in the custom order list. A
                // value not in the list gets index -1 and sorts first. sortedBy is stable, so
                // assets of the same type keep their incoming order.
                val assetList = result.sortedBy { Utils.customAssetTypeOrder.indexOf(it.assetType?.value) }
                val mappedAssets = Utils.getMappedAssetsByType(assetList)
                val sectionList = ArrayList<AssetSectionViewModel>()
                val breachEventSummary = ArrayList<DwmNumBreach>()
                val assetEventSummary = mutableMapOf<DwmAssetType, Int>()

                // Each key of the grouped map becomes one section, in the map's iteration order.
                mappedAssets.forEach { (key, value) ->
                    val section = AssetSectionViewModel()
                    section.limit = Utils.getAssetLimitByType(key)
                    section.breachCount = Utils.getBreachCount(key)
                    section.assetType = Utils.refactorAssetTypes(key)

                    val accounts = value.map { Utils.getAssetCellViewModel(it) }
                    // Accounts within a section are ordered by title ignoring case, so "bob" and
                    // "Bob" sort together.
                    section.accounts = accounts.sortedBy { it.title.lowercase() }

                    // A null breach count is reported as 0. A null or unrecognised type string
                    // falls back to the UNKNOWN enum entry.
                    breachEventSummary.add(
                        DwmNumBreach(
                            count = section.breachCount ?: 0,
                            type = DwmNumBreachType.fromValue(section.assetType ?: "unknown") ?: DwmNumBreachType.UNKNOWN)
                    )

                    // Keyed by asset type, so if two sections resolve to the same entry (for
                    // example both to UNKNOWN), the later section's size overwrites the earlier
                    // one.
                    assetEventSummary[DwmAssetType.fromValue(
                        section.assetType ?: "unknown"
                    ) ?: DwmAssetType.UNKNOWN] = value.size

                    sectionList.add(section)
                }
                // Total across all types, e.g. 3 emails and 2 phones give 5.
                model.accountsCount = assetList.size
                model.breachesCount = Utils.getBreachesCount()
                model.sections = sectionList

                //send events to gain infra team
                if (!isAssetByTypeCalled && UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                    sendAssetBreachInfraFeedEvent(
                        breachEventSummary,
                        sectionList,
                        assetEventSummary
                    )
                }
            }

            Timber.d("AssetManagerImpl getDarkWebMonitoringOverviewData at return ac = ${model.accountsCount}     bc = ${model.breachesCount}",)

            completion(DarkWebMonitoringCompletion.success(model))
        } catch (e: Exception) {
            completion(DarkWebMonitoringCompletion.error(e))
        }

        // Runs after the completion has already been called, whether building the model succeeded
        // or failed.
        if(UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE"){
            sendDWMBreachStatusMcAfeeSummaryEvent()
        }
    }

    /**
     * Reports one summary entry per type, listing how many assets of that type are monitored next
     * to its limit.
     */
    fun getDarkWebMonitoringSummaryData(result: GetAssetResponse, completion: (DarkWebMonitoringCompletion) -> Unit) {
        val summaryData: ArrayList<AssetSummaryViewModel> = arrayListOf()
        try {
            // Fixed list and order of nine types. Each type gets an entry even when the response
            // holds none of it.
            val availableAssetTypes =
                arrayListOf(
                    AssetType.EMAIL,
                    AssetType.BANK_ACCOUNT,
                    AssetType.CREDIT_CARD,
                    AssetType.BIRTHDAY,
                    AssetType.DRIVING_LIC,
                    AssetType.HEALTH_ID,
                    AssetType.PASSPORT,
                    AssetType.PHONE,
                    AssetType.SSN
                )
            result.assetList.let {
                val mappedAssets = Utils.getMappedAssetsByType(it)
                for (assetType in availableAssetTypes) {
                    // A type absent from the grouped map counts as 0 monitored.
                    val data = mappedAssets[assetType]?.size ?: 0
                    val limit: Int = Utils.getAssetLimitByType(assetType)
                    val title: String = Utils.refactorAssetTypes(assetType)
                    val summaryDataItem = AssetSummaryViewModel(
                        monitoredCount = data,
                        limit = limit,
                        assetType = title,
                    )
                    summaryData.add(summaryDataItem)
                }
            }
        } catch (e: Exception) {
            completion(DarkWebMonitoringCompletion.error(e))
        }

        completion(DarkWebMonitoringCompletion.success(summaryData))
    }

    /** Send EventDwmBreachMcAfeeSummary to Infra team,
     * which is based of Mcafee Breach Details.
     */
    fun sendBreachSummaryInfraFeedEvent(){
        // Launches on the Default dispatcher and waits two seconds first. The counts are read
        // after the wait, not at call time.
        CoroutineScope(Dispatchers.Default).launch {
            delay(2000L)
            if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_DWM_BREACH_MCAFEE_SUMMARY,
                    EventDWMBreachMcAfeeSummary(
                        Utils.getBreachesCount(), Utils.getResolvedBreachesCount()
                    )
                ) { isSuccess -> }
            }

            // The analytics event is sent even when the device id is empty and the feed call was
            // skipped.
            LocalyticsAnalytics.getInstance().trackEvent(
                "EventDWMBreachMcAfeeSummary",
                mapOf(
                    "dwmBreachResolved" to Utils.getResolvedBreachesCount().toString(),
                    "dwmBreachRemaining" to Utils.getBreachesCount().toString()
                )
            )
        }
    }

    /**
     * Sends the current breach count as a string with two flags. resolved is "yes" when the
     * resolved count is above zero; unResolved is "yes" when total minus resolved is above zero.
     * With 5 breaches and 2 resolved, both flags are "yes"; with 3 breaches and 3 resolved,
     * unResolved is "no".
     */
    fun sendDWMBreachStatusMcAfeeSummaryEvent(){
        if(UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()){
            CoroutineScope(Dispatchers.Default).launch {
                // The counts are read through separate calls, so the three values reflect whatever
                // those calls return at each moment.
                val breachCount = Utils.getBreachesCount()
                val isActive = Utils.getResolvedBreachesCount() > 0
                val isActioned = (Utils.getBreachesCount() - Utils.getResolvedBreachesCount())>0
                unifiedInfraServicesImpl.updateFeeds(
                    UnifiedDigitalSecureImpl.DEVICE_ID,
                    UpdateFeedType.EVENT_DWM_BREACH_STATUS_MCAFEE_SUMMARY,
                    EventDWMBreachStatusMcAfeeSummary(
                        mutableListOf(DwmBreachStatus(
                            count = "$breachCount",
                            resolved = if (isActive) "yes" else "no",
                            unResolved = if (isActioned) "yes" else "no"
                        ))
                    )
                ){}
            }
        }
    }
}
