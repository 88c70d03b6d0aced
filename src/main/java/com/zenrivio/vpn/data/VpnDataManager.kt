package com.zenrivio.vpn.data

import com.zenrivio.vpn.utils.callBack.VPNCountryCallBack

/** VPN account data read through the VPN SDK: countries, data usage, user profile and plan. */
interface VpnDataManager {
    fun fetchCountyList(vpnCountryCallBack: VPNCountryCallBack)

    fun getAppDataUses(callBack: VpnDataCallback)

    fun getUserProfile(callBack: VpnDataCallback)

    fun requestPlanChange(callBack: VpnDataCallback)

    fun selectedCountry(): String
}
