/*
 * Contract for sending analytic events and checking internet access, both as suspend calls.
 */
package com.lanrinor.sdk.analytics

import com.lanrinor.sdk.model.AnalyticEvent

interface AnalyticsRepository {
    suspend fun sendAnalyticsEvent(analyticEvent: AnalyticEvent)
    suspend fun internetCheck(): Boolean
}
