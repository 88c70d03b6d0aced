/*
 * Binds PhoneNumberVerificationBottomSheet into Dagger through the subcomponent declared here; the
 * parent component that includes this module uses the nested factory to build an injector for a
 * sheet instance and inject its members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.PhoneNumberVerificationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet.PhoneNumberVerificationBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet {
  private DWSFragmentModule_ContributePhoneNumberVerificationBottomSheet() {}

  @Subcomponent
  public interface PhoneNumberVerificationBottomSheetSubcomponent extends AndroidInjector<PhoneNumberVerificationBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberVerificationBottomSheet> {}
  }
}
