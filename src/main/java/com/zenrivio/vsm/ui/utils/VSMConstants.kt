/*
 * Holds string keys for threat, infected-object and scan fields, plus a compile-time switch and
 * one mutable flag. The keys are plain constants, and the object keeps no state except
 * isNavigateFromScanScreen, which any caller can read and set.
 */
package com.zenrivio.vsm.ui.utils

object VSMConstants {
    const val ThreatName = "threatName"
    const val ThreatCategory = "threatCategory"
    const val threatReportingTime = "threatReportingTime"
    const val threatRiskType = "threatRiskType"
    const val threatInfectedContentType = "threatInfectedContentType"
    const val ThreatInfectedObjectUrl = "threatInfectedObjectUrl"
    const val ThreatPackageName = "threatPackageName"
    const val vsmScanTriggerType = "vsmScanTriggerType"
    const val INFECTED_OBJ_ID = "infected_id"
    const val INFECTED_OBJ_NAME = "infected_name"
    const val INFECTED_OBJ_CONTENT_TYPE = "infected_content_type"
    const val INFECTED_OBJ_URL = "infected_url"
    const val CATEGORY = "category"
    const val THREAT_VARIANT = "threat_variant"
    const val THREAT_WEIGHT = "threat_weight"
    const val THREAT_TYPE = "threat_type"
    const val RISK_LEVEL = "risk_level"
    const val NAME = "name"
    const val ELEMENT_NAME = "element_name"
    /**
     * A process-wide flag that starts false and changes only when some caller assigns it.
     */
    var isNavigateFromScanScreen: Boolean = false

    /**
     * Because it is const, any check on it is fixed when the code is compiled.
     */
    const val ENABLE_RTS_MANAGEMENT_ON_STORAGE_PERMISSION = false
    const val STORAGE_PERMISSION_PROVIDED = "storeagePermissionProvided"

    const val isFromInAppServiceCard: String = "isFromInAppServiceCard"
}
