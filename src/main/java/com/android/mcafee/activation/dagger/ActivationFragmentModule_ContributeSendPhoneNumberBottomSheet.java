/*
 * Gives SendPhoneNumberBottomSheet a Dagger subcomponent, a child of the component that includes
 * this module, so its injected fields can be filled.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.phonenumberverification.SendPhoneNumberBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet.SendPhoneNumberBottomSheetSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet {
  /**
   * Private constructor: Dagger reads only the module's annotation and needs no instance of it.
   */
  private ActivationFragmentModule_ContributeSendPhoneNumberBottomSheet() {}

  @Subcomponent
  public interface SendPhoneNumberBottomSheetSubcomponent extends AndroidInjector<SendPhoneNumberBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SendPhoneNumberBottomSheet> {}
  }
}
