/*
 * Builds a GET request for the v4 account endpoint of the current account, with an optional query
 * flag.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService

import java.util.Hashtable

class WsgAccountSummaryV4Task(service: WsgService, val params: Hashtable<String, Any>) :
    WsgAbstractTask(service, params) {
    override fun buildRequest(): WsgRequest? {
        var uri: String =
            "/wsg/public/nab/v4/" + this.accountName + "/account"
        // Only the key's presence matters, so any value stored under MANAGE_STORAGE adds the flag.
        if (params.containsKey("MANAGE_STORAGE")) {
            uri += "?manageStorage=true"
        }
        val finalUrl: String = this.baseURL + uri
        return requestbuilder.requestType("GET").url(finalUrl).build()
    }
}
