/*
 * Builds one analytics hit from a large set of optional values and publishes it through
 * SendAnalyticsEvent. publish first fills the core hit fields, each taken from the first non-null
 * value in a short chain of constructor values with fixed fallbacks. It then copies every non-null
 * extra value as a string under its own parameter name. Finally it drops any entry whose value is
 * still null. The class keeps no state beyond its constructor values, so each publish call sends
 * the same fields apart from the screen load time.
 */
package com.zenrivio.vsm.analytics

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * One action analytics hit of the antivirus (scan started/completed/cancelled, threat found, DAT
 * update). The first seven values are the hit's core fields; every other value the caller gives
 * is sent under its own name. Values left null are not sent.
 */
class AVActionAnalytics(
    private val eventName: String? = null,
    private val eventType: String? = null,
    private val solution: String? = "antivirus",
    private val category: String? = "protection",
    private val feature: String? = null,
    private val triggerType: String? = null,
    private val screenName: String? = null,
    private val action_type: Any? = null,
    private val feature_id: Any? = null,
    private val ui_action: Any? = null,
    private val detection_type: Any? = null,
    private val threat_id: Any? = null,
    private val threat_category: Any? = null,
    private val threat_name: Any? = null,
    private val threat_risk: Any? = null,
    private val risk_attribute: Any? = null,
    private val filename: Any? = null,
    private val app_version: Any? = null,
    private val dat_version: Any? = null,
    private val size: Any? = null,
    private val file_name: Any? = null,
    private val eventTime: Any? = null,
    private val content_type: Any? = null,
    private val manual: Any? = null,
    private val objectType: Any? = null,
    private val threatId: Any? = null,
    private val threatCategory: Any? = null,
    private val threatName: Any? = null,
    private val threatSeverity: Any? = null,
    private val threatSeverityColor: Any? = null,
    private val objectUrl: Any? = null,
    private val avAppVersion: Any? = null,
    private val avDatVersion: Any? = null,
    private val objectName: Any? = null,
    private val event: Any? = null,
    private val name: Any? = null,
    private val subcategory: Any? = null,
    private val entryPoint: Any? = null,
    private val appFeatures: Any? = null,
    private val scanStatus: Any? = null,
    private val scanDuration: Any? = null,
    private val sourcesToScan: Any? = null,
    private val appCount: Any? = null,
    private val scanMode: Any? = null,
    private val threatCount: Any? = null,
    private val duration: Any? = null,
    private val objectCount: Any? = null,
    private val scanType: Any? = null,
    private val datVersion: Any? = null,
    private val oldDatVersion: Any? = null,
    private val engineVersion: Any? = null,
    private val VENDOR_ID: Any? = null,
    private val ACTION_TYPE: Any? = null,
    private val ACTION_ID: Any? = null,
    private val CNTXT_FLOW: Any? = null,
    private val CNTXT_ENTRY: Any? = null,
    private val NTFCN_ACTION_ID: Any? = null,
    private val CNTXT_STATUS: Any? = null,
    private val ART_CONS_AV_SCAN_TYPE: Any? = null,
    private val SYSSCAN_IS_CHILD_PROTECT_ON: Any? = null,
    private val EVENT_VALUE: Any? = null
) {
    fun publish() {
        // The hit id is the first non-null of eventName, event, eventType and name; when all four
        // are null it ends up as an empty string, so both event keys are still set.
        val eventId = eventName ?: event?.toString() ?: eventType ?: name?.toString() ?: ""
        val eventData = HashMap<String, Any?>()
        eventData["event"] = eventId
        eventData["hit_type"] = "event"
        eventData["hit_event_id"] = eventId
        // hit_action falls back to the id itself, so a hit built with only eventName =
        // "scan_start" gets "scan_start" as both its id and its action.
        eventData["hit_action"] = eventType ?: name ?: eventId
        // solution and category have defaults, so subcategory, action_type, entryPoint and
        // feature_id take over only when the caller passes null for them explicitly; if the whole
        // chain is null the key is removed by the final filter.
        eventData["hit_feature"] = solution ?: subcategory ?: action_type
        eventData["hit_category_0"] = category ?: entryPoint ?: feature_id
        // Without triggerType or ui_action the trigger reads "manual"; hit_label_0 is "success" on
        // every hit.
        eventData["hit_trigger"] = triggerType ?: ui_action ?: "manual"
        eventData["hit_label_0"] = "success"
        eventData["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        // feature and screenName are added only when given, so otherwise these keys are absent
        // rather than null.
        feature?.let { eventData["hit_category_1"] = it }
        screenName?.let { eventData["hit_screen"] = it }
        // Extras are copied after the core fields and can overwrite them: with eventName =
        // "scan_start" and event = "x", hit_event_id stays "scan_start" but the "event" key
        // becomes "x". action_type, feature_id and ui_action are sent here under their own names
        // even when a core field already took them as a fallback.
        listOf(
            "action_type" to action_type,
            "feature_id" to feature_id,
            "ui_action" to ui_action,
            "detection_type" to detection_type,
            "threat_id" to threat_id,
            "threat_category" to threat_category,
            "threat_name" to threat_name,
            "threat_risk" to threat_risk,
            "risk_attribute" to risk_attribute,
            "filename" to filename,
            "app_version" to app_version,
            "dat_version" to dat_version,
            "size" to size,
            "file_name" to file_name,
            "eventTime" to eventTime,
            "content_type" to content_type,
            "manual" to manual,
            "objectType" to objectType,
            "threatId" to threatId,
            "threatCategory" to threatCategory,
            "threatName" to threatName,
            "threatSeverity" to threatSeverity,
            "threatSeverityColor" to threatSeverityColor,
            "objectUrl" to objectUrl,
            "avAppVersion" to avAppVersion,
            "avDatVersion" to avDatVersion,
            "objectName" to objectName,
            "event" to event,
            "name" to name,
            "subcategory" to subcategory,
            "entryPoint" to entryPoint,
            "appFeatures" to appFeatures,
            "scanStatus" to scanStatus,
            "scanDuration" to scanDuration,
            "sourcesToScan" to sourcesToScan,
            "appCount" to appCount,
            "scanMode" to scanMode,
            "threatCount" to threatCount,
            "duration" to duration,
            "objectCount" to objectCount,
            "scanType" to scanType,
            "datVersion" to datVersion,
            "oldDatVersion" to oldDatVersion,
            "engineVersion" to engineVersion,
            "VENDOR_ID" to VENDOR_ID,
            "ACTION_TYPE" to ACTION_TYPE,
            "ACTION_ID" to ACTION_ID,
            "CNTXT_FLOW" to CNTXT_FLOW,
            "CNTXT_ENTRY" to CNTXT_ENTRY,
            "NTFCN_ACTION_ID" to NTFCN_ACTION_ID,
            "CNTXT_STATUS" to CNTXT_STATUS,
            "ART_CONS_AV_SCAN_TYPE" to ART_CONS_AV_SCAN_TYPE,
            "SYSSCAN_IS_CHILD_PROTECT_ON" to SYSSCAN_IS_CHILD_PROTECT_ON,
            "EVENT_VALUE" to EVENT_VALUE
        ).forEach { (key, value) -> if (value != null) eventData[key] = value.toString() }
        // Nulls left by the core fallback chains are removed here, so SendAnalyticsEvent receives
        // only keys that carry a value.
        SendAnalyticsEvent(eventData.filterValues { it != null }).publish()
    }
}
