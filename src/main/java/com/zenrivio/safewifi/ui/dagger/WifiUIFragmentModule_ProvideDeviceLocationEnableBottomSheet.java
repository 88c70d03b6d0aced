/*
 * Offers an injector for DeviceLocationEnableBottomSheet to any component that includes this
 * module, declared only through the subcomponents attribute.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.DeviceLocationEnableBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects DeviceLocationEnableBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet.DeviceLocationEnableBottomSheetSubcomponent.class})
public abstract class WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet {
    private WifiUIFragmentModule_ProvideDeviceLocationEnableBottomSheet() {
    }

    @Subcomponent
    public interface DeviceLocationEnableBottomSheetSubcomponent extends AndroidInjector<DeviceLocationEnableBottomSheet> {

        /**
         * The create method from AndroidInjector.Factory takes the bottom sheet instance and
         * returns an injector bound to it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeviceLocationEnableBottomSheet> {
        }
    }
}
