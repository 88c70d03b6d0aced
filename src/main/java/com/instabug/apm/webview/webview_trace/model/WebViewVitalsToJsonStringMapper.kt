/*
 * Serializes web view vitals into a JSON string that holds only the recognized entries, with the
 * two timing vitals as whole numbers and cls as a decimal.
 */
package com.instabug.apm.webview.webview_trace.model

import com.instabug.library.map.Mapper
import org.json.JSONObject

internal class WebViewVitalsToJsonStringMapper :
    Mapper<Map<String, Double>?, String?> {
    /**
     * create exposes this mapper under non-null generic types, and the unchecked cast has no
     * runtime effect because generics are erased.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun create(): Mapper<Map<String, Double>, String> =
            WebViewVitalsToJsonStringMapper() as Mapper<Map<String, Double>, String>
    }

    override fun map(from: Map<String, Double>?): String? {
        if (from == null)
            return null
        // Keys not contained in vitalEvents are dropped, and if nothing remains, null is returned
        // instead of an empty object.
        val data: Map<String, Double>? = mutableMapOf<String, Double>().also { map ->
            from.forEach { (t, u) ->
                if (vitalEvents.contains(t))
                    map.put(t, u)
            }
        }
        if (data.isNullOrEmpty())
            return null

        val vitalsJsObject = JSONObject()
        // Only these three keys are written, and any that are absent from the map are simply
        // omitted.
        vitalsJsObject.putLong("lcp_mus", data)
        vitalsJsObject.putDouble("cls", data)
        vitalsJsObject.putLong("fid_mus", data)

        return vitalsJsObject.toString()
    }

    private fun JSONObject.putDouble(key: String, vitalsMap: Map<String, Double>) {
        vitalsMap[key]?.let {
            put(key, it)
        }
    }

    /**
     * toLong truncates toward zero, so 2500.9 becomes 2500.
     */
    private fun JSONObject.putLong(key: String, vitalsMap: Map<String, Double>) {
        vitalsMap[key]?.let {
            put(key, it.toLong())
        }
    }
}
