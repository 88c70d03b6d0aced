/*
 * Builds a DELETE request on the family cloud members path of the current account, sending a JSON
 * content-type header and no body.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService

import java.util.Hashtable

class WsgDeleteFamilyTask(wsgService: WsgService, inputParams: Hashtable<String, Any>) :
    WsgAbstractTask(wsgService, inputParams) {
    private fun buildHeaders(): MutableMap<String, String> {
        // A Hashtable rejects null keys and values, so every header put into this map must be
        // non-null.
        val headers: MutableMap<String, String> = Hashtable()
        headers["Content-type"] = "application/json" //NON-NLS
        return headers
    }

    override fun buildRequest(): WsgRequest {
        val deleteFamily = "/wsg/public/nab/v1/familycloud/"
        val members = "/members"
        val urlFamilyMembers: String =
            this.baseURL + deleteFamily + this.accountName + members
        return requestbuilder.requestType("DELETE").url(urlFamilyMembers)
            .addHeaders(buildHeaders()).build()
    }
}
