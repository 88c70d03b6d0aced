/*
 * Lets a SearchViewBottomSheet be field-injected by a child subcomponent of whichever component
 * installs this module.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.SearchViewBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects SearchViewBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeSearchViewBottomSheet.SearchViewBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeSearchViewBottomSheet {
    private CMFragmentModule_ContributeSearchViewBottomSheet() {
    }

    // Declares no modules, so the sheet's dependencies must all be bound in the parent component.
    @Subcomponent
    public interface SearchViewBottomSheetSubcomponent extends AndroidInjector<SearchViewBottomSheet> {

        /**
         * create(sheet) builds the subcomponent for that one sheet.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchViewBottomSheet> {
        }
    }
}
