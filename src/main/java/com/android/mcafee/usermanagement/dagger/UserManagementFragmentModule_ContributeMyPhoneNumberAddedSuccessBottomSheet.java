/*
 * Sets up injection for PhoneNumberAddedSuccessBottomSheet: the module lists a subcomponent
 * extending AndroidInjector for that sheet, and its Factory is what dagger.android invokes with
 * the sheet to obtain an injector. With only a private constructor, the enclosing class serves
 * solely to carry annotations.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.PhoneNumberAddedSuccessBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet.PhoneNumberAddedSuccessBottomSheetSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet {
  private UserManagementFragmentModule_ContributeMyPhoneNumberAddedSuccessBottomSheet() {}

  @Subcomponent
  public interface PhoneNumberAddedSuccessBottomSheetSubcomponent extends AndroidInjector<PhoneNumberAddedSuccessBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberAddedSuccessBottomSheet> {}
  }
}
