/*
 * Lets a component that includes this module supply RemoveTrustedWifiBottomSheet's injector
 * factory, so that the bottom sheet can be injected like a fragment. The class carries only
 * annotations.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects RemoveTrustedWifiBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet.RemoveTrustedWifiBottomSheetSubcomponent.class})
public abstract class WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet {
    private WifiUIFragmentModule_ContributeRemoveTrustedWifiBottomSheet() {
    }

    // Injects RemoveTrustedWifiBottomSheet's @Inject fields from the bindings of the parent
    // component.
    @Subcomponent
    public interface RemoveTrustedWifiBottomSheetSubcomponent extends AndroidInjector<RemoveTrustedWifiBottomSheet> {

        /**
         * Kept by dagger.android under the bottom sheet's class, and create is called with each
         * sheet instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RemoveTrustedWifiBottomSheet> {
        }
    }
}
