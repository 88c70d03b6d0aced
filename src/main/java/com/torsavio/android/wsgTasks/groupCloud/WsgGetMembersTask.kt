/*
 * Reads group members with GET, optionally adding a raw query string.
 */
package com.torsavio.android.wsgTasks.groupCloud

import com.torsavio.android.wsg.WsgService
import java.util.Hashtable

class WsgGetMembersTask(wsgService: WsgService, inputParams: Hashtable<String, Any>) :
    WsgAbstractGroupTask(wsgService, inputParams, "GET") {

    /**
     * The custom query is appended after "?" as given, without encoding; a non-String value throws
     * ClassCastException.
     */
    override fun buildUrl(): String {
        var updatedEndPoint = endPoint
        val customQueryParam = params["customQueryParam"] as String?
        customQueryParam?.let { param -> updatedEndPoint = "$updatedEndPoint?$param" }
        return "$baseURL$updatedEndPoint"
    }
}
