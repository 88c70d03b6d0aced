/*
 * Declares a Dagger subcomponent whose AndroidInjector does member injection into a
 * VZWifiBasicUserUpgradeBottomSheet, with a Factory that creates the subcomponent for a given
 * fragment instance.
 */
package com.zenrivio.onboarding.scan.dagger;

import com.zenrivio.onboarding.scan.ui.fragment.VZWifiBasicUserUpgradeBottomSheet;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {
        OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet.VZWifiBasicUserUpgradeBottomSheetSubcomponent.class
})
public abstract class OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet {
    // The private constructor keeps the module from being instantiated by outside code.
    private OnboardUIFragmentModule_VzWifiBasicUserUpgradeBottomSheet() {
    }

    @Subcomponent
    public interface VZWifiBasicUserUpgradeBottomSheetSubcomponent
            extends AndroidInjector<VZWifiBasicUserUpgradeBottomSheet> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VZWifiBasicUserUpgradeBottomSheet> {
        }
    }
}
