/*
 * Declares a Dagger subcomponent that injects SuggestDisconnectFragment as an AndroidInjector.
 * Installing this module in a component adds it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.unsafewifi.SuggestDisconnectFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeSuggestDisconnectFragment.SuggestDisconnectFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeSuggestDisconnectFragment {
  private VpnUiFragmentModule_ContributeSuggestDisconnectFragment() {}

  @Subcomponent
  public interface SuggestDisconnectFragmentSubcomponent extends AndroidInjector<SuggestDisconnectFragment> {
    /**
     * Creates the subcomponent from the SuggestDisconnectFragment it will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SuggestDisconnectFragment> {}
  }
}
