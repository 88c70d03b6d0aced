/*
 * Turns UI requests about scans and threats into published events, keeping no state beyond the
 * context. Most methods build one event from a threat's infected-object URL, or from a URL passed
 * in, and publish it at once. startScan is the only method with branching logic: it drops a
 * request that selects nothing, lets ScanRequestBuilder put the app and file options onto the
 * event, and publishes only after build(). Overloads that take a BaseThreat reduce it to its URL
 * through threatUrl and then go down the same path as the String forms.
 */
package com.zenrivio.vsm.fw.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.events.EventCancelScan
import com.zenrivio.vsm.events.EventCheckThreatVanished
import com.zenrivio.vsm.events.EventDeleteFileThreats
import com.zenrivio.vsm.events.EventDeleteThreat
import com.zenrivio.vsm.events.EventDeleteThreatOnActivityResult
import com.zenrivio.vsm.events.EventIgnoreThreat
import com.zenrivio.vsm.events.EventQuarantineAppThreat
import com.zenrivio.vsm.events.EventTrustAppThreat
import com.zenrivio.vsm.events.EventUnQuarantineAppThreat
import com.zenrivio.vsm.events.EventUnTrustAppThreat
import com.zenrivio.vsm.events.StartVSMScanEvent
import com.zenrivio.vsm.fw.scan.builder.ScanRequestBuilder
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions.ScanTypes
import org.json.JSONArray

class VSMScanHandler(private val mContext: Context) {

    fun startScan(
        includeFile: Boolean,
        includeApp: Boolean,
        includeDownloadedOnly: Boolean,
        enableProgressBooster: Boolean = false,
        scanTypes: ScanTypes? = ScanTypes.ManualScan,
        enableLastFileScanTime: Boolean = false
    ) {
        // With both flags false there is nothing to scan, so no event is published at all.
        if (!includeApp && !includeFile) {
            McLog.i(TAG, "None is chosen for scan so scan req discarded")
            return
        }
        // A null scanTypes uses the event's no-argument constructor instead of falling back to
        // ManualScan.
        val evt = if (scanTypes != null) StartVSMScanEvent(scanTypes) else StartVSMScanEvent()
        evt.setEnableProgressBooster(enableProgressBooster)
        // The builder writes its options onto this same evt instance, so build() has to run before
        // publish() or the event goes out without them.
        val builder = ScanRequestBuilder(mContext, evt)
        // includeDownloadedOnly is only read when apps are included, and enableLastFileScanTime
        // only when files are included.
        if (includeApp) builder.includeApps(includeDownloadedOnly)
        if (includeFile) builder.includeFiles(enableLastFileScanTime)
        builder.build()
        McLog.d(TAG, "publishing scan Request event")
        evt.publish()
    }

    fun cancelScan() {
        EventCancelScan().publish()
    }

    fun deleteAppThreat(activity: Activity, threatAdapter: BaseThreat) {
        val url: String = threatUrl(threatAdapter)
        // App deletion passes the activity, while the file variants pass null; false is the flag
        // that the FromIgnored variants set to true.
        EventDeleteThreat(url, false, activity).publish()
    }

    fun deleteAppThreat(activity: Activity, infectedObjectUrl: String) {
        EventDeleteThreat(infectedObjectUrl, false, activity).publish()
    }

    fun deleteFileThreat(threatAdapter: BaseThreat) {
        deleteFileThreat(threatUrl(threatAdapter))
    }

    fun deleteFileThreat(infectedObjectUrl: String) {
        EventDeleteThreat(infectedObjectUrl, false, null).publish()
    }

    fun deleteFileThreatFromIgnored(threatAdapter: BaseThreat) {
        EventDeleteThreat(threatUrl(threatAdapter), true, null).publish()
    }

    fun deleteFileThreats(infectedObjectUrlList: List<String>) {
        // All URLs go into one event as a JSON array string: ["a","b"] becomes ["a","b"] as text,
        // an empty list sends "[]", and duplicates are kept.
        val jsonArray = JSONArray()
        for (url in infectedObjectUrlList) {
            jsonArray.put(url)
        }
        val jsonString = jsonArray.toString()
        EventDeleteFileThreats(jsonString, false).publish()
    }

    /**
     * Same as deleteFileThreats, but it takes threats instead of URLs and sets the flag to true.
     */
    fun deleteFileThreatsFromIgnored(infectedObjectUrlList: List<BaseThreat>) {
        val array = JSONArray()
        for (threat in infectedObjectUrlList) {
            array.put(threatUrl(threat))
        }
        val arrStr = array.toString()
        EventDeleteFileThreats(arrStr, true).publish()
    }

    fun ignoreFileThreat(threatAdapter: BaseThreat) {
        ignoreFileThreat(threatUrl(threatAdapter))
    }

    fun ignoreFileThreat(infectedObjectUrl: String) {
        EventIgnoreThreat(infectedObjectUrl).publish()
    }

    fun performThreatVanished(activity: Activity) {
        EventCheckThreatVanished(activity).publish()
    }

    fun quarantineAppThreat(threatAdapter: BaseThreat) {
        EventQuarantineAppThreat(threatUrl(threatAdapter)).publish()
    }

    fun sendDeleteThreatOnActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The activity result is forwarded unchanged for the delete flow to handle.
        EventDeleteThreatOnActivityResult(requestCode, resultCode, intent).publish()
    }

    fun trustAppThreat(threatAdapter: BaseThreat) {
        trustAppThreat(threatUrl(threatAdapter))
    }

    fun trustAppThreat(infectedObjectUrl: String) {
        EventTrustAppThreat(infectedObjectUrl).publish()
    }

    fun unQuarantineAppThreat(threatAdapter: BaseThreat) {
        EventUnQuarantineAppThreat(threatUrl(threatAdapter)).publish()
    }

    fun unTrustAppThreat(threatAdapter: BaseThreat) {
        EventUnTrustAppThreat(threatUrl(threatAdapter)).publish()
    }

    companion object {
        private const val TAG = "VSM.Scan.Hdlr"
    }

    private
    /**
     * The single place where a threat is reduced to the URL that every event here is keyed by.
     */
    fun threatUrl(threat: BaseThreat): String {
        return threat.infectedObjectUrl
    }
}
