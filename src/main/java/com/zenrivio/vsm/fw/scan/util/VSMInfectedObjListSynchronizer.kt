package com.zenrivio.vsm.fw.scan.util

import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import org.json.JSONArray

/**
 * Converts the threats of a list of infected objects into one JSON array, each threat in the form
 * that [VSMThreatSynchronizer] writes.
 */
class VSMInfectedObjListSynchronizer(private val infectedObjs: List<VSMInfectedObj>) {

    fun toJsonArray(): JSONArray =
        VSMThreatSynchronizer(infectedObjs.flatMap { it.threats?.toList() ?: emptyList() }).toJsonArray()
}
