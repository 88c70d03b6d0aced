/*
 * Presents one threat record held as a JSON object through the BaseThreat getters, reading each
 * key from the wrapped object on every call. Text getters use optString, so a missing key reads as
 * an empty string. Typed getters pass the raw string to the matching enum lookup. toString returns
 * the JSON text, which the string constructor accepts back.
 */
package com.zenrivio.vsm.fw.scan.model

import org.json.JSONObject

class VSMThreatAdapter
(private val threatJson: JSONObject) : BaseThreat() {

    // Parsing is done by JSONObject, which throws JSONException on malformed text, so a bad string
    // fails at construction rather than in a getter.
    constructor(jsonObjectAsString: String) : this(JSONObject(jsonObjectAsString))

    override fun getCategory(): Category? {
        val category = threatJson.optString("category") ?: ""
        // An absent or empty category gives null rather than GENERIC, so callers can tell a
        // missing category from an unrecognized one, which maps to GENERIC.
        return if (category.isEmpty()) null else Category.getCategory(category)

    }

    override fun getElementName(): String {
        return threatJson.optString("element_name")
    }

    override fun getInfectedContentType(): VSMContentType {
        val typeAsStr = threatJson.optString("infected_content_type") ?: ""
        return VSMContentType.getContentType(typeAsStr)
    }

    override fun getInfectedObjectName(): String {
        return threatJson.optString("infected_name")
    }

    override fun getInfectedObjectUrl(): String {
        return threatJson.optString("infected_url")
    }

    override fun getName(): String {
        return threatJson.optString("name")
    }

    override fun getRecorderTime(): Long {
        // A missing or non-numeric reported_time gives 0.
        return threatJson.optLong("reported_time", 0)
    }

    override fun getRiskLevel(): VSMThreat.RISK {
        val typeAsStr = threatJson.optString("risk_level") ?: ""
        return VSMThreat.RISK.getRisk(typeAsStr)
    }

    override fun getThreatId(): String {
        // The id comes from the infected_id key.
        return threatJson.optString("infected_id")
    }

    override fun getThreatType(): VSMThreat.TYPE {
        val typeAsStr = threatJson.optString("threat_type") ?: ""
        return VSMThreat.TYPE.getType(typeAsStr)
    }

    override fun getThreatVariant(): String {
        return threatJson.optString("threat_variant")
    }

    override fun getThreatWeight(): String {
        return threatJson.optString("threat_weight")
    }

    override fun toString(): String {
        return threatJson.toString()
    }
}
