/*
 * Declares the listener that receives SDK results and events: user info, sent analytics,
 * data-usage models, the country list, network and reach errors, plan change, auth success, VPN
 * connection and permission outcomes.
 */
package com.lanrinor.sdk.api

import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.DataUsageExtendedModel
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo

interface ApiCallback {
    fun onUserInfo(userInfo: UserInfo)
    fun onAnalyticsSent(analyticEvent: AnalyticEvent)
    fun onDataUsageResponse(response: DataUsageResponse)
    fun onDataUsageExtendedModel(response: DataUsageExtendedModel)
    fun onCountryListResponse(countries: List<Country>)
    fun onNetworkError(throwable: Throwable)
    fun onPlanChangeRequested()
    fun onAuthSuccess()
    fun onReachError(throwable: Throwable)
    fun onVpnConnected()
    fun onPermissionDenied()
    fun onPermissionGranted()
    /**
     * Has a default empty body, as does onConnectableIp, so implementers may skip both; the other
     * members must be overridden.
     */
    fun onConnectableSelected(connectableId: Int) {
        // Not required
    }
    fun onConnectableIp(connectableIp: String) {
        // Not required
    }
}
