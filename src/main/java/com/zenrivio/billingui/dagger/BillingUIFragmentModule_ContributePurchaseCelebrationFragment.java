/*
 * Declares the Dagger Android subcomponent that injects PurchaseCelebrationFragment. The nested
 * Factory creates one injector per fragment instance, and the module annotation registers the
 * subcomponent with its parent.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.PurchaseCelebrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link PurchaseCelebrationFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributePurchaseCelebrationFragment.PurchaseCelebrationFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributePurchaseCelebrationFragment {
  /**
   * Private, so no instance can be made; Dagger reads only the annotations.
   */
  private BillingUIFragmentModule_ContributePurchaseCelebrationFragment() {}

  @Subcomponent
  public interface PurchaseCelebrationFragmentSubcomponent extends AndroidInjector<PurchaseCelebrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PurchaseCelebrationFragment> {}
  }
}
