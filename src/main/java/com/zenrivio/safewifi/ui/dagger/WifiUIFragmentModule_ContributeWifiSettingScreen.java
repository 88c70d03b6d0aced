package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.WifiSettingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects WifiSettingFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeWifiSettingScreen.WifiSettingFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeWifiSettingScreen {
    private WifiUIFragmentModule_ContributeWifiSettingScreen() {
    }

    @Subcomponent
    public interface WifiSettingFragmentSubcomponent extends AndroidInjector<WifiSettingFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WifiSettingFragment> {
        }
    }
}
