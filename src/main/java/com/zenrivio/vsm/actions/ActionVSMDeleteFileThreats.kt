/*
 * Deletes a batch of threats whose URLs arrive as a JSON array string in the event request. run
 * injects the VSM manager, parses the array and passes the URLs to deleteThreats, which either
 * removes them all from the ignored list in one wrapper call or starts a sequential delete. The
 * sequential path keeps state in fields across callbacks: the URL list, the current index and a
 * status map. deleteNextThreat deletes the URL at the index, onThreatDeleted records its result
 * and moves the index on, and passing the list end publishes one status event carrying the map.
 */
package com.zenrivio.vsm.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMThreatManager
import com.zenrivio.sdk.vsm.threat.common.VSMActionType
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMDeleteThreatStatus
import com.zenrivio.vsm.fw.scan.VSMThreatWrapper

import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException

class ActionVSMDeleteFileThreats(application: Application,
                                 event: Event) : ActionVSMBase(application, event) {

    companion object {
        const val REQ_THREAT_URL_LIST = "threat_url_list"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
        private const val TAG = "VSMDelFileThreats"
    }

    private lateinit var mThreatUrlList: List<String>
    private lateinit var mVsmThreatWrapper : VSMThreatWrapper
    /**
     * The LinkedHashMap keeps entries in the order the deletes completed, which is list order; a
     * URL that appears twice keeps only its last status.
     */
    private lateinit var mThreatUrlStatusMap : MutableMap<String, Boolean>
    /**
     * Index of the URL to delete next; only onThreatDeleted advances it, so one delete finishes
     * before the next begins.
     */
    private var threatIndex = 0


    @Inject
    lateinit var mVsmManager: VSMManager

    // Deletes the threats one at a time; each delete callback triggers the next one
    private fun deleteNextThreat(threatMgr: VSMThreatManager) {
        // The first argument is true whenever this is reached, because startDeletion returns
        // before any delete when the list is empty.
        if(threatIndex >= mThreatUrlList.size) {
            McLog.d(TAG, "Sending delete threats list status")
            EventVSMDeleteThreatStatus(mThreatUrlList.isNotEmpty(), mThreatUrlStatusMap, false).publish()
        } else {
            // Logs progress on every tenth index: at index 10 of 25 it prints "Deleted 10/25
            // files", counting the deletes already finished.
            if(0 == threatIndex % 10) {
                McLog.d(TAG, "Deleted ${threatIndex}/${mThreatUrlList.size} files");
            }
            val threatUrl = mThreatUrlList.get(threatIndex)
            val vsmThreat = threatMgr.getThreat(threatUrl)
            // The lambda captures threatUrl, so each result is stored under the URL that was
            // requested.
            val listener = VSMThreatManager.VSMActionResultListener {
                action: VSMActionType, status: Boolean
                -> this.onThreatDeleted(threatUrl, threatMgr, action, status)
            }

            mVsmThreatWrapper.deleteVSMThreat(threatMgr, vsmThreat, null, listener)
        }
    }

    private fun onThreatDeleted(threatUrl : String, threatMgr: VSMThreatManager,
                                action: VSMActionType, status: Boolean) {
        mThreatUrlStatusMap.put(threatUrl, status)
        if(!status) {
            McLog.d(TAG, "Status:" + threatUrl + " is " + status);
        }
        ++threatIndex
        deleteNextThreat(threatMgr)
    }

    private fun startDeletion(threatUrls: List<String>) {
        McLog.d(TAG, "deleteThreat threatId:" + threatUrls.size)
        // An empty list publishes no status event at all.
        if(threatUrls.isEmpty()) {
            McLog.d(TAG, "Deleting threats request list is empty so discarding");
            return
        }

        val threatMgr = mVsmManager.threatManager

        // Resets the per-run state before the first delete, because deleteNextThreat and
        // onThreatDeleted read these fields.
        mThreatUrlStatusMap = LinkedHashMap()
        threatIndex = 0
        this.mThreatUrlList = threatUrls
        deleteNextThreat(threatMgr)
    }

    private fun deleteThreats(threatUrls: List<String>, deleteIgnored: Boolean) {
        McLog.d(TAG, "deleteThreats received threatId:" + threatUrls.size + ", deleteIgnored:" + deleteIgnored)
        // Kept in a field because deleteNextThreat reuses this wrapper for every delete in the
        // batch.
        mVsmThreatWrapper = VSMThreatWrapper(mVsmManager)
        if (deleteIgnored) {
            mVsmThreatWrapper.deleteThreatsFromIgnored(threatUrls)
        } else {
            startDeletion(threatUrls)
        }
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).getVSMComponent().inject(this)
        McLog.d(TAG, "Delete file threats Request is received")
        val deleteFromIgnored = getBooleanRequest(REQ_DELETE_FROM_IGNORED) ?: false
        // Without a URL list, run ends here and nothing is deleted or published.
        val jsondata = getStringRequest(REQ_THREAT_URL_LIST) ?: return
        val threatUrls = ArrayList<String>()
        try {
            val jsonArray = JSONArray(jsondata)
            for(index in 0 until jsonArray.length()) {
                val threatUrl = jsonArray.getString(index)
                threatUrls.add(threatUrl)
            }
        } catch (e : JSONException) {
            McLog.e(TAG, "Exception while parsing JSON Array");
        }
        deleteThreats(threatUrls, deleteFromIgnored)
    }
}
