/*
 * Dagger module that binds the SmartScanApi interface to SmartScanSdkManager, so injecting
 * SmartScanApi yields that manager, scoped as a singleton.
 */
package com.minonia.mobilecomponents.smartscan.sdk.di

import com.minonia.mobilecomponents.smartscan.api.SmartScanApi
import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class SmartScanSdkModule {
    @Provides
    @Singleton
    fun provideSmartScanApi(smartScanSdkManager: SmartScanSdkManager): SmartScanApi =
        smartScanSdkManager
}
