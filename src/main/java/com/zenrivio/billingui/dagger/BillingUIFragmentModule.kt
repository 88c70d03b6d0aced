/*
 * Registers Dagger Android injectors so that each listed fragment can have its members injected.
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent for its return
 * type. These injectors take effect only once this module is included in a component.
 */
package com.zenrivio.billingui.dagger

import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment
import com.zenrivio.billingui.fragment.ComparePlanFragment
import com.zenrivio.billingui.fragment.PlanDetailsFragment
import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment
import com.zenrivio.billingui.fragment.SubscriptionExpireFragment
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class BillingUIFragmentModule {

    @ContributesAndroidInjector
    abstract fun contributeComparePlanFragment(): ComparePlanFragment

    @ContributesAndroidInjector
    abstract fun contributePlanDetailsFragment(): PlanDetailsFragment

    @ContributesAndroidInjector
    abstract fun contributePurchaseCelebrationFragment(): PurchaseCelebrationFragment

    @ContributesAndroidInjector
    abstract fun contributeSubscriptionExpireFragment(): SubscriptionExpireFragment

    /**
     * The method name says details, but the return type decides which fragment gets the injector,
     * here SubscriptionLegalFragment.
     */
    @ContributesAndroidInjector
    abstract fun contributeSubscriptionDetailsFragment(): SubscriptionLegalFragment

	@ContributesAndroidInjector
	abstract fun contributeChildSubscriptionExpiredFragment(): ChildSubscriptionExpiredFragment
}
