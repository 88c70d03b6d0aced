/*
 * Builds a POST request that creates a referral for the current account, with eligibility checking
 * switched on in the query. buildRequest logs and then delegates to buildRequestBasedOnInput. That
 * method joins the URL, attaches a JSON body filled from the four referee fields in the input
 * parameters, and sets the API identifier, content-type and accept headers.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralBody

import java.util.Hashtable

class WsgPostReferralTask(service: WsgService, val params: Hashtable<String, Any>) :
    WsgAbstractTask(service, params) {
    private fun buildRequestBasedOnInput(): WsgRequest {
        val referralSuburl = "/wsg/public/nab/v1/raf/"
        val referralTail = "/referral?eligibilityCheck=true"
        val referralUrl: String =
            this.baseURL + referralSuburl + this.accountName + referralTail
        return requestbuilder.requestType("POST").url(referralUrl)
            .setRequestBody(buildRequestBody(params))
            .addHeader(
                "ClientApiIdentifier",
                "sp/action/referFriendMdnValidation"
            )
            .addHeader("Content-type", "application/json")
            .addHeader("Accept", "application/json").build()
    }

    /**
     * Each of the four keys must map to a String, since a missing key yields null and the cast
     * throws.
     */
    private fun buildRequestBody(params: Hashtable<String, Any>): ReferFriendReferralBody {
        val referralBody = ReferFriendReferralBody()
        referralBody.refereeName = params["refereeName"] as String
        referralBody.refereeType = params["refereeType"] as String
        referralBody.refereeUserId = params["refereeUserId"] as String
        referralBody.referralStatus = params["referralStatus"] as String
        return referralBody
    }

    override fun buildRequest(): WsgRequest? {
        log.d("WsgPostReferralTask", "Building request for Create Referral")
        val request = buildRequestBasedOnInput()
        return request
    }
}
