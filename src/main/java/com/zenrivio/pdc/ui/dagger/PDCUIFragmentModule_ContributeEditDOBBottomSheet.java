package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.EditDOBBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects EditDOBBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeEditDOBBottomSheet.EditDOBBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeEditDOBBottomSheet {
    private PDCUIFragmentModule_ContributeEditDOBBottomSheet() {
    }

    @Subcomponent
    public interface EditDOBBottomSheetSubcomponent extends AndroidInjector<EditDOBBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EditDOBBottomSheet> {
        }
    }
}
