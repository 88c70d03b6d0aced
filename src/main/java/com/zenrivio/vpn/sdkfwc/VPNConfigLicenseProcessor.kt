/*
 * Connects PpLicenseProcessor to the VPN settings: the keys come from VPNConfigKeys, and the
 * storage comes from VPNConfig through the application context stored at construction.
 */
package com.zenrivio.vpn.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

class VPNConfigLicenseProcessor(context: Context) : PpLicenseProcessor() {

    private val mContext: Context = context.applicationContext

    override fun getConfigKeys(): Array<String> =  VPNConfigKeys.values()

    override fun getPpConfigurationStorage() : PpConfigurationStorage
    = VPNConfig.getStorage(mContext) as PpConfigurationStorage

}
