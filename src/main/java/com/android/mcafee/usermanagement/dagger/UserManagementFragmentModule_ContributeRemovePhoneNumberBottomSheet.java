/*
 * Declares the subcomponent that performs member injection on a RemovePhoneNumberBottomSheet,
 * attached to the installing component by the subcomponents attribute. Factory receives the sheet
 * instance, and the private constructor keeps the holder from being created.
 */
package com.android.mcafee.usermanagement.dagger;

import com.android.mcafee.usermanagement.myaccount.RemovePhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet.RemovePhoneNumberBottomSheetSubcomponent.class
)
public abstract class UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet {
  private UserManagementFragmentModule_ContributeRemovePhoneNumberBottomSheet() {}

  @Subcomponent
  public interface RemovePhoneNumberBottomSheetSubcomponent extends AndroidInjector<RemovePhoneNumberBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RemovePhoneNumberBottomSheet> {}
  }
}
