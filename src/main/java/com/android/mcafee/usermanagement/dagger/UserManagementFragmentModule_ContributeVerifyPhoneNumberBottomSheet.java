/*
 * Declares the subcomponent for VerifyPhoneNumberOtpBottomSheet member injection. The module's
 * subcomponents attribute ties it to the component that installs this module, and its Factory
 * builds an injector from the sheet instance. The holder class has only a private constructor.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.VerifyPhoneNumberOtpBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet.VerifyPhoneNumberOtpBottomSheetSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet {
  private UserManagementFragmentModule_ContributeVerifyPhoneNumberBottomSheet() {}

  @Subcomponent
  public interface VerifyPhoneNumberOtpBottomSheetSubcomponent extends AndroidInjector<VerifyPhoneNumberOtpBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyPhoneNumberOtpBottomSheet> {}
  }
}
