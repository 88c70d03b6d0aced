/*
 * Holds the injector subcomponent for AddOrEditNameBottomSheet, which becomes a child of whichever
 * component includes this module.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.AddOrEditNameBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects AddOrEditNameBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet.AddOrEditNameBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet {
    private PDCUIFragmentModule_ContributeAddOrEditNameBottomSheet() {
    }

    // Because it extends AndroidInjector, injecting an AddOrEditNameBottomSheet takes one call to
    // inject with that instance.
    @Subcomponent
    public interface AddOrEditNameBottomSheetSubcomponent extends AndroidInjector<AddOrEditNameBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditNameBottomSheet> {
        }
    }
}
