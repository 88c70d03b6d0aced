/*
 * Registers Dagger Android injector factories for seven fragment types, so each can be
 * member-injected through AndroidSupportInjection without its own inject method. Each
 * @ContributesAndroidInjector method makes Dagger generate a small subcomponent for that exact
 * fragment class. The module is listed on the application component and also as the fragment
 * module of the base activity's injector in ActivityModule.
 */
package com.zenrivio.vzwmms.dagger

import com.zenrivio.vzwmms.fragment.VZWCatalogFragment
import com.zenrivio.vzwmms.fragment.VZWPostCatalogSuccessFragment
import com.zenrivio.vzwmms.ui.PhonePermissionRequestFragment
import com.zenrivio.vzwmms.ui.VZOnboardingRegistrationFragment
import com.zenrivio.vzwmms.ui.VZPostEulaServicesFragment
import com.zenrivio.vzwmms.ui.VZPostRegistrationFragment
import com.zenrivio.vzwmms.ui.VZWEulaFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Allows Dagger to construct injectors for Fragment instances
 */
@Module abstract class VZFragmentModule {
    /**
     * A fragment class with no factory here fails at injection time, because no factory is found
     * for it. The lookup is by exact class, so subclasses need their own method.
     */
    @ContributesAndroidInjector
    abstract fun contributeVZOnboardingFragment(): VZOnboardingRegistrationFragment

    @ContributesAndroidInjector
    abstract fun contributeVZWCatalogFragment(): VZWCatalogFragment

    @ContributesAndroidInjector
    abstract fun contributeVZWEulaFragment(): VZWEulaFragment

    @ContributesAndroidInjector
    abstract fun contributePhonePermissionRequestFragment(): PhonePermissionRequestFragment

    @ContributesAndroidInjector
    abstract fun contributeVZWPostCatalogSuccessFragment() : VZWPostCatalogSuccessFragment

    @ContributesAndroidInjector
    abstract fun contributeVZPostRegistrationFragment() : VZPostRegistrationFragment

    @ContributesAndroidInjector
    abstract fun contributeVZPostEulaServicesFragment() : VZPostEulaServicesFragment
}
