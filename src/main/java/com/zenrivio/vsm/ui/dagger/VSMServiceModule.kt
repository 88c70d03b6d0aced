/*
 * Registers VSMService with dagger-android so the service can be member-injected through its own
 * generated subcomponent.
 */
package com.zenrivio.vsm.ui.dagger

import com.zenrivio.vsm.ui.VSMService
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class VSMServiceModule {
    @Suppress("unused")
    @ContributesAndroidInjector
    abstract fun contributeVSMService(): VSMService
}
