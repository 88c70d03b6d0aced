package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

/**
 * Token LicenseProcessor implementation
 *
 * @property mContext  context
 */
class TokenLicenseProcessor(context: Context) : PpLicenseProcessor() {

    /**
     * The application context is kept so that a short-lived caller context is not held for the
     * life of the processor.
     */
    private val mContext: Context = context.applicationContext

    /**
     * return Token configuration keys
     *
     * @return Token configuration keys
     */
    override fun getConfigKeys(): Array<String> {
        // Only these keys are handled for the token configuration.
        return TokenConfigKeys.values()
    }

    /**
     * return Config storage instance
     * @return Config storage instance
     */
    override fun getPpConfigurationStorage(): PpConfigurationStorage {
        // Works only while the store named token.license.config is a PpConfigurationStorage;
        // otherwise this throws ClassCastException.
        return TokenConfig.getStorage(mContext) as PpConfigurationStorage
    }
}
