/*
 * Makes a LocationPermissionRequestFragment injector available to any component that includes this
 * module, through the subcomponents attribute.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.LocationPermissionRequestFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects LocationPermissionRequestFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiLocationPermission.LocationPermissionRequestFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiLocationPermission {
    private WifiUIFragmentModule_ContributeWifiLocationPermission() {
    }

    @Subcomponent
    public interface LocationPermissionRequestFragmentSubcomponent extends AndroidInjector<LocationPermissionRequestFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LocationPermissionRequestFragment> {
        }
    }
}
