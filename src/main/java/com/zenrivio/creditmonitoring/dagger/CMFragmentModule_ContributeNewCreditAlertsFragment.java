/*
 * Makes a NewCreditAlertsFragment injectable by declaring a child Dagger subcomponent under
 * whatever component includes this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.NewCreditAlertsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeNewCreditAlertsFragment.NewCreditAlertsFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeNewCreditAlertsFragment {
  private CMFragmentModule_ContributeNewCreditAlertsFragment() {}

  @Subcomponent
  public interface NewCreditAlertsFragmentSubcomponent extends AndroidInjector<NewCreditAlertsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewCreditAlertsFragment> {}
  }
}
