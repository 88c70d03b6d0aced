/*
 * Lets a component that installs this module create, through the nested Factory, an
 * AndroidInjector for a CreditMonitoringSetUpInfoFragment; the holder class itself is never
 * instantiated.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditMonitoringSetUpInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment.CreditMonitoringSetUpInfoFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment {
  private CMFragmentModule_ContributeCreditMonitoringSetUpInfoFragment() {}

  @Subcomponent
  public interface CreditMonitoringSetUpInfoFragmentSubcomponent extends AndroidInjector<CreditMonitoringSetUpInfoFragment> {
    /**
     * Package-private, so it is visible only within this package.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreditMonitoringSetUpInfoFragment> {}
  }
}
