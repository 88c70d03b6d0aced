/*
 * Turns a fixed list of VSMThreat objects into JSON, with one object per threat under the same
 * keys. The list can come back as a single JSONArray or as a list of JSONObjects. Both outputs
 * keep the list order and are built by threatToJson.
 */
package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.sdk.vsm.scan.VSMThreat

import org.json.JSONArray
import org.json.JSONObject

class VSMThreatSynchronizer(mVSMThreatsList: List<VSMThreat>) {
    private val threats = mVSMThreatsList

    private fun threatToJson(threat: VSMThreat) = JSONObject().apply {
        put("category", threat.category.name)
        put("infected_id", threat.infectedObjID)
        put("infected_name", threat.infectedObjName)
        put("element_name", threat.elementName)
        put("infected_content_type", threat.infectedObjType.name)
        put("infected_url", threat.infectedObjUri)
        put("name", threat.name)
        put("risk_level", threat.riskLevel.name)
        put("threat_type", threat.type.name)
        put("threat_variant", threat.variant)
        put("threat_weight", threat.weight)
        // The recorded time comes from threat metadata and is written as a number; a missing or
        // unreadable value is written as 0.
        put("reported_time", threat.getMeta("ThreatMeta.RecordedTime").parseLongOrZero())
    }

    /**
     * Only a String is parsed: "42" gives 42, while "4x", null or any non-String value, even a
     * Long, gives 0.
     */
    private fun Any?.parseLongOrZero(): Long {
        return if (this is String) {
            try {
                java.lang.Long.parseLong(this)
            } catch (e: NumberFormatException) {
                0L
            }
        } else {
            0L
        }
    }

    fun toJsonArray(): JSONArray {
        return JSONArray().apply {
            threats.forEach { threat ->
                put(threatToJson(threat))
            }
        }
    }
    fun toJsonList(): List<JSONObject> {
        return threats.map {
            threatToJson(it)
        }
    }
}
