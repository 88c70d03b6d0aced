/*
 * Declares the Dagger Android subcomponent that injects PlanDetailsFragment. The module's
 * subcomponents entry lets the enclosing component build it through the nested Factory.
 */
package com.zenrivio.billingui.dagger;

import com.zenrivio.billingui.fragment.PlanDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This module is {@link dagger.android.ContributesAndroidInjector} for {@link PlanDetailsFragment}.
 */
@dagger.Module(subcomponents = BillingUIFragmentModule_ContributePlanDetailsFragment.PlanDetailsFragmentSubcomponent.class)
public abstract class BillingUIFragmentModule_ContributePlanDetailsFragment {
  /**
   * Never instantiated; only the annotations matter.
   */
  private BillingUIFragmentModule_ContributePlanDetailsFragment() {}

  @Subcomponent
  public interface PlanDetailsFragmentSubcomponent extends AndroidInjector<PlanDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlanDetailsFragment> {}
  }
}
