/*
 * Registers a Dagger subcomponent that injects OtpVerificationBottomSheet; a parent component that
 * includes this module can create it, and its AndroidInjector fills the sheet's injected members.
 */
package com.android.mcafee.identity.dagger;

import com.android.mcafee.identity.ui.fragments.OtpVerificationBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = DWSFragmentModule_ContributeOtpVerificationBottomSheet.OtpVerificationBottomSheetSubcomponent.class
)
public abstract class DWSFragmentModule_ContributeOtpVerificationBottomSheet {
  private DWSFragmentModule_ContributeOtpVerificationBottomSheet() {}

  @Subcomponent
  public interface OtpVerificationBottomSheetSubcomponent extends AndroidInjector<OtpVerificationBottomSheet> {
    /**
     * Dagger-android calls this factory with the sheet instance to build its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OtpVerificationBottomSheet> {}
  }
}
