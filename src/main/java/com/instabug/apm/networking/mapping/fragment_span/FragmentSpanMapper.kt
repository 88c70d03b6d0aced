/*
 * Declares how cached fragment spans and session metadata become a nullable JSON object, and
 * allows JSONException to be thrown.
 */
package com.instabug.apm.networking.mapping.fragment_span

import com.instabug.apm.cache.model.FragmentSpansCacheModel
import com.instabug.apm.cache.model.SessionMetaData
import org.json.JSONException
import org.json.JSONObject

internal interface FragmentSpanMapper {

    @Throws(JSONException::class)
    fun toJsonObject(fragmentSpans: List<FragmentSpansCacheModel>?, metaData: SessionMetaData?): JSONObject?
}
