/*
 * Registers a Dagger child subcomponent whose only task is injecting the @Inject members of an
 * OTPVerificationConfirmFragment.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.zenrivio.creditmonitoring.ui.fragment.OTPVerificationConfirmFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = CMFragmentModule_ContributeOTPVerificationConfirmFragment.OTPVerificationConfirmFragmentSubcomponent.class
)
public abstract class CMFragmentModule_ContributeOTPVerificationConfirmFragment {
  private CMFragmentModule_ContributeOTPVerificationConfirmFragment() {}

  /**
   * Has no modules of its own, so it can supply only bindings that the parent component already
   * holds.
   */
  @Subcomponent
  public interface OTPVerificationConfirmFragmentSubcomponent extends AndroidInjector<OTPVerificationConfirmFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OTPVerificationConfirmFragment> {}
  }
}
