/*
 * Declares a Dagger subcomponent that injects LocationPermissionResultScreen through
 * AndroidInjector. A component that installs this module can create it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.fragment.LocationPermissionResultScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeLocationPermissionResultScreen.LocationPermissionResultScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeLocationPermissionResultScreen {
  private VpnUiFragmentModule_ContributeLocationPermissionResultScreen() {}

  @Subcomponent
  public interface LocationPermissionResultScreenSubcomponent extends AndroidInjector<LocationPermissionResultScreen> {
    /**
     * Dagger's factory for the subcomponent, given the LocationPermissionResultScreen to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationPermissionResultScreen> {}
  }
}
