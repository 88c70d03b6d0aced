/*
 * Declares the Dagger Android subcomponent that injects ChildSubscriptionExpiredFragment. Its
 * Factory builds an injector for each fragment instance, and the module annotation lets the
 * enclosing component create that subcomponent.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.ChildSubscriptionExpiredFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ChildSubscriptionExpiredFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment.ChildSubscriptionExpiredFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment {
  /**
   * The private constructor keeps this module from being instantiated; Dagger only reads its
   * annotations.
   */
  private BillingUIFragmentModule_ContributeChildSubscriptionExpiredFragment() {}

  @Subcomponent
  public interface ChildSubscriptionExpiredFragmentSubcomponent extends AndroidInjector<ChildSubscriptionExpiredFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChildSubscriptionExpiredFragment> {}
  }
}
