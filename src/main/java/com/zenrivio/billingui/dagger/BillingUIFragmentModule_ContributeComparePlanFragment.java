/*
 * Declares the Dagger Android subcomponent that injects ComparePlanFragment. The module's
 * subcomponents entry lets the enclosing component create it through the nested Factory.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.ComparePlanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link ComparePlanFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributeComparePlanFragment.ComparePlanFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributeComparePlanFragment {
  /**
   * Never instantiated; only the annotations matter.
   */
  private BillingUIFragmentModule_ContributeComparePlanFragment() {}

  @Subcomponent
  public interface ComparePlanFragmentSubcomponent extends AndroidInjector<ComparePlanFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ComparePlanFragment> {}
  }
}
