/*
 * Declares a Dagger subcomponent, an AndroidInjector for CountrySelectionSheet. Installing this
 * module in a component makes it a child of that component.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.CountrySelectionSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeCountrySelectionFragment.CountrySelectionSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeCountrySelectionFragment {
  private VpnUiFragmentModule_ContributeCountrySelectionFragment() {}

  @Subcomponent
  public interface CountrySelectionSheetSubcomponent extends AndroidInjector<CountrySelectionSheet> {
    /**
     * The factory receives the CountrySelectionSheet instance and returns the subcomponent that
     * injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CountrySelectionSheet> {}
  }
}
