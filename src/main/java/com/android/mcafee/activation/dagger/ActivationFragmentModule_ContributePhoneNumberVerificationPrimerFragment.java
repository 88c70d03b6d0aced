/*
 * Makes PhoneNumberVerificationIntroFragment injectable: the subcomponent listed here becomes a
 * child of the component that includes this module and reuses its bindings.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationIntroFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment.PhoneNumberVerificationIntroFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment {
  private ActivationFragmentModule_ContributePhoneNumberVerificationPrimerFragment() {}

  /**
   * Injects one PhoneNumberVerificationIntroFragment instance per subcomponent, which is created
   * through the nested Factory.
   */
  @Subcomponent
  public interface PhoneNumberVerificationIntroFragmentSubcomponent extends AndroidInjector<PhoneNumberVerificationIntroFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberVerificationIntroFragment> {}
  }
}
