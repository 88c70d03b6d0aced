/*
 * Builds a PUT request that enrolls one member, named by the mdn input parameter, in the family
 * cloud of the current account. buildRequest joins the URL, asks buildRequestBody for the body and
 * adds a JSON content-type header.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService
import com.minonia.android.nabretrofit.model.familycloud.FamilyCloudMemberUpdateBody
import com.minonia.android.nabretrofit.model.familycloud.Member

import java.util.Hashtable

class WsgUpdateMemberTask(service: WsgService, val params: Hashtable<String, Any>) :
    WsgAbstractTask(service, params) {
    private fun buildHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = Hashtable()
        headers["Content-type"] = "application/json" //NON-NLS
        return headers
    }

    /**
     * Adds a single member whose status is fixed to Enroll. The mdn key must map to a String, or
     * the cast throws.
     */
    private fun buildRequestBody(params: Hashtable<String, Any>): FamilyCloudMemberUpdateBody {
        val requestBodyObject = FamilyCloudMemberUpdateBody()
        val member1: Member = Member()
        member1.mdn = params["mdn"] as String
        member1.status = "Enroll"
        requestBodyObject.members.add(member1)
        return requestBodyObject
    }

    override fun buildRequest(): WsgRequest {
        val suburl = "/wsg/public/nab/v1/familycloud/"
        val tail = "/members"
        val url: String = this.baseURL + suburl + this.accountName + tail
        val requestBody = buildRequestBody(this.params)
        return requestbuilder.requestType("PUT").url(url)
            .setRequestBody(requestBody).addHeaders(buildHeaders()).build()
    }
}
