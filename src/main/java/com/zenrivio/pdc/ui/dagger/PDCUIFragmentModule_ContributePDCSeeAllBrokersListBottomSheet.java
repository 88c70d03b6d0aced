/*
 * Gives PDCSeeAllBrokersListBottomSheet its own dagger.android subcomponent. Dagger builds it as a
 * child of any component that includes this module, so the sheet inherits that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCSeeAllBrokersListBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet.PDCSeeAllBrokersListBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet {
    private PDCUIFragmentModule_ContributePDCSeeAllBrokersListBottomSheet() {
    }

    @Subcomponent
    public interface PDCSeeAllBrokersListBottomSheetSubcomponent extends AndroidInjector<PDCSeeAllBrokersListBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCSeeAllBrokersListBottomSheet> {
        }
    }
}
