/*
 * Declares a Dagger subcomponent that injects LocationPermissionDeviceSettingsSetupScreen via a
 * dagger.android AndroidInjector. Any component that installs this module gets it as a child.
 */
package com.zenrivio.vpn.ui.dagger;

import com.zenrivio.vpn.ui.setupvpn.LocationPermissionDeviceSettingsSetupScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen.LocationPermissionDeviceSettingsSetupScreenSubcomponent.class
)
public abstract class VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen {
  /**
   * The module only carries the subcomponent declaration and is never instantiated.
   */
  private VpnUiFragmentModule_ContributeLocationPermissionDeviceSettingsSetupScreen() {}

  @Subcomponent
  public interface LocationPermissionDeviceSettingsSetupScreenSubcomponent extends AndroidInjector<LocationPermissionDeviceSettingsSetupScreen> {
    /**
     * Dagger uses this factory to create the subcomponent from the screen instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationPermissionDeviceSettingsSetupScreen> {}
  }
}
