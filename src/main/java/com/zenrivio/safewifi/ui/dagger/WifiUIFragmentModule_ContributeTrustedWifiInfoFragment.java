/*
 * Makes a TrustedWifiInfoFragment injector available to components that include this module; the
 * module binds nothing else.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiInfoFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects TrustedWifiInfoFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeTrustedWifiInfoFragment.TrustedWifiInfoFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeTrustedWifiInfoFragment {
    private WifiUIFragmentModule_ContributeTrustedWifiInfoFragment() {
    }

    // Dagger implements this interface, and calling inject sets the @Inject fields and methods of
    // the fragment passed in.
    @Subcomponent
    public interface TrustedWifiInfoFragmentSubcomponent extends AndroidInjector<TrustedWifiInfoFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrustedWifiInfoFragment> {
        }
    }
}
