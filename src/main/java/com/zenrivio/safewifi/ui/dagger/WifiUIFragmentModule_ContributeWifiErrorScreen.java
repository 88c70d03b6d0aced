package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiErrorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiErrorFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiErrorScreen.WifiErrorFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiErrorScreen {
    private WifiUIFragmentModule_ContributeWifiErrorScreen() {
    }

    @Subcomponent
    public interface WifiErrorFragmentSubcomponent extends AndroidInjector<WifiErrorFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiErrorFragment> {
        }
    }
}
