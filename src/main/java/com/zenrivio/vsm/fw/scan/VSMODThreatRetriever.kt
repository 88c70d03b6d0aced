/*
 * Fetches on-demand scan threat lists by publishing a get-threats event that answers through a
 * LiveData bundle, then splits that bundle into per-category threat lists and hands them to the
 * registered listeners. register must come first: it stores the ThreatRequest that decides which
 * categories are requested and parsed, attaches a forever observer to the LiveData, and can also
 * re-fetch whenever the threat status changes. getThreats sets inProgress and handleResponse
 * clears it, so a request made while one is outstanding is dropped. unregister removes the
 * observer, clears the listeners and stops the status handler.
 */
package com.zenrivio.vsm.fw.scan

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.concurrent.SnapshotList
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.VSMGetThreatsEventWithLiveData
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

private const val TAG = "VSMODThreatRetriever"

class VSMODThreatRetriever(private val context:Context) {
    companion object{
         /**
          * Keys for the response bundle; each list key holds a string that parseThreats turns into
          * a VSMThreatsAdapter.
          */
         const val RESP_KEY_THREATS_COUNT = "threats_count"
         const val RESP_KEY_THREATS = "threats"
         const val RESP_KEY_IGNORED_THREATS="ignored_threats"
         const val RESP_KEY_IGNORED_THREATS_COUNT="ignored_threats_count"
         const val RESP_KEY_QUARANTINED_THREATS="quarantined_threats"
         const val RESP_KEY_QUARANTINED_THREATS_COUNT="ignored_threats_count"
         const val RESP_KEY_FILTERED_THREATS="filtered_threats"
         const val RESP_KEY_FILTERED_THREATS_COUNT="filtered_threats_count"
         const val RESP_KEY_TRUSTED_APP_THREATS="trusted_app_threats"
         const val RESP_KEY_TRUSTED_APP_THREATS_COUNT="trusted_app_threats_count"
    }

    /**
     * Read through getSnapshot in notifyListeners, while registerListener and unRegisterListener
     * change it.
     */
    private val listeners: SnapshotList<VSMODThreatListener>
    private var registered = false
    private val responseLiveData: MutableLiveData<Bundle>
    private lateinit var mThreatRequest: ThreatRequest
    /**
     * True from getThreats until the next bundle reaches handleResponse, whichever request
     * produced that bundle.
     */
    private var inProgress = false
    private var bundleObserver: Observer<Bundle>?=null
    private var statusEventHandler:VSMThreatStatusEventHandler?=null

    init {
        listeners = SnapshotArrayList()
        responseLiveData = MutableLiveData<Bundle>()
    }

    private fun requestThreats(includeIgnored:Boolean, includeQuarantined:Boolean, includeTrustedApp:Boolean, includeFiltered:Boolean){
        // The event is given responseLiveData so its reply reaches the observer that register
        // attached.
        val event = VSMGetThreatsEventWithLiveData(responseLiveData)
        event.includeIgnored(includeIgnored)
        event.includeQuarantined(includeQuarantined)
        event.includeTrustedApp(includeTrustedApp)
        event.includeFiltered(includeFiltered)
        event.publish()
    }

    private fun parseThreats(bundle: Bundle, resp_key:String):VSMThreatsAdapter{
        // A missing key yields "[]", so a category absent from the bundle parses to an empty
        // adapter rather than failing.
        val threatsAsStr = bundle.getString(resp_key, "[]")
        return VSMThreatsAdapter(threatsAsStr)
    }

    private fun notifyListeners(response:ThreatsResponse){
        for(l in listeners.getSnapshot()){
            l.onThreatListRetrieved(response)
        }
    }

    fun getThreats() {
        McLog.d(TAG, "getThreats called is progress:$inProgress")

        if(inProgress){
            McLog.d(TAG, "getThreats called is in progress so discarding this request")
            return
        }

        inProgress = true

        // includeAllTrusted widens the request: with it set and the three other trust flags false,
        // ignored, quarantined and trusted-app threats are all still requested, while filtered
        // follows only its own flag.
        val ignored = mThreatRequest.includeIgnored || mThreatRequest.includeAllTrusted
        val quarantined = mThreatRequest.includeQuarantined|| mThreatRequest.includeAllTrusted
        val trusted = mThreatRequest.includeTrustedApp|| mThreatRequest.includeAllTrusted
        requestThreats(ignored, quarantined, trusted, mThreatRequest.includeFiltered)

    }

    internal fun handleResponse(bundle: Bundle){
        inProgress = false
        McLog.d(TAG, "handleResponse called")
        var allTrustedT: VSMThreatsAdapter? = null
        var quarantinedT: VSMThreatsAdapter? = null
        var trustedAppT: VSMThreatsAdapter? = null
        var ignoredT: VSMThreatsAdapter? = null


        // The ignored list is parsed once and becomes the merged list: with 2 ignored, 1
        // quarantined and 3 trusted-app threats it ends with 6 entries, and ignoredT points at the
        // same adapter, so both response slots show those 6.
        if(mThreatRequest.includeAllTrusted){
            allTrustedT = parseThreats(bundle, RESP_KEY_IGNORED_THREATS)
            quarantinedT = parseThreats(bundle, RESP_KEY_QUARANTINED_THREATS)
            trustedAppT = parseThreats(bundle, RESP_KEY_TRUSTED_APP_THREATS)

            quarantinedT.vsmThreats.let {
                if(it.size > 0){
                    allTrustedT.vsmThreats.addAll(it)
                }
            }
            trustedAppT.vsmThreats.let {
                if(it.size > 0){
                    allTrustedT.vsmThreats.addAll(it)
                }
            }
            ignoredT = allTrustedT
        }

        // The null checks skip categories already parsed in the all-trusted branch, so each key is
        // parsed at most once.
        if(mThreatRequest.includeIgnored && ignoredT == null){
            ignoredT = parseThreats(bundle, RESP_KEY_IGNORED_THREATS)
        }

        if(mThreatRequest.includeQuarantined && quarantinedT==null){
            quarantinedT = parseThreats(bundle, RESP_KEY_QUARANTINED_THREATS)
        }

        var filteredT:VSMThreatsAdapter? = null

        if(mThreatRequest.includeFiltered){
            filteredT = parseThreats(bundle, RESP_KEY_FILTERED_THREATS)
        }

        if(mThreatRequest.includeTrustedApp && trustedAppT == null){
            trustedAppT = parseThreats(bundle, RESP_KEY_TRUSTED_APP_THREATS)
        }

        // Categories that were not requested stay null in the response.
        val response = ThreatsResponse(allTrustedT, ignoredT, quarantinedT, trustedAppT, filteredT)
        notifyListeners(response)

    }



    fun register(threatRequest: ThreatRequest) {
        if(registered){
            return
        }

        registered = true
        McLog.d(TAG, "register called req:$threatRequest")
        this.mThreatRequest = threatRequest

        // Each posted bundle is handled in a GlobalScope coroutine, not on the thread that
        // delivered it, so listeners are called from that coroutine.
        val observer = Observer<Bundle> {

            GlobalScope.async {
                handleResponse(it)
            }

            return@Observer
        }
        bundleObserver = observer

        // observeForever needs no lifecycle owner, so the observer stays attached until unregister
        // removes it.
        responseLiveData.observeForever(observer)

        // Only requests with refreshThreats set get a status handler; each status change then
        // calls getThreats, which is dropped if a fetch is still pending.
        if(threatRequest.refreshThreats){
            statusEventHandler = VSMThreatStatusEventHandler(context)
            // fetch the threats again whenever the threat status changes
            statusEventHandler?.register({
                if (threatRequest.refreshThreats) {
                    getThreats()
                }
            })
        }
    }

    fun registerListener(listener:VSMODThreatListener){
        listeners.add(listener)
    }

    fun unRegisterListener(listener:VSMODThreatListener){
        listeners.remove(listener)
    }

    fun unregister() {
        McLog.d(TAG, "unregister:$registered")
        if(!registered){
            return
        }

        registered = false

        bundleObserver?.let {
            responseLiveData.removeObserver(it)
        }

        // Listeners are cleared as well, so callers have to add them again after a new register
        // call.
        listeners.clear()

        // Skipped when no status handler was ever created.
        statusEventHandler?.unregister()
    }

}
