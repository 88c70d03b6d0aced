/*
 * Declares the injection subcomponent for MarkAsAddressedDialogBottomSheet inside a Dagger module.
 * The subcomponent inherits bindings from whichever component installs this module. Its factory
 * produces an AndroidInjector that dagger.android applies to each new bottom sheet instance.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.MarkAsAddressedDialogBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet.MarkAsAddressedDialogBottomSheetSubcomponent.class)
public abstract class DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet {

    private DWSFragmentModule_ContributeMarkAsAddressedDialogBottomSheet() {
    }

    @Subcomponent
    public interface MarkAsAddressedDialogBottomSheetSubcomponent extends AndroidInjector<MarkAsAddressedDialogBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MarkAsAddressedDialogBottomSheet> {
        }
    }
}
