/*
 * Lets Dagger build an injector for PDCMoreOptionsBottomSheet. The nested subcomponent is a child
 * of the including component and can use every binding that parent holds.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.PDCMoreOptionsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects PDCMoreOptionsBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet.PDCMoreOptionsBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet {
    private PDCUIFragmentModule_ContributePDCMoreOptionsBottomSheet() {
    }

    @Subcomponent
    public interface PDCMoreOptionsBottomSheetSubcomponent extends AndroidInjector<PDCMoreOptionsBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PDCMoreOptionsBottomSheet> {
        }
    }
}
