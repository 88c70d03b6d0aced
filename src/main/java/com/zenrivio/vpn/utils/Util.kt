/*
 * Decides whether a VPN connection should be blocked because the device is on cellular data and
 * the product setting disallows VPN over cellular.
 */
package com.zenrivio.vpn.utils

import android.content.Context

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog

class Util {
    companion object{
        fun restrictVpnOverCellularNetwork(context: Context, productSettings: ProductSettings):Boolean{
            // The && short-circuits, so the cellular check runs only when the setting is off; the
            // result is true only when the setting is off and the device is on cellular.
            if (!productSettings.getBooleanProductSetting(ProductConfig.CONNECT_VPN_OVER_CELLULAR_NETWORK) &&
                    CommonPhoneUtils().isDeviceConnectedOverCellularNetwork(context)) {
                McLog.d("VPN.Util", "Restrict VPN over cellular network")
                return true
            }
            return false
        }
    }
}
