/*
 * Receives either a DataUsage result or an error message string.
 */
package com.zenrivio.vpn.impl

import com.zenrivio.vpn.data.DataUsage

interface VPNDataCallback {

    fun onSuccess(dataUsage: DataUsage)

    fun onError(message: String)

}
