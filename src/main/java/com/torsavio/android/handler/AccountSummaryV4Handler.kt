/*
 * Handles the account summary v4 topic. It runs the WSG call, casts the reply to AccountSummaryV4
 * and passes its account response to handleResult under "account_summary_v4".
 */
package com.torsavio.android.handler

import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.accountsummaryv4.AccountSummaryV4
import com.minonia.android.nabretrofit.model.common.Status

/**
 *
 * Account summary v4 handler class.
 * Handles account summary v4 calls.
 */
class AccountSummaryV4Handler : AbstractWsgHandler(null) {

    private fun validateAccountSummary(event: Event?) {
        val summary = (eventRunner.executeWsgEvent(event, 33)
            ?: throw SyncPlatformServiceException(getErrorCode(event))) as AccountSummaryV4
        // If the account response or its status is null, nothing is stored and no exception is
        // thrown.
        summary.getAccountResponse?.status?.let {
            handleResult(
                event,
                summary.getAccountResponse,
                it,
                "account_summary_v4"
            )
        }
    }

    /**
     * Returns the Int "resultCode" from the event's result properties, or 11 when the properties
     * or code are missing. A non-Int value makes the cast throw ClassCastException.
     */
    internal fun getErrorCode(event: Event?): Int {
        return if (event?.result?.properties != null && event.result.properties["resultCode"] != null) {
            event.result.properties["resultCode"] as Int? ?: 11
        } else 11
    }

    override fun handleEventInternal(event: Event?, serviceReference: ServiceReference?) {
        when (event?.topic) {
           "sp/action/accountSummaryV4" -> validateAccountSummary(event)
        }
    }

    internal fun handleResult(event: Event?, result: Any?, status: Status, key: String) {
        if (event?.result?.properties != null && event.result.operationResult == 0) {
            val properties = event.result.properties
            properties[key] = result
        } else {
            // On failure, attaches the resultCode to the exception when the result properties hold
            // one; otherwise it throws with status code and message only.
            event?.result?.properties?.get("resultCode")?.let {
                throw SyncPlatformServiceException(status.code, status.message, it as Int)
            } ?: throw SyncPlatformServiceException(status.code, status.message)
        }
    }
}
