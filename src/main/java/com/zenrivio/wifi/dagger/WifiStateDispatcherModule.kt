/*
 * Supplies the WifiSecurityManager as the Wi-Fi engine's manager for the application, with one
 * instance per singleton component.
 */
package com.zenrivio.wifi.dagger

import android.app.Application

import com.zenrivio.sdk.wifi.WifiSdkManager
import com.zenrivio.sdk.wifi.WifiSecurityManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WifiStateDispatcherModule {

    @Provides
    @Singleton
    fun provideWifiSecurityManager(application: Application): WifiSecurityManager =
        WifiSdkManager.getInstance(application)
}
