/*
 * Declares a Dagger subcomponent that injects LocationPermissionRequestScreen as an
 * AndroidInjector. Installing this module in a component makes it a child there.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.LocationPermissionRequestScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeLocationPermissionRequestFragment.LocationPermissionRequestScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeLocationPermissionRequestFragment {
  private VpnUiFragmentModule_ContributeLocationPermissionRequestFragment() {}

  @Subcomponent
  public interface LocationPermissionRequestScreenSubcomponent extends AndroidInjector<LocationPermissionRequestScreen> {
    /**
     * Creates the subcomponent from the LocationPermissionRequestScreen that it will inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationPermissionRequestScreen> {}
  }
}
