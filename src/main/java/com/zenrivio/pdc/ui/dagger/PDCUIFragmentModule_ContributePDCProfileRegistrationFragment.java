/*
 * Lets Dagger inject PDCProfileRegistrationFragment through a subcomponent. Dagger builds it as a
 * child of the including component, so it can use every binding of that parent.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCProfileRegistrationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCProfileRegistrationFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCProfileRegistrationFragment.PDCProfileRegistrationFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCProfileRegistrationFragment {
    private PDCUIFragmentModule_ContributePDCProfileRegistrationFragment() {
    }

    @Subcomponent
    public interface PDCProfileRegistrationFragmentSubcomponent extends AndroidInjector<PDCProfileRegistrationFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCProfileRegistrationFragment> {
        }
    }
}
