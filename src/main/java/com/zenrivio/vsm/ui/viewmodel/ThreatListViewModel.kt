/*
 * Keeps a newest-first list of detected threats for the threat screen and publishes its changes
 * through three LiveData streams. initialize must run before anything else: it creates the streams
 * and the background handler, registers the retriever for a request that includes filtered
 * threats, starts a fetch and subscribes to threat status events. The first full list arrives in
 * threatListener, which replaces threatList and opens the listRetrieved gate; until then every
 * status event is dropped. After that, single adds and removes are applied on the background
 * handler and posted with a 1-based position, batch deletions repost the whole list, and several
 * events simply refetch everything. unRegister detaches the retriever and the status handler, and
 * the remaining methods read app state and feature flags directly.
 */
package com.zenrivio.vsm.ui.viewmodel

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
import com.zenrivio.vsm.fw.scan.ThreatRequest
import com.zenrivio.vsm.fw.scan.ThreatsResponse
import com.zenrivio.vsm.fw.scan.VSMODThreatListener
import com.zenrivio.vsm.fw.scan.VSMODThreatRetriever
import com.zenrivio.vsm.fw.scan.VSMThreatStatusEventHandler
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

import java.util.Collections

import javax.inject.Inject

class ThreatListViewModel @Inject constructor(context: Application,
                                              var mStateManager: AppStateManager,
                                              private val featureManager: FeatureManager): AndroidViewModel(context) {
    /**
     * Carries the whole sorted list. It is posted on full retrieval, on a multi-threat add and on
     * a batch delete. Like every lateinit here, reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    lateinit var threatsStateChange: MutableLiveData<List<BaseThreat>>
        private set
    /**
     * Carries single-item changes with the affected 1-based position, or -1 when a removal
     * reported failure.
     */
    lateinit var threatsStateUpdate: MutableLiveData<DeleteThreatStatus>
        private set
    /**
     * Carries batch-delete results; an empty URL list means every deletion in the batch failed.
     */
    lateinit var allFileThreatsStateUpdate: MutableLiveData<DeleteAllFileThreatsStatus>
        private set

    /**
     * Working list kept newest first. After the first retrieval it is changed only inside handler
     * posts or replaced by a refetch.
     */
    private lateinit var threatList: MutableList<BaseThreat>
    private lateinit var vsmThreatRetriever: VSMODThreatRetriever
    private var statusEventHandler : VSMThreatStatusEventHandler? = null
    private lateinit var handler : Handler
    /**
     * Set after the first full list arrives. Status events before that are ignored because there
     * is no list to patch yet.
     */
    private var listRetrieved = false
    // Newest threats first
    private val vsmThreatAdapterComparator: Lazy<Comparator<BaseThreat>> = lazy{Comparator<BaseThreat>{p0, p1 -> p1.recorderTime.compareTo(p0.recorderTime) }}
    /**
     * Returns the single lazily built comparator. For example, recorderTime 200 sorts ahead of
     * 100.
     */
    private fun comparator() : Comparator<BaseThreat> {
        return vsmThreatAdapterComparator.value
    }

    fun initialize(){
        McLog.d(TAG, "initialize called")
        threatsStateChange = MutableLiveData<List<BaseThreat>>()
        threatsStateUpdate = MutableLiveData<DeleteThreatStatus>()
        allFileThreatsStateUpdate = MutableLiveData<DeleteAllFileThreatsStatus>()
        handler = BackgroundWorker.getHandler()
        threatList = ArrayList()
        statusEventHandler = VSMThreatStatusEventHandler(getApplication())
        vsmThreatRetriever = VSMODThreatRetriever(getApplication())

        // The request includes filtered threats because onThreatListRetrieved reads only the
        // response's filtered adapter.
        vsmThreatRetriever.register(ThreatRequest.ThreatRequestBuilder().includeFiltered().build())
        vsmThreatRetriever.registerListener(threatListener)
        vsmThreatRetriever.getThreats()

        statusEventHandler?.register(statusListener, true)
    }

    /**
     * Deduplicates against the current list by exact, case-sensitive URL. For example, with list
     * [A,B], an event [B,C] appends C, re-sorts and reposts the whole list; an event [A] changes
     * nothing.
     */
    private fun handleThreatAdded(adapter: VSMThreatsAdapter) {
        McLog.d(TAG, "Thread added")
        val vsmThreats = adapter.vsmThreats
        var updateThreat = false
        val urlList = mutableListOf<String>()
        for (baseThreat in threatList) {
            urlList.add(baseThreat.infectedObjectUrl)
        }
        // A single threat goes through addThreat so the UI gets a positioned update instead of a
        // full repost. An empty event falls into the else branch and posts nothing, because
        // updateThreat stays false.
        if (vsmThreats.size == 1) {
            //handle a single threat
            if (!urlList.contains(vsmThreats[0].infectedObjectUrl)) addThreat(vsmThreats[0])
        } else {
            McLog.d(TAG, "Refresh adapter for multiple")
            //add every unknown threat, then sort and post the whole list
            for (baseThreat in vsmThreats) {
                if (!urlList.contains(baseThreat.infectedObjectUrl)) {
                    threatList.add(baseThreat)
                    updateThreat = true
                }
            }
            if (updateThreat) sortAndPostThreatList(threatList)
        }
    }

    /**
     * Builds and sorts a new list, leaving threatList untouched until the new threat's position is
     * confirmed by a case-insensitive URL match.
     */
    private fun addThreat(threat: BaseThreat) {
        val newList: MutableList<BaseThreat> = java.util.ArrayList()
        newList.addAll(threatList)
        newList.add(threat)
        Collections.sort(newList, comparator())

        //Get added index
        var i = 0
        var updatedIndex = -1;
        for (vsmThreatUrl in newList) {
            if (vsmThreatUrl.infectedObjectUrl.equals(threat.infectedObjectUrl, ignoreCase = true)) {
                updatedIndex = i
                break
            }
            i++
        }
        // For example, a threat that sorts to the front gives updatedIndex 0, so position 1 is
        // posted along with the new list.
        if (updatedIndex >= 0) {
            threatList = newList
            //Posted index is 1-based
            threatsStateUpdate.postValue(DeleteThreatStatus(threat.infectedObjectUrl, true, threatList, updatedIndex + 1, ThreatState.ADDED))
        } else {
            // If the threat can't be located after sorting, a full refetch resynchronises the
            // list.
            McLog.d(TAG, "Getting all threats again as threat index is not found")
            vsmThreatRetriever.getThreats()
        }
    }



    /**
     * Shared by ignore, delete and trust outcomes. On success it removes the first
     * case-insensitive URL match; removing the third item posts position 3. If no item matches,
     * nothing is posted. On failure it posts -1 with the list unchanged.
     */
    private fun handleThreatRemoved(threatUrl: String, status: Boolean) {
        McLog.d(TAG, "handleThreatRemoved threatUrl:$threatUrl, status:$status")
        if (status) {
            var i = 0
            var deletedIndex = -1
            for (vsmThreatUrl in threatList) {
                if (threatUrl.equals(vsmThreatUrl.infectedObjectUrl, ignoreCase = true)) {
                    deletedIndex = i
                    break
                }
                i++
            }
            if(deletedIndex >= 0){
                threatList.removeAt(deletedIndex)
                //Posted index is 1-based
                McLog.d(TAG, "Updated status for deleted item $threatUrl at index:${deletedIndex+1}, status:$status")
                threatsStateUpdate.postValue(DeleteThreatStatus(threatUrl, status, threatList, deletedIndex + 1, ThreatState.DELETED))
            }
        } else threatsStateUpdate.postValue(DeleteThreatStatus(threatUrl, status, threatList, -1, ThreatState.DELETED))
    }

    /**
     * deleteThreatUrlList holds only the URLs that succeeded, while threatUrlList is the full
     * result map. For example, {a:true, b:false} removes a and posts [a]; {b:false} posts an empty
     * list to signal total failure; an empty map posts nothing.
     */
    private fun handleThreatsDeleted(deleteThreatUrlList: MutableList<String>, threatUrlList: Map<String, Boolean>) {
        val deleteThreatList = mutableListOf<BaseThreat>()

        for (deletedThreatUrl in deleteThreatUrlList){
            // Matches are collected first and removed afterwards, so threatList is never modified
            // while it is being iterated.
            for(threat in threatList){
                if(deletedThreatUrl.equals(threat.infectedObjectUrl, ignoreCase = true)) deleteThreatList.add(threat)
            }
        }

        for(deletedThreat in deleteThreatList){
            threatList.remove(deletedThreat)
        }

        if(deleteThreatUrlList.isNotEmpty()) {
            threatsStateChange.postValue(threatList)
            allFileThreatsStateUpdate.postValue(DeleteAllFileThreatsStatus(deleteThreatUrlList))
        } else if(threatUrlList.isNotEmpty()){
            //Received failure response for all threats
            McLog.d(TAG, "Received all failed threat notification")
            allFileThreatsStateUpdate.postValue(DeleteAllFileThreatsStatus(mutableListOf()))
        }
    }

    /**
     * A missing filtered adapter is treated as an empty one, so the stored total becomes 0 and an
     * empty list is posted. This is where listRetrieved is set true.
     */
    private val threatListener: VSMODThreatListener = object : VSMODThreatListener {
        override fun onThreatListRetrieved(adapter: ThreatsResponse) {
            var threatsAdaptor = adapter.filtered ?: VSMThreatsAdapter("")
            var totalVSMThreatCount: Int = threatsAdaptor.vsmThreats.size
            mStateManager.vsmTotalThreatCount = totalVSMThreatCount
            sortAndPostThreatList(threatsAdaptor.vsmThreats)
            listRetrieved = true
        }
    }

    /**
     * Each callback returns early until the first list has arrived. Work that changes the list is
     * posted to the background handler, so it runs one post at a time on that handler's thread.
     */
    private val statusListener: VSMThreatStatusEventHandler.ThreatStatusEventListener = object : VSMThreatStatusEventHandler.ThreatStatusEventListener {
        override fun onThreatDetected(adapter: VSMThreatsAdapter) {
            if (!listRetrieved) return
            handler.post { handleThreatAdded(adapter) }
        }

        override fun onThreatIgnored(threatUrl: String, status: Boolean) {
            if (!listRetrieved) return
            handler.post { handleThreatRemoved(threatUrl, status) }
        }

        override fun onThreatsDeleted(threatInfectedObjUrlList: Map<String, Boolean>) {
            if (!listRetrieved) return
            // Successful URLs are extracted here, but the full map is still passed on so that an
            // all-failed batch can be recognised.
            val deleteThreatUrlList = mutableListOf<String>()

            for((key, value) in threatInfectedObjUrlList){
                if(value) deleteThreatUrlList.add(key)
            }
            handler.post { handleThreatsDeleted(deleteThreatUrlList, threatInfectedObjUrlList) }
        }

        override fun onThreatDeleted(threatUrl: String, status: Boolean) {
            if (!listRetrieved) return
            handler.post { handleThreatRemoved(threatUrl, status) }
        }

        override fun onThreatsDeletedFromIgnored(threatUrlList: Map<String, Boolean>) {
            if (!listRetrieved) return
            // One success among the results is enough to refetch. Threats deleted from the ignored
            // set are not tracked in threatList, so the list is reloaded rather than patched.
            var isSuccess = false;
            for((key, value) in threatUrlList){
                if(value){
                    isSuccess = true
                    break
                }
            }
            if(isSuccess)  {
                //getting updated list if any threat was deleted from ignored
                vsmThreatRetriever.getThreats()
            }
        }

        override fun onThreatDeletedFromIgnored(threatUrl: String, status: Boolean) {
            if (!listRetrieved) return
            //getting updated list if threat is deleted
            if(status) vsmThreatRetriever.getThreats()
        }

        // Trusting a threat removes it from the list in the same way as ignoring or deleting it.
        override fun onThreatTrusted(threatUrl: String, status: Boolean, trustId: Int?) {
            if (!listRetrieved) return
            handler.post(Runnable { handleThreatRemoved(threatUrl, status) })
        }

        // An untrusted threat can reappear in the list, so a successful untrust triggers a full
        // reload.
        override fun onThreatUnTrusted(threatUrl: String, status: Boolean, trustId: Int?) {
            if (!listRetrieved) return
            //Getting updated threat list
            if(status) vsmThreatRetriever.getThreats()
        }
    }

    /**
     * Sorts the given list in place and adopts that same object as threatList, then posts it.
     */
    private fun sortAndPostThreatList(unsortedList: MutableList<BaseThreat>) {
        Collections.sort(unsortedList, comparator())
        threatList = unsortedList
        threatsStateChange.postValue(threatList)
        McLog.d(TAG, "sortAndPostThreatList completed and posted size:${unsortedList.size}")
    }

    /**
     * Clears the field before unregistering, so later reads of statusEventHandler see null.
     */
    fun unRegister(){
        vsmThreatRetriever.unregister()
        val eventHandler = statusEventHandler
        statusEventHandler = null
        eventHandler?.unregister()
    }

    fun getConnectionInfo(): WifiInfo? {
        val wifiManager = getApplication<Application>().getSystemService(Context.WIFI_SERVICE) as WifiManager

        return wifiManager.connectionInfo

    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        return featureManager.isFeatureVisible(feature)
    }

    /**
     * Only email monitoring is checked.
     */
    fun isIdentityFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    fun getLastScanTime(): Long {
        return mStateManager.lastScanTime
    }

    fun isOnBoardingOver(): Boolean {
        return mStateManager.onBoardingStatus
    }

    fun isFirstTimeScanDoneStatus() : Boolean{
        return mStateManager.isFirstTimeVSMScanDone
    }

    /**
     * Within this class the count is written only on full retrieval, so incremental adds and
     * removes leave it unchanged.
     */
    fun getTotalVSMThreatCount(): Int {
        McLog.d(TAG, "vsmTotalThreatCount "+mStateManager.vsmTotalThreatCount)
        return mStateManager.vsmTotalThreatCount
    }

    /**
     * Used for both additions and removals; threatState tells them apart. indexUpdated is 1-based,
     * or -1 for a failed removal.
     */
    data class DeleteThreatStatus (
        val threatUrl : String,
        val status: Boolean,
        val updatedThreatList : List<BaseThreat>,
        val indexUpdated : Int,
        val threatState: ThreatState
    ){
        /**
         * The label says indexDeleted even when the status describes an addition.
         */
        override fun toString(): String {
            return "[threatUrl:${threatUrl}], status:${status}, indexDeleted:${indexUpdated}, updatedListSize:${updatedThreatList.size}"
        }
    }

    /**
     * An empty list here means every deletion in the batch failed.
     */
    data class DeleteAllFileThreatsStatus (val deletedThreatUrlList : List<String>){
        override fun toString(): String {
            return "[deletedThreatUrlListSize:${deletedThreatUrlList.size}]"
        }
    }

    /*
        * State change of a threat
        */
    enum class ThreatState{
        DELETED,
        ADDED
    }

    companion object {
        private const val TAG = "ThreatListViewModel"
    }

    fun isPrimaryEmailAdded(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone
    }
}
