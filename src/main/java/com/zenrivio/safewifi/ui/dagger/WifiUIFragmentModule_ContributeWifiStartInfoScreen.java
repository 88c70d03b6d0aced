/*
 * Makes a WifiScanStartInfoFragment injector available to components that include this module;
 * nothing else is bound here.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiScanStartInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiScanStartInfoFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiStartInfoScreen.WifiScanStartInfoFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiStartInfoScreen {
    private WifiUIFragmentModule_ContributeWifiStartInfoScreen() {
    }

    // Dagger implements this interface; inject fills the @Inject fields and methods of the
    // fragment passed to it.
    @Subcomponent
    public interface WifiScanStartInfoFragmentSubcomponent extends AndroidInjector<WifiScanStartInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiScanStartInfoFragment> {
        }
    }
}
