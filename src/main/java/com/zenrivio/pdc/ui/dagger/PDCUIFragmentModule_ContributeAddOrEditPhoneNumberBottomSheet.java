/*
 * Holds the injector subcomponent for AddOrEditPhoneNumberBottomSheet; listing it in subcomponents
 * attaches it to any component that includes this module.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.AddOrEditPhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects AddOrEditPhoneNumberBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet.AddOrEditPhoneNumberBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet {
    private PDCUIFragmentModule_ContributeAddOrEditPhoneNumberBottomSheet() {
    }

    @Subcomponent
    public interface AddOrEditPhoneNumberBottomSheetSubcomponent extends AndroidInjector<AddOrEditPhoneNumberBottomSheet> {

        /**
         * The factory's create method takes the sheet instance and returns the subcomponent that
         * injects it, and the annotation lets the parent component provide that factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditPhoneNumberBottomSheet> {
        }
    }
}
