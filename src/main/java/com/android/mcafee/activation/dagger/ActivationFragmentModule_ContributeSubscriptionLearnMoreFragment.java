/*
 * Makes SubscriptionLearnMoreFragment injectable through a Dagger subcomponent that inherits the
 * bindings of the component including this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.subscription.SubscriptionLearnMoreFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment.SubscriptionLearnMoreFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment {
  private ActivationFragmentModule_ContributeSubscriptionLearnMoreFragment() {}

  /**
   * The subcomponent holds one fragment instance and injects its members; instances come from
   * Factory.
   */
  @Subcomponent
  public interface SubscriptionLearnMoreFragmentSubcomponent extends AndroidInjector<SubscriptionLearnMoreFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscriptionLearnMoreFragment> {}
  }
}
