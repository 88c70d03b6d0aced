/*
 * Dagger module that generates an Android injector for VerizonOOBEService, so the service receives
 * its dependencies through dagger.android.
 */
package com.zenrivio.verizonoobe.dagger

import com.zenrivio.verizonoobe.VerizonOOBEService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class VZServiceModule {

    @ContributesAndroidInjector()
    abstract fun contributeVerizonOOBEService(): VerizonOOBEService

}
