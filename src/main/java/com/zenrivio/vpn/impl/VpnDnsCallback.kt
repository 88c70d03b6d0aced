/*
 * Gives every PolarVpnCallback method an empty default body, so a listener can override just the
 * events it needs, such as onVpnConnected or onConnectableIp, and ignore the rest.
 */
package com.zenrivio.vpn.impl

import com.zenrivio.vpn_sdk.interfaces.PolarVpnCallback
import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.DataUsageExtendedModel
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo

interface VpnDnsCallback : PolarVpnCallback{
    override fun ipAddressAreEmpty(ipAddress: String?) {}
    override fun onVpnConnected() {}
    override fun onAuthSuccess() {}
    override fun onTokenExpired() {}
    /**
     * The Throwable and model parameters here are non-null, unlike the nullable ones in
     * DataUsesCallback, so overrides must keep these non-null signatures.
     */
    override fun onNetworkError(throwable: Throwable) {}
    override fun onNeedsVpnPermission() {}
    override fun onUserInfo(userInfo: UserInfo) {}
    override fun onPermissionGranted() {}
    override fun onPermissionDenied() {}
    override fun onPlanChangeRequested() {}
    /**
     * The list is mutable and holds the lanrinor Country model, not
     * com.zenrivio.vpn.model.Country.
     */
    override fun onCountryListResponse(countries: List<Country>) {}
    override fun onConnectableSelected(connectableId: Int) {}
    override fun onConnectableIp(connectableUrl: String) {}
    override fun onReachError(throwable: Throwable) {}
    override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse) {}
    override fun onDataUsageExtendedModel(data: DataUsageExtendedModel) {}
    override fun onAnalyticsSent(analyticEvent: AnalyticEvent) {}
}
