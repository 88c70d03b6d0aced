/*
 * Installing this module in a component makes ContactSupportBottomSheetSubcomponent its child, so
 * that component can supply the Factory that creates an AndroidInjector for a given sheet
 * instance.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.ContactSupportBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects ContactSupportBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeContactSupportBottomSheet.ContactSupportBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeContactSupportBottomSheet {
    private CMFragmentModule_ContributeContactSupportBottomSheet() {
    }

    // Lists no modules, so the sheet's members are resolved from the parent component's bindings.
    @Subcomponent
    public interface ContactSupportBottomSheetSubcomponent extends AndroidInjector<ContactSupportBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ContactSupportBottomSheet> {
        }
    }
}
