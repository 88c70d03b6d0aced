/*
 * Reports the outcome of a threat deletion, either for one URL or for many at once. The single
 * form stores the URL directly and logs the data. The list form turns each URL-to-outcome pair
 * into a JSON object and stores the whole array as one string. Both forms set the overall success
 * flag and the ignored-list flag.
 */
package com.zenrivio.vsm.events

import com.android.mcafee.eventsbus.events.EventResult
import com.zenrivio.android.debug.McLog

import org.json.JSONArray
import org.json.JSONObject

/** Broadcast after deleting a threat. */
class EventVSMDeleteThreatStatus : EventResult {

    companion object {
        const val REQ_STATUS = "status"
        const val REQ_THREAT_URL = "threat_url"
        const val REQ_THREATS_URL_LIST = "threats_url_list"
        const val REQ_DELETE_FROM_IGNORED = "delete_from_ignored"
    }

    constructor()

    constructor(
            aIsSuccess: Boolean, threatUrl: String, deleteFromIgnored: Boolean
    ) : this() {
        isSuccess = aIsSuccess
        data[REQ_DELETE_FROM_IGNORED] = deleteFromIgnored
        data[REQ_THREAT_URL] = threatUrl
        McLog.d("EventVSMDeleteThreatStatus", "VSM threat deleted states:$data")
    }

    constructor(
            aIsSuccess: Boolean, threatUrlList: Map<String, Boolean>, deleteFromIgnored: Boolean
    ) : this() {
        val tempJsonArray = JSONArray()

        // Example: a map of "a" to true and "b" to false becomes
        // [{"threat_url":"a","status":true},{"threat_url":"b","status":false}], in the map's
        // iteration order. An empty map gives [].
        for ((key, booleanValue) in threatUrlList) {
            val jsonObject = JSONObject()
            jsonObject.put(REQ_THREAT_URL, key)
            jsonObject.put(REQ_STATUS, booleanValue)
            tempJsonArray.put(jsonObject)
        }

        isSuccess = aIsSuccess
        data[REQ_DELETE_FROM_IGNORED] = deleteFromIgnored
        data[REQ_THREATS_URL_LIST] = tempJsonArray.toString()
        McLog.d("EventVSMDeleteThreatStatus", "VSM threats list deleted states")
    }
}
