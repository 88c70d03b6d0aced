/*
 * Supplies the DWM license keys and configuration storage to the shared license processing,
 * keeping only the application context rather than the caller's.
 */
package com.zenrivio.dwm.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

class DwmLicenseProcessor(context: Context) : PpLicenseProcessor() {

    private val mContext: Context = context.applicationContext

    override fun getConfigKeys() = DwmConfigKeys.values()

    override fun getPpConfigurationStorage(): PpConfigurationStorage =
        DwmConfig.getStorage(mContext) as PpConfigurationStorage

}
