/*
 * Declares a Dagger subcomponent that injects VpnInfoFragment through AndroidInjector, though the
 * module is named LearnMore. Components installing the module get it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VpnInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVpnLearnMore.VpnInfoFragmentSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVpnLearnMore {
  private VpnUiFragmentModule_ContributeVpnLearnMore() {}

  @Subcomponent
  public interface VpnInfoFragmentSubcomponent extends AndroidInjector<VpnInfoFragment> {
    /**
     * Creates the subcomponent from the VpnInfoFragment it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VpnInfoFragment> {}
  }
}
