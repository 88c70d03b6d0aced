/*
 * Lets Dagger inject PDCSettingDetailsFragment through a subcomponent. Dagger builds it as a child
 * of the including component, so it can use every binding of that parent.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCSettingDetailsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCSettingDetailsFragment; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCSettingDetailsFragment.PDCSettingDetailsFragmentSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCSettingDetailsFragment {
    private PDCUIFragmentModule_ContributePDCSettingDetailsFragment() {
    }

    @Subcomponent
    public interface PDCSettingDetailsFragmentSubcomponent extends AndroidInjector<PDCSettingDetailsFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCSettingDetailsFragment> {
        }
    }
}
