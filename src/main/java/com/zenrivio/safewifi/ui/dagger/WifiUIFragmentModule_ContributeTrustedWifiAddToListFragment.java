/*
 * Makes a TrustedWifiAddToListFragment injector available to any component that includes this
 * module, through the module's subcomponents attribute.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.TrustedWifiAddToListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects TrustedWifiAddToListFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment.TrustedWifiAddToListFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment {
    private WifiUIFragmentModule_ContributeTrustedWifiAddToListFragment() {
    }

    @Subcomponent
    public interface TrustedWifiAddToListFragmentSubcomponent extends AndroidInjector<TrustedWifiAddToListFragment> {

        /**
         * The create method inherited from AndroidInjector.Factory takes one fragment instance and
         * returns an injector bound to that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrustedWifiAddToListFragment> {
        }
    }
}
