/*
 * Declares a Dagger subcomponent that injects LocationPermissionSetupScreen as a dagger.android
 * AndroidInjector, made a child of any component that installs this module.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.LocationPermissionSetupScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeLocationPermissionSetupScreen.LocationPermissionSetupScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeLocationPermissionSetupScreen {
  private VpnUiFragmentModule_ContributeLocationPermissionSetupScreen() {}

  @Subcomponent
  public interface LocationPermissionSetupScreenSubcomponent extends AndroidInjector<LocationPermissionSetupScreen> {
    /**
     * Builds the subcomponent from the LocationPermissionSetupScreen instance it injects.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationPermissionSetupScreen> {}
  }
}
