/*
 * Holds the injector subcomponent for AddOrEditLocationBottomSheet; naming it in subcomponents
 * makes it a child of any component that includes this module.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.AddOrEditLocationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects AddOrEditLocationBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet.AddOrEditLocationBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet {
    private PDCUIFragmentModule_ContributeAddOrEditLocationBottomSheet() {
    }

    @Subcomponent
    public interface AddOrEditLocationBottomSheetSubcomponent extends AndroidInjector<AddOrEditLocationBottomSheet> {

        /**
         * The factory takes the bottom sheet instance and returns a subcomponent bound to it, and
         * the annotation lets the component supply its implementation.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditLocationBottomSheet> {
        }
    }
}
