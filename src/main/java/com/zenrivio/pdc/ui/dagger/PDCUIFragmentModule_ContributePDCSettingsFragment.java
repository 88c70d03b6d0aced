package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCSettingsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCSettingsFragment.PDCSettingsFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCSettingsFragment {
    private PDCUIFragmentModule_ContributePDCSettingsFragment() {
    }

    @Subcomponent
    public interface PDCSettingsFragmentSubcomponent extends AndroidInjector<PDCSettingsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCSettingsFragment> {
        }
    }
}
