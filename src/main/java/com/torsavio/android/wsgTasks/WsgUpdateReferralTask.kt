/*
 * Builds a PUT request that updates a referral of the current account. buildRequest logs and then
 * delegates to buildRequestBasedOnInput, which joins the URL, attaches a JSON body filled from the
 * referee fields in the input parameters, and sets the API identifier, content-type and accept
 * headers. Unlike the create-referral task, the URL carries no eligibility query.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralBody

import java.util.Hashtable

class WsgUpdateReferralTask(service: WsgService, val params: Hashtable<String, Any>) :
    WsgAbstractTask(service, params) {
    private fun buildRequestBasedOnInput(): WsgRequest {
        val referralSuburl = "/wsg/public/nab/v1/raf/"
        val referralTail = "/referral"
        val referralUrl: String =
            this.baseURL + referralSuburl + this.accountName + referralTail
        return requestbuilder.requestType("PUT").url(referralUrl)
            .setRequestBody(buildRequestBody(params))
            .addHeader(
                "ClientApiIdentifier",
                "sp/action/referFriendUpdateReferral"
            )
            .addHeader("Content-type", "application/json")
            .addHeader("Accept", "application/json").build()
    }

    /**
     * All four keys, refereeName, refereeType, refereeUserId and referralStatus, must map to
     * Strings, because a missing key gives null and the cast throws.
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
        log.d("WsgUpdateReferralTask", "Building request for update referral")
        val request = buildRequestBasedOnInput()
        return request
    }
}
