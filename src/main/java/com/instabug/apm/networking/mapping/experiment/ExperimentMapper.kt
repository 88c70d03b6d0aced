/*
 * Declares how experiment names and session metadata become a nullable JSON object; it may throw
 * JSONException.
 */
package com.instabug.apm.networking.mapping.experiment

import com.instabug.apm.cache.model.SessionMetaData
import org.json.JSONException
import org.json.JSONObject

interface ExperimentMapper {

    @Throws(JSONException::class)
    fun toJsonObject(experiments: List<String>?, metaData: SessionMetaData?): JSONObject?

}
