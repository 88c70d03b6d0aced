/*
 * Offers an injector for TrustedWifiListActionBottomSheet to any component that includes this
 * module, declared only through the subcomponents attribute.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListActionBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects TrustedWifiListActionBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet.TrustedWifiListActionBottomSheetSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet {
    private WifiUIFragmentModule_ContributeTrustedWifiListActionBottomSheet() {
    }

    @Subcomponent
    public interface TrustedWifiListActionBottomSheetSubcomponent extends AndroidInjector<TrustedWifiListActionBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrustedWifiListActionBottomSheet> {
        }
    }
}
