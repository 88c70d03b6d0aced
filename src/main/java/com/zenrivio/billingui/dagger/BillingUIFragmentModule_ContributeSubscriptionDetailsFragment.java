/*
 * Declares the Dagger Android subcomponent that injects SubscriptionLegalFragment. The nested
 * Factory creates one injector per fragment instance, and the module annotation registers the
 * subcomponent with its parent.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.SubscriptionLegalFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SubscriptionLegalFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributeSubscriptionDetailsFragment.SubscriptionLegalFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributeSubscriptionDetailsFragment {
  /**
   * Private, so no instance can be made; Dagger reads only the annotations.
   */
  private BillingUIFragmentModule_ContributeSubscriptionDetailsFragment() {}

  @Subcomponent
  public interface SubscriptionLegalFragmentSubcomponent extends AndroidInjector<SubscriptionLegalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionLegalFragment> {}
  }
}
