package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

/**
 * Vsm LicenseProcessor implementation
 *
 * @property mContext  context
 */
class VsmLicenseProcessor(context: Context) : PpLicenseProcessor() {

    /**
     * The application context avoids holding a short-lived caller context.
     */
    private val mContext: Context = context.applicationContext

    /**
     * return Vsm configuration keys
     *
     * @return Vsm configuration keys
     */
    override fun getConfigKeys(): Array<String> {
        // Only these keys are handled for the VSM configuration.
        return VsmConfigKeys.values()
    }

    /**
     * return Config storage instance
     * @return Config storage instance
     */
    override fun getPpConfigurationStorage(): PpConfigurationStorage {
        // The cast throws ClassCastException if the store named vsm.license.config is not a
        // PpConfigurationStorage.
        return VsmConfig.getStorage(mContext) as PpConfigurationStorage
    }
}
