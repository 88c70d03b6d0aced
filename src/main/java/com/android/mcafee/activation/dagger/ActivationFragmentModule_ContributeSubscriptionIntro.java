/*
 * Registers the Dagger subcomponent that injects SubscriptionIntro using the bindings of the
 * component that includes this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.subscription.SubscriptionIntro;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeSubscriptionIntro.SubscriptionIntroSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeSubscriptionIntro {
  private ActivationFragmentModule_ContributeSubscriptionIntro() {}

  @Subcomponent
  public interface SubscriptionIntroSubcomponent extends AndroidInjector<SubscriptionIntro> {
    /**
     * Create takes the SubscriptionIntro instance to inject and returns an injector bound to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionIntro> {}
  }
}
