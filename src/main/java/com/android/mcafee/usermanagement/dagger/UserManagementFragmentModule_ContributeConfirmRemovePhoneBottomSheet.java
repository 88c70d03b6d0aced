/*
 * Wires member injection for ConfirmRemovePhoneNumberBottomSheet: the module names its
 * subcomponent, the subcomponent extends AndroidInjector for that sheet, and the nested Factory is
 * what dagger.android calls with the sheet instance. The private constructor means the class only
 * carries annotations.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.ConfirmRemovePhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet.ConfirmRemovePhoneNumberBottomSheetSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet {
  private UserManagementFragmentModule_ContributeConfirmRemovePhoneBottomSheet() {}

  @Subcomponent
  public interface ConfirmRemovePhoneNumberBottomSheetSubcomponent extends AndroidInjector<ConfirmRemovePhoneNumberBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmRemovePhoneNumberBottomSheet> {}
  }
}
