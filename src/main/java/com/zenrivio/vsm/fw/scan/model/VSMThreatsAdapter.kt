/*
 * Builds a list of threats from a JSON array string, given directly or read from an Intent extra,
 * wrapping each array element in a VSMThreatAdapter. The Intent constructor also records the
 * real-time-scan flag from the same Intent.
 */
package com.zenrivio.vsm.fw.scan.model

import android.content.Intent
import com.zenrivio.android.debug.McLog
import org.json.JSONArray
import org.json.JSONObject

open class VSMThreatsAdapter {

    private val threats: MutableList<BaseThreat> = ArrayList()

    private var detectedFromRts:Boolean=false

    constructor(jsonArray: String) {
        initialize(jsonArray)
    }

    @JvmOverloads
    constructor(intent: Intent,keyForThreat:String="filtered_threats") : this(intent.getStringExtra(keyForThreat) ?: "") {
        detectedFromRts=intent.getBooleanExtra("threat_from_rts_scan",false)
    }

    @get:JvmName("getVSMThreats")
    val vsmThreats: MutableList<BaseThreat>
        get() = threats

    val isDetectionFromRTS: Boolean
        get()= detectedFromRts

    protected fun initialize(jsonArray: String) {
        if (jsonArray.isNotEmpty()) {
            try {
                val jsonArrayAdapter = JSONArray(jsonArray)
                val length = jsonArrayAdapter.length()
                for (i in 0 until length) {
                    // A non-object element fails this cast.
                    val jsonObject = jsonArrayAdapter.get(i) as JSONObject
                    threats.add(VSMThreatAdapter(jsonObject))
                }
            } catch (e: Exception) {
                // Any parse or cast failure is only logged; threats added before the failing
                // element stay in the list and later ones are lost.
                McLog.d("VSMThreatsAdapter", "vsmThreatsAsJsonArray report:" + e.message)
            }
        }
    }

    companion object
}
