/*
 * Registers a Dagger subcomponent for CreateAccountPrimer, so that screen gets its fields injected
 * from the bindings of the component that includes this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.b.CreateAccountPrimer;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeCreateAccountPrimer.CreateAccountPrimerSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeCreateAccountPrimer {
  private ActivationFragmentModule_ContributeCreateAccountPrimer() {}

  @Subcomponent
  public interface CreateAccountPrimerSubcomponent extends AndroidInjector<CreateAccountPrimer> {
    /**
     * The generated factory takes the CreateAccountPrimer instance and returns its injector.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreateAccountPrimer> {}
  }
}
