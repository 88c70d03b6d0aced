/*
 * Lets a component that includes this module supply SafeWifiLandingFragment's injector factory to
 * dagger.android. The holder has no logic of its own.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.SafeWifiLandingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects SafeWifiLandingFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeSafeWifiLandingScreen.SafeWifiLandingFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeSafeWifiLandingScreen {
    private WifiUIFragmentModule_ContributeSafeWifiLandingScreen() {
    }

    // Members injection for the landing fragment, using the bindings visible in the parent
    // component.
    @Subcomponent
    public interface SafeWifiLandingFragmentSubcomponent extends AndroidInjector<SafeWifiLandingFragment> {

        /**
         * Looked up by the landing fragment's class, with create taking the fragment being
         * injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SafeWifiLandingFragment> {
        }
    }
}
