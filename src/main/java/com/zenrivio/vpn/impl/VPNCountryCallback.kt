/*
 * Reports a fetched Country list on success, or a nullable error message.
 */
package com.zenrivio.vpn.impl

import com.zenrivio.vpn.model.Country

interface VPNCountryCallback {

    fun onSuccess(countryList: List<Country>)

    fun onFailure(errorMsg: String?)

}
