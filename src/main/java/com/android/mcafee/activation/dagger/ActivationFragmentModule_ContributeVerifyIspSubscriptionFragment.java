/*
 * Lets Dagger fill the injected fields of VerifyIspSubscriptionFragment through a subcomponent
 * that is a child of the component including this module.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.phonenumberverification.VerifyIspSubscriptionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment.VerifyIspSubscriptionFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment {
  private ActivationFragmentModule_ContributeVerifyIspSubscriptionFragment() {}

  /**
   * One subcomponent per fragment instance, made through the nested Factory.
   */
  @Subcomponent
  public interface VerifyIspSubscriptionFragmentSubcomponent extends AndroidInjector<VerifyIspSubscriptionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyIspSubscriptionFragment> {}
  }
}
