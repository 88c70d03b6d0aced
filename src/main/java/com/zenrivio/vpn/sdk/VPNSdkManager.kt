/*
 * Static entry points hand out the VPN implementation, one shared license processor and one shared
 * storage array. Both shared objects are built on first request and then reused, and the
 * synchronized getters keep two threads from creating them twice.
 */
package com.zenrivio.vpn.sdk

import android.content.Context
import androidx.annotation.Keep
import com.zenrivio.stp.lp.LicenseProcessor
import com.zenrivio.stp.storage.Storage
import com.zenrivio.vpn.impl.VPNImpl
import com.zenrivio.vpn.sdkfwc.VPNConfig
import com.zenrivio.vpn.sdkfwc.VPNConfigLicenseProcessor
import kotlin.jvm.JvmStatic

class VPNSdkManager {
    companion object{

        private val NAME = "vpn"
        /**
         * Built once by getStorage and holds only VPNConfig.
         */
        private var sStorages: Array<Storage>? = null
        private var sLicenseProcessor: LicenseProcessor? = null

        @Keep
        @JvmStatic
        fun getInstance(context: Context?): VPN? {
            // A null context returns null instead of an instance.
            context?.let { return VPNImpl.getInstance(it) }
            return null
        }

        /**
         * Returns VPN's [com.zenrivio.stp.lp.LicenseProcessor] that can be
         * used to configure VPN.
         */
        @Keep
        @Synchronized
        @JvmStatic
        fun getLicenseProcessor(context: Context?): LicenseProcessor? {
            // A null context caches nothing, so a later call with a real context still creates the
            // processor. Once it exists, any context passed later is ignored.
            if (sLicenseProcessor == null) {
                sLicenseProcessor = if (context != null) VPNConfigLicenseProcessor(context) else null
            }
            return sLicenseProcessor
        }

        /**
         * Returns VPN's [com.zenrivio.stp.storage.Storage] that will be used to store
         * custom configuration keys for the vpn.
         */
        @Keep
        @Synchronized
        @JvmStatic
        fun getStorage(context: Context?): Array<Storage>? {
            if(sStorages == null) {
                sStorages = arrayOf(VPNConfig)
            }
            return sStorages
        }
    }
}
