/*
 * Gives PDCQuickTourInfoBottomSheet a dagger.android subcomponent. Dagger builds it as a child of
 * whatever component includes this module, so it sees all of that parent's bindings.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCQuickTourInfoBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCQuickTourInfoBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet.PDCQuickTourInfoBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet {
    private PDCUIFragmentModule_ContributePDCQuickTourInfoBottomSheet() {
    }

    @Subcomponent
    public interface PDCQuickTourInfoBottomSheetSubcomponent extends AndroidInjector<PDCQuickTourInfoBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCQuickTourInfoBottomSheet> {
        }
    }
}
