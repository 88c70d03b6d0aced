/*
 * Keeps the onboarding threat list or a threat count in a view model and publishes changes through
 * LiveData. initialize picks a mode: THREAT_LIST registers a VSMODThreatRetriever whose listener,
 * on the BackgroundWorker handler, replaces the sorted list and then registers a status handler;
 * COUNT registers a count handler whose listener caches and posts each count. Delete, trust and
 * ignore events remove items and post a DeleteThreatStatus, while untrust and deletion from the
 * ignored set trigger a refetch. unRegister releases the current mode's handlers and clears
 * workerHandler, so callbacks arriving afterwards post nothing, and a repeated initialize
 * unregisters first.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels

import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.fw.threats.DeviceThreat
import com.zenrivio.onboarding.scan.fw.threats.impl.VSMDeviceThreat
import com.zenrivio.vsm.fw.scan.ThreatRequest
import com.zenrivio.vsm.fw.scan.ThreatsResponse
import com.zenrivio.vsm.fw.scan.VSMODThreatListener
import com.zenrivio.vsm.fw.scan.VSMODThreatRetriever
import com.zenrivio.vsm.fw.scan.VSMThreatCountEventResponseHandler
import com.zenrivio.vsm.fw.scan.VSMThreatCountEventResponseHandler.ThreatListCount
import com.zenrivio.vsm.fw.scan.VSMThreatStatusEventHandler
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import javax.inject.Inject

class OnboardThreatListViewModel
@Inject constructor(
    context: Application,
    mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(context) {
    // Chooses which handler initialize registers and which one unRegister releases.
    enum class MODE {
        THREAT_LIST,
        COUNT
    }

    private var threatRetriever: VSMODThreatRetriever? = null
    private var threatStatusHandler: VSMThreatStatusEventHandler? = null
    // Set in initialize and cleared in unRegister; callbacks that change the list run through it
    // rather than on the caller's thread.
    private var workerHandler: Handler? = null
    private var countResponseHandler: VSMThreatCountEventResponseHandler? = null
    private var threatListCount: VSMThreatCountEventResponseHandler.ThreatListCount? = null
    // Lets unRegister return early when nothing is registered and makes initialize tear down a
    // previous registration first.
    private var registered = false
    // Once true, a later THREAT_LIST initialize reposts the held list to the new LiveData before
    // the fresh fetch answers.
    private var threatListLoaded = false
    private var countLoaded = false

    var mStateManager: AppStateManager = mStateManager
    var shouldShowWifiThreat = true
    // Replaced by a new instance on each THREAT_LIST initialize, so observers attached before that
    // call stop getting updates.
    var threatsStateChange = MutableLiveData<List<DeviceThreat>>()
        private set
    val data = MutableLiveData<String>()
    // Carries single-item removals and additions with their index, letting a list view change one
    // row instead of rebinding all.
    var threatsStateUpdate = MutableLiveData<DeleteThreatStatus>()
        private set

    // applyThreatList swaps this reference for a new sorted list; the other paths change it in
    // place.
    private var threats = mutableListOf<DeviceThreat>()
    var threatsCountChange = MutableLiveData<ThreatListCount>()
        private set

    // Newest threats first
    private val adapterComparator by lazy {
        // Descending by recordedTime: with times 5 and 9 the comparator returns 9 compared to 5, a
        // positive value, so the item at 9 comes first.
        Comparator { t1: DeviceThreat, t2: DeviceThreat ->
            t2.recordedTime.compareTo(t1.recordedTime)
        }
    }
    private var mode: MODE = MODE.THREAT_LIST

    // Used for both removals and additions; indexUpdated is -1 when a removal found no matching
    // item or did not succeed.
    data class DeleteThreatStatus(
        val threatUrl: String,
        val status: Boolean,
        val updatedThreatList: List<DeviceThreat>,
        val indexUpdated: Int,
        val threatState: ThreatState
    ) {
        override fun toString(): String {
            return "[threatUrl:$threatUrl], status:$status, indexDeleted:$indexUpdated, updatedListSize:${updatedThreatList.size}"
        }
    }

    enum class ThreatState {
        DELETED,
        ADDED
    }

    private val countListener = object : VSMThreatCountEventResponseHandler.ThreatCountEventListener {
        override fun onFilteredThreatCountFetched(threatCount: ThreatListCount) {
            McLog.d(TAG, "onFilteredThreatCountFetched called $threatCount")
            // Cached so a later initialize in COUNT mode can repost the last count straight away.
            threatListCount = threatCount
            countLoaded = true
            threatsCountChange.postValue(threatCount)
        }
    }

    private val threatListListener = object : VSMODThreatListener {
        override fun onThreatListRetrieved(threatsResponse: ThreatsResponse) {
            McLog.d(TAG, "onThreatListRetrieved called $threatsResponse")
            workerHandler?.post {
                // A response without a filtered result falls back to a newly built adapter instead
                // of failing.
                applyThreatList(threatsResponse.filtered ?: VSMThreatsAdapter(""))
                // The status handler is created only after the first list arrives, so status
                // events apply to a loaded list; unRegister nulls it, so the next registration
                // builds a new one.
                if (threatStatusHandler == null) {
                    threatStatusHandler = VSMThreatStatusEventHandler(getApplication())
                    threatStatusHandler?.register(threatStatusListener, true)
                }
                threatListLoaded = true
            }
        }
    }

    private val threatStatusListener = object : VSMThreatStatusEventHandler.ThreatStatusEventListener {
        override fun onThreatDeleted(threatUrl: String, status: Boolean) {
            workerHandler?.post {
                updateDeletedStatus(threatUrl, status)
            }
        }

        override fun onThreatsDeleted(threatUrlList: Map<String, Boolean>) {
            // Only URLs whose deletion succeeded are kept; failed ones leave their items in the
            // list.
            val indexOfDeletedItem = mutableListOf<String>()
            threatUrlList.forEach { (threat, success) ->
                if (success) {
                    indexOfDeletedItem.add(threat)
                }
            }

            workerHandler?.post {
                removeThreats(indexOfDeletedItem)
            }
        }

        override fun onThreatsDeletedFromIgnored(threatUrlList: Map<String, Boolean>) {
            // Refetches the whole list when at least one removal succeeded; the new list arrives
            // through threatListListener.
            if (threatUrlList.values.any { it }) {
                threatRetriever?.getThreats()
            }
        }

        override fun onThreatDeletedFromIgnored(threatUrl: String, status: Boolean) {
            if (status) {
                threatRetriever?.getThreats()
            }
        }

        override fun onThreatUnTrusted(threatUrl: String, status: Boolean, forceMsg: Int?) {
            if (status) {
                threatRetriever?.getThreats()
            }
        }

        override fun onThreatTrusted(threatUrl: String, status: Boolean, forceMsg: Int?) {
            // Trusted and ignored threats are treated like a deletion: the matching item leaves
            // the list and a DELETED status is posted.
            workerHandler?.post {
                updateDeletedStatus(threatUrl, status)
            }
        }

        override fun onThreatIgnored(threatUrl: String, status: Boolean) {
            workerHandler?.post {
                updateDeletedStatus(threatUrl, status)
            }
        }

        override fun onThreatDetected(threat: VSMThreatsAdapter) {
            McLog.d(TAG, "Thread added: $threat")
            val detectedThreats = threat.vsmThreats
            // A single new threat is appended at the end, not sorted, and reported with index size
            // - 1; several at once are appended and the whole list is reposted.
            if (detectedThreats.size == 1) {
                threat.vsmThreats.forEach {
                    threats.add(VSMDeviceThreat(it))
                    threatsStateUpdate.postValue(DeleteThreatStatus(it.infectedObjectUrl, true, threats, threats.size - 1, ThreatState.ADDED))
                }
            } else {
                //For multiple threats refresh the adapter
                McLog.d(TAG, "Added threats and refreshing adapter as multiple threats received")
                detectedThreats.forEach {
                    threats.add(VSMDeviceThreat(it))
                }

                postThreatsChange()
            }
        }
    }

    fun getConnectionInfo(): WifiInfo? {
        val wifiManager = getApplication<Application>().getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo
    }

    // Observers get a snapshot, so later in-place edits to threats do not change a list they
    // already hold.
    private fun copyThreats(): List<DeviceThreat> {
        val copy = mutableListOf<DeviceThreat>()
        copy.addAll(threats)
        return copy
    }

    // Gives outside callers the same kind of snapshot instead of the mutable backing list.
    val vsmDeviceThreatList: List<DeviceThreat>
        get() {
            val copy = mutableListOf<DeviceThreat>()
            copy.addAll(threats)
            return copy
        }

    private fun getComparator() = adapterComparator

    // Example: URIs A, B, C and event (b, true) match B case-insensitively at index 1, leaving [A,
    // C] posted with index 1; with status false nothing is removed and index -1 is posted.
    private fun updateDeletedStatus(threatUrl: String, status: Boolean) {
        var indexOfDeletedItem = -1
        if (status) {
            indexOfDeletedItem = threats.indexOfFirst { threatUrl.equals(it.uri, ignoreCase = true) }
            if (indexOfDeletedItem >= 0) {
                threats.removeAt(indexOfDeletedItem)
            }
        }
        McLog.d(TAG, "Updated status for deleted item $threatUrl at index:$indexOfDeletedItem")
        val updatedList = copyThreats()
        threatsStateUpdate.postValue(DeleteThreatStatus(threatUrl, status, updatedList, indexOfDeletedItem, ThreatState.DELETED))
    }

    // Matches are gathered first and removed afterwards, so threats is not changed while it is
    // iterated; a change is posted whenever URLs were given, even if none matched.
    private fun removeThreats(indexOfDeletedItem: List<String>) {
        val itemsToRemove = mutableListOf<DeviceThreat>()
        indexOfDeletedItem.forEach {
            threats.forEach { node ->
                if (it.equals(node.uri, true)) {
                    itemsToRemove.add(node)
                }
            }
        }

        itemsToRemove.forEach {
            threats.remove(it)
        }

        if (indexOfDeletedItem.isNotEmpty()) {
            postThreatsChange()
        }
    }

    private fun postThreatsChange() {
        val updatedList = copyThreats()
        threatsStateChange.postValue(updatedList)
    }

    // Builds a new list of VSMDeviceThreat, sorts it newest first, then swaps it in and posts a
    // copy.
    private fun applyThreatList(threatAdapter: VSMThreatsAdapter) {
        val updatedList = mutableListOf<DeviceThreat>()
        threatAdapter.vsmThreats.forEach {
            updatedList.add(VSMDeviceThreat(it))
        }
        updatedList.sortWith(getComparator())
        McLog.d(TAG, "onThreatListRetrieved :${threatAdapter.vsmThreats.size}")
        this.threats = updatedList
        postThreatsChange()
    }

    fun initialize(mode: MODE) {
        McLog.d(TAG, "initialize called $mode")
        if (registered) {
            McLog.d(TAG, "initialize called, unregistering first")
            unRegister()
        }
        this.mode = mode
        // Must be set before any fetch starts, because the retrieval and status listeners post
        // their work through it.
        workerHandler = BackgroundWorker.getHandler()
        when (mode) {
            MODE.THREAT_LIST -> {
                // New LiveData instances are created here, so callers must observe after
                // initialize returns.
                threatsStateChange = MutableLiveData()
                threatsStateUpdate = MutableLiveData()
                threatRetriever = VSMODThreatRetriever(getApplication())
                threatRetriever?.register(ThreatRequest.ThreatRequestBuilder().includeFiltered().build())
                threatRetriever?.registerListener(threatListListener)
                threatRetriever?.getThreats()
                // Reposts data from an earlier registration at once; getThreats above still
                // delivers a fresh list later.
                if (threatListLoaded) {
                    McLog.d(TAG, "initialize updating present data")
                    threatsStateChange.postValue(this.threats)
                }
            }

            MODE.COUNT -> {
                threatsCountChange = MutableLiveData()
                countResponseHandler = VSMThreatCountEventResponseHandler(getApplication())
                countResponseHandler?.register(countListener)
                countResponseHandler?.getCount()
                // Both checks are needed: countLoaded alone does not prove a count was stored.
                if (countLoaded && threatListCount != null) {
                    McLog.d(TAG, "initialize updating present count")
                    threatsCountChange.postValue(threatListCount)
                }
            }
        }
        registered = true
    }

    fun isFeaturesEnabled(features: List<Feature>): Boolean {
        return featureManager.isFeaturesVisible(features)
    }

    fun unRegister() {
        // Repeated calls are no-ops until initialize registers again.
        if (!registered) {
            return
        }
        McLog.d(TAG, "unregister called $mode")
        registered = false
        when (mode) {
            MODE.THREAT_LIST -> {
                threatRetriever?.unregister()
                threatRetriever = null
                threatStatusHandler?.unregister()
                threatStatusHandler = null
            }

            MODE.COUNT -> {
                countResponseHandler?.unregister()
            }
        }
        // Clearing this makes callbacks that arrive later skip their posted work.
        workerHandler = null
    }

    // Posts the string "false" to data, then reposts a snapshot of the current list.
    fun updateList() {
        McLog.d(TAG, "updateList called")
        data.postValue("false")
        postThreatsChange()
    }

    /**
     * Static class for managing all our static fields and methods.
     */
    companion object {
        /**
         * Logging Tag
         */
        private const val TAG = "OnboardThreatListViewModel"
    }
}
