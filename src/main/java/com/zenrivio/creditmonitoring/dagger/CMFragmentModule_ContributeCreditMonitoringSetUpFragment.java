/*
 * Attaches CreditMonitoringSetUpFragmentSubcomponent to the component that installs this module;
 * the abstract class with a private constructor is never instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditMonitoringSetUpFragment.CreditMonitoringSetUpFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditMonitoringSetUpFragment {
  private CMFragmentModule_ContributeCreditMonitoringSetUpFragment() {}

  /**
   * No modules are listed, so every binding comes from the parent component.
   */
  @Subcomponent
  public interface CreditMonitoringSetUpFragmentSubcomponent extends AndroidInjector<CreditMonitoringSetUpFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditMonitoringSetUpFragment> {}
  }
}
