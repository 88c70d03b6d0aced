package com.zenrivio.vpn.data

/** Receives a VPN data response as a JSON string, or the error message of a failed request. */
interface VpnDataCallback {
    fun onSuccess(response: String)

    fun onError(errorMsg: String)
}
