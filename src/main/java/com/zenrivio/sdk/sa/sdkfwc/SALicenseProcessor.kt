/*
 * Plugs the SA config keys and the SA config storage into PpLicenseProcessor.
 */
package com.zenrivio.sdk.sa.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

class SALicenseProcessor(context: Context) : PpLicenseProcessor() {
    /**
     * Only the application context is kept, not the one passed in.
     */
    private val mContext: Context = context.applicationContext

    override fun getConfigKeys() = SAConfigKeys.values()

    override fun getPpConfigurationStorage() =
        SAConfig.getStorage(mContext) as PpConfigurationStorage
}
