package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCScanningFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCScanningFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCScanningFragment.PDCScanningFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCScanningFragment {
    private PDCUIFragmentModule_ContributePDCScanningFragment() {
    }

    @Subcomponent
    public interface PDCScanningFragmentSubcomponent extends AndroidInjector<PDCScanningFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCScanningFragment> {
        }
    }
}
