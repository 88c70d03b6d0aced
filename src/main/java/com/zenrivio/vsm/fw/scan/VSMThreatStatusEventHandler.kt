/*
 * Turns event bus results into ThreatStatusEventListener calls. register subscribes one handler
 * per event type and keeps each Unsubscribe handle in a shared list, which unregister releases all
 * at once. Calling register twice without unregister adds a second set of subscriptions, so each
 * event then reaches both listeners. A delete status arrives either as one URL or as a JSON list,
 * and goes to the single or batch callback, in its plain or from-ignored form.
 */
package com.zenrivio.vsm.fw.scan

import android.content.Context
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.Subscriber
import com.android.mcafee.eventsbus.Unsubscribe
import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.EventVSMDeleteThreatStatus
import com.zenrivio.vsm.events.EventVSMIgnoreThreatStatus
import com.zenrivio.vsm.events.EventVSMOnThreatDetected
import com.zenrivio.vsm.events.EventVSMTrustAppThreatStatus
import com.zenrivio.vsm.events.base.EventVSMScanWithThreatsBaseEvent
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import org.json.JSONArray

/**
 * Listens on the event bus for the results of threat operations (delete, ignore, trust, untrust)
 * and for newly detected threats, and tells the registered listener.
 */
class VSMThreatStatusEventHandler(private val context: Context) {

    /** Each callback has an empty default, so a listener overrides only what it needs. */
    interface ThreatStatusEventListener {
        fun onThreatDetected(adapter: VSMThreatsAdapter) {}
        fun onThreatIgnored(threatUrl: String, isSuccess: Boolean) {}
        fun onThreatDeleted(threatUrl: String, isSuccess: Boolean) {}
        fun onThreatsDeleted(threatInfectedObjUrlList: Map<String, Boolean>) {}
        fun onThreatDeletedFromIgnored(threatUrl: String, isSuccess: Boolean) {}
        fun onThreatsDeletedFromIgnored(threatUrlList: Map<String, Boolean>) {}
        fun onThreatTrusted(threatUrl: String, isSuccess: Boolean, failureCode: Int?) {}
        fun onThreatUnTrusted(threatUrl: String, isSuccess: Boolean, failureCode: Int?) {}
    }

    /**
     * Handles from every register call build up here and are released only by unregister.
     */
    private val subscriptions = ArrayList<Unsubscribe>()

    /** Calls onChange after every threat status change and every newly detected threat. */
    fun register(onChange: () -> Unit) {
        // The true argument makes new detections trigger onChange as well; onChange gets no
        // details of what changed.
        register(object : ThreatStatusEventListener {
            override fun onThreatDetected(adapter: VSMThreatsAdapter) = onChange()
            override fun onThreatIgnored(threatUrl: String, isSuccess: Boolean) = onChange()
            override fun onThreatDeleted(threatUrl: String, isSuccess: Boolean) = onChange()
            override fun onThreatsDeleted(threatInfectedObjUrlList: Map<String, Boolean>) = onChange()
            override fun onThreatDeletedFromIgnored(threatUrl: String, isSuccess: Boolean) = onChange()
            override fun onThreatsDeletedFromIgnored(threatUrlList: Map<String, Boolean>) = onChange()
            override fun onThreatTrusted(threatUrl: String, isSuccess: Boolean, failureCode: Int?) = onChange()
            override fun onThreatUnTrusted(threatUrl: String, isSuccess: Boolean, failureCode: Int?) = onChange()
        }, true)
    }

    /** With includeThreatDetected, the listener is also told of newly detected threats. */
    fun register(listener: ThreatStatusEventListener, includeThreatDetected: Boolean = false) {
        subscribe(EventVSMDeleteThreatStatus()) { event -> onDeleteStatus(event, listener) }
        subscribe(EventVSMIgnoreThreatStatus()) { event ->
            listener.onThreatIgnored(url(event, EventVSMIgnoreThreatStatus.REQ_THREAT_URL), success(event))
        }
        subscribe(EventVSMTrustAppThreatStatus()) { event ->
            val url = url(event, EventVSMTrustAppThreatStatus.REQ_THREAT_URL)
            // A failure code that is missing or not an Int is passed on as null.
            val code = event.data[EventVSMTrustAppThreatStatus.REQ_FAILURE_REASON_CODE] as? Int
            // Only an explicit true selects onThreatTrusted; a missing or non-Boolean flag is
            // reported as an untrust result.
            if (event.data[EventVSMTrustAppThreatStatus.REQ_IS_TRUST_REQUEST] as? Boolean == true) {
                listener.onThreatTrusted(url, success(event), code)
            } else {
                listener.onThreatUnTrusted(url, success(event), code)
            }
        }
        if (includeThreatDetected) {
            subscribe(EventVSMOnThreatDetected()) { event ->
                val threats = event.data[EventVSMScanWithThreatsBaseEvent.KEY_THREATS] as? String ?: "[]"
                listener.onThreatDetected(VSMThreatsAdapter(threats))
            }
        }
    }

    fun unregister() {
        // Clearing the list after unsubscribing lets the handler be registered again with no stale
        // handles left behind.
        subscriptions.forEach { it.unsubscribe() }
        subscriptions.clear()
    }

    private fun subscribe(event: Event, handle: (Event) -> Unit) {
        subscriptions.add(event.subscribe(object : Subscriber {
            override fun onHandle(event: Event) {
                handle(event)
            }
        }, false))
    }

    private fun onDeleteStatus(event: Event, listener: ThreatStatusEventListener) {
        // A missing flag means a normal delete rather than a delete from the ignored list.
        val fromIgnored = event.data[EventVSMDeleteThreatStatus.REQ_DELETE_FROM_IGNORED] as? Boolean ?: false
        val list = event.data[EventVSMDeleteThreatStatus.REQ_THREATS_URL_LIST] as? String
        if (list != null) {
            val statusMap = LinkedHashMap<String, Boolean>()
            // JSONArray, getJSONObject and getString throw JSONException on malformed text or an
            // item without a URL, and this method does not catch it.
            val array = JSONArray(list)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                // Example: two items, the first with URL a and status true, the second with URL b
                // and no status, give {a=true, b=false}, because optBoolean defaults to false. A
                // repeated URL keeps its first position but takes the last status.
                statusMap[item.getString(EventVSMDeleteThreatStatus.REQ_THREAT_URL)] =
                    item.optBoolean(EventVSMDeleteThreatStatus.REQ_STATUS)
            }
            if (fromIgnored) listener.onThreatsDeletedFromIgnored(statusMap) else listener.onThreatsDeleted(statusMap)
        } else {
            val url = url(event, EventVSMDeleteThreatStatus.REQ_THREAT_URL)
            if (fromIgnored) listener.onThreatDeletedFromIgnored(url, success(event)) else listener.onThreatDeleted(url, success(event))
        }
        McLog.d(TAG, "delete status received, from ignored:$fromIgnored")
    }

    /**
     * A missing or non-String value becomes an empty URL.
     */
    private fun url(event: Event, key: String): String = event.data[key] as? String ?: ""

    /**
     * Success is read only from events that implement EventResult; any other event reports false.
     */
    private fun success(event: Event): Boolean = (event as? EventResult)?.isSuccess ?: false

    companion object {
        private const val TAG = "VSMThreatStatusEvent"
    }
}
