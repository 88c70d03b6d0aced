/*
 * Gives the OnBoardingCreateAccount screen a Dagger child injector built from the bindings of the
 * component that includes this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.registration.OnBoardingCreateAccount;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeOnBoardingCreateAccount.OnBoardingCreateAccountSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeOnBoardingCreateAccount {
  private ActivationFragmentModule_ContributeOnBoardingCreateAccount() {}

  @Subcomponent
  public interface OnBoardingCreateAccountSubcomponent extends AndroidInjector<OnBoardingCreateAccount> {
    /**
     * Dagger generates the implementation; each create call takes the screen instance to be
     * injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnBoardingCreateAccount> {}
  }
}
