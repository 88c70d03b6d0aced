package com.zenrivio.vsm.sdk

import android.content.Context

import androidx.annotation.Keep

import com.zenrivio.sdkfwc.VsmConfig
import com.zenrivio.sdkfwc.VsmLicenseProcessor
import com.zenrivio.sdkfwc.VsmSettings
import com.zenrivio.security.vsm.VirusScan
import com.zenrivio.stp.lp.LicenseProcessor
import com.zenrivio.stp.storage.Storage
import com.zenrivio.vsm.core.VirusScanImpl

/**
 * Manages the instantiation
 * of components in VSM SDK.
 */
@Keep
class VsmManager {

    companion object {
        private const val NAME: String = "vsm"
        private var sStorages: Array<Storage>? = null
        private var sLicenseProcessor: LicenseProcessor? = null

        /**
         * Get an instance of VirusScan object.
         * @param context A valid context.
         * @return An instance of VirusScan
         */
        @JvmStatic
        @Keep
        fun getInstance(context: Context?): VirusScan? {
            // A null context throws here instead of returning null.
            return VirusScanImpl.getInstance(context!!)
        }

        /**
         * Get an instance of LicenseProcessor.
         * @param context A valid context.
         * @return An instance of LicenseProcessor
         */
        @JvmStatic
        @Keep
        @Synchronized
        fun getLicenseProcessor(context: Context?): LicenseProcessor? {
            // Built once and cached; a null context leaves the cache empty, so a later call with a
            // context can still create it.
            if (sLicenseProcessor == null) {
                sLicenseProcessor = if (context != null) VsmLicenseProcessor(context) else null
            }
            return sLicenseProcessor
        }

        /**
         * Returns an array of "Storage" available in VSM SDK.
         * @param context A valid context.
         * @return An array of "Storage" objects.
         * @see Storage
         */
        @JvmStatic
        @Keep
        @Synchronized
        fun getStorage(context: Context?): Array<Storage>? {
            // Cached on first call, so any later context is ignored and the same array is
            // returned.
            if (sStorages == null) {
                // A null context on the first call throws; once cached, null is accepted.
                val vsmSettings = VsmSettings(context!!)
                // VsmConfig is passed as an object, so every call shares one config storage
                // alongside the per-context settings.
                sStorages = arrayOf(VsmConfig, vsmSettings)
            }
            return sStorages!!
        }
    }
}
