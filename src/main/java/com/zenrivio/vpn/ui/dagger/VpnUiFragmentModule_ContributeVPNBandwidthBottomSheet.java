/*
 * Declares a Dagger subcomponent that injects VPNBandwidthBottomSheet through a dagger.android
 * AndroidInjector, a child of any component that installs this module.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.VPNBandwidthBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet.VPNBandwidthBottomSheetSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet {
  private VpnUiFragmentModule_ContributeVPNBandwidthBottomSheet() {}

  @Subcomponent
  public interface VPNBandwidthBottomSheetSubcomponent extends AndroidInjector<VPNBandwidthBottomSheet> {
    /**
     * Creates the subcomponent from the VPNBandwidthBottomSheet it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VPNBandwidthBottomSheet> {}
  }
}
