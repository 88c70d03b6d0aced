/*
 * Lets a component that includes this module supply SuggestDisconnectWifi's injector factory to
 * dagger.android. The holder class has no logic.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.SuggestDisconnectWifi;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects SuggestDisconnectWifi; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeSuggestDisconnectWifi.SuggestDisconnectWifiSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeSuggestDisconnectWifi {
    private WifiUIFragmentModule_ContributeSuggestDisconnectWifi() {
    }

    // Fills SuggestDisconnectWifi's @Inject fields from the parent component's bindings.
    @Subcomponent
    public interface SuggestDisconnectWifiSubcomponent extends AndroidInjector<SuggestDisconnectWifi> {

        /**
         * dagger.android keys this factory by class and passes each SuggestDisconnectWifi instance
         * to create.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SuggestDisconnectWifi> {
        }
    }
}
