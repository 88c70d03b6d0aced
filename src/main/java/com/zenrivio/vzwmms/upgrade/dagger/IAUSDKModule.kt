/*
 * Provides the IAUSDKManager binding, backing it with an IAUSDKManagerImpl built from the graph's
 * Application and ISPSdk.
 */
package com.zenrivio.vzwmms.upgrade.dagger

import android.app.Application
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.vzwmms.upgrade.IAUSDKManager
import com.zenrivio.vzwmms.upgrade.IAUSDKManagerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class IAUSDKModule {
    /**
     * Singleton scope gives one shared manager per component.
     */
    @Singleton
    @Provides
    fun getIAUSDKManager(application: Application, ispSdk: ISPSdk): IAUSDKManager {
        return IAUSDKManagerImpl(application, ispSdk)
    }
}
