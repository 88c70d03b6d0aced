/*
 * Listed as a subcomponent of this module so that a component including the module can supply
 * DisconnectSuccessFragment's injector factory to dagger.android. The class itself has no logic.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects DisconnectSuccessFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeDisconnectSuccessFragment.DisconnectSuccessFragmentSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeDisconnectSuccessFragment {
    private WifiUIFragmentModule_ContributeDisconnectSuccessFragment() {
    }

    // Members injection only: its inject fills the fragment's @Inject fields from the bindings the
    // parent component offers.
    @Subcomponent
    public interface DisconnectSuccessFragmentSubcomponent extends AndroidInjector<DisconnectSuccessFragment> {

        /**
         * dagger.android keeps this factory keyed by the fragment class and calls create with each
         * fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DisconnectSuccessFragment> {
        }
    }
}
