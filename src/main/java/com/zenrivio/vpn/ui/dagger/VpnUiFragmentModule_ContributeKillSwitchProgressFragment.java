/*
 * Declares a Dagger subcomponent that injects KillSwitchProgressFragment through AndroidInjector.
 * Any component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.home.KillSwitchProgressFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeKillSwitchProgressFragment.KillSwitchProgressFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeKillSwitchProgressFragment {
  private VpnUiFragmentModule_ContributeKillSwitchProgressFragment() {}

  @Subcomponent
  public interface KillSwitchProgressFragmentSubcomponent extends AndroidInjector<KillSwitchProgressFragment> {
    /**
     * Takes the KillSwitchProgressFragment to inject and returns a subcomponent bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KillSwitchProgressFragment> {}
  }
}
