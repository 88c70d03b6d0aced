/*
 * A component that installs this module gets FreezeOnlinePhoneBottomSheetSubcomponent as a child
 * and can provide its Factory, which creates an AndroidInjector for each bottom sheet instance
 * passed to create.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.FreezeOnlinePhoneBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects FreezeOnlinePhoneBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet.FreezeOnlinePhoneBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet {
    private CMFragmentModule_ContributeFreezeOnlinePhoneBottomSheet() {
    }

    // Having no modules, it uses only bindings from the parent component.
    @Subcomponent
    public interface FreezeOnlinePhoneBottomSheetSubcomponent extends AndroidInjector<FreezeOnlinePhoneBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FreezeOnlinePhoneBottomSheet> {
        }
    }
}
