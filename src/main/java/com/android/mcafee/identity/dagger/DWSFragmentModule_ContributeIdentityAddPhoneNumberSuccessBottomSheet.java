/*
 * Declares a Dagger subcomponent for injecting IdentityAddPhoneNumberSuccessBottomSheet; a
 * component that installs this module reaches it through the nested Factory, which takes an
 * IdentityAddPhoneNumberSuccessBottomSheet instance and returns an AndroidInjector that fills all
 * of that instance's injected members when it is called.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.IdentityAddPhoneNumberSuccessBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet.IdentityAddPhoneNumberSuccessBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet {
  private DWSFragmentModule_ContributeIdentityAddPhoneNumberSuccessBottomSheet() {}

  @Subcomponent
  public interface IdentityAddPhoneNumberSuccessBottomSheetSubcomponent extends AndroidInjector<IdentityAddPhoneNumberSuccessBottomSheet> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IdentityAddPhoneNumberSuccessBottomSheet> {}
  }
}
