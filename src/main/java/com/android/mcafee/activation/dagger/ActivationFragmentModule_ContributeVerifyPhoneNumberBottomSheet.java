/*
 * Gives VerifyPhoneNumberBottomSheet a Dagger subcomponent that reuses the bindings of the
 * component this module is installed in.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.phonenumberverification.VerifyPhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberBottomSheetSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet {
  private ActivationFragmentModule_ContributeVerifyPhoneNumberBottomSheet() {}

  @Subcomponent
  public interface VerifyPhoneNumberBottomSheetSubcomponent extends AndroidInjector<VerifyPhoneNumberBottomSheet> {
    /**
     * Create takes the bottom sheet instance and binds it inside the new subcomponent before
     * injecting it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyPhoneNumberBottomSheet> {}
  }
}
