/*
 * Builds the experiments JSON for a session, with the name list under "expl" and, when the
 * metadata reports dropped experiments, their count under "dxrl".
 */
package com.instabug.apm.networking.mapping.experiment

import com.instabug.apm.cache.model.SessionMetaData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ExperimentMapperImpl : ExperimentMapper {

    @Throws(JSONException::class)
    override fun toJsonObject(experiments: List<String>?, metaData: SessionMetaData?): JSONObject? {
        if (experiments == null) return null
        val dropped = metaData?.getDroppedExperimentsCount(experiments.size) ?: 0
        // An empty list with zero dropped gives null, while an empty list with 3 dropped still
        // gives {"expl":[],"dxrl":3}.
        return if (experiments.isNotEmpty() || dropped > 0) {
            JSONObject()
                .apply {
                    put("expl", JSONArray(experiments))
                    if (dropped > 0) {
                        put("dxrl", dropped)
                    }
                }
        } else {
            null
        }
    }
}
