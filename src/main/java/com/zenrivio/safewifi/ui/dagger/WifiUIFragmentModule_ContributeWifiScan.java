package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiScanFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiScanFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiScan.WifiScanFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiScan {
    private WifiUIFragmentModule_ContributeWifiScan() {
    }

    @Subcomponent
    public interface WifiScanFragmentSubcomponent extends AndroidInjector<WifiScanFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiScanFragment> {
        }
    }
}
