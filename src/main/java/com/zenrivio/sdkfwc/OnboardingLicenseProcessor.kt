/*
 * Plugs the onboarding storage and key set into PpLicenseProcessor by delegating to
 * OnboardingConfig and OnboardingConfigKeys.
 */
package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.lp.PpLicenseProcessor
import com.zenrivio.stp.storage.PpConfigurationStorage

class OnboardingLicenseProcessor(context: Context) : PpLicenseProcessor() {

    /**
     * Keeping the application context stops the processor from holding on to a shorter-lived
     * context such as an Activity.
     */
    private val mContext: Context = context.applicationContext

    public override fun getPpConfigurationStorage(): PpConfigurationStorage {
        return OnboardingConfig.getStorage(mContext) as PpConfigurationStorage
    }

    public override fun getConfigKeys(): Array<String> {
        return OnboardingConfigKeys.values()
    }
}
