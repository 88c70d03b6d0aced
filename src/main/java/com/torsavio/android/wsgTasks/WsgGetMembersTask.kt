/*
 * Builds a GET request for the family cloud members of the current account by joining the
 * inherited base URL, a fixed path and the account name.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService

import java.util.Hashtable

class WsgGetMembersTask(wsgService: WsgService, inputParams: Hashtable<String, Any>) :
    WsgAbstractTask(wsgService, inputParams) {
    override fun buildRequest(): WsgRequest {
        val urlPaths =
            "/wsg/public/nab/v1/familycloud/" + this.accountName + "/members" //NON-NLS
        val urlFamilyMembers: String = this.baseURL + urlPaths
        return requestbuilder.requestType("GET").url(urlFamilyMembers).build()
    }
}
