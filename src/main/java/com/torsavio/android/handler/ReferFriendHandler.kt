/*
 * Handles two refer-a-friend topics and ignores others. mdnValidation and updateReferral differ
 * only in the WSG call id and the result key. Each stores the whole ReferFriendReferralResponse
 * through handleResult. A null response throws with the code from getErrorCode.
 */
package com.torsavio.android.handler

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.common.Status
import com.minonia.android.nabretrofit.model.referfriend.ReferFriendReferralResponse

class ReferFriendHandler : AbstractWsgHandler(null) {

    /**
     * Returns the Int "resultCode" from the result properties, or 11 when it is absent. A value
     * that is not an Int throws ClassCastException.
     */
    internal fun getErrorCode(event: Event?): Int {
        return if (event?.result?.properties != null && event.result.properties["resultCode"] != null) {
            event.result.properties["resultCode"] as Int? ?: 11
        } else 11
    }

    override fun handleEventInternal(event: Event?, serviceReference: ServiceReference?) {
        when (event?.topic) {
            "sp/action/referFriendMdnValidation" -> mdnValidation(event)
            "sp/action/referFriendUpdateReferral" -> updateReferral(event)
        }
    }

    internal fun handleResult(event: Event?, result: Any?, status: Status, key: String) {
        // Stores only when result properties exist and operationResult is 0, so a failed event
        // throws even if the response itself arrived.
        if (event?.result?.properties != null && event.result.operationResult == 0) {
            val properties = event.result.properties
            properties[key] = result
        } else {
            // Includes the resultCode in the exception when one is present; otherwise the
            // exception carries only the status code and message.
            event?.result?.properties?.get("resultCode")?.let {
                throw SyncPlatformServiceException(status.code, status.message, it as Int)
            } ?: throw SyncPlatformServiceException(status.code, status.message)
        }
    }

    internal fun mdnValidation(event: Event?) {
        val response = (eventRunner.executeWsgEvent(event, 31)
            ?: throw SyncPlatformServiceException(getErrorCode(event))) as ReferFriendReferralResponse
        handleResult(
            event,
            response,
            response.status,
            "refer_a_friend_mdn_validation"
        )
    }

    internal fun updateReferral(event: Event?) {
        val response = (eventRunner.executeWsgEvent(event, 32)
            ?: throw SyncPlatformServiceException(getErrorCode(event))) as ReferFriendReferralResponse
        handleResult(
            event,
            response,
            response.status,
            "refer_a_friend_update_referral"
        )
    }
}
