package com.zenrivio.vzwmms.dagger

import com.zenrivio.vzwmms.activity.SmartLinkActivity
import com.zenrivio.vzwmms.activity.VZWBaseActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Allows Dagger to construct injectors for Activities
 */
@Module
internal abstract class ActivityModule {
    /**
     * Each fragment declared in VZFragmentModule gets a subcomponent that is a child of this
     * activity's injector, so those fragments must be hosted by VZWBaseActivity or a subclass to
     * be injected.
     */
    @ContributesAndroidInjector(modules = [VZFragmentModule::class])   // Fragment injectors hosted by this activity
    abstract fun contributeBaseActivity() : VZWBaseActivity

    /**
     * With no modules listed, SmartLinkActivity's injector sees only the bindings of the
     * application component.
     */
    @ContributesAndroidInjector
    abstract fun contributeSmartLinkActivity() : SmartLinkActivity
}
