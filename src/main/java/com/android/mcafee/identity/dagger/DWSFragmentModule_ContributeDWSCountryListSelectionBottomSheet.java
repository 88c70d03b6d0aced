/*
 * Supplies dagger.android with a subcomponent for DWSCountryListSelectionBottomSheet. When the
 * bottom sheet asks for injection, the framework looks up this subcomponent's factory and creates
 * an injector for that instance. The injector then fills the sheet's members from the bindings of
 * the component that installs this module.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.DWSCountryListSelectionBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet.DWSCountryListSelectionBottomSheetSubcomponent.class)
public abstract class DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet {

    private DWSFragmentModule_ContributeDWSCountryListSelectionBottomSheet() {
    }

    @Subcomponent
    public interface DWSCountryListSelectionBottomSheetSubcomponent extends AndroidInjector<DWSCountryListSelectionBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DWSCountryListSelectionBottomSheet> {
        }
    }
}
