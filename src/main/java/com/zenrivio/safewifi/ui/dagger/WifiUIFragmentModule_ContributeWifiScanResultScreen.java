/*
 * Offers an injector for WifiScanResultFragment to components that include this module; the module
 * binds nothing else.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiScanResultFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiScanResultFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiScanResultScreen.WifiScanResultFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiScanResultScreen {
    private WifiUIFragmentModule_ContributeWifiScanResultScreen() {
    }

    @Subcomponent
    public interface WifiScanResultFragmentSubcomponent extends AndroidInjector<WifiScanResultFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiScanResultFragment> {
        }
    }
}
