/*
 * Declares a Dagger subcomponent that yields an AndroidInjector for
 * UnsafeWifiConfirmationBottomSheet. Listing it under the module's subcomponents makes its Factory
 * available to the parent graph.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = {WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet.UnsafeWifiConfirmationBottomSheetSubcomponent.class})
public abstract class WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet {
    // The private constructor keeps this abstract holder from being instantiated.
    private WifiUIFragmentModule_ProvideUnsafeWifiConfirmationBottomSheet(){

    }

    @Subcomponent
    public interface UnsafeWifiConfirmationBottomSheetSubcomponent extends AndroidInjector<UnsafeWifiConfirmationBottomSheet>{

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnsafeWifiConfirmationBottomSheet> {
        }
    }
}
