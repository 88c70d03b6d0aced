/*
 * Dagger module whose two abstract methods each make Dagger generate a subcomponent that injects
 * one fragment type.
 */
package com.zenrivio.identityinsurancerestoration.dagger

import com.zenrivio.identityinsurancerestoration.ui.fragment.IdentityRestorationInsuranceFragment
import com.zenrivio.identityinsurancerestoration.ui.fragment.SubscriptionDetailsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Generates an Android injector per fragment, so these fragments can call
 * AndroidSupportInjection.inject.
 */
@Module
abstract class InsuranceRestorationUIFragmentModule {
    /**
     * The return type alone decides which fragment gets an injector; adding a fragment needs one
     * more method like this.
     */
    @ContributesAndroidInjector
    abstract fun contributeIdentityRestorationInsuranceFragment(): IdentityRestorationInsuranceFragment

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionDetailsFragment(): SubscriptionDetailsFragment
}
