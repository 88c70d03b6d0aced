/*
 * Holds the injector subcomponent for AddOrEditEmailBottomSheet; because it is listed in
 * subcomponents, any component that includes this module becomes its parent.
 */
package com.zenrivio.pdc.ui.dagger;

import com.zenrivio.pdc.ui.fragment.AddOrEditEmailBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects AddOrEditEmailBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet.AddOrEditEmailBottomSheetSubcomponent.class})
public abstract class PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet {
    private PDCUIFragmentModule_ContributeAddOrEditEmailBottomSheet() {
    }

    // Extending AndroidInjector gives this subcomponent one inject method, which fills the sheet's
    // @Inject members from the parent's bindings.
    @Subcomponent
    public interface AddOrEditEmailBottomSheetSubcomponent extends AndroidInjector<AddOrEditEmailBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditEmailBottomSheet> {
        }
    }
}
