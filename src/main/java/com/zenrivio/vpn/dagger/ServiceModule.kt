/*
 * Registers a Dagger Android injector so that VPNService instances can receive member injection.
 */
package com.zenrivio.vpn.dagger

import com.zenrivio.vpn.VPNService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ServiceModule {
    @ContributesAndroidInjector()
    abstract fun contributeVpnService(): VPNService
}
