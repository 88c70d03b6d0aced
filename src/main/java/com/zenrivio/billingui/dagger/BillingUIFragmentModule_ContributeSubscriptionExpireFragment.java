/*
 * Declares the Dagger Android subcomponent that injects SubscriptionExpireFragment. The nested
 * Factory creates one injector per fragment instance, and the module annotation registers the
 * subcomponent with its parent.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.SubscriptionExpireFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link SubscriptionExpireFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributeSubscriptionExpireFragment.SubscriptionExpireFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributeSubscriptionExpireFragment {
  /**
   * Private, so no instance can be made; Dagger reads only the annotations.
   */
  private BillingUIFragmentModule_ContributeSubscriptionExpireFragment() {}

  @Subcomponent
  public interface SubscriptionExpireFragmentSubcomponent extends AndroidInjector<SubscriptionExpireFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionExpireFragment> {}
  }
}
