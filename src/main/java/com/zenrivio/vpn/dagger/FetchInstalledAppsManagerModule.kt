package com.zenrivio.vpn.dagger

import com.zenrivio.vpn.FetchInstalledApplicationsManager
import com.zenrivio.vpn.FetchInstalledApplicationsManagerImpl
import dagger.Module
import dagger.Provides

/** Provides the lister of installed apps used by the per-app VPN setting. */
@Module
class FetchInstalledAppsManagerModule {

    @Provides
    fun provideAllAppsManager(): FetchInstalledApplicationsManager = FetchInstalledApplicationsManagerImpl()
}
