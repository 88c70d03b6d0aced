/*
 * Lets Dagger build an injector for PDCRemoveItemBottomSheet. The nested subcomponent is a child
 * of the including component and can use every binding that parent holds.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCRemoveItemBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCRemoveItemBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet.PDCRemoveItemBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet {
    private PDCUIFragmentModule_ContributePDCRemoveItemBottomSheet() {
    }

    @Subcomponent
    public interface PDCRemoveItemBottomSheetSubcomponent extends AndroidInjector<PDCRemoveItemBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCRemoveItemBottomSheet> {
        }
    }
}
