/*
 * Offers an injector for TrustedWifiListFragment to components that include this module; the
 * module binds nothing else.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects TrustedWifiListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeTrustedWifiListFragment.TrustedWifiListFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeTrustedWifiListFragment {
    private WifiUIFragmentModule_ContributeTrustedWifiListFragment() {
    }

    // Members are injected into the passed fragment in place; the interface adds no methods beyond
    // those of AndroidInjector.
    @Subcomponent
    public interface TrustedWifiListFragmentSubcomponent extends AndroidInjector<TrustedWifiListFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrustedWifiListFragment> {
        }
    }
}
