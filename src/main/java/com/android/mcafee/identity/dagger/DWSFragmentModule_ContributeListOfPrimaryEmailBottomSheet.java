/*
 * Registers the subcomponent used to inject ListOfPrimaryEmailBottomSheet. The module itself holds
 * no bindings. The parent component that includes it gains the nested factory, and dagger.android
 * calls that factory to create the injector for each bottom sheet.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.ListOfPrimaryEmailBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet.ListOfPrimaryEmailBottomSheetSubcomponent.class)
public abstract class DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet {

    private DWSFragmentModule_ContributeListOfPrimaryEmailBottomSheet() {
    }

    @Subcomponent
    public interface ListOfPrimaryEmailBottomSheetSubcomponent extends AndroidInjector<ListOfPrimaryEmailBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListOfPrimaryEmailBottomSheet> {
        }
    }
}
