/*
 * Lets Dagger inject LicenseVerifiedCelebrationBottomSheet through a child subcomponent, which
 * sees the bindings of the component that lists this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.licensecheck.LicenseVerifiedCelebrationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet.LicenseVerifiedCelebrationBottomSheetSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet {
  private ActivationFragmentModule_ContributeLicenseVerifiedCelebrationBottomSheet() {}

  /**
   * One injector per bottom sheet instance: the subcomponent holds that instance and fills its
   * injected members from the parent's bindings.
   */
  @Subcomponent
  public interface LicenseVerifiedCelebrationBottomSheetSubcomponent extends AndroidInjector<LicenseVerifiedCelebrationBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LicenseVerifiedCelebrationBottomSheet> {}
  }
}
