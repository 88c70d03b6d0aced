/*
 * Gives PDCBrokerSiteDetailsFragment its own dagger.android subcomponent. Dagger builds it as a
 * child of any component that includes this module, so it inherits that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCBrokerSiteDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCBrokerSiteDetailsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment.PDCBrokerSiteDetailsFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment {
    private PDCUIFragmentModule_ContributePDCBrokerSiteDetailsFragment() {
    }

    @Subcomponent
    public interface PDCBrokerSiteDetailsFragmentSubcomponent extends AndroidInjector<PDCBrokerSiteDetailsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCBrokerSiteDetailsFragment> {
        }
    }
}
