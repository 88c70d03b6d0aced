/*
 * Makes UpdatePrimaryEmailBottomSheet injectable by declaring a Dagger subcomponent for it. The
 * nested factory, which extends AndroidInjector.Factory, is how dagger.android obtains an injector
 * for a given bottom sheet before filling its fields.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.UpdatePrimaryEmailBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet.UpdatePrimaryEmailBottomSheetSubcomponent.class)
public abstract class DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet {

    /**
     * The private constructor means Dagger only ever reads this module's annotations and never
     * creates an instance of it.
     */
    private DWSFragmentModule_ContributeUpdatePrimaryEmailBottomSheet() {
    }

    @Subcomponent
    public interface UpdatePrimaryEmailBottomSheetSubcomponent extends AndroidInjector<UpdatePrimaryEmailBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UpdatePrimaryEmailBottomSheet> {
        }
    }
}
