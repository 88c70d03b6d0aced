/*
 * A component that installs this module gains CreditFreezeLearnMoreBottomSheetSubcomponent as a
 * child and can supply its Factory, which turns one bottom sheet instance into an AndroidInjector.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.CreditFreezeLearnMoreBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects CreditFreezeLearnMoreBottomSheet; the private constructor keeps this holder from
 * being instantiated.
 */
@dagger.Module(subcomponents = {CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet.CreditFreezeLearnMoreBottomSheetSubcomponent.class})
public abstract class CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet {
    private CMFragmentModule_ContributeCreditFreezeLearnMoreBottomSheet() {
    }

    // No modules are listed, so injection relies on bindings the parent component provides.
    @Subcomponent
    public interface CreditFreezeLearnMoreBottomSheetSubcomponent extends AndroidInjector<CreditFreezeLearnMoreBottomSheet> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreditFreezeLearnMoreBottomSheet> {
        }
    }
}
