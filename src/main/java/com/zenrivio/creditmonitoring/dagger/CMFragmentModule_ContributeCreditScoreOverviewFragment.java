/*
 * Makes CreditScoreOverviewFragmentSubcomponent a child of any component installing this module;
 * the abstract class with a private constructor cannot be instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditScoreOverviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditScoreOverviewFragment.CreditScoreOverviewFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditScoreOverviewFragment {
  private CMFragmentModule_ContributeCreditScoreOverviewFragment() {}

  /**
   * No modules are declared, so injection draws on the parent component's bindings.
   */
  @Subcomponent
  public interface CreditScoreOverviewFragmentSubcomponent extends AndroidInjector<CreditScoreOverviewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditScoreOverviewFragment> {}
  }
}
