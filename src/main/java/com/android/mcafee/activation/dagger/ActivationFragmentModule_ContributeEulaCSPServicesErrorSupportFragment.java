/*
 * Makes EulaCSPServicesErrorSupportFragment injectable by Dagger: listing its subcomponent here
 * makes it a child of the component that includes this module, sharing that component's bindings.
 */
package com.android.mcafee.activation.dagger;

import com.android.mcafee.activation.onboarding.b.EulaCSPServicesErrorSupportFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(
    subcomponents = ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment.EulaCSPServicesErrorSupportFragmentSubcomponent.class
)
public abstract class ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment {
  /**
   * Dagger reads the module only for its subcomponent list, so no instance is needed.
   */
  private ActivationFragmentModule_ContributeEulaCSPServicesErrorSupportFragment() {}

  @Subcomponent
  public interface EulaCSPServicesErrorSupportFragmentSubcomponent extends AndroidInjector<EulaCSPServicesErrorSupportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EulaCSPServicesErrorSupportFragment> {}
  }
}
