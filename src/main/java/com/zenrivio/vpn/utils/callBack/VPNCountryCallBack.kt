package com.zenrivio.vpn.utils.callBack

import com.zenrivio.vpn.model.Country

/** Receives the list of VPN countries, or the reason it could not be fetched. */
interface VPNCountryCallBack {
    fun onSuccess(countryList: MutableList<Country>)

    fun onFailure(errorMsg: String?)
}
