/*
 * Dagger module that exposes CapabilityManager by returning, unchanged, the instance it receives
 * as a parameter.
 */
package com.minonia.mobilecomponents.android.common.di

import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import dagger.Module
import dagger.Provides

@Module
class CommonAndroidModule {

    @Provides
    fun providesCapabilityManager(capabilityManager: CapabilityManager): CapabilityManager =
        capabilityManager
}
