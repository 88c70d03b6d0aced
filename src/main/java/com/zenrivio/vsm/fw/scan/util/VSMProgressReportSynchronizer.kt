/*
 * Flattens a VSMProgressReport into a JSONObject with fixed snake_case keys, logging the scanned
 * object's fields and some counters first; Utils.publishScanReport turns the result into the
 * string carried by the scan-report event. Each build call makes a new object from the report's
 * current values.
 */
package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMProgressReport
import org.json.JSONObject

/**
 * The VSM progress report synchronizer class
 */
class VSMProgressReportSynchronizer(private val report: VSMProgressReport) {
    /**
     * Converts the VSM progress report into a JSON object
     *
     * @return The VSM progress report converted as JSON object
     */
    fun build(): JSONObject {
        val jsonObject = JSONObject()
        
        // Logging only; the same nullable fields are read again below, so a null objectScanning
        // logs as null.
        McLog.d(TAG, "VSMSynchronizer:report.obj.contentType:" + report.objectScanning?.contentType)
        McLog.d(TAG, "VSMSynchronizer:report.obj.displayName:" + report.objectScanning?.displayName)
        McLog.d(TAG, "VSMSynchronizer:report.obj.id:" + report.objectScanning?.id)
        McLog.d(TAG, "VSMSynchronizer:report.obj.uri:" + report.objectScanning?.uri)
        McLog.d(TAG, "VSMSynchronizer:report.contentTypeScanning:" + report.contentTypeScanning)
        McLog.d(TAG, "VSMSynchronizer:report.percent:" + report.percent)
        McLog.d(TAG, "VSMSynchronizer:report.itemScanning:" + report.itemScanning)
        // When no object is being scanned, its content type falls back to APP and the display
        // name, id and URL fall back to empty strings, so these keys are always present.
        jsonObject.put("obj_content_type", report.objectScanning?.contentType?.name ?: VSMContentType.APP.name)
        jsonObject.put("obj_display_name", report.objectScanning?.displayName ?: "")
        jsonObject.put("obj_id", report.objectScanning?.id ?: "")
        jsonObject.put("obj_url", report.objectScanning?.uri ?: "")
        // Also falls back to APP when contentTypeScanning is null.
        jsonObject.put("content_type_scanning", report.contentTypeScanning?.name ?: VSMContentType.APP)
        // Counters, times and item names are copied as they are with no defaults; a null item name
        // leaves its key out, since JSONObject.put removes the key for a null value.
        jsonObject.put("percent", report.percent)
        jsonObject.put("item_scanning", report.itemScanning)
        jsonObject.put("item_scanning_pk_name", report.itemScanningPkgName)
        jsonObject.put("elapsed_time", report.elapsedTime)
        jsonObject.put("items_infected", report.itemsInfected)
        jsonObject.put("items_scanned", report.itemsScanned)
        jsonObject.put("scans_executed", report.scansExecuted)
        jsonObject.put("scans_failed", report.scansFailed)
        jsonObject.put("scans_to_run", report.scansToRun)
        jsonObject.put("sub_item_scanning", report.subItemScanning)
        jsonObject.put("sub_item_scanned", report.subItemsScanned)
        jsonObject.put("threats_found", report.threatsFound)
        jsonObject.put("waiting_ref_scans", report.waitingReferenceScans)
        return jsonObject
    }

    companion object {
        private const val TAG = "VSMReportSynr"
    }
}
