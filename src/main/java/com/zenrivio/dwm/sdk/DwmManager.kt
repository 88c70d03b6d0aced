/*
 * Exposes the DWM capability's entry points as static calls: the service instance, a license
 * processor and its storages. The processor and the storage array are cached in companion fields
 * on the first call made with a non-null context. Calls made with null before that return null and
 * cache nothing, so a later call can still create them.
 */
package com.zenrivio.dwm.sdk

import android.content.Context
import androidx.annotation.Keep
import com.zenrivio.dwm.core.DWMService
import com.zenrivio.dwm.impl.DwmServiceImpl
import com.zenrivio.dwm.sdkfwc.DwmConfig
import com.zenrivio.dwm.sdkfwc.DwmLicenseProcessor
import com.zenrivio.dwm.sdkfwc.DwmSettings
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.stp.lp.LicenseProcessor
import com.zenrivio.stp.storage.Storage

@Keep
class DwmManager() {

    companion object {
        private val NAME = CAPABILITY.DWM.name
        private var sLicenseProcessor: LicenseProcessor? = null
        private var sStorages: Array<Storage>? = null

        @JvmStatic
        @Keep
        fun getInstance(context: Context): DWMService? =
            DwmServiceImpl.getInstance(context)

        /**
         * Synchronized so that concurrent first calls create a single processor.
         */
        @JvmStatic
        @Keep
        @Synchronized
        fun getLicenseProcessor(context: Context?): LicenseProcessor? {
            if (sLicenseProcessor == null) {
                sLicenseProcessor = if (context != null) {
                    DwmLicenseProcessor(context)
                } else {
                    null
                }
            }
            return sLicenseProcessor
        }

        @JvmStatic
        @Keep
        @Synchronized
        fun getStorage(context: Context?): Array<Storage>? {
            if (sStorages == null) {
                sStorages = if (context != null) {
                    // DwmConfig is a shared object, so only the settings instance is built from
                    // the context.
                    arrayOf<Storage>(DwmConfig, DwmSettings(context))
                } else {
                    null
                }
            }
            return sStorages
        }
    }
}
