/*
 * Gives SubscriptionIntroEx1 a Dagger child injector that can reach the bindings of the component
 * that includes this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.subscription.SubscriptionIntroEx1;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_Contribute.SubscriptionIntroEx1Subcomponent.class
)
public abstract class ActivationFragmentModule_Contribute {
  private ActivationFragmentModule_Contribute() {}

  /**
   * Injects the members of one SubscriptionIntroEx1 instance, built through the nested Factory.
   */
  @Subcomponent
  public interface SubscriptionIntroEx1Subcomponent extends AndroidInjector<SubscriptionIntroEx1> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionIntroEx1> {}
  }
}
