/*
 * Makes CreditAlertsMainFragmentSubcomponent a child of whichever component installs this module;
 * that component can then use the Factory to create an AndroidInjector for a
 * CreditAlertsMainFragment instance and call inject on it.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditAlertsMainFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditAlertsMainFragment.CreditAlertsMainFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditAlertsMainFragment {
  private CMFragmentModule_ContributeCreditAlertsMainFragment() {}

  @Subcomponent
  public interface CreditAlertsMainFragmentSubcomponent extends AndroidInjector<CreditAlertsMainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditAlertsMainFragment> {}
  }
}
