/*
 * Registers WifiService with Dagger Android so it can receive injected dependencies.
 */
package com.zenrivio.wifi.dagger

import com.zenrivio.wifi.WifiService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class WiFiServiceModule {

    @ContributesAndroidInjector
    abstract fun contributeVpnService(): WifiService
}
