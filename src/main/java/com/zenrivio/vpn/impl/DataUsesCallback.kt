/*
 * Gives every AuthenticateUserCallback method an empty default body, so an implementer overrides
 * only the callbacks it needs, such as onDataUsageResponse. Callbacks it leaves alone do nothing
 * when the SDK invokes them.
 */
package com.zenrivio.vpn.impl

import com.zenrivio.vpn_sdk.impl.CountryStructure
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo

interface DataUsesCallback : AuthenticateUserCallback {
    override fun onInitialized(initialized: Boolean) {}
    override fun onAuthSuccess() {}
    override fun onAuthFaliure(throwable: Throwable?) {}
    override fun onUserInfo(userInfo: UserInfo?) {}
    override fun onNetworkError(throwable: Throwable?) {}
    override fun onNeedPermission() {}
    override fun onCountryListResponse(countryList: List<CountryStructure>?) {}
    override fun onCountrySelected(countryName: String?) {}
    override fun onPlanChangeRequested() {}
    override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {}
}
