/*
 * Defines the subcomponent used to inject members into an AddPhoneNumberBottomSheet. Listing it
 * under subcomponents attaches it to whichever component installs this module, and its Factory
 * receives the sheet instance to build one injector per sheet.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.AddPhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet.AddPhoneNumberBottomSheetSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet {
  private UserManagementFragmentModule_ContributeAddPhoneNumberBottomSheet() {}

  @Subcomponent
  public interface AddPhoneNumberBottomSheetSubcomponent extends AndroidInjector<AddPhoneNumberBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddPhoneNumberBottomSheet> {}
  }
}
