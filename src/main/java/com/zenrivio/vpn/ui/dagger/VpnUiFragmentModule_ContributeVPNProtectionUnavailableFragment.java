/*
 * Declares a Dagger subcomponent that injects VPNProtectionUnavailableBottomSheet through
 * AndroidInjector, despite the Fragment in the module name. Any component that installs this
 * module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment.VPNProtectionUnavailableBottomSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment {
  private VpnUiFragmentModule_ContributeVPNProtectionUnavailableFragment() {}

  @Subcomponent
  public interface VPNProtectionUnavailableBottomSheetSubcomponent extends AndroidInjector<VPNProtectionUnavailableBottomSheet> {
    /**
     * Dagger creates the subcomponent here, from the sheet it will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNProtectionUnavailableBottomSheet> {}
  }
}
