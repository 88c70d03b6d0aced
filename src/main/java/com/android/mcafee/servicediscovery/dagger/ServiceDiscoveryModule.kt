/*
 * Dagger module that supplies a ServiceDiscovery, built as ServiceDiscoveryImpl around the
 * injected ConfigManager.
 */
package com.android.mcafee.servicediscovery.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.servicediscovery.ServiceDiscovery
import com.android.mcafee.servicediscovery.ServiceDiscoveryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ServiceDiscoveryModule{

    /**
     * Singleton scope makes the component reuse one instance for all requests.
     */
    @Provides @Singleton
    fun provideServiceDiscoveryModule(mConfigManager: ConfigManager) : ServiceDiscovery {

        return ServiceDiscoveryImpl(mConfigManager);
    }
}
