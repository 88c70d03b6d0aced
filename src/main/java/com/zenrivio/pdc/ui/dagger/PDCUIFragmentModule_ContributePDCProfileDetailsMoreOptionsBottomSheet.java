/*
 * Gives PDCProfileDetailsMoreOptionsBottomSheet its own dagger.android subcomponent. Dagger builds
 * it as a child of any component that includes this module, so the sheet can receive that parent's
 * bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCProfileDetailsMoreOptionsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCProfileDetailsMoreOptionsBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet.PDCProfileDetailsMoreOptionsBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet {
    private PDCUIFragmentModule_ContributePDCProfileDetailsMoreOptionsBottomSheet() {
    }

    @Subcomponent
    public interface PDCProfileDetailsMoreOptionsBottomSheetSubcomponent extends AndroidInjector<PDCProfileDetailsMoreOptionsBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCProfileDetailsMoreOptionsBottomSheet> {
        }
    }
}
